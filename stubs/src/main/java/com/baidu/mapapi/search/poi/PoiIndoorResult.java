// Stand-in for the Baidu search SDK result type com.baidu.mapapi.search.poi.PoiIndoorResult (never delivered here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
