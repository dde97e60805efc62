/*
 * Binds each student of one lesson to a row of item_mecls_student_list. convert first undoes any
 * grey left on a recycled row, then fills in the avatar, the name, the age worked out from the
 * birthday, the progress and the gender icon. It ends with setstudentStatus, which fills the
 * status cell from the shared lessonListBean and the student's own lesson and class statuses.
 * Statuses 11 and 13 grey the whole row through zhiHui. updateStudentBean swaps in a new lesson
 * and rebinds every row.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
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
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The callPars and status views are registered as child-click targets in each row, so their taps
 * reach the adapter's item-child click listener rather than the row's own click.
 */
public class CourseDtailTeacherStudentAdapter extends BaseQuickAdapter<SelectClsStudentsBean, BaseViewHolder> {

        private Context context;
        /**
         * Shared by every row: its lesson status and the result of TimeUtils.judgeTime on it
         * choose each row's status cell, and convert reads it without a null check.
         */
        TchSelectClazzBean.LessonListBean lessonListBean;
        // The text colours of a row that zhiHui has not greyed, taken at the first bind (a new row).
        private ColorStateList normalColors;
        /**
         * The context is kept for loading avatars through Glide and for reading colour resources
         * in setstudentStatus and zhiHui.
         */
        public CourseDtailTeacherStudentAdapter(@Nullable List<SelectClsStudentsBean> data, Context context,TchSelectClazzBean.LessonListBean lessonListBean) {
            super(R.layout.item_mecls_student_list, data);
            this.context=context;
            this.lessonListBean=lessonListBean;



        }
        /**
         * Only the lesson changes, not the student list; notifyDataSetChanged is needed because
         * every visible row's status cell depends on this bean.
         */
        public void updateStudentBean(TchSelectClazzBean.LessonListBean lessonListBean){
           this.lessonListBean=lessonListBean;

           notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectClsStudentsBean item) {

            //记得给按钮添加一个点击事件
            helper.setGone(R.id.pb_item_mecls,false);
            helper.setGone(R.id.tv_item_mecls_callPars,true);
            helper.setGone(R.id.tv_item_mecls_status,true);
            helper.addOnClickListener(R.id.tv_item_mecls_callPars);
            // Android does not call click listeners on a disabled view, so a tap on the status
            // view only does something after setstudentStatus enables it.
            helper.addOnClickListener(R.id.tv_item_mecls_status);
            ImageView imageView = helper.getView(R.id.iv_item_mecls_header);
            // A recycled row may still be greyed by zhiHui for an earlier student, so its text
            // colours and its avatar and gender filters are restored first.
            if (normalColors == null) {
                normalColors = ((TextView) helper.getView(R.id.tv_item_mecls_name)).getTextColors();
            }
            // This must run before setstudentStatus, because zhiHui's grey colours are applied on
            // top of it; run afterwards, it would wipe out the grey.
            unGrey(helper, normalColors);
            GlideUtils.setCircleImage(context, item.getAvatarUrl(), imageView);
            helper.setText(R.id.tv_item_mecls_name,item.getStudentName());

            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            // The birthday is turned into a yyyy-MM-dd string, parsed back into a date and passed
            // to getAge; if any step throws, the exception is swallowed and the age view is not
            // written.
            String dateStr=TimeUtils.millisTenString(item.getBirthday()+"",format);
            try{
            int age=TimeUtils.getAge(TimeUtils.parse(dateStr));
                helper.setText(R.id.tv_item_mecls_age,age+"岁");
            }catch (Exception e){

            }

            helper.setText(R.id.tv_item_mecls_prb,item.getProgress());


            // A sex of 1 gets the boy icon and every other value gets the girl icon; zhiHui may
            // later swap this for a grey version.
            if(item.getSex()==1){
                helper.setImageResource(R.id.baby_item_mecls_gender,R.mipmap.boy);
            }else {
                helper.setImageResource(R.id.baby_item_mecls_gender,R.mipmap.girl);
            }
                // This runs last, so greying from zhiHui overrides the gender icon and colours set
                // above.
                setstudentStatus(helper,item,lessonListBean.getLessonStatus());

        }

