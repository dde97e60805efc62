/*
 * A bottom dialog lets the user pick a date on a month calendar, a city, a session and a place,
 * and keeps each choice in fields for the caller to read. The grids stay empty until
 * getActiveTimeDate is called. Its response fills the city and session grids, selects the first
 * city and the first buyable session, and then calls getActiveAdress, which fills the horizontal
 * place list and selects its first place. Calendar taps pass through isClickCalendar, and only
 * accepted dates update selectdata, firstTime, intentfirstTime and whatDay. City taps reload the
 * places for the new cityCode, while session and place taps only move selection flags and copy the
 * chosen item's fields.
 */
package com.lanvizo.artedu.view;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.ChooseActiveTimeAdapter;
import com.lanvizo.artedu.adapter.ChooseClassTimeAdapter;
import com.lanvizo.artedu.adapter.RecycleChooseAdressAdapter;
import com.lanvizo.artedu.adapter.teacher.ChooseActiveCityAdapter;
import com.lanvizo.artedu.bean.ActiveApplayBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.PlaceBean;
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

public class ChooseActiveTimeDialog implements View.OnClickListener {
    Activity context;
    public Dialog mDialog;
    CalendarView mCalendarView;
    private TextView tv_acti_appcour_date;
    private ImageView iv_acti_appcour_nextmonth, iv_acti_appcour_topmonth;
    private CalendarLayout calendarLayout;
    private ImageView expen_canlinder;
    public ImageView close_dialog;
    private GridView city_gridview, activity_time_gridview;
    private ChooseActiveCityAdapter chooseActiveCityAdapter;
    private ChooseActiveTimeAdapter chooseActiveTimeAdapter;
    private ActiveApplayBean activeApplayBean;
    private ChooseClassTimeAdapter chooseTimeAdapter;
    private List<String> citylist = new ArrayList<>();
    private List<String> timelist = new ArrayList<>();
    /**
     * Values the caller reads after the dialog. selectTime, sestionid, limitNum and
     * lessonArrangeCode come from the chosen session, selectCity and cityCode from the chosen
     * city, and institutionId and institutionName from the chosen place. itemId is sent with every
     * place request, so it must be assigned before a city response or city tap triggers one.
     */
    public String selectData, selectTime, selectCity, fristime, intentfirstTime, sestionid, itemId, limitNum, lessonArrangeCode, institutionId, institutionName;
    public String cityCode;
    public TextView to_order, seeagain_tv;
    /**
     * Start and end stamps of the chosen session, copied unchanged from the session item; no unit
     * conversion is applied.
     */
    public long mFirstTime, mEndTime;
    private RecyclerView active_place_recy;
    private RecycleChooseAdressAdapter recycleChooseAdressAdapter;
    private List<PlaceBean> placeBeanList;
    TextView toorder;
    /**
     * When parsing, SimpleDateFormat ignores the letter count for numeric fields split by '-', so
     * the unpadded strings built below, such as a month of 6 and day of 5, still parse.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parsed from endTime in initview; they stay 0 when endTime is null.
     */
    private int endyear, endmonth, endday;
    /**
     * The date given to the constructor. It is the first day marked on the calendar, the date
     * scrolled to when the current selection is not later, and givenMill in isClickCalendar.
     */
    private int year, month, day;
    /**
     * Both use an unpadded year-month-day form joined by '-'. selectdata tracks the date last
     * accepted from the calendar.
     */
    private String endTime, selectdata;
    private long firstTime;
    /**
     * Compared directly with StringCompat.timeStamp results in isClickCalendar, so it must be in
     * the same unit.
     */
    private long startTime;
    /**
     * whatDay is the weekday number of the picked date, shifted as traced in the intercept
     * listener. addressId and addressName belong to the selected place.
     */
    public int addressId, whatDay;
    public String addressName;

