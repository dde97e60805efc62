/*
 * Adds no fields of its own, so it carries exactly ImageBean's data.
 */
package com.lanvizo.artedu.bean;

public class MusicUrlBean extends ImageBean {
}
