/*
 * Plain holder for one place and its institution; every accessor only reads or writes its field,
 * and select starts false, so no place is chosen until a setter marks it.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

/**
 * A place where an item can be taken, offered when choosing a class or activity time. select is
 * the dialog's own choice mark.
 */
public class PlaceBean {

    private int id;
    private String addressName;
    private String address;
    /**
     * Distance comes as a ready String; nothing here computes it from the coordinates below.
     */
    private String distance;
    /**
     * Latitude and longitude are Strings, so any map or distance use must parse them and handle a
     * null or malformed number first.
     */
    private String latitude;
    private String longitude;
    /**
     * institutionId is an int and defaults to 0 when unset, while institutionName may be null.
     */
    private int institutionId;
    private String institutionName;
    /**
     * Site image addresses; null when not set.
     */
    private List<String> siteUrl;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public List<String> getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(List<String> siteUrl) {
        this.siteUrl = siteUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
