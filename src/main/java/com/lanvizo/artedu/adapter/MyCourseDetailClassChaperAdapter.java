/*
 * Binds each lesson of a class into a row that shows its lesson number, its start date with the
 * lesson period, and a status label coloured by status code. BaseQuickAdapter calls convert once
 * for each bound row. On its first bind the status view stores its original text colours as a tag,
 * so status 0 can restore them on a recycled view that another status had recoloured.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.StudentClassBean;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的课程--》班课--》课程详情-》班课规划item
 */

public class MyCourseDetailClassChaperAdapter extends BaseQuickAdapter<StudentClassBean.LessonListBean, BaseViewHolder> {
    private Context context;

    public MyCourseDetailClassChaperAdapter(@Nullable List data, Context context) {
        super(R.layout.item_my_course_class_chaper, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, StudentClassBean.LessonListBean item) {



        // For example, serial number 3 gives the label "第3课时".
        helper.setText(R.id.tv_item_mcdc_chaper, "第" + item.getSerialNumber() + "课时");
        int startDate = item.getStartDate();
        //上课时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // startDate is an int turned into a string and formatted with the pattern yyyy.MM.dd, and
        // the result is then joined to the lesson period with two spaces.
        String t = TimeUtils.millisTenString(startDate + "", format);
        helper.setText(R.id.tv_item_mcdc_time, t + "  " + item.getLessonPeriod());
        //上课状态
        int lessonStatus = item.getLessonStatus();
        TextView statusView = helper.getView(R.id.tv_item_mcdc_status);
        // The tag is keyed by the view id so it cannot clash with other tags, and it is stored
        // only when absent, so it keeps the colours from the very first bind.
        if (statusView.getTag(R.id.tv_item_mcdc_status) == null) {
            statusView.setTag(R.id.tv_item_mcdc_status, statusView.getTextColors());
        }
        // Status codes: 0 not started, 1 paused, 2 started, 3 ended. Status 1, 2 and 3 each set
        // their own text colour, and status 0 restores the colour the view had at its first bind.
        if (lessonStatus == 0) {
            helper.setText(R.id.tv_item_mcdc_status, "未开始");
            statusView.setTextColor((ColorStateList) statusView.getTag(R.id.tv_item_mcdc_status));
        } else if (lessonStatus == 1) {
            helper.setText(R.id.tv_item_mcdc_status, "已暂停");


            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_8b572A));//字体颜色

        } else if (lessonStatus == 2) {
            helper.setText(R.id.tv_item_mcdc_status, "已开始");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_8167F4));//字体颜色
        } else if (lessonStatus == 3) {
            // A code outside 0 to 3 matches no branch, so the view keeps whatever text and colour
            // it had from its last bind.
            helper.setText(R.id.tv_item_mcdc_status, "已结束");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_F74949));//字体颜色
        }
    }
}
