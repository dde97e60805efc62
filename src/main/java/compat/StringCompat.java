package compat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: dates, counts, urls and cache keys.
 */
public class StringCompat {

    /**
     * Set by FormatLongToTimeStr, two digits each.
     */
    public static String minuteStr = "00";
    public static String secondStr = "00";

    /**
     * Splits a duration in seconds into minuteStr and secondStr ("mm" and "ss"; minutes are not
     * wrapped into hours) and returns "mm:ss".
     */
    public static String FormatLongToTimeStr(Long time) {
        long total = time == null ? 0 : time;
        long minute = total / 60;
        long second = total % 60;
        minuteStr = minute < 10 ? "0" + minute : "" + minute;
        secondStr = second < 10 ? "0" + second : "" + second;
        return minuteStr + ":" + secondStr;
    }

    /**
     * host and path joined by exactly one "/".
     */
    public static String formatURL(String host, String path) {
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return path.startsWith("/") ? host + path : host + "/" + path;
    }

    /**
     * A count for display: below 10000 as it is, above as ten-thousands with one decimal
     * ("12345" gives "1.2万"). Text that is not a number comes back unchanged.
     */
    public static String formatnum(String num) {
        try {
            long value = Long.parseLong(num.trim());
            if (value < 10000) {
                return String.valueOf(value);
            }
            return new DecimalFormat("0.#").format(value / 10000.0) + "万";
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * True for null, blank and "null".
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * The MD5 of key in lowercase hex, usable as a DiskLruCache key.
     */
    public static String hashKeyForDisk(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Milliseconds of local midnight of a "yyyy-MM-dd" date (months and days may be unpadded,
     * "2024-3-5"); 0 when it does not parse.
     */
    public static long timeStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Day of the week of a "yyyy-MM-dd" date: 0 Sunday, 1 Monday ... 6 Saturday.
     */
    public static int dateToWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp(date));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * "yyyy-MM-dd" of the first day of month (1-12) of year.
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return format(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd" of the last day of month (1-12) of year.
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * The stampToDate* methods take a Unix time in seconds; a value too large for seconds is taken
     * as milliseconds.
     */
    public static String stampToDate(long stamp) {
        return format(toDate(stamp), "yyyy-MM-dd HH:mm");
    }

    public static String stampToDateall(long stamp) {
        return format(toDate(stamp), "yyyy-MM-dd HH:mm:ss");
    }

    public static String stampToDateYMDhhmm(long stamp) {
        return format(toDate(stamp), "yyyy-MM-dd HH:mm");
    }

    public static String stampToDateaYMD(long stamp) {
        return format(toDate(stamp), "yyyy-MM-dd");
    }

    public static String stampToDateMD(long stamp) {
        return format(toDate(stamp), "MM-dd");
    }

    private static Date toDate(long stamp) {
        return new Date(stamp < 100000000000L ? stamp * 1000 : stamp);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
