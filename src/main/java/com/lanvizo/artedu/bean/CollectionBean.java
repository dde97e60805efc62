/*
 * One collected item: source id, type, name, image address and two prices, all strings with
 * snake_case names. Because the prices are strings, comparing an original "99" with an actual "79"
 * needs parsing before the subtraction gives 20. The class is not Serializable, and every field is
 * null until set.
 */
package com.lanvizo.artedu.bean;

public class CollectionBean {
    private String source_id;
    private String type;
    private String name;
    private String img_url;
    private String original_price;
    private String actual_price;

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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
}
