/*
 * Builds a bottom-sheet date picker with three LoopView wheels for year, month and day, shared
 * through a lazily created singleton. initBrithdygenderDialog must run first: it fills the string
 * lists, inflates the layout, wires the wheels and stores the dialog in mBirthdygenderDialog for
 * the caller to show. Wheel listeners record the selected indices in the Postion fields and swap
 * the day wheel's list when the year or month changes. Tapping OK turns those indices into numbers
 * and passes them, along with the value from settype, to the ClickOkcheck callback.
 */
package com.lanvizo.artedu.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.selectview.LoopView;
import com.lanvizo.artedu.view.selectview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class DatapickView {
    private String  defultBaby = "0";
    private TitleCommonLayout mTitle;


    public int checkYear;
    public int checkMonth;
    public int checkDay;
    int type;
    private List<String> day31;
    private List<String> day30;
    private List<String> day28;
    private List<String> month;
    private List<String> years;
    private int customDay;
    private int customMonth;
    private int customYear;
    private int customDayPostion;
    private int customMonthPostion;
    private int customYearPostion;
    private LoopView mLoop3;
    private LoopView mLoop1;
    private LoopView mLoop2;

    ClickOkcheck clickOkcheck ;

    public void setClickOkchecklinster(ClickOkcheck clickOkcheck) {
        this.clickOkcheck = clickOkcheck;

    }

    public interface ClickOkcheck {
        /**
         * Receives the picker type plus the chosen year, month (1 to 12) and day of month.
         */
        void  clickok(int type, int year,int month ,int day);
    }

    static DatapickView instance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so selected
     * positions and lists carry over from one dialog to the next.
     */
    public static DatapickView getInstance() {
        if (instance == null) {
            instance = new DatapickView();
        }
        return instance;
    }

    /**
     * The stored value is only handed back through clickok, which lets one callback tell several
     * pickers apart.
     */
    public void settype(int type) {
        this.type=type;
    }


    public CustomBottomDialog mBirthdygenderDialog;

    /**
     * Each call rebuilds every list and creates a new dialog, replacing the one held in
     * mBirthdygenderDialog.
     */
    public void initBrithdygenderDialog(Activity activity) {

        //获取31天
        day31 = new ArrayList<>();
        // A start position is set only when a custom value matches an entry; otherwise it keeps
        // its earlier value, which is 0 on the first run.
        for (int i = 1; i <=31 ; i++) {
            if (customDay==i){
                customDayPostion = i-1;
            }
            day31.add(i + "");
        }
        day28 = new ArrayList<>();
        for (int i = 1; i <=28 ; i++) {
            day28.add(i + "");
        }
        day30 = new ArrayList<>();
        for (int i = 1; i <=30 ; i++) {
            day30.add(i + "");
        }

        //获取月份
        month = new ArrayList<>();
        for (int i = 1; i <=12 ; i++) {
            if (customMonth==i){
                customMonthPostion = i-1;
            }
            month.add(i + "");
        }
        //获取年份
        years = new ArrayList<>();
        // A year's wheel index is year minus 2019, so 2024 sits at index 5; the list holds 982
        // years.
        for (int i = 2019; i <=3000; i++) {
            if (customYear==i){
                Log.i("eee","===="+(i-2019));
                customYearPostion = i-2019;
            }
            years.add(i + "");
        }
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        View birthdyGenderView = LayoutInflater.from(activity).inflate(R.layout.dialo_select_three, null);
        mBirthdygenderDialog = new CustomBottomDialog(activity, R.style.share_dialog, width, birthdyGenderView);
        mBirthdygenderDialog.setCanceledOnTouchOutside(true);
        mBirthdygenderDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancle = (TextView) birthdyGenderView.findViewById(R.id.dialog_select_cancle);
        TextView dialog_select_ok = (TextView) birthdyGenderView.findViewById(R.id.dialog_select_ok);
        mLoop1 = (LoopView) birthdyGenderView.findViewById(R.id.city_loop_1);
        mLoop2 = (LoopView) birthdyGenderView.findViewById(R.id.city_loop_2);
        mLoop3 = (LoopView) birthdyGenderView.findViewById(R.id.city_loop_3);

        //设置数据源
        mLoop1.setItems(years);
        mLoop2.setItems(month);
        // The day wheel starts with as many entries as TimeUtils.daysInMonth returns for the
        // preselected year and month, taken as a prefix of day31.
        mLoop3.setItems(day31.subList(0, TimeUtils.daysInMonth(Integer.parseInt(years.get(customYearPostion)), Integer.parseInt(month.get(customMonthPostion)))));
        //设置是否循环播放
        mLoop1.setLoop(false);
        mLoop2.setLoop(false);
        mLoop3.setLoop(false);
        //设置字体大小
        mLoop1.setTextSize(16);
        mLoop2.setTextSize(16);
        mLoop3.setTextSize(16);

        //设置初始化位置
        mLoop1.setInitPosition(customYearPostion);
        mLoop2.setInitPosition(customMonthPostion);
        mLoop3.setInitPosition(customDayPostion);

        //滚动监听
        mLoop1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                customYearPostion = index;
                // A year change re-applies the current month's day list. February gets 28 or 29
                // days depending on the year.
                switch (month.get(customMonthPostion)){
                    case "2":
                        mLoop3.setItems(februaryDays());
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoop3.setItems(day30);
                        break;
                    default:
                        mLoop3.setItems(day31);
                        break;
                }
            }
        });
        mLoop2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                customMonthPostion = index;
                // Changing the month swaps the day wheel to 28, 29, 30 or 31 entries.
                switch (month.get(index)){
                    case "2":
                        mLoop3.setItems(februaryDays());
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoop3.setItems(day30);
                        break;
                    default:
                        mLoop3.setItems(day31);
                        break;
                }
            }
        });
        mLoop3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
              // After a month switch, this index can point past the end of the shorter month; the
              // OK handler corrects it.
              customDayPostion=index;
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBirthdygenderDialog.dismiss();
            }
        });
        dialog_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkYear=Integer.parseInt(years.get(customYearPostion));
                checkMonth=Integer.parseInt(month.get(customMonthPostion));
                int maxDay = TimeUtils.daysInMonth(checkYear, checkMonth);
                // Clamps a day left over from a longer month: index 30 (the 31st) with April
                // chosen becomes 29, which is day 30.
                if (customDayPostion >= maxDay) {
                    customDayPostion = maxDay - 1;
                }
                checkDay= Integer.parseInt(day31.get(customDayPostion));
                // setClickOkchecklinster must have been called before OK is tapped, because the
                // callback is used directly here.
                clickOkcheck.clickok(type,checkYear,checkMonth,checkDay);
                mBirthdygenderDialog.dismiss();

            }
        });


    }

    /**
     * Chooses February's day list from the selected year using the Gregorian leap rule: 2024 gives
     * the first 29 entries of day31, while 2100 (divisible by 100 but not 400) gives day28.
     */
    private List<String> februaryDays() {
        int year = Integer.parseInt(years.get(customYearPostion));
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        return leap ? day31.subList(0, 29) : day28;
    }
}
