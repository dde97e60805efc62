/*
 * Plain holder for one user row: each field is read and written only through its getter and setter
 * pair, with no checks or defaults, so unset strings and the list stay null and checkSendUser
 * starts false.
 */
package com.lanvizo.artedu.bean;

import java.util.ArrayList;

/**
 * A user in the new-user and member lists. checkSendUser is the list's own check mark, not
 * sent by the server.
 */
public class NewUserBean {

    private String avatar;
    private String nickname;
    /**
     * Kept as the raw string given, not parsed into a date.
     */
    private String ctime;
    private String product_name;
    private String parent_release_time;
    /**
     * Members attached to this user, as BabyInfoBean entries; null when not set, so callers must
     * check before iterating.
     */
    private ArrayList<BabyInfoBean> common_member_list;
    /**
     * Defaults to false, so every user starts unchecked until a setter call marks it.
     */
    private boolean checkSendUser;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getParent_release_time() {
        return parent_release_time;
    }

    public void setParent_release_time(String parent_release_time) {
        this.parent_release_time = parent_release_time;
    }

    public ArrayList<BabyInfoBean> getCommon_member_list() {
        return common_member_list;
    }

    public void setCommon_member_list(ArrayList<BabyInfoBean> common_member_list) {
        this.common_member_list = common_member_list;
    }

    public boolean isCheckSendUser() {
        return checkSendUser;
    }

    public void setCheckSendUser(boolean checkSendUser) {
        this.checkSendUser = checkSendUser;
    }
}
