/*
 * Wraps an ArrayList of MakeUpLessonsBean records with a count and a page count; totalCount is a
 * String while totalPageCount is an int. The list is stored and returned by reference and is null
 * until set. toString prints it through ArrayList's element-by-element toString.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MakeUpLessonsParentBean  implements Serializable{

    private String totalCount;
    private int totalPageCount;
    /**
     * ArrayList is Serializable, so the list and its serializable elements are written along with
     * this parent.
     */
    private ArrayList<MakeUpLessonsBean> info;

    @Override
    public String toString() {
        return "MakeUpLessonsParentBean{" +
                "totalCount='" + totalCount + '\'' +
                ", totalPageCount=" + totalPageCount +
                ", info=" + info +
                '}';
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public ArrayList<MakeUpLessonsBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<MakeUpLessonsBean> info) {
        this.info = info;
    }
}
