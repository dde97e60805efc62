package com.lanvizo.artedu.bean;

/**
 * One contract of an order, shown by its name.
 */
public class OrderContractBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
