/*
 * Binds each student of a class lesson into a row that shows avatar, name, age, a "done/total"
 * progress bar, a gender icon, a lesson-status label and icon, and a transfer or new badge.
 * convert fills the row in order and ends with setstudentStatus, which maps the student's lesson
 * status to a label, colour and icon. For statuses 11 and 13, setstudentStatus calls zhiHui, which
 * greys the whole row. Rows are recycled, so each bind first undoes greying from an earlier
 * student, using text colours captured once from the first row bound.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.InstitutionSelectClassDetailBean;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class MeClsStudentAdapter extends BaseQuickAdapter<SelectClsStudentsBean, BaseViewHolder> {

    /**
     * Used for Glide image loading and for looking up the status and grey colours.
     */
    private Context context;
    InstitutionSelectClassDetailBean.LessonListBean lessonListBean;
    // The text colours of a row that zhiHui has not greyed, taken at the first bind (a new row).
    private ColorStateList normalColors;


    public MeClsStudentAdapter(@Nullable List<SelectClsStudentsBean> data,Context context,InstitutionSelectClassDetailBean.LessonListBean lessonListBean) {
        super(R.layout.item_mecls_student_list, data);
        this.context=context;
        this.lessonListBean=lessonListBean;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SelectClsStudentsBean item) {

        // In BaseViewHolder, setGone(id, true) makes a view visible and false makes it gone, so
        // every row shows the progress bar and hides the call-parents text.
        helper.setGone(R.id.pb_item_mecls,true);
        helper.setGone(R.id.tv_item_mecls_callPars,false);

        ImageView imageView = (ImageView) helper.getView(R.id.iv_item_mecls_header);
        // A recycled row may still be greyed by zhiHui for an earlier student, so its text
        // colours and its avatar and gender filters are restored first.
        if (normalColors == null) {
            normalColors = ((TextView) helper.getView(R.id.tv_item_mecls_name)).getTextColors();
        }
        CourseDtailTeacherStudentAdapter.unGrey(helper, normalColors);

        GlideUtils.setCircleImage(context,item.getAvatarUrl(),imageView);

        helper.setText(R.id.tv_item_mecls_name, item.getStudentName());

        // The birthday number goes through TimeUtils to a yyyy-MM-dd string, which is parsed back
        // to a date for getAge; the result is shown with the 岁 suffix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String times= TimeUtils.millisTenString(item.getBirthday()+"",sdf);

        try{
            helper.setText(R.id.tv_item_mecls_age, TimeUtils.getAge(TimeUtils.parse(times))+"岁");
        }catch (Exception e){
            // age stays unset if the birthday cannot be parsed
        }


        // Progress must be a "done/total" string: "3/10" shows that text with progress 3 and max
        // 10. A value without a slash makes index [1] throw, and a non-integer part makes parseInt
        // throw; neither is caught, so the bind fails.
        helper.setText(R.id.tv_item_mecls_prb, item.getProgress());
        helper.setProgress(R.id.pb_item_mecls, Integer.parseInt(item.getProgress().split("/")[0]));
        helper.setMax(R.id.pb_item_mecls, Integer.parseInt(item.getProgress().split("/")[1]));

        // Only sex 1 gets the boy icon; any other value, 0 included, gets the girl icon. zhiHui
        // may swap it for a grey version later in the same bind.
        if(item.getSex()==1){
            helper.setBackgroundRes(R.id.baby_item_mecls_gender, R.mipmap.boy);
        }else {
            helper.setBackgroundRes(R.id.baby_item_mecls_gender, R.mipmap.girl);
        }
        // Runs last, so the grey colours that zhiHui applies for statuses 11 and 13 override
        // colours set earlier in convert.
        setstudentStatus(helper,item);
    }
    /**
     * Sets the status label, text colour and icon from studentLessonStatus, then shows at most one
     * of the zhuan and xin badges from studentClazzStatus.
     */
    private void setstudentStatus(BaseViewHolder helper,SelectClsStudentsBean item){
        helper.setGone(R.id.tv_item_mecls_status,false);
        helper.setGone(R.id.iv_item_mecls_status,false);
        int studentStatus=item.getStudentLessonStatus();
        // No branch sets this text view's background, so it is reset to white here to clear
        // whatever a recycled row left.
        helper.setBackgroundRes(R.id.tv_item_mecls_status,R.color.white);
        // Each listed status gets its own label, colour and icon. Status 12, and any value not
        // listed, falls to the final branch, which shows an empty label and hides the icon.
        if(studentStatus==2){
            helper.setText(R.id.tv_item_mecls_status,"已缺勤");
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_absence_red);
        }else if (studentStatus==3){
            helper.setText(R.id.tv_item_mecls_status,"请假中");
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_FF7A3B));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_leave_orange);
        }else if (studentStatus==4){
            helper.setText(R.id.tv_item_mecls_status,"已处理");
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_FF7A3B));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_absence_red);
        }else if (studentStatus==1){
            helper.setText(R.id.tv_item_mecls_status,"已签到");
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
        }else if (studentStatus==5){
            helper.setText(R.id.tv_item_mecls_status,"请假中");
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.textcolor));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_leave_orange);
        }else if (studentStatus==6){
            helper.setText(R.id.tv_item_mecls_status,"已补课");
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_B2751E));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_leave_orange);
        }else if(studentStatus==7){
            helper.setText(R.id.tv_item_mecls_status,"");
            helper.setGone(R.id.iv_item_mecls_status,false);
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_F74949));
        } else if(studentStatus==8){
            helper.setText(R.id.tv_item_mecls_status,"未签到");

            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_suspension_blue);
        } else if(studentStatus==9){
            helper.setText(R.id.tv_item_mecls_status,"评价");

            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_B2751E));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_suspension_blue);
        }else if(studentStatus==10){
            helper.setText(R.id.tv_item_mecls_status,"已评价");

            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
        }else if(studentStatus==11){
            helper.setText(R.id.tv_item_mecls_status,"已停课");

            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
            zhiHui(helper,item);
        }else if(studentStatus==13){
            helper.setText(R.id.tv_item_mecls_status,"已转出");
            zhiHui(helper,item);

        }else {
            helper.setText(R.id.tv_item_mecls_status,"");
            helper.setGone(R.id.iv_item_mecls_status,false);
        }
        // studentClazzStatus 4 shows the zhuan badge and 5 shows the xin badge. Any other value
        // hides both badges.
        int studentclastatus=item.getStudentClazzStatus();
        if(studentclastatus==4){
            helper.setGone(R.id.iv_item_mecls_zhuan,true);
            helper.setGone(R.id.iv_item_mecls_xin,false);
        }else if(studentclastatus==5){
            helper.setGone(R.id.iv_item_mecls_xin,true);
            helper.setGone(R.id.iv_item_mecls_zhuan,false);
        }else {
            helper.setGone(R.id.iv_item_mecls_zhuan,false);
            helper.setGone(R.id.iv_item_mecls_xin,false);
        }
    }
    /**
     * Greys out a row: turns its text views grey, hides the status icon, swaps in the grey gender
     * icons and desaturates the avatar and gender images. All of this lasts until the next bind of
     * the same view holder, which undoes it first.
     */
    private void zhiHui(BaseViewHolder helper,SelectClsStudentsBean item){
        helper.setTextColor(R.id.tv_item_mecls_name,context.getResources().getColor(R.color.color_d6d2d7));
        helper.setTextColor(R.id.tv_item_mecls_age,context.getResources().getColor(R.color.color_d6d2d7));
        helper.setTextColor(R.id.tv_item_mecls_prb,context.getResources().getColor(R.color.color_d6d2d7));
        helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_d6d2d7));
        helper.setTextColor(R.id.tv_item_mecls_callPars,context.getResources().getColor(R.color.color_d6d2d7));
        helper.setTextColor(R.id.tv_item_appcour_sel_name,context.getResources().getColor(R.color.color_d6d2d7));

        helper.setGone(R.id.iv_item_mecls_status,false);
        // The gray gender icons replace the coloured background that convert sets.
        if(item.getSex()==1){
            helper.setBackgroundRes(R.id.baby_item_mecls_gender, R.mipmap.gray_boy);
        }else {
            helper.setBackgroundRes(R.id.baby_item_mecls_gender, R.mipmap.gray_girl);
        }
        ImageView view = (ImageView) helper.getView(R.id.iv_item_mecls_header);
        ImageView genderView = (ImageView) helper.getView(R.id.baby_item_mecls_gender);

        // setSaturation(0) turns every pixel to grey. An ImageView keeps its colour filter across
        // drawable changes, so the avatar comes out grey whether Glide finishes loading before or
        // after this call.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
        view.setColorFilter(cmcf);
        genderView.setColorFilter(cmcf);
    }
}
