package com.lanvizo.artedu.bean.consumer;

/**
 * One row of the message centre: bigTitle names the kind, name is its key ("xitong", "mymsg",
 * "huodong"), image its icon resource; title, sub_title, count and send_time describe the latest
 * message.
 */
public class MsgAddBean {

    private String bigTitle;
    private String title;
    private String sub_title;
    private String count;
    private String send_time;
    private String name;
    private int image;

    public MsgAddBean(String bigTitle, String title, String sub_title, String count, String send_time, String name, int image) {
        this.bigTitle = bigTitle;
        this.title = title;
        this.sub_title = sub_title;
        this.count = count;
        this.send_time = send_time;
        this.name = name;
        this.image = image;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getCount() {
        return count;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
