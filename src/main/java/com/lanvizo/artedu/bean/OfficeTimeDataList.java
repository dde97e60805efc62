/*
 * Holds one time-slot record as strings: its id, teacher and institution ids, class code, day,
 * time slice, status and creation time. It also has two further fields, isCheck and
 * currentPosition, that no shown code fills in. Each field has a plain getter and setter with no
 * checks, and toString prints all ten.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class OfficeTimeDataList implements Serializable {

    private String id;
    private String userTeacherId;
    private String institutionId;
    private String clazzCode;
    private String whatDay;
    private String timeSlice;
    private String status;
    private String createTime;
    /**
     * Defaults to false. Its accessors are named isCheck() and setCheck(), so tools that work out
     * properties from method names see a property called check, not isCheck.
     */
    private boolean isCheck;
    /**
     * A primitive int, so it reads 0 until set, and an unset value can't be told apart from an
     * explicit 0.
     */
    private int currentPosition;

    @Override
    public String toString() {
        // String fields are printed in single quotes, and a null prints as 'null'; the boolean and
        // int print bare, so a fresh object shows isCheck=false and currentPosition=0.
        return "OfficeTimeDataList{" +
                "id='" + id + '\'' +
                ", userTeacherId='" + userTeacherId + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", clazzCode='" + clazzCode + '\'' +
                ", whatDay='" + whatDay + '\'' +
                ", timeSlice='" + timeSlice + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isCheck=" + isCheck +
                ", currentPosition=" + currentPosition +
                '}';
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(String userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public String getTimeSlice() {
        return timeSlice;
    }

    public void setTimeSlice(String timeSlice) {
        this.timeSlice = timeSlice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
