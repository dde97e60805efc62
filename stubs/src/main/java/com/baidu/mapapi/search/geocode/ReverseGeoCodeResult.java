// Stand-in for the Baidu geocoder answer (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private AddressComponent addressDetail;

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /**
     * Only city, province and district exist here; the SDK's component also has street, street
     * number, country and adcode.
     */
    public static class AddressComponent {
        public String city;
        public String province;
        public String district;
    }

    static ReverseGeoCodeResult of(String address, String province, String city, String district) {
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.address = address;
        r.addressDetail = new AddressComponent();
        r.addressDetail.province = province;
        r.addressDetail.city = city;
        r.addressDetail.district = district;
        return r;
    }
}
