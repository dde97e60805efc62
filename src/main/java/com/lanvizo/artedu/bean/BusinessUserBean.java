/*
 * Four string values with plain accessors. balance and the other amounts are strings, so
 * arithmetic needs parsing, and unlike the address and baby beans this class is not Serializable.
 */
package com.lanvizo.artedu.bean;

public class BusinessUserBean {
    private String level;
    private String balance;
    private String allthaw;
    private String nothaw;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAllthaw() {
        return allthaw;
    }

    public void setAllthaw(String allthaw) {
        this.allthaw = allthaw;
    }

    public String getNothaw() {
        return nothaw;
    }

    public void setNothaw(String nothaw) {
        this.nothaw = nothaw;
    }
}
