package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.MsgAddBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.imageselector.utils.StringUtils;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Binds one message category: title with an unread badge, subtitle, latest title, time and image.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MsgAddBean,BaseViewHolder> {


    private Context context;

    public MessageCenterAdapter(@Nullable List<MsgAddBean> data, Context context) {
        super(R.layout.item_message_center, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(BaseViewHolder helper, MsgAddBean item) {

        //大标题
          TextView tv_item_msgcen_title = helper.getView(R.id.tv_item_msgcen_title);
          tv_item_msgcen_title.setText(item.getBigTitle());

        //小标题未读数量
         TextView tv_item_msgcen_content = helper.getView(R.id.tv_item_msgcen_content);
          // The count is parsed only when non-empty; a non-numeric count throws
          // NumberFormatException.
          if (StringUtils.isNotEmptyString(item.getCount())){
              int count = Integer.parseInt(item.getCount());
              setNum(count,0,0,0,tv_item_msgcen_title );
          }

        tv_item_msgcen_content.setText(item.getSub_title());
        // The see label is shown when the view allows more than one line and hidden otherwise;
        // this follows the maxLines setting, not the text length.
        if (tv_item_msgcen_content.getMaxLines()>1){
            helper.setGone(R.id.tv_item_msgcen_see,true);
        }else {
            helper.setGone(R.id.tv_item_msgcen_see,false);
        }

        helper.setText(R.id.tv_item_msgcen_top,item.getTitle());
        helper.setText(R.id.tv_item_msgcen_time,item.getSend_time());

        ImageView imageView = helper.getView(R.id.iv_item_msgcen_pictucher);
        GlideUtils.setImage(context,item.getImage(),imageView);


    }


    private QBadgeView mBadgeView;

    /**
     * The badge is created on the first call and bound to that call's view; later calls only
     * change its number. The offset is 2, 0 in pixels and the text size 8sp.
     */
    private void setNum(int number, int gravity, int x, int y,  TextView view) {
        if (mBadgeView==null){
            mBadgeView = new QBadgeView(context);
            mBadgeView.bindTarget(view).setBadgeNumber(number)
                    .setGravityOffset(2, 0, false);
            mBadgeView.setBadgeTextSize(8,true);
        }else {
            mBadgeView.setBadgeNumber(number);
        }


    }



}
