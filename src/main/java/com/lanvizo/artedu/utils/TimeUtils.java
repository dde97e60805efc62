package com.lanvizo.artedu.utils;

import com.lanvizo.artedu.bean.TchSelectClazzBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Date helpers. Server times are Unix seconds (ten digits); the app's own stamps are milliseconds.
 */
public class TimeUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Formats a ten-digit seconds value, e.g. "1546272000" with "yyyy-MM-dd" gives "2019-01-01"
     * in UTC+8.
     */
    public static String millisTenString(String seconds, SimpleDateFormat format) {
        return format.format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }

    /**
     * Milliseconds of the parsed text, or 0 when it does not parse.
     */
    public static long string2Millis(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static Date parse(String day) throws ParseException {
        return new SimpleDateFormat(DAY_PATTERN).parse(day);
    }

    /**
     * Whole years from birthday to today, 0 for a birthday in the future.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowDay = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (nowDay < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The week (Monday to Sunday) holding date, as yyyy-MM-dd values in this order: the Sunday
     * under "week", then the Monday under "mon".
     */
    public static Map<String, String> getWeekDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN);
        Calendar monday = mondayOf(date);
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DATE, 6);
        Map<String, String> week = new LinkedHashMap<>();
        week.put("week", format.format(sunday.getTime()));
        week.put("mon", format.format(monday.getTime()));
        return week;
    }

    /**
     * Every week from the one holding start to the one holding end, each a map with its Monday
     * under "mon" and its Sunday under "week" (yyyy-MM-dd).
     */
    public static List<Map<String, String>> getBetweenWeeks(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN);
        Date last = format.parse(end);
        Calendar monday = mondayOf(format.parse(start));
        List<Map<String, String>> weeks = new ArrayList<>();
        while (!monday.getTime().after(last)) {
            Map<String, String> week = new LinkedHashMap<>();
            week.put("mon", format.format(monday.getTime()));
            monday.add(Calendar.DATE, 6);
            week.put("week", format.format(monday.getTime()));
            monday.add(Calendar.DATE, 1);
            weeks.add(week);
        }
        return weeks;
    }

    /**
     * The month's range in milliseconds, "first=last": the first day at 00:00:00 and the last day
     * at 23:59:59. month runs from 1 to 12.
     */
    public static String getCurrentMonthFirstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        long first = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        long last = calendar.getTimeInMillis() - 1000;
        return first + "=" + last;
    }

    /**
     * The number of days in month (1 to 12) of year, e.g. 29 for February 2024.
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * True once the lesson has begun: its day (startDate, seconds) at the start of its period
     * ("09:00-10:30" starts at 09:00) is now or earlier.
     */
    public static boolean judgeTime(TchSelectClazzBean.LessonListBean lesson) {
        try {
            String day = millisTenString(lesson.getStartDate() + "", new SimpleDateFormat(DAY_PATTERN));
            String begin = day + " " + lesson.getLessonPeriod().split("-")[0].trim();
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(begin);
            return !start.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    private static Calendar mondayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Monday gives 0 and Sunday 6.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -offset);
        return calendar;
    }
}
