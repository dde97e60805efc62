/*
 * Holds one track's details as strings, together with two player flags, play and pause, that are
 * set from outside to show its playback state; nothing here links the two flags.
 */
package com.lanvizo.artedu.bean.consumer;

/**
 * A piece of music to listen to; play and pause are the player's own state.
 */
public class ListenBean {

    private String id;
    private String name;
    private String music_url;
    /**
     * duration_time and play_count are strings, so summing them or sorting by them as numbers
     * needs parsing first.
     */
    private String duration_time;
    private String play_count;
    /**
     * Both flags start false, and nothing stops them from being true at once, so whoever sets them
     * keeps them consistent.
     */
    private boolean play;
    private boolean pause;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public String getPlay_count() {
        return play_count;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
