/*
 * Carries a flat set of class, teacher, item, timing and status values for one entry, with no
 * logic beyond a getter and setter per field. Every setter stores its argument unchanged and every
 * getter returns the stored value. Unset int fields therefore read as 0 and unset String fields as
 * null. No constructor is declared, so the implicit no-argument one leaves every field at that
 * default.
 */
package com.lanvizo.artedu.bean;

public class InstitutionSelectClassBean {

    /**
     * These fields have no access modifier, so any class in com.lanvizo.artedu.bean can read or
     * assign them directly and bypass the setters.
     */
    int selectable;
    /**
     * whatDay is an int here, while InstitutionSelectClassDetailBean and its lessons keep whatDay
     * as a String, so copying between them needs a conversion.
     */
    int whatDay;
    int timeSlice;
    String clazzCode;
    int institutionId;
    int userTeacherId;
    String userTeacherName;
    String progress;
    String lessonPeriod;
    int clazzStatus;
    int   itemId    ;
    String  itemName  ;

    public int getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(int whatDay) {
        this.whatDay = whatDay;
    }

    public int getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    /**
     * This field is declared among the accessors rather than with the others, but it behaves the
     * same way: it is package-visible and stays 0 until setInstitutionStatus is called.
     */
    int institutionStatus;

    public int getTimeSlice() {
        return timeSlice;
    }

    public void setTimeSlice(int timeSlice) {
        this.timeSlice = timeSlice;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

    public int getSelectable() {
        return selectable;
    }

    /**
     * Any int is accepted; nothing here restricts selectable to particular values, so checking
     * that is left to callers.
     */
    public void setSelectable(int selectable) {
        this.selectable = selectable;
    }

    public int getInstitutionStatus() {
        return institutionStatus;
    }

    public void setInstitutionStatus(int institutionStatus) {
        this.institutionStatus = institutionStatus;
    }

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public int getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(int userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getClazzStatus() {
        return clazzStatus;
    }

    public void setClazzStatus(int clazzStatus) {
        this.clazzStatus = clazzStatus;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }



    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
