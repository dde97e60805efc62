// Not an SDK class: the small place list the Baidu search, geocoder and location stand-ins answer
// from, in place of Baidu's online services (bd09ll coordinates).
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class PlaceTable {

    /** A reverse geocode farther than this from every place finds nothing. */
    private static final double MAX_KM = 100;

    private static final String[][] ROWS = {
            // name, address, province, city, district, adcode, latitude, longitude
            {"天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "110101", "39.909187", "116.403963"},
            {"中国美术馆", "北京市东城区五四大街1号", "北京市", "北京市", "东城区", "110101", "39.930462", "116.415437"},
            {"北京大学", "北京市海淀区颐和园路5号", "北京市", "北京市", "海淀区", "110108", "39.999364", "116.316833"},
            {"三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "北京市", "朝阳区", "110105", "39.940232", "116.461241"},
            {"798艺术区", "北京市朝阳区酒仙桥路4号", "北京市", "北京市", "朝阳区", "110105", "39.990468", "116.501659"},
            {"外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "310101", "31.245442", "121.497291"},
            {"上海博物馆", "上海市黄浦区人民大道201号", "上海市", "上海市", "黄浦区", "310101", "31.234393", "121.482028"},
            {"陆家嘴", "上海市浦东新区陆家嘴环路", "上海市", "上海市", "浦东新区", "310115", "31.245923", "121.512061"},
            {"徐家汇", "上海市徐汇区虹桥路1号", "上海市", "上海市", "徐汇区", "310104", "31.201596", "121.444172"},
            {"西湖", "浙江省杭州市西湖区龙井路1号", "浙江省", "杭州市", "西湖区", "330106", "30.264937", "120.148437"},
            {"中国美术学院", "浙江省杭州市上城区南山路218号", "浙江省", "杭州市", "上城区", "330102", "30.249641", "120.174096"},
            {"杭州东站", "浙江省杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", "330102", "30.297137", "120.219843"},
    };

    public static class Place {
        public String name, address, province, city, district, adcode;
        public double latitude, longitude;
    }

    private static Place place(String[] r) {
        Place p = new Place();
        p.name = r[0];
        p.address = r[1];
        p.province = r[2];
        p.city = r[3];
        p.district = r[4];
        p.adcode = r[5];
        p.latitude = Double.parseDouble(r[6]);
        p.longitude = Double.parseDouble(r[7]);
        return p;
    }

    /** "北京" and "北京市" name the same place, so either may contain the other. */
    private static boolean like(String value, String query) {
        return query == null || query.isEmpty() || value.contains(query) || query.contains(value);
    }

    /** Places in the city whose name, address or district matches the keyword, at most limit of them. */
    public static List<Place> search(String city, String keyword, int limit) {
        List<Place> found = new ArrayList<>();
        for (String[] r : ROWS) {
            if (found.size() < limit && like(r[3], city)
                    && (like(r[0], keyword) || r[1].contains(keyword) || like(r[3], keyword) || like(r[4], keyword))) {
                found.add(place(r));
            }
        }
        return found;
    }

    /** The nearest place, or null when none lies within MAX_KM. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestKm = MAX_KM;
        for (String[] r : ROWS) {
            Place p = place(r);
            double dy = (p.latitude - latitude) * 111.2;
            double dx = (p.longitude - longitude) * 111.2 * Math.cos(Math.toRadians(latitude));
            double km = Math.sqrt(dx * dx + dy * dy);
            if (km <= bestKm) {
                best = p;
                bestKm = km;
            }
        }
        return best;
    }
}
