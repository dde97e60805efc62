/*
 * Shows a week-by-week class schedule for a student, teacher or institution account, with a
 * horizontal strip of week entries for the shown date's year above a list of classes. onCreate
 * must run initView, addDayList, initData and getListData in that order, because each step reads
 * state the one before it sets. The fields fromDate and endDate hold the selected week. A strip
 * tap, a pull-to-refresh, the "this week" button or a return from the month calendar sets them,
 * and the list is then reloaded. The cached user type chooses the endpoint, bean type, adapter and
 * detail screen. Responses refill lists in place, which the adapters already hold.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.activity.MyScheduleDateMonthActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.activity.institution.MechanismClsDetailActivity;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.adapter.ScheduleTopAdapter;
import com.lanvizo.artedu.adapter.consumer.UserScheduleCourseDataAdapter;
import com.lanvizo.artedu.adapter.institution.InsAndTeaScheduleCourseDataAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ScheduleTopBean;
import com.lanvizo.artedu.bean.consumer.UserScheduleBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tools.Lite;

/**
 * Two list and adapter pairs are declared. Only the pair that matches ursetype is attached to the
 * content list and filled by requests.
 */
public class UserScheduleActivity extends YsbBaseActivity implements View.OnClickListener {
    private TextView mTvActiMyScheduleThisweek;
    private TextView mTvActiMyScheduleDate;
    private ImageView mIvActiMyScheduleRili;
    private RecyclerView mRecycActiMyScheduleContent;
    private LinearLayout mLinActiMySchedulePrompt;
    private Button mButActiMyScheduleReservation;
    private RecyclerView mRecycActiMyScheduleTop;
    private ScheduleTopAdapter topAdapter;
    private int mSelectedPos = -1;
    private UserScheduleCourseDataAdapter courseDataAdapter;
    private String userToken;
    /**
     * These are epoch milliseconds for the start and end dates of the selected week. The refresh
     * listener reuses them, so any code that picks a week must write them here.
     */
    private long fromDate;
    private long endDate;
    private ArrayList<Integer> studentIdList;
    /**
     * initView replaces this instance before any adapter receives it. Responses then clear and
     * refill that same list, so the adapter keeps seeing current data.
     */
    private List<UserScheduleBean> selectInfoBeanList = new ArrayList<>();
    private List<InstitutionAndTeacherScheduleBean> insAndTeaList = new ArrayList<>();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private List<ScheduleTopBean> daylist;
    private Date nowDate;
    /**
     * Holds the getWeekDate values in map iteration order. It is split from an "="-joined string.
     */
    private String[] weekSplit;
    /**
     * Index of the current week in the strip, used for scrolling. If no entry matches, it keeps
     * its previous value, starting at 0.
     */
    private int pos;
    String url;
    /**
     * The strip entry currently shown as checked. It lets a tap clear the old mark without
     * scanning daylist.
     */
    private ScheduleTopBean lastCheckItem;
    private SmartRefreshLayout mBabyRefresh;
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    private TextView mTvDefalutMapBottom;
    TitleCommonLayout top_title;
    private int mLastCheckedPosition = -1;
    private String classTime = "";
    /**
     * Comes from the "appointmentsucc" extra. When it is true, both back paths send BROCARDFINISH
     * with data "finish" before closing.
     */
    private boolean appointmentsucc = false;
    private InsAndTeaScheduleCourseDataAdapter insAndTeaScheduleCourseDataAdapter;
    /**
     * Read once when the activity object is built, before onCreate. Every branch below compares
     * against it to choose the user, teacher or organization path.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (selectInfoBeanList.size() == 0) {
                    isShow(true, false);
                } else {
                    isShow(false, true);
                }
                courseDataAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it sets nowDate and creates daylist, and addDayList reads
        // both. addDayList then sets weekSplit, which initData matches against.
        setContentView(R.layout.activity_user_schedule);
        appointmentsucc = getIntent().getBooleanExtra("appointmentsucc", false);
        initView();
        addDayList();
        initData();
        //默认展示
        getListData(fromDate, endDate);
    }

    /**
     * Computes the week range around nowDate and rebuilds the strip, one ScheduleTopBean per week
     * of that year.
     */
    private void addDayList() {
        Map<String, String> weekDate = TimeUtils.getWeekDate(nowDate);
        StringBuffer weekBuffer = new StringBuffer();
        Iterator<Map.Entry<String, String>> iterator = weekDate.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            // Each value is followed by "=". String.split drops the trailing empty piece, so
            // "a=b=" yields exactly two items.
            weekBuffer.append(next.getValue() + "=");
        }
        //0为周末日期 1为周初日期
        weekSplit = weekBuffer.toString().split("=");

