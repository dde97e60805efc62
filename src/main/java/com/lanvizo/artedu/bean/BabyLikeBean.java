/*
 * A code, value and status triple, all strings. It is Serializable, so a list of them can be
 * written out with BabyInfoBean's hobby field.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class BabyLikeBean implements Serializable {
    private String code;
    private String value;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
