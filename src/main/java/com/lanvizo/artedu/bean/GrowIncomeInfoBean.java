/*
 * Carries one income record: a title, type, status, two amounts and a time, all as Strings with no
 * parsing or checks.
 */
package com.lanvizo.artedu.bean;

public class GrowIncomeInfoBean {
    private String title;
    private String type;
    private String status;
    /**
     * Price and money are both text, so comparing or summing them needs parsing, and the class
     * keeps no relation between the two.
     */
    private String price;
    private String money;
    /**
     * ctime is unparsed text, returned exactly as stored.
     */
    private String ctime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
