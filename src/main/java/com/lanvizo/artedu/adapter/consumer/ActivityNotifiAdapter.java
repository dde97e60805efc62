/*
 * Binds activity notification entries to list rows, showing each one's title, subtitle, send time
 * and cover image, and turns a tap on the image into navigation. convert fills each row through
 * the view holder and attaches a click listener that captures that row's item. jumpType then maps
 * the item's jump type string to an external browser, the in-app web view or one of several detail
 * screens, passing the jump URL as the target address or id. The Context given to the constructor
 * is used both for image loading and for every screen launch.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.bean.consumer.MsgActivityNotificationBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActivityNotifiAdapter extends BaseQuickAdapter<MsgActivityNotificationBean.InfoBean,BaseViewHolder>{
    /**
     * Used for image loading and for starting activities; type "2" casts it to Activity, so that
     * path needs an Activity here.
     */
    private Context context;
    public ActivityNotifiAdapter(@Nullable List data ,Context context) {
        super(R.layout.item_acti_notifi, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgActivityNotificationBean.InfoBean item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        helper.setText(R.id.tv_item_actiNotifi_title,item.getTitle());
        helper.setText(R.id.tv_item_actiNotifi_content,item.getSub_title());
        // The read count is fixed text and is not taken from the item.
        helper.setText(R.id.tv_item_actiNotifi_readNum,"4563阅读");
        helper.setText(R.id.tv_item_actiNotifi_time,item.getSend_time());

        ImageView imageView = helper.getView(R.id.iv_item_actiNotifi);
        GlideUtils.setImage(context,item.getImage_url(),imageView);
        // item is final and captured, so each row's click uses the jump fields of the entry bound
        // to that row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               jumpType(item.getJump_type(),item.getJump_url(),item.getSub_title());
            }
        });
    }

    //点击事件及跳转
    private void jumpType(String type, String jump_url,String subTitle) {
        // A String switch compares with equals, so type must be non-null; values other than "1" to
        // "8" match no case and nothing happens.
        switch (type){
            case "1":
                //用系统浏览器打开网址  jump_url
                if(jump_url.contains("http")){
                    Uri uri=Uri.parse(jump_url);
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context,"连接有误",Toast.LENGTH_SHORT).show();
                }


                break;
            case "2":// 跳转到内部网页
                WebParams params = new WebParams();
                params.setUrl(jump_url);
                params.setTitle(subTitle);
                // The cast means the context passed to the constructor must be an Activity for
                // internal web pages.
                WebViewActivity.launchWebView((Activity) context, params);

                break;
            case "6":
                //进入到专栏详情页面
                Intent intent6 = new Intent(context, DetailsColumnActivity.class);
                // This screen receives the id under "goodsId", while types 3, 4, 5 and 7 use
                // "goodsID"; each key must match what its receiving activity reads.
                intent6.putExtra("goodsId", jump_url);
                context.startActivity(intent6);

                break;
            case "3":
            case "4":
            // Album, course and single-lesson ids all open the same online goods details screen.
            case "5":
                //id(专辑id，课程id，单课id) 都进入OnLineGoodsDetailsActivity
                Intent intent = new Intent(context, OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID",jump_url);
                context.startActivity(intent);

                break;
            case "7":
                //线下课详情
                Intent intent7 = new Intent(context, DetailsOffLineActivity.class);
                intent7.putExtra("goodsID", jump_url);
                // Types 7 and 8 share DetailsOffLineActivity and are told apart only by
                // offLineType "2" or "3"; type 8 also uses the "goodsId" key spelling.
                intent7.putExtra("offLineType", "2");//线下课
                context.startActivity(intent7);
                break;
            case "8":
                //艺术培训详情
                Intent intent8 = new Intent(context, DetailsOffLineActivity.class);
                intent8.putExtra("goodsId", jump_url);
                intent8.putExtra("offLineType", "3");//艺术培训
                context.startActivity(intent8);
                break;
        }

    }
}
