/*
 * Holds the cities and bookable sessions of one activity as plain lists. Both lists stay null
 * until set, and the getters hand back the stored lists themselves, so changes to them change this
 * bean. Each nested type adds a boolean choice mark that starts false.
 */
package com.lanvizo.artedu.bean;

import com.lanvizo.artedu.bean.consumer.UserHomePageBean;

import java.util.List;

/**
 * Cities and session times an activity can be booked in.
 */
public class ActiveApplayBean {
    /**
     * Each city reuses the home page's city entry type and adds a seleced mark.
     */
    private List<CityCode> cityCode;
    private List<ItemLessonArranges> itemLessonArranges;

    public List<CityCode> getCityCode() {
        return cityCode;
    }

    public void setCityCode(List<CityCode> cityCode) {
        this.cityCode = cityCode;
    }

    public List<ItemLessonArranges> getItemLessonArranges() {
        return itemLessonArranges;
    }

    public void setItemLessonArranges(List<ItemLessonArranges> itemLessonArranges) {
        this.itemLessonArranges = itemLessonArranges;
    }

    /**
     * A city the activity is held in (the list item's city entry), with the dialog's own choice mark.
     */
    public static class CityCode extends UserHomePageBean.InfoBean.ListBean.CityCodeBean {
        /**
         * Stays false until setSeleced is called; nothing here clears the marks of the other
         * cities when one is set.
         */
        private boolean seleced;

        public boolean isSeleced() {
            return seleced;
        }

        public void setSeleced(boolean seleced) {
            this.seleced = seleced;
        }
    }

    /**
     * One bookable session; the two times are millisecond stamps.
     */
    public static class ItemLessonArranges {
        private String id;
        private String code;
        /**
         * Both times are in milliseconds, so a session running from 36000000 to 39600000 lasts
         * 3600000 ms, one hour.
         */
        private long sessionStartTime;
        private long sessionEndTime;
        private String sessionPernu;
        /**
         * An int sign kept as delivered; this class gives no meaning to its values.
         */
        private int canBuySign;
        /**
         * Independent of canBuySign: setSelected marks a session without looking at that sign.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getSessionStartTime() {
            return sessionStartTime;
        }

        public void setSessionStartTime(long sessionStartTime) {
            this.sessionStartTime = sessionStartTime;
        }

        public long getSessionEndTime() {
            return sessionEndTime;
        }

        public void setSessionEndTime(long sessionEndTime) {
            this.sessionEndTime = sessionEndTime;
        }

        public String getSessionPernu() {
            return sessionPernu;
        }

        public void setSessionPernu(String sessionPernu) {
            this.sessionPernu = sessionPernu;
        }

        public int getCanBuySign() {
            return canBuySign;
        }

        public void setCanBuySign(int canBuySign) {
            this.canBuySign = canBuySign;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
