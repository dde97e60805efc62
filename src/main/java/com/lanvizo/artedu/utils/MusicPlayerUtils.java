/*
 * Keeps one MediaPlayer in a lazily created singleton and drives it through play, pause, resume
 * and release. playerMusic always discards any current player and builds a new one. It prepares
 * the new player synchronously, so the calling thread waits until the source is ready.
 */
package com.lanvizo.artedu.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 我的音乐播放者
 */
public class MusicPlayerUtils {

    //音乐开始播放的标志
    private int MUSICSTART = 0;
    private int MUSICPLAY = 1;
    private int MUSICPAUSE = 2;
    public MediaPlayer mediaPlayer;
    private static MusicPlayerUtils instance;

    private MusicPlayerUtils() {

    }

    public static MusicPlayerUtils getInstance() {
        if (instance == null) {
            instance = new MusicPlayerUtils();
        }
        return instance;
    }

    public void playerMusic(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // The trace is only printed, and the new player stays unprepared.
            e.printStackTrace();
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void startPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // With the field nulled, startPlay and pausePlay do nothing until playerMusic runs
            // again.
            mediaPlayer = null;
        }
    }


}
