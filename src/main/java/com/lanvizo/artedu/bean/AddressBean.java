/*
 * Carries one address or site as strings and string lists, with plain accessors whose getters
 * return the stored objects, not copies. Because it is Serializable it can travel in an Intent
 * extra or a Bundle, but for the facility list to go with it, FacilityBean must be Serializable
 * too. Every field is null until set.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved address or site; the site fields are empty for plain addresses.
 */
public class AddressBean implements Serializable {
    private String id;
    private String name;
    private String address;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * The coordinates are strings, so they need parsing before any map or distance arithmetic, and
     * they are null when the server leaves them out.
     */
    private String longitude;
    private String latitude;
    /**
     * containPeople through height are site measures held as strings: they print as given, but any
     * comparison or sum needs parsing first.
     */
    private String containPeople;
    private String area;
    private String len;
    private String wide;
    private String height;
    private String remark;
    /**
     * Declared as ArrayList, unlike the two lists below, so setFacility accepts only an ArrayList.
     */
    private ArrayList<FacilityBean> facility;
    /**
     * Plain lists of strings; null until set, so check them before iterating.
     */
    private List<String> siteUrl;
    private List<String> protocolUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getContainPeople() {
        return containPeople;
    }

    public void setContainPeople(String containPeople) {
        this.containPeople = containPeople;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<FacilityBean> getFacility() {
        return facility;
    }

    public void setFacility(ArrayList<FacilityBean> facility) {
        this.facility = facility;
    }

    public List<String> getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(List<String> siteUrl) {
        this.siteUrl = siteUrl;
    }

    public List<String> getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(List<String> protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
