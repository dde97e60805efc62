/*
 * Stores one knowledge entry's id, name, category name, creation date and detail text, all as
 * Strings returned exactly as set.
 */
package com.lanvizo.artedu.bean;

public class KnowledgeBean {
    private String id;
    private String name;
    private String category_name;
    /**
     * The date is unparsed text, so ordering by it compares characters rather than times unless it
     * is parsed first.
     */
    private String date_ctime;
    /**
     * Stored whole; nothing truncates or formats it.
     */
    private String detail;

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

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDate_ctime() {
        return date_ctime;
    }

    public void setDate_ctime(String date_ctime) {
        this.date_ctime = date_ctime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
