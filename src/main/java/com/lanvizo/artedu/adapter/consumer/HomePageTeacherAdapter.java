/*
 * Fills each item_user_start_teacher row with the teacher's name, student count, teaching years,
 * college and major, a star rating and an avatar. It then shows some of the teacher's signature
 * tags in a TagFlowLayout. Only tags whose text contains 魔法乐理 are kept. Each bind builds a new
 * TagAdapter whose tag views are inflated with the context from the constructor.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.MathExtend;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageTeacherAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean,BaseViewHolder>{
    private Context context;

    public HomePageTeacherAdapter(@Nullable List<UserHomePageBean.InfoBean.ListBean> data, Context context) {
        super(R.layout.item_user_start_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_itus_teacher_name,item.getNick_name());//名字
        helper.setText(R.id.tv_itus_teacher_stuNum,"总教过的学生"+item.getStudent_num()+"名");//学生数
        helper.setText(R.id.tv_itus_teacher_teachAge,item.getSeniority()+"年教龄");//教龄
        helper.setText(R.id.tv_itus_teacher_education,"毕业院校:"+item.getCollege()+"所学专业:"+item.getSpeciality());//教育经历
        // The evaluate score is halved to one decimal through MathExtend and parsed back to a
        // float for the rating bar, so a score of 9 gives 4.5 stars.
        helper.setRating(R.id.rb_itus_teacher_star, Float.parseFloat(MathExtend.divide(item.getEvaluate_score() + "","2",1)));

        ImageView imageView = helper.getView(R.id.tv_itus_teacher_photo);
        GlideUtils.setArteImage(context,item.getAvatar_url(),imageView,25);

        final TagFlowLayout tag = helper.getView(R.id.tag_itus_teacher);

        // item_sign is iterated directly, so a null list throws. An empty list, or one with no
        // matching tag, leaves tegs empty and the flow layout shows no tags.
        List<String> item_sign = item.getItem_sign();
        List<String> tegs = new ArrayList<>();
        for (int i = 0; i < item_sign.size(); i++) {
            if (item_sign.get(i).contains("魔法乐理")){
                tegs.add(item_sign.get(i));
            }
        }
        // Every convert call overwrites the shared tagAdapter field, so it only refers to the
        // adapter of the row bound last. Each row's TagFlowLayout keeps its own adapter through
        // setAdapter.
        tagAdapter = new TagAdapter<String>(tegs){
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag layout is inflated against the flow layout with attachToRoot false, so
                // the XML layout params apply while TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_top_teacher_biaoqian, tag,false);
                tv.setText(s);
                return tv;
            }
        };

        tag.setAdapter(tagAdapter);

    }

    private TagAdapter<String> tagAdapter;


}
