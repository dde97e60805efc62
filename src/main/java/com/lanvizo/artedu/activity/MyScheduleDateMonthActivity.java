/*
 * Shows a month calendar with counts of completed, to-do and third-category schedule items for the
 * visible month. On create, and on every month change of the calendar, `initGetMonth` turns the
 * year and month into a date range. It then picks a request by the cached user type: the plain
 * user type goes to `userSelectArrange`, teacher or organization to `insAndTeaSelectArrange`, each
 * filling the three counter TextViews on success. The arrows only scroll the calendar and rely on
 * the month-change listener for the refresh. "This week" closes the screen with
 * `HomeActivity.REFRESH_FOR_FRAGMENT` as the result code.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.InstitutionSelectArrangeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserScheduleBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.haibin.calendarview.CalendarView;

import java.util.TreeMap;

import tools.Lite;

public class MyScheduleDateMonthActivity extends YsbBaseActivity implements View.OnClickListener {



    TitleCommonLayout top_title;//标题栏
    private TextView mTvActiMyScheduleThisweek;//当前周
    private ImageView mIvActiMyScheduleTopmonth;//向上的箭头
    private TextView mTvActiMyScheduleDate;//日期
    private ImageView mIvActiMyScheduleNextmonth;//向下的箭头
    private CalendarView mCalendarView;//日历控件
    private TextView mTvActiMyScheduleCompleted;//完成
    private TextView mTvActiMyScheduleUpcomming;//待办
    private TextView mTvActiMyScheduleLeaved;//请假

    private TextView holidayapply_tv;//申请请假
    int page = 1;
    /**
     * Read once when the activity object is constructed, before `onCreate`; it alone picks the
     * endpoint. `initGetMonth` calls `equals` on it, so it must not be null.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
    private InstitutionSelectArrangeBean resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule_date_month);
        // Kept so the "this week" button can hand the launching intent back as result data.
        intent = getIntent();
        initView();

        // Read again from the same cache key, but this copy only controls the leave-application
        // button, shown when the value equals "3".
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        if ("3".equals(userType)) {
            holidayapply_tv.setVisibility(View.VISIBLE);
        } else {
            holidayapply_tv.setVisibility(View.GONE);
        }
        // Loads counts for the current month on entry; later months are loaded by the month-change
        // listener.
        initGetMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());//一进来获取当前月时间范围
    }

    private void initView() {

        top_title = (TitleCommonLayout) findViewById(R.id.top_title);
        top_title.setCenterText(true, "全部日程");

        mTvActiMyScheduleThisweek = (TextView) findViewById(R.id.tv_acti_my_schedule_thisweek);
        mTvActiMyScheduleThisweek.setOnClickListener(this);
        mIvActiMyScheduleTopmonth = (ImageView) findViewById(R.id.iv_acti_my_schedule_topmonth);
        mIvActiMyScheduleTopmonth.setOnClickListener(this);
        mTvActiMyScheduleDate = (TextView) findViewById(R.id.tv_acti_my_schedule_date);
        mIvActiMyScheduleNextmonth = (ImageView) findViewById(R.id.iv_acti_my_schedule_nextmonth);
        mIvActiMyScheduleNextmonth.setOnClickListener(this);
        mCalendarView = (CalendarView)findViewById(R.id.calendarView_acti_sch_datemonth);
        mTvActiMyScheduleCompleted = (TextView) findViewById(R.id.tv_acti_my_schedule_completed);
        mTvActiMyScheduleUpcomming = (TextView) findViewById(R.id.tv_acti_my_schedule_upcomming);
        mTvActiMyScheduleLeaved = (TextView) findViewById(R.id.tv_acti_my_schedule_leaved);

        // Header shows year + "年" + month + "月", using the calendar's current month value.
        mTvActiMyScheduleDate.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        holidayapply_tv=(TextView)findViewById(R.id.holidayapply_tv);
        holidayapply_tv.setOnClickListener(this);

        // Keeps the header text and the counters in step with whichever month the calendar lands
        // on, whether reached by swipe or by the arrow buttons.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mTvActiMyScheduleDate.setText(year + "年" + month + "月");
                initGetMonth(year,month);
            }
        });
    }
/**
 * Set by `insAndTeaSelectArrange`; if the user type matches neither branch there, it keeps its
 * previous value (null before any assignment).
 */
