/*
 * Holds three lists side by side: date strings, new-user counts and intention-user counts.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class BrokenLineDataBean {
    List<String> date;
    /**
     * Nothing here checks that the three lists have equal length or that index i refers to the
     * same date in each.
     */
    List<Integer> newUser;
    List<Integer> intentionUser;

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<Integer> getNewUser() {
        return newUser;
    }

    public void setNewUser(List<Integer> newUser) {
        this.newUser = newUser;
    }

    public List<Integer> getIntentionUser() {
        return intentionUser;
    }

    public void setIntentionUser(List<Integer> intentionUser) {
        this.intentionUser = intentionUser;
    }
}
