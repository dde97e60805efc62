/*
 * Models a paged list of items three levels deep: HomeUgcBean wraps InfoBeanX, which carries
 * totalCount, pageSize, totalPageCount and the item list, and each item InfoBean carries its own
 * details plus a MoreBean with author and status values. Both outer levels use the name info, so
 * the items are reached as bean.getInfo().getInfo(). InfoBean implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, and its getItemType returns source_type, which is how a
 * multi-item adapter picks a layout for each item. All other members are plain fields with getters
 * and setters.
 */
package com.lanvizo.artedu.bean.consumer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeUgcBean {

    /**
     * Null until setInfo is called, so code walking down to the item list must expect null at this
     * level.
     */
    private InfoBeanX info;

    public InfoBeanX getInfo() {
        return info;
    }

    public void setInfo(InfoBeanX info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without a HomeUgcBean instance; the same holds for
     * InfoBean and MoreBean.
     */
    public static class InfoBeanX {

        /**
         * The three counts are stored as given and nothing here keeps them consistent; a caller
         * that derives pages itself must round up, e.g. totalCount 45 with pageSize 20 gives (45 +
         * 20 - 1) / 20 = 3 pages.
         */
        private int totalCount;
        private int pageSize;
        private int totalPageCount;
        /**
         * The list is returned as the same object, not a copy, so appending a further page to it
         * changes this bean in place.
         */
        private List<InfoBean> info;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Each item carries both article_type and source_type, but only source_type feeds
         * getItemType.
         */
        public static class InfoBean implements MultiItemEntity{

            private int id;
            private int user_id;
            /**
             * client_type, article_type and source_type are plain ints that read 0 when never set;
             * for source_type that 0 also becomes the item type.
             */
            private int client_type;
            /**
             * This gang_name is separate from more.gang_name; nothing copies one into the other,
             * so the two can differ.
             */
            private String gang_name;
            private String content;
            private int article_type;
            private int source_type;
            private String cover_url;
            private String video_image_url;
            private int duration;
            private String voice_title;
            /**
             * create_time is an int and distance_time is a separate String; neither is derived
             * from the other here.
             */
            private int create_time;
            /**
             * more is null until set, so reading author or status values through getMore needs a
             * null check.
             */
            private MoreBean more;
            private String thumbnail_url;
            /**
             * content_url is a list of strings, null until set; thumbnail_url, cover_url and
             * video_image_url are single strings kept apart from it.
             */
            private List<String> content_url;

            /**
             * praise is not tied to more.praise_status; changing one through its setter leaves the
             * other as it was.
             */
            private int praise; //点赞数
            private int visit;  //浏览数

            private int commentsCount; //评论数
            private String distance_time; //时间
            public int getPraise() {
                return praise;
            }

            public String getGang_name() {
                return gang_name;
            }

            public void setGang_name(String gang_name) {
                this.gang_name = gang_name;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public int getVisit() {
                return visit;
            }

            public void setVisit(int visit) {
                this.visit = visit;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getClient_type() {
                return client_type;
            }

            public void setClient_type(int client_type) {
                this.client_type = client_type;
            }


            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getArticle_type() {
                return article_type;
            }

            public void setArticle_type(int article_type) {
                this.article_type = article_type;
            }

            public int getSource_type() {
                return source_type;
            }

            public void setSource_type(int source_type) {
                this.source_type = source_type;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public void setVideo_image_url(String video_image_url) {
                this.video_image_url = video_image_url;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getVoice_title() {
                return voice_title;
            }

            public void setVoice_title(String voice_title) {
                this.voice_title = voice_title;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public MoreBean getMore() {
                return more;
            }

            public void setMore(MoreBean more) {
                this.more = more;
            }

            public String getThumbnail_url() {
                return thumbnail_url;
            }

            public void setThumbnail_url(String thumbnail_url) {
                this.thumbnail_url = thumbnail_url;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public String getDistance_time() {
                return distance_time;
            }

            public void setDistance_time(String distance_time) {
                this.distance_time = distance_time;
            }

            public List<String> getContent_url() {
                return content_url;
            }

            public void setContent_url(List<String> content_url) {
                this.content_url = content_url;
            }

            /**
             * BaseRecyclerViewAdapterHelper's multi-item adapters call this to choose an item's
             * layout, so with a layout registered for type 2, an item whose source_type is 2 is
             * shown with that layout.
             */
            @Override
            public int getItemType() {
                return source_type;
            }

            /**
             * Holds the per-item author and status values; gang_id is a String while the ids in
             * InfoBean are ints, so comparing them needs a conversion.
             */
            public static class MoreBean {

                private String gang_id;
                private String gang_name;
                private String nick_name;
                private String avatar_url;
                /**
                 * The four status fields are ints that read 0 when never set, the same as an
                 * explicit 0.
                 */
                private int gang_follow_status;
                private int praise_status;
                private String ugc_share_url;
                private int collect_status;
                private int user_follow_status;

                public String getGang_name() {
                    return gang_name;
                }

                public void setGang_name(String gang_name) {
                    this.gang_name = gang_name;
                }

                public String getGang_id() {
                    return gang_id;
                }

                public void setGang_id(String gang_id) {
                    this.gang_id = gang_id;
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

                public int getGang_follow_status() {
                    return gang_follow_status;
                }

                public void setGang_follow_status(int gang_follow_status) {
                    this.gang_follow_status = gang_follow_status;
                }

                public int getPraise_status() {
                    return praise_status;
                }

                public void setPraise_status(int praise_status) {
                    this.praise_status = praise_status;
                }

                public String getUgc_share_url() {
                    return ugc_share_url;
                }

                public void setUgc_share_url(String ugc_share_url) {
                    this.ugc_share_url = ugc_share_url;
                }

                public int getCollect_status() {
                    return collect_status;
                }

                public void setCollect_status(int collect_status) {
                    this.collect_status = collect_status;
                }

                public int getUser_follow_status() {
                    return user_follow_status;
                }

                public void setUser_follow_status(int user_follow_status) {
                    this.user_follow_status = user_follow_status;
                }
            }
        }
    }
}
