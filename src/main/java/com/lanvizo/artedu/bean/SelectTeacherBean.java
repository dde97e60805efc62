package com.lanvizo.artedu.bean;

/**
 * A teacher offered for an appointment; no field of it is read.
 */
public class SelectTeacherBean {
}
