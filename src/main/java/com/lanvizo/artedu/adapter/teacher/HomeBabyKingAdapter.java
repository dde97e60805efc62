/*
 * Binds navigation icons into entries that each show a title and a picture. The picture goes
 * through GlideUtils.setImage, which takes no extra number, unlike the setArteImage calls
 * elsewhere.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.NavigationIconBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomeBabyKingAdapter extends BaseQuickAdapter<NavigationIconBean, BaseViewHolder> {

    /**
     * Held only for loading the icon picture in convert.
     */
    private Context context;

    public HomeBabyKingAdapter(@Nullable List data, Context context) {
        super(R.layout.item_home_teacher_baby_king, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationIconBean item) {

        helper.setText(R.id.tv_ihtb_king, item.getTitle());
        ImageView ivPhoto = helper.getView(R.id.iv_ihtb_king);

        GlideUtils.setImage(context, item.getPic(), ivPhoto);
    }

}
