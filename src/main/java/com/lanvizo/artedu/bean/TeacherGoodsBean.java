/*
 * Plain holder for one item sold by a teacher, with getters and setters only.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

/**
 * An item a teacher sells.
 */
public class TeacherGoodsBean {

    private String id;
    private String name;
    /**
     * Picture addresses as strings; null rather than empty when not set, so check before reading
     * the first.
     */
    private List<String> imageUrlList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
