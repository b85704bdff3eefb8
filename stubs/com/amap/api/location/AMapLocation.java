// Stand-in for the map location SDK: one fix with its reverse-geocoded address ("" when unknown).
package com.amap.api.location;

/**
 * A plain class here rather than a subclass of android.location.Location as in the map SDK, with
 * no error code or error info.
 */
public class AMapLocation {
    private final double longitude;
    private final double latitude;
    private final String address;
    private final String province;
    private final String city;

    public AMapLocation(double longitude, double latitude, String address, String province, String city) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address == null ? "" : address;
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
