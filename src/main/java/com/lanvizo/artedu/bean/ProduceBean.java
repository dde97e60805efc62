/*
 * Carries one course's catalog and pricing data as plain fields with a getter and setter for each.
 * Nearly every value, including prices, time windows and on/off flags, is kept as a String exactly
 * as received, so callers must parse or compare the text themselves. Only is_discounts and
 * is_packet are ints, so they read as 0 when never set. The class implements Serializable, so the
 * tag list travels with the object only if the List placed in it is itself serializable.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.List;

public class ProduceBean implements Serializable{
    //(课程名)
    String name;
    //(课程ID)
    String id;
    //(课程图片)
    String pic;
    //(课程价格)
    String price;
    //(课程优惠后价格)
    String sale;
    //(收费开始时间，0000-00-00 00:00:00表示不限)
    String charge_stime;
    //(结束时间，0000-00-00 00:00:00表示长期有效 )
    String charge_etime;
    //(课程售卖开始时间)
    String sale_stime;
    //(课程售卖结束时间)
    String sale_etime;
    //(标题）
    String tag;
    //（课程价格区间类型 1:月收费 2:年收费 3:合作班收费 4:体验班收费）
    String discounts_type;
    //(月收费)
    String month_sale;
    //(年收费)
    String year_sale;
    //(合作班收费)
    String partner_sale;
    //(体验班收费)
    String experience_sale;
    //(0下架 1上架 月收费)
    String is_month;
    //(0下架 1上架 年收费)
    String is_year;
    //(0下架 1上架 合作班收费)
    String is_partner;
    //(0下架 1上架 体验班收费)
    String is_experience;
    //(0下架 1上架)
    String is_online;
    //(1系统课程,2 a*课程)
    String resource_type;
    //(课程简介)
    String slogan;
    //(课程规格)
    String specification;
    //(打折标志)
    int is_discounts;
    //(折后价格)
    String discount_sale;

    //课程详情
    String detail;

    //标签数组
    List<String> tag_list;

    //是否打包   1:不打包  2：打包
    int is_packet;


    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Prices are strings, so arithmetic needs a parse first, and the getter returns null while no
     * price has been set.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * The sentinel "0000-00-00 00:00:00" is kept as raw text, so an unlimited start has to be
     * detected by string comparison before any date parsing is tried on the value.
     */
    public String getCharge_stime() {
        return charge_stime;
    }

    public void setCharge_stime(String charge_stime) {
        this.charge_stime = charge_stime;
    }

    /**
     * The same all-zero sentinel here marks a charge that never ends, so it must be checked before
     * treating the value as a real end time.
     */
    public String getCharge_etime() {
        return charge_etime;
    }

    public void setCharge_etime(String charge_etime) {
        this.charge_etime = charge_etime;
    }

    public String getSale_stime() {
        return sale_stime;
    }

    public void setSale_stime(String sale_stime) {
        this.sale_stime = sale_stime;
    }

    public String getSale_etime() {
        return sale_etime;
    }

    public void setSale_etime(String sale_etime) {
        this.sale_etime = sale_etime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The type code is a string such as "1" to "4", so a check like equals("2") is needed, and an
     * int comparison would not compile.
     */
    public String getDiscounts_type() {
        return discounts_type;
    }

    public void setDiscounts_type(String discounts_type) {
        this.discounts_type = discounts_type;
    }

    public String getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(String month_sale) {
        this.month_sale = month_sale;
    }

    public String getYear_sale() {
        return year_sale;
    }

    public void setYear_sale(String year_sale) {
        this.year_sale = year_sale;
    }

    public String getPartner_sale() {
        return partner_sale;
    }

    public void setPartner_sale(String partner_sale) {
        this.partner_sale = partner_sale;
    }

    public String getExperience_sale() {
        return experience_sale;
    }

    public void setExperience_sale(String experience_sale) {
        this.experience_sale = experience_sale;
    }

    /**
     * This flag and the other is_ flags below it are "0" or "1" as text, so equals("1") tells
     * whether that price tier is on sale; null means the flag was never set.
     */
    public String getIs_month() {
        return is_month;
    }

    public void setIs_month(String is_month) {
        this.is_month = is_month;
    }

    public String getIs_year() {
        return is_year;
    }

    public void setIs_year(String is_year) {
        this.is_year = is_year;
    }

    public String getIs_partner() {
        return is_partner;
    }

    public void setIs_partner(String is_partner) {
        this.is_partner = is_partner;
    }

    public String getIs_experience() {
        return is_experience;
    }

    public void setIs_experience(String is_experience) {
        this.is_experience = is_experience;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getDiscount_sale() {
        return discount_sale;
    }

    public void setDiscount_sale(String discount_sale) {
        this.discount_sale = discount_sale;
    }

    /**
     * Unlike the string flags above, this one is an int, so an unset bean reads 0 rather than
     * null.
     */
    public int getIs_discounts() {
        return is_discounts;
    }

    public void setIs_discounts(int is_discounts) {
        this.is_discounts = is_discounts;
    }

    /**
     * Returns the stored reference itself, so changes made to the list show up in this bean, and
     * it is null until setTag_list is called.
     */
    public List<String> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * The int defaults to 0, which is neither 1 nor 2, so a bean whose value was never set matches
     * neither the packed nor the unpacked case.
     */
    public int getIs_packet() {
        return is_packet;
    }

    public void setIs_packet(int is_packet) {
        this.is_packet = is_packet;
    }
}
