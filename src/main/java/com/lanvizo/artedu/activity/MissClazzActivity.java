/*
 * Lets a student choose a make-up class for a missed lesson and submit it to the server. The
 * missed lesson (clazzData) and the recommended classes (dataList) arrive as intent extras, and
 * the classes fill the list. Checking a class lets the insert button submit that class's own first
 * time and period. With no class checked, the select-time button instead queries the teacher's
 * free periods for a date and opens a bottom dialog with year, month, day and period wheels. Both
 * routes end in setCurrentTime when the lesson status is "3" or updateTime when it is "4", which
 * set a refresh result and finish on success.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.MissClazzAdapter;
import com.lanvizo.artedu.bean.MakeUpLessonsBean;
import com.lanvizo.artedu.bean.MissClazzBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TimeSliceBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.selectview.LoopView;
import com.lanvizo.artedu.view.selectview.OnItemSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import tools.Lite;

/**
 * Wheel positions (custom*Postion) and today's date (customYear/Month/Day) are shared between the
 * button handler, the dialog listeners and the submit step, so a change to one of these must keep
 * the others in step.
 */
public class MissClazzActivity extends YsbBaseActivity implements View.OnClickListener {

    private TitleCommonLayout mtitle;

    private LinearLayout mTopLayout;
    private TextView mDeleteView;

    /**
     * Replaced in initView by the list from the "dataList" intent extra.
     */
    private ArrayList<MissClazzBean> dataList = new ArrayList<>();
    private MissClazzAdapter adapter;
    private ListView mListContent;
    private TextView mInsertClass;
    private TextView mSelectTime;


    /**
     * Class checked in the list, or null when none is checked; set only by the adapter's check
     * callback.
     */
    private MissClazzBean checkClassData;
    /**
     * The missed lesson being rescheduled, read from the "missClazzData" extra; every request
     * takes its ids and names from here.
     */
    private MakeUpLessonsBean clazzData;

    private SmartRefreshLayout mRefresh;

    /**
     * Built once on the first successful slot query and then reused for every later query.
     */
    private CustomBottomDialog mMakeUpLessonsTiem;
    private LoopView mLoopYear;
    private LoopView mLoopMonth;
    private LoopView mLoopDay;
    private TextView canleTv;
    private TextView okTv;
    private LoopView mLoopHous;

