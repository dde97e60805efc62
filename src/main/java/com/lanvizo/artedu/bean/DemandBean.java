/*
 * Describes one demand product together with what it needs from teachers and from sites. Flat
 * fields hold the product, teacher and place terms, and lists hold cities, cover, picture and
 * video files, and site addresses. Every accessor only stores or returns its field, and nothing is
 * validated, derived or defaulted beyond Java's 0, false and null. The nested CityCodeBean reuses
 * the home page entry type unchanged, and the nested Address is the only type here that implements
 * Serializable.
 */
package com.lanvizo.artedu.bean;

import com.lanvizo.artedu.bean.consumer.UserHomePageBean;

import java.io.Serializable;
import java.util.List;

/**
 * A product that asks teachers or sites to join. The two activity times are millisecond stamps.
 */
public class DemandBean {
    /**
     * The primitive ints id, type, applyId and applyStatus read as 0 until set, so a 0 cannot be
     * told apart from a missing value.
     */
    private int id;
    private int type;
    private String name;
    /**
     * Price and the other amounts and counts in this class are Strings, so callers must parse them
     * before doing any arithmetic.
     */
    private String price;
    private String detail;
    private String otherInfo;
    private String shareUrl;
    private int applyId;
    private int applyStatus;
    /**
     * The two category values are stored as text side by side, and nothing enforces a link between
     * them.
     */
    private String categoryOneValue;
    private String categoryTwoValue;
    private String resourceNum;
    /**
     * Both stamps default to 0, and nothing checks that the start comes before the end. A span
     * computed as end minus start is negative if they are swapped, e.g. 1000 - 5000 = -4000.
     */
    private long activityStartTime;
    private long activityEndTime;
    /**
     * All five teacher terms are free text, so a count such as teacherNeedNum is not bounded
     * against teacherNum here.
     */
    private String teacherNum;
    private String teacherNeedNum;
    private String teacherAge;
    private String teacherMoney;
    private String teacherRemark;
    /**
     * The place terms mirror the teacher terms and are likewise unchecked text.
     */
    private String placeArea;
    private String placeNeedNum;
    private String placeCapacityNum;
    private String placeMoney;
    private String placeRemark;
    /**
     * The list fields start as null, not empty, so a caller must null-check before iterating them.
     */
    private List<CityCodeBean> cityCode;
    /**
     * Cover, picture and video entries all use ImageBean, so each item carries only a url whatever
     * its media kind.
     */
    private List<ImageBean> coverUrl;
    private List<ImageBean> imgUrl;
    private List<ImageBean> videoUrl;
    /**
     * These are the sites attached to the product. Each Address can be serialized on its own even
     * though DemandBean itself does not declare Serializable.
     */
    private List<Address> addressList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getCategoryOneValue() {
        return categoryOneValue;
    }

    public void setCategoryOneValue(String categoryOneValue) {
        this.categoryOneValue = categoryOneValue;
    }

    public String getCategoryTwoValue() {
        return categoryTwoValue;
    }

    public void setCategoryTwoValue(String categoryTwoValue) {
        this.categoryTwoValue = categoryTwoValue;
    }

    public String getResourceNum() {
        return resourceNum;
    }

    public void setResourceNum(String resourceNum) {
        this.resourceNum = resourceNum;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(String teacherNum) {
        this.teacherNum = teacherNum;
    }

    public String getTeacherNeedNum() {
        return teacherNeedNum;
    }

    public void setTeacherNeedNum(String teacherNeedNum) {
        this.teacherNeedNum = teacherNeedNum;
    }

    public String getTeacherAge() {
        return teacherAge;
    }

    public void setTeacherAge(String teacherAge) {
        this.teacherAge = teacherAge;
    }

    public String getTeacherMoney() {
        return teacherMoney;
    }

    public void setTeacherMoney(String teacherMoney) {
        this.teacherMoney = teacherMoney;
    }

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    public String getPlaceArea() {
        return placeArea;
    }

    public void setPlaceArea(String placeArea) {
        this.placeArea = placeArea;
    }

    public String getPlaceNeedNum() {
        return placeNeedNum;
    }

    public void setPlaceNeedNum(String placeNeedNum) {
        this.placeNeedNum = placeNeedNum;
    }

    public String getPlaceCapacityNum() {
        return placeCapacityNum;
    }

    public void setPlaceCapacityNum(String placeCapacityNum) {
        this.placeCapacityNum = placeCapacityNum;
    }

    public String getPlaceMoney() {
        return placeMoney;
    }

    public void setPlaceMoney(String placeMoney) {
        this.placeMoney = placeMoney;
    }

    public String getPlaceRemark() {
        return placeRemark;
    }

    public void setPlaceRemark(String placeRemark) {
        this.placeRemark = placeRemark;
    }

    public List<CityCodeBean> getCityCode() {
        return cityCode;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCityCode. The same holds for every list setter in this class.
     */
    public void setCityCode(List<CityCodeBean> cityCode) {
        this.cityCode = cityCode;
    }

    public List<ImageBean> getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(List<ImageBean> coverUrl) {
        this.coverUrl = coverUrl;
    }

    public List<ImageBean> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<ImageBean> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ImageBean> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<ImageBean> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    /**
     * A city the product is offered in: the same entry as a home page list item's.
     */
    public static class CityCodeBean extends UserHomePageBean.InfoBean.ListBean.CityCodeBean {
    }

    /**
     * Every field is a String, so the whole object serializes. No serialVersionUID is declared, so
     * the JVM derives one from the class shape, and adding or removing a field changes it.
     */
    public static class Address implements Serializable {
        private String institutionId;
        /**
         * The field is spelled palceName and its accessors follow that spelling, so renaming the
         * field also renames getPalceName and setPalceName for every caller.
         */
        private String palceName;
        private String placeSiteUrl;
        private String address;
        private String area;
        /**
         * containPeople and studentNum are both text, so comparing capacity with enrolment needs
         * parsing first.
         */
        private String containPeople;
        private String studentNum;
        /**
         * Held as a ready-made String. Address stores no coordinates from which it could be
         * derived.
         */
        private String distance;

        public String getInstitutionId() {
            return institutionId;
        }

        public void setInstitutionId(String institutionId) {
            this.institutionId = institutionId;
        }

        public String getPalceName() {
            return palceName;
        }

        public void setPalceName(String palceName) {
            this.palceName = palceName;
        }

        public String getPlaceSiteUrl() {
            return placeSiteUrl;
        }

        public void setPlaceSiteUrl(String placeSiteUrl) {
            this.placeSiteUrl = placeSiteUrl;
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

        public String getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(String studentNum) {
            this.studentNum = studentNum;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
