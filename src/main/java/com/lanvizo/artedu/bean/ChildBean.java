/*
 * Holds one group entry as five Strings: name, id, description, cover image and follow status. The
 * getters and setters pass values through unchanged.
 */
package com.lanvizo.artedu.bean;

public class ChildBean {
    String  gang_name;
    String gang_id;
    String description;
    String gang_cover_url;
    /**
     * Follow status is a String here, while CirCleDetailBean keeps follow_status as an int. Values
     * from the two beans must be converted before they are compared.
     */
    String follow_status;

    public String getGang_name() {
        return gang_name;
    }

    public void setGang_name(String gang_name) {
        this.gang_name = gang_name;
    }

    public String getGang_id() {
        return gang_id;
    }

    public void setGang_id(String gang_id) {
        this.gang_id = gang_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGang_cover_url() {
        return gang_cover_url;
    }

    public void setGang_cover_url(String gang_cover_url) {
        this.gang_cover_url = gang_cover_url;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }
}
