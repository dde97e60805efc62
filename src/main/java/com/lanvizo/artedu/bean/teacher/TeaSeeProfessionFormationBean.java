/*
 * Holds a teacher's professional record: an id, the audit state, college, speciality, seniority
 * and three lists of strings. It is Serializable and its lists are ArrayLists, so the whole record
 * can be written out and read back as one object. No serialVersionUID is declared.
 */
package com.lanvizo.artedu.bean.teacher;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The professional information of the logged-in teacher, also kept in the cache as a draft.
 */
public class TeaSeeProfessionFormationBean implements Serializable {

    private int id;
    /**
     * auditStatus is a bare int, and the bean places no limit on editing whatever its value.
     */
    private int auditStatus;
    private String college;
    private String speciality;
    /**
     * seniority is a string, not a number, so any arithmetic on years needs parsing first.
     */
    private String seniority;
    /**
     * The setters store the lists they are given rather than copies, so a caller that keeps
     * editing its list after setting it changes this record too.
     */
    private ArrayList<String> selectMajor;
    private ArrayList<String> ageGroup;
    /**
     * An unset diplomaImg is null rather than empty, so a null check comes before any size check.
     */
    private ArrayList<String> diplomaImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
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

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public ArrayList<String> getSelectMajor() {
        return selectMajor;
    }

    public void setSelectMajor(ArrayList<String> selectMajor) {
        this.selectMajor = selectMajor;
    }

    public ArrayList<String> getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(ArrayList<String> ageGroup) {
        this.ageGroup = ageGroup;
    }

    public ArrayList<String> getDiplomaImg() {
        return diplomaImg;
    }

    public void setDiplomaImg(ArrayList<String> diplomaImg) {
        this.diplomaImg = diplomaImg;
    }
}
