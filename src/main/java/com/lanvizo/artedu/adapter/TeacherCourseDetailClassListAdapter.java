/*
 * Binds class beans into one of two row layouts chosen by item type: type 1 is a full card with
 * status, date range, teacher, progress bar, an expandable details section and a horizontal lesson
 * list, and type 2 is a compact row with title, code, address and status. Both types format the
 * first and end times with the same yyyy.MM.dd pattern through TimeUtils, and tapping the address
 * opens a map at the bean's latitude and longitude. In the full card, tapping a lesson starts
 * TeacherCourseDetailActivity with the bean and the tapped lesson's position.
 * BaseMultiItemQuickAdapter reads each bean's item type, so beans must report 1 or 2.
 */
package com.lanvizo.artedu.adapter;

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
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.bean.StudentClassBean;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.List;

public class TeacherCourseDetailClassListAdapter extends BaseMultiItemQuickAdapter<StudentClassBean,BaseViewHolder> {
    /**
     * Used for status colors, the lesson list's layout manager and divider, the lesson adapter,
     * starting the detail activity and opening the map.
     */
    private Context context;

    public TeacherCourseDetailClassListAdapter(List<StudentClassBean> data, Context context) {
        super(data);
        this.context = context;
        // Each item type maps to its own layout, and convert switches on the same two numbers; a
        // bean reporting any other type has no layout registered here.
        addItemType(1, R.layout.item_my_course_processing);
        addItemType(2,R.layout.item_my_course_class_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudentClassBean item) {

        int status = item.getClazzStatus();
        String piLiName = item.getItemName();
        String firstTime = item.getFirstTime();
        String zhanghao = item.getCode();
        final String address = item.getAddress();
        int endTime = item.getEndTime();
        // A new formatter is built on each bind, and both dates share its pattern, so the card
        // shows two dates of the same form joined by a hyphen.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String startTime = TimeUtils.millisTenString(firstTime, simpleDateFormat);
        // firstTime is already text, while endTime is an int that is turned into text first so
        // both values go through the same TimeUtils helper.
        String times = TimeUtils.millisTenString(endTime + "", simpleDateFormat);


        // Only the views of the chosen layout exist in the holder, so each case touches only the
        // ids of its own layout.
        switch (helper.getItemViewType()) {
            case 1:
                // The lesson list is rebuilt on every bind of a full card, before any text is set.
                initRecyc(helper,item);


                helper.setText(R.id.tv_acti_mc_title, piLiName);
                // Status codes 0 to 3 each get their own label and color. Any other value sets
                // neither, so a reused view keeps the label and color of the bean it last showed.
                if (status == 0) {
                    helper.setText(R.id.tv_acti_mc_status, "进行中");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_8167F4));
                } else if (status == 1) {
                    helper.setText(R.id.tv_acti_mc_status, "已暂停");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_8b572A));
                } else if (status == 2) {
                    helper.setText(R.id.tv_acti_mc_status, "已结束");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                } else if (status == 3) {
                    helper.setText(R.id.tv_acti_mc_status, "未开始");
                    helper.setTextColor(R.id.tv_acti_mc_status, ContextCompat.getColor(context, R.color.color_7A7A83));
                }

                helper.setText(R.id.tv_acti_mc_validity, startTime + "-" + times);
                helper.setText(R.id.tv_acti_mc_address, address);
                helper.setText(R.id.tv_acti_mc_techername, item.getUserTeacherName());
                // The level number comes first, followed by a fixed title suffix.
                helper.setText(R.id.tv_acti_mc_star, item.getLecturerLevel() + "星魔法音乐师");

                helper.setText(R.id.tv_acti_mc_class_number, zhanghao);
                // Progress is "done/total" text. Only the part before the slash reaches the bar,
                // unscaled: "3/10" sets 3. It must parse as an int. For "0/10" the bar is set
                // to 0.
                if (item.getProgress() != null) {
                    helper.setText(R.id.tv_acti_mc_schedule, item.getProgress());
                    String prs = item.getProgress();
                    String pro[] = prs.split("/");
                    if (!pro[0].trim().equals("0")) {
                        helper.setProgress(R.id.pb_acti_mc, Integer.parseInt(pro[0]));
                    } else {
                        helper.setProgress(R.id.pb_acti_mc, 0);
                    }
                }
                // setGone(id, true) hides a view. The open button hides itself and shows the
                // details and the close button. The state lives on the reused views, not in the
                // bean, so each bind first restores the closed state.
                helper.setGone(R.id.lin_acti_mc_open_data, true);
                helper.setGone(R.id.iv_acti_mc_close, false);
                helper.setGone(R.id.iv_acti_mc_open_or_close, true);
                // Each listener captures this bind's helper, so a click changes only the views of
                // the row it was bound for.
                helper.setOnClickListener(R.id.iv_acti_mc_open_or_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.setGone(R.id.lin_acti_mc_open_data, false);
                        helper.setGone(R.id.iv_acti_mc_close, true);
                        helper.setGone(R.id.iv_acti_mc_open_or_close, false);
                    }
                });
                helper.setOnClickListener(R.id.iv_acti_mc_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.setGone(R.id.lin_acti_mc_open_data, true);
                        helper.setGone(R.id.iv_acti_mc_close, false);
                        helper.setGone(R.id.iv_acti_mc_open_or_close, true);
                    }
                });
                helper.setOnClickListener(R.id.tv_acti_mc_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Latitude and longitude are parsed only when the address is tapped, and
                        // both must be numeric text or parseDouble throws. The shown address is
                        // passed along as the map label.
                        LocationIntentMap.getInstance().init(context,Double.parseDouble(item.getLatitude()),Double.parseDouble(item.getLongitude()),address).intentMap();
                    }
                });

                break;
            case 2:


                // The compact row has no progress, teacher or lesson list; it shows title, class
                // code and address, and then a status label.
                helper.setText(R.id.tv_imccl_title, piLiName);
                helper.setText(R.id.tv_imccl_class_name, zhanghao);
                helper.setText(R.id.tv_imccl_address, address);
                if (status == 0) {
                    helper.setText(R.id.tv_imccl_status, "进行中");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_8167F4));
                } else if (status == 1) {
                    // The compact row uses a shorter paused label than the full card, with the
                    // same color.
                    helper.setText(R.id.tv_imccl_status, "暂停");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_8b572A));
                } else if (status == 2) {
                    helper.setText(R.id.tv_imccl_status, "已结束");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_d6d2d7));
                } else if (status == 3) {
                    helper.setText(R.id.tv_imccl_status, "未开始");
                    helper.setTextColor(R.id.tv_imccl_status, ContextCompat.getColor(context, R.color.color_7A7A83));
                }
                // Same map action as the full card, bound to the compact row's address view.
                helper.setOnClickListener(R.id.tv_imccl_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationIntentMap.getInstance().init(context,Double.parseDouble(item.getLatitude()),Double.parseDouble(item.getLongitude()), address).intentMap();

                    }
                });
                break;
        }


    }

    /**
     * Sets up the card's horizontal lesson list. The layout manager and adapter are replaced on
     * every bind, but the divider is added only once per RecyclerView: addItemDecoration
     * accumulates, so without the tag check a reused view would gain one more divider on each
     * bind.
     */
    private void initRecyc(BaseViewHolder helper, final StudentClassBean item) {

        RecyclerView recyc = helper.getView(R.id.recyc_acti_mc_course);
        recyc.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // Turning off nested scrolling keeps the inner horizontal list from taking part in the
        // parent's nested scroll.
        recyc.setNestedScrollingEnabled(false);
        if (recyc.getTag(R.id.recyc_acti_mc_course) == null) {
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL);
            recyc.addItemDecoration(recycleViewDivider);
            // The tag is keyed by the view's own id and holds the divider, marking this
            // RecyclerView as already decorated.
            recyc.setTag(R.id.recyc_acti_mc_course, recycleViewDivider);
        }
        // A fresh adapter over this bean's lesson list, so a recycled card never shows the
        // previous bean's lessons.
        MyCourseDetailClassChaperAdapter adapter = new MyCourseDetailClassChaperAdapter(item.getLessonList(), context);
        recyc.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, TeacherCourseDetailActivity.class);
                // Putting the bean into the Intent requires StudentClassBean to be Serializable or
                // Parcelable. position is the index of the tapped lesson in the inner list, not
                // the row's position in the outer list.
                intent.putExtra("StudentClassBean", item);
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
    }


}