        /**
         * Two levels of choice: when the lesson status is 1, only whether the lesson has started
         * and whether the student status is 1 matter; for any other lesson status, the student's
         * lesson status alone picks the label. For example, lesson status 2 with student status 9
         * gives "评价" in red on the order_details_ee3a31_bg background, with the view enabled.
         */
        @SuppressLint("ResourceAsColor")
        private void setstudentStatus(BaseViewHolder helper, SelectClsStudentsBean item,int lessonStatus) {

            // Only the lessonStatus == 1 branch uses this result.
            boolean lessonStarted = TimeUtils.judgeTime(lessonListBean);

            int studentClazzStatus=item.getStudentClazzStatus();    //	学生状态 1:正常 2:失效 3:停课 4:转出 5 新生'
            int studentLessonStatus=item.getStudentLessonStatus();

            // The status view's white background and disabled state are reset on every bind; only
            // the "签到" and "评价" cases enable it again.
            helper.setBackgroundRes(R.id.tv_item_mecls_status,R.color.white);
            TextView textView = (TextView) helper.getView(R.id.tv_item_mecls_status);
            textView.setEnabled(false);
            // If judgeTime is false here, the lesson has not started: the label is empty and the
            // icon hidden, so a recycled row shows no earlier lesson's status.
            if (lessonStatus == 1) {//1未签到
                if (lessonStarted) {//1开始课程
                    if (studentLessonStatus == 1) {//1正常
                        helper.setGone(R.id.iv_item_mecls_status,true);
                        helper.setText(R.id.tv_item_mecls_status, "已签到");
                        helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_8167f4));
                        helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
                    }else{
                        // Started lesson, student not signed in: a tappable "签到" label on the
                        // name_bg background, with no text colour set, so the colours restored by
                        // unGrey apply.
                        helper.setGone(R.id.tv_item_mecls_status,true);
                        helper.setGone(R.id.iv_item_mecls_status,true);
                        helper.setText(R.id.tv_item_mecls_status, "签到");
                        helper.setBackgroundRes(R.id.tv_item_mecls_status,R.drawable.name_bg);
                        helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
                        textView.setEnabled(true);
                    }
                } else {
                    helper.setText(R.id.tv_item_mecls_status, "");
                    helper.setGone(R.id.iv_item_mecls_status,false);
                }
            }else{

                // Both status views are shown by default here; only case 7 and the final else hide
                // them again.
                helper.setGone(R.id.tv_item_mecls_status,true);
                helper.setGone(R.id.iv_item_mecls_status,true);
                if (studentLessonStatus == 1){//已签到
                    helper.setText(R.id.tv_item_mecls_status, "已签到");
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_8167f4));
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
                }else if(studentLessonStatus == 2){//2缺勤

                    helper.setText(R.id.tv_item_mecls_status, "已缺勤");
                    helper.setTextColor(R.id.tv_item_mecls_status, context.getResources().getColor(R.color.color_F74949));
                    helper.setBackgroundRes(R.id.iv_item_mecls_status, R.mipmap.course_status_absence_red);

                }else if(studentLessonStatus==3){//3请假中
                    helper.setText(R.id.tv_item_mecls_status, "请假中");
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_FF7A3B));
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_leave_orange);

                }else if(studentLessonStatus==5){//5已请假
                    helper.setText(R.id.tv_item_mecls_status, "已请假");
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_FF7A3B));
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_absence_red);

                }else if(studentLessonStatus==4){//4请假中
                    helper.setText(R.id.tv_item_mecls_status, "请假中");
                    // Unlike case 3, status 4 uses the textcolor resource rather than orange.
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.textcolor));
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_leave_orange);
                }else if(studentLessonStatus== 6){//补课
                    helper.setText(R.id.tv_item_mecls_status, "已补课");
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_B2751E));
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_leave_orange);

                }else if(studentLessonStatus==7){//7待补课
                    // Status 7 hides both the label and the icon.
                    helper.setGone(R.id.tv_item_mecls_status,false);
                    helper.setGone(R.id.iv_item_mecls_status,false);
                }else if(studentLessonStatus==8){//8待签到
                    // Same look as the unsigned case above: an enabled "签到" label with the normal
                    // text colours from unGrey.
                    helper.setText(R.id.tv_item_mecls_status, "签到");
                    helper.setBackgroundRes(R.id.tv_item_mecls_status,R.drawable.name_bg);
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_normal_green);
                    textView.setEnabled(true);
                }else if(studentLessonStatus==9){//9待点评
                    helper.setText(R.id.tv_item_mecls_status, "评价");
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_EE3A31));
                    helper.setBackgroundRes(R.id.tv_item_mecls_status,R.drawable.order_details_ee3a31_bg);
                    textView.setEnabled(true);
                }else if(studentLessonStatus==10) {//10 已点评
                    helper.setText(R.id.tv_item_mecls_status, "已评价");
                    helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_94A7AF));
                    helper.setBackgroundRes(R.id.tv_item_mecls_status,R.drawable.authcode_bg);
                }else if(studentLessonStatus==11){//11 已停课
                    // zhiHui hides the status icon, so the suspension icon set just above is not
                    // seen; the label keeps its text but turns grey.
                    helper.setText(R.id.tv_item_mecls_status, "已停课");
                    helper.setBackgroundRes(R.id.iv_item_mecls_status,R.mipmap.course_status_suspension_blue);
                    zhiHui(helper, item);
                }else if(studentLessonStatus==13){//13已转出
                    helper.setText(R.id.tv_item_mecls_status, "已转出");
                    helper.setBackgroundRes(R.id.iv_item_mecls_status, R.mipmap.course_status_star_end_gray);
                    zhiHui(helper, item);
                }
                else {
                    // Reached for 12 and any other unlisted value, including 0: an empty label and
                    // a hidden icon.
                    helper.setText(R.id.tv_item_mecls_status, "");
                    helper.setGone(R.id.iv_item_mecls_status,false);
                }
            }

            // Only 4 and 5 show the transfer or new-student badge. For other values both badges
            // are hidden.
            if(studentClazzStatus==4){
                helper.setGone(R.id.iv_item_mecls_zhuan,true);
                helper.setGone(R.id.iv_item_mecls_xin,false);
            }else if(studentClazzStatus==5){
                helper.setGone(R.id.iv_item_mecls_xin,true);
                helper.setGone(R.id.iv_item_mecls_zhuan,false);
            }else{
                helper.setGone(R.id.iv_item_mecls_zhuan,false);
                helper.setGone(R.id.iv_item_mecls_xin,false);
            }
        }

        /**
         * Undoes zhiHui's colours on a row of item_mecls_student_list: the text views get
         * normalColors back and the avatar and gender icon lose their grey filter.
         * MeClsStudentAdapter binds the same row and calls this too.
         */
        static void unGrey(BaseViewHolder helper, ColorStateList normalColors) {
            // These are the same six text views that zhiHui colours; a view added to zhiHui must
            // be added here too, or it stays grey on recycled rows.
            for (int id : new int[]{R.id.tv_item_mecls_name, R.id.tv_item_mecls_age, R.id.tv_item_mecls_prb, R.id.tv_item_mecls_status, R.id.tv_item_mecls_callPars, R.id.tv_item_appcour_sel_name}) {
                ((TextView) helper.getView(id)).setTextColor(normalColors);
            }
            ((ImageView) helper.getView(R.id.iv_item_mecls_header)).setColorFilter(null);
            ((ImageView) helper.getView(R.id.baby_item_mecls_gender)).setColorFilter(null);
        }

        /**
         * Greys a suspended or transferred student's row: six text views get color_d6d2d7, the
         * status icon is hidden, the gender icon is swapped for its grey version, and the avatar
         * and gender icon get a desaturating filter.
         */
        private void zhiHui(BaseViewHolder helper,SelectClsStudentsBean item){
            helper.setTextColor(R.id.tv_item_mecls_name,context.getResources().getColor(R.color.color_d6d2d7));
            helper.setTextColor(R.id.tv_item_mecls_age,context.getResources().getColor(R.color.color_d6d2d7));
            helper.setTextColor(R.id.tv_item_mecls_prb,context.getResources().getColor(R.color.color_d6d2d7));
            helper.setTextColor(R.id.tv_item_mecls_status,context.getResources().getColor(R.color.color_d6d2d7));
            helper.setTextColor(R.id.tv_item_mecls_callPars,context.getResources().getColor(R.color.color_d6d2d7));
            helper.setTextColor(R.id.tv_item_appcour_sel_name,context.getResources().getColor(R.color.color_d6d2d7));
            helper.setGone(R.id.iv_item_mecls_status, false);
            if(item.getSex()==1){
              helper.setImageResource(R.id.baby_item_mecls_gender,R.mipmap.gray_boy);

            }else {
                helper.setImageResource(R.id.baby_item_mecls_gender,R.mipmap.gray_girl);

            }

            //把head转为灰色
            ImageView imageView = helper.getView(R.id.iv_item_mecls_header);
            ImageView baby_gender = helper.getView(R.id.baby_item_mecls_gender);
            ColorMatrix cm=new ColorMatrix();
            // Saturation 0 makes the matrix output grayscale; one filter instance is shared by
            // both image views.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(f);
            baby_gender.setColorFilter(f);

        }


}
