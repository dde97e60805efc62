// Stand-in for the Baidu Map SDK item overlay (com.baidu.mapapi.map.ItemizedOverlay): the items it
// is given go onto the map of its MapView, and removeAll takes them off again.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {

    private final MapView mapView;
    private final List<OverlayOptions> items = new ArrayList<>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(OverlayOptions options) {
        items.add(options);
        mapView.getMap().addOverlay(options);
    }

    public void removeAll() {
        for (OverlayOptions o : items) {
            mapView.getMap().removeOverlay(o);
        }
        items.clear();
    }
}
