/*
 * Carries the goods of a limited-time sale session through the nested InfoBean, since the outer
 * class declares no fields of its own. Each row keeps its prices as strings and its counts as
 * ints, all set one by one through setters.
 */
package com.lanvizo.artedu.bean.consumer;

/**
 * Goods of a limited-time sale session.
 */
public class LimitedTimeGouBean {

    /**
     * A goods of a limited-time sale; status 1 not started, 2 running.
     */
    public static class InfoBean {

        /**
         * An unset int reads 0, so an id of 0 looks the same as an id that was never set.
         */
        private int id;
        private int type;
        /**
         * Only 1 and 2 are given a meaning above, and the bean accepts any int without checking
         * it.
         */
        private int status;
        private String name;
        private String img_url;
        /**
         * Both prices stay the text they were set to, so comparing them or working out a saving
         * means parsing both first, and either may be null.
         */
        private String price;
        private String discount_price;
        /**
         * The bean does not relate buy_count to limited_num, so any cap on purchases is applied by
         * whoever reads the two values.
         */
        private int buy_count;
        private int limited_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public int getLimited_num() {
            return limited_num;
        }

        public void setLimited_num(int limited_num) {
            this.limited_num = limited_num;
        }
    }
}
