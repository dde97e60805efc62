/*
 * Groups three lists into one serializable object: type holds WalkTypeBean entries while banner
 * and adv both hold WalkBannerBean entries, and each list is set and read as a whole through its
 * own getter and setter.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also writes every list element, so it fails with
 * NotSerializableException unless the element types are serializable too.
 */
public class WalkDataBean implements Serializable {

    private ArrayList<WalkTypeBean> type;
    private ArrayList<WalkBannerBean> banner;
    private ArrayList<WalkBannerBean> adv;

    public ArrayList<WalkTypeBean> getType() {
        return type;
    }

    public void setType(ArrayList<WalkTypeBean> type) {
        this.type = type;
    }

    public ArrayList<WalkBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<WalkBannerBean> banner) {
        this.banner = banner;
    }

    public ArrayList<WalkBannerBean> getAdv() {
        return adv;
    }

    public void setAdv(ArrayList<WalkBannerBean> adv) {
        this.adv = adv;
    }

    @Override
    public String toString() {
        return "WalkDataBean{" +
                "type=" + type +
                ", banner=" + banner +
                ", adv=" + adv +
                '}';
    }
}
