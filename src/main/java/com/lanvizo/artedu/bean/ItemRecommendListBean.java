/*
 * Holds a recommended item's name, image address and price.
 */
package com.lanvizo.artedu.bean;

public class ItemRecommendListBean {
    private String name;
    private String imgUrl;
    /**
     * A float cannot hold most decimal prices exactly: 19.9f is stored as about 19.8999996, so
     * round or format before display.
     */
    private float price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
