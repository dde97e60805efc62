/*
 * Plain holder for one institution teacher with getters and setters only; every field, ids and
 * numbers included, is a String, so nothing is parsed or checked here.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

/**
 * A teacher of an institution. auditStatus "2" is verified.
 */
public class TeacherListBean {

    /**
     * Teacher id as a String, unlike the int userId of TeaRecommendListBean, so the two cannot be
     * compared without converting one.
     */
    private String userTeacherId;
    private String name;
    private String avatarUrl;
    /**
     * Compare with the literal, as in "2".equals(auditStatus), which also copes with a null
     * status, rather than with ==.
     */
    private String auditStatus;
    private String college;
    private String speciality;
    /**
     * Numeric text such as evaluateScore, seniority and studentNum must be parsed before
     * arithmetic.
     */
    private String evaluateScore;
    private String seniority;
    private String studentNum;
    /**
     * List of strings; null when not set, so check before iterating.
     */
    private List<String> itemSign;

    public String getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(String userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public List<String> getItemSign() {
        return itemSign;
    }

    public void setItemSign(List<String> itemSign) {
        this.itemSign = itemSign;
    }
}
