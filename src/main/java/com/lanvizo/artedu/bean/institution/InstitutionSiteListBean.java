/*
 * Holds one site of an institution: its id, name, size and capacity text, picture urls, facilities
 * and a fit mark. The nested FacilityBean subclasses the shared facility bean in the bean package
 * without adding anything, so the list holds that type's fields under a nested name.
 */
package com.lanvizo.artedu.bean.institution;

import java.util.List;

/**
 * A site of the institution; fitSign 1 marks it chosen for the item.
 */
public class InstitutionSiteListBean {

    private String addressId;
    private String name;
    private String area;
    /**
     * containPeople is text, so comparing the capacities of two sites means parsing both first.
     */
    private String containPeople;
    private List<String> siteUrl;
    private List<FacilityBean> facility;
    /**
     * fitSign reads 0 when it has never been set.
     */
    private int fitSign;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<String> getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(List<String> siteUrl) {
        this.siteUrl = siteUrl;
    }

    public List<FacilityBean> getFacility() {
        return facility;
    }

    public void setFacility(List<FacilityBean> facility) {
        this.facility = facility;
    }

    public int getFitSign() {
        return fitSign;
    }

    public void setFitSign(int fitSign) {
        this.fitSign = fitSign;
    }

    /**
     * A facility of the site, the same entry as the site form's.
     */
    public static class FacilityBean extends com.lanvizo.artedu.bean.FacilityBean {
    }
}
