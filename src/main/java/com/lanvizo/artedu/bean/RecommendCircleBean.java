/*
 * Both lists share the entry type HotCircleMainBean, which holds a description plus an optional
 * GangBean and UserBean; which of the two is filled depends on the list, so readers must
 * null-check the other. Every member is a plain getter or setter.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

/**
 * Recommended circles: hot circles and hot circle masters.
 */
public class RecommendCircleBean {

    /**
     * Hot circles; each entry's gang part names the circle. Null until set.
     */
    private List<HotCircleMainBean> hot_gang;
    /**
     * Hot circle masters; read each entry's user part for the avatar and name.
     */
    private List<HotCircleMainBean> hot_gang_user;

    public List<HotCircleMainBean> getHot_gang() {
        return hot_gang;
    }

    public void setHot_gang(List<HotCircleMainBean> hot_gang) {
        this.hot_gang = hot_gang;
    }

    public List<HotCircleMainBean> getHot_gang_user() {
        return hot_gang_user;
    }

    public void setHot_gang_user(List<HotCircleMainBean> hot_gang_user) {
        this.hot_gang_user = hot_gang_user;
    }

    /**
     * A hot circle (gang) or a hot circle master (user).
     */
    public static class HotCircleMainBean {

        private String description;
        private GangBean gang;
        private UserBean user;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public GangBean getGang() {
            return gang;
        }

        public void setGang(GangBean gang) {
            this.gang = gang;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Circle identity: id is an int defaulting to 0, and name may be null.
         */
        public static class GangBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Nested user with only an avatar and a name; it is separate from the UserBean types of
         * other beans despite the shared simple name, so imports must pick the right one.
         */
        public static class UserBean {

            private String avatar_url;
            private String user_name;

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
