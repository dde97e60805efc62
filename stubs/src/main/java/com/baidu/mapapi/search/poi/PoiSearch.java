// Stand-in for the Baidu search SDK place search (com.baidu.mapapi.search.poi.PoiSearch): it answers
// from the stand-in's place list, on the main thread after the call returns, as the online SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> pois = new ArrayList<>();
        for (PlaceTable.Place p : PlaceTable.search(option.city, option.keyword, option.pageCapacity)) {
            PoiInfo info = new PoiInfo();
            info.location = new LatLng(p.latitude, p.longitude);
            pois.add(info);
        }
        final PoiResult result = new PoiResult(pois.isEmpty() ? null : pois);
        if (pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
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
