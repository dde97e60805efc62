/*
 * Holds one facility option as a code, a display value and a selectable marker, all Strings. It
 * implements Serializable, so it can pass through Java serialization.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class FacilityBean implements Serializable {
    private String code;
    private String value;
    /**
     * Selectable is text, not a boolean, so callers decide which string counts as true.
     */
    private String selectable;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelectable() {
        return selectable;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable;
    }
}
