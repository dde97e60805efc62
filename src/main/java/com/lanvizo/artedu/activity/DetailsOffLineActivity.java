/*
 * Shows an offline course or activity on top of the column page. initView sets its own layout,
 * reuses the inherited findViews for the shared views, then reads offLineType and wires four extra
 * lists. updateView lets the parent store detailsBean and fill the shared parts, then adds the
 * type's info line and refreshes the lists. The inherited buy path ends in postOrderData, which
 * here opens a choice dialog; the dialog's confirm copies the choices into orderBean and calls the
 * online page's postOrderData.
 */
package com.lanvizo.artedu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.GoodsBtmListviewAdapter;
import com.lanvizo.artedu.adapter.GoodsSeeOrtherAdapter;
import com.lanvizo.artedu.adapter.RecycleInstitutionAdapter;
import com.lanvizo.artedu.adapter.RecycleTeacherAdapter;
import com.lanvizo.artedu.bean.GoodsDetailsBean;
import com.lanvizo.artedu.utils.CustomGridView;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.view.ChooseActiveTimeDialog;
import com.lanvizo.artedu.view.ChooseClassTimeDialog;
import com.lanvizo.artedu.view.NoScrollListView;

import compat.StringCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述（线下课程/活动详情）
 * <p>
 * offLineType "2" is a course, "3" an activity. Besides the column page's parts it shows the
 * lesson count or the activity dates, related goods, teachers and venues. Buying first asks for
 * venue, teacher and period (course) or city, session and venue (activity) and then goes on to
 * the online page's order step with those choices.
 */
public class DetailsOffLineActivity extends DetailsColumnActivity {

    /**
     * Read once in initView and tested with "3".equals, so "3" takes the activity path and any
     * other value, a missing extra included, takes the course path.
     */
    private String offLineType;
    private TextView mInfo;
    private GoodsSeeOrtherAdapter seeOrtherAdapter; //看了又看
    private GoodsBtmListviewAdapter recommendAdapter; //同类课程
    private RecycleTeacherAdapter teacherAdapter; //推荐老师
    private RecycleInstitutionAdapter institutionAdapter; //场馆推荐

    @Override
    protected void initView() {
        // Must come before findViews, which looks its ids up in whatever layout is set, so this
        // layout has to carry every id findViews asks for.
        setContentView(R.layout.activity_details_off_line);
        findViews();
        offLineType = getIntent().getStringExtra("offLineType");
        mInfo = findViewById(R.id.detail_info);

        CustomGridView seeGrid = findViewById(R.id.detail_see_grid);
        seeOrtherAdapter = new GoodsSeeOrtherAdapter(this);
        seeGrid.setAdapter(seeOrtherAdapter);
        NoScrollListView recommendList = findViewById(R.id.detail_recommend_list);
        recommendAdapter = new GoodsBtmListviewAdapter(this);
        recommendList.setAdapter(recommendAdapter);

        RecyclerView teacherRecy = findViewById(R.id.detail_teacher_recy);
        teacherRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        teacherAdapter = new RecycleTeacherAdapter(this);
        teacherRecy.setAdapter(teacherAdapter);
        RecyclerView institutionRecy = findViewById(R.id.detail_institution_recy);
        institutionRecy.setLayoutManager(new LinearLayoutManager(this));
        // The venue list takes no part in nested scrolling, which leaves the scrolling to the page
        // around it.
        institutionRecy.setNestedScrollingEnabled(false);
        institutionAdapter = new RecycleInstitutionAdapter(this);
        institutionRecy.setAdapter(institutionAdapter);
    }

    @Override
    public void updateView(GoodsDetailsBean bean) {
        // Runs first because the parent stores detailsBean, which postOrderData and both dialogs
        // read later.
        super.updateView(bean);
        if ("3".equals(offLineType)) {
            // Activity: the start and end stamps as dates with times, joined by "~", then the
            // sign-up count.
            mInfo.setText(StringCompat.stampToDateYMDhhmm(bean.getActivityStartTime()) + "~"
                    + StringCompat.stampToDateYMDhhmm(bean.getActivityEndTime()) + "  已报名" + bean.getRealCount() + "人");
        } else {
            // Course: a resourceNum of 12 shows as "12课时".
            mInfo.setText(bean.getResourceNum() + "课时");
        }
        seeOrtherAdapter.refresh(bean.getItemRecordList());
        recommendAdapter.refresh(bean.getItemRecommendList());
        recommendAdapter.notifyDataSetChanged();
        teacherAdapter.refresh(bean.getTeaRecommendList());
        institutionAdapter.refresh(bean.getInsRecommendList());
    }

    /**
     * Called by the buy button once the user is logged in: the choice comes first, the order
     * step follows from the dialog's order button.
     */
    @Override
    protected void postOrderData() {
        // Only updateView sets detailsBean, so a buy press before the details load does nothing.
        if (detailsBean == null)
            return;
        // Name and subject are filled before either dialog opens, so both order paths carry them.
        orderBean.setItemName(detailsBean.getName());
        orderBean.setSubject(detailsBean.getSubject() + "");
        if ("3".equals(offLineType)) {
            chooseActiveTime();
        } else {
            chooseClassTime();
        }
    }

