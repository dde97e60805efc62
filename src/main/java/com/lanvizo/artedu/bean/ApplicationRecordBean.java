package com.lanvizo.artedu.bean;

import com.lanvizo.artedu.bean.consumer.UserHomePageBean;

/**
 * An application to join a demand; it carries the same fields as a demand entry of the home page,
 * CityCodeBean included.
 */
public class ApplicationRecordBean extends UserHomePageBean.InfoBean.ListBean {
}
