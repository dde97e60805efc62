// Stand-in for the Baidu Location SDK client (com.baidu.location.LocationClient). start() hands
// each registered listener one fix, on the main thread: the newest last-known location of the
// platform's LocationManager, named by the geocoder stand-in's place list, unless stop() comes first.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Each start() reports one fix, taken from the platform's last-known locations, and ignores
     * the option's scan span. Baidu's SDK instead runs its own positioning and, with a scan span
     * of 1000 ms or more, keeps reporting fixes until stop().
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation b = new BDLocation();
        b.coorType = option.coorType;
        b.locType = 62;
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) {
                    fix = l;
                }
            }
        } catch (SecurityException e) {
            // No location permission: no fix.
        }
        if (fix == null) {
            return b;
        }
        b.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161;
        b.latitude = fix.getLatitude();
        b.longitude = fix.getLongitude();
        b.radius = fix.getAccuracy();
        PlaceTable.Place p = PlaceTable.nearest(b.latitude, b.longitude);
        if (p != null) {
            b.adCode = p.adcode;
            b.city = p.city;
            b.province = p.province;
            b.district = p.district;
            b.address = new Address(p.address);
        }
        return b;
    }
}
