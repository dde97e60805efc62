/*
 * Binds each product in the user's product list to a row showing its image, a name with a type
 * icon, a price, a subtitle, a status message and an optional action button. getView picks the
 * status display by priority: customer shelf status first, then provider shelf status, then check
 * status. The button's tap handler re-reads customer shelf status first and check status second to
 * choose the screen it opens. updateAdapter replaces the whole list and redraws every row.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.ApplyForActivity;
import com.lanvizo.artedu.activity.WithdrawRecordActivity;
import com.lanvizo.artedu.bean.MyProductBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 对我的产品列表中的不同状态处理
 */

public class ProductAdapter extends BaseAdapter {

    //上下文
    private Context context;
    /**
     * Backing list; it may be null or empty, and getCount then reports 0 so no row is drawn.
     * updateAdapter replaces the reference.
     */
    private ArrayList<MyProductBean>dataList;
    /**
     * Decoded again on every bind of a type "2" or "3" row and handed to that row's ImageSpan.
     */
    private Bitmap stateIcon;
    public ProductAdapter(Context context, ArrayList<MyProductBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in a new list and asks the list view to rebind every visible row; passing null shows
     * an empty list.
     */
    public void updateAdapter(ArrayList<MyProductBean>dataList){

        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return dataList!=null&&dataList.size()>0?dataList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed, not the bean, so callers that need product data must index
        // dataList themselves.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(position);
    }

    @Override
    public View getView(final int position,View view,ViewGroup viewGroup) {
        Holder holder;
        if(view==null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_product_layout,null);
            holder.mHeaderIv = (ImageView) view.findViewById(R.id.item_product_header);
            holder.mProductName = (TextView) view.findViewById(R.id.item_product_name);
            holder.productAddress = (TextView) view.findViewById(R.id.item_product_class_address);
            holder.productPrice = (TextView) view.findViewById(R.id.item_product_price);
            holder.productBrief = (TextView) view.findViewById(R.id.item_product_brief);
            holder.stateBt = (TextView) view.findViewById(R.id.item_product_state);
            holder.mStateText = (TextView) view.findViewById(R.id.item_product_state_text);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        // Recycled rows keep the visibility the previous item left. The button is hidden and the
        // status text shown here before the status branches decide again, so a row never keeps a
        // stale button.
        holder.stateBt.setVisibility(View.GONE);
        holder.mStateText.setVisibility(View.VISIBLE);
        // Only the first image URL is shown, so each item needs at least one entry in its image
        // list; the last argument is passed through to GlideUtils unchanged.
        GlideUtils.setArteImage(context,dataList.get(position).getImgUrl().get(0).getUrl(),holder.mHeaderIv,20);
        // Type "2" prices per person per class hour and type "3" per person per session, and both
        // put an icon before the name. Example: type "2" with userMoney 80 shows ¥80/人/课时. Any
        // other type gets an empty price and the bare name.
        if(dataList.get(position).getType().equals("2")){
            holder.productPrice.setText("\u00a5"+dataList.get(position).getUserMoney()+"/人/课时");
            stateIcon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.class_state);
            //根据Bitmap对象创建ImageSpan对象
            ImageSpan imageSpan = new ImageSpan(context, stateIcon);
            // The span covers characters 0 to 4, the whole placeholder, so only the icon is drawn,
            // followed by the space and name appended below.
            SpannableString spannableString = new SpannableString("icon");
            //用ImageSpan对象替换你指定的字符串
            spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mProductName.setText(spannableString);
            holder.mProductName.append(" "+dataList.get(position).getName());
        }else if(dataList.get(position).getType().equals("3")){
            holder.productPrice.setText("\u00a5"+dataList.get(position).getUserMoney()+"/人/场次");
            stateIcon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.activity_state);
            //根据Bitmap对象创建ImageSpan对象
            ImageSpan imageSpan = new ImageSpan(context, stateIcon);
            SpannableString spannableString = new SpannableString("icon");
            //用ImageSpan对象替换你指定的字符串
            spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mProductName.setText(spannableString);
            holder.mProductName.append(" "+dataList.get(position).getName());
        }else{
            holder.productPrice.setText("");
            holder.mProductName.setText(dataList.get(position).getName());
        }
        holder.productBrief.setText(dataList.get(position).getSubTitle());
        // Customer shelf status "2" wins and shows the orange button that leads to the income and
        // expense screen. Provider shelf status "4" is checked only otherwise, and check status
        // decides only when neither matches.
        if(dataList.get(position).getCustomerShelfStatus().equals("2")){
            holder.stateBt.setVisibility(View.VISIBLE);
            holder.mStateText.setText("您发布的产品已上架！");
            holder.stateBt.setTextColor(Color.parseColor("#FF6500"));
            holder.stateBt.setText("收支明细");
            holder.stateBt.setBackgroundResource(R.drawable.product_bg_ff6500_bg);
        }else{
            if(dataList.get(position).getProviderShelfStatus().equals("4")){
                holder.mStateText.setText("您的产品拼完完成，耐心等待上架！");
                holder.stateBt.setVisibility(View.VISIBLE);
                holder.stateBt.setTextColor(Color.parseColor("#EF3A31"));
                holder.stateBt.setText("审核");
                holder.stateBt.setBackgroundResource(R.drawable.order_details_ee3a31_bg);
            }else{
                // Check status "1" and "3" show text only. "2" also shows the red button, which
                // opens ApplyForActivity. Any other value hides the status text, leaving the row
                // with no status line.
                switch (dataList.get(position).getCheckStatus()){
                    case "1":
                        holder.mStateText.setText("您发布的产品正在审核，请耐心等待！");
                        break;
                    case "2":
                        holder.mStateText.setText("您发布的产品已通过审核");
                        holder.stateBt.setVisibility(View.VISIBLE);
                        holder.stateBt.setTextColor(Color.parseColor("#EF3A31"));
                        holder.stateBt.setText("审核");
                        holder.stateBt.setBackgroundResource(R.drawable.order_details_ee3a31_bg);
                        break;
                    case "3":
                        holder.mStateText.setText("产品审核未通过，可登录网站修改后重新提交！");
                        break;
                    default:
                        holder.mStateText.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // The listener is set again on every bind so the captured position matches the item now in
        // this row.
        holder.stateBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dataList.get(position).getCustomerShelfStatus().equals("2")){
                    Intent intent = new Intent(context, WithdrawRecordActivity.class);
                    //收支明细界面
                    context.startActivity(intent);
                }else{
                    // ApplyForActivity receives the product id under the key "itemId".
                    if(dataList.get(position).getCheckStatus().equals("2")){
                        Intent intent = new Intent(context, ApplyForActivity.class);
                        intent.putExtra("itemId",dataList.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }
    /**
     * Caches the row's child views; it is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    class Holder{
        ImageView mHeaderIv;//头像
        TextView mProductName;//产品名称
        TextView productAddress;//产品地址
        TextView productPrice;//产品价格
        TextView productBrief;//产品简介
        TextView stateBt;//状态按钮
        TextView mStateText;//状态文字说明
    }

}
