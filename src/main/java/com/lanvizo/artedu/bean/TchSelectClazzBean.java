/*
 * Holds the data of one class: its code, name, status, type and time values, place and
 * coordinates, item, institution and teacher, plus a list of the lessons in it. Every method is a
 * plain getter or setter that stores or returns a field unchanged, with no checks or conversion.
 * The outer class and its nested lesson type both implement Serializable, so an instance can be
 * written out whole when its lesson list is itself serializable. Unset fields read back as null
 * for strings and the list, and 0 for numbers.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and serialized copies made before the change will no
 * longer read back.
 */
public class TchSelectClazzBean implements Serializable {

    /**
     * Address is free text, kept apart from latitude and longitude; nothing here keeps the three
     * consistent with each other.
     */
    private String address;
    private String clazzCode;
    private String clazzName;
    /**
     * Status and type are bare ints with no named constants in this class. Any meaning comes from
     * whoever fills the bean, and 0 is also what an unset field reads as, so a real 0 and a
     * missing value look the same.
     */
    private int clazzStatus;
    private int clazzType;
    /**
     * Times here are ints, not longs, and the code does no conversion. Their unit is whatever the
     * source supplies, and an unset value reads as 0.
     */
    private int endTime;
    private int firstTime;
    /**
     * The item id and item name are set separately, and nothing checks that they describe the same
     * item.
     */
    private int itemId;
    private String itemName;
    /**
     * Coordinates are stored as text. A caller that needs numbers must parse them itself and
     * handle null or non-numeric strings, because the setters accept anything.
     */
    private String latitude;
    private String longitude;
    /**
     * Progress is a String, not a number, so comparing or sorting by it needs parsing first.
     */
    private String progress;
    /**
     * Institution and teacher each come as an id and name pair, and the two halves are set
     * independently.
     */
    private int userInstitutionId;
    private String userInstitutionName;
    private int userTeacherId;
    private String userTeacherName;
    /**
     * Null until setLessonList is called, since nothing here creates an empty list, so callers
     * that iterate it must check for null first.
     */
    private List<LessonListBean> lessonList;
    /**
     * Reason text that is stored alongside clazzStatus; no code here links the two or clears one
     * when the other changes.
     */
    private String stopReason;
    /**
     * An int subject value with no constants here; it reads 0 when unset.
     */
    private int subject;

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

    public int getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public String getUserInstitutionName() {
        return userInstitutionName;
    }

