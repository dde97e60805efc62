/*
 * Lists a student's lessons fetched page by page from the server, and lets the user pick a new
 * date and time slot for a make-up lesson. onCreate reads the status filter and view type from the
 * arguments; onCreateView builds the list, the date-wheel lists and the listeners, then loads page
 * 1 once the page is visible. When the adapter reports a row, judgeMissClazz either opens
 * MissClazzActivity or fetches free slots for the wheel date and opens the bottom dialog. Moving a
 * date wheel fetches slots again, and confirming checks the slot before sending a set or update
 * request chosen by the lesson's status. The row, its list index, the wheel indices, the slot list
 * and the page number are fields shared across these asynchronous callbacks.
 */
package com.lanvizo.artedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.MissClazzActivity;
import com.lanvizo.artedu.adapter.MakeUpLessonsAdapter;
import com.lanvizo.artedu.bean.MakeUpLessonsBean;
import com.lanvizo.artedu.bean.MakeUpLessonsParentBean;
import com.lanvizo.artedu.bean.MissClazzBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TimeSliceBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.selectview.LoopView;
import com.lanvizo.artedu.view.selectview.OnItemSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class MakeUpLessonsFragment extends Fragment{
    private View view;
    private ListView mListView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mNoDataView;
    private MakeUpLessonsAdapter adapter;
    /**
     * Owned by the fragment and shared with the adapter; pages are appended here and it is cleared
     * before any reload from page 1.
     */
    private ArrayList<MakeUpLessonsBean>dataList=new ArrayList<>();
    private MakeUpLessonsParentBean parentBean;
    private LoopView mLoopYear;//   选择器年-
    private LoopView mLoopMonth;//  选择器月-
    private LoopView mLoopDay;//    选择器天-
    private LoopView mLoopHous;//    选择器时-
    private TextView canleTv;
    private TextView okTv;
    /**
     * Year labels from 1990 to one year past the current year, built in initTime.
     */
    private List<String>years;
    /**
     * The day lists hold labels "1" up to 28, 30 or 31, so index n is day n+1 in each of them.
     */
    private List<String>day28;
    private List<String>day30;
    private List<String>mouth;
    private List<String>day;
    /**
     * Today's year, month (1 to 12) and day of month, set in initView and used by initTime to
     * place the wheels.
     */
    private int customYear;
    private int customMouth;
    private int customDay;
    /**
     * Wheel indices into years, mouth and day; every date listener, judgeMissClazz and the confirm
     * button read them to build the chosen date.
     */
    private int customYearPostion;
    private int customMouthPostion;
    private int customDayPostion;
    /**
     * Index into timeList of the chosen slot, reset to 0 whenever new slots arrive.
     */
    private int customHousPostion;
    /**
     * Page last requested; load-more raises it before the request and initData lowers it again on
     * failure.
     */
    private int page=1;
    /**
     * Zero-padded day and month written by the confirm button and updateTiemInfo; locals with the
     * same names shadow these elsewhere.
     */
    private String mDay;
    private String mMonth;
    /**
     * Status codes sent as statusArray in every list request.
     */
    private ArrayList<Integer>paramsList=new ArrayList<>();
    /**
     * Selectable slot labels for the chosen day, filled by initTimeData and shown on the fourth
     * wheel.
     */
    private  ArrayList<String> timeList=new ArrayList<>();
    /**
     * Built once on the first initTimeDialog call and reused afterwards.
     */
    private CustomBottomDialog mMakeUpLessonsTiem;
    /**
     * Row being rescheduled and its index in dataList; the set and update responses patch dataList
     * at this index.
     */
    private MakeUpLessonsBean currentData;
    private boolean isHasData;
    private String viewType;
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // The status filter and the view type come only from the arguments; without any, the
            // filter is empty and the view type is "2".
            paramsList = getArguments().getIntegerArrayList("params");
            viewType=getArguments().getString("viewType");
        }else{
            paramsList=new ArrayList<Integer>();
            viewType="2";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first: it sets today's date, which initTime reads, and the adapter and
        // refresh layout, which initListener uses.
        view=inflater.inflate(R.layout.fragment_make_up_lessons,container,false);
        initView();
        initTime();
        initListener();
        // Loads only if already visible here; otherwise setUserVisibleHint does the first load
        // once the page is shown.
        if (getUserVisibleHint()){
            dataList.clear();
            initData(page);
            isHasData=true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // isHasData stops a reload each time the page becomes visible again after the first
            // load.
            if (isVisible() && !isHasData) {
                dataList.clear();
                initData(page);
                isHasData=true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Must run after initView, which sets customYear, customMouth and customDay. Each loop records
     * the wheel index of today's value.
     */
    private void initTime() {
        //初始化31天
        day = new ArrayList<>();
        // Running index in the 31-day list; a current day of 15 gives customDayPostion 14.
        int day30Postion=0;
        for (int i = 1; i < 32; i++) {
            if (customDay==i){
               customDayPostion=day30Postion;
            }
            day.add("" + i);
            day30Postion++;
        }
        //初始化28
        day28 = new ArrayList<>();
        for (int i = 1; i < 29; i++) {
            day28.add("" + i);
        }
        //初始化30
        day30 = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            day30.add("" + i);
        }
        //初始化12月
        mouth = new ArrayList<>();
        // With the current month 3, customMouthPostion becomes 2.
        int mouth12Postion=0;
        for (int i = 1; i < 13; i++) {
            if (customMouth==i){
                customMouthPostion=mouth12Postion;
            }
            mouth.add("" + i);
            mouth12Postion++;
        }
        //初始化年份
        years = new ArrayList<>();
        int year31Postion=0;
        // For a current year Y the list runs 1990 to Y+1, and customYearPostion becomes Y-1990.
        for (int i = 1990; i <= customYear + 1; i++) {
            if (customYear==i){
                customYearPostion=year31Postion;
            }
            years.add("" + i);
            year31Postion++;
        }
    }

    private void initTimeData(MakeUpLessonsBean currentData, final String day) {
        // The date is a "yyyy-MM-dd" string; dataOne turns it into seconds at midnight, and the
        // same value as start and end asks for that one day.
        final String timeStamp = dataOne(day);
        TreeMap<String,String>params=new TreeMap<>();
        params.put("addressId",currentData.getAddressId());
        params.put("itemId",currentData.getItemId());
        params.put("teacherId",currentData.getUserTeacherId());
        params.put("startTime",timeStamp);
        params.put("endTime",timeStamp);
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.TEACHER_AUERYAVAILABLE_TIME))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()){
                            timeList.clear();
                            ArrayList<TimeSliceBean>beanList=JSON.parseObject(parseUtils.getData(),new TypeReference<ArrayList<TimeSliceBean>>(){});
                            // Only the first returned entry is read, and only periods whose
                            // selectable flag is "1" are offered.
                            for (int i = 0; i <beanList.get(0).getLessonPeriodInfos().size(); i++) {
                                if (beanList.get(0).getLessonPeriodInfos().get(i).getSelectable().equals("1")){
                                    timeList.add(beanList.get(0).getLessonPeriodInfos().get(i).getLessonPeriod());
                                }
                            }
                            // Every successful fetch calls initTimeDialog, which builds the dialog
                            // the first time and otherwise resets the slot wheel, registers the
                            // listeners again and shows the dialog if hidden.
                            initTimeDialog();
                        }
                    }
                    @Override
                    public void onFaile(Exception e) {
                    }
                });
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        customYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        customMouth = calendar.get(Calendar.MONTH) + 1;
        customDay = calendar.get(Calendar.DAY_OF_MONTH);
        mNoDataView=(TextView)view.findViewById(R.id.no_data_toast);
        mListView=(ListView)view.findViewById(R.id.lessons_lv);
        mRefreshLayout=(SmartRefreshLayout) view.findViewById(R.id.makeup_lesson_refresh);
        // Load-more stays off until a pull-to-refresh turns it on; the first load by itself never
        // enables it.
        mRefreshLayout.setEnableLoadMore(false);
        adapter=new MakeUpLessonsAdapter(getActivity(),dataList,viewType);
        mListView.setAdapter(adapter);
    }

    private void initListener() {
        // The adapter hands over the row and its index; both are kept for the dialog and for the
        // server responses that patch the row.
        adapter.setOnUpdateTimeListener(new MakeUpLessonsAdapter.OnTimeListener() {
            @Override
            public void updateTime(MakeUpLessonsBean data,int position) {
                currentData=data;
                MakeUpLessonsFragment.this.position = position;
                judgeMissClazz(data);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pre-increments so the request asks for the next page; initData rolls the field
                // back if that page fails.
                initData(++page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and re-enables load-more, which the last page
                // may have turned off.
                page=1;
                dataList.clear();
                mRefreshLayout.setEnableLoadMore(true);
                initData(page);
            }
        });
    }

    /**
     * Asks the server for missed-class entries matching this lesson's institution, item, subject
     * and arrangement code.
     */
    public void judgeMissClazz(final MakeUpLessonsBean data){
        TreeMap<String,String>params =new TreeMap<>();
        params.put("userInstitutionId",data.getInstitutionId());
        params.put("itemId",data.getItemId());
        params.put("subject",data.getSubject());
        params.put("lessonArrangeCode",data.getLessonArrangeCode());
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.GET_MISS_CLAZZ))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()){
                            // This local list shadows the field of the same name and holds only
                            // the missed-class entries.
                            ArrayList<MissClazzBean>dataList=JSON.parseObject(parseUtils.getData(),new TypeReference<ArrayList<MissClazzBean>>(){});
                            if (dataList.size()>0){
                                // A non-empty result opens MissClazzActivity with request code
                                // 100; onActivityResult reloads the list when it reports a
                                // refresh.
                                Intent i=new Intent(getActivity(), MissClazzActivity.class);
                                i.putExtra("missClazzData",data);
                                i.putExtra("dataList",dataList);
                                startActivityForResult(i,100);
                            }else{
                                // With nothing returned, the date comes from the wheel indices,
                                // which point to today until the user moves the wheels.
                                int selectedYear = Integer.parseInt(years.get(customYearPostion));
                                int selectedMonth = Integer.parseInt(mouth.get(customMouthPostion));
                                int selectedDay = Integer.parseInt(day.get(customDayPostion));
                                String mMonth,mDay;
                                // Pads to two digits so the string fits dataOne's "yyyy-MM-dd"
                                // pattern; month 3 and day 7 become "03" and "07".
                                if (selectedMonth<10){
                                    mMonth="0"+selectedMonth;
                                }else{
                                    mMonth=""+selectedMonth;
                                }
                                if (selectedDay<10){
                                    mDay="0"+selectedDay;
                                }else{
                                    mDay=""+selectedDay;
                                }
                                String time=selectedYear+"-"+mMonth+"-"+mDay;
                                initTimeData(data,time);
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a refresh extra of "100" triggers a reload from page 1; any
        // other result leaves the list as is.
        if (requestCode==100 && data!=null){
            if ("100".equals(data.getStringExtra("refresh"))){
                page=1;
                dataList.clear();
                initData(page);
            }
        }
    }

    private void initData(int page) {
        TreeMap<String,Object>params=new TreeMap<>();
        // The status codes go out as a JSON array beside the page number, through paramsObject
        // because the values are not all strings.
        params.put("statusArray", JSON.toJSON(paramsList));
        params.put("page",page);
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.STUDENT_LESSON_SELECT))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils=ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()){
                            // Rows are appended to what is already listed, so a refresh or reload
                            // must clear dataList before calling this.
                            parentBean= JSON.parseObject(parseUtils.getData(),MakeUpLessonsParentBean.class);
                            // An empty page shows the no-data view only when nothing is listed
                            // yet.
                            if (parentBean!=null&&parentBean.getInfo()!=null&&parentBean.getInfo().size()>0){
                                ArrayList<MakeUpLessonsBean> list = parentBean.getInfo();
                                dataList.addAll(list);
                                adapter.updateAdapter(dataList);
                                mNoDataView.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }else if (dataList.isEmpty()){
                                mNoDataView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                            mRefreshLayout.closeHeaderOrFooter();
                            // Compares the requested page, not the field, with the total; with 3
                            // pages in all, load-more turns off once page 3 has loaded.
                            if (parentBean!=null&&page==parentBean.getTotalPageCount()){
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            // Undoes the load-more increment so the next pull asks for the same
                            // page again; when load-more took page 2 to 3 and failed, the field
                            // returns to 2.
                            if (page>1){
                                MakeUpLessonsFragment.this.page=page-1;
                            }
                            mNoDataView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        mRefreshLayout.closeHeaderOrFooter();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A network failure rolls back the page the same way but leaves the list
                        // and the no-data view unchanged.
                        if (page>1){
                            MakeUpLessonsFragment.this.page=page-1;
                        }
                        mRefreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * 获取对应时间的时间戳
     */
    public  String dataOne(String date){
        // Parses in the device's default time zone, so the value is local midnight of that day.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String times = null;
        try {
            // getTime gives milliseconds; keeping the first ten digits of a 13-digit value drops
            // the last three, leaving whole seconds. A parse failure returns null.
            times = String.valueOf(sdr.parse(date).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    public  String dataSecond(String date){
        // Same conversion with hours and minutes, used for the start of a chosen slot.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String times = null;
        try {
            times = String.valueOf(sdr.parse(date).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    private void initTimeDialog() {
        // The dialog and its four wheels are set up only on the first call; the date wheels then
        // start at today's indices.
        if (mMakeUpLessonsTiem==null){
            final int width = getActivity().getWindowManager().getDefaultDisplay().getWidth(); //获取屏幕宽度
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialo_select_three, null);
            mMakeUpLessonsTiem = new CustomBottomDialog(getActivity(), R.style.share_dialog, width, contentView);
            mMakeUpLessonsTiem.setCanceledOnTouchOutside(true);
            mMakeUpLessonsTiem.getWindow().setGravity(Gravity.BOTTOM);
            canleTv = (TextView)contentView.findViewById(R.id.dialog_select_cancle);
            okTv = (TextView)contentView.findViewById(R.id.dialog_select_ok);
            mLoopYear = (LoopView)contentView. findViewById(R.id.city_loop_1);
            mLoopMonth = (LoopView)contentView. findViewById(R.id.city_loop_2);
            mLoopDay = (LoopView) contentView.findViewById(R.id.city_loop_3);
            mLoopHous = (LoopView) contentView.findViewById(R.id.city_loop_4);
            // The fourth wheel, hidden by default in the layout, lists the time slots.
            mLoopHous.setVisibility(View.VISIBLE);
            mLoopYear.setItems(years);
            mLoopMonth.setItems(mouth);
            mLoopDay.setItems(day);
            mLoopYear.setLoop(false);
            mLoopMonth.setLoop(false);
            mLoopDay.setLoop(false);
            mLoopHous.setLoop(false);
            mLoopYear.setTextSize(16);
            mLoopMonth.setTextSize(16);
            mLoopDay.setTextSize(16);
            mLoopHous.setMaxTextSize(14);
//            设置初始默认选中的items
            mLoopYear.setInitPosition(customYearPostion);
            mLoopMonth.setInitPosition(customMouthPostion);
            mLoopDay.setInitPosition(customDayPostion);
        }
       // New slots replace the old ones, so the selection goes back to the first slot to keep
       // customHousPostion inside timeList.
       customHousPostion=0;
       mLoopHous.setInitPosition(0);
       mLoopHous.setItems(timeList);
//       监听年份切换
        mLoopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day list is picked from the month shown: 31 entries for long months, 30 for
                // April, June, September and November, and 28 for February.
                customYearPostion = index;
                switch (mouth.get(customMouthPostion)) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        mLoopDay.setItems(day);
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoopDay.setItems(day30);
                        break;
                    case "2":
                        mLoopDay.setItems(day28);
                        break;
                    default:
                        mLoopDay.setItems(day);
                        break;
                }
                int selectedYear = Integer.parseInt(years.get(customYearPostion));
                int selectedMonth = Integer.parseInt(mouth.get(customMouthPostion));
                // Index n means day n+1 in day, day30 and day28 alike. So day can read the index
                // whatever list the day wheel is showing.
                int selectedDay = Integer.parseInt(day.get(customDayPostion));
                String mMonth,mDay;
                if (selectedMonth<10){
                    mMonth="0"+selectedMonth;
                }else{
                    mMonth=""+selectedMonth;
                }
                if (selectedDay<10){
                    mDay="0"+selectedDay;
                }else{
                    mDay=""+selectedDay;
                }
                String time=selectedYear+"-"+mMonth+"-"+mDay;
                initTimeData(currentData,time);
            }
        });
        mLoopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                customMouthPostion = index;
                switch (mouth.get(index)) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        mLoopDay.setItems(day);
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoopDay.setItems(day30);
                        // Keeps the day index inside the shorter list; day 31 (index 30) becomes
                        // index 29, day 30, when switching to a 30-day month.
                        customDayPostion=Math.min(customDayPostion,day30.size()-1);
                        break;
                    case "2":
                        mLoopDay.setItems(day28);
                        // For February an index above 27 drops to 27, day 28.
                        customDayPostion=Math.min(customDayPostion,day28.size()-1);
                        break;
                    default:
                        mLoopDay.setItems(day);
                        break;
                }
                int selectedYear = Integer.parseInt(years.get(customYearPostion));
                int selectedMonth = Integer.parseInt(mouth.get(customMouthPostion));
                int selectedDay = Integer.parseInt(day.get(customDayPostion));
                String mMonth,mDay;
                if (selectedMonth<10){
                    mMonth="0"+selectedMonth;
                }else{
                    mMonth=""+selectedMonth;
                }
                if (selectedDay<10){
                    mDay="0"+selectedDay;
                }else{
                    mDay=""+selectedDay;
                }
                String time=selectedYear+"-"+mMonth+"-"+mDay;
                initTimeData(currentData,time);
            }
        });
        mLoopDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stores the day index and fetches slots for the new date like the other wheels.
                customDayPostion=index;
                int selectedYear = Integer.parseInt(years.get(customYearPostion));
                int selectedMonth = Integer.parseInt(mouth.get(customMouthPostion));
                int selectedDay = Integer.parseInt(day.get(customDayPostion));
                String mMonth,mDay;
                if (selectedMonth<10){
                    mMonth="0"+selectedMonth;
                }else{
                    mMonth=""+selectedMonth;
                }
                if (selectedDay<10){
                    mDay="0"+selectedDay;
                }else{
                    mDay=""+selectedDay;
                }
                String time=selectedYear+"-"+mMonth+"-"+mDay;
                initTimeData(currentData,time);
            }
        });

