/*
 * Binds activity notification detail entries to item_acti_notifi rows. Each row shows the title,
 * content, visit count, creation time and an image. The creation time is shown as the string
 * received from the bean. The image is loaded through GlideUtils.setImage with the context passed
 * to the constructor.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HotTodayAdapter extends BaseQuickAdapter<UserComponentDetailsBean.InfoBean,BaseViewHolder> {

    private Context context;

    public HotTodayAdapter(@Nullable List<UserComponentDetailsBean.InfoBean> data, Context context) {
        super(R.layout.item_acti_notifi, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserComponentDetailsBean.InfoBean item) {
        helper.setText(R.id.tv_item_actiNotifi_title,item.getTitle());
        helper.setText(R.id.tv_item_actiNotifi_content,item.getContent());
        // The visit count is joined directly to the 阅读 label, so 120 shows as "120阅读".
        helper.setText(R.id.tv_item_actiNotifi_readNum,item.getVisit()+"阅读");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        helper.setText(R.id.tv_item_actiNotifi_time, item.getCreate_time());
        ImageView imageView = helper.getView(R.id.iv_item_actiNotifi);
        GlideUtils.setImage(context, item.getImage_url(), imageView);

    }
}
