package com.lanvizo.artedu.bean.consumer;

/**
 * Result of comparing the current class with a target class: flag 1 may change, message says why.
 */
public class ClassContrastBean {

    private int flag;
    private String message;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
