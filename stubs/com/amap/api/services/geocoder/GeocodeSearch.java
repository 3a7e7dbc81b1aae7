/* Stand-in for the AMap search SDK (not served by any registry): reverse geocoding through Android's Geocoder. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_UNKNOWN_ERROR = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /** Looks the point up on a worker thread and answers on the main thread: the city, or null and an error code. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener listener = mListener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final RegeocodeResult result = lookUp(query.getPoint());
                if (listener == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRegeocodeSearched(result, result == null ? CODE_UNKNOWN_ERROR : CODE_SUCCESS);
                    }
                });
            }
        }, "GeocodeSearch").start();
    }

    private RegeocodeResult lookUp(LatLonPoint point) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> found = new Geocoder(mContext).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (found == null || found.isEmpty()) return null;
            // Only the city is filled in, taken from the Geocoder's locality, which can be null.
            // AMap's answer also carries province, district, street and a formatted address.
            return new RegeocodeResult(new RegeocodeAddress(found.get(0).getLocality()));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