    /**
     * The dialog is shown as soon as it is built. initview runs before setContentView, so every
     * view field is bound when the constructor returns.
     */
    public ChooseActiveTimeDialog(Activity context, int year, int month, int day, String endTime, long startTime) {
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
        this.endTime = endTime;
        this.startTime = startTime;
        mDialog = new Dialog(context, R.style.Jonincircle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.choose_active_time_layout, null);
        mDialog.setCancelable(true);
        //设置提示框的位置以及宽高
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and is
        // as tall as its content.
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);
        initview(view);
        mDialog.setContentView(view);
        mDialog.show();
    }

    public void dismiss() {
        // Dismissing only while showing makes repeated calls harmless.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setBuyStata(int state) {
        // Only state 2 sets the buy background and tag 1. States 1 and 3 set the grey background
        // and tag 0 with different labels, and any other value leaves the button as it was.
        switch (state) {
            case 1:
                to_order.setBackgroundResource(R.mipmap.seeagain_bg);
                to_order.setTag(0);
                to_order.setText("报名未开始");
                to_order.setTextColor(context.getResources().getColor(R.color.text_bcolor));
                break;
            case 2:
                to_order.setBackgroundResource(R.mipmap.now_buy_bg);
                to_order.setTag(1);
                to_order.setText("立即下单");
                to_order.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 3:
                to_order.setBackgroundResource(R.mipmap.seeagain_bg);
                to_order.setTag(0);
                to_order.setText("报名已结束");
                to_order.setTextColor(context.getResources().getColor(R.color.text_bcolor));
                break;
        }

    }

    private void initview(View view) {
        mCalendarView = view.findViewById(R.id.calendarView_acti_appcour_datemonth);
        // Single-select mode keeps at most one date highlighted, matching the single selectdata
        // value.
        mCalendarView.setSelectSingleMode();
        seeagain_tv = view.findViewById(R.id.seeagain_tv);
        seeagain_tv.setOnClickListener(this);
        to_order = view.findViewById(R.id.to_order);
        // Tag 0 until checkActiveSlecTime or setBuyStata switches it; the tag carries the button's
        // enabled state for outside code.
        to_order.setTag(0);
        // Read before any scroll, so it reflects the calendar's own initial selection rather than
        // the given date.
        Calendar calendar = mCalendarView.getSelectedCalendar();
        tv_acti_appcour_date = view.findViewById(R.id.tv_acti_appcour_date);
        iv_acti_appcour_topmonth = view.findViewById(R.id.iv_acti_appcour_topmonth);
        iv_acti_appcour_nextmonth = view.findViewById(R.id.iv_acti_appcour_nextmonth);
        iv_acti_appcour_topmonth.setOnClickListener(this);
        iv_acti_appcour_nextmonth.setOnClickListener(this);
        calendarLayout = view.findViewById(R.id.calendarLayout_acti_appcour);
        int selctday = calendar.getDay();
        int selctmonth = calendar.getMonth();
        int selctyear = calendar.getYear();
        if (endTime != null) {
            // endTime must have at least three dash-separated numeric parts. Fewer parts throw
            // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
            String[] string = endTime.split("-");
            if (string != null && string.length > 0) {
                endyear = Integer.parseInt(string[0]);
                endmonth = Integer.parseInt(string[1]);
                endday = Integer.parseInt(string[2]);
            }
        }
        Map<String, Calendar> map = new HashMap<>();
        int chooseday = day;
        // Only the month numbers are compared, not the year. With day 10 and endday 14, the loop
        // runs 14 - 10 + 1 = 5 times and marks days 10 to 14. If endday is before day, nothing is
        // marked. If the months differ, setSchemeDate is not called at all.
        if (endmonth == month) {
            for (int i = 0; i < endday - day + 1; i++) {
                Calendar schemeCalendar = getSchemeCalendar(year, month, chooseday);
                map.put(schemeCalendar.toString(), schemeCalendar);
                ++chooseday;

            }
            mCalendarView.setSchemeDate(map);
        }
        selectdata = selctyear + "-" + selctmonth + "-" + selctday;
        // This is true when the selected date is on or before the given date. For a given day 10,
        // a selected day 8 of the same month scrolls to day 10 and rewrites selectdata, while a
        // selected day 12 stays on day 12.
        if (selctyear < year || (selctyear == year && (selctmonth < month || (selctmonth == month && selctday <= day)))) {
            // A zero year, month or day skips the scroll, so selectdata keeps the zero-valued
            // string.
            if (!(selctyear == 0) && !(selctmonth == 0) && !(selctday == 0)) {
                mCalendarView.scrollToCalendar(year, month, day);
                selectdata = year + "-" + month + "-" + day;
            }

        } else {
            mCalendarView.scrollToCalendar(selctyear, selctmonth, selctday);
        }
        String time = selctyear + "-" + selctmonth + "-" + selctday;
        // Taken from the calendar's initial selection even when the view was scrolled to the given
        // date instead.
        firstTime = StringCompat.timeStamp(time);
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The title shows the year and month with the Chinese year and month suffixes.
                tv_acti_appcour_date.setText(year + "年" + month + "月");
            }
        });
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // false means the date is allowed. Only allowed dates update the picked date, the
                // title and the derived values.
                if (!isClickCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
                    int chooseday = calendar.getDay();
                    int choosemonth = calendar.getMonth();
                    int chooseyear = calendar.getYear();
                    tv_acti_appcour_date.setText(chooseyear + "年" + choosemonth + "月");
                    String time = chooseyear + "-" + choosemonth + "-" + chooseday;
                    firstTime = StringCompat.timeStamp(time);
                    selectdata = chooseyear + "-" + choosemonth + "-" + chooseday;
                    // Parsed with simpleDateFormat, while firstTime uses StringCompat.timeStamp,
                    // so the two may differ in unit or zone handling.
                    intentfirstTime = TimeUtils.string2Millis(chooseyear + "-" + choosemonth + "-" + chooseday, simpleDateFormat) + "";
                    whatDay = StringCompat.dateToWeek(selectdata);
                    // The weekday number from dateToWeek moves down by one, with 0 wrapping to 6:
                    // 0 gives 6, 1 gives 0 and 6 gives 5.
                    if (whatDay != 0) {
                        whatDay = whatDay - 1;
                    } else {
                        whatDay = 6;
                    }


                }
                // Returning true tells the calendar to block the tap. The check runs a second time
                // here with the same arguments.
                return isClickCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        expen_canlinder = view.findViewById(R.id.expen_canlinder);
        expen_canlinder.setOnClickListener(this);
        // Tag 0 means expanded. The first tap shrinks the layout and stores 1, and the next tap
        // expands it again.
        expen_canlinder.setTag(0);
        close_dialog = view.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(this);
        city_gridview = view.findViewById(R.id.city_gridview);
        chooseActiveCityAdapter = new ChooseActiveCityAdapter(context);
        city_gridview.setAdapter(chooseActiveCityAdapter);
        city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // activeApplayBean is only set by the getActiveTimeDate response. City items only
                // come from that same response, so a tap implies it is loaded.
                for (int i = 0; i < activeApplayBean.getCityCode().size(); i++) {
                    if (position == i) {
                        activeApplayBean.getCityCode().get(i).setSeleced(true);
                    } else {
                        activeApplayBean.getCityCode().get(i).setSeleced(false);
                    }
                }
                selectCity = activeApplayBean.getCityCode().get(position).getSname();
                cityCode = activeApplayBean.getCityCode().get(position).getScode();
                chooseActiveCityAdapter.notifyDataSetChanged();
                // The old place is cleared first, so checkActiveSlecTime reports no place until
                // the new list arrives with a first entry. If the list is empty, addressName stays
                // null.
                addressName = null;
                getActiveAdress();
            }
        });
        activity_time_gridview = view.findViewById(R.id.activity_time_gridview);
        chooseActiveTimeAdapter = new ChooseActiveTimeAdapter(context);
        activity_time_gridview.setAdapter(chooseActiveTimeAdapter);
        activity_time_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sessions whose canBuySign is not 1 return early, so the previous selection and
                // fields stay untouched.
                if (activeApplayBean.getItemLessonArranges().get(position).getCanBuySign() == 1) {
                    ActiveApplayBean.ItemLessonArranges classArrange = activeApplayBean.getItemLessonArranges().get(position);
                    selectTime = StringCompat.stampToDate(classArrange.getSessionStartTime()) + "~" + StringCompat.stampToDate(classArrange.getSessionEndTime());
                    sestionid = classArrange.getId();
                } else {
                    return;
                }
                for (int i = 0; i < activeApplayBean.getItemLessonArranges().size(); i++) {
                    if (position == i) {
                        activeApplayBean.getItemLessonArranges().get(i).setSelected(true);
                        mFirstTime = activeApplayBean.getItemLessonArranges().get(i).getSessionStartTime();
                        mEndTime = activeApplayBean.getItemLessonArranges().get(i).getSessionEndTime();
                        limitNum = activeApplayBean.getItemLessonArranges().get(i).getSessionPernu();
                        lessonArrangeCode = activeApplayBean.getItemLessonArranges().get(i).getCode();
                        // The chosen index is also stored as a string under "slPosition" in
                        // Lite.tableCache, so it persists beyond this dialog's fields.
                        Lite.tableCache.saveString("slPosition", position + "");
                    } else {
                        activeApplayBean.getItemLessonArranges().get(i).setSelected(false);
                    }

                }
                chooseActiveTimeAdapter.notifyDataSetChanged();
            }
        });
        active_place_recy = view.findViewById(R.id.active_place_recy);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        active_place_recy.setLayoutManager(manager);
        if (recycleChooseAdressAdapter == null) {
            // initview runs once from the constructor, so this creates the adapter the first time.
            recycleChooseAdressAdapter = new RecycleChooseAdressAdapter(context);
        }
        active_place_recy.setAdapter(recycleChooseAdressAdapter);
        recycleChooseAdressAdapter.setOnItemclick(new RecycleChooseAdressAdapter.OnItemclickListener() {
            @Override
            public void itemclick(View view, int position) {
                // placeBeanList is assigned only by the getActiveAdress response, so place events
                // assume that response has arrived.
                addressId = placeBeanList.get(position).getId();
                addressName = placeBeanList.get(position).getAddressName();
                institutionId = placeBeanList.get(position).getInstitutionId() + "";
                institutionName = placeBeanList.get(position).getInstitutionName();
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
        // The snap helper centres one place after each fling. The page listener below then selects
        // whichever place snapped into view, exactly as a tap does.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(active_place_recy);
        active_place_recy.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(linearSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addressId = placeBeanList.get(position).getId();
                addressName = placeBeanList.get(position).getAddressName();
                institutionId = placeBeanList.get(position).getInstitutionId() + "";
                institutionName = placeBeanList.get(position).getInstitutionName();
                for (int i = 0; i < placeBeanList.size(); i++) {
                    if (position == i) {
                        placeBeanList.get(i).setSelect(true);
                    } else {
                        placeBeanList.get(i).setSelect(false);
                    }
                }
                recycleChooseAdressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        }));
    }

    public void checkActiveSlecTime() {
        // The button gets the buy background and tag 1 only when a session, a place and a city are
        // all chosen. Otherwise it gets tag 0, for example right after a city tap clears
        // addressName.
        if (selectTime != null && addressName != null && selectCity != null) {
            to_order.setBackgroundResource(R.mipmap.now_buy_bg);
            to_order.setTag(1);
        } else {
            to_order.setBackgroundResource(R.mipmap.seeagain_bg);
            to_order.setTag(0);
        }
    }

    public void getActiveTimeDate(String selectId) {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("id", selectId);
        OkHttpUtil.getInstance().init(context).url(APIConfig.getJavaHostUrl(APIConfig.CHOOSEACTIVETIME)).paramsObject(treeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onFaile(Exception e) {

            }


            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                Log.i("response", "parseUtils:" + response);
                if (parseUtils.isSuccess()) {
                    JSONObject object = JSON.parseObject(parseUtils.getData());
                    try {
                        // The data object is serialised again and bound to ActiveApplayBean, with
                        // nested lists mapped to their item types.
                        activeApplayBean = JSON.parseObject(object.toJSONString(), ActiveApplayBean.class);
                        // The first city becomes the default, so the place request that follows
                        // has a cityCode.
                        if (activeApplayBean.getCityCode() != null && activeApplayBean.getCityCode().size() > 0) {
                            activeApplayBean.getCityCode().get(0).setSeleced(true);
                            cityCode = activeApplayBean.getCityCode().get(0).getScode();
                            selectCity = activeApplayBean.getCityCode().get(0).getSname();
                        }
                        // The city list is refreshed even when it is null or empty.
                        chooseActiveCityAdapter.refresh(activeApplayBean.getCityCode());

                        if (activeApplayBean.getItemLessonArranges() != null) {
                            // Only the first session with canBuySign 1 is preselected. If none
                            // qualifies, no session is flagged and selectTime keeps whatever value
                            // it had.
                            for (ActiveApplayBean.ItemLessonArranges classArrange : activeApplayBean.getItemLessonArranges()) {
                                if (classArrange.getCanBuySign() == 1) {
                                    classArrange.setSelected(true);
                                    mFirstTime = classArrange.getSessionStartTime();
                                    mEndTime = classArrange.getSessionEndTime();
                                    limitNum = classArrange.getSessionPernu();
                                    lessonArrangeCode = classArrange.getCode();
                                    selectTime = StringCompat.stampToDate(classArrange.getSessionStartTime()) + "~" + StringCompat.stampToDate(classArrange.getSessionEndTime());
                                    sestionid = classArrange.getId();
                                    break;
                                }
                            }
                            chooseActiveTimeAdapter.refresh(activeApplayBean.getItemLessonArranges());
                        }

                        // Addresses are first requested after a successful time response, because
                        // the request sends the cityCode chosen from the first city above; a city
                        // tap requests them again.
                        getActiveAdress();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    private void getActiveAdress() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // itemId and cityCode come from the public fields and may be null if they were never set.
        treeMap.put("itemId", itemId);
        treeMap.put("cityCode", cityCode);
        // Latitude and longitude are read from the shared GetLocaTionUtils instance when the
        // request is built.
        treeMap.put("latitude", GetLocaTionUtils.getInstance(context).latitude);
        treeMap.put("longitude", GetLocaTionUtils.getInstance(context).longitude);
        OkHttpUtil.getInstance().init(context).url(APIConfig.getJavaHostUrl(APIConfig.CHOOSEADRESS)).paramsObject(treeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onFaile(Exception e) {

            }


            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                Log.i("response", "parseUtils:" + response);
                if (parseUtils.isSuccess()) {
                    JSONArray dataArray = JSON.parseArray(parseUtils.getData());
                    try {
                        placeBeanList = JSON.parseObject(dataArray.toJSONString(), new TypeReference<List<PlaceBean>>() {
                        });
                        // The first place becomes the default choice. An empty or null list leaves
                        // the previous place fields unchanged, but the adapter is still refreshed
                        // with it.
                        if (placeBeanList != null && placeBeanList.size() > 0) {
                            placeBeanList.get(0).setSelect(true);
                            addressName = placeBeanList.get(0).getAddressName();
                            addressId = placeBeanList.get(0).getId();
                            institutionId = placeBeanList.get(0).getInstitutionId() + "";
                            institutionName = placeBeanList.get(0).getInstitutionName();
                        }
                        recycleChooseAdressAdapter.refresh(placeBeanList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        // seeagain_tv and close_dialog register this listener but have no case here, so their
        // clicks do nothing in this method.
        switch (view.getId()) {
            case R.id.iv_acti_appcour_nextmonth:
                mCalendarView.scrollToNext();
                break;
            case R.id.iv_acti_appcour_topmonth:
                mCalendarView.scrollToPre();
                break;
            case R.id.expen_canlinder:
                if ((int) expen_canlinder.getTag() == 0) {
                    calendarLayout.shrink();
                    expen_canlinder.setTag(1);
                } else {
                    calendarLayout.expand();
                    expen_canlinder.setTag(0);
                }
                break;

        }
    }

    // Returns true when the date must not be selected (the calendar click is intercepted)
    private boolean isClickCalendar(int selctyear, int selctmonth, int selctday) {
        // The current date comes from the device clock in the default time zone.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);//系统时间年
        // java.util.Calendar months start at 0, so adding 1 matches the calendar library's 1-based
        // months.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;//系统时间月
        int day = calendar.get(java.util.Calendar.DATE);//系统时间日

        String nowDate = year + "-" + month + "-" + day;//系统时间
        String selectDate = selctyear + "-" + selctmonth + "-" + selctday;//用户选中时间

        // endTime is converted on every call. A null or malformed endTime follows whatever
        // StringCompat.timeStamp does with it.
        long endMill = StringCompat.timeStamp(endTime);//结束时间
        long nowMill = StringCompat.timeStamp(nowDate);

        long selectMill = StringCompat.timeStamp(selectDate);//用户选中时间
        long firstTimes = startTime;
        // When the start is today or later, a date is allowed if it lies between startTime and the
        // end, or between the later of the given date and today and the end. With today day 1,
        // start day 5, given day 3 and end day 20 of one month, day 4 is allowed and day 2 is
        // blocked because it falls before the given day.
        if (firstTimes >= nowMill) {
            long givenMill = StringCompat.timeStamp(ChooseActiveTimeDialog.this.year + "-" + ChooseActiveTimeDialog.this.month + "-" + ChooseActiveTimeDialog.this.day);
            return (selectMill < firstTimes || selectMill > endMill)
                    && (selectMill < givenMill || selectMill < nowMill || selectMill > endMill);
        }
        // When the start has passed, the allowed range is simply today through the end date, both
        // inclusive.
        return selectMill < nowMill || selectMill > endMill;
    }

    /**
     * Builds a marker entry for the scheme map. The map key is the calendar's toString, so the
     * same date added twice keeps one entry.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The white scheme colour is applied only to the days marked this way.
        calendar.setSchemeColor(context.getResources().getColor(R.color.white));//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

}
