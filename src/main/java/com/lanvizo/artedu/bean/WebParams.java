package com.lanvizo.artedu.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * What WebViewActivity opens: the page url, its title, whether the title bar shows, and webJson,
 * handed to the page's getFrom() when it has loaded.
 */
public class WebParams implements Serializable {

    private String title;
    private String url;
    private boolean showTitle = true;
    private JSONObject webJson = new JSONObject();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public JSONObject getWebJson() {
        return webJson;
    }
}
