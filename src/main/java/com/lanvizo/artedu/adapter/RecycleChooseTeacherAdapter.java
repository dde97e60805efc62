/*
 * Shows teachers in a RecyclerView. Each TeacherBean fills one row with an avatar, a name,
 * teaching years, a college, a student count, a star rating and a check icon that can be hidden.
 * refresh swaps in a new list and rebinds every row, and before the first refresh the adapter has
 * no rows. The public isShowSelect flag decides whether the check icon is visible in every row.
 * Row taps go to the listener from setOnItemclick with the row position.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.TeacherBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class RecycleChooseTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    /**
     * Read only during binding, so changing it does not redraw rows already on screen until
     * refresh or a notify call rebinds them.
     */
    public boolean isShowSelect = false;
    private Context context;
    /**
     * Null until the first refresh, which getItemCount reports as zero rows.
     */
    List<TeacherBean> teacherBeanList;

    public RecycleChooseTeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh( List<TeacherBean> images) {
        this.teacherBeanList = images;
        this.notifyDataSetChanged();
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    OnItemclickListener onItemclick;

    public interface OnItemclickListener {
        void itemclick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.teacher_recycleview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeacherBean teacherBean=teacherBeanList.get(position);
        GlideUtils.setArteImage(context, teacherBean.getAvatarUrl(), ((ViewHolder)holder).teacher_head, 20);
        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemclick.itemclick(view, position);
            }
        });
        // Visibility and the check image are set independently, so a row's selected state is still
        // applied while the icon is hidden and shows once isShowSelect turns on.
        if(isShowSelect){
            ((ViewHolder) holder).select_state.setVisibility(View.VISIBLE);
        }else{
            ((ViewHolder) holder).select_state.setVisibility(View.GONE);
        }
        // The check image follows the selected flag on the bean, so selection changes take effect
        // by updating the beans and rebinding. Seniority gets a years-of-teaching suffix, so 5 is
        // shown as 5 followed by that suffix.
        if(teacherBean.isSelected()){
            ((ViewHolder) holder).select_state.setBackgroundResource(R.drawable.check_true);
        }else{
            ((ViewHolder) holder).select_state.setBackgroundResource(R.drawable.check_default);
        }
        ((ViewHolder) holder).tch_name.setText(teacherBean.getName());
        ((ViewHolder) holder).tch_time.setText(teacherBean.getSeniority()+"年教龄");
        ((ViewHolder) holder).tch_school.setText(teacherBean.getCollege());
        ((ViewHolder) holder).tch_student.setText("总教的学生"+teacherBean.getStudentNum()+"名");
        ((ViewHolder) holder).ratingBar.setRating(Float.parseFloat(teacherBean.getEvaluateScore())/2f);
    }

    @Override
    public int getItemCount() {
        return teacherBeanList==null?0:teacherBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView teacher_head, select_state;
        TextView tch_name, tch_time, tch_school, tch_student;
        RatingBar ratingBar;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            teacher_head = (ImageView) itemView.findViewById(R.id.teacher_head);
            tch_name = (TextView) itemView.findViewById(R.id.tch_name);
            tch_time = (TextView) itemView.findViewById(R.id.tch_time);
            tch_school = (TextView) itemView.findViewById(R.id.tch_school);
            tch_student=(TextView) itemView.findViewById(R.id.tch_student);
            select_state = (ImageView) itemView.findViewById(R.id.select_state);
            ratingBar=(RatingBar)itemView.findViewById(R.id.rb_itus_teacher_star);
            view = itemView;
        }
    }

    //定义点击接口的方法
    public void setOnItemclick(OnItemclickListener onItemclick) {
        this.onItemclick = onItemclick;
    }
}
