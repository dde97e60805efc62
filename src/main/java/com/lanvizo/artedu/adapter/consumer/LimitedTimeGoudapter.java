/*
 * Binds flash-sale goods to item_limited_time_gou rows and sends taps on the row's action button
 * to a detail screen. Each bind shows the name, the struck-through original price and the discount
 * price. It computes how much of the purchase limit is already bought, for both a text label and a
 * progress bar, and styles the button from the status and that percentage. intentStyle picks the
 * detail activity from the goods type, using the shared intent field and the constructor's
 * context.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.bean.consumer.LimitedTimeGouBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.MathExtend;

import java.util.List;

public class LimitedTimeGoudapter extends BaseQuickAdapter<LimitedTimeGouBean.InfoBean,BaseViewHolder>{

    private Context context;

    public LimitedTimeGoudapter(@Nullable List<LimitedTimeGouBean.InfoBean> data, Context context) {
        super(R.layout.item_limited_time_gou, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, final LimitedTimeGouBean.InfoBean item) {

        helper.setText(R.id.tv_ilig_title,item.getName());//商品名字
        helper.setText(R.id.tv_ilig_old_price,"￥"+item.getPrice());//店铺原价
        helper.setText(R.id.tv_ilig_now_price,item.getDiscount_price());//现价


        final int buy_count = item.getBuy_count(); //已经买的数量
        final int limited_num = item.getLimited_num();//限制的数量
        //商品类型
        final int classType = item.getType();
        // The two int counts go through strings back to doubles so they can be passed to
        // MathExtend.divide, which rounds to two places.
        String buy = "" + buy_count;
        String limited = "" + limited_num;
        double bought = Double.valueOf(buy).doubleValue();
        double limit = Double.valueOf(limited).doubleValue();
        // For example, 33 bought out of a limit of 300 gives 0.11, which becomes 11 below.
        double divide = MathExtend.divide(bought, limit, 2);//商品领取百分比 0.11
        // Rounded to the nearest whole number, so 100 is reached only when divide returns 1.0.
        int percent = (int) Math.round(divide * 100);//商品领取百分比 11

        // The same percent drives both the label and the progress bar, so they always agree.
        helper.setText(R.id.tv_ilig_yiqiang,"已抢"+percent+"%");
        helper.setProgress(R.id.pb_ilig,percent);
        ImageView imageView = helper.getView(R.id.iv_ilig_pic);
        TextView oldPrice = helper.getView(R.id.tv_ilig_old_price);
        TextView go = helper.getView(R.id.tv_ilig_go);
        // OR-ing in the strike-through flag keeps the paint's existing flags, such as
        // anti-aliasing, while crossing out the original price.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtils.setArteImage(context,item.getImg_url(),imageView,20);

        int status = item.getStatus();//1待开始 2进行中
        // Status 2 first sets the active text, colour and background, and the nested check
        // overrides all three once percent reaches 100. Status 1 shows a grey not-started button.
        // Any other status changes none of the three, so the button keeps what the recycled view
        // last showed.
        if (status==2){
            helper.setText(R.id.tv_ilig_go,"马上抢");
            helper.setTextColor(R.id.tv_ilig_go,context.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_ilig_go, R.drawable.home_page_guanzhu_ff7069_to_ee3a31);

            if (percent==100){
                helper.setText(R.id.tv_ilig_go,"已抢完");
                helper.setTextColor(R.id.tv_ilig_go,context.getResources().getColor(R.color.color_94A7AF));
                helper.setBackgroundRes(R.id.tv_ilig_go, R.drawable.add_baby_like_default);
            }
        }else if (status==1){
            helper.setText(R.id.tv_ilig_go,"未开始");
            helper.setTextColor(R.id.tv_ilig_go,context.getResources().getColor(R.color.color_94A7AF));
            helper.setBackgroundRes(R.id.tv_ilig_go, R.drawable.add_baby_like_default);
        }


        //跳转详情
        helper.setOnClickListener(R.id.tv_ilig_go, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentStyle(item.getType(),item);
            }
        });

    }


    /**
     * Shared by all rows; it holds the intent most recently built by intentStyle.
     */
    private Intent intent;
    /**
     * Types 2 and 3 open DetailsOffLineActivity with the id under "goodsID", the type as
     * "offLineType" and the image URL. Type 7 opens DetailsColumnActivity, but its id key is
     * "goodsId" in a different case, so that screen must read exactly that key. Every other type
     * opens OnLineGoodsDetailsActivity with only "goodsID". In each branch the id is sent as a
     * string, built by appending it to an empty string.
     */
    public void intentStyle(int type,LimitedTimeGouBean.InfoBean item){
        //商品类型 2、3 线下详情 7 专栏详情 其余 在线详情
        if (type==2){
            intent = new Intent(context, DetailsOffLineActivity.class);
            intent.putExtra("goodsID",""+item.getId());
            intent.putExtra("offLineType","2");
            intent.putExtra("imgUrl",item.getImg_url());
            context.startActivity(intent);

        }else if(type==3){
            intent = new Intent(context, DetailsOffLineActivity.class);
            intent.putExtra("offLineType","3");
            intent.putExtra("goodsID",""+item.getId());
            intent.putExtra("imgUrl",item.getImg_url());
            context.startActivity(intent);
        }else if(type==7){
            intent = new Intent(context, DetailsColumnActivity.class);
            intent.putExtra("goodsId",""+item.getId());
            intent.putExtra("imgUrl",item.getImg_url());
            context.startActivity(intent);
        }else {
            intent = new Intent(context, OnLineGoodsDetailsActivity.class);
            intent.putExtra("goodsID",""+item.getId());
            context.startActivity(intent);
        }


    }

}
