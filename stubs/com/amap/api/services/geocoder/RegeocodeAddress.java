/* Stand-in for the AMap search SDK (not served by any registry): the address found for a point. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String mCity;

    RegeocodeAddress(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }
}
