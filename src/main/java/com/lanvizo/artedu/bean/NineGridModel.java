package com.lanvizo.artedu.bean;

/**
 * Item of the nine-image grid of a circle; the circle screen only declares a list of it.
 */
public class NineGridModel {
}
