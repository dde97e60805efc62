package com.lanvizo.artedu.bean;

/**
 * A column listed on a goods page. A column is itself a goods (id, name, slogan, imgUrl), so
 * GoodsDetailsBean serves it.
 */
public class SpecialColumnListBean extends GoodsDetailsBean {
}
