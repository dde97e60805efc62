/*
 * Plain teacher holder with getters and setters only; TeacherBean extends it, so any field added
 * here is also carried by every TeacherBean.
 */
package com.lanvizo.artedu.bean;

/**
 * A teacher recommended on a goods page (and, as TeacherBean, offered for a class time).
 * evaluateScore is out of 10.
 */
public class TeaRecommendListBean {

    /**
     * userId is an int defaulting to 0 when unset, while the other fields are Strings left null.
     */
    private int userId;
    private String name;
    private String avatarUrl;
    private String college;
    /**
     * A String, so a score such as "8.5" must be parsed before comparing; nothing here checks the
     * 0 to 10 range.
     */
    private String evaluateScore;
    private String seniority;
    /**
     * Kept as a String like seniority; parse before any arithmetic.
     */
    private String studentNum;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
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
}
