/*
 * Holds the content of one share action: a link, an image URL or drawable resource id, a title, a
 * text, a type code and an optional bitmap. It only stores and returns these values, and toString
 * prints every field except the bitmap.
 */
package com.lanvizo.artedu.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {
    /**
     * String fields start as "" rather than null, so a fresh bean yields empty text from these
     * getters unless a setter passes null.
     */
    private String shareUrl = "";
    private String imageUrl = "";
    /**
     * An int resource id, where the default 0 means no image resource was chosen.
     */
    private int imageResource = 0;
    private String shareName = "";
    private String shareContent = "";
    private int shareType = 0;//0链接 1小程序 2图片
    private Bitmap shareBitmap;



    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    /**
     * The bitmap is left out, so logging an instance prints only the text and number fields.
     */
    @Override
    public String toString() {
        return "ShareInfoBean{" +
                "shareUrl='" + shareUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageResource=" + imageResource +
                ", shareName='" + shareName + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareType=" + shareType +
                '}';
    }

    /**
     * The default 0 selects the link type according to the field comment, so a bean whose type was
     * never set is handled as a link.
     */
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

}
