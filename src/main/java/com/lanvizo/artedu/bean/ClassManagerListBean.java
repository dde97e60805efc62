/*
 * One class row of a manager list: codes, names, status and schedule as strings, with the current
 * and maximum headcount as ints. clazzCode, whatDay and lessonPeriod carry the same names as the
 * order fields set when a course is ordered.
 */
package com.lanvizo.artedu.bean;

public class ClassManagerListBean {
    private String clazzCode;
    private String clazzName;
    private String itemName;
    private String serialNumber;
    private String status;
    private String whatDay;
    private String lessonPeriod;
    /**
     * The two counts are the only int fields, so they compare without parsing, for example 8
     * against 20.
     */
    private int currentCount;
    private int maxCount;
    /**
     * progress is a string here, although the detail pages read their progress extra as an int.
     */
    private String progress;

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
