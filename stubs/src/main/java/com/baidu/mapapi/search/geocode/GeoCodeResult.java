// Stand-in for the Baidu geocoder result type (com.baidu.mapapi.search.geocode.GeoCodeResult); the
// app never asks for a forward geocode, so none is delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
