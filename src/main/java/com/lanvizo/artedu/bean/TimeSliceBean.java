/*
 * Holds a selectable value and a list of period entries, with each entry carrying its period,
 * selectable value and class details. Every value, including the nested class details, is kept as
 * a String, and both types implement Serializable.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.List;

public class TimeSliceBean implements Serializable {

    /**
     * Selectable is text here but an int in TimeBean, so the same check on it is written
     * differently in each class.
     */
    private String selectable;
    private List<TimeSliceChildtBean> lessonPeriodInfos;

    public String getSelectable() {
        return selectable;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable;
    }

    public List<TimeSliceChildtBean> getLessonPeriodInfos() {
        return lessonPeriodInfos;
    }

    public void setLessonPeriodInfos(List<TimeSliceChildtBean> lessonPeriodInfos) {
        this.lessonPeriodInfos = lessonPeriodInfos;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also serializes the entries in
     * its list.
     */
    public static class TimeSliceChildtBean implements Serializable {

        private String lessonPeriod;
        private String selectable;
        /**
         * Class details are a single String here, not an object, so any structure inside them must
         * be parsed by the caller.
         */
        private String clazzInfo;



        public String getLessonPeriod() {
            return lessonPeriod;
        }

        public void setLessonPeriod(String lessonPeriod) {
            this.lessonPeriod = lessonPeriod;
        }

        public String getSelectable() {
            return selectable;
        }

        public void setSelectable(String selectable) {
            this.selectable = selectable;
        }

        public String getClazzInfo() {
            return clazzInfo;
        }

        public void setClazzInfo(String clazzInfo) {
            this.clazzInfo = clazzInfo;
        }
    }
}
