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

        public static class ActivityMessageBean {

            private String title;
            private String sub_title;
            private String count;
            private String send_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }
        }

        public static class MyMessageBean {

            private String title;
            private String sub_title;
            private String count;
            private String send_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }
        }

        public static class SystemMessageBean {

            private String title;
            private String count;
            private String send_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }
        }
    }
}
