package com.lanvizo.artedu.bean;

import java.io.Serializable;

/**
 * One uploaded file, of which only the address is read.
 */
public class ImageBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
