/*
 * Hands out one shared instance bound to the application context, and opens the app's private
 * preferences file by name on each read or edit call.
 */
package com.bravatra.xindui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public class SharePreUtils {
    private static final String NAME = "xindui";
    private static SharePreUtils sInstance;
    private final Context mContext;

    private SharePreUtils(Context context) {
        mContext = context;
    }

    public static synchronized SharePreUtils singleton(Context context) {
        Context app = context.getApplicationContext();
        // Any context passed in is reduced to its application context first, so no Activity is
        // held; the instance is rebuilt only if a different application context appears.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new SharePreUtils(app);
        }
        return sInstance;
    }

    public SharedPreferences read() {
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor, so changes must be applied or committed on that same Editor.
     */
    public SharedPreferences.Editor edit() {
        return read().edit();
    }
}
