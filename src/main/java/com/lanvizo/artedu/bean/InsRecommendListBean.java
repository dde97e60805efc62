/*
 * Describes one recommended institution for a list: identity, type, pictures, student figures,
 * location names, a distance string and numeric coordinates. All accessors only store and return
 * fields. The distance is kept as given and is not derived from latitude and longitude here.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class InsRecommendListBean {
    private String institutionId;
    private String institutionName;
    /**
     * An int defaulting to 0. This class assigns no meaning to its values.
     */
    private int type;
    /**
     * The list fields are null until set, and the setters keep the caller's list rather than a
     * copy.
     */
    private List<String> imageUrl;
    private String studentNum;
    private String operationPeriod;
    /**
     * Ages are a list of strings, so an age range is whatever entries the list holds rather than a
     * parsed minimum and maximum.
     */
    private List<String> studentAge;
    private String cityName;
    private String areaName;
    private String distance;
    /**
     * Coordinates are doubles that default to 0.0, so an unset position reads as 0, 0 and cannot
     * be told apart from a real point there.
     */
    private double latitude;
    private double longitude;

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
}
