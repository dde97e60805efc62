/*
 * Binds hot banner entries to item_banner_hot rows, setting each row's title text and loading its
 * image through GlideUtils with the context kept from the constructor.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class BannerHotAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean,BaseViewHolder>{
    private Context context;
    public BannerHotAdapter(@Nullable List data, Context context) {
        super(R.layout.item_banner_hot, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_item_banner_hot_title,item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_item_banner_hot);
        // The context stored at construction is needed here, because convert itself receives no
        // context.
        GlideUtils.setArteImage(context,item.getImage_url(),imageView,30);
    }
}
