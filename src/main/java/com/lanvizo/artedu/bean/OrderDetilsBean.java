/*
 * Holds one order's details as strings: order identity, status and price fields, the buyer,
 * teacher and institution, activity time and place, class, city, subject, item and schedule
 * fields, plus a list of BabyInfoBean entries. Field names mix snake_case and camelCase, and the
 * accessors copy each spelling, so renaming a field also changes the name toString shows. A few
 * fields start with defaults: original_price, actual_price and remainAmount start as "0",
 * buy_count as "1", and the baby list as an empty list. Everything else is null until set.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and adding
 * or removing a field stops older serialized copies from being read back.
 */
public class OrderDetilsBean implements Serializable {

    /**
     * status and comment_status are free text; no set of allowed values is enforced here.
     */
    private String id;
    private String status;
    private String comment_status;
    private String name;
    private String item_type;
    private String slogan;
    /**
     * Starts as "0" rather than null, so reading it before any set gives a parseable zero; passing
     * null to the setter replaces that default.
     */
    private String original_price = "0";
    private String img_url;
    private String down_time;
    private String order_code;
    /**
     * Same "0" default as original_price. wallet_price on the next line has no default and reads
     * null until set.
     */
    private String actual_price = "0";
    private String wallet_price;
    /**
     * create_time, down_time and the other time fields are plain strings; no date format is parsed
     * or checked here.
     */
    private String create_time;
    private String pay_type;
    private String teacher_name;
    private String teacher_id;
    private String institution_name;
    private String class_count;
    private String class_time;
    private String activity_city;
    private String activity_start_time;
    private String activity_address;
    /**
     * Defaults to "1", so a fresh object reports one unit bought until set; it is text, so callers
     * parse it before doing arithmetic.
     */
    private String buy_count = "1";
    private String student_name;
    private String clazzCode;
    private String userInstitutionId;
    private String userInstitutionName;
    private String addressId;
    /**
     * A single code string here, unlike the list of City objects that MyProductBean carries for
     * the same name.
     */
    private String cityCode;
    private String cityName;
    private String subject;
    private String itemId;
    private String itemName;
    private String firstTime;
    private String endTime;
    private String whatDay;
    /**
     * One string, whereas OfficeTimeTime holds lessonPeriod as a list.
     */
    private String lessonPeriod;
    private String sessionId;
    private String object_id;
    private String limitNum;
    /**
     * Starts as "0" like the price fields, so it reads as a parseable zero before any set.
     */
    private String remainAmount = "0";
    /**
     * Starts as an empty list so callers can add to it straight away. Whether serialization
     * succeeds depends on what the elements are at runtime.
     */
    private List<BabyInfoBean> babyInfoBeanList=new ArrayList<>();

    @Override
    public String toString() {
        // Prints all 42 fields, with strings in single quotes. For example, a fresh object shows
        // original_price='0', buy_count='1' and wallet_price='null', and the list appears as
        // babyInfoBeanList=[].
        return "OrderDetilsBean{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", comment_status='" + comment_status + '\'' +
                ", name='" + name + '\'' +
                ", item_type='" + item_type + '\'' +
                ", slogan='" + slogan + '\'' +
                ", original_price='" + original_price + '\'' +
                ", img_url='" + img_url + '\'' +
                ", down_time='" + down_time + '\'' +
                ", order_code='" + order_code + '\'' +
                ", actual_price='" + actual_price + '\'' +
                ", wallet_price='" + wallet_price + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", institution_name='" + institution_name + '\'' +
                ", class_count='" + class_count + '\'' +
                ", class_time='" + class_time + '\'' +
                ", activity_city='" + activity_city + '\'' +
                ", activity_start_time='" + activity_start_time + '\'' +
                ", activity_address='" + activity_address + '\'' +
                ", buy_count='" + buy_count + '\'' +
                ", student_name='" + student_name + '\'' +
                ", clazzCode='" + clazzCode + '\'' +
                ", userInstitutionId='" + userInstitutionId + '\'' +
                ", userInstitutionName='" + userInstitutionName + '\'' +
                ", addressId='" + addressId + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", subject='" + subject + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", firstTime='" + firstTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", whatDay='" + whatDay + '\'' +
                ", lessonPeriod='" + lessonPeriod + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", object_id='" + object_id + '\'' +
                ", limitNum='" + limitNum + '\'' +
                ", remainAmount='" + remainAmount + '\'' +
                ", babyInfoBeanList=" + babyInfoBeanList +
                '}';
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the returned list changes this
     * order.
     */
    public List<BabyInfoBean> getBabyInfoBeanList() {
        return babyInfoBeanList;
    }

    /**
     * Keeps the caller's list reference; passing null makes later getBabyInfoBeanList calls return
     * null instead of the empty default.
     */
    public void setBabyInfoBeanList(List<BabyInfoBean> babyInfoBeanList) {
        this.babyInfoBeanList = babyInfoBeanList;
    }

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public String getUserInstitutionId() {
        return userInstitutionId;
    }

    public void setUserInstitutionId(String userInstitutionId) {
        this.userInstitutionId = userInstitutionId;
    }

    public String getUserInstitutionName() {
        return userInstitutionName;
    }

    public void setUserInstitutionName(String userInstitutionName) {
        this.userInstitutionName = userInstitutionName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * Returns "0" on an object whose price was never set, because of the field default.
     */
    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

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

    public String getComment_status() {
        return comment_status;
    }

    public void setComment_status(String comment_status) {
        this.comment_status = comment_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getDown_time() {
        return down_time;
    }

    public void setDown_time(String down_time) {
        this.down_time = down_time;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getWallet_price() {
        return wallet_price;
    }

    public void setWallet_price(String wallet_price) {
        this.wallet_price = wallet_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public String getClass_count() {
        return class_count;
    }

    public void setClass_count(String class_count) {
        this.class_count = class_count;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getActivity_city() {
        return activity_city;
    }

    public void setActivity_city(String activity_city) {
        this.activity_city = activity_city;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }


}
