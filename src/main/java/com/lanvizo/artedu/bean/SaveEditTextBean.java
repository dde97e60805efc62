/*
 * Groups what a user has entered for one class: the class name and id, a text line, image paths,
 * one video with its first-frame image, and one audio recording with its length. It only holds
 * values through getters and setters and does not implement Serializable, unlike the other beans
 * here.
 */
package com.lanvizo.artedu.bean;

import java.util.ArrayList;

public class SaveEditTextBean {
    //班级名
    String groupname;
    //课程名称+课时
    String edittextcontent;
    //课程ID
    String groupid;
    //图片路径集合
    ArrayList<String> imgs;
    //视频路径
    String videopath;
    //视频第一帧图片
    String videofirstimg;
    //录音路径
    String audiopath;
    //录音毫秒数
    int audiomills;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * The length is an int count of milliseconds, so 0 means either no recording or a value never
     * set, and the range tops out near 24.8 days.
     */
    public int getAudiomills() {
        return audiomills;
    }

    public void setAudiomills(int audiomills) {
        this.audiomills = audiomills;
    }

    public String getEdittextcontent() {
        return edittextcontent;
    }

    public void setEdittextcontent(String edittextcontent) {
        this.edittextcontent = edittextcontent;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * Returns the same list that was set, not a copy, and null until setImgs is called.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getVideofirstimg() {
        return videofirstimg;
    }

    public void setVideofirstimg(String videofirstimg) {
        this.videofirstimg = videofirstimg;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }
}
