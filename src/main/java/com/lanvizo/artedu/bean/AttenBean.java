/*
 * Carries one attention record between a user and a followed user, with every value held as a
 * String and none checked or converted. It implements Serializable, so whole instances can travel
 * through Java serialization. Its toString prints all eight fields for logging.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class AttenBean implements Serializable {
    /**
     id: 记录ID ,
     user_id: 用户ID ,
     avatar_url: 头像路径 ,
     user_type: 用户身份 ,
     is_like: 是否喜欢此明星 ,
     source_id: 来源id ,
     nick_name: 用户昵称 ,
     source_user_type: 明星用户身份
     */
    private String id;
    private String user_id;
    private String avatar_url;
    private String user_type;
    /**
     * Starts as "1", so a newly built bean reports that like value until setIs_like replaces it.
     * Setting null stores null and does not restore "1".
     */
    private String is_like="1";
    private String source_id;
    private String nick_name;
    private String source_user_type;

    /**
     * Each value is wrapped in single quotes, so a null field shows as 'null' and an empty one as
     * '', which keeps the two cases apart in logs.
     */
    @Override
    public String toString() {
        return "AttenBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", user_type='" + user_type + '\'' +
                ", is_like='" + is_like + '\'' +
                ", source_id='" + source_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", source_user_type='" + source_user_type + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIs_like() {
        return is_like;
    }

    /**
     * Stores whatever string is given, including null or any value other than "1", with no check.
     */
    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSource_user_type() {
        return source_user_type;
    }

    public void setSource_user_type(String source_user_type) {
        this.source_user_type = source_user_type;
    }
}
