/*
 * Plain holder for one banner with getters and setters only; it is Serializable, so it can be put
 * in an Intent or Bundle as is.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

/**
 * A banner or advert of the walk page; a tap jumps by jump_type to jump_url.
 */
public class WalkBannerBean implements Serializable {

    private String name;
    private String image_url;
    /**
     * jump_type is a String matched as text; jump_url may be null when nothing is set.
     */
    private String jump_type;
    private String jump_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
