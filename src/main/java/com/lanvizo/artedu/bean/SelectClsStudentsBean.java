/*
 * Holds one student's record in a class list, with parent contact details, status codes and int
 * time values. It also holds two mirrored evaluation blocks. One is the teacher's rating of the
 * student, with a mode, a time, six scores, gifts, a comment and photos. The other is the
 * student's rating of the teacher, with a mode, a time, six scores and gifts. Every field is
 * private and reached only through its own getter and setter. Since it implements Serializable,
 * the gift and photo lists must hold serializable list objects when an instance is serialized.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级学生的bean类
 */
public class SelectClsStudentsBean implements Serializable{


    /**
     * 学员生日
     */
    private int birthday;
    /* 家长姓名 */
    private String userParentName;
    /* 家长手机号 */
    private String userParentMobile;
    /* 学员状态 */
    private int studentClazzStatus;
    /* 学员入学时间 */
    private int joinTime;
    /* 学员头像url */
    private String avatarUrl;
    /* 是否删除 */
    private int isDelete;
    /* 学员状态 */
    private int studentLessonStatus;
    /* 学员性别 */
    private int sex;
    /* 更新时间 */
    private int updateTime;
    /* IsSync */
    private int isSync;
    /* abnormalLessonArrangeCode */
    private String abnormalLessonArrangeCode;
    /* studentId */
    private int studentId;
    /* userParentId */
    private int userParentId;
    /* studentName */
    private String studentName;
    /* progress */
    private String progress;
    /* clazzCode */
    private String clazzCode;
    /* nickName */
    private String nickName;

    /*****老师评价，1单独评价，2=统一评价**********/
    private String teaEvaluateStu;
    /*****老师评价的时间**********/
    private int teaEvaluateTime;

    /*****老师评价的分数**********/
    private int studentScore1;
    /**
     * These further score fields carry no label of their own and sit directly after studentScore1,
     * so they belong to the same teacher-to-student score group; each reads 0 when unset.
     */
    private int studentScore2;
    private int studentScore3;
    private int studentScore4;
    private int studentScore5;
    private int studentScore6;

    /*****老师评价的礼物**********/
    private List<String> giftToStudent;

    /*****老师评语**********/
    private String kidWord;
    /*****老师上传的图片**********/
    private ArrayList<String> kidPhotoUrl;


    /*****学生评价，1单独评价，2=统一评价**********/
    private String stuEvaluateTea;
    /*****学生评价的时间**********/
    private int stuEvaluateTime;
    /*****学生评价的分数**********/
    private int teacherScore1;
    /**
     * These follow teacherScore1 in the student-to-teacher group and mirror studentScore2 to
     * studentScore6 one for one.
     */
    private int teacherScore2;
    private int teacherScore3;
    private int teacherScore4;
    private int teacherScore5;
    private int teacherScore6;
    /*****学生评价的礼物**********/
    private List<String> giftToTeacher;



    /**
     * The birthday is an int, not a date, so a 0 from an unset field cannot be told apart from a
     * real stored 0.
     */
    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getUserParentName() {
        return userParentName;
    }

    public void setUserParentName(String userParentName) {
        this.userParentName = userParentName;
    }

    public String getUserParentMobile() {
        return userParentMobile;
    }

    public void setUserParentMobile(String userParentMobile) {
        this.userParentMobile = userParentMobile;
    }

    public int getStudentClazzStatus() {
        return studentClazzStatus;
    }

    public void setStudentClazzStatus(int studentClazzStatus) {
        this.studentClazzStatus = studentClazzStatus;
    }

    /**
     * The join time is a plain int with no unit given here; 0 is what a record without it returns.
     */
    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * The setter for this status sits further down at setStudentLessonStatus, away from this
     * getter.
     */
    public int getStudentLessonStatus() {
        return studentLessonStatus;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The update time is an int like the other time fields, so any conversion to a date happens in
     * the caller.
     */
    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getAbnormalLessonArrangeCode() {
        return abnormalLessonArrangeCode;
    }

    public void setAbnormalLessonArrangeCode(String abnormalLessonArrangeCode) {
        this.abnormalLessonArrangeCode = abnormalLessonArrangeCode;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getUserParentId() {
        return userParentId;
    }

    public void setUserParentId(int userParentId) {
        this.userParentId = userParentId;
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

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * This pairs with getStudentLessonStatus above; studentClazzStatus is a separate field even
     * though both carry the same field comment.
     */
    public void setStudentLessonStatus(int studentLessonStatus) {
        this.studentLessonStatus = studentLessonStatus;
    }

    /**
     * The mode is a String holding "1" or "2", so callers compare text, and null means no teacher
     * evaluation mode was set.
     */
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

    /**
     * The six teacher-to-student scores are independent ints with no range check, so each setter
     * stores whatever number it is given.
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

    /**
     * The gift list is stored and returned by reference, so changes made through the returned list
     * alter this record.
     */
    public List<String> getGiftToStudent() {
        return giftToStudent;
    }

    public void setGiftToStudent(List<String> giftToStudent) {
        this.giftToStudent = giftToStudent;
    }

    public String getKidWord() {
        return kidWord;
    }

    public void setKidWord(String kidWord) {
        this.kidWord = kidWord;
    }

    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList, and the
     * getter returns null until one is set.
     */
    public ArrayList<String> getKidPhotoUrl() {
        return kidPhotoUrl;
    }

    public void setKidPhotoUrl(ArrayList<String> kidPhotoUrl) {
        this.kidPhotoUrl = kidPhotoUrl;
    }

    /**
     * This mirrors teaEvaluateStu in the opposite direction, with the same "1" or "2" string
     * codes.
     */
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

    /**
     * The six teacher scores mirror studentScore1 to studentScore6 one for one, with no range
     * check and a default of 0.
     */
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
     * Like giftToStudent, this returns the stored list itself, null until set.
     */
    public List<String> getGiftToTeacher() {
        return giftToTeacher;
    }

    public void setGiftToTeacher(List<String> giftToTeacher) {
        this.giftToTeacher = giftToTeacher;
    }
}
