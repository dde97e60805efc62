/*
 * Wraps a count, kept as text in totalCount, together with a list of InstitutionListBean entries
 * in info, with plain accessors and a toString.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficeManagerBean implements Serializable {

    private String totalCount;
    /**
     * Null until setInfo is called; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<InstitutionListBean> info;

    @Override
    public String toString() {
        return "OfficeManagerBean{" +
                "totalCount='" + totalCount + '\'' +
                ", info=" + info +
                '}';
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<InstitutionListBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<InstitutionListBean> info) {
        this.info = info;
    }

}
