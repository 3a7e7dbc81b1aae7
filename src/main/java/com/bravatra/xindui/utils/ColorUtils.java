/*
 * Resolves a color resource ID to its ARGB value through ContextCompat, so callers need no
 * API-level check.
 */
package com.bravatra.xindui.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
