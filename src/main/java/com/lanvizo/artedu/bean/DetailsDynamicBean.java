/*
 * Models one post's detail view. It holds the post's own fields, an embedded DynamicBean.More
 * block, and a CommentAllBean whose info list holds the comments. Each comment is a CommetsBean
 * with its own counters, flags and a CommentMapBean.UserBean author. Accessors only store and
 * return fields, and the counts are not kept in step, so commentsCount and the size of
 * comment.info may differ.
 */
package com.lanvizo.artedu.bean;

import java.util.ArrayList;
import java.util.List;

public class DetailsDynamicBean {
    private int id;
    /**
     * Fields use snake_case, and the accessors built from them keep it, as in getUser_id.
     */
    private int user_id;
    private int client_type;
    private String source_type;
    private String content;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and callers
     * get that concrete type back.
     */
    private ArrayList<String> content_url;
    private String video_image_url;
    private String voice_title;
    /**
     * An int here, unlike the String duration in CourselistBean, and 0 when unset.
     */
    private int duration;
    /**
     * The creation time is opaque text that nothing in this class parses or orders.
     */
    private String create_time;
    /**
     * visit, praise and commentsCount are ints that default to 0, and this class never increments
     * them.
     */
    private int visit;
    private int praise;
    private int commentsCount;
    /**
     * Reuses DynamicBean's nested More type rather than defining its own.
     */
    private DynamicBean.More more;
    /**
     * Null until set. Callers reach the comments through comment.getInfo(), which can itself
     * return null.
     */
    private CommentAllBean comment;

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

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getContent_url() {
        return content_url;
    }

    public void setContent_url(ArrayList<String> content_url) {
        this.content_url = content_url;
    }

    public String getVideo_image_url() {
        return video_image_url;
    }

    public void setVideo_image_url(String video_image_url) {
        this.video_image_url = video_image_url;
    }

    public String getVoice_title() {
        return voice_title;
    }

    public void setVoice_title(String voice_title) {
        this.voice_title = voice_title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public DynamicBean.More getMore() {
        return more;
    }

    public void setMore(DynamicBean.More more) {
        this.more = more;
    }

    public CommentAllBean getComment() {
        return comment;
    }

    public void setComment(CommentAllBean comment) {
        this.comment = comment;
    }

    /**
     * Wraps the comment list in its single info field. An empty thread (an empty list) and an
     * unset one (null) are therefore distinct states.
     */
    public static class CommentAllBean {
        private List<CommetsBean> info;

        public List<CommetsBean> getInfo() {
            return info;
        }

        public void setInfo(List<CommetsBean> info) {
            this.info = info;
        }
    }

    /**
     * One comment. Unlike the outer class, its identifiers and counts are Strings while its status
     * flags are ints.
     */
    public static class CommetsBean {
        private String id;
        private String user_id;
        private String client_type;
        private String content;
        private String create_time;
        /**
         * praise_count and reply_comment_count are text. Showing one more like means parsing "4"
         * to 4, adding one, and storing "5".
         */
        private String praise_count;
        /**
         * praise_status, is_author and user_follow_status are ints that read as 0 when unset.
         */
        private int praise_status;
        private String reply_comment_count;
        private int is_author;
        private int user_follow_status;
        /**
         * The author data reuses CommentMapBean's nested UserBean type.
         */
        private CommentMapBean.UserBean user;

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

        public String getClient_type() {
            return client_type;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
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

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public int getPraise_status() {
            return praise_status;
        }

        public void setPraise_status(int praise_status) {
            this.praise_status = praise_status;
        }

        public String getReply_comment_count() {
            return reply_comment_count;
        }

        public void setReply_comment_count(String reply_comment_count) {
            this.reply_comment_count = reply_comment_count;
        }

        public int getIs_author() {
            return is_author;
        }

        public void setIs_author(int is_author) {
            this.is_author = is_author;
        }

        public int getUser_follow_status() {
            return user_follow_status;
        }

        public void setUser_follow_status(int user_follow_status) {
            this.user_follow_status = user_follow_status;
        }

        public CommentMapBean.UserBean getUser() {
            return user;
        }

        public void setUser(CommentMapBean.UserBean user) {
            this.user = user;
        }
    }
}
