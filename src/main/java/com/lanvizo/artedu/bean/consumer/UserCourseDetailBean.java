/*
 * Holds one student's course detail record after Gson parses it from JSON. Course-wide fields sit
 * on the outer class, and per-lesson records sit in the nested LessonListBean. Gson writes the
 * fields directly by reflection, using each field's name as the JSON key unless a SerializedName
 * annotation sets it. The setters therefore serve only code that builds or edits a bean by hand.
 * Both classes implement Serializable, so a whole record, lesson list included, can be written as
 * one object graph.
 */
package com.lanvizo.artedu.bean.consumer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes lessonList. This works because LessonListBean is
 * Serializable and String elements are serializable. A list whose runtime type is not serializable
 * would make writing the bean throw NotSerializableException.
 */
public class UserCourseDetailBean implements Serializable {

    /**
     * An int field gets 0 when its key is missing from the JSON. So a 0 here cannot be told apart
     * from an explicit 0 sent in the data, and the same holds for every int field in both classes.
     */
    private int subject;
    private int clazzStudentStatus;
    /**
     * Latitude and longitude are kept as the strings received. Code that needs numbers must parse
     * them itself and must handle null when the key was absent.
     */
    private String latitude;
    private String userTeacherName;
    private int isSync;
    private int studentId;
    private String userInstitutionName;
    private String itemName;
    /**
     * The JSON key read is the literal field name orderCreateTiem. Renaming the field without
     * adding a SerializedName annotation would leave it at 0 after parsing. Being an int, a JSON
     * number outside int range makes Gson fail the whole parse rather than clip the value. For
     * example, 1000000000000 exceeds the int maximum of 2147483647.
     */
    private int orderCreateTiem;
    /**
     * lessonPeriod, whatDay, stopReason and clazzCode are course-level values here. Each lesson
     * has fields of the same names, which Gson fills separately from that lesson's own JSON
     * object.
     */
    private String lessonPeriod;
    private String studentProgress;
    private int userInstitutionId;
    private String clazzCode;
    private String longitude;
    private String stopReason;
    private String address;
    private int userTeacherId;
    /**
     * Null when the JSON has no abnormalLessonArrangeCode key. Like every String field in both
     * classes, it stays null rather than empty when absent.
     */
    private String abnormalLessonArrangeCode;
    private int firstTime;
    private int itemId;
    private int clazzType;
    private String whatDay;
    private String studentName;
    private String progress;
    /**
     * endTime and firstTime follow the int rule given for orderCreateTiem: absent means 0, and an
     * out-of-range number fails the parse.
     */
    private int endTime;
    private String clazzName;
    private int clazzStatus;
    /**
     * Null when the JSON has no lessonList key, and possibly empty when the key holds an empty
     * array. Code iterating it must check for null first. For a List-typed field, Gson creates an
     * ArrayList.
     */
    private List<LessonListBean> lessonList;

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getClazzStudentStatus() {
        return clazzStudentStatus;
    }

