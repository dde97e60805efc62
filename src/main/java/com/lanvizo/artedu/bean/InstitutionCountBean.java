/*
 * Serializable holder of two counts and an item name; the counts are Strings, so they must be
 * parsed before comparing or adding, and parsing fails on null or non-numeric text.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class InstitutionCountBean implements Serializable {
    private String institutionCount;
    private String itemCount;
    private String item_name;

    /**
     * Lists item_name before itemCount, which is a different order from the field declarations.
     */
    @Override
    public String toString() {
        return "InstitutionCountBean{" +
                "institutionCount='" + institutionCount + '\'' +
                ", item_name='" + item_name + '\'' +
                ", itemCount='" + itemCount + '\'' +
                '}';
    }

    public String getInstitutionCount() {
        return institutionCount;
    }

    public void setInstitutionCount(String institutionCount) {
        this.institutionCount = institutionCount;
    }

    public String getItem_name() {
        return item_name;
    }

    public void
    setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }
}
