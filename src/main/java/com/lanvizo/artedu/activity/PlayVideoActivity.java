/*
 * Plays the video named by the "videourl" intent extra in a VideoView and keeps a seek bar in step
 * with it. Playback starts at once with a loading indicator shown. A tap on a playing video pauses
 * it and shows a play image, which also appears when playback ends; tapping that image resumes
 * play and restarts the progress timer. A Timer ticks once a second and hands updateProgress to
 * Lite.tasks, which sets the bar's secondary progress to the buffer percentage and its main
 * progress to the played percentage, until onDestroy stops it.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.lanvizo.artedu.R;

import java.util.Timer;
import java.util.TimerTask;

import tools.Lite;

public class PlayVideoActivity extends YsbBaseActivity {

    String videourl;
    VideoView videoview;
    LinearLayout loading;
    /**
     * The Timer and its task are built together on each start and both nulled on cancel, so a
     * non-null pair means updates are scheduled.
     */
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;
    ImageView video_playimg;
    private SeekBar mSeek;
    /**
     * The loading indicator shown here is hidden by the first info event other than buffering
     * start, or when the play image is tapped.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideolayout);
        videourl = getIntent().getStringExtra("videourl");

        videoview = (VideoView) findViewById(R.id.videoview);
        videoview.setVideoPath(videourl);
        video_playimg = (ImageView) findViewById(R.id.video_playimg);
        mSeek=(SeekBar)findViewById(R.id.seek);
        loading = (LinearLayout) findViewById(R.id.loading);

        videoview.start();
        loading.setVisibility(View.VISIBLE);

        videoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a playing video is paused; a tap on a paused or finished video does
                // nothing, so resuming always goes through the play image.
                if (videoview.isPlaying()) {
                    videoview.pause();
                    video_playimg.setVisibility(View.VISIBLE);
                }
            }
        });

        //监听视频播放完毕的事件
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                              @Override
                                              public void onCompletion(MediaPlayer arg0) {
                                                  // The progress timer keeps running after completion,
                                                  // so the bar goes on showing the final position.
                                                  video_playimg.setVisibility(View.VISIBLE);

                                              }
                                          });
        video_playimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    loading.setVisibility(View.GONE);
                    videoview.start();
                // Restarting replaces the old Timer and task with new ones rather than adding a
                // second schedule.
                startUpdateProgressTimer();
                    video_playimg.setVisibility(View.GONE);
            }
        });

        videoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                // Only the start of buffering leaves the loading indicator as it is; any other info hides it
                switch (i) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        break;
                    default:
                        loading.setVisibility(View.GONE);
                        break;
                }
                // Returning true tells MediaPlayer the info event was handled.
                return true;
            }
        });

        startUpdateProgressTimer();

    }

    protected void startUpdateProgressTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so cancelling first nulls both
        // fields and the checks below always build fresh ones; this also stops repeated calls from
        // stacking several timers.
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Lite.tasks.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        // The first run is immediate, then one every 1000 ms on the Timer's own thread; the task
        // does no view work itself and passes updateProgress to Lite.tasks.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }



    protected void updateProgress() {
        long position=videoview.getCurrentPosition();
        long duration=videoview.getDuration();
        int progress   = videoview.getBufferPercentage();
        // The buffer percentage is already on a 0 to 100 scale, the same as the played percentage
        // set below.
        mSeek.setSecondaryProgress(progress);
        // For example, a position of 30000 ms in a duration of 120000 ms gives 25.
        float curpercent=(position * 100f) / duration;
        // Float division means a zero duration cannot throw ArithmeticException; the cast drops
        // the fraction, so 25.9 becomes 25.
        mSeek.setProgress((int) curpercent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so no more updates are scheduled against this destroyed activity's
        // views.
        cancelUpdateProgressTimer();

    }
}
