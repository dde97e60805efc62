// Stand-in for the Baidu Map SDK labelled map point (com.baidu.mapapi.map.MapPoi); the plain map
// stand-in has no labels, so none is ever reported.
package com.baidu.mapapi.map;

public class MapPoi {
}
