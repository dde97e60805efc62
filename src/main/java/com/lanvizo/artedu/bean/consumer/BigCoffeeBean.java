/*
 * Holds a list of InfoBean records under a single info field; each record is a flat set of
 * numbers, strings and one string list, with a getter and setter per field and a toString for
 * logging. No method computes or checks anything, so every value is exactly what was last set. The
 * getters keep the snake_case spelling of the fields, as in getNick_name for nick_name.
 */
package com.lanvizo.artedu.bean.consumer;

import java.util.List;

public class BigCoffeeBean {
    /**
     * Null until setInfo is called; getInfo hands back the same list object, so adding to or
     * removing from it changes this bean.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static, so records can be created on their own without an enclosing BigCoffeeBean.
     */
    public static class InfoBean {
        /**
         * Int fields read 0 when never set, which makes an unset value look the same as a real 0;
         * the String and list fields read null instead.
         */
        private int id;
        private int market_hot_id;
        private int item_id;
        private String nick_name;
        private String college;
        private String avatar_url;
        private String speciality;
        private String professions;
        private int student_num;
        /**
         * seniority is kept as text, unlike the numeric student_num and evaluate_score, so a
         * caller that needs it as a number must parse it first.
         */
        private String seniority;
        private int evaluate_score;
        private List<String> item_sign;
        /**
         * user_id has accessors but is left out of toString, so logged output never shows it.
         */
        private int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMarket_hot_id() {
            return market_hot_id;
        }

        public void setMarket_hot_id(int market_hot_id) {
            this.market_hot_id = market_hot_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getCollege() {
            return college;
        }

        public void setCollege(String college) {
            this.college = college;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getProfessions() {
            return professions;
        }

        public void setProfessions(String professions) {
            this.professions = professions;
        }

        public int getStudent_num() {
            return student_num;
        }

        public void setStudent_num(int student_num) {
            this.student_num = student_num;
        }

        public String getSeniority() {
            return seniority;
        }

        public void setSeniority(String seniority) {
            this.seniority = seniority;
        }

        public int getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(int evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public List<String> getItem_sign() {
            return item_sign;
        }

        public void setItem_sign(List<String> item_sign) {
            this.item_sign = item_sign;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, so an unset nick_name prints as
            // nick_name='null' instead of failing; item_sign prints through the list's own
            // toString.
            return "InfoBean{" +
                    "id=" + id +
                    ", market_hot_id=" + market_hot_id +
                    ", item_id=" + item_id +
                    ", nick_name='" + nick_name + '\'' +
                    ", college='" + college + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", speciality='" + speciality + '\'' +
                    ", professions='" + professions + '\'' +
                    ", student_num=" + student_num +
                    ", seniority='" + seniority + '\'' +
                    ", evaluate_score=" + evaluate_score +
                    ", item_sign=" + item_sign +
                    '}';
        }
    }
}
