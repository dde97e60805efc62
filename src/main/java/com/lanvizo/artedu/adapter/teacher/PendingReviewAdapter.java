/*
 * Shows pending applications as item_demand_square rows, each with its string as the title and a
 * fixed circular teacher avatar. The join button is restyled as a grey cancel-application button.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.annotation.SuppressLint;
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

/*待审核界面的适配器*/
public class PendingReviewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    public PendingReviewAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_demand_square, data);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //根据需要填充数据
        helper.setText(R.id.tv_idesq_title,item);
        // The label, colour and background are set on every bind, so recycled rows don't keep the
        // default join styling.
        helper.setText(R.id.tv_idesq_join,"取消申请");
        helper.setTextColor(R.id.tv_idesq_join,context.getResources().getColor(R.color.color_94A7AF));
        helper.setBackgroundRes(R.id.tv_idesq_join,R.drawable.add_baby_gray);
        helper.setGone(R.id.tv_idesq_distance,false);
        helper.setGone(R.id.view_line,false);
        ImageView photo = (ImageView) helper.getView(R.id.tv_idesq_photo);
        GlideUtils.setCircleImage(context,R.mipmap.image_head_teacher,photo);
        //添加点击事件
        helper.setOnClickListener(R.id.tv_idesq_join, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("取消申请");
            }
        });
    }
}
