/*
 * Holds one item record: a name, an int type, a list of MusicUrlBean entries under imgUrl, and a
 * price with a discount price.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class ItemRecordListBean {
    private String name;
    private int type;
    private List<MusicUrlBean> imgUrl;
    private float price;
    /**
     * Both prices are floats, and nothing checks that discountPrice is at most price. A saving
     * computed as price minus discountPrice can be negative or slightly off: 10.0f - 9.9f gives
     * about 0.1000004.
     */
    private float discountPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MusicUrlBean> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<MusicUrlBean> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }
}
