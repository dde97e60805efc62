/*
 * Lists recommended teachers in a RecyclerView, using the same row layout as the teacher chooser.
 * Each TeaRecommendListBean fills a row with its avatar, name, college, student count, teaching
 * years and star rating. refresh replaces the list and rebinds all rows, and the adapter is empty
 * before the first refresh. A row tap starts DetailsTeacherActivity with the teacher's user id as
 * a string extra.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.bean.TeaRecommendListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class RecycleTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    private Context context;
    /**
     * Null until refresh is called, and getItemCount then reports zero rows.
     */
    private List<TeaRecommendListBean> teaRecommendList;

    public RecycleTeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<TeaRecommendListBean> list) {
        this.teaRecommendList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.teacher_recycleview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeaRecommendListBean teaRecommendListBean = teaRecommendList.get(position);
        GlideUtils.setArteImage(context, teaRecommendListBean.getAvatarUrl(), ((ViewHolder) holder).teacher_head, 20);
        ((ViewHolder) holder).tch_name.setText(teaRecommendListBean.getName());
        ((ViewHolder) holder).tch_school.setText(teaRecommendListBean.getCollege());
        ((ViewHolder) holder).tch_student.setText("总教的学生" + teaRecommendListBean.getStudentNum() + "人");
        ((ViewHolder) holder).tch_time.setText(teaRecommendListBean.getSeniority() + "年教龄");
        ((ViewHolder) holder).rb_itus_teacher_star.setRating(Float.parseFloat(teaRecommendListBean.getEvaluateScore()) / 2f);
        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen is started from the Context given to the constructor.
                Intent intent = new Intent(context, DetailsTeacherActivity.class);
                // The user id is sent under the key teacherId after conversion to a string.
                intent.putExtra("teacherId", String.valueOf(teaRecommendListBean.getUserId()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first refresh, counts as zero rows.
        return teaRecommendList == null ? 0 : teaRecommendList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView teacher_head;
        TextView tch_name, tch_time, tch_school, tch_student;
        RatingBar rb_itus_teacher_star;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            teacher_head = (ImageView) itemView.findViewById(R.id.teacher_head);
            tch_name = (TextView) itemView.findViewById(R.id.tch_name);
            tch_time = (TextView) itemView.findViewById(R.id.tch_time);
            tch_school = (TextView) itemView.findViewById(R.id.tch_school);
            tch_student = (TextView) itemView.findViewById(R.id.tch_student);
            rb_itus_teacher_star = (RatingBar) itemView.findViewById(R.id.rb_itus_teacher_star);
            view = itemView;
        }
    }
}
