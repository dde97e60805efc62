/*
 * Holds one schedule entry for a class lesson: its teacher, institution, place, item and counts.
 * The values sit in plain fields, each with a getter and a setter, and the class has no other
 * logic.
 */
package com.lanvizo.artedu.bean.institution;

import java.io.Serializable;

/**
 * 教师安排实体类
 */
public class InstitutionAndTeacherScheduleBean implements Serializable {


    /**
     * Codes and names are kept as the strings they were set with; nothing here parses them, checks
     * them or links them to one another.
     */
    private String lessonArrangeCode;
    private String clazzCode;
    private String clazzName;
    /**
     * The start date is kept as an int, so any date value stored here must fit the int range; the
     * bean does no conversion or formatting of it.
     */
    private int startDate;
    private String lessonPeriod;
    private int overNum;
    private String institutionName;
    private int userTeacherId;
    /**
     * address and addressId are separate fields set on their own, so changing one does not update
     * the other.
     */
    private String address;
    private int addressId;
    private int subject;
    private int itemId;
    private String userTeacherName;
    /**
     * The coordinates are stored as text, not numbers; a caller that computes with them must parse
     * them and handle a null or malformed value itself.
     */
    private String latitude;
    private String longitude;

    /**
     * whatDay is a string independent of startDate; nothing here derives one from the other.
     */
    private String whatDay;
    private int clazzType;
    /**
     * Until a setter is called, every int field reads as 0 and every String field as null, so a
     * count or status of 0 cannot be told apart from one never filled in.
     */
    private int currentCount;
    private int clazzStatus;
    /**
     * status and clazzStatus are two distinct fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private int status;
    private int toDoNum;
    private int other;
    private String serialNumber;
    private int institutionId;
    private String itemName;

    /**
     * The accessors store and return values as given, with no validation. Implementing
     * Serializable lets an instance be written with Java serialization, for example as a
     * Serializable extra in an Android Intent or Bundle.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public int getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(int userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getClazzType() {
        return clazzType;
    }

    public void setClazzType(int clazzType) {
        this.clazzType = clazzType;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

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

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getClazzStatus() {
        return clazzStatus;
    }

    public void setClazzStatus(int clazzStatus) {
        this.clazzStatus = clazzStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLessonArrangeCode() {
        return lessonArrangeCode;
    }

    public void setLessonArrangeCode(String lessonArrangeCode) {
        this.lessonArrangeCode = lessonArrangeCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getOverNum() {
        return overNum;
    }

    public void setOverNum(int overNum) {
        this.overNum = overNum;
    }

    public int getToDoNum() {
                return toDoNum;
    }

    public void setToDoNum(int toDoNum) {
        this.toDoNum = toDoNum;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }
}
