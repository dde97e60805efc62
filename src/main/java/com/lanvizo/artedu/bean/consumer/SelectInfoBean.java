/*
 * Holds one queried class-attendance record as a mutable data holder: class and lesson-arrangement
 * codes, student and teacher identity, leave or make-up application details, regular and make-up
 * schedule, mutual evaluation scores and gifts, and a location. Every field has a plain getter and
 * setter pair that only reads or assigns that one field, with no validation, conversion or
 * cross-checking. Setters can therefore be called in any order, and each one overwrites only its
 * own field. An instance made with the implicit no-argument constructor starts with every int at
 * 0, every double at 0.0 and every String null until a setter runs.
 */
package com.lanvizo.artedu.bean.consumer;

/**
 * 查询到的上课信息
 */

public class SelectInfoBean {

    /**
     * Codes are kept as Strings and stored exactly as given, with no trimming or format check, so
     * callers that match records by code compare raw text.
     */
    String clazzCode; //班级编号

    String lessonArrangeCode ; //排课编号

    /**
     * Being an int, the id reads 0 until it is set, so this class cannot tell an unset id from a
     * real id of 0.
     */
    int studentId ; //学生id

    String studentName ; //学生姓名

    int userTeacherId ; //教师id

    String userTeacherName ; //教师姓名

    /**
     * Defaults to 0 like the other int ids, and no method here assigns or checks it apart from its
     * own setter.
     */
    int id ;

    /**
     * Status values are plain int codes whose meanings are not defined in this class, so any int
     * is accepted and stored.
     */
    int studentRecordStatus ; //学生学习情况

    /**
     * The current time is held as text, not parsed, so its format is whatever the caller supplies
     * and ordering it against other times requires the caller to convert it.
     */
    String currentTimestamp ; //系统当前时间

    /**
     * The application type is an int while the application status below is a String, so callers
     * must use equals for the status rather than numeric comparison.
     */
    int applyType ; //申请类型

    String applyReason ; //申请理由

    String applyStatus ; //申请状态

    /**
     * The make-up fields parallel the regular schedule fields further down with the same String
     * types, but they are stored separately, so setting one group never changes the other.
     */
    String repeatStartDate ; //补课日期

    String repeatWhatDay ; //补课周几上课

    String repeatLessonPeriod ; //补课课时

    String repeatStudentStatus ; //补课申请状态

    String startDate ; //上课日期

    String whatDay ; //周几上课

    String lessonPeriod ; //课时

    String serialNumber ;

    /**
     * Like the other int status fields, this accepts any int and reads 0 when never set.
     */
    int studentStatus ; //学生参课情况

    int lessonStatus ; //排课状态

    int clazzType ; //班级类型

    int itemId  ; //项目id

    String itemName ; //项目名称

    int subject ; //科目

    int institutionId ; //培训班id

    String institutionName ; //培训班名称

    String remark ; //备注

    String studentComment ; //学生评价文字

    /**
     * The evaluation time is an int whereas currentTimestamp is a String, so comparing the two
     * needs an explicit conversion by the caller.
     */
    int studentEvaluateTime ; //学生评价时间

    /**
     * The six student scores are separate numbered fields rather than an array, so code that
     * totals or averages them must read all six getters; no range is enforced on any of them.
     */
    int studentScore1 ; //学生评价项

    int studentScore2 ; //学生评价项

    int studentScore3 ; //学生评价项

    int studentScore4 ; //学生评价项

    int studentScore5 ; //学生评价项

    int studentScore6 ; //学生评价项

    String giftToStudent ; //给学生的奖励

    String kidWord ;

    String kidPhotoUrl ; //孩子照片

    String teacherComment ; //老师评价文字

    int teacherEvaluateTime ; //老师评价时间

    /**
     * The teacher scores mirror the six student scores one for one, with the same lack of range
     * checks.
     */
    int teacherScore1 ; //老师评价项

    int teacherScore2 ; //老师评价项

    int teacherScore3 ; //老师评价项

    int teacherScore4 ; //老师评价项

    int teacherScore5 ; //老师评价项

    int teacherScore6 ; //老师评价项

    String giftToTeacher ; //给老师的奖励

    /**
     * Coordinates default to 0.0 and are not range-checked, and because 0.0 is also a valid
     * coordinate, an unset location cannot be recognised from these values alone.
     */
    double latitude;

    double longitude;

    String address;

    /**
     * Each getter returns the stored value directly; returned Strings are immutable, so callers
     * cannot change the stored text through them.
     */
    public int getClazzType() {
        return clazzType;
    }

    /**
     * Each setter assigns its argument unchanged, so null Strings and out-of-range numbers are
     * accepted without complaint.
     */
    public void setClazzType(int clazzType) {
        this.clazzType = clazzType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the record id, which is 0 if setId has never been called.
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

    public int getStudentRecordStatus() {
        return studentRecordStatus;
    }

    public void setStudentRecordStatus(int studentRecordStatus) {
        this.studentRecordStatus = studentRecordStatus;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    /**
     * Stores the timestamp text as given; no parsing or time-zone handling happens here.
     */
    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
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

    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Accepts any String, including null, since the status is never checked against a set of
     * allowed values.
     */
    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getRepeatStartDate() {
        return repeatStartDate;
    }

    public void setRepeatStartDate(String repeatStartDate) {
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

    public String getRepeatStudentStatus() {
        return repeatStudentStatus;
    }

    public void setRepeatStudentStatus(String repeatStudentStatus) {
        this.repeatStudentStatus = repeatStudentStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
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

    public int getStudentEvaluateTime() {
        return studentEvaluateTime;
    }

    public void setStudentEvaluateTime(int studentEvaluateTime) {
        this.studentEvaluateTime = studentEvaluateTime;
    }

    /**
     * The score getters return the raw ints, so an unset score and a real score of 0 read the
     * same.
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

    /**
     * Returns the stored photo reference text unchanged; nothing here checks that it is well
     * formed.
     */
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

    public int getTeacherEvaluateTime() {
        return teacherEvaluateTime;
    }

    /**
     * Stores the teacher evaluation time as an int with no conversion, matching the type of the
     * student evaluation time.
     */
    public void setTeacherEvaluateTime(int teacherEvaluateTime) {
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

    /**
     * As with every other setter, this replaces the previous gift text and leaves all other fields
     * untouched.
     */
    public void setGiftToTeacher(String giftToTeacher) {
        this.giftToTeacher = giftToTeacher;
    }
}
