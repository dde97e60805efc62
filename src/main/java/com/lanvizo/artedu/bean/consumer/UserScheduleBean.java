/*
 * Describes one scheduled lesson, with its class, item, time, place and attendance state, and also
 * carries three counts for the month. All fields are set one by one through setters with no checks
 * between them. A row's counts and its lesson fields are therefore independent values that happen
 * to sit on the same object.
 */
package com.lanvizo.artedu.bean.consumer;

/**
 * A lesson of the student's schedule (startDate a time stamp, status the attendance state,
 * subject 1 art, 2 dance). The month view reads over, plan and haveLeaved, the month's counts.
 */
public class UserScheduleBean {

    private String clazzCode;
    private int clazzType;
    private String itemName;
    private String serialNumber;
    /**
     * startDate is a long, wide enough for a millisecond time stamp beyond the int range, and it
     * reads 0 when never set.
     */
    private long startDate;
    private String whatDay;
    private String lessonPeriod;
    private String address;
    /**
     * Latitude and longitude are strings, so placing the lesson on a map means parsing both to
     * numbers, and either may be null.
     */
    private String latitude;
    private String longitude;
    private int status;
    /**
     * An unset subject reads 0, which is neither of the two meanings given above.
     */
    private int subject;
    private int studentId;
    /**
     * over, plan and haveLeaved are separate ints with no checks between them. A view that shows
     * what remains does the arithmetic itself, for example plan 8 minus over 5 minus haveLeaved 1
     * gives 2.
     */
    private int over;
    private int plan;
    private int haveLeaved;

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public int getClazzType() {
        return clazzType;
    }

    public void setClazzType(int clazzType) {
        this.clazzType = clazzType;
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

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getHaveLeaved() {
        return haveLeaved;
    }

    public void setHaveLeaved(int haveLeaved) {
        this.haveLeaved = haveLeaved;
    }
}
