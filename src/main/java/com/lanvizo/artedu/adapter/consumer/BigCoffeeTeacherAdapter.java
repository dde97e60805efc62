/*
 * Binds teacher entries to rows showing name, student count, years of teaching, school and major,
 * a star rating, an avatar and a flow of tags. The rating is the evaluate score divided by 2 at
 * one decimal place through MathExtend.divide, then parsed back to a float. Tags come from the
 * item's sign list, filtered to entries with one fixed substring, and a new TagAdapter is built
 * for that filtered list on every bind.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.BigCoffeeBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.MathExtend;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BigCoffeeTeacherAdapter extends BaseQuickAdapter<BigCoffeeBean.InfoBean,BaseViewHolder> {
    private Context context;
    /**
     * Replaced on every convert call, so it only holds the tag adapter of the last row bound.
     */
    private TagAdapter<String> tagAdapter;
    public BigCoffeeTeacherAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_start_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeBean.InfoBean item) {

        helper.setText(R.id.tv_itus_teacher_name,item.getNick_name());
        helper.setText(R.id.tv_itus_teacher_stuNum,"总教过的学生"+item.getStudent_num()+"名");
        helper.setText(R.id.tv_itus_teacher_teachAge,item.getSeniority()+"年教龄");
        helper.setText(R.id.tv_itus_teacher_education,"毕业院校:"+item.getCollege()+"所学专业:"+item.getSpeciality());
        // The score is halved as a decimal string, e.g. evaluate_score 9 gives divide("9","2",1) =
        // "4.5", so the rating bar shows 4.5 stars.
        helper.setRating(R.id.rb_itus_teacher_star, Float.parseFloat(MathExtend.divide(""+item.getEvaluate_score(),"2",1)));
        ImageView imageView = helper.getView(R.id.tv_itus_teacher_photo);
        GlideUtils.setArteImage(context,item.getAvatar_url(),imageView,25);

        //艺术标签
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_itus_teacher);
        // The sign list must be non-null; an empty or fully filtered list leaves the flow layout
        // with no tags.
        List<String> item_sign = item.getItem_sign();
        final List<String> dateL = new ArrayList<>();
        for (int i = 0; i < item_sign.size(); i++) {
            // Keeps only the signs that contain this literal, e.g. ["魔法乐理", "钢琴"] yields a single
            // tag.
            if(item_sign.get(i).contains("魔法乐理")){
                dateL.add(item_sign.get(i));
            }
        }
        tagAdapter = new TagAdapter<String>(dateL) {
            @Override
            public View getView(FlowLayout parent, int position, String node) {
                // The tag view is inflated with the flow layout as parent for its layout params
                // but is not attached, because TagFlowLayout adds the returned view itself.
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_top_teacher_biaoqian,
                                tagFlowLayout, false);
                textView.setText(node);
                return textView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }
}
