/*
 * Holds one child's details as string fields plus a hobby list. It is Serializable, and so are its
 * BabyLikeBean entries, so the whole object can be passed in an Intent extra or a Bundle. age and
 * status are strings, so numeric use needs parsing. getHobby returns the stored list itself, and
 * every field is null until set.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;
import java.util.List;

public class BabyInfoBean implements Serializable {
    private String id;
    private String name;
    private String sex;
    private String age;
    private String status;
    private String acquiescence;
    private List<BabyLikeBean> hobby;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAcquiescence() {
        return acquiescence;
    }

    public void setAcquiescence(String acquiescence) {
        this.acquiescence = acquiescence;
    }

    public List<BabyLikeBean> getHobby() {
        return hobby;
    }

    public void setHobby(List<BabyLikeBean> hobby) {
        this.hobby = hobby;
    }
}
