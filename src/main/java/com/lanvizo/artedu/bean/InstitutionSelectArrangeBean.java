package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.List;

public class InstitutionSelectArrangeBean implements Serializable {

    /**
     * The counters are plain ints that default to 0, so counts that were never set read as zero
     * rather than unknown.
     */
    private int overNum;
    private int toDoNum;
    private int other;
    private int totalCount;
    /**
     * Declared as List, so whether it serializes depends on the implementation passed to setInfo;
     * java.util.ArrayList, for example, does.
     */
    private List<InfoBean> info;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list, not a copy, so a caller that adds or removes entries changes this
     * bean.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so serializing an entry does not pull in an outer
     * InstitutionSelectArrangeBean; a non-static inner class would hold one and need it serialized
     * too. Fields are package-private, so classes in com.lanvizo.artedu.bean can set them without
     * the accessors.
     */
    public static class InfoBean implements Serializable {

        /**
         * The five ids here (id, studentId, userTeacherId, itemId, institutionId) are ints
         * defaulting to 0, so an unset id cannot be told apart from a real id of 0.
         */
        int id;//课ID
        String clazzCode;//班级code
        String clazzName;//班级名称
        int clazzType;//班级type
        int currentCount;//第几节课
        String lessonArrangeCode;//课程安排code
        /**
         * clazzStatus and lessonStatus use opposite codes: a value of 2 means the class has ended
         * but the lesson is in progress, while 1 means the class is ongoing but the lesson has
         * finished.
         */
        int clazzStatus;//班级课程完成状态  2已结束  1正在进行的班级  0未开始
        int studentId;//学生ID
        String studentName;//学生名字
        int userTeacherId;//教师ID
        String userTeacherName;//教师名字
        /**
         * startDate is an int while the two evaluation times are Strings, so start and evaluation
         * times cannot be compared without converting one side.
         */
        int startDate;//上课时间
        String whatDay;//星期几
        String lessonPeriod;
        String serialNumber;
        /**
         * Only code 2 is given a meaning; the setter stores any int, so other codes reach callers
         * unchanged.
         */
        int studentStatus;//报名状态 2 已作废
        int lessonStatus;//上课状态  0未上课 2上课中 1已结课
        int itemId;//课程ID
        String itemName;//名字
        int subject;//课程标签
        int institutionId;//机构ID
        String institutionName;//名字
        String address;//地点
        String remark;//备注
        String studentComment;//学生评价
        String studentEvaluateTime;//学生评价时间
        /**
         * The six student scores and six teacher scores are separate ints, so any total or average
         * has to name each field. An unset score counts as 0: five scores of 4 with one left unset
         * average 20/6, about 3.33, not 4.
         */
        int studentScore1;//学生分数
        int studentScore2;//学生分数
        int studentScore3;//学生分数
        int studentScore4;//学生分数
        int studentScore5;//学生分数
        int studentScore6;//学生分数
        String giftToStudent;//给学生学生评论
        String kidWord;//给老师寄语
        String kidPhotoUrl;//图片
        String teacherComment;//老师评论
        String teacherEvaluateTime;//老师评论时间
        int teacherScore1;//老师学生评分
        int teacherScore2;//老师学生评分
        int teacherScore3;//老师学生评分
        int teacherScore4;//老师学生评分
        int teacherScore5;//老师学生评分
        int teacherScore6;//老师学生评分
        /**
         * giftToTeacher is a String even though its note speaks of stars, so a star count would
         * have to be parsed from the text.
         */
        String giftToTeacher;//老师评论 星星
        int applyType;//请假类型 1 0 未请假
        String applyReason;//请假原因
        /**
         * A freshly created entry reads applyStatus 0 and applyType 0 until they are set.
         */
        int applyStatus;//请假审核状态 1 拒绝 2同意 0未审核



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClazzCode() {
            return clazzCode;
        }

        public String getClazzName() {
            return clazzName;
        }

        public void setClazzName(String clazzName) {
            this.clazzName = clazzName;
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

        public int getClazzStatus() {
            return clazzStatus;
        }

        public void setClazzStatus(int clazzStatus) {
            this.clazzStatus = clazzStatus;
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

        /**
         * Returns the raw int with no conversion to a date or time.
         */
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

        /**
         * Comment and evaluation strings stay null until set, so code that displays them should
         * check for null first.
         */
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
         * kidPhotoUrl is returned exactly as stored; nothing here checks that it forms a valid
         * address.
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

        /**
         * Accepts any int, including values outside 0, 1 and 2, without checking.
         */
        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
