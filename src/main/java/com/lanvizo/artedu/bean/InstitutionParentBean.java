/*
 * Pairs a total page count with an ArrayList of InstitutionListBean entries; ArrayList itself
 * implements Serializable.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InstitutionParentBean implements Serializable {
    private int totalPageCount;
    private ArrayList<InstitutionListBean> info;

    public int getTotalPageCount() {
        return totalPageCount;
    }



    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public ArrayList<InstitutionListBean> getInfo() {
        return info;
    }

    /**
     * Wraps the int totalPageCount in quotes, so a value of 3 prints as totalPageCount='3'.
     */
    @Override
    public String toString() {
        return "InstitutionParentBean{" +
                "totalPageCount='" + totalPageCount + '\'' +
                ", info=" + info +
                '}';
    }

    public void setInfo(ArrayList<InstitutionListBean> info) {
        this.info = info;
    }


}
