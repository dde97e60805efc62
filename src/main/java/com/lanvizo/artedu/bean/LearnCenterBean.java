/*
 * Holds a learning-center item as an object_id, a name and an img_url, all Strings. The accessors
 * keep the snake_case spelling, as in getObject_id.
 */
package com.lanvizo.artedu.bean;

public class LearnCenterBean {
    private String object_id;
    private String name;
    private String img_url;

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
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
}
