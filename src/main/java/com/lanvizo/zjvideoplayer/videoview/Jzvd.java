/*
 * A video view that plays a URL with a MediaPlayer drawn on a TextureView. setState is the single
 * point that records the state and shows or hides the thumbnail, spinner, button and title.
 * startVideo releases any other player, makes this view current and prepares asynchronously;
 * onPrepared then starts or pauses. Completion and errors end in release, which may store the
 * position by URL in a static map for the next prepare. The surface and the player are linked by
 * whichever of the two exists last.
 */
package com.lanvizo.zjvideoplayer.videoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvizo.artedu.R;

import java.util.HashMap;

/**
 * 视频播放控件：封面图 + 播放按钮，用系统 MediaPlayer 在 TextureView 上播放 url。
 * 同一时间只有一个在播（静态 current），页面生命周期里用静态方法暂停、继续、释放。
 */
public class Jzvd extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_ERROR = 4;

    /** 释放时是否记下播放位置，下次同一 url 从该位置继续 */
    public static boolean SAVE_PROGRESS = true;
    /**
     * Maps a URL to its saved position in milliseconds; an entry is removed when that URL is
     * prepared again.
     */
    private static final HashMap<String, Integer> PROGRESS = new HashMap<>();
    /**
     * The view that owns the active player; the static lifecycle methods act only on it.
     */
    private static Jzvd current;

    public ImageView thumbImageView;
    private TextView startButton;
    private TextView titleTextView;
    private ProgressBar loadingProgressBar;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private String url;
    private int screen;
    private int state = STATE_NORMAL;
    /**
     * Set when the page pauses during preparation, so onPrepared pauses instead of starting.
     */
    private boolean pauseOnPrepared;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.jz_layout_std, this);
        setBackgroundColor(Color.BLACK);
        thumbImageView = (ImageView) findViewById(R.id.jz_thumb);
        startButton = (TextView) findViewById(R.id.jz_start);
        titleTextView = (TextView) findViewById(R.id.jz_title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.jz_loading);
        ((TextureView) findViewById(R.id.jz_surface)).setSurfaceTextureListener(this);
        startButton.setOnClickListener(this);
        setOnClickListener(this);
        setState(STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    public static void goOnPlayOnPause() {
        // Only a playing video can be paused; a preparing one is flagged so it pauses once ready.
        if (current != null && current.state == STATE_PLAYING) {
            current.mediaPlayer.pause();
            current.setState(STATE_PAUSE);
        } else if (current != null && current.state == STATE_PREPARING) {
            current.pauseOnPrepared = true;
        }
    }

    public static void goOnPlayOnResume() {
        if (current != null && current.state == STATE_PAUSE) {
            current.mediaPlayer.start();
            current.setState(STATE_PLAYING);
        } else if (current != null) {
            current.pauseOnPrepared = false;
        }
    }

    public void setUp(String url, String title, int screen) {
        if (current == this) {
            // Reusing the active view for a new URL first releases the old player.
            release();
        }
        this.url = url;
        this.screen = screen;
        titleTextView.setText(title);
        setState(STATE_NORMAL);
    }

    public void startVideo() {
        // Releases the previous current view, which may be this one, so only one player exists.
        releaseAllVideos();
        current = this;
        pauseOnPrepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        setState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(url);
            // If the TextureView has no surface yet, onSurfaceTextureAvailable attaches it later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A setup failure goes through the same path as a player error: error state, then
            // release.
            onError(mediaPlayer, 0, 0);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            // Only a started video saves its position, e.g. 30000 for a video paused at 30s.
            if (SAVE_PROGRESS && (state == STATE_PLAYING || state == STATE_PAUSE)) {
                PROGRESS.put(url, mediaPlayer.getCurrentPosition());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (current == this) {
            current = null;
        }
        // The error state is kept after release so the button shows retry.
        if (state != STATE_ERROR) {
            setState(STATE_NORMAL);
        }
    }

    private void setState(int state) {
        this.state = state;
        // The thumbnail covers the video except while it is playing or paused.
        thumbImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        startButton.setSelected(state == STATE_PLAYING);
        startButton.setActivated(state == STATE_ERROR);
        startButton.setText(state == STATE_PLAYING ? "暂停" : state == STATE_ERROR ? "重试" : "播放");
        // Controls show in the normal, paused and error states and hide while preparing or
        // playing.
        showControls(state != STATE_PLAYING && state != STATE_PREPARING);
    }

    private void showControls(boolean show) {
        startButton.setVisibility(show ? VISIBLE : GONE);
        titleTextView.setVisibility(show ? VISIBLE : GONE);
        onControlsChanged(show);
    }

    /** 控制条显示/隐藏时回调，子类可跟着调整外部视图 */
    protected void onControlsChanged(boolean show) {
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (state == STATE_PLAYING) {
                mediaPlayer.pause();
                setState(STATE_PAUSE);
            } else if (state == STATE_PAUSE) {
                mediaPlayer.start();
                setState(STATE_PLAYING);
            } else if (state != STATE_PREPARING) {
                startVideo();
            }
        } else if (state == STATE_PLAYING) {
            // While playing, tapping the video shows or hides the controls.
            showControls(startButton.getVisibility() != VISIBLE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The entry is removed even when saving is off, so an old position is used only once.
        Integer position = PROGRESS.remove(url);
        if (SAVE_PROGRESS && position != null) {
            mp.seekTo(position);
        }
        if (pauseOnPrepared) {
            pauseOnPrepared = false;
            setState(STATE_PAUSE);
            return;
        }
        mp.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Setting normal first stops release from saving the end position, so the next play starts
        // from 0.
        state = STATE_NORMAL;
        release();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        release();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
