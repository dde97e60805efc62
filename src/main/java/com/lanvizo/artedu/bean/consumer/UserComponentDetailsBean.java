package com.lanvizo.artedu.bean.consumer;

/**
 * All entries of a home page component.
 */
public class UserComponentDetailsBean {

    /**
     * One entry of a component: the same entry the home page shows, so its bean serves.
     */
    public static class InfoBean extends UserHomePageBean.InfoBean.ListBean {
    }
}
