/*
 * A region tree: sub holds children of the same type, so the tree can be any depth. Code that
 * walks it must check sub for null, since nothing here fills it.
 */
package com.lanvizo.artedu.bean;

import java.util.ArrayList;

/**
 * One region with the regions under it: province, city, district.
 */
public class CityBean {
    private String code;
    private String name;
    private ArrayList<CityBean> sub;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getSub() {
        return sub;
    }

    public void setSub(ArrayList<CityBean> sub) {
        this.sub = sub;
    }
}
