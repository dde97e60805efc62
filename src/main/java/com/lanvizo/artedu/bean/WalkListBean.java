/*
 * Plain holder for one walk-list goods with getters and setters only; all fields, prices and ids
 * included, are Strings, so nothing is parsed or checked here.
 */
package com.lanvizo.artedu.bean;

/**
 * A goods of the walk lists; type picks its detail screen.
 */
public class WalkListBean {

    private String item_id;
    /**
     * Match it as text to pick the detail screen; a null or unknown value matches none.
     */
    private String type;
    private String name;
    private String sub_title;
    private String img_url;
    /**
     * price and marking_price are text; parse both before comparing them, for example to show a
     * discount.
     */
    private String price;
    private String marking_price;
    /**
     * Display flag as a String; compare it as text and null-check it first.
     */
    private String show_status;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarking_price() {
        return marking_price;
    }

    public void setMarking_price(String marking_price) {
        this.marking_price = marking_price;
    }

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }
}
