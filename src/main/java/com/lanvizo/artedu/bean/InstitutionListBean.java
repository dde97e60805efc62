/*
 * Represents one site of an institution in a list. It holds ids and names for both the institution
 * and the address, location text, capacity, distance, coordinates, image and site address lists,
 * and two flags. It implements Serializable, and every field is a String, a List or a boolean, so
 * the whole object serializes when its lists do. Accessors only store and return fields.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One site of an institution. in tells whether the teacher already works there.
 */
public class InstitutionListBean implements Serializable {
    private String institutionId;
    private String institutionName;
    /**
     * A site has its own addressId apart from institutionId, so several entries can share one
     * institution.
     */
    private String addressId;
    private String addressName;
    private String address;
    private String area;
    private String containPeople;
    private String distance;
    /**
     * Coordinates are Strings here, unlike the doubles in InsRecommendListBean and
     * InstitutionInfoBean. Map use needs Double.parseDouble plus a guard for null or malformed
     * text.
     */
    private String latitude;
    private String longitude;
    private List<String> imageList;
    /**
     * Held as the caller's own list reference, and null until set.
     */
    private List<String> siteUrl;
    /**
     * Defaults to false when not set.
     */
    private boolean in;
    /**
     * A String, not a boolean, despite its is prefix. getIsCheck returns the text as stored,
     * possibly null.
     */
    private String isCheck;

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

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(List<String> siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * The getter is named isIn, following the is prefix convention for primitive booleans.
     */
    public boolean isIn() {
        return in;
    }

    public void setIn(boolean in) {
        this.in = in;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
}
