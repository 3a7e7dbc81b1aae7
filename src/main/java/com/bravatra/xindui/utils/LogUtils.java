/*
 * Logs debug and info messages under one fixed tag; a null message prints as "null".
 */
package com.bravatra.xindui.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xindui";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
