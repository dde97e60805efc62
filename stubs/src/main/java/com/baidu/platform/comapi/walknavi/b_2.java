// Stand-in for a renamed Baidu walk-navigation SDK internal (com.baidu.platform.comapi.walknavi.b_2):
// the navigation engine whose map the route overlays draw on. Here it holds one plain MapView made
// on the context given to SDKInitializer.initialize.
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private final MapHolder holder = new MapHolder();

    public static b_2 a() {
        return INSTANCE;
    }

    public MapHolder I() {
        return holder;
    }

    public static class MapHolder {

        private MapView mapView;

        public MapView a() {
            if (mapView == null) {
                mapView = new MapView(SDKInitializer.getContext());
            }
            return mapView;
        }
    }
}
