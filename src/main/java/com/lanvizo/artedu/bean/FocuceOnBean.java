/*
 * Stores one group's id, name, description and avatar address as Strings, returned exactly as set.
 * The accessors keep the group_avater spelling, so renaming the field changes the getGroup_avater
 * and setGroup_avater calls as well.
 */
package com.lanvizo.artedu.bean;

public class FocuceOnBean {
    private String group_id;
    private String group_name;
    private String group_desc;
    private String group_avater;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public String getGroup_avater() {
        return group_avater;
    }

    public void setGroup_avater(String group_avater) {
        this.group_avater = group_avater;
    }
}
