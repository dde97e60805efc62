/*
 * Runs a countdown on a verification-code TextView: while it ticks, the view cannot be clicked and
 * shows the remaining whole seconds, and when it finishes, it can be clicked again and shows retry
 * text. The five-argument constructor sets isHasBg, which also swaps between two background
 * resources. The three-argument constructor leaves isHasBg false and shows HTML-coloured text
 * instead. Timing comes from CountDownTimer, so the view does not change until start() is called.
 */
package com.lanvizo.artedu.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

public class CountDownUtils extends CountDownTimer {

    private TextView mTimeView;
    /**
     * Background resource ids used only when isHasBg is true: changeBg while counting and
     * defaultBg once finished.
     */
    private int changeBg,defaultBg;
    private boolean isHasBg ;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownUtils(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTimeView = tv;
    }

    public CountDownUtils(TextView tv, long millisInFuture, long countDownInterval,int defult,int change) {
        super(millisInFuture, countDownInterval);
        mTimeView = tv;
        this.defaultBg = defult;
        this.changeBg = change;
        isHasBg = true;
    }

    /**
     * millisUntilFinished / 1000 is integer division, so 59800 ms left shows as 59. Clicks are
     * disabled again on every tick.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTimeView.setClickable(false);
        if (isHasBg){
            mTimeView.setBackgroundResource(changeBg);
            mTimeView.setTextColor(Color.parseColor("#D6D2D7"));
            mTimeView.setText(millisUntilFinished / 1000+"S后重新获取");
        }else {
            // The font tags colour both spans, so the text colour set on the view afterwards does
            // not show on this text.
            String html = "<font color='#D6D2D7'>"+millisUntilFinished / 1000+"S</font>" +
                    "<font color='#D6D2D7'>重新发送</font>";
            mTimeView.setText(Html.fromHtml(html));
            mTimeView.setTextColor(Color.parseColor("#ad7a7a83"));
        }

    }

    @Override
    public void onFinish() {
        // Making the view clickable again here is what lets the user request another code; until
        // then each tick keeps it disabled.
        mTimeView.setClickable(true);
        if (isHasBg){
            mTimeView.setBackgroundResource(defaultBg);
            mTimeView.setTextColor(Color.parseColor("#EE3A31"));
            mTimeView.setText("重新获取");
        }else {
            mTimeView.setText("获取验证码");
            mTimeView.setTextColor(Color.parseColor("#EE3A31"));
        }
    }
}
