package com.lanvizo.artedu.bean.consumer;

import java.util.List;

/**
 * The user's own messages.
 */
public class MyMsgBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * A system notice that opens a page: jump_type names it.
     */
    public static class InfoBean extends MsgSystemNotificationBean.InfoBean {

        private String jump_type;

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }
    }
}
