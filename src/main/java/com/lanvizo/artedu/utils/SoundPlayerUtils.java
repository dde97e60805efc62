/*
 * Plays audio files and records microphone audio to AAC files, through one shared instance created
 * by onCreate. The MediaPlayer and MediaRecorder are static, so at most one of each is live:
 * startPlaying releases the previous player, and startRecording returns early while isRecording is
 * true. A recording runs from startRecording to stopRecording, which releases the recorder and
 * returns the path made by newFileName. While a file plays, mHandler re-posts message 0 every 500
 * ms until playback stops, and completion posts message 100.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 音频播放
 */
public class SoundPlayerUtils {
    public static MediaPlayer mPlayer;
    public static MediaRecorder mRecorder;
    private Activity mActivity;
    private static SoundPlayerUtils instance;

    public boolean isRecording;

    private long startTime;
    private long recordTime;

    public boolean isRecording() {
        return isRecording;
    }

    public void setIsRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    private SoundPlayerUtils(Activity mActivity) {
        this.mActivity = mActivity;

    }

    /**
     * Only the first call creates the instance and keeps its Activity; later calls return it
     * unchanged. getInstance returns null until this has run.
     */
    public static SoundPlayerUtils onCreate(Activity mActivity) {
        if (instance == null) {
            instance = new SoundPlayerUtils(mActivity);
        }
        return instance;
    }

    public static SoundPlayerUtils getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    public MediaPlayer startPlaying(String file) {
        stopPlaying();
        mPlayer = new MediaPlayer();
        // On completion the pending poll (message 0) is removed before 100 is sent, so polling
        // stops.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(100);
            }
        });
        try {
            mPlayer.setDataSource(file);
            mPlayer.prepare();
            mPlayer.start();
            mHandler.sendEmptyMessage(0);
        } catch (IOException e) {
            Log.e("sound", "prepare() failed");
        }
        return mPlayer;
    }

    public void pausePlaying() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void continuePlaying() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void stopPlaying() {
        // The field is nulled in every case, so later isPlaying, pause and continue calls see no
        // player.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
    }

    public String mFileName;//保存的音频文件

    /**
     * 开始录音
     */
    public void startRecording() {
        if (isRecording) {
            return;
        }
        startTime = System.currentTimeMillis();
        mRecorder = new MediaRecorder();
        mRecorder.reset();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // newFileName also sets mFileName, which stopRecording later returns.
        mRecorder.setOutputFile(newFileName());
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        boolean mStartRecording = false;
        try {
            // If prepare fails, the recorder is released and nulled and isRecording stays false,
            // so stopRecording then does nothing.
            mRecorder.prepare();
            mStartRecording = true;
        } catch (IOException e) {
            Log.e("sound", "prepare() failed\n" + e);
            mRecorder.release();
            mRecorder = null;
        }
        // Starts only when prepare succeeded; a running recording returned at the top.
        if (mStartRecording == true) {
            mRecorder.start();
            isRecording = true;
        }
    }

    public String stopRecording() {
        if (isRecording) {
            try {
                // Any exception from stop() is only printed; the recorder is still released and
                // the state reset.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
            // Milliseconds since startRecording: started at 10,000 and stopped at 13,500 gives
            // 3,500.
            recordTime = System.currentTimeMillis() - startTime;
        }
        // When nothing is recording, this returns the path of the last recording, or null if none
        // was made.
        return mFileName;
    }

    public long getRecordTime() {
        return recordTime;
    }

    @SuppressLint("SimpleDateFormat")
    public String newFileName() {
        // Builds <external storage>/sound/<random UUID>.aac; a new UUID on each call keeps
        // recordings from overwriting each other.
        mFileName = Environment.getExternalStorageDirectory() + "/sound/" + getMyUUID() + ".aac";
        mkDirs(mFileName);
        Log.d("ting", "video path : " + mFileName);
        return mFileName;
    }

    private void mkDirs(String path) {
        File file = new File(path);
        // Only the parent folder is created; the recorder writes the file itself.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    public static String getMyUUID() {
        return UUID.randomUUID().toString();
    }
    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that creates the
     * instance. Message 0 reschedules itself every 500 ms only while the player is playing;
     * message 100 takes no action.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        long p = mPlayer.getCurrentPosition();
                        long t = mPlayer.getDuration();
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    break;
                case 100:
                    break;
            }
        }

        ;
    };
}
