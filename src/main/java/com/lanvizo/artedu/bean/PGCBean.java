/*
 * Holds one PGC item as a mutable bean: every field has a plain getter and setter, with no
 * validation or derived values. Nested data hangs off it: the author as a UserBean, the comments
 * as a DetailsDynamicBean.CommentAllBean, and related items as a list of RecommentList. Both
 * nested classes only extend existing beans, so they carry the same fields under names local to
 * this class.
 */
package com.lanvizo.artedu.bean;

import com.lanvizo.artedu.bean.consumer.UserHomePageBean;

import java.util.List;

/**
 * A PGC article or video (information_type 1 text, 2 video) with its author, comments and
 * related articles. commentsCount stays null when the server sends none.
 */
public class PGCBean {

    /**
     * Primitive ints such as id, user_id, client_type, praise and praise_status default to 0 when
     * never set, so a 0 cannot be told apart from a missing value.
     */
    private int id;
    private int user_id;
    private int client_type;
    /**
     * Kept as a String although the values are numbers, so compare it with "1" or "2" as text, not
     * with an int.
     */
    private String information_type;
    private String title;
    private String subtitle;
    private String content;
    private String image_url;
    private String video_url;
    private String video_cover_url;
    private String create_time;
    private String nick_name;
    private String pgc_share_url;
    /**
     * praise and praise_status are independent fields: setting one never updates the other, so a
     * caller changing a like must set both.
     */
    private int praise;
    private int praise_status;
    /**
     * Integer rather than int so absence survives: getCommentsCount may return null, and unboxing
     * that into an int throws NullPointerException.
     */
    private Integer commentsCount;
    /**
     * Follow state kept as a String, unlike praise_status, which is an int.
     */
    private String user_follow_status;
    /**
     * Resolves to the nested PGCBean.UserBean declared below, not to any other UserBean in the
     * package.
     */
    private UserBean user;
    /**
     * A comment bundle typed by a class nested in DetailsDynamicBean; null until set.
     */
    private DetailsDynamicBean.CommentAllBean comment;
    /**
     * Null, not empty, when never set; callers iterating it must check first.
     */
    private List<RecommentList> relevance_information_json;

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

    public String getInformation_type() {
        return information_type;
    }

    public void setInformation_type(String information_type) {
        this.information_type = information_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPgc_share_url() {
        return pgc_share_url;
    }

    public void setPgc_share_url(String pgc_share_url) {
        this.pgc_share_url = pgc_share_url;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(int praise_status) {
        this.praise_status = praise_status;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getUser_follow_status() {
        return user_follow_status;
    }

    public void setUser_follow_status(String user_follow_status) {
        this.user_follow_status = user_follow_status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public DetailsDynamicBean.CommentAllBean getComment() {
        return comment;
    }

    public void setComment(DetailsDynamicBean.CommentAllBean comment) {
        this.comment = comment;
    }

    public List<RecommentList> getRelevance_information_json() {
        return relevance_information_json;
    }

    public void setRelevance_information_json(List<RecommentList> relevance_information_json) {
        this.relevance_information_json = relevance_information_json;
    }

    /**
     * A related article: the same item the home page lists, so its bean serves.
     */
    public static class RecommentList extends UserHomePageBean.InfoBean.ListBean {
    }

    /**
     * The author as shown: the same user entry as a comment's.
     */
    public static class UserBean extends CommentMapBean.UserBean {
    }
}
