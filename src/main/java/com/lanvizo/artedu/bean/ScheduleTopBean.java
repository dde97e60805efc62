package com.lanvizo.artedu.bean;

/**
 * One week of the schedule strip: day is the label shown ("31-06"), date the week as
 * "start=end" (yyyy-MM-dd=yyyy-MM-dd).
 */
public class ScheduleTopBean {

    private boolean check;
    private String day;
    private String date;

    public ScheduleTopBean(boolean check, String day, String date) {
        this.check = check;
        this.day = day;
        this.date = date;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }
}
