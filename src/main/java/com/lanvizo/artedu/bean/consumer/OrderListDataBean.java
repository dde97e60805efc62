/*
 * Carries one order as a serializable set of String fields, including ids, prices and times, with
 * a getter and setter each and a toString that prints them all. Nothing is parsed or checked, so
 * every value comes back exactly as it was set.
 */
package com.lanvizo.artedu.bean.consumer;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding or
 * removing a field changes it, and objects serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class OrderListDataBean implements Serializable {
    private String id;
    private String act_id;
    private String packet_id;
    private String packet_name;
    private String typeid;
    private String orderid;
    /**
     * Prices such as sale_price, refund_sale_price, all_price and price are text, so sums or
     * comparisons need parsing first; Double.parseDouble or new BigDecimal throws on a null or
     * non-numeric value.
     */
    private String sale_price;
    private String refund_time;
    private String refund_sale_price;
    /**
     * changci_id is a String id, like id, act_id and packet_id, so ids must be compared with
     * equals rather than ==.
     */
    private String changci_id;
    /**
     * ctime, pay_time and refund_time are kept as text with no format enforced, so sorting them as
     * strings only matches time order if every value shares one fixed-width format.
     */
    private String ctime;
    private String all_price;
    private String pay_time;
    private String endallsecode;
    private String pic;
    private String price;
    private String changci;
    /**
     * is_create_quan and is_online are text flags; comparing with a constant on the left of equals
     * avoids a NullPointerException when the field was never set.
     */
    private String is_create_quan;
    private String name;
    private String is_online;
    /**
     * need_subscribe_class and need_subscribe_type are stored as given; no method here reads them
     * together or checks one against the other.
     */
    private String need_subscribe_class;
    private String need_subscribe_type;
    /**
     * gift_name starts as an empty string, so getGift_name returns "" rather than null until
     * setGift_name is called with something else; every other field starts null.
     */
    private String gift_name = "";


    @Override
    public String toString() {
        // Lists all 23 fields, with all_price placed after name rather than in declaration order;
        // null fields print as 'null' inside the quotes.
        return "OrderListDataBean{" +
                "id='" + id + '\'' +
                ", act_id='" + act_id + '\'' +
                ", packet_id='" + packet_id + '\'' +
                ", packet_name='" + packet_name + '\'' +
                ", typeid='" + typeid + '\'' +
                ", orderid='" + orderid + '\'' +
                ", sale_price='" + sale_price + '\'' +
                ", refund_time='" + refund_time + '\'' +
                ", refund_sale_price='" + refund_sale_price + '\'' +
                ", changci_id='" + changci_id + '\'' +
                ", ctime='" + ctime + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", endallsecode='" + endallsecode + '\'' +
                ", pic='" + pic + '\'' +
                ", price='" + price + '\'' +
                ", changci='" + changci + '\'' +
                ", is_create_quan='" + is_create_quan + '\'' +
                ", name='" + name + '\'' +
                ", all_price='" + all_price + '\'' +
                ", is_online='" + is_online + '\'' +
                ", need_subscribe_class='" + need_subscribe_class + '\'' +
                ", need_subscribe_type='" + need_subscribe_type + '\'' +
                ", gift_name='" + gift_name + '\'' +
                '}';
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getAll_price() {
        return all_price;
    }

    public void setAll_price(String all_price) {
        this.all_price = all_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(String packet_id) {
        this.packet_id = packet_id;
    }

    public String getPacket_name() {
        return packet_name;
    }

    public void setPacket_name(String packet_name) {
        this.packet_name = packet_name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_sale_price() {
        return refund_sale_price;
    }

    public void setRefund_sale_price(String refund_sale_price) {
        this.refund_sale_price = refund_sale_price;
    }

    public String getChangci_id() {
        return changci_id;
    }

    public void setChangci_id(String changci_id) {
        this.changci_id = changci_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getEndallsecode() {
        return endallsecode;
    }

    public void setEndallsecode(String endallsecode) {
        this.endallsecode = endallsecode;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChangci() {
        return changci;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public String getIs_create_quan() {
        return is_create_quan;
    }

    public void setIs_create_quan(String is_create_quan) {
        this.is_create_quan = is_create_quan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getNeed_subscribe_class() {
        return need_subscribe_class;
    }

    public void setNeed_subscribe_class(String need_subscribe_class) {
        this.need_subscribe_class = need_subscribe_class;
    }

    public String getNeed_subscribe_type() {
        return need_subscribe_type;
    }

    public void setNeed_subscribe_type(String need_subscribe_type) {
        this.need_subscribe_type = need_subscribe_type;
    }
}
