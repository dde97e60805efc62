/*
 * Binds featured teachers into cards showing nickname, students taught, years of teaching, college
 * with speciality, a star rating, an avatar and tag chips taken from the item's sign list.
 */
package com.lanvizo.artedu.adapter.teacher;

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

import java.util.List;

public class HomeIndustryEliteAdapter extends BaseQuickAdapter<BigCoffeeBean.InfoBean, BaseViewHolder> {

    private Context context;
    private TagAdapter<String> tagAdapter;

    public HomeIndustryEliteAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_start_teacher, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeBean.InfoBean item) {
        helper.setText(R.id.tv_itus_teacher_name, item.getNick_name());
        helper.setText(R.id.tv_itus_teacher_stuNum, "总教过的学生" + item.getStudent_num() + "名");
        helper.setText(R.id.tv_itus_teacher_teachAge, item.getSeniority() + "年教龄");
        // College and speciality are joined with no separator between them.
        helper.setText(R.id.tv_itus_teacher_education, item.getCollege() + item.getSpeciality());
        // The score is divided by 2 through MathExtend.divide with 1 as its last argument, and the
        // returned string is parsed as a float. For example, a score of 9 gives "4.5" and a rating
        // of 4.5.
        helper.setRating(R.id.rb_itus_teacher_star, Float.parseFloat(MathExtend.divide(item.getEvaluate_score() + "", "2", 1)));
        ImageView ivPhoto = helper.getView(R.id.tv_itus_teacher_photo);
        GlideUtils.setArteImage(context, item.getAvatar_url(), ivPhoto, 25);
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_itus_teacher);
        List<String> list = item.getItem_sign();
        // A new tag adapter is built on each bind from item_sign. The field holds only the latest
        // one.
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Reuses the demand-hall chip layout but, unlike that adapter, sets no text colour
                // in code.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_demand_hall, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }
}
