/*
 * Plain holder for the login result with getters and setters only; nothing here stores or
 * refreshes the token.
 */
package com.lanvizo.artedu.bean;

/**
 * The account returned by a login. lastLoginSign is the identity used last ("1" to "3").
 */
public class UserInfoBean {

    /**
     * Token as returned; null until a setter fills it.
     */
    private String artUserToken;
    private String mobile;
    private String createTime;
    /**
     * A String, so compare with "1", "2" or "3" as text; nothing here checks the range.
     */
    private String lastLoginSign;

    public String getArtUserToken() {
        return artUserToken;
    }

    public void setArtUserToken(String artUserToken) {
        this.artUserToken = artUserToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastLoginSign() {
        return lastLoginSign;
    }

    public void setLastLoginSign(String lastLoginSign) {
        this.lastLoginSign = lastLoginSign;
    }
}
