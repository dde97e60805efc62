/*
 * Holds a teacher's profile: name, avatar, college, sex, an evaluation score, several descriptive
 * texts, and lists of image and video strings. All methods are plain getters and setters with no
 * checks. Unlike the serializable beans in this package, it does not implement Serializable.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class TeacherInfoBean {

    /**
     * These fields have package access, so code in this package can read or change them without
     * going through the setters.
     */
    String avatarUrl;
    String college;
    /**
     * The score is an int that reads 0 when unset. Sex is also an int here, whereas
     * UserDetailsInfoBean keeps sex as a String.
     */
    int evaluateScore;
    String expertise;
    String famous;
    String introduction;
    String mobie;
    int sex;
    String speciality;
    /**
     * The student count is a String, so any counting or sorting by it needs parsing and a null
     * check.
     */
    String studentNum;
    String seniority;
    String teacherName;
    /**
     * Both lists are null until set, and their getters return the stored list itself, so a
     * caller's changes affect this bean.
     */
    List<String> teacherImge;
    List<String> teacherVideo;

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getFamous() {
        return famous;
    }

    public void setFamous(String famous) {
        this.famous = famous;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(int evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobie() {
        return mobie;
    }

    public void setMobie(String mobie) {
        this.mobie = mobie;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<String> getTeacherVideo() {
        return teacherVideo;
    }

    public void setTeacherVideo(List<String> teacherVideo) {
        this.teacherVideo = teacherVideo;
    }

    public List<String> getTeacherImge() {
        return teacherImge;
    }

    public void setTeacherImge(List<String> teacherImge) {
        this.teacherImge = teacherImge;
    }
}
