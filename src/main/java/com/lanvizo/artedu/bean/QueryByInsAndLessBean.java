package com.lanvizo.artedu.bean;

/**
 * A class found by institution and lesson period; no field of it is read.
 */
public class QueryByInsAndLessBean {
}
