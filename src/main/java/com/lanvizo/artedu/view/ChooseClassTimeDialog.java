/*
 * Runs a bottom dialog in which the user picks a class place, then a teacher, then a day on a
 * month calendar, then a lesson period, with each list fetched from the server in that order.
 * getClassAdress starts the chain: the first place found is auto-selected and requests teachers,
 * the first teacher requests the month's times, and the first available day and period are then
 * preselected. Picking a place or teacher later re-runs the requests below it, while picking a day
 * works on the month list already held. The chosen ids, names, period, class code and weekday
 * index stay in public fields, and resetOrderStata restyles the order button after time results
 * arrive or a day is picked. A key-value cache under selTime, slTime, slPosition and iscloseclass
 * keeps the chosen day and period so that a pending restore can reselect them.
 */
package com.lanvizo.artedu.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.ChooseClassTimeAdapter;
import com.lanvizo.artedu.adapter.RecycleChooseAdressAdapter;
import com.lanvizo.artedu.adapter.RecycleChooseTeacherAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.PlaceBean;
import com.lanvizo.artedu.bean.TeacherBean;
import com.lanvizo.artedu.bean.TimeBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.RecyclerViewPageChangeListenerHelper;
import com.lanvizo.artedu.utils.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import compat.StringCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tools.Lite;

/**
 * Handles its own calendar toggle and month arrows. The dialog is built and shown inside the
 * constructor, so setdata and setOnInertToOrderListener take effect on a dialog that is already
 * visible.
 */
public class ChooseClassTimeDialog implements View.OnClickListener {

    public Dialog mDialog;

    /**
     * Its tag holds 1 when teacher, place and period are all chosen and 0 otherwise, written by
     * checkClassSlecTime and resetOrderStata; this class sets the tag but attaches no click
     * listener to the view.
     */
    public TextView to_order;
    private TextView tv_acti_appcour_date;
    private ImageView iv_acti_appcour_topmonth;
    private ImageView iv_acti_appcour_nextmonth;

    CalendarView mCalendarView;

    private CalendarLayout calendarLayout;
    private ImageView expen_canlinder;
    private GridView activity_time_gridview;

    private RecyclerView class_place_recy;
    private RecyclerView class_tch_recy;

    public LinearLayout close_lin;
    public TextView seeagain_tv;
    private NestedScrollView class_nestscrollview;





    Activity context;

    /**
     * Sent as itemId in every request, so setdata has to run before getClassAdress.
     */
    public int itemId;
    public String cititycode;
    /**
     * The day field is never reassigned after initview; the intercept listener and the parsing
     * loop in gettime use locals of the same names. Months are 1-based, matching the MONTH + 1
     * used in isClickCalendar.
     */
    private int day, month, year;
    /**
     * Weekday index taken from StringCompat.dateToWeek and shifted as shown in the intercept
     * listener and in gettime, so it runs from 0 to 6.
     */
    public int whatDay;
    /**
     * lessonPeriod stays null until a period is chosen and is the third requirement that
     * checkClassSlecTime and resetOrderStata test; intentfirstTime holds the tapped day as a
     * millisecond string.
     */
    public String citityName, lessonPeriod, intentfirstTime, classCode;
    /**
     * selectdata is built as year-month-day without zero padding; for example, month 5 and day 3
     * give a string ending in "-5-3".
     */
    private String selectdata, selectMonth;

    /**
     * 0 means no place is chosen; checkClassSlecTime and resetOrderStata test for it.
     */
    public int addressId;
    public String instName, adddressName, institutionId, institutionName, sestionid;

    /**
     * Points at the chosen period only when that period carries clazz info; otherwise it is null
     * together with classCode.
     */
    public TimeBean.LessonPeriodInfl currlessonPeriodInfl;


    /**
     * 0 means no teacher; the month-change and day-intercept paths skip their requests while it is
     * 0.
     */
    public int teacherId;
    public String teacherName;



