/* Stand-in for the AMap 2D map SDK (not served by any registry): a latitude/longitude pair (the app reads nothing back from it). */
package com.amap.api.maps2d.model;

public final class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
