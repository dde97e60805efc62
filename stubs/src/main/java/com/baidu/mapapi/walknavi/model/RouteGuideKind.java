// Stand-in for the Baidu walk-navigation turn kinds (com.baidu.mapapi.walknavi.model.RouteGuideKind).
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind {
    NONE, FRONT, RIGHT_FRONT, RIGHT, RIGHT_BACK, BACK, LEFT_BACK, LEFT, LEFT_FRONT
}
