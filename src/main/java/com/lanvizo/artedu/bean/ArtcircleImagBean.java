/*
 * Adds no fields or methods, so it holds exactly what ImageBean holds, under a type of its own.
 */
package com.lanvizo.artedu.bean;

public class ArtcircleImagBean extends ImageBean {
}
