/*
 * Holds one application of either kind in a single flat bean, with every id and the status as
 * Strings and every member a plain getter or setter. Nothing here tells the two kinds apart, so a
 * caller must decide by which group of fields is filled and null-check the other group.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

/**
 * An application to an item: a teacher's (userId, teacher fields) or a site's (institutionId,
 * addressId, place fields). status is the review state.
 */
public class TeacherApplyInfoBean {

    private String id;
    /**
     * Review state as a String; compare it as text, since nothing here maps it to names.
     */
    private String status;
    /**
     * Teacher group starts here: userId through itemSign describe the applying teacher.
     */
    private String userId;
    private String teacherName;
    private String avatarUrl;
    private String seniority;
    private String studentNum;
    /**
     * Score kept as a String, as in TeaRecommendListBean; parse before comparing.
     */
    private String evaluateScore;
    /**
     * A list of strings; null rather than empty when not set.
     */
    private List<String> itemSign;
    private String address;
    /**
     * Site group starts here: institutionId through facility describe the institution and its
     * place.
     */
    private String institutionId;
    /**
     * Institution's display name; insAvatarUrl beside it is the institution's picture, distinct
     * from the teacher's avatarUrl above.
     */
    private String instituionName;
    private String insAvatarUrl;
    /**
     * addressId is a String id, not the address text held in address.
     */
    private String addressId;
    private String palceName;
    /**
     * Place pictures as a list of strings; null when not set.
     */
    private List<String> placeSiteUrl;
    /**
     * area and containPeople are Strings; parse them before any arithmetic or comparison.
     */
    private String area;
    private String containPeople;
    /**
     * Facility entries of the place; null rather than empty when not set.
     */
    private List<FacilityBean> facility;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public List<String> getItemSign() {
        return itemSign;
    }

    public void setItemSign(List<String> itemSign) {
        this.itemSign = itemSign;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstituionName() {
        return instituionName;
    }

    public void setInstituionName(String instituionName) {
        this.instituionName = instituionName;
    }

    public String getInsAvatarUrl() {
        return insAvatarUrl;
    }

    public void setInsAvatarUrl(String insAvatarUrl) {
        this.insAvatarUrl = insAvatarUrl;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getPalceName() {
        return palceName;
    }

    public void setPalceName(String palceName) {
        this.palceName = palceName;
    }

    public List<String> getPlaceSiteUrl() {
        return placeSiteUrl;
    }

    public void setPlaceSiteUrl(List<String> placeSiteUrl) {
        this.placeSiteUrl = placeSiteUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContainPeople() {
        return containPeople;
    }

    public void setContainPeople(String containPeople) {
        this.containPeople = containPeople;
    }

    public List<FacilityBean> getFacility() {
        return facility;
    }

    public void setFacility(List<FacilityBean> facility) {
        this.facility = facility;
    }
}
