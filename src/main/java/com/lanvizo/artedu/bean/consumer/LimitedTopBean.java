/*
 * Describes the sessions of a limited-time sale through the nested InfoBean. Its getItemType gives
 * status to the com.chad.library multi-item adapter, so each status picks its own row layout.
 */
package com.lanvizo.artedu.bean.consumer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Sessions of the limited-time sale.
 */
public class LimitedTopBean {

    /**
     * A limited-time sale session; status 1 preparing, 2 running, 3 ended is also its row type.
     * count_down is in seconds.
     */
    public static class InfoBean implements MultiItemEntity {

        private int id;
        private int status;
        private String start_date;
        private String copywrit;
        /**
         * count_down is a plain int of seconds, so 90 reads as one minute thirty, and the bean
         * never ticks it down itself.
         */
        private int count_down;
        /**
         * check is set only from outside and plays no part in getItemType, so toggling it never
         * changes the row's layout.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getCopywrit() {
            return copywrit;
        }

        public void setCopywrit(String copywrit) {
            this.copywrit = copywrit;
        }

        public int getCount_down() {
            return count_down;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int getItemType() {
            // Returning status ties layout to state, so moving a session from 1 to 2 also changes
            // the layout its row gets the next time it is bound.
            return status;
        }
    }
}
