/*
 * Groups a list of OfficeTimeDataList entries with a list of lessonPeriod strings and a canQuit
 * value kept as text.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficeTimeTime implements Serializable {

    private String canQuit;
    /**
     * Both lists start out empty rather than null, so the getters return a usable list until a
     * setter replaces it, and setting null puts null back.
     */
    ArrayList<OfficeTimeDataList> dataList=new ArrayList<>();
    ArrayList<String> lessonPeriod=new ArrayList<>();

    @Override
    public String toString() {
        return "OfficeTimeTime{" +
                "dataList=" + dataList +
                ", lessonPeriod=" + lessonPeriod +
                ", canQuit='" + canQuit + '\'' +
                '}';
    }

    public String getCanQuit() {
        return canQuit;
    }

    public void setCanQuit(String canQuit) {
        this.canQuit = canQuit;
    }

    public ArrayList<OfficeTimeDataList> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OfficeTimeDataList> dataList) {
        this.dataList = dataList;
    }

    public ArrayList<String> getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(ArrayList<String> lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

}