        // These become the range for the first request and for any refresh before a strip tap.
        fromDate = TimeUtils.string2Millis(weekSplit[1], simpleDateFormat);
        endDate = TimeUtils.string2Millis(weekSplit[0], simpleDateFormat);
        // Cleared so that later calls from "this week" or the calendar rebuild the strip instead
        // of appending to it. The new beans all start unchecked.
        daylist.clear();

        try {
            // The strip covers the weeks of the shown date's year. Weeks outside it get no entry.
            String stripYear = new SimpleDateFormat("yyyy").format(nowDate);
            List<Map<String, String>> betweenWeeks = TimeUtils.getBetweenWeeks(stripYear + "-01-01", stripYear + "-12-31");
            for (int i = 0; i < betweenWeeks.size(); i++) {
                Map<String, String> map = betweenWeeks.get(i);
                StringBuffer dayBuf = new StringBuffer();
                StringBuffer allBuf = new StringBuffer();
                StringBuffer weekBuf = new StringBuffer();
                StringBuffer alldayBuf = new StringBuffer();
                Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = entryIterator.next();
                    String value = entry.getValue();

                    if (entry.getKey().contentEquals("mon")) {
                        // The last two characters of a yyyy-MM-dd value are the day of month, used
                        // for the short label; the full value is kept for the range.
                        dayBuf.append(value.substring(value.length() - 2, value.length()));
                        alldayBuf.append(value);
                    } else if (entry.getKey().contentEquals("week")) {
                        weekBuf.append(value.substring(value.length() - 2, value.length()));
                        allBuf.append(value);
                    }
                }
                // Label is "dd-dd"; date is "fullMon=fullWeek". The tap handler splits that date
                // on "=" for the request range, and initData compares it with the week bounds.
                daylist.add(new ScheduleTopBean(false, dayBuf.toString() + "-" + weekBuf.toString(), alldayBuf.toString() + "=" + allBuf.toString()));
            }

        } catch (ParseException e) {
        }
    }

    /**
     * Also runs again after a reset, building a new strip adapter and a new content adapter each
     * time.
     */
    private void initData() {
        //获取当前日期位置
        for (int i = 0; i < daylist.size(); i++) {
            // This matches only if the week keys here produce the same "start=end" string as the
            // strip entries.
            if (daylist.get(i).getDate().equals(weekSplit[1] + "=" + weekSplit[0])) {
                // Marks the current week and remembers it, so the first tap can clear this mark.
                daylist.get(i).setCheck(true);
                lastCheckItem = daylist.get(i);
                pos = i;
            }
        }
        topAdapter = new ScheduleTopAdapter(daylist, this);
        mRecycActiMyScheduleTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycActiMyScheduleTop.setAdapter(topAdapter);
        // Scrolls the strip so the current week starts in view.
        mRecycActiMyScheduleTop.scrollToPosition(pos);
        topAdapter.bindToRecyclerView(mRecycActiMyScheduleTop);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Because the old mark is cleared first, tapping the checked item leaves it
                // checked. It is unchecked here, found unchecked below, and checked again.
                if (lastCheckItem != null) {
                    lastCheckItem.setCheck(false);
                }
                ScheduleTopBean topbean = daylist.get(position);
                if (topbean.isCheck()) {
                    topbean.setCheck(false);
                } else {
                    lastCheckItem = topbean;
                    topbean.setCheck(true);
                }
                // Redraws the whole strip so the old and new check marks both update.
                adapter.notifyDataSetChanged();
                ScheduleTopBean topBean = daylist.get(position);
                String date = topBean.getDate();
                String[] time = date.split("=");
                // The header uses the second date of the entry. Splitting yyyy-MM-dd on "-" gives
                // year at [0] and month at [1], so the month keeps any leading zero, such as
                // "03月".
                String showDats = time[1];
                String[] split1 = showDats.split("-");
                mTvActiMyScheduleDate.setText(split1[0] + "年" + split1[1] + "月");
                String times = topBean.getDate();
                String[] split = times.split("=");
                // Written to the fields rather than locals, so a later pull-to-refresh reloads the
                // tapped week.
                fromDate = TimeUtils.string2Millis(split[0], simpleDateFormat);
                endDate = TimeUtils.string2Millis(split[1], simpleDateFormat);
                getListData(fromDate, endDate);
            }
        });
        // Teachers and organizations share one bean list and adapter. Users get their own.
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_USER)) {
            userData(selectInfoBeanList);
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            insAndTeaData(insAndTeaList);
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            insAndTeaData(insAndTeaList);
        }
    }

    private void insAndTeaData(final List<InstitutionAndTeacherScheduleBean> insAndTeaList) {
        insAndTeaScheduleCourseDataAdapter = new InsAndTeaScheduleCourseDataAdapter(insAndTeaList, this);
        mRecycActiMyScheduleContent.setAdapter(insAndTeaScheduleCourseDataAdapter);
        mRecycActiMyScheduleContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        insAndTeaScheduleCourseDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both types pass the tapped bean under the same extra key. The Serializable cast
                // throws ClassCastException if the bean class does not implement it.
                if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                    Intent intent = new Intent(UserScheduleActivity.this, TeacherCourseDetailActivity.class);
                    intent.putExtra("InstitutionAndTeacherScheduleBean", (Serializable) insAndTeaList.get(position));
                    startActivity(intent);

                }
                else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                    Intent intent = new Intent(UserScheduleActivity.this, MechanismClsDetailActivity.class);
                    intent.putExtra("InstitutionAndTeacherScheduleBean", (Serializable) insAndTeaList.get(position));
                    startActivity(intent);
                }
            }
        });
        insAndTeaScheduleCourseDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
    }

    //排课日程课数据
    private void userData(final List<UserScheduleBean> selectInfoBeanList) {
        courseDataAdapter = new UserScheduleCourseDataAdapter(selectInfoBeanList, this);
        mRecycActiMyScheduleContent.setAdapter(courseDataAdapter);
        mRecycActiMyScheduleContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        courseDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the course detail with the tapped row's class code and student id.
                Intent intent = new Intent(UserScheduleActivity.this, CourseDetailActivity.class);
                intent.putExtra("classCode", selectInfoBeanList.get(position).getClazzCode());
                intent.putExtra("studentId", selectInfoBeanList.get(position).getStudentId());
                startActivity(intent);
            }
        });
        courseDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                }
            }
        });
    }

    /**
     * Always sends type 1. A user type that matches none of the three constants sends no request.
     */
    private void getListData(long fromDate, long endDate) {
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_USER)) {
            selectArrange(fromDate, endDate, 1);
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER) || ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            //机构和老师日程共用
            selectInstitution(fromDate, endDate, 1);
        }
    }

    private void initView() {
        classTime = getIntent().getStringExtra("classTime");
        // classTime is a millisecond count in decimal text. An absent or empty value means today.
        // Non-numeric text makes Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(classTime)) {
            nowDate = TimeUtils.getNowDate();
        } else {
            nowDate = new Date(Long.parseLong(classTime));
        }
        top_title = (TitleCommonLayout) findViewById(R.id.top_title);
        top_title.setCenterText(true, getString(R.string.my_schedule));
        top_title.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same finish broadcast as onKeyDown, so the title back arrow and the hardware
                // back key behave alike.
                if (appointmentsucc) {
                    Intent intent = new Intent(BrocardAction.BROCARDFINISH);
                    intent.putExtra("data", "finish");
                    LocalBroadcastManager.getInstance(UserScheduleActivity.this).sendBroadcast(intent);
                }
                finish();
            }
        });
        userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        studentIdList = new ArrayList<>();
        // Replaces the field initializer's list. This must happen before initData passes it to the
        // user adapter.
        selectInfoBeanList = new ArrayList<>();
        daylist = new ArrayList<>();
        mTvActiMyScheduleThisweek = (TextView) findViewById(R.id.tv_acti_my_schedule_thisweek);
        mTvActiMyScheduleThisweek.setOnClickListener(this);
        mTvActiMyScheduleDate = (TextView) findViewById(R.id.tv_acti_my_schedule_date);
        mTvActiMyScheduleDate.setOnClickListener(this);
        mIvActiMyScheduleRili = (ImageView) findViewById(R.id.iv_acti_my_schedule_rili);
        mIvActiMyScheduleRili.setOnClickListener(this);
        mRecycActiMyScheduleContent = (RecyclerView) findViewById(R.id.recyc_acti_my_schedule_content);
        mLinActiMySchedulePrompt = (LinearLayout) findViewById(R.id.lin_acti_my_schedule_prompt);
        mButActiMyScheduleReservation = (Button) findViewById(R.id.but_acti_my_schedule_reservation);
        mButActiMyScheduleReservation.setOnClickListener(this);
        mRecycActiMyScheduleTop = (RecyclerView) findViewById(R.id.recyc_acti_my_schedule_top);
        mBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        mBabyRefresh.setEnableLoadMore(true);
        mBabyRefresh.setEnableRefresh(true);
        // Reloads whatever range is currently in the fields.
        mBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getListData(fromDate, endDate);
            }
        });
        //初始化时间
        Calendar instance = Calendar.getInstance();
        instance.setTime(nowDate);
        int year = instance.get(instance.YEAR);
        int month = instance.get(instance.MONTH);
        // Calendar.MONTH counts from zero, so 1 is added; MONTH 0 shows "1月".
        mTvActiMyScheduleDate.setText(year + "年" + (month + 1) + "月");
        mIvDefalutMap = (ImageView) findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = (TextView) findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = (TextView) findViewById(R.id.tv_defalut_map_bottom);
        // Default empty-state image and texts. isShow shows or hides them.
        mIvDefalutMap.setImageResource(R.mipmap.my_sch_no_schedule);
        mTvDefalutMapTop.setText("暂无日程");
        mTvDefalutMapBottom.setText("您还没有任何日程 ");


    }

    /**
     * Fetches a student's classes for the range and fills selectInfoBeanList.
     */
    public void selectArrange(long fromDate, long endDate, int type) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Keeps the first 10 digits of the millisecond count, which equals whole seconds for a
        // 13-digit value: 1234567890123 becomes "1234567890". Fewer than 10 digits makes substring
        // throw.
        map.put("fromDate", Long.toString(fromDate).substring(0, 10));
        map.put("toDate", Long.toString(endDate).substring(0, 10));
        map.put("type", type);
        OkHttpUtil.getInstance().init(this).paramsObject(map)
                .url(APIConfig.getJavaHostUrl(APIConfig.CLAZZ_ARRANGE_SELECT)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseData = ParseUtils.ParseString(response);
                if (parseData.isSuccess()) {
                    isShow(false, true);
                    String data1 = parseData.getData();
                    mBabyRefresh.closeHeaderOrFooter();
                    // The data is parsed as a JSON array and re-serialized, then bound to a typed
                    // list through a fastjson TypeReference.
                    JSONArray jsonArray = JSON.parseArray(data1);
                    String s = jsonArray.toJSONString();
                    List<UserScheduleBean> userScheduleBeans = JSON.parseObject(s, new TypeReference<List<UserScheduleBean>>() {
                    });
                    // Refilled in place, so notifyDataSetChanged on the existing adapter is
                    // enough.
                    selectInfoBeanList.clear();
                    selectInfoBeanList.addAll(userScheduleBeans);
                    if (selectInfoBeanList.size() == 0) {
                        isShow(true, false);
                    } else
                        isShow(false, true);
                    if (courseDataAdapter != null) {
                        courseDataAdapter.notifyDataSetChanged();
                    } else {
                        // Builds and attaches the adapter if none exists yet.
                        courseDataAdapter = new UserScheduleCourseDataAdapter(selectInfoBeanList, UserScheduleActivity.this);
                        mRecycActiMyScheduleContent.setAdapter(courseDataAdapter);
                    }
                } else {
                    // On a server-reported failure the empty state is shown and the server message
                    // is toasted. The old items stay in the list but are hidden.
                    mBabyRefresh.closeHeaderOrFooter();
                    isShow(true, false);
                    Toast.makeText(UserScheduleActivity.this, parseData.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Stops the refresh indicator and toasts the exception message. The current views
                // are left unchanged.
                mBabyRefresh.closeHeaderOrFooter();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Only isNoData decides the layout: true shows the empty image and texts and hides the list;
     * false does the reverse. The reservation button is hidden in both cases.
     */
    private void isShow(boolean isNoData, boolean isData) {
//        隐藏底部预约按钮
        mButActiMyScheduleReservation.setVisibility(View.GONE);
        if (isNoData) {
            mIvDefalutMap.setVisibility(View.VISIBLE);
            mTvDefalutMapBottom.setVisibility(View.VISIBLE);
            mTvDefalutMapTop.setVisibility(View.VISIBLE);
            mRecycActiMyScheduleContent.setVisibility(View.GONE);
        } else {
            mIvDefalutMap.setVisibility(View.GONE);
            mTvDefalutMapBottom.setVisibility(View.GONE);
            mTvDefalutMapTop.setVisibility(View.GONE);
            mRecycActiMyScheduleContent.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same request shape as selectArrange, but on a per-type endpoint and filling insAndTeaList.
     */
    public void selectInstitution(long fromDate, long endDate, int type) {
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            url = APIConfig.TEACHER_SELECTARRANGE;
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            url = APIConfig.INSTITUTION_SELECTARRANGE;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        // Same millisecond-to-seconds trimming as in selectArrange.
        map.put("fromDate", Long.toString(fromDate).substring(0, 10));
        map.put("toDate", Long.toString(endDate).substring(0, 10));
        map.put("type", type);
        OkHttpUtil.getInstance().init(this).paramsObject(map)
                .url(APIConfig.getJavaHostUrl(url)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseData = ParseUtils.ParseString(response);
                if (parseData.isSuccess()) {
                    isShow(false, true);
                    String data1 = parseData.getData();
                    mBabyRefresh.closeHeaderOrFooter();
                    JSONArray jsonArray = JSON.parseArray(data1);
                    String s = jsonArray.toJSONString();
                    List<InstitutionAndTeacherScheduleBean> insAndTeaScheduleBeans = JSON.parseObject(s, new TypeReference<List<InstitutionAndTeacherScheduleBean>>() {
                    });
                    // Refilled in place so the adapter built in insAndTeaData sees the new rows.
                    insAndTeaList.clear();
                    insAndTeaList.addAll(insAndTeaScheduleBeans);
                    if (insAndTeaList.size() == 0) {
                        isShow(true, false);
                    } else
                        isShow(false, true);
                    if (insAndTeaScheduleCourseDataAdapter != null) {
                        insAndTeaScheduleCourseDataAdapter.notifyDataSetChanged();
                    } else {
                        insAndTeaScheduleCourseDataAdapter = new InsAndTeaScheduleCourseDataAdapter(insAndTeaList, UserScheduleActivity.this);
                        mRecycActiMyScheduleContent.setAdapter(insAndTeaScheduleCourseDataAdapter);
                    }
                } else {
                    mBabyRefresh.closeHeaderOrFooter();
                    isShow(true, false);
                    Toast.makeText(UserScheduleActivity.this, parseData.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Only stops the refresh indicator. Unlike selectArrange, no message is shown.
                mBabyRefresh.closeHeaderOrFooter();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intentDate;
        switch (v.getId()) {
            //返回键
            case R.id.comm_iv_back:
                finish();
                break;

            // The calendar opens with request code 123, which onActivityResult matches.
            case R.id.iv_acti_my_schedule_rili:
                //日历
                intentDate = new Intent(this, MyScheduleDateMonthActivity.class);
                startActivityForResult(intentDate, 123);
                break;
            case R.id.tv_acti_my_schedule_thisweek:
                //本周
                nowDate = new Date();
                //初始化时间
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(nowDate);
                int year2 = instance2.get(instance2.YEAR);
                int month2 = instance2.get(instance2.MONTH);
                mTvActiMyScheduleDate.setText(year2 + "年" + (month2 + 1) + "月");
                addDayList();
                initData();
                //默认展示
                getListData(fromDate, endDate);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REFRESH_FOR_FRAGMENT result acts. The returned Intent is not read, so the view
        // always resets to the current week.
        if (requestCode == 123 && resultCode == HomeActivity.REFRESH_FOR_FRAGMENT) {
            nowDate = new Date();
            //初始化时间
            Calendar instance1 = Calendar.getInstance();
            instance1.setTime(nowDate);
            int year1 = instance1.get(instance1.YEAR);
            int month1 = instance1.get(instance1.MONTH);
            mTvActiMyScheduleDate.setText(year1 + "年" + (month1 + 1) + "月");
            addDayList();
            initData();
            //默认展示
            getListData(fromDate, endDate);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen itself, sending the finish broadcast first when
        // appointmentsucc is set, and returns without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (appointmentsucc) {
                Intent intent = new Intent(BrocardAction.BROCARDFINISH);
                intent.putExtra("data", "finish");
                LocalBroadcastManager.getInstance(UserScheduleActivity.this).sendBroadcast(intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
