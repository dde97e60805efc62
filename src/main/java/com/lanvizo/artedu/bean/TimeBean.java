/*
 * Describes one date and the lesson periods on it: the date as a long, an int selectable value for
 * the day, and a list of period entries. Each period entry carries its own selectable int, a
 * selected boolean and a ClassInfo for the class in that slot, which is null unless set. Data is
 * nested from TimeBean through its list to LessonPeriodInfl and then to ClassInfo, and all members
 * are plain accessors.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class TimeBean {

    /**
     * The date is a long, wider than the int time fields in the other beans, so values beyond the
     * int range fit without narrowing.
     */
    long date;
    List<LessonPeriodInfl> lessonPeriodInfos;


    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getSelectable() {
        return selectable;
    }

    public void setSelectable(int selectable) {
        this.selectable = selectable;
    }

    /**
     * This field is declared below its accessors; field position has no effect in Java, and it
     * reads 0 until set.
     */
    int selectable;

    public List<LessonPeriodInfl> getLessonPeriodInfos() {
        return lessonPeriodInfos;
    }

    public void setLessonPeriodInfos(List<LessonPeriodInfl> lessonPeriodInfos) {
        this.lessonPeriodInfos = lessonPeriodInfos;
    }

    /**
     * Details of the class in one period slot. It is held by LessonPeriodInfl, not by TimeBean
     * directly.
     */
    public static class ClassInfo {

        String clazzCode;
        int currentCount;
        String lessonPeriod;
        /**
         * Nothing here keeps currentCount at or below maxCount; both setters take any int.
         */
        int maxCount;
        String progress;
        /**
         * Status is a String here, whereas the class bean keeps its status as an int.
         */
        String status;
        String whatDay;
        /**
         * The teacher id is a String in this class but an int in the lesson beans, so comparing
         * the two needs a conversion.
         */
        String userTeacherId;
        String userTeacherName;

        public String getClazzCode() {
            return clazzCode;
        }

        public void setClazzCode(String clazzCode) {
            this.clazzCode = clazzCode;
        }

        public String getUserTeacherId() {
            return userTeacherId;
        }

        public void setUserTeacherId(String userTeacherId) {
            this.userTeacherId = userTeacherId;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The selectable value is an int that arrives with the data, while selected is a boolean
     * defaulting to false, so each can change without the other.
     */
    public static class LessonPeriodInfl {

        /**
         * Null for a period with no class attached, so callers must check it before reading class
         * details.
         */
        ClassInfo clazzInfo;
        String lessonPeriod;
        int selectable;
        boolean selected;

        /**
         * Uses the is prefix that JavaBeans expects for boolean properties.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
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

        public void setSelectable(int selectable) {
            this.selectable = selectable;
        }

        public ClassInfo getClazzInfo() {
            return clazzInfo;
        }

        public void setClazzInfo(ClassInfo clazzInfo) {
            this.clazzInfo = clazzInfo;
        }
    }
}
