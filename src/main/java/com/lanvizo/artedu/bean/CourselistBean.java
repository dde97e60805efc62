/*
 * Holds one course entry's file name, duration, type id and play type as plain fields that setters
 * store and getters return unchanged, with no checks.
 */
package com.lanvizo.artedu.bean;

public class CourselistBean {
    private String fileName;
    /**
     * Kept as text, so any arithmetic on the duration needs the caller to parse it first.
     */
    private String duration;
    private String typeid;
    /**
     * A primitive int, so an unset value reads as 0.
     */
    private int playtype;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getPlaytype() {
        return playtype;
    }

    public void setPlaytype(int playtype) {
        this.playtype = playtype;
    }
}