    private List<TeacherBean> teacherBeanList; //老师列表
    private List<PlaceBean> placeBeanList; //上课地点列表
    /**
     * Indexed by day of month minus one in getTimeByDay and isClickCalendar, so entry 0 must be
     * the first day of the queried month. It is set to null when no teacher is found or the time
     * request fails.
     */
    private List<TimeBean> timeBeanList=new ArrayList<>(); //上课时间列表

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onClick(View v) {
        // Only three ids have cases; close_lin and seeagain_tv also register this listener, and
        // their clicks fall through the switch with no action.
        switch (v.getId()){
            case R.id.expen_canlinder:
                // initview sets the tag to Integer 0 before attaching the listener, so the cast
                // finds a value. A tag of 0 makes the next tap shrink the calendar and store 1; a
                // tag of 1 makes it expand and store 0.
                if ((int) expen_canlinder.getTag() == 0) {
                    calendarLayout.shrink();
                    expen_canlinder.setTag(1);
                } else {

                    calendarLayout.expand();
                    expen_canlinder.setTag(0);
                }
                break;
            case R.id.iv_acti_appcour_nextmonth:
                mCalendarView.scrollToNext();

                break;

            case R.id.iv_acti_appcour_topmonth:
                mCalendarView.scrollToPre();

                break;
        }
    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls do nothing.
     */
    public void dismiss(){
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    public void setdata(int itemId,String cititycode){
        this.itemId=itemId;
        this.cititycode=cititycode;
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }
    /**
     * Builds a full-width, wrap-height dialog anchored to the bottom with a slide animation, then
     * shows it at once. initview runs before setContentView because it finds views directly in the
     * inflated tree.
     */
    public ChooseClassTimeDialog(Activity context) {
        this.context = context;

        mDialog = new Dialog(context, R.style.Jonincircle);
        View v = LayoutInflater.from(context).inflate(R.layout.choose_class_time_layout, null);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // Removes the decor view's padding so that the MATCH_PARENT width set below reaches the
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        initview(v);
        mDialog.setContentView(v);
        mDialog.show();
    }
    /**
     * Looks up the views, creates the adapters and attaches every listener. It runs only from the
     * constructor, so the adapter fields are still null and each null check creates a new adapter.
     */
    private void initview(View v) {

        seeagain_tv = (TextView) v.findViewById(R.id.seeagain_tv);
        seeagain_tv.setOnClickListener(this);

        to_order = (TextView) v.findViewById(R.id.to_order);

        // The order button starts in the not-ready state until resetOrderStata or
        // checkClassSlecTime updates it.
        to_order.setTag(0);

        mCalendarView = (CalendarView) v.findViewById(R.id.calendarView_acti_appcour_datemonth);
        calendarLayout = (CalendarLayout) v.findViewById(R.id.calendarLayout_acti_appcour);

        expen_canlinder = (ImageView) v.findViewById(R.id.expen_canlinder);

        mCalendarView.setSelectSingleMode();
        close_lin = (LinearLayout) v.findViewById(R.id.close_lin);
        close_lin.setOnClickListener(this);
        // Seeded before the click listener is attached so that the first tap has an Integer to
        // cast.
        expen_canlinder.setTag(0);
        expen_canlinder.setOnClickListener(this);

        // The initial selected date gives year, month and day. Year and month follow the month
        // shown and feed every month query; day stays fixed.
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        tv_acti_appcour_date = (TextView) v.findViewById(R.id.tv_acti_appcour_date);
        iv_acti_appcour_topmonth = (ImageView) v. findViewById(R.id.iv_acti_appcour_topmonth);
        iv_acti_appcour_nextmonth = (ImageView) v.findViewById(R.id.iv_acti_appcour_nextmonth);
        iv_acti_appcour_topmonth.setOnClickListener(this);
        iv_acti_appcour_nextmonth.setOnClickListener(this);

        day = selectedCalendar.getDay();

        month = selectedCalendar.getMonth();
        year = selectedCalendar.getYear();

        // Both strings come from the calendar's initial selection; selectdata is overwritten when
        // an allowed day is tapped or when gettime jumps to the first available day.
        selectdata = year + "-" + month + "-" + day;
        selectMonth = year + "-" + month + "-";
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tv_acti_appcour_date.setText(year + "年" + month + "月");
                // The times are asked again for the month now shown, so a tapped day reads its own
                // entry.
                ChooseClassTimeDialog.this.year = year;
                ChooseClassTimeDialog.this.month = month;
                if (teacherId != 0) {
                    gettimeOfMonth();
                }
            }
        });
        // Returning true from onCalendarIntercept makes the calendar treat the day as intercepted
        // and refuse to select it; the click hook is left empty.
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }

            @Override
            public boolean onCalendarIntercept(Calendar calendar) {

                // isClickCalendar returns true for blocked days, so only allowed days update the
                // title, selectdata, the selTime cache entry, intentfirstTime and whatDay. The
                // call also sets currentimebean to the tapped day's entry for today or later.
                if (!isClickCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
                    //点击日期
                    int day = calendar.getDay();
                    int month = calendar.getMonth();
                    int year = calendar.getYear();

                    tv_acti_appcour_date.setText(year + "年" + month + "月");
                    selectdata = year + "-" + month + "-" + day;
                    Lite.tableCache.saveString("selTime", selectdata);
                    intentfirstTime=TimeUtils.string2Millis(year + "-" + month + "-" + day,simpleDateFormat)+"";
                    whatDay = StringCompat.dateToWeek(selectdata);

                    // Shifts the dateToWeek result: a value r other than 0 becomes r - 1 and 0
                    // becomes 6; for example, 3 gives 2 and 0 gives 6.
                    if (whatDay != 0) {
                        whatDay = whatDay - 1;
                    } else {
                        whatDay = 6;
                    }

                }
                // Runs for every intercept check once a teacher is set, blocked days included.
                // getTimeByDay itself returns early when the day's entry has selectable 1.
                if (teacherId != 0) {
                    getTimeByDay(calendar.getDay());
                }
                // The check runs a second time for the return value; for today or later it again
                // points currentimebean at the tapped day's entry.
                return isClickCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());

            }
        });

        activity_time_gridview = (GridView) v.findViewById(R.id.activity_time_gridview);
        // The adapter starts with no data and is filled by gettime and getTimeByDay.
        if (chooseTimeAdapter == null) {
            chooseTimeAdapter = new ChooseClassTimeAdapter(context, null);
            chooseTimeAdapter.setInSertGoToOrderListener(new ChooseClassTimeAdapter.InSertGoToOrder() {
                @Override
                public void gotoOrder() {
                    // insertToOrder is dereferenced without a check, so setOnInertToOrderListener
                    // must run before the adapter fires this callback.
                    insertToOrder.goOrder();
                }
            });
        }
        activity_time_gridview.setAdapter(chooseTimeAdapter);


        activity_time_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Acts on currentimebean, the day entry last set by gettime, getTimeByDay or
                // isClickCalendar. Taps on periods whose selectable value is neither 1 nor 2 are
                // ignored.
                if (currentimebean.getLessonPeriodInfos().get(position).getSelectable() == 1 ||
                        currentimebean.getLessonPeriodInfos().get(position).getSelectable() ==2) {
                    for (int i = 0; i < currentimebean.getLessonPeriodInfos().size(); i++) {
                        if (position == i) {
                            currentimebean.getLessonPeriodInfos().get(i).setSelected(true);
                            if (currentimebean.getLessonPeriodInfos().get(i).getClazzInfo() != null) {
                                classCode = currentimebean.getLessonPeriodInfos().get(i).getClazzInfo().getClazzCode();
                                currlessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                            } else {
                                classCode = null;
                                currlessonPeriodInfl = null;
                            }


                            // Cached so that a later restore in getTimeByDay can reselect this
                            // index.
                            Lite.tableCache.saveString("slPosition",position+"");
                        } else {
                            currentimebean.getLessonPeriodInfos().get(i).setSelected(false);
                        }
                    }
                    lessonPeriod = currentimebean.getLessonPeriodInfos().get(position).getLessonPeriod();
                    chooseTimeAdapter.notifyDataSetChanged();
                }
            }
        });


        class_place_recy = (RecyclerView) v.findViewById(R.id.class_place_recy);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        class_place_recy.setLayoutManager(layoutManager);
        if (recycleChooseAdressAdapter == null) {
            recycleChooseAdressAdapter = new RecycleChooseAdressAdapter(context);
        }
        class_place_recy.setAdapter(recycleChooseAdressAdapter);

        // A tapped place replaces the place fields and requests teachers for it, and that response
        // in turn requests the month's times. Only the tapped item keeps its selected flag.
        recycleChooseAdressAdapter.setOnItemclick(new RecycleChooseAdressAdapter.OnItemclickListener() {
            @Override
            public void itemclick(View v, int position) {
                addressId = placeBeanList.get(position).getId();
                institutionId = placeBeanList.get(position).getInstitutionId() + "";
                institutionName = placeBeanList.get(position).getInstitutionName();
                adddressName = placeBeanList.get(position).getAddressName();

                // The request is asynchronous, so the selection loop below runs before teachers
                // arrive.
                getteacher(itemId,addressId);


                for (int i = 0; i < placeBeanList.size(); i++) {
                    if (position == i) {
                        placeBeanList.get(i).setSelect(true);
                    } else {
                        placeBeanList.get(i).setSelect(false);
                    }
                }

                recycleChooseAdressAdapter.notifyDataSetChanged();
            }
        });
        LinearSnapHelper helper1 = new LinearSnapHelper();
        helper1.attachToRecyclerView(class_place_recy);
        // Treats the page index reported by RecyclerViewPageChangeListenerHelper exactly like a
        // tap at that position.
        class_place_recy.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(helper1, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {
                addressId = placeBeanList.get(index).getId();
                institutionId = placeBeanList.get(index).getInstitutionId() + "";
                institutionName = placeBeanList.get(index).getInstitutionName();
                adddressName = placeBeanList.get(index).getAddressName();

                getteacher(itemId,addressId);
                for (int i = 0; i < placeBeanList.size(); i++) {
                    if (index == i) {
                        placeBeanList.get(i).setSelect(true);
                    } else {
                        placeBeanList.get(i).setSelect(false);
                    }
                }

                recycleChooseAdressAdapter.notifyDataSetChanged();
            }
        }));




        class_tch_recy = (RecyclerView) v.findViewById(R.id.class_tch_recy);

        LinearLayoutManager layoutManager1=new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        class_tch_recy.setLayoutManager(layoutManager1);
        if (recycleChooseTeacherAdapter == null) {
            recycleChooseTeacherAdapter = new RecycleChooseTeacherAdapter(context);
            recycleChooseTeacherAdapter.isShowSelect = true;
        }
        class_tch_recy.setAdapter(recycleChooseTeacherAdapter);
        // A tapped teacher becomes teacherId and teacherName, and the times are requested again
        // for the year and month fields.
        recycleChooseTeacherAdapter.setOnItemclick(new RecycleChooseTeacherAdapter.OnItemclickListener() {
            @Override
            public void itemclick(View v, int position) {

                for (int i = 0; i < teacherBeanList.size(); i++) {
                    if (position == i) {
                        teacherBeanList.get(i).setSelected(true);
                        teacherId = teacherBeanList.get(i).getUserId();
                        teacherName = teacherBeanList.get(i).getName();
                    } else {
                        teacherBeanList.get(i).setSelected(false);
                    }
                }
                recycleChooseTeacherAdapter.notifyDataSetChanged();

                gettimeOfMonth();
            }
        });

        LinearSnapHelper helper2 = new LinearSnapHelper();
        helper2.attachToRecyclerView(class_tch_recy);

        // Paging to a teacher follows the same path as a tap on that teacher.
        class_tch_recy.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(helper2, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {

                for (int i = 0; i < teacherBeanList.size(); i++) {
                    if (index == i) {
                        teacherBeanList.get(i).setSelected(true);
                        teacherId = teacherBeanList.get(i).getUserId();
                        teacherName = teacherBeanList.get(i).getName();
                    } else {
                        teacherBeanList.get(i).setSelected(false);
                    }
                }

                recycleChooseTeacherAdapter.notifyDataSetChanged();


                gettimeOfMonth();
            }
        }));


    }

    /**
     * Tests teacher, place and period in that order and shows a toast only for the first one
     * missing. It sets the tag but, unlike resetOrderStata, leaves the button's look unchanged.
     */
    public void checkClassSlecTime(){
        if (teacherId!= 0&&addressId != 0&&lessonPeriod!=null){
            to_order.setTag(1);
        }else{
            if (teacherId == 0) {
                Toast.makeText(context, "请选择老师", Toast.LENGTH_LONG).show();

            } else if (addressId == 0) {
                Toast.makeText(context, "请选择场地", Toast.LENGTH_LONG).show();

            } else if (lessonPeriod == null) {
                Toast.makeText(context, "请选择时间段", Toast.LENGTH_LONG).show();

            }
            to_order.setTag(0);
        }


    }
    /**
     * Same three-part test as checkClassSlecTime, with no toast; tag 1 gets the gradient
     * background and white text, and tag 0 gets the plain background and text_bcolor.
     */
    public void resetOrderStata(){
        if (teacherId!= 0&&addressId != 0&&lessonPeriod!=null){
            to_order.setTag(1);
            to_order.setBackgroundResource(R.drawable.goods_buy_gradient);
            to_order.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            to_order.setTag(0);
            to_order.setBackgroundResource(R.mipmap.seeagain_bg);
            to_order.setTextColor(context.getResources().getColor(R.color.text_bcolor));
        }

    }


    /**
     * Starts the chain: it sends itemId with the longitude and latitude held by GetLocaTionUtils
     * and requests places. setdata must have set itemId first.
     */
    public void getClassAdress(){


        TreeMap<String, Object> params = new TreeMap<>();
        params.put("itemId", itemId);
        params.put("longitude",GetLocaTionUtils.getInstance(context).longitude);
        params.put("latitude",GetLocaTionUtils.getInstance(context).latitude);


        OkHttpUtil.getInstance()
                .init(context)
                .url(APIConfig.getJavaHostUrl(APIConfig.CHOOSEADRESS))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response","parseUtils:"+response);
                        // A failed response, an empty list, a JSON error or a network failure all
                        // leave the place fields and adapter as they were.
                        if (parseUtils.isSuccess()) {
                            JSONArray dataArray = JSON.parseArray(parseUtils.getData());
                            try {
                                placeBeanList = JSON.parseObject(dataArray.toJSONString(), new TypeReference<List<PlaceBean>>() {
                                });

                                // The first place is selected automatically, and its fields feed
                                // the teacher request, just as a tap would.
                                if (placeBeanList!=null&&placeBeanList.size()>0) {
                                    placeBeanList.get(0).setSelect(true);
                                    initaddressView();

                                    addressId = placeBeanList.get(0).getId();
                                    institutionId = placeBeanList.get(0).getInstitutionId() + "";
                                    institutionName = placeBeanList.get(0).getInstitutionName();
                                    adddressName = placeBeanList.get(0).getAddressName();
                                    getteacher(itemId,addressId);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFaile(Exception ex) {

                    }
                });
    }

    private void initaddressView() {

        recycleChooseAdressAdapter.refresh(placeBeanList);

    }

    private ChooseClassTimeAdapter chooseTimeAdapter;
    private RecycleChooseTeacherAdapter recycleChooseTeacherAdapter;
    private RecycleChooseAdressAdapter recycleChooseAdressAdapter;

    //获取老师
    private void getteacher(int itemId,int addressId){

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("itemId", itemId);
        params.put("addressId", addressId);

        OkHttpUtil.getInstance()
                .init(context)
                .url(APIConfig.getJavaHostUrl(APIConfig.CHOOSETEACHER))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response","parseUtils:"+response);
                        if (parseUtils.isSuccess()) {
                            JSONArray dataArray = JSON.parseArray(parseUtils.getData());
                            try {
                                teacherBeanList=JSON.parseObject(dataArray.toJSONString(), new TypeReference<List<TeacherBean>>() {
                                });

                                // The adapter is refreshed with whatever was parsed, which may be
                                // null or empty, before the first item is marked selected.
                                recycleChooseTeacherAdapter.refresh(teacherBeanList);
                                if (teacherBeanList!=null && teacherBeanList.size()>0){
                                    teacherId=teacherBeanList.get(0).getUserId();
                                    teacherName=teacherBeanList.get(0).getName();
                                    teacherBeanList.get(0).setSelected(true);
                                    gettimeOfMonth();
                                }else{
                                    teacherId = 0;
                                    teacherName=null;
                                    resetOrderStata();
                                    timeBeanList = null;
                                    chooseTimeAdapter.refresh(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFaile(Exception ex) {

                    }
                });
    }


    /**
     * The day entry whose periods the grid shows and whose period taps are handled. gettime sets
     * it to the first day with selectable 2, and getTimeByDay and isClickCalendar set it to the
     * tapped day.
     */
    TimeBean currentimebean=null;

    /**
     * Asks for the times of the month in the year and month fields: those read in initview from
     * the calendar's initial selection, and then the month each scroll shows.
     */
    private void gettimeOfMonth() {
        // Keeps the first ten digits of each stamp; for a 13-digit millisecond value, for example
        // 1234567890123, that gives the whole seconds, 1234567890. Stamps shorter than ten digits
        // would make substring throw.
        long stampFirst = StringCompat.timeStamp(StringCompat.getFirstDayOfMonth(year, month));
        long stampLast = StringCompat.timeStamp(StringCompat.getLastDayOfMonth(year, month));
        gettime(String.valueOf(stampFirst).substring(0, 10), String.valueOf(stampLast).substring(0, 10));
    }

    /**
     * Requests the day entries for one item, place and teacher between two second stamps. On
     * success it marks the available days on the calendar, preselects a day and period, and
     * restyles the order button.
     */
    private void gettime(String startTime,String endTime ){

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("itemId", itemId);
        params.put("addressId", addressId);
        params.put("teacherId", teacherId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);


        OkHttpUtil.getInstance()
                .init(context)
                .url(APIConfig.getJavaHostUrl(APIConfig.CHOOSETIME))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response","parseUtils:"+response);
                        if (parseUtils.isSuccess()) {
                            JSONArray dataArray = JSON.parseArray(parseUtils.getData());
                            try {
                                timeBeanList=JSON.parseObject(dataArray.toJSONString(), new TypeReference<List<TimeBean>>() {
                                });

                                Map<String, Calendar> map = new HashMap<>();

                                boolean isHaveData=false;
                                List<TimeBean> newBeanList=new ArrayList<>();
                                // currentimebean is cleared only when the list has entries; a null
                                // or empty list keeps the previous day entry and leaves the
                                // calendar's marks as they were.
                                if (timeBeanList!=null&&timeBeanList.size()>0) {
                                    currentimebean=null;
                                    for (TimeBean timeBean : timeBeanList) {

                                        // Only days whose selectable value is 2 get a calendar
                                        // mark and join newBeanList. The first of them in server
                                        // order becomes currentimebean.
                                        if (timeBean.getSelectable()==2) {
                                            String date = StringCompat.stampToDateaYMD(timeBean.getDate());
                                            if (date != null) {
                                                String[] spDate = date.split("-");
                                                if (spDate != null && spDate.length > 0) {
                                                    int year = Integer.parseInt(spDate[0]);
                                                    int month = Integer.parseInt(spDate[1]);
                                                    int day = Integer.parseInt(spDate[2]);

                                                    Calendar calendar = getSchemeCalendar(year, month, day);
                                                    // Keyed by the Calendar's own toString, so two
                                                    // entries for the same day collapse into one mark.
                                                    map.put(calendar.toString(), calendar);
                                                }
                                            }
                                            newBeanList.add(timeBean);
                                        }
                                    }

                                    if (newBeanList.size()>0){
                                        currentimebean=newBeanList.get(0);
                                    }

                                    // Passes the built map, which is empty when no day has
                                    // selectable 2.
                                    mCalendarView.setSchemeDate(map);

                                    if (currentimebean != null) {

                                        TimeBean.LessonPeriodInfl lessonPeriodInfl=null;
                                        // Takes the first period whose selectable value is 1 or 2;
                                        // for example, values 3, 2, 1 select index 1. It stops
                                        // there and does not clear other periods' selected flags.
                                        for (int i = 0; i < currentimebean.getLessonPeriodInfos().size(); i++) {

                                            if (currentimebean.getLessonPeriodInfos().get(i).getSelectable() == 1 ||
                                                    currentimebean.getLessonPeriodInfos().get(i).getSelectable() ==2) {
                                                currentimebean.getLessonPeriodInfos().get(i).setSelected(true);

                                                lessonPeriod = currentimebean.getLessonPeriodInfos().get(i).getLessonPeriod();
                                                lessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                                                if (currentimebean.getLessonPeriodInfos().get(i).getClazzInfo() != null) {
                                                    classCode = currentimebean.getLessonPeriodInfos().get(i).getClazzInfo().getClazzCode();
                                                    currlessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                                                }else{
                                                    classCode = null;
                                                    currlessonPeriodInfl=null;
                                                }
                                                isHaveData = true;
                                                break;
                                            }
                                        }

                                        // If the date cannot be formatted, the three parts stay 0
                                        // and the year test below fails for any positive year, so
                                        // no jump happens.
                                        String timedate = StringCompat.stampToDateaYMD(currentimebean.getDate());

                                        int currDatayear=0, currDatamonth=0, currDataday=0;
                                        if (timedate != null) {
                                            String[] spDate = timedate.split("-");
                                            if (spDate != null && spDate.length > 0) {
                                                currDatayear = Integer.parseInt(spDate[0]);
                                                currDatamonth = Integer.parseInt(spDate[1]);
                                                currDataday = Integer.parseInt(spDate[2]);
                                            }
                                        }
                                        String select = year + "-" + month + "-" +  day;
                                        // When a restore is pending, the calendar scrolls to the
                                        // saved day inside the month queried.
                                        if (Lite.tableCache.readString("iscloseclass")!=null&&!Lite.tableCache.readString("iscloseclass").equals("")) {
                                            String slTime = Lite.tableCache.readString("slTime");

                                            if (slTime != null && !slTime.equals("")) {
                                                // slTime is the day that getTimeByDay stored when
                                                // that day was last picked.
                                                mCalendarView.scrollToCalendar(year, month, Integer.parseInt(slTime));
                                            }
                                        } else {
                                            // Compares year, month and day one part at a time
                                            // against the month queried and the initial day.
                                            // The calendar then jumps to the first available
                                            // day and recomputes whatDay for it.
                                            if (year <= currDatayear && currDatamonth >= month && currDataday >= day) {
                                                // Example: with the day field at 15 and the first
                                                // available day on 20 of the queried month, the
                                                // calendar jumps there. In a later month whose first
                                                // available day is 3, the test 3 >= 15 fails and
                                                // selectdata and whatDay keep their values. The zero
                                                // guard skips the jump while any field is 0.
                                                if (year != 0 && month != 0 && day != 0) {

                                                    mCalendarView.scrollToCalendar(currDatayear, currDatamonth, currDataday);
                                                    selectdata = currDatayear + "-" + currDatamonth + "-" + currDataday;
                                                    whatDay = StringCompat.dateToWeek(selectdata);
                                                    if (whatDay != 0) {
                                                        whatDay = whatDay - 1;
                                                    } else {
                                                        whatDay = 6;
                                                    }

                                                }
                                            }

                                        }

                                        // The grid is refreshed only when a period was chosen;
                                        // otherwise it keeps its earlier contents while
                                        // lessonPeriod becomes null below.
                                        if (lessonPeriodInfl!=null)
                                            chooseTimeAdapter.refresh(currentimebean.getLessonPeriodInfos());
                                    } else {
                                        chooseTimeAdapter.refresh(null);
                                    }
                                    // Clears the period when the chosen day has no period with
                                    // selectable 1 or 2, so the button shows not-ready.
                                    if (!isHaveData){
                                        lessonPeriod = null;
                                    }

                                }else{
                                    // A null or empty month list clears both the period and the
                                    // grid.
                                    lessonPeriod = null;
                                    chooseTimeAdapter.refresh(null);
                                }
                            } catch (JSONException e) {
                                // A JSON error clears the period, and resetOrderStata then shows
                                // the not-ready look.
                                lessonPeriod = null;
                                e.printStackTrace();

                            }
                            resetOrderStata();

                        }else{
                            // A non-success response shows the server message and clears the
                            // period, but keeps the previous grid contents and timeBeanList.
                            Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                            lessonPeriod = null;
                            resetOrderStata();

                        }

                    }

                    @Override
                    public void onFaile(Exception ex) {
                        // A network failure clears the period, the month list and the grid, so day
                        // taps then find no entry.
                        lessonPeriod = null;
                        timeBeanList = null;
                        chooseTimeAdapter.refresh(null);
                        resetOrderStata();
                    }
                });
    }

    /**
     * Picks the entry for a tapped day from the month list, using index day - 1, and chooses a
     * period on it: either the cached slPosition when a restore is pending, or the first period
     * with selectable 1 or 2.
     */
    private void getTimeByDay(int day) {

        // Requires at least day entries; for example, day 31 against a 30-entry list skips to the
        // else branch, which clears the period.
        if (timeBeanList != null && timeBeanList.size() >= day) {
            currentimebean=timeBeanList.get(day-1);
            boolean isHavesetectdata=false;
            // A day entry with selectable 1 returns here without touching lessonPeriod or the
            // button.
            if (currentimebean.getSelectable()==1){
                return;
            }
            // Stored before the restore check, so the slTime read just below returns this same
            // day.
            Lite.tableCache.saveString("slTime", day+"");
            if (Lite.tableCache.readString("iscloseclass")!=null&&!Lite.tableCache.readString("iscloseclass").equals("")){
                String slTime = Lite.tableCache.readString("slTime");
                currentimebean =  timeBeanList.get(Integer.parseInt(slTime)-1);
                if (currentimebean != null) {
                    // With a cached slPosition, the period at that index is marked selected and
                    // every other period is unmarked.
                    if (!Lite.tableCache.readString("slPosition").equals("")&&Lite.tableCache.readString("slPosition")!=null){
                        int slPosition = Integer.parseInt(Lite.tableCache.readString("slPosition"));
                        for (int i = 0; i < currentimebean.getLessonPeriodInfos().size(); i++) {

                            if (slPosition == i) {
                                currentimebean.getLessonPeriodInfos().get(i).setSelected(true);
                                if (currentimebean.getLessonPeriodInfos().get(i).getClazzInfo() != null) {
                                    classCode = currentimebean.getLessonPeriodInfos().get(i).getClazzInfo().getClazzCode();
                                    currlessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                                }else{
                                    classCode = null;
                                    currlessonPeriodInfl=null;
                                }
                                isHavesetectdata=true;
                            }else{
                                currentimebean.getLessonPeriodInfos().get(i).setSelected(false);
                            }
                        }
                        // When slPosition is not below the size of this day's period list, no
                        // period is taken. The period at that position is taken even if its selectable
                        // value is not 1 or 2.
                        lessonPeriod = slPosition < currentimebean.getLessonPeriodInfos().size()
                                ? currentimebean.getLessonPeriodInfos().get(slPosition).getLessonPeriod() : null;
                        chooseTimeAdapter.refresh(currentimebean.getLessonPeriodInfos());
                        // This class deletes iscloseclass only here, after a saved period is
                        // restored, so later taps and month requests take the normal path.
                        Lite.tableCache.deleteValue("iscloseclass");
                    }else{
                        // A restore without a cached position falls back to the first period with
                        // selectable 1 or 2 and caches its index.
                        TimeBean.LessonPeriodInfl lessonPeriodInfl=null;
                        for (int i = 0; i < currentimebean.getLessonPeriodInfos().size(); i++) {

                            if (currentimebean.getLessonPeriodInfos().get(i).getSelectable() == 1 ||
                                    currentimebean.getLessonPeriodInfos().get(i).getSelectable() ==2) {
                                currentimebean.getLessonPeriodInfos().get(i).setSelected(true);

                                lessonPeriod = currentimebean.getLessonPeriodInfos().get(i).getLessonPeriod();
                                lessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                                if (currentimebean.getLessonPeriodInfos().get(i).getClazzInfo() != null) {
                                    classCode = currentimebean.getLessonPeriodInfos().get(i).getClazzInfo().getClazzCode();
                                    currlessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                                }else{
                                    classCode = null;
                                    currlessonPeriodInfl=null;
                                }
                                Lite.tableCache.saveString("slPosition",i+"");
                                isHavesetectdata=true;
                                break;
                            }
                        }

                        if (lessonPeriodInfl!=null){
                            chooseTimeAdapter.refresh(currentimebean.getLessonPeriodInfos());
                        }

                    }


                }else{
                    lessonPeriod = null;
                }

            }else {

                // Normal path: choose the first period with selectable 1 or 2 and cache its index
                // in slPosition for a later restore.
                if (currentimebean != null) {

                    TimeBean.LessonPeriodInfl lessonPeriodInfl=null;
                    for (int i = 0; i < currentimebean.getLessonPeriodInfos().size(); i++) {

                        if (currentimebean.getLessonPeriodInfos().get(i).getSelectable() == 1 ||
                                currentimebean.getLessonPeriodInfos().get(i).getSelectable() ==2) {
                            currentimebean.getLessonPeriodInfos().get(i).setSelected(true);

                            lessonPeriod = currentimebean.getLessonPeriodInfos().get(i).getLessonPeriod();
                            lessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                            if (currentimebean.getLessonPeriodInfos().get(i).getClazzInfo() != null) {
                                classCode = currentimebean.getLessonPeriodInfos().get(i).getClazzInfo().getClazzCode();
                                currlessonPeriodInfl = currentimebean.getLessonPeriodInfos().get(i);
                            }else{
                                classCode = null;
                                currlessonPeriodInfl=null;
                            }
                            Lite.tableCache.saveString("slPosition",i+"");
                            isHavesetectdata=true;
                            break;
                        }
                    }
                    // As in gettime, the grid is refreshed only when a period was found.
                    if (lessonPeriodInfl!=null){
                        chooseTimeAdapter.refresh(currentimebean.getLessonPeriodInfos());
                    }



                }else{
                    lessonPeriod = null;
                }
            }

            // Clears the period when no branch chose one, so an earlier choice from another day
            // does not carry over.
            if (!isHavesetectdata){
                lessonPeriod = null;
            }

        }else{
            lessonPeriod = null;
        }
        // Every path except the early return for selectable 1 ends by restyling the order button.
        resetOrderStata();

    }

    /**
     * Builds a mark for setSchemeDate from year, month and day, colored white.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(context.getResources().getColor(R.color.white));//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }


    /**
     * Builds year-month-day strings for today and the tapped day and compares their
     * StringCompat.timeStamp values; a day before today returns true, which blocks it.
     */
    private boolean isClickCalendar(int currYear, int currMonth, int currDay) {
        /**
         * 比较两个时间的大小，在此时间之前的都不可以点击。
         */

        java.util.Calendar calendarCurrent = java.util.Calendar.getInstance();

        int cutodaryear = calendarCurrent.get(java.util.Calendar.YEAR);
        int cutodaymonth = calendarCurrent.get(java.util.Calendar.MONTH) + 1;
        int cuttodyday = calendarCurrent.get(java.util.Calendar.DAY_OF_MONTH);


        String firstTime = cutodaryear + "-" + cutodaymonth + "-" + cuttodyday;
        String anotherTime = currYear + "-" + currMonth + "-" + currDay;
        long nowMill = StringCompat.timeStamp(firstTime);
        long selectMill = StringCompat.timeStamp(anotherTime);
        boolean returnValue = false;
        if (nowMill <=selectMill) {
            // For today or later, the list needs an entry at currDay - 1. A null or short list
            // returns false, so the day stays clickable. Otherwise that entry becomes
            // currentimebean, and the day is blocked only when its selectable value is 1.
            if (timeBeanList!=null&&timeBeanList.size()>currDay-1) {
                currentimebean=timeBeanList.get(currDay-1);
                if (currentimebean.getSelectable() == 1)
                    returnValue = true;

            }

        } else {

            returnValue = true;

        }

        return returnValue;
    }

    /**
     * Set through setOnInertToOrderListener and called from the time adapter's gotoOrder callback.
     */
    InsertToOrder insertToOrder;

    public void setOnInertToOrderListener(InsertToOrder ins) {
        insertToOrder = ins;
    }

    /**
     * Callback through which the dialog passes on the time grid's order request to its owner.
     */
    public interface InsertToOrder {
        void goOrder();
    }
}
