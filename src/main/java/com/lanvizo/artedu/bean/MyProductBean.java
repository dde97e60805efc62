/*
 * Carries one product record as plain data: its identity and titles, an image list, review and
 * shelf states, two category levels with their values, a list of cities, the price, and how money
 * and percentages split among user, teacher, place and platform, plus three long time values. Each
 * field has a plain getter and setter that store and return it as is, with no checks or derived
 * values. toString prints the whole record on one line. City entries use the nested City type;
 * CityCodeBean is a separate holder with the same four city fields plus nameX.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable lets the whole record, lists included, be written with Java serialization. That
 * only succeeds if every element in imgUrl and cityCode is serializable at runtime, which City is.
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing a field stops older serialized copies from reading back.
 */
public class MyProductBean implements Serializable {
    private String id;

    private String name;

    private String subTitle;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList; the field
     * stays null until it is set.
     */
    private ArrayList<ImageBean> imgUrl;
    /**
     * type, checkStatus and the shelf-status fields are free text; no set of allowed values is
     * enforced here.
     */
    private String type;//产品类型

    private String checkStatus;//审核状态

    /**
     * A product can carry several cities; the field is null, not an empty list, until setCityCode
     * is called.
     */
    private List<City> cityCode;//城市

    /**
     * Held as text with no parsing or format check here, so callers must convert it before any
     * arithmetic and handle null or non-numeric input themselves.
     */
    private String price;//价格

    private String providerShelfStatus;//提供者商品状态
    private String categoryOne;//一级标签
    private String categoryOneValue;//一级标签的值
    private String categoryTwo;//二级标签
    private String categoryTwoValue;//二级标签的值
    /**
     * The money and percentage fields are separate strings; nothing here checks that the shares
     * add up to price or that the percentages total one hundred.
     */
    private String userMoney;//用户分佣
    private String teacherMoney;//老师分佣
    private String placeMoney;//场地分佣
    private String resourceNum;//老师、场地编号

    private String teacherNum;//老师编号

