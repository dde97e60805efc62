/*
 * Represents one entry of a multi-type list, holding text content, media links, counts, author and
 * group data, and a nested DynamicBean.More with the viewer's statuses. It implements
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper library. getItemType returns source_type,
 * so the source type doubles as the entry's view type in a multi-type adapter. Instances live in
 * DynamicBean's info list, which gives one page of them.
 */
package com.lanvizo.artedu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class DynamicItemBean implements MultiItemEntity {
    /**
     source_type: 来源类型，同时作为列表的item类型 ,
     client_type: 客户端类型 ,
     praise: 点赞数 ,
     visit: 访问量 ,
     id: 唯一id ,
     content: ugc详情内容 ,
     distance_time: 距现在多长时间 ,
     more: 更多信息 ,
     gang_name: 专区名 ,
     content_url: 内容地址 ,
     duration: 时长
     */
    String gang_name;
    String distance_time;
    String cover_url;
    String thumbnail_url;
    /**
     * Praise, visit, id and user_id are ints defaulting to 0. An unset id therefore reads 0 rather
     * than null and cannot be told apart from a real id of 0.
     */
    int praise;
    int visit;
    int id;
    int user_id;
    int client_type;
    String content;
    String video_image_url;
    /**
     * This list of content links stays null until set. getContent_url returns this same ArrayList,
     * so callers iterating it need a null check, and edits through it change the bean.
     */
    ArrayList<String> content_url;
    /**
     * Also returned by getItemType, so this one value serves both as data and as the entry's view
     * type. Changing what a source_type value means also changes which item type the list sees.
     */
    int source_type;
    /**
     * Duration is an int whose unit is not fixed here, and 0 is also what an unset field reads.
     */
    int duration;
    /**
     * This per-entry comment count is independent of DynamicBean's page-level commentsCount.
     */
    int commentsCount;
    /**
     * The extras stay null until set. toString then prints more=null, and a chained call such as
     * getMore().getIs_author() throws NullPointerException.
     */
    DynamicBean.More more;
    String voice_title;

    /**
     * Prints the entry's fields and, through More.toString, the nested extras. voice_title is not
     * included in the output.
     */
    @Override
    public String toString() {
        return "DynamicItemBean{" +
                "gang_name='" + gang_name + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", praise=" + praise +
                ", visit=" + visit +
                ", id=" + id +
                ", user_id=" + user_id +
                ", client_type=" + client_type +
                ", content='" + content + '\'' +
                ", content_url=" + content_url +
                ", source_type=" + source_type +
                ", video_image_url='" + video_image_url + '\'' +
                ", duration=" + duration +
                ", more=" + more +
                ", commentsCount=" + commentsCount +
                ", distance_time='" + distance_time + '\'' +
                '}';
    }

    public String getVoice_title() {
        return voice_title;
    }

    public void setVoice_title(String voice_title) {
        this.voice_title = voice_title;
    }

    public String getDistance_time() {
        return distance_time;
    }

    public void setDistance_time(String distance_time) {
        this.distance_time = distance_time;
    }

    public String getGang_name() {
        return gang_name;
    }

    public void setGang_name(String gang_name) {
        this.gang_name = gang_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public int getPraise() {
        return praise;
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

    public ArrayList<String> getContent_url() {
        return content_url;
    }

    public void setContent_url(ArrayList<String> content_url) {
        this.content_url = content_url;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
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

    public DynamicBean.More getMore() {
        return more;
    }

    public void setMore(DynamicBean.More more) {
        this.more = more;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * Returns source_type unchanged. For example, an entry with source_type 3 reports item type 3,
     * so every entry sharing a source type shares one view type.
     */
    @Override
    public int getItemType() {
        return source_type;
    }
}
