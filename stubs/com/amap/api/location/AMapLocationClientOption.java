/* Stand-in for the AMap location SDK (location is a device; not served by any registry): which providers a fix may come from. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    /** Every request of this stand-in is a single one, answered with the newest fix. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        return this;
    }
}