String url;
private Intent intent;
    private String userType;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_acti_my_schedule_nextmonth://向下的箭头
                mCalendarView.scrollToNext();
                break;
            case R.id.iv_acti_my_schedule_topmonth://向上的箭头
                mCalendarView.scrollToPre();
                break;
            case R.id.tv_acti_my_schedule_thisweek:
                // Returns the intent that started this screen, with `REFRESH_FOR_FRAGMENT` as the
                // result code, before closing.
                setResult(HomeActivity.REFRESH_FOR_FRAGMENT,intent);
                finish();
                break;
            case R.id.holidayapply_tv://申请请假
                startActivity(new Intent(this, HolidayApply.class));
                break;
        }

    }
    /**
     * For message what 0, fills the counters from the `resultData` field; here the third counter
     * is labelled "招生中" rather than the leave label the request callbacks use.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                mTvActiMyScheduleCompleted.setText("已完成: " + resultData.getOverNum());
                mTvActiMyScheduleUpcomming.setText("待办:" + resultData.getToDoNum());
                mTvActiMyScheduleLeaved.setText("招生中: " + resultData.getOther());
            }
        }
    };
    //用户查询日程查询日历 月
    public void userSelectArrange(String fromDate, String toDate, int type) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("fromDate", fromDate.substring(0,10));
        params.put("toDate",toDate.substring(0,10));
        params.put("type", type);

        OkHttpUtil.getInstance().init(this)
                .paramsObject(params)
                .url(APIConfig.getJavaHostUrl(APIConfig.CLAZZ_ARRANGE_SELECT))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils resultData = ParseUtils.ParseString(data);
                        if (resultData.isSuccess()) {
                            // The user response carries `over`, `plan` and `haveLeaved` counts,
                            // mapped in order to the completed, to-do and leave labels.
                            UserScheduleBean userScheduleBean = JSON.parseObject(resultData.getData(),UserScheduleBean.class);
                            mTvActiMyScheduleCompleted.setText("已完成: " + userScheduleBean.getOver());
                            mTvActiMyScheduleUpcomming.setText("待办:" + userScheduleBean.getPlan());
                            mTvActiMyScheduleLeaved.setText("已请假: " + userScheduleBean.getHaveLeaved());
                        }else {
                            Toast.makeText(MyScheduleDateMonthActivity.this,""+ resultData.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
    //查询老师、机构日程
    public void insAndTeaSelectArrange(String fromDate, String toDate, int type ) {
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            url = APIConfig.TEACHER_SELECTARRANGE;

        }else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            url = APIConfig.INSTITUTION_SELECTARRANGE;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("fromDate", fromDate.substring(0,10));
        params.put("toDate", toDate.substring(0,10));
        params.put("type", type);

        OkHttpUtil.getInstance().init(this)
                .paramsObject(params)
                .url(APIConfig.getJavaHostUrl(url))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils resultData = ParseUtils.ParseString(data);
                        if (resultData.isSuccess()) {
                            InstitutionAndTeacherScheduleBean scheduleBean = JSON.parseObject(resultData.getData(),InstitutionAndTeacherScheduleBean.class);
                            mTvActiMyScheduleCompleted.setText("已完成: " + scheduleBean.getOverNum());
                            mTvActiMyScheduleUpcomming.setText("待办:" + scheduleBean.getToDoNum());
                            mTvActiMyScheduleLeaved.setText("已请假: " + scheduleBean.getOther());
                        }else {
                            Toast.makeText(MyScheduleDateMonthActivity.this,""+ resultData.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }



    /**
     * `TimeUtils.getCurrentMonthFirstDay` returns the month's start and end joined by "=", so
     * `da[0]` is the range start and `da[1]` the end. A type matching none of the three cached
     * user types sends no request.
     */
    private void initGetMonth(int year, int month) {
        String day = TimeUtils.getCurrentMonthFirstDay(year,month);

        String[] da = day.split("=");
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_USER)) {
            //用户
            userSelectArrange(da[0], da[1], 2);
        }else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER) ||ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            insAndTeaSelectArrange(da[0], da[1], 2);
        }

    }

}
