/*
 * Binds a user's course list in which each InfoBean is drawn with one of two layouts: type 1 is a
 * course card with a status badge, a progress bar, a validity range and a collapsible detail
 * panel, and type 2 is a single-lesson row with its serial number, date, weekday and period.
 * convert reads the shared fields once and formats the first and end times through TimeUtils with
 * a yyyy.MM.dd pattern. It then branches on the holder's view type. Both branches turn clazzStatus
 * into a label and color, and show check-in only for subject 1 with clazzType 2. In both, tapping
 * the address hands the item's coordinates to LocationIntentMap.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.CourseDetailActivity;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;
import com.lanvizo.artedu.bean.consumer.UserCourseBean;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.lanvizo.imageselector.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class UserCourseListAdapter extends BaseMultiItemQuickAdapter<UserCourseBean.InfoBean, BaseViewHolder> {
    /**
     * Context used for color lookups and for the map handoff; the item list itself is held by the
     * base class.
     */
    private Context context;
    public UserCourseListAdapter(List<UserCourseBean.InfoBean> data, Context context) {
        super(data);
        this.context = context;
        // The base class picks the layout from the type each item reports: type 1 inflates the
        // processing card and type 2 the class-list row.
        addItemType(1, R.layout.item_my_course_processing);
        addItemType(2, R.layout.item_my_course_class_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCourseBean.InfoBean item) {
        // Every field is read before the switch because both view types use the same values.
        int clazzStatus = item.getClazzStatus();
        String itemName = item.getItemName();
        int subject = item.getSubject();
        int startDate = item.getFirstTime();
        String address = item.getAddress();
        int endDate = item.getEndTime();
        String clazzCode = item.getClazzCode();
        // A new formatter is built on every bind. The int times are passed to TimeUtils as decimal
        // strings, and the two results are joined with "-" for the validity line of the card.
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy.MM.dd");
        String allStartTime = TimeUtils.millisTenString(startDate + "", sdfs); //开始日期
        String allEndTime = TimeUtils.millisTenString(endDate + "", sdfs); //结束日期
        int clazzType = item.getClazzType();
        // The view type here is the item type that was matched to a layout in the constructor.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_acti_mc_title, itemName);
                // The class number and class make views of the card are always hidden in this
                // list.
                helper.setGone(R.id.tv_acti_mc_class_number, false);
                helper.setGone(R.id.tv_acti_mc_class_make, false);


                // Check-in is visible only when subject is 1 and clazzType is 2. For example,
                // subject 1 with clazzType 1 hides it. The lesson row below uses the same rule.
                if (subject == 1 && clazzType == 2) {
                    helper.setGone(R.id.tv_acti_mc_checkin, true);
                } else {
                    helper.setGone(R.id.tv_acti_mc_checkin, false);
                }


                // Statuses 1 to 6 each set a label and a color: not started, in progress, paused,
                // ended, transferred and stopped. Only 1 to 4 also set the badge image; 5 and 6
                // keep the badge as it was, and any other value changes none of the three.
                if (clazzStatus == 1) {
                    helper.setText(R.id.tv_acti_mc_status, "未开始");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_7A7A83));
                    helper.setBackgroundRes(R.id.iv_acti_mc_status, R.mipmap.course_status_star_end_gray);
                } else if (clazzStatus == 2) {
                    helper.setText(R.id.tv_acti_mc_status, "进行中");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_8167F4));
                    helper.setBackgroundRes(R.id.iv_acti_mc_status, R.mipmap.course_status_normal_green);
                } else if (clazzStatus == 3) {
                    helper.setText(R.id.tv_acti_mc_status, "已暂停");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_8b572A));
                    helper.setBackgroundRes(R.id.iv_acti_mc_status, R.mipmap.course_status_suspension_blue);

                } else if (clazzStatus == 4) {
                    helper.setText(R.id.tv_acti_mc_status, "已结束");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                    helper.setBackgroundRes(R.id.iv_acti_mc_status, R.mipmap.course_status_star_end_gray);
                } else if (clazzStatus == 5) {
                    helper.setText(R.id.tv_acti_mc_status, "已转班");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                } else if (clazzStatus == 6) {
                    helper.setText(R.id.tv_acti_mc_status, "已停课");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                }

                helper.setText(R.id.tv_acti_mc_address, address);
                helper.addOnClickListener(R.id.tv_acti_mc_address);
                helper.setText(R.id.tv_acti_mc_techername, item.getUserTeacherName());
                helper.setText(R.id.tv_acti_mc_class_name, clazzCode);
                // Progress is read as "done/total", e.g. "3/12" sets the bar to 3 with max 12.
                // When done is "0", the max is not set and the bar is emptied.
                if (item.getProgress() != null) {
                    helper.setText(R.id.tv_acti_mc_schedule, item.getProgress());
                    String progress = item.getProgress();
                    // Both halves must be plain integers. Input without a "/" has no schedule[1]
                    // and throws. The "0" test trims, but parseInt does not, so a padded number
                    // throws NumberFormatException.
                    String[] schedule = progress.split("/");
                    if (!schedule[0].trim().equals("0")) {
                        helper.setProgress(R.id.pb_acti_mc, Integer.parseInt(schedule[0]));
                        helper.setMax(R.id.pb_acti_mc, Integer.parseInt(schedule[1]));
                    } else {
                        helper.setProgress(R.id.pb_acti_mc, 0);
                    }
                }
                // Shows the range as start and end in yyyy.MM.dd form joined by a single hyphen.
                helper.setText(R.id.tv_acti_mc_validity, allStartTime + "-" + allEndTime);
                // Collapse: the detail panel starts open; this hides it, hides this toggle and shows the
                // expand one.
                helper.setOnClickListener(R.id.iv_acti_mc_open_or_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listeners capture this holder, so they toggle the views of the row
                        // they were set on; every bind sets them again.
                        helper.setGone(R.id.lin_acti_mc_open_data, false);
                        helper.setGone(R.id.iv_acti_mc_close, true);
                        helper.setGone(R.id.iv_acti_mc_open_or_close, false);
                    }
                });
                // Expand undoes the collapse: it shows the panel again and brings back the collapse toggle.
                helper.setOnClickListener(R.id.iv_acti_mc_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.setGone(R.id.lin_acti_mc_open_data, true);
                        helper.setGone(R.id.iv_acti_mc_close, false);
                        helper.setGone(R.id.iv_acti_mc_open_or_close, true);
                    }
                });

                // Passes the item's latitude, longitude and address to the LocationIntentMap
                // singleton with the adapter's Context. Because the listener is replaced on each
                // bind, a recycled row opens the location of its current item.
                helper.setOnClickListener(R.id.tv_acti_mc_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationIntentMap.getInstance().intentMap(context, item.getLatitude(), item.getLongitude(), address);
                    }
                });

                break;
            case 2:
                // Lesson row: class code, address, a lesson heading and a line with the date,
                // weekday and period.
                helper.setText(R.id.tv_imccl_class_name, clazzCode);
                helper.setText(R.id.tv_imccl_address, address);
                helper.addOnClickListener(R.id.tv_imccl_address);
                String SerialNumber = item.getSerialNumber();


                if (subject == 1&& clazzType == 2) {
                    helper.setGone(R.id.tv_imccl_checkin, true);
                } else {
                    helper.setGone(R.id.tv_imccl_checkin, false);
                }


                // With a non-empty serial number, for example item "Piano" and serial "5", the
                // heading reads "Piano第5课时"; otherwise it shows just the item name.
                if (StringUtils.isNotEmptyString(SerialNumber)) {
                    helper.setText(R.id.tv_imccl_day_time, itemName + "第" + SerialNumber + "课时");
                } else {
                    helper.setText(R.id.tv_imccl_day_time, itemName);
                }
                // Start date, weekday and lesson period, each separated by two spaces.
                helper.setText(R.id.tv_imccl_title, allStartTime + "  " +item.getWhatDay() +  "  "+ item.getLessonPeriod());

                // Same status codes as the card, tested in a different order, and status 5 reads
                // "已转出" here. Only 2, 3, 4 and 1 set the badge image.
                if (clazzStatus == 5) {
                    helper.setText(R.id.tv_imccl_status, "已转出");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_d6d2d7));

                } else if (clazzStatus == 6) {
                    helper.setText(R.id.tv_imccl_status, "已停课");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                } else if (clazzStatus == 2) {
                    helper.setText(R.id.tv_imccl_status, "进行中");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_8167F4));
                    helper.setBackgroundRes(R.id.iv_imccl_status, R.mipmap.course_status_normal_green);
                } else if (clazzStatus == 3) {
                    helper.setText(R.id.tv_imccl_status, "已暂停");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_8b572A));
                    helper.setBackgroundRes(R.id.iv_imccl_status, R.mipmap.course_status_suspension_blue);

                } else if (clazzStatus == 4) {
                    helper.setText(R.id.tv_imccl_status, "已结束");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                    helper.setBackgroundRes(R.id.iv_imccl_status, R.mipmap.course_status_star_end_gray);
                } else if (clazzStatus == 1) {
                    helper.setText(R.id.tv_imccl_status, "未开始");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_7A7A83));
                    helper.setBackgroundRes(R.id.iv_imccl_status, R.mipmap.course_status_star_end_gray);
                }
                // Same map handoff as the card's address listener.
                helper.setOnClickListener(R.id.tv_imccl_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationIntentMap.getInstance().intentMap(context, item.getLatitude(), item.getLongitude(), address);
                    }
                });

                break;

        }
    }

    /**
     * 横向课时列表，点击课时打开课程详情
     */
    private void initRecyc(BaseViewHolder holder, StudentClassBean.InfoBean item) {
        RecyclerView mRecyclerView = holder.getView(R.id.recyc_acti_mc_course);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);//不滑动
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL));
        UserCourseDetailClassChaperAdapter mAdapter = new UserCourseDetailClassChaperAdapter(item.getLessonList(), item, context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("StudentClassBean", item);
                intent.putExtra("position", position);


                context.startActivity(intent);
            }
        });
    }

}
