/*
 * Groups the latest message of each of three kinds under info. ActivityMessageBean adds an unread
 * count to the system-notice row, and MyMessageBean and SystemMessageBean extend it without adding
 * anything. All three therefore share the same fields, and any field added to ActivityMessageBean
 * reaches the other two as well.
 */
package com.lanvizo.artedu.bean.consumer;

/**
 * The message centre: for each kind of message the latest one and the unread count.
 */
public class MsgCenterBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Each of the three fields stays null until it is set, independently of the other two, so each
     * one is checked on its own.
     */
    public static class InfoBean {

        private ActivityMessageBean activity_message;
        private MyMessageBean my_message;
        private SystemMessageBean system_message;

        public ActivityMessageBean getActivity_message() {
            return activity_message;
        }

        public void setActivity_message(ActivityMessageBean activity_message) {
            this.activity_message = activity_message;
        }

        public MyMessageBean getMy_message() {
            return my_message;
        }

        public void setMy_message(MyMessageBean my_message) {
            this.my_message = my_message;
        }

        public SystemMessageBean getSystem_message() {
            return system_message;
        }

        public void setSystem_message(SystemMessageBean system_message) {
            this.system_message = system_message;
        }

        /**
         * The latest message of a kind and count, how many are unread.
         */
        public static class ActivityMessageBean extends MsgSystemNotificationBean.InfoBean {

            /**
             * count is text, so a badge can show a value such as "3" as it is, but comparing it
             * with zero needs parsing.
             */
            private String count;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        public static class MyMessageBean extends ActivityMessageBean {
        }

        public static class SystemMessageBean extends ActivityMessageBean {
        }
    }
}
