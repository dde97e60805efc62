/*
 * Holds the full detail of one sellable item as a plain data bean: price, media lists, activity
 * enrolment windows and limits, order and favourite flags, comments and several related lists. It
 * has getter/setter pairs and no logic beyond toString. Most fields are package-private, so code
 * in com.lanvizo.artedu.bean can read or fill them directly. shareUrl, orderId, orderStatus and
 * coverUrl are private and reached only through their accessors, while product_details is public.
 * Two static nested types hold the carousel cover entries and the price, tag and countdown block,
 * and every value is whatever the last setter or direct assignment stored.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class GoodsDetailsBean {


    /**
     * Primitive fields default to 0 and references to null until set, so a bean that was never
     * filled reports id 0, price 0.0 and null lists, and each list needs a null check before
     * iteration.
     */
    int id; //id
    String name;//名字
    float price;//单价
    String detail;//详情
    String otherInfo;//其他信息
    /**
     * imgUrl, videoUrl and videoCoverUrl hold MusicUrlBean entries while coverUrl further down
     * uses the nested CoverUrlBean, so image data here comes in two different shapes.
     */
    List<MusicUrlBean> imgUrl;//轮播图片
    private String shareUrl;//分享连接
    int type;//种类
    int resourceNum;//资源数量
    int subject;//主题
    String detailVisible;//可见范围
    List<MusicUrlBean> videoUrl;//视频地址
    List<MusicUrlBean> videoCoverUrl;
    /**
     * The four activity times are long while saleTime is an int; no unit is fixed in this class,
     * so any comparison between them has to assume both sides use the same unit.
     */
    long activityEnrollStartTime;//活动报名开始时间
    long activityEnrollEndTime;//活动报名结束时间
    long activityStartTime;//活动开始时间
    long activityEndTime;//活动结束时间
    /**
     * activityPernum is a number but activityLimitnum is a String, so the per-person limit can be
     * compared directly while the total limit has to be parsed first, and Integer.parseInt throws
     * on null or non-numeric text.
     */
    int activityPernum;//活动每人购买限购次数
    String activityLimitnum;//活动限购份数
    String slogan;//标语
    int orderSign;//标记位
    int collectSign;//收藏标记位
    int saleTime;//售卖时间
    int realCount;//已报名人数
    /**
     * comment_list keeps its underscore in the accessor names (getComment_list, setComment_list),
     * and product_details does the same, so code that refers to these properties by name must use
     * that exact spelling.
     */
    CommentMapBean comment_list;//评论
    List<SpecialColumnListBean> specialColumnList;//专栏
    List<SpecialContentListBean> specialContentList;//精彩集锦
    List<ItemRecordListBean> itemRecordList;//大咖
    List<ItemRecommendListBean> itemRecommendList;//同类的课程
    List<TeaRecommendListBean> teaRecommendList;//同类的练习
    List<InsRecommendListBean> insRecommendList;//场馆推荐
    public ProductDetailsBean product_details;
    /**
     * The status fields (this one, enrollStatus, activityLimitSign, activityStatus, orderStatus)
     * are bare ints: the setters store any value, including codes that are not listed. An unset
     * field reads as 0, which already has a listed meaning; for example, a bean never given an
     * orderStatus reports 0, the same as unpaid.
     */
    int customerShelfStatus;//0已经上架，1表示下架
    private String orderId;//订单id
    int enrollStatus;//报名状态 0：未报名，1：已报名，2：已结束
    int activityLimitSign;//活动限制次数的提示 0：没有，1：本次活动最多可以购买1份，快去邀请好友加入吧
    int activityStatus;//1：开始报名，无限额，2：即将开始，3：开始报名，有限额，4：已经开始，5：已经结束
    private int orderStatus; // 支付状态  0:未支付，1:支付成功，2:支付失败

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Builds a single-line dump by string concatenation, so a null field prints as the text null
     * rather than throwing, and nested beans such as product_details appear in their own toString
     * format. orderStatus, coverUrl, enrollStatus and activityLimitSign are not part of the
     * output.
     */
    @Override
    public String toString() {
        return "GoodsDetailsBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", detail='" + detail + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", imgUrl=" + imgUrl +
                ", shareUrl='" + shareUrl + '\'' +
                ", type=" + type +
                ", resourceNum=" + resourceNum +
                ", subject=" + subject +
                ", detailVisible='" + detailVisible + '\'' +
                ", videoUrl=" + videoUrl +
                ", videoCoverUrl='" + videoCoverUrl + '\'' +
                ", activityEnrollStartTime=" + activityEnrollStartTime +
                ", activityEnrollEndTime=" + activityEnrollEndTime +
                ", activityStartTime=" + activityStartTime +
                ", activityEndTime=" + activityEndTime +
                ", activityPernum=" + activityPernum +
                ", activityLimitnum='" + activityLimitnum + '\'' +
                ", activityStatus=" + activityStatus +
                ", orderSign=" + orderSign +
                ", collectSign=" + collectSign +
                ", saleTime=" + saleTime +
                ", customerShelfStatus=" + customerShelfStatus +
                ", orderId='" + orderId + '\'' +
                ", realCount=" + realCount +
                ", slogan='" + slogan + '\'' +
                ", comment_list=" + comment_list +
                ", specialColumnList=" + specialColumnList +
                ", specialContentList=" + specialContentList +
                ", itemRecordList=" + itemRecordList +
                ", itemRecommendList=" + itemRecommendList +
                ", teaRecommendList=" + teaRecommendList +
                ", insRecommendList=" + insRecommendList +
                ", product_details=" + product_details +
                '}';
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the result
     * changes this bean; every list getter in this class behaves the same way.
     */
    public List<CoverUrlBean> getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(List<CoverUrlBean> coverUrl) {
        this.coverUrl = coverUrl;
    }

    private List<CoverUrlBean> coverUrl;

    /**
     * One carousel cover entry; in the sample above, url is a path starting with a slash rather
     * than a full address, and name is kept separately from it.
     */
    public static class CoverUrlBean {

        /**
         * uid : 1541661667691
         * name : 30_mmm.jpg
         * url : /business/images/meeting_seats/30_mmm.jpg
         * status : done
         */

        private long uid;
        private String name;
        private String url;
        private String status;

        /**
         * uid must stay a long: the sample value 1541661667691 is larger than Integer.MAX_VALUE
         * (2147483647), so storing it in an int would overflow.
         */
        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * status is free text (the sample holds done), and nothing here limits it to a fixed set
         * of values.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public int getActivityLimitSign() {
        return activityLimitSign;
    }

    public void setActivityLimitSign(int activityLimitSign) {
        this.activityLimitSign = activityLimitSign;
    }

    public int getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(int enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    /**
     * orderId is a String, unlike the int id, so two order ids must be compared with equals rather
     * than ==.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCustomerShelfStatus() {
        return customerShelfStatus;
    }

    public void setCustomerShelfStatus(int customerShelfStatus) {
        this.customerShelfStatus = customerShelfStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * product_details is public, so it can be replaced through this setter or by direct assignment
     * from any package, and both leave the same state.
     */
    public ProductDetailsBean getProduct_details() {
        return product_details;
    }

    public void setProduct_details(ProductDetailsBean product_details) {
        this.product_details = product_details;
    }

    /**
     * collectSign and orderSign are independent flags: nothing in this class ties them to
     * orderStatus or orderId, so each must be updated on its own.
     */
    public int getCollectSign() {
        return collectSign;
    }

    public void setCollectSign(int collectSign) {
        this.collectSign = collectSign;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public List<MusicUrlBean> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<MusicUrlBean> imgUrl) {
        this.imgUrl = imgUrl;
    }


    public List<MusicUrlBean> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<MusicUrlBean> videoUrl) {
        this.videoUrl = videoUrl;
    }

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

    /**
     * price is a float, so decimal amounts are held approximately (0.1 has no exact float form),
     * whereas ProductDetailsBean keeps its prices as text.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResourceNum() {
        return resourceNum;
    }

    public void setResourceNum(int resourceNum) {
        this.resourceNum = resourceNum;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getDetailVisible() {
        return detailVisible;
    }

    public void setDetailVisible(String detailVisible) {
        this.detailVisible = detailVisible;
    }


    public List<MusicUrlBean> getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(List<MusicUrlBean> videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public long getActivityEnrollStartTime() {
        return activityEnrollStartTime;
    }

    public void setActivityEnrollStartTime(long activityEnrollStartTime) {
        this.activityEnrollStartTime = activityEnrollStartTime;
    }

    public long getActivityEnrollEndTime() {
        return activityEnrollEndTime;
    }

    public void setActivityEnrollEndTime(long activityEnrollEndTime) {
        this.activityEnrollEndTime = activityEnrollEndTime;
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

    public int getActivityPernum() {
        return activityPernum;
    }

    public void setActivityPernum(int activityPernum) {
        this.activityPernum = activityPernum;
    }

    public String getActivityLimitnum() {
        return activityLimitnum;
    }

    public void setActivityLimitnum(String activityLimitnum) {
        this.activityLimitnum = activityLimitnum;
    }

    public int getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(int orderSign) {
        this.orderSign = orderSign;
    }

    public int getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(int saleTime) {
        this.saleTime = saleTime;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public CommentMapBean getComment_list() {
        return comment_list;
    }

    public void setComment_list(CommentMapBean comment_list) {
        this.comment_list = comment_list;
    }

    public List<SpecialColumnListBean> getSpecialColumnList() {
        return specialColumnList;
    }

    /**
     * List setters keep the caller's list reference, so later changes the caller makes to that
     * list show up in this bean.
     */
    public void setSpecialColumnList(List<SpecialColumnListBean> specialColumnList) {
        this.specialColumnList = specialColumnList;
    }

    public List<SpecialContentListBean> getSpecialContentList() {
        return specialContentList;
    }

    public void setSpecialContentList(List<SpecialContentListBean> specialContentList) {
        this.specialContentList = specialContentList;
    }

    public List<ItemRecordListBean> getItemRecordList() {
        return itemRecordList;
    }

    public void setItemRecordList(List<ItemRecordListBean> itemRecordList) {
        this.itemRecordList = itemRecordList;
    }

    public List<ItemRecommendListBean> getItemRecommendList() {
        return itemRecommendList;
    }

    public void setItemRecommendList(List<ItemRecommendListBean> itemRecommendList) {
        this.itemRecommendList = itemRecommendList;
    }

    public List<TeaRecommendListBean> getTeaRecommendList() {
        return teaRecommendList;
    }

    public void setTeaRecommendList(List<TeaRecommendListBean> teaRecommendList) {
        this.teaRecommendList = teaRecommendList;
    }

    public List<InsRecommendListBean> getInsRecommendList() {
        return insRecommendList;
    }

    public void setInsRecommendList(List<InsRecommendListBean> insRecommendList) {
        this.insRecommendList = insRecommendList;
    }

    /**
     * Price block for the item: all five values, both prices included, are Strings that are shown
     * as given, so any arithmetic needs parsing first. Its id is also a String, unlike the outer
     * int id.
     */
    public static class ProductDetailsBean{
        private String id;//id "5ba1ef2021271577869ddba8"
        private String original_price;//原价 1080万
        private String actual_price;//实际价格 1000万
        private String tag;//标签 "限时特价"
        private String countdown;//倒计时 "0天0时0分"

        /**
         * Prints all five fields in single quotes, so a null field shows as 'null'.
         */
        @Override
        public String toString() {
            return "ProductDetailsBean{" +
                    "id='" + id + '\'' +
                    ", original_price='" + original_price + '\'' +
                    ", actual_price='" + actual_price + '\'' +
                    ", tag='" + tag + '\'' +
                    ", countdown='" + countdown + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCountdown() {
            return countdown;
        }

        /**
         * countdown is a stored snapshot: nothing here advances it as time passes, so the value
         * stays the same until setCountdown is called again.
         */
        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }
    }

}
