/*
 * Holds one user's profile details: account flags, names, mobile and city, teaching descriptions,
 * audit status and reason, an institution name and intro, and several string lists for videos,
 * images and ages. Every value, the flags and sex included, is a String or an ArrayList of String,
 * and the accessors store or return each one as given. toString joins all the fields into one
 * line.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list fields are declared as ArrayList, which is itself Serializable, so the whole object can
 * be serialized when the lists hold only strings.
 */
public class UserDetailsInfoBean implements Serializable {

    private String certifyStatus;
    private String avatarUrl;
    private String mobile;
    private String cityName;
    private String nickName;
    private String name;
    /**
     * These flags are Strings, so an unset flag is null rather than false. Code that tests them
     * must compare the text with equals and guard against null.
     */
    private String isPassWord;
    private String isPayPassWord;
    private String selfIntroduction;
    /**
     * Sex is a String here but an int in TeacherInfoBean, so moving a value between the two needs
     * a conversion.
     */
    private String sex;
    private String famous;
    private String professions;
    private String ageGroup;
    private String expertise;
    private String speciality;
    private String introduction;
    /**
     * Typed as ArrayList rather than List, so the setters accept only an ArrayList, and a List of
     * another kind must be copied into one first.
     */
    private ArrayList<String> teacherVideo;
    private ArrayList<String> teacherImge;
    /**
     * The spelling differs in case, isteacherVideo against isTeacherImge, and the accessor names
     * follow it, so callers must match each spelling exactly.
     */
    private String isteacherVideo;
    private String isTeacherImge;
    /**
     * Audit status and reason are set separately; nothing here clears the reason when the status
     * changes.
     */
    private String auditStatus;
    private String auditReason;
    private String insName;
    private String intro;
    /**
     * The age list is strings, not numbers, and is null until set.
     */
    private ArrayList<String> studentAge;
    private ArrayList<String> imageUrl;
    private ArrayList<String> institutionVideo;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and lists use ArrayList's own format. For
        // example, an unset certifyStatus prints as certifyStatus='null', a null list prints as
        // teacherVideo=null, and a list of a and b prints as teacherVideo=[a, b]. Every field is
        // printed as stored, including mobile and name.
        return "UserDetailsInfoBean{" +
                "certifyStatus='" + certifyStatus + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cityName='" + cityName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", name='" + name + '\'' +
                ", isPassWord='" + isPassWord + '\'' +
                ", isPayPassWord='" + isPayPassWord + '\'' +
                ", selfIntroduction='" + selfIntroduction + '\'' +
                ", sex='" + sex + '\'' +
                ", famous='" + famous + '\'' +
                ", professions='" + professions + '\'' +
                ", ageGroup='" + ageGroup + '\'' +
                ", expertise='" + expertise + '\'' +
                ", speciality='" + speciality + '\'' +
                ", introduction='" + introduction + '\'' +
                ", teacherVideo=" + teacherVideo +
                ", teacherImge=" + teacherImge +
                ", isteacherVideo='" + isteacherVideo + '\'' +
                ", isTeacherImge='" + isTeacherImge + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", auditReason='" + auditReason + '\'' +
                ", insName='" + insName + '\'' +
                ", intro='" + intro + '\'' +
                ", studentAge=" + studentAge +
                ", imageUrl=" + imageUrl +
                ", institutionVideo=" + institutionVideo +
                '}';
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsPassWord() {
        return isPassWord;
    }

    public void setIsPassWord(String isPassWord) {
        this.isPassWord = isPassWord;
    }

    public String getIsPayPassWord() {
        return isPayPassWord;
    }

    public void setIsPayPassWord(String isPayPassWord) {
        this.isPayPassWord = isPayPassWord;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFamous() {
        return famous;
    }

    public void setFamous(String famous) {
        this.famous = famous;
    }

    public String getProfessions() {
        return professions;
    }

    public void setProfessions(String professions) {
        this.professions = professions;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public ArrayList<String> getTeacherVideo() {
        return teacherVideo;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setTeacherVideo(ArrayList<String> teacherVideo) {
        this.teacherVideo = teacherVideo;
    }

    public ArrayList<String> getTeacherImge() {
        return teacherImge;
    }

    public void setTeacherImge(ArrayList<String> teacherImge) {
        this.teacherImge = teacherImge;
    }

    public String getIsteacherVideo() {
        return isteacherVideo;
    }

    public void setIsteacherVideo(String isteacherVideo) {
        this.isteacherVideo = isteacherVideo;
    }

    public String getIsTeacherImge() {
        return isTeacherImge;
    }

    public void setIsTeacherImge(String isTeacherImge) {
        this.isTeacherImge = isTeacherImge;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * The age, image and institution video lists follow the same rule: null until set, and shared
     * with the caller once set.
     */
    public ArrayList<String> getStudentAge() {
        return studentAge;
    }

    public void setStudentAge(ArrayList<String> studentAge) {
        this.studentAge = studentAge;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns null if the list was never set, so check before iterating.
     */
    public ArrayList<String> getInstitutionVideo() {
        return institutionVideo;
    }

    public void setInstitutionVideo(ArrayList<String> institutionVideo) {
        this.institutionVideo = institutionVideo;
    }
}
