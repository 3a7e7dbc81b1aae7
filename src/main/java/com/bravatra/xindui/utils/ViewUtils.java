/*
 * Generic findViewById that lets callers get the view type without a cast.
 */
package com.bravatra.xindui.utils;

import android.view.View;

public class ViewUtils {
    public static <T extends View> T findViewById(View parent, int id) {
        return parent.findViewById(id);
    }
}
