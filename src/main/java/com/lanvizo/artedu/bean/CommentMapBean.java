/*
 * Holds a page of comments: totalCount as an int next to the info list. The column page counts
 * info.size() for its comment line, not totalCount, so a list of 10 shows "10条评论" whatever
 * totalCount says. Each Info carries its author as a UserBean and its pictures as IamegBean
 * entries.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class CommentMapBean {
    /**
     * Kept apart from the list's length; nothing here ties the two together.
     */
    private int totalCount;
    private List<Info> info;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public static class Info {
        private int user_id;
        private String client_type;
        /**
         * An int flag kept as delivered; this class gives no meaning to its values.
         */
        private int is_auther;
        private String content;
        /**
         * Unlike the long stamps of the activity beans this is a string, so it needs parsing
         * before any sorting by time.
         */
        private String create_time;
        private String resource_type;
        private List<IamegBean> thumb_img_url;
        private UserBean user;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getClient_type() {
            return client_type;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public int getIs_auther() {
            return is_auther;
        }

        public void setIs_auther(int is_auther) {
            this.is_auther = is_auther;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getResource_type() {
            return resource_type;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public List<IamegBean> getThumb_img_url() {
            return thumb_img_url;
        }

        public void setThumb_img_url(List<IamegBean> thumb_img_url) {
            this.thumb_img_url = thumb_img_url;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * Adds nothing to ImageBean; it gives the thumbnail list's entries a name of their own.
     */
    public static class IamegBean extends ImageBean {
    }

    /**
     * Holds only nick_name and avatar_url; the user's id stays on Info as user_id.
     */
    public static class UserBean {
        private String nick_name;
        private String avatar_url;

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
    }
}