    /**
     * 线下课：场地 → 老师 → 日期和时间段，或直接进班
     */
    private void chooseClassTime() {
        // A new dialog is built on every buy press, so no choice carries over from an earlier
        // press.
        final ChooseClassTimeDialog dialog = new ChooseClassTimeDialog(this);
        // The goods id and the located adCode go in through setdata, and the city name is set,
        // before getClassAdress runs.
        dialog.setdata(detailsBean.getId(), GetLocaTionUtils.getInstance(this).adCode);
        dialog.citityName = GetLocaTionUtils.getInstance(this).city;
        dialog.getClassAdress();
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        dialog.close_lin.setOnClickListener(close);
        dialog.seeagain_tv.setOnClickListener(close);
        dialog.to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows what is still missing; tag 1 means venue, teacher and period are chosen.
                dialog.checkClassSlecTime();
                // The tag is unboxed as an int right after the check; any value but 1 leaves the
                // dialog open for more choices.
                if ((int) dialog.to_order.getTag() == 1)
                    orderClass(dialog);
            }
        });
        // The dialog's own callback orders at once, without the to_order check.
        dialog.setOnInertToOrderListener(new ChooseClassTimeDialog.InsertToOrder() {
            @Override
            public void goOrder() {
                orderClass(dialog);
            }
        });
    }

    /**
     * Dismisses first, then copies the dialog's choices. lessonPeriod fills both the period and
     * the class time, and the lesson count comes from the loaded details.
     */
    private void orderClass(ChooseClassTimeDialog dialog) {
        dialog.dismiss();
        orderBean.setTeacher_id(dialog.teacherId + "");
        orderBean.setTeacher_name(dialog.teacherName);
        orderBean.setClazzCode(dialog.classCode);
        orderBean.setUserInstitutionId(dialog.institutionId);
        orderBean.setInstitution_name(dialog.institutionName);
        orderBean.setAddressId(dialog.addressId + "");
        orderBean.setCityCode(dialog.cititycode);
        orderBean.setCityName(dialog.citityName);
        orderBean.setFirstTime(dialog.intentfirstTime);
        orderBean.setWhatDay(dialog.whatDay + "");
        orderBean.setLessonPeriod(dialog.lessonPeriod);
        orderBean.setClass_time(dialog.lessonPeriod);
        orderBean.setClass_count(detailsBean.getResourceNum() + "");
        // The super call reaches the online page's order step; this class's own postOrderData
        // would reopen the choice dialog instead.
        super.postOrderData();
    }

    /**
     * 线下活动：城市、场次和地点。Dates run from the activity's start to its end day.
     */
    private void chooseActiveTime() {
        // Calendar.MONTH counts from zero, so a March start gives 2 and is passed on as 3.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(detailsBean.getActivityStartTime());
        // The last day goes in as a yyyy-MM-dd string, formatted in the device's default time
        // zone.
        String endDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(detailsBean.getActivityEndTime()));
        final ChooseActiveTimeDialog dialog = new ChooseActiveTimeDialog(this, start.get(Calendar.YEAR),
                start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH), endDay, detailsBean.getActivityStartTime());
        // The sessions are fetched with goodsID from the intent, not with the loaded bean's id.
        dialog.itemId = goodsID;
        dialog.getActiveTimeDate(goodsID);
        // activityStatus 1/3 开始报名, 2 即将开始, 4/5 已开始或已结束
        int status = detailsBean.getActivityStatus();
        // Maps activityStatus to the dialog's buy state: 1 or 3 gives 2, 2 gives 1, and every
        // other value, 4 and 5 included, gives 3. Only state 2 lets the order button go on.
        final int buyState = status == 1 || status == 3 ? 2 : status == 2 ? 1 : 3;
        dialog.setBuyStata(buyState);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        dialog.close_dialog.setOnClickListener(close);
        dialog.seeagain_tv.setOnClickListener(close);
        dialog.to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyState != 2)
                    return;
                // Tag 1 once a session, a venue and a city are chosen.
                dialog.checkActiveSlecTime();
                if ((int) dialog.to_order.getTag() == 1)
                    orderActive(dialog);
            }
        });
    }

    /**
     * Dismisses, then copies city, venue, session and times. selectCity fills both city fields,
     * and the two times become strings through + "".
     */
    private void orderActive(ChooseActiveTimeDialog dialog) {
        dialog.dismiss();
        orderBean.setCityCode(dialog.cityCode);
        orderBean.setCityName(dialog.selectCity);
        orderBean.setActivity_city(dialog.selectCity);
        orderBean.setAddressId(dialog.addressId + "");
        orderBean.setActivity_address(dialog.addressName);
        orderBean.setUserInstitutionId(dialog.institutionId);
        orderBean.setInstitution_name(dialog.institutionName);
        orderBean.setSessionId(dialog.sestionid);
        orderBean.setFirstTime(dialog.mFirstTime + "");
        orderBean.setEndTime(dialog.mEndTime + "");
        orderBean.setWhatDay(dialog.whatDay + "");
        orderBean.setLimitNum(dialog.limitNum);
        orderBean.setClass_time(dialog.selectTime);
        super.postOrderData();
    }
}
