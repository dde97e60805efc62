/*
 * Carries the detail of one class: scalar class, teacher and timing values plus a list of
 * per-lesson records of the nested LessonListBean type. The outer bean holds that list only by
 * reference, and each element is a separate mutable object with its own accessors. Nothing is
 * computed or checked. An unset lessonList is null rather than empty, and unset int fields read as
 * 0.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class InstitutionSelectClassDetailBean {

    /**
     * All state is private and reached only through the accessors below. The implicit no-argument
     * constructor leaves every field at its default.
     */
    private int firstTime;
    private int clazzType;
    /**
     * whatDay is a String here, whereas InstitutionSelectClassBean stores it as an int, so values
     * cannot move between the two beans without conversion.
     */
    private String whatDay;
    private String clazzName;
    private String progress;
    /**
     * firstTime and endTime are 32-bit ints, so any value outside the signed int range cannot be
     * stored in them.
     */
    private int endTime;
    private String userTeacherName;
    private String lessonPeriod;
    private int currentCount;
    private String clazzCode;
    private int clazzStatus;
    private int userTeacherId;
    private int subject;
    private String userTeacherMobile;
    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
    public String getUserTeacherMobile() {
        return userTeacherMobile;
    }

    public void setUserTeacherMobile(String userTeacherMobile) {
        this.userTeacherMobile = userTeacherMobile;
    }
    /**
     * stopReason is declared between accessors but is an ordinary private field, null until
     * setStopReason is called.
     */
    private String stopReason;
    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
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

    public int getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public int getClazzType() {
        return clazzType;
    }

    public void setClazzType(int clazzType) {
        this.clazzType = clazzType;
    }

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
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

    public int getClazzStatus() {
        return clazzStatus;
    }

    public void setClazzStatus(int clazzStatus) {
        this.clazzStatus = clazzStatus;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    /**
     * lessonList stays null until setLessonList runs. Code that iterates it must check for null,
     * because nothing here substitutes an empty list.
     */
    private List<LessonListBean> lessonList;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    /**
     * Keeps the caller's list by reference without copying, so later changes the caller makes to
     * that list show up here too.
     */
    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * Being a static nested class, LessonListBean can be created without an outer instance and
     * holds no link back to the enclosing bean.
     */
    public static class LessonListBean {
        private String serialNumber;
        private String whatDay;
        /**
         * currentTimestamp and startDate are ints like the outer timing fields, so they share the
         * same 32-bit signed range limit.
         */
        private int currentTimestamp;
        private String lessonPeriod;
        private int startDate;
        private String lessonArrangeCode;
        /**
         * applyType, applyStatus and lessonStatus accept any int, and each reads as 0 when never
         * set.
         */
        private int applyType;
        private String applyReason;
        private int applyStatus;
        private int lessonStatus;

        public int getLessonStatus() {
            return lessonStatus;
        }

        public void setLessonStatus(int lessonStatus) {
            this.lessonStatus = lessonStatus;
        }

        public String getWhatDay() {
            return whatDay;
        }

        public void setWhatDay(String whatDay) {
            this.whatDay = whatDay;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getCurrentTimestamp() {
            return currentTimestamp;
        }

        public void setCurrentTimestamp(int currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
        }

        public String getLessonPeriod() {
            return lessonPeriod;
        }

        public void setLessonPeriod(String lessonPeriod) {
            this.lessonPeriod = lessonPeriod;
        }

        public int getStartDate() {
            return startDate;
        }

        public void setStartDate(int startDate) {
            this.startDate = startDate;
        }

        public String getLessonArrangeCode() {
            return lessonArrangeCode;
        }

        public void setLessonArrangeCode(String lessonArrangeCode) {
            this.lessonArrangeCode = lessonArrangeCode;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
