/*
 * Describes one class entry: a code, the teacher name, day, lesson period, first time, progress
 * text, two counts and a check flag. It implements Serializable, and all its fields are Strings,
 * ints or a boolean. Accessors only store and return fields.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class MissClazzBean implements Serializable {
    private String code;
    private String userTeacherName;
    private String whatDay;
    private String lessonPeriod;
    private String firstTime;
    /**
     * Progress is text kept separately from the two counts, and the class never derives one from
     * the other.
     */
    private String progress;
    /**
     * currentCount and maxCount are ints defaulting to 0, and nothing keeps currentCount at or
     * below maxCount. A fullness test such as currentCount >= maxCount is true for a fresh object,
     * since 0 >= 0.
     */
    private int currentCount;
    private int maxCount;
    /**
     * Starts false. isCheck and setCheck are the only ways to read or change it.
     */
    private boolean check;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
