/*
 * Runs one shared countdown that splits the remaining seconds into hour, minute and second fields
 * and their two-digit strings. Each second it then posts CURTIME to the caller's Handler, which
 * reads those public fields. Calling countdowntime again cancels the previous timer and switches
 * to the new handler.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

public class TimeCountdownUtils {
    Context context;
    public CountDownTimer timer;
    private static TimeCountdownUtils instance;
    public Handler handler = null;

    public int hour = 0;
    public int minute = 0;
    public int second = 0;
    public int days = 0;

    public String hourStr = "0";
    public String minuteStr = "0";
    public String secondStr = "0";
    public String daysStr = "0";
    public static int CURTIME = 100;

    /**
     * The context is stored only on the first call; contexts passed later are ignored.
     */
    public static TimeCountdownUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TimeCountdownUtils();
            instance.context = context;
        }
        return instance;
    }

    public void countdowntime(long millisInFuture, Handler handler) {
        this.handler = handler;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is cut down to whole seconds before formatting.
                formatLongToTimeStr(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {

            }
        };

        timer.start();
    }

    public void formatLongToTimeStr(Long time) {
        // 每次重新计算，避免沿用上一次的时、分
        hour = 0;
        minute = 0;
        second = time.intValue();
        // Example: 3725 s gives minute 62 and second 5, then hour 1 and minute 2, so the strings
        // are "01", "02" and "05".
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // hour is not reduced by days: 90000 s gives hour 25, days 1 and hourStr "25".
        days = hour / 24;
        if (this.hour < 10) {
            hourStr = "0" + this.hour;

        } else {
            hourStr = "" + this.hour;
        }
        if (this.minute < 10) {
            minuteStr = "0" + this.minute;
        } else {
            minuteStr = "" + this.minute;
        }
        if (this.second < 10) {
            secondStr = "0" + this.second;
        } else {
            secondStr = "" + this.second;

        }

        // Posted on every tick; onFinish posts nothing.
        handler.sendEmptyMessage(CURTIME);
    }

}
