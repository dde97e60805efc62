// Stand-in for the Baidu Location SDK fix (com.baidu.location.BDLocation), filled in by the
// LocationClient stand-in.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    String coorType;
    int locType;
    String adCode;
    String city;
    String province;
    String district;
    Address address = new Address(null);

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /** 61 for a GPS fix, 161 for a network fix, 62 when no fix could be had. */
    public int getLocType() {
        return locType;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public Address getAddress() {
        return address;
    }
}