    public void setUserInstitutionName(String userInstitutionName) {
        this.userInstitutionName = userInstitutionName;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public int getUserInstitutionId() {
        return userInstitutionId;
    }

    public void setUserInstitutionId(int userInstitutionId) {
        this.userInstitutionId = userInstitutionId;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    public List<LessonListBean> getLessonList() {
        // Returns the stored list itself rather than a copy, so changes a caller makes to it are
        // seen by this bean and by anyone else holding it.
        return lessonList;
    }

    public void setLessonList(List<LessonListBean> lessonList) {
        // Keeps the caller's list reference, so later changes to that list show up here. Passing
        // null puts the field back to its unset state.
        this.lessonList = lessonList;
    }

    /**
     * One lesson entry in lessonList. It must stay Serializable, because serializing the outer
     * bean also serializes these entries. Being static, it holds no link to an outer instance and
     * can be built or serialized on its own.
     */
    public static class LessonListBean implements Serializable {

        /**
         * These fields have package access. Code in com.lanvizo.artedu.bean can read and write them
         * directly, bypassing the setters.
         */
        String address;
        /**
         * Apply data: the reason is text, while the status and type are raw ints with no constants
         * here, and all three are set independently.
         */
        String applyReason;
        int applyStatus;
        int applyType;
        String clazzCode;
        int clazzType;
        /**
         * A count held as an int. No bound is enforced by this class.
         */
        int currentCount;
        String giftToStudent;
        String giftToTeacher;
        /**
         * An unset id reads as 0, which this class cannot tell apart from a real id of 0.
         */
        int id;
        int institutionId;
        String institutionName;
        int itemId;
        String itemName;
        String kidPhotoUrl;
        String kidWord;
        /**
         * Arrangement code and clazzCode are separate strings; no code here checks that one
         * matches the other.
         */
        String lessonArrangeCode;
        String lessonPeriod;
        int lessonStatus;
        String remark;
        String serialNumber;
        /**
         * The start date is an int, but the evaluation times below are Strings, so the two kinds
         * of time need different handling.
         */
        int startDate;
        String studentComment;
        String studentEvaluateTime;
        int studentId;
        String studentName;
        /**
         * Six numbered student score slots, each a separate int. Nothing groups or bounds them, so
         * any range check belongs to the caller.
         */
        int studentScore1;
        int studentScore2;
        int studentScore3;
        int studentScore4;
        int studentScore5;
        int studentScore6;
        /**
         * Student and lesson status are separate raw ints; changing one does not touch the other.
         */
        int studentStatus;
        int subject;
        /**
         * Teacher-side comment and evaluation time mirror the student-side pair above and are
         * likewise Strings.
         */
        String teacherComment;
        String teacherEvaluateTime;
        /**
         * Six teacher score slots, matching the six student slots one for one and just as
         * unchecked.
         */
        int teacherScore1;
        int teacherScore2;
        int teacherScore3;
        int teacherScore4;
        int teacherScore5;
        int teacherScore6;
        int userTeacherId;
        String userTeacherName;
        /**
         * The weekday is text and lessonPeriod is text, both separate from the int startDate, and
         * nothing keeps the three in agreement.
         */
        String whatDay;

        /**
         * Like every accessor in this nested class, it reads the package-access field directly, so
         * writes made in this package without the setter are visible here.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public String getLessonArrangeCode() {
            return lessonArrangeCode;
        }

        public void setLessonArrangeCode(String lessonArrangeCode) {
            this.lessonArrangeCode = lessonArrangeCode;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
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

        public int getStartDate() {
            return startDate;
        }

        public void setStartDate(int startDate) {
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

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(int studentStatus) {
            this.studentStatus = studentStatus;
        }

        public int getLessonStatus() {
            return lessonStatus;
        }

        public void setLessonStatus(int lessonStatus) {
            this.lessonStatus = lessonStatus;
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

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public int getInstitutionId() {
            return institutionId;
        }

        public void setInstitutionId(int institutionId) {
            this.institutionId = institutionId;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStudentComment() {
            return studentComment;
        }

        public void setStudentComment(String studentComment) {
            this.studentComment = studentComment;
        }

        public String getStudentEvaluateTime() {
            return studentEvaluateTime;
        }

        public void setStudentEvaluateTime(String studentEvaluateTime) {
            this.studentEvaluateTime = studentEvaluateTime;
        }

        /**
         * Scores 1 to 6 map one to one onto fields of the same number, and the setters accept any
         * int, including negatives.
         */
        public int getStudentScore1() {
            return studentScore1;
        }

        public void setStudentScore1(int studentScore1) {
            this.studentScore1 = studentScore1;
        }

        public int getStudentScore2() {
            return studentScore2;
        }

        public void setStudentScore2(int studentScore2) {
            this.studentScore2 = studentScore2;
        }

        public int getStudentScore3() {
            return studentScore3;
        }

        public void setStudentScore3(int studentScore3) {
            this.studentScore3 = studentScore3;
        }

        public int getStudentScore4() {
            return studentScore4;
        }

        public void setStudentScore4(int studentScore4) {
            this.studentScore4 = studentScore4;
        }

        public int getStudentScore5() {
            return studentScore5;
        }

        public void setStudentScore5(int studentScore5) {
            this.studentScore5 = studentScore5;
        }

        public int getStudentScore6() {
            return studentScore6;
        }

        public void setStudentScore6(int studentScore6) {
            this.studentScore6 = studentScore6;
        }

        public String getGiftToStudent() {
            return giftToStudent;
        }

        public void setGiftToStudent(String giftToStudent) {
            this.giftToStudent = giftToStudent;
        }

        public String getKidWord() {
            return kidWord;
        }

        public void setKidWord(String kidWord) {
            this.kidWord = kidWord;
        }

        public String getKidPhotoUrl() {
            return kidPhotoUrl;
        }

        public void setKidPhotoUrl(String kidPhotoUrl) {
            this.kidPhotoUrl = kidPhotoUrl;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        public String getTeacherEvaluateTime() {
            return teacherEvaluateTime;
        }

        public void setTeacherEvaluateTime(String teacherEvaluateTime) {
            this.teacherEvaluateTime = teacherEvaluateTime;
        }

        public int getTeacherScore1() {
            return teacherScore1;
        }

        public void setTeacherScore1(int teacherScore1) {
            this.teacherScore1 = teacherScore1;
        }

        public int getTeacherScore2() {
            return teacherScore2;
        }

        public void setTeacherScore2(int teacherScore2) {
            this.teacherScore2 = teacherScore2;
        }

        public int getTeacherScore3() {
            return teacherScore3;
        }

        public void setTeacherScore3(int teacherScore3) {
            this.teacherScore3 = teacherScore3;
        }

        public int getTeacherScore4() {
            return teacherScore4;
        }

        public void setTeacherScore4(int teacherScore4) {
            this.teacherScore4 = teacherScore4;
        }

        public int getTeacherScore5() {
            return teacherScore5;
        }

        public void setTeacherScore5(int teacherScore5) {
            this.teacherScore5 = teacherScore5;
        }

        public int getTeacherScore6() {
            return teacherScore6;
        }

        public void setTeacherScore6(int teacherScore6) {
            this.teacherScore6 = teacherScore6;
        }

        public String getGiftToTeacher() {
            return giftToTeacher;
        }

        public void setGiftToTeacher(String giftToTeacher) {
            this.giftToTeacher = giftToTeacher;
        }

        /**
         * The apply type, reason and status are read and written one at a time, so a caller that
         * updates them must set all three itself.
         */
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

        /**
         * Returns 0 when no apply status was ever set.
         */
        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
