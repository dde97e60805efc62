/*
 * Holds the counts over, plan, haveLeaved and totalCount plus a list of SelectInfoBean, each with
 * a getter and setter and no logic relating the values.
 */
package com.lanvizo.artedu.bean.consumer;

import java.util.List;

public class LessonSelectBean {

    private int over;
    private int plan;
    private int haveLeaved;
    /**
     * totalCount and info have package access, so other classes in this package can change them
     * directly, without the setters.
     */
    int totalCount;
    List<SelectInfoBean> info;

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getHaveLeaved() {
        return haveLeaved;
    }

    public void setHaveLeaved(int haveLeaved) {
        this.haveLeaved = haveLeaved;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SelectInfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<SelectInfoBean> info) {
        this.info = info;
    }
}
