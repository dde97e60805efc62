/*
 * Binds each SelectClsStudentsBean to a teacher-side evaluation row showing avatar, name, an age
 * computed from the birthday, progress, a gender icon and an action button driven by the student's
 * lesson status. convert restores the row's text colours, fills the basic fields, registers the
 * two clickable children, then hands off to setstudentStatus. setstudentStatus hides the
 * evaluation panels and sets the button's text, colour and enabled state. Status 9 goes on to
 * selectPingJia, which chooses panels from whether the teacher and parent evaluation times are
 * zero and fills them through isTeacherPing and isParentsPing. Statuses 11 and 13 grey the row
 * through zhiHui, and the next bind of that view undoes the greying.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.bean.StudentClassBean;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.MathExtend;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.imageselector.ImageZoomActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 教师端选择评价
 */
public class EvaluationDetailAdapter extends BaseQuickAdapter<SelectClsStudentsBean, BaseViewHolder> {

    /**
     * Used for colour resources, Glide loads, the nested grid layout managers and starting
     * ImageZoomActivity from a photo click.
     */
    private Context context;
    /**
     * Backs the gift grid in the parent panel; every isParentsPing call builds a fresh GiftAdapter
     * over this same list.
     */
    private List<StudentClassBean.LessonListBean.GiftBean> giftToTecherList = new ArrayList<>();
    private List<String> kidUrlList = new ArrayList<>();
    /**
     * Full date-time pattern used for both evaluation timestamps; the age uses a separate
     * date-only format built in convert.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<StudentClassBean.LessonListBean.GiftBean> giftToStuList = new ArrayList<>();
    /**
     * Lesson passed in at construction; convert reads its getLessonStatus() on every bind, so it
     * must not be null.
     */
    TchSelectClazzBean.LessonListBean lessonListBean;
    // The text colours of a row that zhiHui has not greyed, taken at the first bind (a new row).
    private ColorStateList normalColors;

    /**
     * data goes straight to BaseQuickAdapter; each element must be a SelectClsStudentsBean because
     * convert receives them as that type.
     */
    public EvaluationDetailAdapter(@Nullable List data, Context context, TchSelectClazzBean.LessonListBean lessonListBean) {
        super(R.layout.item_evaluation_detail, data);
        this.context = context;
        this.lessonListBean = lessonListBean;
    }

