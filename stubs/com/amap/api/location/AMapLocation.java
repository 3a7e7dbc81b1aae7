/* Stand-in for the AMap location SDK (location is a device; not served by any registry): a fix, or an error code when there is none. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    /** 1 (GPS) for a satellite fix, else 9 (last known fix kept by the device). */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 9;
    }

    /** The device gives no Chinese city code, so it is empty. */
    public String getCityCode() {
        return "";
    }

    /** The device gives no administrative-division code, so it is empty. */
    public String getAdCode() {
        return "";
    }
}
