/*
 * Carries one statistics row: a name, a picture address, a start time and two counters, each
 * stored and returned exactly as given.
 */
package com.lanvizo.artedu.bean;

public class DataStatisticsBean {
    private String name;
    private String pic;
    private String starttime;
    /**
     * The counts here are Strings, not numbers, so a caller that sums or compares share_count and
     * volume must parse them and handle null or non-numeric text.
     */
    private String share_count;
    private String volume;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
