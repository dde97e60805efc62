/*
 * Models a home-page response as plain objects read from JSON with Gson's field annotations: an
 * outer holder with one info section, whose detail describes the component to show and whose list
 * carries that section's entries, with nested beans for media, regions, addresses, users and
 * per-entry extras. Both the section and each entry implement the adapter library's
 * MultiItemEntity, so a multi-type list adapter calls getItemType on them to choose a layout. A
 * section's type is worked out from its detail's component, style and type codes, so detail has to
 * be present before the section is asked for its type; an entry's type is its source_type
 * unchanged. Beyond that mapping the classes only store values, with getters, setters and toString
 * text.
 */
package com.lanvizo.artedu.bean.consumer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a single InfoBean; info stays null until setInfo is called or the parser finds an info
 * key.
 */
public class UserHomePageBean {
    /**
     * Null until set, in which case toString shows info=null.
     */
    private InfoBean info;

    @Override
    public String toString() {
        // The text is labelled DataBean and shows only info, which expands through
        // InfoBean.toString and from there into DetailBean.toString.
        return "DataBean{" +
                "info=" + info +
                '}';
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * One section of the page: detail says which component and style to render, list holds the
     * entries inside it, and getItemType turns detail's codes into the section's view type.
     */
    public static class InfoBean implements MultiItemEntity {

        /**
         * Public, so it can be assigned without setDetail; getItemType and style read it on every
         * call, so its current value decides the type.
         */
        public DetailBean detail;
        /**
         * Entries of the section; null, not empty, when the JSON has no list key, so code
         * iterating it has to check first.
         */
        private List<ListBean> list;

        public DetailBean getDetail() {
            return detail;
        }

        /**
         * Replacing detail changes the value the next getItemType call returns, since nothing is
         * cached.
         */
        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the list reference as given, so later changes made through the caller's reference
         * show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        // Maps the component, type and style codes of the detail to an adapter view type
        @Override
        public int getItemType() {
            // detail is dereferenced without a null check, so a section whose detail is absent
            // throws NullPointerException here. The private style_type and type_sign_code of
            // DetailBean are readable because both classes are nested in the same outer class.
            // Branches are tried in order of component_sign_code and the first match returns.
            if(detail.component_sign_code == 1){
                // Component 1 gives type 1 whatever its style.
                return 1;
            }else if(detail.component_sign_code == 2){
                // Component 2 has two layouts: style_type 1 gives 2, every other style gives 3,
                // including 0 when the style key is absent.
                if(detail.style_type == 1){
                    return 2;
                }else{
                    return 3;
                }
            }else if(detail.component_sign_code == 3){
                // Component 3 maps style_type 1 to 4 onto types 4 to 7 one for one; a style
                // outside 1 to 4 leaves this branch without returning and ends at the default 1
                // below.
                if(detail.style_type == 1){
                    return 4;
                }else if(detail.style_type == 2){
                    return 5;
                }else if(detail.style_type == 3){
                    return 6;
                }else if(detail.style_type == 4){
                    return 7;
                }
            }else  if(detail.component_sign_code == 4){
                // Component 4 gives type 8 regardless of style.
                return 8;
            }else if(detail.component_sign_code == 5){
                // Component 5 picks a base type from type_sign_code and hands it to style, which
                // may replace it with 10 or 11. Codes 8 and 9, and any code not listed, get no
                // base and fall to the default 1. Example: type_sign_code 4 with style_type 1
                // returns style(20) = 20, and the same code with style_type 2 returns 10.
                if(detail.type_sign_code == 1){
                    return style(17);
                }else if(detail.type_sign_code == 2){
                    return style(18);
                }else if(detail.type_sign_code == 3){
                    return style(19);
                }else if(detail.type_sign_code == 4){
                    return style(20);
                }else if(detail.type_sign_code == 5){
                    return style(21);
                }else if(detail.type_sign_code == 6){
                    return style(22);
                }else if(detail.type_sign_code == 7){
                    return style(23);
                }else if(detail.type_sign_code == 10){
                    // Code 10 takes base 24, so the bases run 17 to 25 with no gap even though
                    // type codes 8 and 9 have no branch.
                    return style(24);
                }else if(detail.type_sign_code == 11){
                    // Code 11 takes base 10, the same number style returns for style_type 2, so
                    // this code gives 10 under style 1, 2 or any unlisted style and gives 11 only
                    // under style 3.
                    return style(10);
                }else if(detail.type_sign_code == 12){
                    return style(25);
                }
            }else if(detail.component_sign_code == 6){
                // Components 6 and 8 to 12 each map to a single type with style and type code
                // ignored; component 7 has no branch and ends at the default.
                return 12;
            }else if(detail.component_sign_code == 8){
                return 13;
            }else if(detail.component_sign_code == 9){
                return 14;
            }else if(detail.component_sign_code == 10){
                return 15;
            }else if(detail.component_sign_code == 11){
                return 16;
            }else if(detail.component_sign_code == 12){
                return 26;
            }
            // Default for unknown component codes, for component 0 when the key is absent, and for
            // the unmatched style or type codes in the component 3 and 5 branches. Checked branch
            // by branch, the possible results are 1 to 8 and 10 to 26; no path returns 9, so a new
            // type numbered 9 or above 26 does not collide with an existing one.
            return 1;
        }

        /**
         * Applies style_type on top of a component-5 base type, its only caller: style 1 keeps the
         * base, style 2 always gives 10, style 3 always gives 11, and any other style, 0 and 4
         * upward included, keeps the base. Example: base 22 with style 3 returns 11, and with
         * style 4 returns 22.
         */
        private int style(int baseType){
            if(detail.style_type == 1){
                return baseType;
            }else if(detail.style_type == 2){
                return 10;
            }else if(detail.style_type == 3){
                return 11;
            }
            return baseType;
        }

        @Override
        public String toString() {
            // Prints detail through DetailBean.toString and list through the List's own
            // formatting; ListBean has no toString of its own, so each entry appears as Object's
            // default class name and hash code.
            return "InfoBean{" +
                    "detail=" + detail +
                    ", list=" + list +
                    '}';
        }


        /**
         * One entry of a section, a single wide type carrying keys for many kinds of entry. Fields
         * whose key is absent from an entry's JSON keep 0 or null, so a zero here may mean unset
         * rather than a real count.
         */
        public static class ListBean implements MultiItemEntity {

            private int id;
            private String title;
            private String image_url;
            private String subtitle;
            private String video_image_url;
            private String content;

            /**
             * Gson reads numeric text such as "12" into these int fields, but a non-numeric string
             * or a number too large for int fails the whole parse.
             */
            private int visit;
            private int praise_count;
            private int duration;
            private String thumbnail_url;
            private int sale_num;
            private String img_url;
            private String create_time;
            private int type;
            private int source_type;
            private String voice_title;

            private int market_time_limited_id;// 限时商品id
            private int item_id;// 产品id
            /**
             * Amounts such as this one and price are Strings, so arithmetic on them needs parsing
             * first, and their formatting is whatever the server sent.
             */
            private String discount_price;// 折扣价
            private int limited_num;// 总可用数量

            private int market_hot_id;// 热售商品ID
            private String name;
            /**
             * Receives the JSON price key; a JSON number here is read as its text, so the value is
             * kept as sent.
             */
            private String price;// 价格
            /**
             * Also named price, but Gson's default exclusion skips transient fields on both
             * reading and writing, so priceX stays 0 unless setPriceX is called. Without
             * transient, two fields claiming the name price would make Gson reject the class.
             */
            @SerializedName(value = "price")
            private transient int priceX;

            private String code;//  产品编码
            private String serialNumber;
            private String institutionName;

            private String itemName;

            private int gapSecond;
            private int student_num;

            private String processNote;// 活动进程
            private String activityStartTime;// 活动开始时间
            private String activityEndTime;// 活动结束时间
            private String categoryOne;
            private String categoryTwo;
            private String categoryOneValue;
            private String categoryTwoValue;

            private String clazzName;// 所属课程名称
            private int resourceNum;// 课时数量


            private int applyStatus;
            private int applyId;

            /**
             * This detail is a String of the entry and has nothing to do with InfoBean.detail,
             * which is a DetailBean.
             */
            private String detail;
            private int providerShelfStatus;

            /**
             * Place figures such as need count, capacity and money are Strings even where they
             * look numeric, like the teacher figures further down.
             */
            private String placeArea;
            private String placeNeedNum;
            private String placeCapacityNum;
            private String placeMoney;

            private String status;

            private String lessonArrangeCode;// 排课编码

            private String addressName;// 上课地点

            private String location_url;
            private int location_type;
            private int information_type;
            /**
             * The entry's own user_id; the nested user object brings another user_id, stored in
             * UserBean.user_idX.
             */
            private int user_id;// 用户ID
            /**
             * An int here, but MoreBean.gang_id is a String, so comparing the two needs a
             * conversion.
             */
            private int gang_id;// 帮ID

            private String college;
            private String nick_name;
            private String avatar_url;
            private String speciality;
            private String seniority;// 教龄
            private int evaluate_score;//评价分数

            /**
             * praise, praise_count and more.praise come from three separate JSON keys and are
             * filled independently; nothing here keeps them in step.
             */
            private int praise;
            private int visit_count;// 访问量
            private int client_type;
            private String video_url;// 视频地址

            /**
             * Every List field in this class is null, not empty, when its key is missing.
             */
            private List<String> item_sign;// 产品属性
            private int operation_period;// 发展期
            private List<String> student_age;// 学生年龄
            private int teacherCount;

            private int studentCount;

            private int followCount;// 关注人数
            private int commentsCount;

            private String teacherNum;// 老师人数
            private String teacherRemark;// 老师简介
            private String teacherMoney;
            private int teacherPercent;

            /**
             * Media and region lists whose elements are the nested beans below; coverUrl items
             * also carry a name.
             */
            private List<CoverUrlBean> coverUrl;
            private List<CityCodeBean> cityCode;
            private List<ImgUrlBean> imgUrl;
            private List<VideoUrlBean> videoUrl;
            private List<String> content_url;

            /**
             * Nested location object whose coordinates and distance are text, see AddressBean.
             */
            private AddressBean address;

            private UserBean user;

            private int user_identity;
            /**
             * Per-entry extras with status flags and counters; its nick_name and avatar_url are
             * separate fields from this entry's own.
             */
            private MoreBean more;

            /**
             * Same key names as in CityCodeBean, filled here from the entry's top level.
             */
            private String scode;
            private String sname;

            private String teacherAge;
            private String teacherNeedNum;
            private int customerShelfStatus;

            private String otherInfo;// 提供的帮助

            private int awfullyCount;
            private String forecastIncome;
            private int future;
            private int past;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getInstitutionName() {
                return institutionName;
            }

            public void setInstitutionName(String institutionName) {
                this.institutionName = institutionName;
            }

            public String getVoice_title() {
                return voice_title;
            }

            public void setVoice_title(String voice_title) {
                this.voice_title = voice_title;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getClazzName() {
                return clazzName;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public void setClazzName(String clazzName) {
                this.clazzName = clazzName;
            }

            public int getGapSecond() {
                return gapSecond;
            }

            public void setGapSecond(int gapSecond) {
                this.gapSecond = gapSecond;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLessonArrangeCode() {
                return lessonArrangeCode;
            }

            public void setLessonArrangeCode(String lessonArrangeCode) {
                this.lessonArrangeCode = lessonArrangeCode;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getLocation_url() {
                return location_url;
            }

            public void setLocation_url(String location_url) {
                this.location_url = location_url;
            }

            public int getLocation_type() {
                return location_type;
            }

            public void setLocation_type(int location_type) {
                this.location_type = location_type;
            }

            public int getSource_type() {
                return source_type;
            }

            public void setSource_type(int source_type) {
                this.source_type = source_type;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public List<CoverUrlBean> getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(List<CoverUrlBean> coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public int getInformation_type() {
                return information_type;
            }

            public void setInformation_type(int information_type) {
                this.information_type = information_type;
            }

            public int getVisit() {
                return visit;
            }

            public void setVisit(int visit) {
                this.visit = visit;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getMarket_time_limited_id() {
                return market_time_limited_id;
            }

            public void setMarket_time_limited_id(int market_time_limited_id) {
                this.market_time_limited_id = market_time_limited_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public int getLimited_num() {
                return limited_num;
            }

            public void setLimited_num(int limited_num) {
                this.limited_num = limited_num;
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

            public int getMarket_hot_id() {
                return market_hot_id;
            }

            public void setMarket_hot_id(int market_hot_id) {
                this.market_hot_id = market_hot_id;
            }

            public String getThumbnail_url() {
                return thumbnail_url;
            }

            public void setThumbnail_url(String thumbnail_url) {
                this.thumbnail_url = thumbnail_url;
            }

            public String getProcessNote() {
                return processNote;
            }

            public void setProcessNote(String processNote) {
                this.processNote = processNote;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getCollege() {
                return college;
            }

            public void setCollege(String college) {
                this.college = college;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getSpeciality() {
                return speciality;
            }

            public void setSpeciality(String speciality) {
                this.speciality = speciality;
            }

            public int getStudent_num() {
                return student_num;
            }

            public void setStudent_num(int student_num) {
                this.student_num = student_num;
            }

            public String getSeniority() {
                return seniority;
            }

            public void setSeniority(String seniority) {
                this.seniority = seniority;
            }

            public int getEvaluate_score() {
                return evaluate_score;
            }

            public void setEvaluate_score(int evaluate_score) {
                this.evaluate_score = evaluate_score;
            }

            public List<String> getItem_sign() {
                return item_sign;
            }

            public void setItem_sign(List<String> item_sign) {
                this.item_sign = item_sign;
            }

            public int getOperation_period() {
                return operation_period;
            }

            public void setOperation_period(int operation_period) {
                this.operation_period = operation_period;
            }

            public List<String> getStudent_age() {
                return student_age;
            }

            public void setStudent_age(List<String> student_age) {
                this.student_age = student_age;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getTeacherCount() {
                return teacherCount;
            }

            public void setTeacherCount(int teacherCount) {
                this.teacherCount = teacherCount;
            }

            public int getStudentCount() {
                return studentCount;
            }

            public void setStudentCount(int studentCount) {
                this.studentCount = studentCount;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getGang_id() {
                return gang_id;
            }

            public void setGang_id(int gang_id) {
                this.gang_id = gang_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public void setVideo_image_url(String video_image_url) {
                this.video_image_url = video_image_url;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getVisit_count() {
                return visit_count;
            }

            public void setVisit_count(int visit_count) {
                this.visit_count = visit_count;
            }

            public int getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(int praise_count) {
                this.praise_count = praise_count;
            }

            public int getClient_type() {
                return client_type;
            }

            public void setClient_type(int client_type) {
                this.client_type = client_type;
            }

            public MoreBean getMore() {
                return more;
            }

            public void setMore(MoreBean more) {
                this.more = more;
            }

            public List<String> getContent_url() {
                return content_url;
            }

            public void setContent_url(List<String> content_url) {
                this.content_url = content_url;
            }

            /**
             * The entry's view type is its raw source_type, 0 when absent, with no mapping as in
             * InfoBean, so the adapter's layouts for entries follow the server's source_type
             * values directly.
             */
            @Override
            public int getItemType() {
                return source_type;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            public String getCategoryOne() {
                return categoryOne;
            }

            public void setCategoryOne(String categoryOne) {
                this.categoryOne = categoryOne;
            }

            public String getOtherInfo() {
                return otherInfo;
            }

            public void setOtherInfo(String otherInfo) {
                this.otherInfo = otherInfo;
            }

            public int getCustomerShelfStatus() {
                return customerShelfStatus;
            }

            public void setCustomerShelfStatus(int customerShelfStatus) {
                this.customerShelfStatus = customerShelfStatus;
            }

            public String getTeacherAge() {
                return teacherAge;
            }

            public void setTeacherAge(String teacherAge) {
                this.teacherAge = teacherAge;
            }

            public String getTeacherNeedNum() {
                return teacherNeedNum;
            }

            public void setTeacherNeedNum(String teacherNeedNum) {
                this.teacherNeedNum = teacherNeedNum;
            }

            public String getCategoryTwo() {
                return categoryTwo;
            }

            public void setCategoryTwo(String categoryTwo) {
                this.categoryTwo = categoryTwo;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public String getCategoryTwoValue() {
                return categoryTwoValue;
            }

            public void setCategoryTwoValue(String categoryTwoValue) {
                this.categoryTwoValue = categoryTwoValue;
            }

            public int getResourceNum() {
                return resourceNum;
            }

            public void setResourceNum(int resourceNum) {
                this.resourceNum = resourceNum;
            }

            public int getTeacherPercent() {
                return teacherPercent;
            }

            public void setTeacherPercent(int teacherPercent) {
                this.teacherPercent = teacherPercent;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public String getCategoryOneValue() {
                return categoryOneValue;
            }

            public void setCategoryOneValue(String categoryOneValue) {
                this.categoryOneValue = categoryOneValue;
            }

            public String getTeacherMoney() {
                return teacherMoney;
            }

            public void setTeacherMoney(String teacherMoney) {
                this.teacherMoney = teacherMoney;
            }

            /**
             * Returns the transient priceX, not the parsed price; after parsing this is 0 and
             * getPrice holds the JSON value.
             */
            public int getPriceX() {
                return priceX;
            }

            public void setPriceX(int priceX) {
                this.priceX = priceX;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public int getApplyId() {
                return applyId;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public int getProviderShelfStatus() {
                return providerShelfStatus;
            }

            public void setProviderShelfStatus(int providerShelfStatus) {
                this.providerShelfStatus = providerShelfStatus;
            }

            public String getTeacherNum() {
                return teacherNum;
            }

            public void setTeacherNum(String teacherNum) {
                this.teacherNum = teacherNum;
            }

            /**
             * Returns the entry's String detail, not the section's DetailBean.
             */
            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getTeacherRemark() {
                return teacherRemark;
            }

            public void setTeacherRemark(String teacherRemark) {
                this.teacherRemark = teacherRemark;
            }

            public List<CityCodeBean> getCityCode() {
                return cityCode;
            }

            public void setCityCode(List<CityCodeBean> cityCode) {
                this.cityCode = cityCode;
            }

            public List<ImgUrlBean> getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(List<ImgUrlBean> imgUrl) {
                this.imgUrl = imgUrl;
            }

            public List<VideoUrlBean> getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(List<VideoUrlBean> videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getAwfullyCount() {
                return awfullyCount;
            }

            public void setAwfullyCount(int awfullyCount) {
                this.awfullyCount = awfullyCount;
            }

            public String getForecastIncome() {
                return forecastIncome;
            }

            public void setForecastIncome(String forecastIncome) {
                this.forecastIncome = forecastIncome;
            }

            public int getFuture() {
                return future;
            }

            public void setFuture(int future) {
                this.future = future;
            }

            public int getPast() {
                return past;
            }

            public void setPast(int past) {
                this.past = past;
            }

            public int getSale_num() {
                return sale_num;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public int getUser_identity() {
                return user_identity;
            }

            public void setUser_identity(int user_identity) {
                this.user_identity = user_identity;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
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

            /**
             * Video item with an id, a url and a status; ImgUrlBean has the same three fields and
             * CoverUrlBean adds a name.
             */
            public static class VideoUrlBean {

                /**
                 * uid is long, unlike the int ids of ListBean, so ids beyond the int range fit.
                 */
                private long uid;
                private String url;
                private String status;

                public long getUid() {
                    return uid;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }

            /**
             * Same shape as VideoUrlBean, kept as its own type for the imgUrl list.
             */
            public static class ImgUrlBean {

                private long uid;
                private String url;
                private String status;

                public long getUid() {
                    return uid;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }

            /**
             * Region record of code and name pairs: code with name, scode with sname, tcode with
             * tname, all held as Strings.
             */
            public static class CityCodeBean {
                private String code;
                private String scode;
                private String sname;
                private String name;
                private String tcode;
                private String tname;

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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTcode() {
                    return tcode;
                }

                public void setTcode(String tcode) {
                    this.tcode = tcode;
                }

                public String getTname() {
                    return tname;
                }

                public void setTname(String tname) {
                    this.tname = tname;
                }
            }

            /**
             * Cover image item: the fields of ImgUrlBean plus a name.
             */
            public static class CoverUrlBean {
                private String name;
                private long uid;
                private String url;
                private String status;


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

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }

            /**
             * Every field, coordinates and distance included, is a String, so map or distance code
             * must parse them and handle null when a key is missing.
             */
            public static class AddressBean {
                private String address;
                private String longitude;
                private String latitude;
                private String distance;
                private String province_name;
                private String city_name;
                private String area_name;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                /**
                 * Distance is kept exactly as sent, with no unit attached in this class.
                 */
                public String getDistance() {
                    return distance;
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

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }
            }

            /**
             * Extra per-entry state: follow, praise and collect flags as ints, counters, times as
             * text, plus author and group names.
             */
            public static class MoreBean {

                private int collect_status;
                private int praise;
                private int visit;
                private String create_time;
                private String remai_time;
                private String nick_name;
                private String avatar_url;


                /**
                 * Status flags are plain ints with no constants in this class, so their meaning
                 * rests on the values the server sends.
                 */
                private int gang_follow_status;
                private String ugc_share_url;
                private int praise_status;
                /**
                 * A String here but an int in ListBean.
                 */
                private String gang_id;
                private int user_follow_status;
                private String gang_name;

                public String getGang_name() {
                    return gang_name;
                }

                public void setGang_name(String gang_name) {
                    this.gang_name = gang_name;
                }

                /**
                 * Reads the same nick_name field as getNick_name; both getter pairs reach one
                 * field, so a value set through either is seen by both.
                 */
                public String getNick_nameX() {
                    return nick_name;
                }

                public void setNick_nameX(String nick_name) {
                    this.nick_name = nick_name;
                }

                /**
                 * Same sharing for avatar_url with getAvatar_url and setAvatar_url.
                 */
                public String getAvatar_urlX() {
                    return avatar_url;
                }

                public void setAvatar_urlX(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public int getGang_follow_status() {
                    return gang_follow_status;
                }

                public void setGang_follow_status(int gang_follow_status) {
                    this.gang_follow_status = gang_follow_status;
                }

                public String getUgc_share_url() {
                    return ugc_share_url;
                }

                public void setUgc_share_url(String ugc_share_url) {
                    this.ugc_share_url = ugc_share_url;
                }

                public int getPraise_status() {
                    return praise_status;
                }

                public void setPraise_status(int praise_status) {
                    this.praise_status = praise_status;
                }

                public String getGang_id() {
                    return gang_id;
                }

                public void setGang_id(String gang_id) {
                    this.gang_id = gang_id;
                }

                public int getUser_follow_status() {
                    return user_follow_status;
                }

                public void setUser_follow_status(int user_follow_status) {
                    this.user_follow_status = user_follow_status;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public int getCollect_status() {
                    return collect_status;
                }

                public void setCollect_status(int collect_status) {
                    this.collect_status = collect_status;
                }

                public int getPraise() {
                    return praise;
                }

                public void setPraise(int praise) {
                    this.praise = praise;
                }

                public int getVisit() {
                    return visit;
                }

                public void setVisit(int visit) {
                    this.visit = visit;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getRemai_time() {
                    return remai_time;
                }

                public void setRemai_time(String remai_time) {
                    this.remai_time = remai_time;
                }
            }


            public static class UserBean {

                /**
                 * Filled from the user object's user_id key; the field can be renamed as long as
                 * the annotation stays.
                 */
                @SerializedName(value = "user_id")
                private int user_idX;
                private String user_name;
                /**
                 * Filled from avatar_url inside the user object, separate from ListBean.avatar_url
                 * and MoreBean.avatar_url.
                 */
                @SerializedName(value = "avatar_url")
                private String avatar_urlX;

                public int getUser_idX() {
                    return user_idX;
                }

                public void setUser_idX(int user_idX) {
                    this.user_idX = user_idX;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getAvatar_urlX() {
                    return avatar_urlX;
                }

                public void setAvatar_urlX(String avatar_urlX) {
                    this.avatar_urlX = avatar_urlX;
                }
            }
        }

        /**
         * Describes the component a section shows; component_sign_code, style_type and
         * type_sign_code drive InfoBean.getItemType, and the remaining fields are only stored.
         */
        public static class DetailBean {

            /**
             * Public like component_sign_code, so both can be set directly; an absent component
             * key leaves 0, which getItemType sends to the default type 1.
             */
            public int id;
            private String title;
            private int dict_component_id;
            /**
             * Matters only for components 2, 3 and 5; getItemType ignores it for every other
             * component.
             */
            private int style_type;
            public int component_sign_code;
            /**
             * Read only when component_sign_code is 5.
             */
            private int type_sign_code;
            private int sort;
            private int user_type;
            /**
             * An int here, whereas ListBean.more is a MoreBean object.
             */
            private int more;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDict_component_id() {
                return dict_component_id;
            }

            public void setDict_component_id(int dict_component_id) {
                this.dict_component_id = dict_component_id;
            }

            public int getStyle_type() {
                return style_type;
            }

            public void setStyle_type(int style_type) {
                this.style_type = style_type;
            }

            public int getComponent_sign_code() {
                return component_sign_code;
            }

            public void setComponent_sign_code(int component_sign_code) {
                this.component_sign_code = component_sign_code;
            }

            public int getType_sign_code() {
                return type_sign_code;
            }

            public void setType_sign_code(int type_sign_code) {
                this.type_sign_code = type_sign_code;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public int getMore() {
                return more;
            }

            public void setMore(int more) {
                this.more = more;
            }

            @Override
            public String toString() {
                // Lists all nine fields; title and more are printed inside single quotes.
                return "DetailBean{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", dict_component_id=" + dict_component_id +
                        ", style_type=" + style_type +
                        ", component_sign_code=" + component_sign_code +
                        ", type_sign_code=" + type_sign_code +
                        ", sort=" + sort +
                        ", user_type=" + user_type +
                        ", more='" + more + '\'' +
                        '}';
            }
        }
    }
}