    /**
     * Called by BaseQuickAdapter for each visible row, including recycled ones, so every view it
     * touches must be set again here or in setstudentStatus.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void convert(final BaseViewHolder helper, SelectClsStudentsBean item) {

        ImageView headImg = helper.getView(R.id.iv_item_evadetail_header);
        // A recycled row may still be greyed by zhiHui for an earlier student, so its text
        // colours are restored first; the call text takes back its colour from the layout.
        if (normalColors == null) {
            normalColors = ((TextView) helper.getView(R.id.tv_item_evadetail_name)).getTextColors();
        }
        for (int id : new int[]{R.id.tv_item_evadetail_name, R.id.tv_item_evadetail_age, R.id.tv_item_evadetail_prb, R.id.tv_item_evadetail}) {
            ((TextView) helper.getView(id)).setTextColor(normalColors);
        }
        // normalColors is not applied to the call text, so its colour is set explicitly here to
        // undo zhiHui's grey.
        helper.setTextColor(R.id.tv_item_evadetail_callPars, context.getResources().getColor(R.color.color_4960FF));
        GlideUtils.setCircleImage(context, item.getAvatarUrl(), headImg);
        helper.setText(R.id.tv_item_evadetail_name, item.getStudentName());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The birthday number is turned into a string, formatted as yyyy-MM-dd by TimeUtils,
        // parsed back to a Date and aged; if any step throws, the age view keeps whatever text it
        // had before.
        String starttime = TimeUtils.millisTenString(item.getBirthday() + "", dateFormat);
        try {
            Date birthday = TimeUtils.parse(starttime);
            int activityAge = TimeUtils.getAge(birthday);
            helper.setText(R.id.tv_item_evadetail_age, activityAge + "岁");
        } catch (Exception e) {
        }
        helper.setText(R.id.tv_item_evadetail_prb, item.getProgress());
        // Sex 1 and 2 pick the boy and girl icons; any other value leaves the background from the
        // previous bind.
        if (item.getSex() == 1) {
            helper.setBackgroundRes(R.id.baby_item_evadetail_gender, R.mipmap.boy);
        } else if (item.getSex() == 2) {
            helper.setBackgroundRes(R.id.baby_item_evadetail_gender, R.mipmap.girl);
        }

        // Taps on the action button and the call-parents text reach the adapter's child-click
        // listener, which is registered outside this class.
        helper.addOnClickListener(R.id.tv_item_evadetail);
        helper.addOnClickListener(R.id.tv_item_evadetail_callPars);

        // Runs last so that status-specific text and colours, including zhiHui's grey, override
        // the defaults set above.
        setstudentStatus(helper, item, lessonListBean.getLessonStatus());
    }

    /*选中后进行评价*/
    private void selectPingJia(BaseViewHolder holder, SelectClsStudentsBean item, TextView tv_evaluation) {
        View parentsLayout = holder.getView(R.id.layout_parents_eval);
        View teacherLayout = holder.getView(R.id.layout_teacher_eval);
        /*评价实体内容*/
        if (item.getTeaEvaluateTime() == 0 && item.getStuEvaluateTime() == 0) {
            tv_evaluation.setEnabled(true);
            holder.setText(R.id.tv_item_evadetail, "评价");
            holder.setBackgroundRes(R.id.tv_item_evadetail, R.mipmap.login_bt_bg);
            holder.setGone(R.id.tv_item_evadetail_no, true);
            holder.setGone(R.id.layout_parents_eval, false);
            holder.setGone(R.id.layout_teacher_eval, false);
            holder.setGone(R.id.tv_item_evadetail_noPing_bold, false);
            holder.setGone(R.id.tv_item_evadetail_noPing, false);
        } else if (item.getTeaEvaluateTime() == 0 && item.getStuEvaluateTime() != 0) {//家长评价
            tv_evaluation.setEnabled(true);
            holder.setText(R.id.tv_item_evadetail, "评价");
            holder.setBackgroundRes(R.id.tv_item_evadetail, R.mipmap.login_bt_bg);
            parentsLayout.setVisibility(View.VISIBLE);
            holder.setGone(R.id.tv_item_evadetail_noPing_bold, true);
            holder.setGone(R.id.tv_item_evadetail_noPing, true);
            holder.setText(R.id.tv_item_evadetail_noPing_bold, "老师评价");
            holder.setText(R.id.tv_item_evadetail_noPing, "老师未评价");
            holder.setGone(R.id.tv_item_evadetail_no, false);
            isParentsPing(item, holder);
        } else if (item.getTeaEvaluateTime() != 0 && item.getStuEvaluateTime() == 0) {//老师评价
            // In this branch and the next, isTeacherPing replaces the button text with 已评价, while
            // the enabled state set by setstudentStatus stays on.
            teacherLayout.setVisibility(View.VISIBLE);
            holder.setGone(R.id.tv_item_evadetail_noPing_bold, true);
            holder.setGone(R.id.tv_item_evadetail_noPing, true);
            holder.setText(R.id.tv_item_evadetail_noPing_bold, "家长评价");
            holder.setText(R.id.tv_item_evadetail_noPing, "家长未评价");
            holder.setGone(R.id.tv_item_evadetail_no, false);
            isTeacherPing(item, holder);
        } else if (item.getTeaEvaluateTime() != 0 && item.getStuEvaluateTime() != 0) {
            holder.setGone(R.id.tv_item_evadetail_no, false);
            holder.setGone(R.id.tv_item_evadetail_noPing_bold, false);
            holder.setGone(R.id.tv_item_evadetail_noPing, false);
            teacherLayout.setVisibility(View.VISIBLE);
            parentsLayout.setVisibility(View.VISIBLE);
            isTeacherPing(item, holder);
            isParentsPing(item, holder);
        }
    }

