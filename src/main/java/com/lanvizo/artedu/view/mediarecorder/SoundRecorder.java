/*
 * Shows a full-width, fixed-height dialog that records a sound clip, plays it back with a seconds
 * countdown, and hands the clip to a caller. CiclePercentView calls startrecord and stoprecord
 * through SoudRecordListener. While recording, i and timelong count seconds up; during playback, i
 * counts down once a second through mHandler. The tag on audition_fra (0 idle, 1 playing),
 * together with ispause and isplayed, decides whether a tap starts, resumes or pauses playback.
 * File work goes through SoundPlayerUtils, and its mFileName is what selectsound_img passes back.
 */
package com.lanvizo.artedu.view.mediarecorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.SoundPlayerUtils;

import java.io.File;

/**
 * Bottom dialog for recording a sound clip, auditioning it and handing it back to the caller.
 */

public class SoundRecorder extends Dialog implements SoudRecordListener, View.OnClickListener {

    private int width;
    private CiclePercentView ciclePercentView;
    private ImageView record_img;
    private TextView record_tv;
    private TextView second_tv;
    private LinearLayout record_endlin;
    private ImageView selectsound_img;
    Activity context;
    private FrameLayout audition_fra;
    private FrameLayout recoring_fra;
    private ImageView anim_img;
    private AnimationDrawable animationDrawable;
    private boolean play;
    private SoundPlayerUtils soundPlayerUtils;
    private ImageView close_soudview;
    SelectbackLinstner selectbackLinstner;

    /**
     * Building the dialog also shows it, because initDialog ends with show().
     */
    public SoundRecorder(Activity context, int theme, int width) {
        super(context, theme);
        this.context = context;
        this.width = width;
        soundPlayerUtils = SoundPlayerUtils.onCreate(context);
        initDialog(context);
    }


