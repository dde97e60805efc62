/*
 * Shows recruitment entries as item_demand_square rows, each with its string as the title and a
 * fixed circular teacher avatar. The distance, divider and join button stay visible.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.List;

/*招聘界面的适配器*/
public class RecruitAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    public RecruitAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_demand_square, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //根据需要填充数据
        helper.setText(R.id.tv_idesq_title,item);
        helper.setGone(R.id.tv_idesq_distance,true);
        helper.setGone(R.id.view_line,true);
        ImageView photo = (ImageView) helper.getView(R.id.tv_idesq_photo);
        GlideUtils.setCircleImage(context,R.mipmap.image_head_teacher,photo);
        //添加点击事件
        helper.setOnClickListener(R.id.tv_idesq_join, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("申请加入");
            }
        });
    }
}
