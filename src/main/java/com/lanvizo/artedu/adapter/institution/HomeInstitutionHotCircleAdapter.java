/*
 * Binds each ListBean to an item_user_hot_circle row showing the circle's name, its follow count
 * with a joined suffix, and its thumbnail loaded as a circular image through GlideUtils.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomeInstitutionHotCircleAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;

    public HomeInstitutionHotCircleAdapter(@Nullable List data, Context c) {
        super(R.layout.item_user_hot_circle, data);
        this.context=c;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean bean) {

        helper.setText(R.id.tv_ithc_circle_name,bean.getName());
        helper.setText(R.id.tv_ithc_circle_inNum,bean.getFollowCount()+"人加入");
        // The view with this tv_ prefixed ID is cast to ImageView, so the layout must declare it
        // as an image view.
        ImageView photo = (ImageView) helper.getView(R.id.tv_ithc_circle_photo);
        GlideUtils.setCircleImage(context,bean.getThumbnail_url(),photo);
    }
}