    /**
     * Day labels "1".."n"; a day's label is always its index plus one, so day31.get(pos) yields
     * the day for a position in any of these lists.
     */
    private List<String> day28;
    private List<String> day30;
    private List<String> day31;
    private List<String> month;
    private List<String> years;
    /**
     * Indexes into years, month and day31, starting at today's date and moved by the wheel
     * listeners.
     */
    private int customYearPostion;
    private int customMonthPostion;
    private int customDayPostion;
    /**
     * Today's date, set once in initView; month is 1-based here.
     */
    private int customYear;
    private int customMonth;
    private int customDay;
    /**
     * Index into timeList; it can outlast a shorter list after a new query, so the OK handler
     * clamps it.
     */
    private int customHousPostion;
    /**
     * Periods marked selectable in the last query result; cleared and refilled on each successful
     * query and used as the period wheel's items.
     */
    private ArrayList<String> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miss_clazz);

        initView();

        // Must run after initView, which sets customYear, customMonth and customDay; initTime
        // reads them to place the wheels on today.
        initTime();

        initData();

        initListener();
    }

    /**
     * 获取控件
     */
    private void initView() {

        // Both extras are cast without checks; the adapter and every submit path rely on them
        // being present.
        dataList = (ArrayList<MissClazzBean>) getIntent().getSerializableExtra("dataList");
        clazzData = (MakeUpLessonsBean) getIntent().getSerializableExtra("missClazzData");
        mtitle = findViewById(R.id.miss_clazz_title);
        mtitle.setCenterText(true, "推荐补课班级");

        mTopLayout = findViewById(R.id.top_toast_layout);
        mDeleteView = findViewById(R.id.top_delete_view);
        mListContent = findViewById(R.id.miss_clazz_lv_content);
        mInsertClass = findViewById(R.id.miss_clazz_insertLesson);
        mSelectTime = findViewById(R.id.miss_clazz_select_time);
        mRefresh = findViewById(R.id.missclass_refresh_layout);
        // Pull-to-refresh and load-more are both switched off, so the list only ever shows the
        // passed-in classes.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(false);

        adapter = new MissClazzAdapter(this, dataList);
        mListContent.setAdapter(adapter);

        //判断是否设置缓存显示
        String tagFlag = Lite.tableCache.readString(LiteCacheUserApi.MissClazz_TOP_FLAG);
        // The banner stays visible until the user closes it, which stores "0" under this key so it
        // stays hidden on later visits.
        if (TextUtils.isEmpty(tagFlag)) {
            mTopLayout.setVisibility(View.VISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        customYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1 to match the month labels.
        customMonth = calendar.get(Calendar.MONTH) + 1;
        customDay = calendar.get(Calendar.DATE);
    }

    /**
     * 加载数据
     */
    private void initData() {

        // Passes the same list the adapter was built with.
        adapter.updateAdapter(dataList);
    }

    /**
     * 设置监听
     */
    private void initListener() {

        mInsertClass.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);

        // Checking a class and picking a date are kept apart: with a class checked only insert is
        // enabled, and with none only select time is.
        adapter.setOncheckListener(new MissClazzAdapter.OnCheckclickListener() {
            @Override
            public void checkLayout(MissClazzBean classData) {

                checkClassData = classData;

                if (classData != null) {
                    mInsertClass.setBackgroundResource(R.mipmap.login_bt_bg);
                    mInsertClass.setEnabled(true);
                    mSelectTime.setEnabled(false);
                    mSelectTime.setTextColor(Color.parseColor("#C2C4CA"));
                } else {
                    mInsertClass.setEnabled(false);
                    mSelectTime.setEnabled(true);
                    mSelectTime.setTextColor(Color.parseColor("#292629"));
                    mInsertClass.setBackgroundResource(R.mipmap.setting_login_out);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.miss_clazz_insertLesson:

                // Insert does nothing until a class has been checked.
                if (checkClassData == null) {
                    return;
                }

                // Status "3" goes to the set endpoint and "4" to the update endpoint; any other
                // status does nothing.
                if (clazzData.getStudentLessonStatus().equals("3")) {
                    setCurrentTime(checkClassData.getFirstTime(), checkClassData.getLessonPeriod());

                } else if (clazzData.getStudentLessonStatus().equals("4")) {

                    updateTime(checkClassData.getFirstTime(), checkClassData.getLessonPeriod());
                }

                break;

            case R.id.top_delete_view:

                // Any non-empty value keeps the banner hidden, since initView tests only for
                // empty.
                Lite.tableCache.saveString(LiteCacheUserApi.MissClazz_TOP_FLAG, "0");
                mTopLayout.setVisibility(View.GONE);
                break;


            case R.id.miss_clazz_select_time:

                // Builds an unpadded date such as "Y-3-5" from the current wheel positions;
                // dataOne still parses it, because SimpleDateFormat accepts one-digit numbers for
                // MM and dd when the fields are separated.
                String selTime = years.get(customYearPostion) + "-" + Integer.parseInt(month.get(customMonthPostion)) + "-" + Integer.parseInt(day31.get(customDayPostion));

                initTimeData(clazzData, selTime);

                break;

            default:
                break;
        }
    }

    /**
     * 查询老师时间段
     */
    private void initTimeData(MakeUpLessonsBean clazzData, String time) {

        // The window runs from local midnight of the chosen day for 86400 seconds, i.e. one full
        // day in seconds.
        String startTime = dataOne(time);
        int endTime = Integer.parseInt(startTime) + 24 * 60 * 60;

        // TreeMap sends the parameters sorted by key name.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("addressId", clazzData.getAddressId());
        params.put("itemId", clazzData.getItemId());
        params.put("teacherId", clazzData.getUserTeacherId());
        params.put("startTime", startTime);
        params.put("endTime", endTime + "");

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.TEACHER_AUERYAVAILABLE_TIME))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils utils = ParseUtils.ParseString(result);

                        if (utils.isSuccess()) {

                            // Clears stale periods only after a successful response; a failed or
                            // unsuccessful reply leaves the previous list in place.
                            timeList.clear();

                            ArrayList<TimeSliceBean> beans = JSON.parseObject(utils.getData(), new TypeReference<ArrayList<TimeSliceBean>>() {
                            });

                            // Only the first element's periods are read, and a period is kept only
                            // when its selectable flag is exactly "1".
                            for (int i = 0; i < beans.get(0).getLessonPeriodInfos().size(); i++) {
                                if (beans.get(0).getLessonPeriodInfos().get(i).getSelectable().equals("1")) {
                                    timeList.add(beans.get(0).getLessonPeriodInfos().get(i).getLessonPeriod());
                                }
                            }

                            //设置时间
                            initTimeDialog();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }


    /**
     * dialog  time
     */
    private void initTime() {
        //31天
        day31 = new ArrayList<>();
        // q always equals i - 1, so dayInt31 ends up as customDay - 1; the 5th gives index 4.
        int q = 0;
        int dayInt31 = 0;
        for (int i = 1; i <= 31; i++) {
            //判断当前时间
            if (customDay == i) {
                dayInt31 = q;
            }
            day31.add(i + "");
            q++;
        }

        //28天
        day28 = new ArrayList<>();
        for (int i = 1; i <= 28; i++) {
            day28.add(i + "");
        }

        //30天
        day30 = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            day30.add(i + "");
        }

        //月
        month = new ArrayList<>();
        // Same scheme: month 3 gives index 2.
        int k = 0;
        int monthInt = 0;
        for (int i = 1; i <= 12; i++) {
            if (customMonth == i) {
                monthInt = k;
            }
            month.add(i + "");
            k++;
        }

        //年
        years = new ArrayList<>();
        int k1 = 0;
        int yearInt = 0;
        // Years run from 1990 to one year past the current year, so the current year sits at index
        // customYear - 1990 and is always found.
        for (int i = 1990; i <= customYear + 1; i++) {
            if (customYear == i) {
                yearInt = k1;
            }
            years.add(i + "");
            k1++;
        }

        customDayPostion = dayInt31;
        customMonthPostion = monthInt;
        customYearPostion = yearInt;
    }

    /**
     * 选择时间转换为时间戳
     */
    public String dataOne(String time) {
        // Parses in the device's default time zone, so the result is local midnight of the given
        // day.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String times = null;
        try {
            Date date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            // For a 13-digit millisecond value the first ten digits are whole seconds, e.g.
            // 1700000000123 becomes "1700000000". A parse failure leaves times null.
            times = stf.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 设置时间dialog
     */
    private void initTimeDialog() {

        // Wheels, items and start positions are set up only once; later calls only swap the period
        // items, re-register listeners and show the dialog if it is hidden.
        if (mMakeUpLessonsTiem == null) {
            //获取屏幕宽度
            int width = getWindowManager().getDefaultDisplay().getWidth();

            View timeView = LayoutInflater.from(this).inflate(R.layout.dialo_select_three, null);
            mMakeUpLessonsTiem = new CustomBottomDialog(this, R.style.share_dialog, width, timeView);
            mMakeUpLessonsTiem.setCanceledOnTouchOutside(true);
            mMakeUpLessonsTiem.getWindow().setGravity(Gravity.BOTTOM);

            canleTv = timeView.findViewById(R.id.dialog_select_cancle);
            okTv = timeView.findViewById(R.id.dialog_select_ok);

            mLoopYear = timeView.findViewById(R.id.city_loop_1);
            mLoopMonth = timeView.findViewById(R.id.city_loop_2);
            mLoopDay = timeView.findViewById(R.id.city_loop_3);
            mLoopHous = timeView.findViewById(R.id.city_loop_4);
            mLoopHous.setVisibility(View.VISIBLE);

            mLoopYear.setItems(years);
            mLoopMonth.setItems(month);
            // The first day list is cut to the length of the starting month, e.g. 30 entries when
            // it opens in April.
            mLoopDay.setItems(day31.subList(0, daysOfSelectedMonth()));

            mLoopYear.setLoop(false);
            mLoopMonth.setLoop(false);
            mLoopDay.setLoop(false);
            mLoopHous.setLoop(false);

            mLoopYear.setTextSize(16f);
            mLoopMonth.setTextSize(16f);
            mLoopDay.setTextSize(16f);
            mLoopHous.setMaxTextSize(14f);

            mLoopYear.setInitPosition(customYearPostion);
            mLoopMonth.setInitPosition(customMonthPostion);
            mLoopDay.setInitPosition(customDayPostion);

        }

        // Runs on every call, so each new query result replaces the period choices.
        mLoopHous.setItems(timeList);

        // Each wheel change re-queries the teacher's periods for the new date; that reply calls
        // back into this method, which rebinds these listeners and resets the period items.
        mLoopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                customYearPostion = index;
                // Keeps the day inside the month after the year changes: day 29 of February (index
                // 28) in a non-leap year becomes index 27, the 28th.
                customDayPostion = Math.min(customDayPostion, daysOfSelectedMonth() - 1);

                String monthSel = month.get(customMonthPostion);
                // The day list follows the month and, for February, the year.
                switch (monthSel) {
                    case "2":
                        mLoopDay.setItems(day31.subList(0, daysOfSelectedMonth()));
                        break;

                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoopDay.setItems(day30);
                        break;

                    default:
                        mLoopDay.setItems(day31);
                        break;
                }

                // Pads month and day to two digits, e.g. "Y-03-05", before querying.
                String selectYear = years.get(customYearPostion);
                int intSelectMonth = Integer.parseInt(month.get(customMonthPostion));
                int intSelectDay = Integer.parseInt(day31.get(customDayPostion));

                String realyDay;
                String realyMonth;

                if (intSelectDay < 10) {
                    realyDay = "0" + intSelectDay;
                } else {
                    realyDay = intSelectDay + "";
                }
                if (intSelectMonth < 10) {
                    realyMonth = "0" + intSelectMonth;
                } else {
                    realyMonth = intSelectMonth + "";
                }

                String selTime = selectYear + "-" + realyMonth + "-" + realyDay;

                initTimeData(clazzData, selTime);
            }
        });
        mLoopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                customMonthPostion = index;
                // Clamps the day before the month's list is swapped: index 30 (the 31st) moving to
                // April becomes 29, the 30th.
                customDayPostion = Math.min(customDayPostion, daysOfSelectedMonth() - 1);
                String monthSel = month.get(index);
                switch (monthSel) {

                    case "2":
                        mLoopDay.setItems(day31.subList(0, daysOfSelectedMonth()));
                        break;

                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoopDay.setItems(day30);
                        break;

                    default:
                        mLoopDay.setItems(day31);
                        break;
                }

                String selectYear = years.get(customYearPostion);
                int intSelectMonth = Integer.parseInt(month.get(customMonthPostion));
                int intSelectDay = Integer.parseInt(day31.get(customDayPostion));

                String realyDay;
                String realyMonth;

                if (intSelectDay < 10) {
                    realyDay = "0" + intSelectDay;
                } else {
                    realyDay = intSelectDay + "";
                }
                if (intSelectMonth < 10) {
                    realyMonth = "0" + intSelectMonth;
                } else {
                    realyMonth = intSelectMonth + "";
                }

                String selTime = selectYear + "-" + realyMonth + "-" + realyDay;

                initTimeData(clazzData, selTime);
            }
        });
        mLoopDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // No clamp is needed here, because the index comes from the day wheel's current
                // list.
                customDayPostion = index;

                String selectYear = years.get(customYearPostion);
                int intSelectMonth = Integer.parseInt(month.get(customMonthPostion));
                int intSelectDay = Integer.parseInt(day31.get(customDayPostion));

                String realyDay;
                String realyMonth;

                if (intSelectDay < 10) {
                    realyDay = "0" + intSelectDay;
                } else {
                    realyDay = intSelectDay + "";
                }
                if (intSelectMonth < 10) {
                    realyMonth = "0" + intSelectMonth;
                } else {
                    realyMonth = intSelectMonth + "";
                }

                String selTime = selectYear + "-" + realyMonth + "-" + realyDay;

                initTimeData(clazzData, selTime);
            }
        });

        // Only records the index; the period is read when OK is pressed.
        mLoopHous.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                customHousPostion = index;
            }
        });

        canleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMakeUpLessonsTiem.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the date from the shared positions, not from the wheels themselves.
                int yeayrsInt = Integer.parseInt(years.get(customYearPostion));
                int monthInt = Integer.parseInt(month.get(customMonthPostion));
                int dayInt = Integer.parseInt(day31.get(customDayPostion));

                // Stays null when the server returned no selectable slot; updateTime and
                // setCurrentTime both reject that case with a toast.
                String housTime = null;
                if (timeList.size() > 0) {
                    // A position left from a longer earlier list is clamped to the last entry:
                    // position 5 with three periods picks index 2.
                    housTime = timeList.get(Math.min(customHousPostion, timeList.size() - 1));
                }

                String realyDay;
                String realyMonth;

                if (dayInt < 10) {
                    realyDay = "0" + dayInt;
                } else {
                    realyDay = dayInt + "";
                }
                if (monthInt < 10) {
                    realyMonth = "0" + monthInt;
                } else {
                    realyMonth = monthInt + "";
                }


                // Today as an unpadded string; dataOne parses it to midnight like the chosen date.
                String curTime = customYear + "-" + customMonth + "-" + customDay;

                String selTime = yeayrsInt + "-" + realyMonth + "-" + realyDay;

                // Both values are midnight-based seconds, so they compare whole days only.
                long curTimeInt = Long.parseLong(dataOne(curTime));
                long selTimeInt = Long.parseLong(dataOne(selTime));

                // Today itself passes, because equal days compare equal; only earlier days are
                // rejected.
                if (curTimeInt <= selTimeInt) {
                    updateTiemInfo(yeayrsInt, realyMonth, realyDay, housTime);
                } else {
                    Toast.makeText(MissClazzActivity.this, "补课时间应晚于当前时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (!mMakeUpLessonsTiem.isShowing()) {
            mMakeUpLessonsTiem.show();
        }

    }

    /**
     * Length of the month now selected, taken from TimeUtils with the selected year so that
     * February can change length.
     */
    private int daysOfSelectedMonth() {
        return TimeUtils.daysInMonth(Integer.parseInt(years.get(customYearPostion)), Integer.parseInt(month.get(customMonthPostion)));
    }

    /**
     * 按所选日期和时间段提交补课
     */
    private void updateTiemInfo(int yeayrsInt, String realyMonth, String realyDay, String housTime) {

        // The chosen day becomes a midnight seconds string, which both submit methods send as
        // firstTime.
        String selTime = yeayrsInt + "-" + realyMonth + "-" + realyDay;

        String firstTime = dataOne(selTime);

        // Uses the same status split as the insert button.
        if (clazzData.getStudentLessonStatus().equals("3")) {
            setCurrentTime(firstTime, housTime);

        } else if (clazzData.getStudentLessonStatus().equals("4")) {

            updateTime(firstTime, housTime);
        }
    }

    /**
     * 修改补课时间
     */
    private void updateTime(String firstTime, String lessonPeriod) {

        // Stops before any request when no period is chosen, including the null from an empty
        // period list.
        if (TextUtils.isEmpty(lessonPeriod)) {
            Toast.makeText(this, "请选择补课时间段", Toast.LENGTH_SHORT).show();
            return;
        }

        final TreeMap<String, String> params = new TreeMap<>();
        //原班级
        params.put("clazzCode", clazzData.getClazzCode());
        // clazzCode is sent from the lesson itself, while oldClazzCode comes from its repeat-class
        // info, which is not null-checked here.
        params.put("oldClazzCode", clazzData.getRepeatClaInfo().getRepeatClazzCode());
        // The chosen list class is sent only when one is checked.
        if (checkClassData != null) {
            params.put("repeatClazzCode", checkClassData.getCode());
        }
        params.put("lessonArrangeCode", clazzData.getLessonArrangeCode());
        params.put("studentId", clazzData.getStudentId());
        params.put("studentName", clazzData.getStudentName());
        params.put("firstTime", firstTime);
        params.put("lessonPeriod", lessonPeriod);
        params.put("userTeacherId", clazzData.getUserTeacherId());
        params.put("userTeacherName", clazzData.getUserTeacherName());
        params.put("userInstitutionId", clazzData.getInstitutionId());
        params.put("userInstitutionName", clazzData.getInstitutionName());
        params.put("subject", clazzData.getSubject());
        params.put("addressId", clazzData.getAddressId());
        params.put("itemId", clazzData.getItemId());
        params.put("itemName", clazzData.getItemName());

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.UPDATE_TEACHER_CLASS_TIME))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils utils = ParseUtils.ParseString(result);

                        // On success the dialog is closed, the caller gets REFRESH_FOR_FRAGMENT
                        // with "refresh"="100", the activity finishes and the server message is
                        // shown; on failure the message is shown and the page stays open.
                        if (utils.isSuccess()) {

                            //取消dialog
                            if (mMakeUpLessonsTiem != null && mMakeUpLessonsTiem.isShowing()) {
                                mMakeUpLessonsTiem.dismiss();
                            }

                            //通知上一页面刷新
                            Intent intent = new Intent();
                            intent.putExtra("refresh", "100");
                            setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);

                            finish();

                            //提示成功信息
                            Toast.makeText(MissClazzActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            //提示错误信息
                            Toast.makeText(MissClazzActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network failures show the error and leave the dialog open.
                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(MissClazzActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 设置当前上课时间
     */
    private void setCurrentTime(String firstTime, String lessonPeriod) {

        // Same period check as updateTime, with the same toast.
        if (TextUtils.isEmpty(lessonPeriod)) {
            Toast.makeText(this, "请选择补课时间段", Toast.LENGTH_SHORT).show();
            return;
        }

        final TreeMap<String, String> params = new TreeMap<>();
        //原班级
        params.put("oldClazzCode", clazzData.getClazzCode());
        // The chosen list class is added only when one is checked.
        if (checkClassData != null) {
            params.put("repeatClazzCode", checkClassData.getCode());
        }
        params.put("lessonArrangeCode", clazzData.getLessonArrangeCode());
        params.put("studentId", clazzData.getStudentId());
        params.put("studentName", clazzData.getStudentName());
        params.put("firstTime", firstTime);
        params.put("lessonPeriod", lessonPeriod);
        params.put("userTeacherId", clazzData.getUserTeacherId());
        params.put("userTeacherName", clazzData.getUserTeacherName());
        params.put("userInstitutionId", clazzData.getInstitutionId());
        params.put("userInstitutionName", clazzData.getInstitutionName());
        params.put("subject", clazzData.getSubject());
        params.put("addressId", clazzData.getAddressId());
        params.put("itemName", clazzData.getItemName());
        params.put("itemId", clazzData.getItemId());

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.SET_TEACHER_CLASS_TIME))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils utils = ParseUtils.ParseString(result);

                        // Same success handling as updateTime, except the result is set before the
                        // dialog is dismissed.
                        if (utils.isSuccess()) {
                            //通知上一页面刷新
                            Intent intent = new Intent();
                            intent.putExtra("refresh", "100");
                            setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);

                            //取消dialog
                            if (mMakeUpLessonsTiem != null && mMakeUpLessonsTiem.isShowing()) {
                                mMakeUpLessonsTiem.dismiss();
                            }

                            finish();
                            //提示成功信息
                            Toast.makeText(MissClazzActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            //提示错误信息
                            Toast.makeText(MissClazzActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network failures show the error and leave the dialog open.
                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(MissClazzActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
