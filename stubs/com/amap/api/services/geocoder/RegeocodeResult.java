/* Stand-in for the AMap search SDK (not served by any registry): the answer to a reverse-geocoding request. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress mAddress;

    RegeocodeResult(RegeocodeAddress address) {
        mAddress = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return mAddress;
    }
}
