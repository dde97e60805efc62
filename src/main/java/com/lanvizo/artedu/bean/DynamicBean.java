/*
 * Wraps one page of entries: total item and page counts, a comment count and the list of
 * DynamicItemBean entries. The nested static More class carries per-entry extras: group, author
 * name and avatar, the viewer's praise, follow and collect statuses, a share link and an author
 * flag. Each DynamicItemBean points to one More through its more field, so a page is a list of
 * entries that each carry their own extras.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class DynamicBean {
    int totalCount;
    int totalPageCount;
    /**
     * The list is null until set. getInfo hands back this same list, so any edit through the
     * returned reference changes the bean.
     */
    List<DynamicItemBean> info;
    /**
     * This is a page-level comment count, separate from the commentsCount each DynamicItemBean
     * keeps. Nothing here keeps the two in step.
     */
    int commentsCount;

    public List<DynamicItemBean> getInfo() {
        return info;
    }

    public void setInfo(List<DynamicItemBean> info) {
        this.info = info;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }


    /**
     * Declared static so DynamicItemBean can hold and create instances without any DynamicBean
     * existing around them.
     */
    public static class More {
        /**
         gang_name: 专区名 ,
         gang_id: 专区Id ,
         nick_name: 昵称 ,
         avatar_url: 头像 ,
         gang_follow_status: 关注状态 ,
         praise_status: 点赞状态 ,
         user_follow_status: 用户关注状态 ,
         collect_status: 收藏状态 ,
         ugc_share_url: 文章url ,
         is_author: 是否是作者
         */
        String gang_name;
        String gang_id;
        String nick_name;
        String avatar_url;
        /**
         * Group follow status is a String, while the three statuses below are ints. Each kind
         * needs its own form of comparison: text equality for this one, numeric equality for the
         * others.
         */
        String gang_follow_status;
        /**
         * The int statuses and is_author default to 0 on a new instance. An unset More therefore
         * reads the same as one whose statuses are all 0.
         */
        int praise_status;
        int user_follow_status;
        int collect_status;
        String ugc_share_url;
        int is_author;

        /**
         * Prints every field except is_author, so the author flag is absent whenever a
         * DynamicItemBean is logged together with its more value.
         */
        @Override
        public String toString() {
            return "More{" +
                    "gang_name='" + gang_name + '\'' +
                    ", gang_id='" + gang_id + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", gang_follow_status='" + gang_follow_status + '\'' +
                    ", praise_status=" + praise_status +
                    ", user_follow_status=" + user_follow_status +
                    ", collect_status=" + collect_status +
                    ", ugc_share_url='" + ugc_share_url + '\'' +
                    '}';
        }

        public int getIs_author() {
            return is_author;
        }

        public void setIs_author(int is_author) {
            this.is_author = is_author;
        }

        public String getUgc_share_url() {
            return ugc_share_url;
        }

        public void setUgc_share_url(String ugc_share_url) {
            this.ugc_share_url = ugc_share_url;
        }

        public String getGang_id() {
            return gang_id;
        }

        public void setGang_id(String gang_id) {
            this.gang_id = gang_id;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        public String getGang_name() {
            return gang_name;
        }

        public void setGang_name(String gang_name) {
            this.gang_name = gang_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getGang_follow_status() {
            return gang_follow_status;
        }

        public void setGang_follow_status(String gang_follow_status) {
            this.gang_follow_status = gang_follow_status;
        }

        public int getPraise_status() {
            return praise_status;
        }

        public void setPraise_status(int praise_status) {
            this.praise_status = praise_status;
        }

        public int getUser_follow_status() {
            return user_follow_status;
        }

        public void setUser_follow_status(int user_follow_status) {
            this.user_follow_status = user_follow_status;
        }
    }
}