    /**
     * Wires every clickable view to this dialog, gives the circular view a 30000 ms countdown, and
     * sizes the window to match the parent's width with a height taken from a dimension resource.
     */
    public void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.soundrecord_layout, null);
        ciclePercentView = (CiclePercentView) view.findViewById(R.id.percentview);
        ciclePercentView.setSoudRecordListener(this);
        second_tv = (TextView) view.findViewById(R.id.second_tv);
        close_soudview = (ImageView) view.findViewById(R.id.close_soudview);
        close_soudview.setOnClickListener(this);
        record_img = (ImageView) view.findViewById(R.id.record_img);
        record_tv = (TextView) view.findViewById(R.id.record_tv);

        record_endlin = (LinearLayout) view.findViewById(R.id.record_endlin);
        recoring_fra = (FrameLayout) view.findViewById(R.id.recoring_fra);
        audition_fra = (FrameLayout) view.findViewById(R.id.audition_fra);
        selectsound_img = (ImageView) view.findViewById(R.id.selectsound_img);
        selectsound_img.setOnClickListener(this);
        // Tag 0 means nothing is playing; onClick reads this as an Integer, so it must be set
        // before the first tap.
        audition_fra.setTag(0);
        anim_img = (ImageView) view.findViewById(R.id.anim_img);
        animationDrawable = (AnimationDrawable) anim_img.getBackground();
        audition_fra.setOnClickListener(this);
        ciclePercentView.setCountdownTime(30000);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int color = 0xFF00FF00;
        window.getDecorView().setBackgroundColor(color);

        params.height = (int)context.getResources().getDimension(R.dimen.DIMEN_226DP);
        window.setAttributes(params);
        setContentView(view);
        show();
    }

    /**
     * Length of the last recording in whole seconds, counted by updateTimerView and reported to
     * the listener.
     */
    int timelong;
    Runnable mUpdateTimer = new Runnable() {
        public void run() {
            // The tick chain stops by itself once SoundPlayerUtils reports it is no longer
            // recording.
            if (soundPlayerUtils.isRecording)
                updateTimerView();
        }
    };
    Runnable mcurrentdownTimer = new Runnable() {
        public void run() {
            // A pause makes the pending tick do nothing, even if it was not removed in time.
            if (!ispause)
                currentdowntime(i);
        }
    };
    /**
     * One counter for both modes: it counts up while recording and holds the remaining seconds
     * while playing.
     */
    int i = 0;

    /**
     * Runs once per second through mHandler. startrecord calls it directly, so the display shows 1
     * right away.
     */
    protected void updateTimerView() {
        i++;
        second_tv.setText(i + "");
        timelong = i;
        mHandler.postDelayed(mUpdateTimer, 1000);
    }

    /**
     * Example with a 5 s clip: a call with 5 sets i to 4 and shows 4; later ticks show 3, 2, 1 and
     * 0. The call with 0 sets i to -1 and sends message 100, which restores 5.
     */
    protected void currentdowntime(int currenttime) {
        i = currenttime;
        i--;
        // The check uses the argument, not the decremented i, so the display reaches 0 before the
        // reset.
        if (currenttime == 0) {
            mHandler.sendEmptyMessage(100);
            return;
        }
        second_tv.setText(i + "");
        mHandler.postDelayed(mcurrentdownTimer, 1000);
    }

    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100: playback countdown finished, reset to the recorded length
            if (msg.what == 100) {
                second_tv.setText(timelong + "");
                // Puts the countdown back to the full length, so the next tap with i > 0 resumes
                // from timelong.
                i = timelong;
                animationDrawable.stop();
                audition_fra.setTag(0);
                record_tv.setText("点击试听");
            }
        }
    };


    /**
     * Called by CiclePercentView when recording should begin; it starts the file recording and
     * then the seconds count.
     */
    @Override
    public void startrecord() {
        record_img.setBackgroundResource(R.mipmap.startrecord_bg);
        record_tv.setText("松开结束");
        SoundPlayerUtils.onCreate(context).startRecording();
        updateTimerView();
    }

    @Override
    public void stoprecord() {
        record_img.setBackgroundResource(R.mipmap.record_bg);
        record_tv.setText("点击试听");
        recoring_fra.setVisibility(View.GONE);
        record_endlin.setVisibility(View.VISIBLE);
        SoundPlayerUtils.onCreate(context).stopRecording();
    }

    public void stopPlaying() {
        // The countdown is removed first, so no pending tick keeps changing the display after
        // playback ends.
        mHandler.removeCallbacks(mcurrentdownTimer);
        if (soundPlayerUtils.isPlaying()) {
            soundPlayerUtils.stopPlaying();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audition_fra:
                // With tag 0, a tap starts or resumes playback; any other tag pauses it.
                if ((Integer) audition_fra.getTag() == 0) {
                    if (i >= 0) {
                        animationDrawable.start();
                        record_tv.setText("点击暂停");
                        audition_fra.setTag(1);
                        ispause = false;
                        // A positive i means a paused countdown, which continues from where it
                        // stopped.
                        if (i > 0) {
                            currentdowntime(i);
                        } else {
                            currentdowntime(timelong);
                            // The count ran out, so the clip is played again from its start.
                            isplayed = false;
                        }
                        playsound();
                    }
                } else {
                    animationDrawable.stop();
                    audition_fra.setTag(0);
                    record_tv.setText("点击试听");
                    ispause = true;
                    // The pending tick is removed and ispause is set, so the countdown freezes at
                    // the current i for a later resume.
                    mHandler.removeCallbacks(mcurrentdownTimer);
                    soundPlayerUtils.pausePlaying();
                }
                break;
            case R.id.selectsound_img:

                // selectbackLinstner is used without a null check, so setSelectbackLinstner must
                // be called before the user can tap here.
                selectbackLinstner.selectaudio(SoundPlayerUtils.onCreate(context).mFileName, timelong);

                if (soundPlayerUtils.isPlaying()) {
                    soundPlayerUtils.stopPlaying();
                }
                dismiss();

                break;
            case R.id.close_soudview:
                stopPlaying();
                dismiss();
                break;
        }
    }

    /**
     * Whether playback was started from the file; when it is true, playsound resumes instead of
     * starting again.
     */
    boolean isplayed;
    boolean ispause;

    public void playsound() {
        // Starts from the file only the first time or after a full restart; otherwise it continues
        // the paused playback.
        if (!isplayed) {
            try {
                File audiofile = new File(SoundPlayerUtils.onCreate(context).mFileName);
                // A missing file shows a toast and leaves isplayed false, so the next tap tries to
                // start again.
                if (audiofile.exists()) {
                    SoundPlayerUtils.onCreate(context).startPlaying(SoundPlayerUtils.onCreate(context).mFileName);
                    isplayed = true;
                } else {
                    Toast.makeText(context, "录音文件为空", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, "录音文件为空", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        } else {
            soundPlayerUtils.continuePlaying();
        }
    }

    public interface SelectbackLinstner {
        /**
         * Receives the recording's file path and its length in seconds.
         */
        void selectaudio(String filePath, int timelong);
    }

    public void setSelectbackLinstner(SelectbackLinstner selectbackLinstner) {
        this.selectbackLinstner = selectbackLinstner;
    }
}
