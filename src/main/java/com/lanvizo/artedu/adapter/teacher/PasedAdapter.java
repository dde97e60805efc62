/*
 * Shows approved entries as item_demand_square rows. Each string becomes the title, and every row
 * gets the same circular default teacher avatar rather than a per-item image.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

//已通过的适配器
public class PasedAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    public PasedAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.item_demand_square, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_idesq_title,item);
        // setGone(id, false) hides a view and true shows it, so these rows drop the distance,
        // divider and join button and show the dian and fuwu views instead.
        helper.setGone(R.id.tv_idesq_distance,false);
        helper.setGone(R.id.view_line,false);
        helper.setGone(R.id.tv_idesq_join,false);
        helper.setGone(R.id.tv_idesq_dian,true);
        helper.setGone(R.id.tv_idesq_fuwu,true);
        ImageView photo = (ImageView) helper.getView(R.id.tv_idesq_photo);
        GlideUtils.setCircleImage(context,R.mipmap.image_head_teacher,photo);
    }
}
