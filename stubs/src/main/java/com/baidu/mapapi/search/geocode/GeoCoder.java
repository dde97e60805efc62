// Stand-in for the Baidu geocoder (com.baidu.mapapi.search.geocode.GeoCoder): a point is named after
// the nearest place of the stand-in's place list, answered on the main thread after the call returns.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        PlaceTable.Place p = PlaceTable.nearest(option.location.latitude, option.location.longitude);
        final ReverseGeoCodeResult result = p == null ? new ReverseGeoCodeResult()
                : ReverseGeoCodeResult.of(p.address, p.province, p.city, p.district);
        if (p == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener, so an answer still on its way is not handed on. */
    public void destroy() {
        listener = null;
    }
}
