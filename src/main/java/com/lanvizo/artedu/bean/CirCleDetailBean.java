/*
 * Describes the detail of one group: its text, cover, creation time, owner, article and follow
 * counts, recent updates, and the current user's join time and roles. Counts and statuses are
 * ints, so an unset value reads 0 rather than null. Times and text stay as Strings with no
 * parsing.
 */
package com.lanvizo.artedu.bean;

public class CirCleDetailBean {
    /**
     follow_status: 关注状态 ,
     name: 标题 ,
     description: 描述 ,
     cover_url: 封面图片路径 ,
     create_time: 创建时间 ,
     master_user_name: 所属人名 ,
     master_user_avatar_url: 所属人头像 ,
     article_count: 文章数量 ,
     follow_count: 关注数量 ,
     recent_updates: 最近更新 ,
     gang_status: 专区状态 ,
     gang_author_status: 是否是圈主 ,
     user_join_time: 用户加入时间
     */
    String name;
    String description;
    String cover_url;
    /**
     * Creation time is kept as text with no format fixed here. Sort or compare times only after
     * parsing them.
     */
    String create_time;
    String master_user_name;
    /**
     * Primitive ints default to 0. A bean whose counts were never set therefore cannot be told
     * apart from a group that truly has zero followers or articles.
     */
    int follow_count;
    int article_count;
    /**
     * This is an int code, so it compares as a number. ChildBean's follow_status is text and needs
     * converting before it can be matched against this one.
     */
    int follow_status;
    String recent_updates;
    String user_join_time;
    /**
     * This is an int flag. Like gang_status and follow_status, it reads 0 on a freshly created
     * bean until a setter assigns it.
     */
    int gang_author_status;
    String master_user_avatar_url;
    int  gang_status;

    /**
     * The output covers the ten fields from name to user_join_time in declaration order. The owner
     * avatar, the author flag and gang_status do not appear in it.
     */
    @Override
    public String toString() {
        return "CirCleDetailBean{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", create_time='" + create_time + '\'' +
                ", master_user_name='" + master_user_name + '\'' +
                ", follow_count=" + follow_count +
                ", article_count=" + article_count +
                ", follow_status=" + follow_status +
                ", recent_updates='" + recent_updates + '\'' +
                ", user_join_time='" + user_join_time + '\'' +
                '}';
    }

    public int getGang_author_status() {
        return gang_author_status;
    }

    public void setGang_author_status(int gang_author_status) {
        this.gang_author_status = gang_author_status;
    }

    public int getGang_status() {
        return gang_status;
    }

    public void setGang_status(int gang_status) {
        this.gang_status = gang_status;
    }

    public String getMaster_user_avatar_url() {
        return master_user_avatar_url;
    }

    public void setMaster_user_avatar_url(String master_user_avatar_url) {
        this.master_user_avatar_url = master_user_avatar_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMaster_user_name() {
        return master_user_name;
    }

    public void setMaster_user_name(String master_user_name) {
        this.master_user_name = master_user_name;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getRecent_updates() {
        return recent_updates;
    }

    public void setRecent_updates(String recent_updates) {
        this.recent_updates = recent_updates;
    }

    public String getUser_join_time() {
        return user_join_time;
    }

    public void setUser_join_time(String user_join_time) {
        this.user_join_time = user_join_time;
    }
}