    public void setClazzStudentStatus(int clazzStudentStatus) {
        this.clazzStudentStatus = clazzStudentStatus;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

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

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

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
     * Returns the stored list itself, not a copy. Adding or removing lessons through the result
     * changes this bean.
     */
    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getLessonList.
     */
    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * One lesson of the course. It is static, so it holds no reference to an outer bean and Gson
     * can create it on its own. It must stay Serializable, or serializing an outer bean with
     * lessons in its list fails.
     */
    public static class LessonListBean implements Serializable {

        /**
         * Gson reads the lesson's "clazzCode" key into this field. Because the key is fixed by the
         * annotation, the field can be renamed without affecting parsing. Changing the key
         * requires editing this annotation.
         */
        @SerializedName("clazzCode")
        private String clazzCodeX;
        private String lessonArrangeCode;
        private int id;
        private String whatDay;
        private String lessonPeriod;
        private String stopReason;
        /**
         * The repeat fields form a second set of class code, start date, weekday and period,
         * stored beside the lesson's own. No code in this class copies or compares the two sets,
         * so each is filled only from its own JSON key.
         */
        private String repeatClazzCode;
        private int repeatStartDate;
        private String repeatWhatDay;
        private String repeatLessonPeriod;
        /**
         * The evaluation text is stored as received and is null when the key is absent. Its
         * matching time field is an int, with 0 when absent.
         */
        private String teaEvaluateStu;
        private int teaEvaluateTime;
        /**
         * The six student scores and six teacher scores are separate int fields, not an array.
         * Each defaults to 0 when absent. Adding a seventh score means a new field, a getter, a
         * setter and a matching JSON key.
         */
        private int studentScore1;
        private int studentScore2;
        private int studentScore3;
        private int studentScore4;
        private int studentScore5;
        private int studentScore6;
        private String kidWord;
        private String stuEvaluateTea;
        private int stuEvaluateTime;
        private int teacherScore1;
        private int teacherScore2;
        private int teacherScore3;
        private int teacherScore4;
        private int teacherScore5;
        private int teacherScore6;
        private String serialNumber;
        private int studentLessonStatus;
        private int repeatClazzStatus;
        /**
         * The annotation names the same key as the field, so parsing behaves as it would without
         * it. The difference is that the key stays "lessonPeriodX" even if the field is renamed.
         */
        @SerializedName("lessonPeriodX")
        private String lessonPeriodX;
        /**
         * startDate is an int like the other date and time fields, so it follows the same
         * default-0 and int-range rules.
         */
        private int startDate;
        /**
         * The same pinning as for lessonPeriodX applies: the JSON key stays "whatDayX" whatever
         * the field is called.
         */
        @SerializedName("whatDayX")
        private String whatDayX;
        /**
         * The gift lists are declared as List, but kidPhotoUrl is declared as ArrayList. Gson
         * fills both with an ArrayList. Changing kidPhotoUrl's type would change the return type
         * of getKidPhotoUrl for every caller.
         */
        private List<String> giftToStudent;
        private ArrayList<String> kidPhotoUrl;
        private List<String> giftToTeacher;
        private int lessonStatus;

        /**
         * lessonStatus is a plain int with no constants or range checks in this class, so any
         * number in the JSON is stored as is. studentLessonStatus and repeatClazzStatus behave the
         * same way.
         */
        public int getLessonStatus() {
            return lessonStatus;
        }

        public void setLessonStatus(int lessonStatus) {
            this.lessonStatus = lessonStatus;
        }

        public String getWhatDayX() {
            return whatDayX;
        }

        public void setWhatDayX(String whatDayX) {
            this.whatDayX = whatDayX;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getStudentLessonStatus() {
            return studentLessonStatus;
        }

        public void setStudentLessonStatus(int studentLessonStatus) {
            this.studentLessonStatus = studentLessonStatus;
        }

        public int getRepeatClazzStatus() {
            return repeatClazzStatus;
        }

        public void setRepeatClazzStatus(int repeatClazzStatus) {
            this.repeatClazzStatus = repeatClazzStatus;
        }

        public String getLessonPeriodX() {
            return lessonPeriodX;
        }

        public void setLessonPeriodX(String lessonPeriodX) {
            this.lessonPeriodX = lessonPeriodX;
        }

        /**
         * Returns the value Gson read from the lesson's "clazzCode" key, not from a "clazzCodeX"
         * key.
         */
        public String getClazzCodeX() {
            return clazzCodeX;
        }

        public void setClazzCodeX(String clazzCodeX) {
            this.clazzCodeX = clazzCodeX;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getStopReason() {
            return stopReason;
        }

        public void setStopReason(String stopReason) {
            this.stopReason = stopReason;
        }

        public String getRepeatClazzCode() {
            return repeatClazzCode;
        }

        public void setRepeatClazzCode(String repeatClazzCode) {
            this.repeatClazzCode = repeatClazzCode;
        }

        public int getRepeatStartDate() {
            return repeatStartDate;
        }

        public void setRepeatStartDate(int repeatStartDate) {
            this.repeatStartDate = repeatStartDate;
        }

        public String getRepeatWhatDay() {
            return repeatWhatDay;
        }

        public void setRepeatWhatDay(String repeatWhatDay) {
            this.repeatWhatDay = repeatWhatDay;
        }

        public String getRepeatLessonPeriod() {
            return repeatLessonPeriod;
        }

        public void setRepeatLessonPeriod(String repeatLessonPeriod) {
            this.repeatLessonPeriod = repeatLessonPeriod;
        }

        public String getTeaEvaluateStu() {
            return teaEvaluateStu;
        }

        public void setTeaEvaluateStu(String teaEvaluateStu) {
            this.teaEvaluateStu = teaEvaluateStu;
        }

        public int getTeaEvaluateTime() {
            return teaEvaluateTime;
        }

        public void setTeaEvaluateTime(int teaEvaluateTime) {
            this.teaEvaluateTime = teaEvaluateTime;
        }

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

        public String getKidWord() {
            return kidWord;
        }

        public void setKidWord(String kidWord) {
            this.kidWord = kidWord;
        }

        public String getStuEvaluateTea() {
            return stuEvaluateTea;
        }

        public void setStuEvaluateTea(String stuEvaluateTea) {
            this.stuEvaluateTea = stuEvaluateTea;
        }

        public int getStuEvaluateTime() {
            return stuEvaluateTime;
        }

        public void setStuEvaluateTime(int stuEvaluateTime) {
            this.stuEvaluateTime = stuEvaluateTime;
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

        /**
         * Returns the stored list directly, or null when the key was absent. Changes made through
         * the result alter this lesson.
         */
        public List<String> getGiftToStudent() {
            return giftToStudent;
        }

        public void setGiftToStudent(List<String> giftToStudent) {
            this.giftToStudent = giftToStudent;
        }

        /**
         * Returns the stored ArrayList directly, so callers that modify it change this lesson's
         * photo list. Null when the JSON has no kidPhotoUrl key.
         */
        public ArrayList<String> getKidPhotoUrl() {
            return kidPhotoUrl;
        }

        /**
         * Keeps the caller's ArrayList by reference, so later edits to it show through
         * getKidPhotoUrl.
         */
        public void setKidPhotoUrl(ArrayList<String> kidPhotoUrl) {
            this.kidPhotoUrl = kidPhotoUrl;
        }

        /**
         * Like getGiftToStudent, this returns the stored list itself, or null when absent.
         */
        public List<String> getGiftToTeacher() {
            return giftToTeacher;
        }

        public void setGiftToTeacher(List<String> giftToTeacher) {
            this.giftToTeacher = giftToTeacher;
        }
    }
}
