package com.lanvizo.artedu.bean;

/**
 * A row of the order list. The list sends the same order fields as the order details, so
 * OrderDetilsBean serves it.
 */
public class OrderListParentBean extends OrderDetilsBean {
}
