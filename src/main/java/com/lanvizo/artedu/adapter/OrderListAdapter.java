/*
 * Lists orders as rows whose labels and buttons depend on the order's status, and runs a per-row
 * payment countdown for orders with status "1". Countdown tasks run on one shared java.util.Timer
 * thread, decrement the bean's down_time each second and pass the text to the Handler through
 * formatLongToTimeStr. When time runs out a task marks the order "0" and asks the Handler to
 * rebind the whole list. Pay, delete and buy-again clicks go to the host through listener
 * interfaces, while the comment button opens OrderCommentActivity itself.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.OrderCommentActivity;
import com.lanvizo.artedu.bean.OrderListParentBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private OnDetailsListener onDetailsLitener;
    private OnPayListener onPayListener;
    private OnDeleteListener onCancleListener;
    private OnTimeListener onTimeListener;
    private ArrayList<OrderListParentBean> dataList;
    private Timer timer;
    /**
     * Scratch values written by formatLongToTimeStr and shared by every row's task; only minute
     * and second are read back into the message.
     */
    public int hour  = 0;
    public int minute= 0;
    public int second= 0;
    public int days  = 0;
    @SuppressLint("HandlerLeak")
    Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv = (TextView) msg.obj;
            // what == 1 is sent when a countdown expires; the full rebind draws that row with its
            // new status, so the TextView in obj is not used.
            if (msg.what == 1){
                notifyDataSetChanged();
                return;
            }
            if (tv != null){
                tv.setText("剩余支付时间："+ msg.arg1 + "分"+ msg.arg2 +"秒");
            }
        }
    };

    public OrderListAdapter(Context context, ArrayList<OrderListParentBean> cartlist) {
        this.context = context;
        this.dataList = cartlist;
    }

    public void updateAdapter(ArrayList<OrderListParentBean> cartlist){
        this.dataList = cartlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null && dataList.size()>0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // One Timer, made when the first row is inflated, runs every row's task; the host
            // cancels it when it is destroyed.
            if (timer == null) {
                timer = new Timer();
            }
            view = LayoutInflater.from(context).inflate(R.layout.item_wait_pay, null);
            holder.mPaytime = (TextView) view.findViewById(R.id.item_tv_wait_time);
            holder.mPayState = (TextView) view.findViewById(R.id.item_tv_state);
            holder.goodsImage = (ImageView) view.findViewById(R.id.item_iv_picture);
            holder.mPayTitle = (TextView) view.findViewById(R.id.item_tv_order_wait_name);
            holder.mSlogan = (TextView) view.findViewById(R.id.item_tv_order_wait_slogan);
            holder.mPayPrice = (TextView) view.findViewById(R.id.item_tv_order_wait_money);
            holder.nowPay = (TextView) view.findViewById(R.id.item_tv_wait_pay_now);
            holder.deleteOrder = (TextView) view.findViewById(R.id.item_tv_cancle_order);
            holder.CommentOrder = (TextView) view.findViewById(R.id.item_tv_comment);
            holder.buyAgain = (TextView) view.findViewById(R.id.item_tv_buy_again);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
            // A recycled row may still run the countdown of the item it showed before; cancelling
            // it stops that task from writing into a TextView now bound to another position.
            if (holder.timerTask != null) {
                holder.timerTask.cancel();
            }
        }

        String url = dataList.get(position).getImg_url();
        GlideUtils.setArteImage(context,url,holder.goodsImage,20);
        holder.mPayTitle.setText(dataList.get(position).getName());
        holder.mSlogan.setText(dataList.get(position).getSlogan());
        holder.mPayPrice.setText("¥"+dataList.get(position).getActual_price());
        // Status must be non-null, since a switch on a null String throws.
        switch (dataList.get(position).getStatus()) {
            case "0":
                holder.mPayState.setText("已取消");
                holder.mPaytime.setVisibility(View.GONE);
                holder.nowPay.setVisibility(View.GONE);
                holder.CommentOrder.setVisibility(View.GONE);
                holder.deleteOrder.setVisibility(View.VISIBLE);

                holder.buyAgain.setVisibility(View.VISIBLE);

                break;
            case "1":

                // Hands the shared Timer to the host on every bind of a status "1" row, so the
                // host receives it repeatedly.
                if (onTimeListener != null){
                    onTimeListener.Time(timer);
                }
                final Holder finalHolder = holder;
                // down_time is parsed as whole seconds; the one-element array lets the anonymous
                // task change the count.
                final long[] remainingSeconds = {Long.parseLong(dataList.get(position).getDown_time())};
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // With down_time "2": the first tick gives 1 and shows 0分1秒, the second
                        // gives 0 and shows 0分0秒, the third gives -1, cancels, and because the
                        // bean now holds "0" it sets status "0" and requests a rebind.
                        remainingSeconds[0] = remainingSeconds[0] - 1l;
                        if (remainingSeconds[0] >= 0) {
                            // The size check skips the update if the list has shrunk below this
                            // position; writing the count into the bean lets a later rebind resume
                            // from the current value.
                            if (dataList != null && dataList.size() > position){
                                dataList.get(position).setDown_time(remainingSeconds[0]+"");
                                formatLongToTimeStr(remainingSeconds[0],finalHolder.mPaytime,0);
                            }
                        } else {
                            cancel();
                            if (dataList != null && dataList.size() > position
                                    && Double.parseDouble(dataList.get(position).getDown_time()) <= 0){
                                dataList.get(position).setStatus("0");
                                formatLongToTimeStr(remainingSeconds[0],finalHolder.mPaytime,1);
                            }
                        }
                    }
                };
                // The first tick comes one second after scheduling, then one each second.
                timer.schedule(timerTask, 1000, 1000);
                holder.timerTask = timerTask;
                // Cancels the task just scheduled on timer when no time is left.
                if (Double.parseDouble(dataList.get(position).getDown_time()) <= 0){
                    timerTask.cancel();
                }
                holder.mPayState.setText("待支付");
                holder.mPaytime.setVisibility(View.VISIBLE);
                holder.nowPay.setVisibility(View.VISIBLE);
                holder.CommentOrder.setVisibility(View.GONE);
                holder.deleteOrder.setVisibility(View.GONE);

                holder.buyAgain.setVisibility(View.GONE);

                break;
            case "2":

                holder.mPayState.setText("已支付");
                holder.mPaytime.setVisibility(View.GONE);
                holder.nowPay.setVisibility(View.GONE);
                holder.CommentOrder.setVisibility(View.VISIBLE);
                holder.deleteOrder.setVisibility(View.VISIBLE);

                holder.buyAgain.setVisibility(View.GONE);

                // Paid orders style the comment button by comment_status: "1" is shown grey as
                // already commented, any other value as the active red button.
                if(dataList.get(position).getComment_status().equals("1")){
                    holder.CommentOrder.setBackgroundResource(R.drawable.order_details_94a7af_bg);
                    holder.CommentOrder.setText("已评论");
                    holder.CommentOrder.setTextColor(Color.parseColor("#94A7AF"));
                }else{
                    holder.CommentOrder.setBackgroundResource(R.drawable.order_details_ee3a31_bg);
                    holder.CommentOrder.setText("评论");
                    holder.CommentOrder.setTextColor(Color.parseColor("#EE3A31"));
                }
                break;
            default:
                holder.nowPay.setVisibility(View.GONE);
                holder.CommentOrder.setVisibility(View.GONE);
                holder.deleteOrder.setVisibility(View.GONE);

                holder.buyAgain.setVisibility(View.GONE);

                break;
        }

        // Applied after the switch so only status "1" rows keep the pay button visible.
        if(dataList.get(position).getStatus().equals("1")){
            holder.mPayState.setText("待支付");
        }else{
            holder.nowPay.setVisibility(View.GONE);
        }
        holder.CommentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already-commented orders ignore the click; otherwise the order id and object id
                // go to OrderCommentActivity as "orderId" and "itemId".
                if(dataList.get(position).getComment_status().equals("1")){
                    return;
                }
                Intent intent = new Intent(context,OrderCommentActivity.class);
                intent.putExtra("orderId",dataList.get(position).getId());
                intent.putExtra("itemId",dataList.get(position).getObject_id());
                context.startActivity(intent);
            }
        });
        holder.nowPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (onPayListener != null){
                    onPayListener.payData(dataList.get(position));
                }
            }
        });

        holder.deleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (onCancleListener != null){
                    onCancleListener.DeleteData(dataList.get(position),position);
                }
            }
        });

        holder.buyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Unlike the pay and delete buttons this has no null check, so setOnDetailsLitener
                // must be called before a buy-again button can be clicked.
                onDetailsLitener.Detailsdata(dataList.get(position));
            }
        });

        return view;
    }

    /**
     * Also keeps the row's current TimerTask so a later bind of the same view can cancel it.
     */
    class Holder {
        TextView mPaytime ;  //剩余支付时间
        TextView mPayState ;  //付款状态
        ImageView goodsImage ;
        TextView  mPayTitle ;  //商品名称
        TextView  mSlogan ;  //商品描述
        TextView  mPayPrice ;  //付款金额
        TextView  nowPay ;  //立即支付
        TextView  deleteOrder ;  //删除订单
        TextView  CommentOrder ;  //评论
        TextView  buyAgain ;  //再次购买
        TimerTask timerTask ;
    }

    //再次购买
    public interface OnDetailsListener {
        void Detailsdata(OrderListParentBean order);
    }
    public void setOnDetailsLitener(OnDetailsListener onDetailsLitener) {
        this.onDetailsLitener = onDetailsLitener;
    }

    public interface OnTimeListener {
        void Time(Timer timer);
    }
    public void setOnTimeListener(OnTimeListener onTimeListener){
        this.onTimeListener = onTimeListener;
    }

   //立即支付
    public interface OnPayListener {
        void payData(OrderListParentBean order);
    }
    public void setOnPayListener(OnPayListener onPayListener){
        this.onPayListener = onPayListener;
    }

    //删除订单
    public interface OnDeleteListener {
        void DeleteData(OrderListParentBean order, int position);
    }

    public void setOnDeleteListener(OnDeleteListener onCancleListener){
        this.onCancleListener = onCancleListener;
    }

    /**
     * Splits seconds into minutes and seconds, e.g. 125 gives minute 2 and second 5; 3725 gives
     * hour 1, minute 2, second 5, but only minute and second are sent, so it shows 2分5秒.
     * Synchronized because the fields are shared by all callers.
     */
    public synchronized void formatLongToTimeStr(Long totalSeconds,TextView tv,int what) {

        second = totalSeconds.intValue() ;
        minute = 0;
        hour = 0;
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60 ;
            minute = minute % 60 ;
        }
        // days is set only when hour exceeds 24 and is not sent in the message.
        if(hour>24){
            days = hour/24;
        }
        Message msg = Message.obtain();
        //为消息指定携带的对象
        msg.obj = tv;
        // 指定携带的参数
        msg.arg1 = minute;
        msg.arg2 = second;
        msg.what = what;
        // what 0 carries text for tv; what 1 makes the Handler rebind the list instead.
        handler.sendMessage(msg);
    }

}
