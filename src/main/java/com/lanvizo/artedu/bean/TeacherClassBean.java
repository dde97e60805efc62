package com.lanvizo.artedu.bean;

/**
 * An item (course or activity) a teacher or institution offers. It is the same item-center
 * item as a provider's own products, so MyProductBean serves it.
 */
public class TeacherClassBean extends MyProductBean {
}
