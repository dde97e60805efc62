/*
 * Holds a course-class list response: the outer bean carries totalPageCount, totalCount and a list
 * of InfoBean entries, and each InfoBean is one class with status, schedule, location, teacher and
 * institution fields. InfoBean implements MultiItemEntity so a multi-layout list can pick a layout
 * from getItemType, which depends only on clazzStatus. Every other method only returns or stores a
 * field, and both levels are Serializable, so the list can go through Java serialization as one
 * object.
 */
package com.lanvizo.artedu.bean.consumer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class UserCourseBean implements Serializable {

    /**
     * Both totals are stored as given and never computed from info; e.g. totalCount 25 while info
     * holds 10 entries is a valid state.
     */
    private int totalPageCount;
    private int totalCount;
    private List<InfoBean> info;

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list reference, not a copy; null if never set.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One course class entry. Unlike StudentClassBean.InfoBean, subject has no default here, so it
     * reads 0 when never set, and it plays no part in getItemType.
     */
    public static class InfoBean implements MultiItemEntity,Serializable {

        private String clazzCode;
        private String clazzName;
        private int clazzStatus;
        /**
         * endTime is an int here, whereas StudentClassBean.InfoBean keeps endTime as a String, so
         * values moved between the two need conversion.
         */
        private int endTime;
        private String progress;
        private String studentName;
        private int itemId;
        /**
         * 停课原因
         */
        private String stopReason;
        /**
         * 课程类型
         */
        private int clazzType;

        //学科 1：美术 2：舞蹈
        private int subject;


        private int studentId; //班级学生id
        /**
         * isSync is a plain int, stored and returned unchanged with no codes checked.
         */
        private int isSync;

        /**
         * 替代课排课编码
         */
        private String abnormalLessonArrangeCode;

        //学生的上课地点
        private String address;



        //订单创建时间
        private int orderCreateTiem;

        private String serialNumber;

        /**
         * 课程Name
         */
         private String itemName;

        /**
         * 机构名称
         */
         private String userInstitutionName;
        /**
         * 经度
         */
         private String longitude;
        /**
         * 纬度
         */
         private String latitude;
        //教师名称
        private String userTeacherName;
        //教师id
        private int userTeacherId;

        /**
         * 该班级学生上课进度
         */
        private String studentProgress;

        /**
         * 展示时间
         */
        private String lessonPeriod;

        public String getClazzCode() {
            return clazzCode;
        }

        public void setClazzCode(String clazzCode) {
            this.clazzCode = clazzCode;
        }

        /**
         * Coordinates are Strings here, like LessonListBean's but unlike
         * StudentClassBean.InfoBean's doubles; an unset value reads null.
         */
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getStopReason() {
            return stopReason;
        }

        public void setStopReason(String stopReason) {
            this.stopReason = stopReason;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        /**
         * Declared between methods, which Java allows; its accessors sit at the end of the class.
         */
        private int userInstitutionId;

        public int getUserTeacherId() {
            return userTeacherId;
        }

        public void setUserTeacherId(int userTeacherId) {
            this.userTeacherId = userTeacherId;
        }

        public String getAbnormalLessonArrangeCode() {
            return abnormalLessonArrangeCode;
        }

        public void setAbnormalLessonArrangeCode(String abnormalLessonArrangeCode) {
            this.abnormalLessonArrangeCode = abnormalLessonArrangeCode;
        }
        private int firstTime;
        public int getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(int firstTime) {
            this.firstTime = firstTime;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getClazzType() {
            return clazzType;
        }

        public void setClazzType(int clazzType) {
            this.clazzType = clazzType;
        }

        /**
         * 星期几
         */
        private  String whatDay;
        public String getWhatDay() {
            return whatDay;
        }

        public void setWhatDay(String whatDay) {
            this.whatDay = whatDay;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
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


        /**
         * Any clazzStatus other than 2, including codes outside the known ones, lands in view type
         * 2. These numbers are unrelated to StudentClassBean.InfoBean's, where 1 means a pending
         * art class, so the two entry types need separate layout mappings.
         */
        @Override
        public int getItemType() {
            //clazz_status : 2 停课 为类型1，其余为类型2
            return clazzStatus==2?1:2;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        /**
         * Reads clazzStudentStatus before its declaration further down; Java resolves fields
         * across the whole class body, so the order does not matter.
         */
        public int getClazzStudentStatus() {
            return clazzStudentStatus;
        }

        public void setClazzStudentStatus(int clazzStudentStatus) {
            this.clazzStudentStatus = clazzStudentStatus;
        }

        private int clazzStudentStatus;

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

        public int getIsSync() {
            return isSync;
        }

        public void setIsSync(int isSync) {
            this.isSync = isSync;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getUserInstitutionName() {
            return userInstitutionName;
        }

        public void setUserInstitutionName(String userInstitutionName) {
            this.userInstitutionName = userInstitutionName;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * orderCreateTiem is an int, like endTime, so dates here are numbers while whatDay and
         * lessonPeriod are Strings.
         */
        public int getOrderCreateTiem() {
            return orderCreateTiem;
        }

        public void setOrderCreateTiem(int orderCreateTiem) {
            this.orderCreateTiem = orderCreateTiem;
        }

        public String getLessonPeriod() {
            return lessonPeriod;
        }

        public void setLessonPeriod(String lessonPeriod) {
            this.lessonPeriod = lessonPeriod;
        }

        /**
         * studentProgress is separate from progress; the class keeps both Strings and never
         * derives one from the other.
         */
        public String getStudentProgress() {
            return studentProgress;
        }

        public void setStudentProgress(String studentProgress) {
            this.studentProgress = studentProgress;
        }

        public int getUserInstitutionId() {
            return userInstitutionId;
        }

        public void setUserInstitutionId(int userInstitutionId) {
            this.userInstitutionId = userInstitutionId;
        }
    }
}
