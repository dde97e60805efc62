/*
 * Carries one income summary (a date, a total thaw amount, first- and second-level income and the
 * current month) plus a list of detail entries whose type T the caller chooses. All amounts are
 * Strings, so they are shown as received and must be parsed before they are summed.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class GrowIncomeBean<T> {
   String date;//时间
   String allthaw;//总解冻
   String oneLevelIncome;//一级收益
   String twoLevelIncome;//二级收益
   /**
    * T is erased at run time, so code that builds this bean from data must supply the element type
    * itself.
    */
   List<T> info;
   String nowdate;//当前月份 例如 2019-02

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAllthaw() {
        return allthaw;
    }

    public void setAllthaw(String allthaw) {
        this.allthaw = allthaw;
    }

    public String getOneLevelIncome() {
        return oneLevelIncome;
    }

    public void setOneLevelIncome(String oneLevelIncome) {
        this.oneLevelIncome = oneLevelIncome;
    }

    public String getTwoLevelIncome() {
        return twoLevelIncome;
    }

    public void setTwoLevelIncome(String twoLevelIncome) {
        this.twoLevelIncome = twoLevelIncome;
    }

    public List<T> getInfo() {
        return info;
    }

    public void setInfo(List<T> info) {
        this.info = info;
    }

    public String getNowdate() {
        return nowdate;
    }

    public void setNowdate(String nowdate) {
        this.nowdate = nowdate;
    }
}
