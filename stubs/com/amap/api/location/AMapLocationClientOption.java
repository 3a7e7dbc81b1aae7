/* Stand-in for the AMap location SDK (location is a device; not served by any registry): the app's single high-accuracy request (every provider, newest fix). */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** Every request of this stand-in is a single one, answered with the newest fix. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        return this;
    }
}