    private String placeNum;//场地编号
    private String placeTotalNum;//场地数量
    private String teacherPercent;//名师资源百分比
    private String placePercent;//空间资源百分比
    private String userPercent;//体验师百分比
    private String platformPercent;//平台百分比
    private String platformMoney;//平台费用
    private String customerShelfStatus;//用户可见状态
    /**
     * activityEnrollStartTime, activityStartTime and saleTime are primitive longs, so they read 0
     * until set, and a missing value can't be told apart from a stored 0.
     */
    private long activityEnrollStartTime;//活动报名开始时间
    private long activityStartTime;//活动开始时间
    private long saleTime;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes images changes
     * this bean.
     */
    public ArrayList<ImageBean> getImgUrl() {
        return imgUrl;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setImgUrl(ArrayList<ImageBean> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlatformPercent() {
        return platformPercent;
    }

    public String getPlaceTotalNum() {
        return placeTotalNum;
    }

    public void setPlaceTotalNum(String placeTotalNum) {
        this.placeTotalNum = placeTotalNum;
    }

    public void setPlatformPercent(String platformPercent) {
        this.platformPercent = platformPercent;
    }

    public String getPlatformMoney() {
        return platformMoney;
    }

    public void setPlatformMoney(String platformMoney) {
        this.platformMoney = platformMoney;
    }

    public List<City> getCityCode() {
        return cityCode;
    }

    public void setCityCode(List<City> cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Its fields have no access modifier, so code in the same package can read or write them
     * directly, bypassing the accessors. City has no toString, so printing it falls back to
     * Object's class name and hash form.
     */
    public static class City implements Serializable {
        String code;
        String name;
        String scode;
        String sname;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }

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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProviderShelfStatus() {
        return providerShelfStatus;
    }

    public void setProviderShelfStatus(String providerShelfStatus) {
        this.providerShelfStatus = providerShelfStatus;
    }

    public String getCategoryOne() {
        return categoryOne;
    }

    public void setCategoryOne(String categoryOne) {
        this.categoryOne = categoryOne;
    }

    public String getCategoryOneValue() {
        return categoryOneValue;
    }

    public void setCategoryOneValue(String categoryOneValue) {
        this.categoryOneValue = categoryOneValue;
    }

    public String getCategoryTwo() {
        return categoryTwo;
    }

    public void setCategoryTwo(String categoryTwo) {
        this.categoryTwo = categoryTwo;
    }

    public String getCategoryTwoValue() {
        return categoryTwoValue;
    }

    public void setCategoryTwoValue(String categoryTwoValue) {
        this.categoryTwoValue = categoryTwoValue;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getTeacherMoney() {
        return teacherMoney;
    }

    public void setTeacherMoney(String teacherMoney) {
        this.teacherMoney = teacherMoney;
    }

    public String getPlaceMoney() {
        return placeMoney;
    }

    public void setPlaceMoney(String placeMoney) {
        this.placeMoney = placeMoney;
    }

    public String getResourceNum() {
        return resourceNum;
    }

    public void setResourceNum(String resourceNum) {
        this.resourceNum = resourceNum;
    }

    public String getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(String teacherNum) {
        this.teacherNum = teacherNum;
    }

    public String getPlaceNum() {
        return placeNum;
    }

    public void setPlaceNum(String placeNum) {
        this.placeNum = placeNum;
    }

    public String getTeacherPercent() {
        return teacherPercent;
    }

    public void setTeacherPercent(String teacherPercent) {
        this.teacherPercent = teacherPercent;
    }

    public String getPlacePercent() {
        return placePercent;
    }

    public void setPlacePercent(String placePercent) {
        this.placePercent = placePercent;
    }

    public String getUserPercent() {
        return userPercent;
    }

    public void setUserPercent(String userPercent) {
        this.userPercent = userPercent;
    }

    public String getCustomerShelfStatus() {
        return customerShelfStatus;
    }

    public void setCustomerShelfStatus(String customerShelfStatus) {
        this.customerShelfStatus = customerShelfStatus;
    }

    public long getActivityEnrollStartTime() {
        return activityEnrollStartTime;
    }

    public void setActivityEnrollStartTime(long activityEnrollStartTime) {
        this.activityEnrollStartTime = activityEnrollStartTime;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }


    /**
     * Holds the same four city fields as City plus nameX, but unlike City it does not implement
     * Serializable, so it can't be part of a graph written with Java serialization.
     */
    public static class CityCodeBean {
        private String name;
        private String code;
        private String scode;
        private String sname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        /**
         * Declared after its accessors; Java does not care about field order, so the accessors
         * above work the same.
         */
        private String nameX;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while lists and longs are not; a null string
        // prints as 'null'. Lists print through their elements' toString, so City entries appear
        // in the ClassName@hash form, for example cityCode=[...City@...].
        return "MyProductBean{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", subTitle='" + subTitle + '\'' + ", imgUrl=" + imgUrl + ", type='" + type + '\'' + ", checkStatus='" + checkStatus + '\'' + ", cityCode=" + cityCode + ", price='" + price + '\'' + ", providerShelfStatus='" + providerShelfStatus + '\'' + ", categoryOne='" + categoryOne + '\'' + ", categoryOneValue='" + categoryOneValue + '\'' + ", categoryTwo='" + categoryTwo + '\'' + ", categoryTwoValue='" + categoryTwoValue + '\'' + ", userMoney='" + userMoney + '\'' + ", teacherMoney='" + teacherMoney + '\'' + ", placeMoney='" + placeMoney + '\'' + ", resourceNum='" + resourceNum + '\'' + ", teacherNum='" + teacherNum + '\'' + ", placeNum='" + placeNum + '\'' + ", placeTotalNum='" + placeTotalNum + '\'' + ", teacherPercent='" + teacherPercent + '\'' + ", placePercent='" + placePercent + '\'' + ", userPercent='" + userPercent + '\'' + ", platformPercent='" + platformPercent + '\'' + ", platformMoney='" + platformMoney + '\'' + ", customerShelfStatus='" + customerShelfStatus + '\'' + ", activityEnrollStartTime=" + activityEnrollStartTime + ", activityStartTime=" + activityStartTime + ", saleTime=" + saleTime + '}';
    }
}
