/*
 * Holds one highlight with plain getters and setters only; its type int decides how the rest is
 * shown, and nothing here checks that type is 4, 5 or 6.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

/**
 * A highlight of a goods page; type 4 text, 5 audio, 6 video. createTime is a time stamp.
 */
public class SpecialContentListBean {

    private String id;
    private int type;
    private String name;
    /**
     * Despite the name, a list of MusicUrlBean entries, which add nothing to ImageBean; null when
     * not set.
     */
    private List<MusicUrlBean> imgUrl;
    /**
     * Held as a long, unlike the counts below; defaults to 0 when never set.
     */
    private long createTime;
    /**
     * Counts are Strings, so arithmetic on them needs parsing and a null check.
     */
    private String realCount;
    private String commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MusicUrlBean> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<MusicUrlBean> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRealCount() {
        return realCount;
    }

    public void setRealCount(String realCount) {
        this.realCount = realCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
