/*
 * Plain holder for one message with getters and setters only; every field, counts and ids
 * included, is a String, so callers parse numbers and route by comparing text.
 */
package com.lanvizo.artedu.bean;

/**
 * A message to the user. status "0" is unread; message_type 1 to 4 are likes and replies on a
 * dynamic, others jump by jump_type to skip_id / skip_son_id.
 */
public class UserMessageBean {

    private String id;
    /**
     * A String, so "1" to "4" must be matched as text; a value such as "01" would not match and
     * would fall to jump_type.
     */
    private String message_type;
    private String jump_type;
    /**
     * skip_id and skip_son_id are the ids the jump uses; either may be null, so check before
     * building the target.
     */
    private String skip_id;
    private String skip_son_id;
    /**
     * Kept separate from content; null when not set.
     */
    private String skip_son_comment;
    private String content;
    private String utime;
    /**
     * Compare with "0" as text to find unread; nothing here changes it when the message is opened,
     * so a caller must set it.
     */
    private String status;
    /**
     * Counts as Strings; parse before adding, for example after a like.
     */
    private String like_count;
    private String comment_count;
    /**
     * Name of the commenting user; null when not set.
     */
    private String comment_user_nick_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getSkip_id() {
        return skip_id;
    }

    public void setSkip_id(String skip_id) {
        this.skip_id = skip_id;
    }

    public String getSkip_son_id() {
        return skip_son_id;
    }

    public void setSkip_son_id(String skip_son_id) {
        this.skip_son_id = skip_son_id;
    }

    public String getSkip_son_comment() {
        return skip_son_comment;
    }

    public void setSkip_son_comment(String skip_son_comment) {
        this.skip_son_comment = skip_son_comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getComment_user_nick_name() {
        return comment_user_nick_name;
    }

    public void setComment_user_nick_name(String comment_user_nick_name) {
        this.comment_user_nick_name = comment_user_nick_name;
    }
}
