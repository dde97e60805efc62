/*
 * Holds an institution's application: its name, type and size, the student ages, media and
 * licence, the address with province, city and area names and coordinates, and the audit state
 * with its reason. It is Serializable, so the whole record can be written out as one object, and
 * the lists it holds must then be serializable too. No serialVersionUID is declared, so adding or
 * removing a field changes the one Java derives.
 */
package com.lanvizo.artedu.bean.institution;

import java.io.Serializable;
import java.util.List;

/**
 * The institution application of the logged-in user, also kept in the cache as a draft.
 * institutionVideo holds the frame image then the video url; auditStatus 3 is read-only.
 */
public class InstitutionDetailUseridBean implements Serializable {

    private int id;
    private String name;
    private int type;
    private String area;
    /**
     * operationPeriod and studentNum are ints, so 0 stands both for unset and for a real zero.
     */
    private int operationPeriod;
    private int studentNum;
    /**
     * setStudentAge stores the list it is given rather than a copy, so any later change to that
     * list shows up here too.
     */
    private List<String> studentAge;
    /**
     * Given the order above, index 0 is the frame image and index 1 is the video url, so a list
     * with fewer than two entries has no video, and reading index 1 needs a size check first.
     */
    private List<String> institutionVideo;
    private String businessLicense;
    private String address;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String longitude;
    private String latitude;
    /**
     * auditStatus is a plain int, so whatever treats 3 as read-only compares the value itself,
     * because every setter here stays callable.
     */
    private int auditStatus;
    /**
     * auditReason is a separate string that is not cleared when auditStatus changes, since each
     * setter touches only its own field.
     */
    private String auditReason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getOperationPeriod() {
        return operationPeriod;
    }

    public void setOperationPeriod(int operationPeriod) {
        this.operationPeriod = operationPeriod;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public List<String> getStudentAge() {
        return studentAge;
    }

    public void setStudentAge(List<String> studentAge) {
        this.studentAge = studentAge;
    }

    public List<String> getInstitutionVideo() {
        return institutionVideo;
    }

    public void setInstitutionVideo(List<String> institutionVideo) {
        this.institutionVideo = institutionVideo;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }
}
