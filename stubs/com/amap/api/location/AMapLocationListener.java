/* Stand-in for the AMap location SDK (location is a device; not served by any registry): receives a fix. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
