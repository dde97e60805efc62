package com.lanvizo.artedu.bean;

/**
 * A province; its sub holds the cities.
 */
public class CityProvince extends CityBean {
}
