/*
 * Holds one teacher's name, sex, mobile number and avatar address as Strings, plus two int
 * counters named live and dead.
 */
package com.lanvizo.artedu.bean;

public class IntheTeacherBean {
    private String name;
    private String sex;
    private String mobile;
    private String avatarUrl;
    /**
     * Both counters default to 0, and nothing here bounds them or ties them to each other.
     */
    private int live;
    private int dead;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getDead() {
        return dead;
    }

    public void setDead(int dead) {
        this.dead = dead;
    }
}
