package com.lanvizo.artedu.bean;

/**
 * One opening period of an institution: a week day with start and end time.
 */
public class OrganizationTimeBean {

    private String whatDay;
    private String startTime;
    private String endTime;

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
