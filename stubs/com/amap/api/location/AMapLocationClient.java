/* Stand-in for the AMap location SDK (location is a device; not served by any registry): reports the device's last known fix from LocationManager. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class AMapLocationClient {
    private final Context mContext;
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** The one mode there is (high accuracy) asks every provider. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Posts one answer to the listener on the main thread: the newest last known fix, or an error code. */
    public void startLocation() {
        final AMapLocation result = locate();
        final AMapLocationListener listener = mListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(result);
            }
        });
    }

    private AMapLocation locate() {
        List<String> providers = Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER);
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        boolean denied = false;
        for (String provider : providers) {
            Location fix;
            try {
                fix = manager == null ? null : manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                denied = true;
                continue;
            } catch (IllegalArgumentException e) { // a provider this device does not have
                continue;
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
        }
        if (best == null && denied)
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
        if (best == null)
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no last known location on this device");
        return new AMapLocation(best);
    }
}
