/*
 * Holds an institution's profile for display: name, avatar, intro, address, distance, student
 * figures, picture and video lists, and coordinates. It has no institution id field, so it carries
 * no key of its own for lookup. Accessors only store and return fields.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class InstitutionInfoBean {
    private String name;
    private String avatarUrl;
    private String intro;
    private String address;
    /**
     * Distance is text kept next to numeric coordinates, and nothing here keeps the two
     * consistent.
     */
    private String distance;
    private String studentNum;
    private String operationPeriod;
    private List<String> studentAge;
    /**
     * Images and videos are plain address strings, unlike DemandBean's lists of ImageBean.
     */
    private List<String> imageUrl;
    /**
     * Null until set, so callers must check before iterating. The setter stores the caller's list
     * reference as is.
     */
    private List<String> institutionVideo;
    /**
     * Doubles that default to 0.0, so an unset position reads as 0, 0.
     */
    private double latitude;
    private double longitude;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getOperationPeriod() {
        return operationPeriod;
    }

    public void setOperationPeriod(String operationPeriod) {
        this.operationPeriod = operationPeriod;
    }

    public List<String> getStudentAge() {
        return studentAge;
    }

    public void setStudentAge(List<String> studentAge) {
        this.studentAge = studentAge;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getInstitutionVideo() {
        return institutionVideo;
    }

    public void setInstitutionVideo(List<String> institutionVideo) {
        this.institutionVideo = institutionVideo;
    }
}
