/*
 * Holds one record of seven string fields with getters and setters; it implements Serializable so
 * a record can be written and read back with Java serialization, and no field is parsed or checked
 * here.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class WithDrawalRecodeBean implements Serializable {
    private String business_type;
    private String content;
    /**
     * Kept as text like every field here, so an amount reaches the screen exactly as it was set,
     * with no rounding.
     */
    private String change_amount;
    private String audit_progress;
    private String type;
    private String create_time;
    private String withdraw_month;

    @Override
    public String toString() {
        // Lists six fields and leaves business_type out; each value sits in single quotes and a
        // null field prints as 'null', e.g. content "x" gives content='x'.
        return "WithDrawalRecodeBean{" +
                "content='" + content + '\'' +
                ", change_amount='" + change_amount + '\'' +
                ", audit_progress='" + audit_progress + '\'' +
                ", type='" + type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", withdraw_month='" + withdraw_month + '\'' +
                '}';
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChange_amount() {
        return change_amount;
    }

    public void setChange_amount(String change_amount) {
        this.change_amount = change_amount;
    }

    public String getAudit_progress() {
        return audit_progress;
    }

    public void setAudit_progress(String audit_progress) {
        this.audit_progress = audit_progress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Like every getter here, returns the field as set, or null when no setter has run.
     */
    public String getWithdraw_month() {
        return withdraw_month;
    }

    public void setWithdraw_month(String withdraw_month) {
        this.withdraw_month = withdraw_month;
    }
}