//       时间选择器
        mLoopHous.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only records the choice; the confirm button reads it.
                customHousPostion=index;
            }
        });
        canleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMakeUpLessonsTiem.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            // State kept by this listener between clicks; each click overwrites it before use.
            private long customStamp;
            private String housTime;
            private String classTiem;

            @Override
            public void onClick(View v) {
//                年
                int selectedYear = Integer.parseInt(years.get(customYearPostion));
//                月
                int selectedMonth = Integer.parseInt(mouth.get(customMouthPostion));
//                日
                int selectedDay = Integer.parseInt(day.get(customDayPostion));
//                时
                if (timeList.size()>0){
                    housTime=timeList.get(customHousPostion);
                }else{
                    housTime=null;
                }
                if (selectedDay<10){
                    mDay="0"+selectedDay;
                }else{
                    mDay=""+selectedDay;
                }
                if (selectedMonth<10){
                    mMonth="0"+selectedMonth;
                }else{
                    mMonth=""+selectedMonth;
                }
                if (TextUtils.isEmpty(housTime)){
                    Toast.makeText(getActivity(),"请选择补课时间段",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text before the first "-" is the slot's start and must fit the HH:mm part of
                // dataSecond's pattern to be parsed.
                String []times=housTime.split("-");
                String dayTime=selectedYear+"-"+mMonth+"-"+mDay+" "+times[0];
                long currentStamp = Long.parseLong(dataSecond(dayTime));
                // The reference is the repeat start date when repeat info exists, otherwise the
                // lesson's start date, both read as seconds like currentStamp.
                if (currentData.getRepeatClaInfo()!=null){
                    customStamp = Long.parseLong(currentData.getRepeatClaInfo().getRepeatStartDate());
                }else{
                    customStamp = Long.parseLong(currentData.getStartDate());
                }
                // The request goes ahead only when the slot starts at or after that reference; an
                // equal value is accepted.
                if (customStamp <= currentStamp){
                    updateTiemInfo(selectedYear,selectedMonth,selectedDay,housTime);
                }else{
                    Toast.makeText(getActivity(),"补课时间应晚于当前时间",Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (mMakeUpLessonsTiem != null && !mMakeUpLessonsTiem.isShowing()) {
            mMakeUpLessonsTiem.show();
        }
    }

//    请求修改补课时间数据
    private void updateTiemInfo(int selectedYear, int selectedMonth, int selectedDay,String housTime) {
        // Rebuilds the padded month and day fields that the set and update requests put into the
        // date string.
        if (selectedDay<10){
            mDay="0"+selectedDay;
        }else{
            mDay=""+selectedDay;
        }
        if (selectedMonth<10){
            mMonth="0"+selectedMonth;
        }else{
            mMonth=""+selectedMonth;
        }
        String studentLessonStatus = currentData.getStudentLessonStatus();
        // Status "3" sends a first set request and "4" an update; any other status sends nothing.
        if (studentLessonStatus.equals("3")){
            setCurrentTime(selectedYear+"",mMonth,mDay,housTime);
        }else if (studentLessonStatus.equals("4")){
            updateTime(selectedYear+"",mMonth,mDay,housTime);
        }
    }

    private void updateTime(String year, String mMonth,  String mDay,String housTime) {
        if (TextUtils.isEmpty(housTime)){
            Toast.makeText(getActivity(),"请选择补课时间段",Toast.LENGTH_SHORT).show();
            return;
        }
        // firstTime is local midnight of the chosen day in seconds; the slot travels separately as
        // lessonPeriod.
        final String timeStamp=dataOne(year+"-"+mMonth+"-"+mDay);
        TreeMap<String,String>params=new TreeMap<>();
        params.put("clazzCode",currentData.getClazzCode());
        // oldClazzCode is sent only when the lesson has repeat info, taken from that repeat
        // record.
        if (currentData.getRepeatClaInfo()!=null){
            params.put("oldClazzCode",currentData.getRepeatClaInfo().getRepeatClazzCode());
        }
        params.put("lessonArrangeCode",currentData.getLessonArrangeCode());
        params.put("studentId",currentData.getStudentId());
        params.put("studentName",currentData.getStudentName());
        params.put("firstTime",timeStamp);
        params.put("lessonPeriod",housTime);
        params.put("userTeacherId",currentData.getUserTeacherId());
        params.put("userTeacherName",currentData.getUserTeacherName());
        params.put("userInstitutionId",currentData.getInstitutionId());
        params.put("userInstitutionName",currentData.getInstitutionName());
        params.put("subject",currentData.getSubject());
        params.put("itemId",currentData.getItemId());
        params.put("addressId",currentData.getAddressId());
        params.put("itemName",currentData.getItemName());
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.UPDATE_TEACHER_CLASS_TIME))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()){
                    // Patches the stored row in place rather than reloading: the repeat record's
                    // start and period when present, otherwise the row's own.
                    if (dataList.get(position).getRepeatClaInfo()!=null){
                        dataList.get(position).getRepeatClaInfo().setRepeatStartDate(timeStamp);
                        dataList.get(position).getRepeatClaInfo().setRepeatLessonPeriod(housTime);
                    }else{
                        dataList.get(position).setStartDate(timeStamp);
                        dataList.get(position).setLessonPeriod(housTime);
                    }
                    // Status "4" makes the next confirm on this row go through updateTime.
                    dataList.get(position).setStudentLessonStatus("4");
                    adapter.updateAdapter(dataList);
                    mMakeUpLessonsTiem.dismiss();
                    // The server's message is shown on success and on a reported failure alike.
                    Toast.makeText(getActivity(),""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(),""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFaile(Exception e) {
                Toast.makeText(getActivity(),""+e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCurrentTime(String year, String mMonth,  String mDay,String housTime) {
        if (TextUtils.isEmpty(housTime)){
            Toast.makeText(getActivity(),"请选择补课时间段",Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike updateTime, the row's own class code goes out as oldClazzCode and no clazzCode is
        // sent.
        final String timeStamp=dataOne(year+"-"+mMonth+"-"+mDay);
        TreeMap<String,String>params=new TreeMap<>();
        params.put("oldClazzCode",currentData.getClazzCode());
        params.put("lessonArrangeCode",currentData.getLessonArrangeCode());
        params.put("studentId",currentData.getStudentId());
        params.put("studentName",currentData.getStudentName());
        params.put("firstTime",timeStamp);
        params.put("lessonPeriod",housTime);
        params.put("userTeacherId",currentData.getUserTeacherId());
        params.put("userTeacherName",currentData.getUserTeacherName());
        params.put("userInstitutionId",currentData.getInstitutionId());
        params.put("userInstitutionName",currentData.getInstitutionName());
        params.put("subject",currentData.getSubject());
        params.put("itemId",currentData.getItemId());
        params.put("itemName",currentData.getItemName());
        params.put("addressId",currentData.getAddressId());
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.SET_TEACHER_CLASS_TIME))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()){
                            // Same in-place patch as updateTime, so the list shows the new date
                            // and slot without a reload.
                            if (dataList.get(position).getRepeatClaInfo()!=null){
                                dataList.get(position).getRepeatClaInfo().setRepeatStartDate(timeStamp);
                                dataList.get(position).getRepeatClaInfo().setRepeatLessonPeriod(housTime);
                            }else{
                                dataList.get(position).setStartDate(timeStamp);
                                dataList.get(position).setLessonPeriod(housTime);
                            }
                            // Marks the row "4", so a later change to it is sent as an update
                            // instead of a set.
                            dataList.get(position).setStudentLessonStatus("4");
                            adapter.updateAdapter(dataList);
                            mMakeUpLessonsTiem.dismiss();
                            Toast.makeText(getActivity(),""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(),""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(getActivity(),""+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
