/*
 * Carries a list of activity notices. Each notice adds an image and a jump address to the title,
 * sub-title, send time and jump_type it inherits.
 */
package com.lanvizo.artedu.bean.consumer;

import java.util.List;

/**
 * Activity notifications.
 */
public class MsgActivityNotificationBean {

    /**
     * info stays null until it is set, which is not the same as an empty list, so readers check
     * for null before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * A message of one's own with an image and the address it opens.
     */
    public static class InfoBean extends MyMsgBean.InfoBean {

        private String image_url;
        private String jump_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