    /*设置学生状态*/
    @SuppressLint("ResourceAsColor")
    private void setstudentStatus(BaseViewHolder holder, SelectClsStudentsBean bean, int classStatus) {

        // Hide the placeholder lines and panels on every bind. Only the status 9 path can show them again.
        holder.setGone(R.id.tv_item_evadetail_noPing_bold, false);
        holder.setGone(R.id.tv_item_evadetail_noPing, false);
        holder.setGone(R.id.layout_parents_eval, false);
        holder.setGone(R.id.layout_teacher_eval, false);

        int studentLessonStatus = bean.getStudentLessonStatus();
        int studentStatus = bean.getStudentLessonStatus();
        final TextView actionButton = holder.getView(R.id.tv_item_evadetail);
        actionButton.setEnabled(false);
        // The status drives the action button. A value with no branch, such as 12, leaves its text
        // as it was.
        if (studentStatus == 1) {
            holder.setText(R.id.tv_item_evadetail, "已签到");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_8167f4));
        } else if (studentStatus == 2) {
            holder.setText(R.id.tv_item_evadetail, "已缺勤");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_F74949));
        } else if (studentStatus == 3) {
            holder.setText(R.id.tv_item_evadetail, "请假中");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_FF7A3B));
        } else if (studentStatus == 5) {
            holder.setText(R.id.tv_item_evadetail, "已请假");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_FF7A3B));
        } else if (studentStatus == 4) {
            holder.setText(R.id.tv_item_evadetail, "请假中");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.textcolor));
        } else if (studentStatus == 6) {
            holder.setText(R.id.tv_item_evadetail, "已补课");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_B2751E));
        } else if (studentStatus == 7) {
            holder.setText(R.id.tv_item_evadetail, "未开始");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_F74949));
        } else if (studentStatus == 8) {//未签到
            // Status 8 changes the background to name_bg but sets no text colour, so the colour
            // stays whatever the earlier steps of this bind left.
            holder.setText(R.id.tv_item_evadetail, "签到");
            holder.setBackgroundRes(R.id.tv_item_evadetail, R.drawable.name_bg);
            actionButton.setEnabled(true);
        } else if (studentStatus == 9) {//未评价
            holder.setText(R.id.tv_item_evadetail, "未评价");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_EE3A31));
            actionButton.setEnabled(true);
            // May overwrite the 未评价 text just set, with 评价 or 已评价, depending on the evaluation
            // times.
            selectPingJia(holder, bean, actionButton);
        } else if (studentStatus == 10) {
            holder.setText(R.id.tv_item_evadetail, "已评价");
            holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_94A7AF));
        } else if (studentStatus == 11) {
            holder.setText(R.id.tv_item_evadetail, "已停课");
            // Called after the text is set, so the grey colour also applies to the 已停课 or 已转出
            // label.
            zhiHui(holder, bean);
        } else if (studentStatus == 13) {
            holder.setText(R.id.tv_item_evadetail, "已转出");
            zhiHui(holder, bean);
        }

        // Both badges are hidden first, then status 4 shows the transfer badge and status 5 the
        // new-student badge, alongside their 请假中 and 已请假 button texts.
        holder.setGone(R.id.iv_item_mecls_zhuan, false);
        holder.setGone(R.id.iv_item_mecls_xin, false);
        if (studentLessonStatus == 4) {//转班
            holder.setGone(R.id.iv_item_mecls_zhuan, true);
        } else if (studentLessonStatus == 5) {//新生
            holder.setGone(R.id.iv_item_mecls_xin, true);
        }

    }

    /*已停课/转出(变灰)*/
    private void zhiHui(BaseViewHolder holder, SelectClsStudentsBean bean) {
        // Greys the name, age, progress, action and call texts; convert restores them on the next
        // bind of this view.
        holder.setTextColor(R.id.tv_item_evadetail_name, context.getResources().getColor(R.color.color_d6d2d7));
        holder.setTextColor(R.id.tv_item_evadetail_age, context.getResources().getColor(R.color.color_d6d2d7));
        holder.setTextColor(R.id.tv_item_evadetail_prb, context.getResources().getColor(R.color.color_d6d2d7));
        holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_d6d2d7));
        holder.setTextColor(R.id.tv_item_evadetail_callPars, context.getResources().getColor(R.color.color_d6d2d7));
        // Any sex other than 1, including 0, gets the grey girl icon here, unlike convert, which
        // leaves such values untouched.
        if (bean.getSex() == 1) {
            holder.setBackgroundRes(R.id.baby_item_evadetail_gender, R.mipmap.gray_boy);
        } else {
            holder.setBackgroundRes(R.id.baby_item_evadetail_gender, R.mipmap.gray_girl);
        }
    }

    /*家长评价*/
    private void isParentsPing(SelectClsStudentsBean bean, BaseViewHolder holder) {
        /*家长评价时间*/
        holder.setText(R.id.tv_laypar_re_parents_time, TimeUtils.millisTenString(bean.getStuEvaluateTime() + "", simpleDateFormat));
        holder.setText(R.id.tv_laypar_re_parents_evaluation, bean.getStuEvaluateTea());
        // The score is passed as a string to MathExtend.divide with "2" and 1, and the returned
        // string is parsed as the star rating; a non-numeric result would make Float.parseFloat
        // throw.
        holder.setRating(R.id.rb_laypar_re_parents_star, Float.parseFloat(MathExtend.divide(bean.getTeacherScore5() + "","2",1)));
        RecyclerView recyclerView = holder.getView(R.id.recyc_laypar_re_parents_gift);
        // A new three-column layout manager and adapter are attached on each bind, replacing those
        // left on a recycled row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        GiftAdapter giftAdapter = new GiftAdapter(giftToTecherList, context, true);
        recyclerView.setAdapter(giftAdapter);
    }

    /*老师评价*/
    private void isTeacherPing(final SelectClsStudentsBean item, BaseViewHolder holder) {
        /*老师评价时间*/
        holder.setText(R.id.tv_item_evadetail, "已评价");
        holder.setText(R.id.tv_laypar_re_techer_time, TimeUtils.millisTenString(item.getTeaEvaluateTime() + "", simpleDateFormat));
        holder.setText(R.id.tv_laypar_re_evaluation, item.getTeaEvaluateStu());
        holder.setText(R.id.tv_laypar_re_baby_language, item.getKidWord());
        holder.setTextColor(R.id.tv_item_evadetail, context.getResources().getColor(R.color.color_8167f4));

        // Each bar takes a different score field: 1 for lvdong, 5 for language, 2 for jiezou, 4
        // for character, 3 for yueli and 6 for performance, each through the same divide-and-parse
        // step.
        holder.setRating(R.id.rb_laypar_re_lvdong, Float.parseFloat(MathExtend.divide(item.getStudentScore1()+"","2",1)));
        holder.setRating(R.id.rb_laypar_re_luaguage, Float.parseFloat(MathExtend.divide(item.getStudentScore5()+"","2",1)));
        holder.setRating(R.id.rb_laypar_re_jiezou, Float.parseFloat(MathExtend.divide(item.getStudentScore2()+"","2",1)));
        holder.setRating(R.id.rb_laypar_re_character, Float.parseFloat(MathExtend.divide(item.getStudentScore4()+"","2",1)));
        holder.setRating(R.id.rb_laypar_re_yueli, Float.parseFloat(MathExtend.divide(item.getStudentScore3()+"","2",1)));
        holder.setRating(R.id.rb_laypar_re_performance, Float.parseFloat(MathExtend.divide(item.getStudentScore6()+"","2",1)));

        /*老师评价*/
        CricleGridView giftView = holder.getView(R.id.recyc_laypar_re_gift);
        CricleGridView imageView = holder.getView(R.id.recyc_laypar_re_image);

        // The photo adapter is set only for a non-empty list. Otherwise the grid's adapter is
        // cleared.
        if (item.getKidPhotoUrl() != null && item.getKidPhotoUrl().size() > 0) {
            imageView.setAdapter(new CommentPictureAdapter(context, item.getKidPhotoUrl()));
        } else {
            imageView.setAdapter(null);
        }

        // The listener is set even when the grid has no adapter; it only fires for a shown photo,
        // and it captures this bind's item so the list matches the tapped row.
        imageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, ImageZoomActivity.class);
                // The extras use exactly the keys "urlList" and "postion"; renaming either changes
                // what ImageZoomActivity receives.
                intent.putStringArrayListExtra("urlList", item.getKidPhotoUrl());
                intent.putExtra("postion", i);
                context.startActivity(intent);
            }
        });
    }
}
