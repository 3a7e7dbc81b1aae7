/*
 * Builds icon-plus-text toasts from one layout and shows them centred for a short duration. The
 * success and error variants pick a status icon, and the resource-id variants resolve the string
 * first. Every path ends in the three-argument show, which keeps the last toast in a static field
 * so the next call can cancel it.
 */
package com.bravatra.xindui.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravatra.xindui.R;

/**
 * 带图标的 Toast (layout toast_base); works with any Context, including the application's.
 */
public class ToastUtils {
    /**
     * Last toast shown, kept only so the next show can cancel it.
     */
    private static Toast sToast;

    public static void success(Context context, String text) {
        show(context, text, R.drawable.toast_success);
    }

    public static void success(Context context, int textRes) {
        success(context, context.getString(textRes));
    }

    public static void error(Context context, String text) {
        show(context, text, R.drawable.toast_error);
    }

    public static void error(Context context, int textRes) {
        error(context, context.getString(textRes));
    }

    public static void show(Context context, String text) {
        show(context, text, 0);
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes));
    }

    /**
     * @param iconRes drawable shown beside the text, 0 for none
     */
    public static void show(Context context, String text, int iconRes) {
        // Inflating through the application context means the static toast and its view never keep
        // an Activity alive.
        Context app = context.getApplicationContext();
        View view = LayoutInflater.from(app).inflate(R.layout.toast_base, null);
        ImageView ivStatus = ViewUtils.findViewById(view, R.id.iv_status);
        TextView tvText = ViewUtils.findViewById(view, R.id.tv_text);
        // With iconRes 0 the icon view is removed from the layout, so the text sits alone in the
        // toast.
        if (iconRes == 0) {
            ivStatus.setVisibility(View.GONE);
        } else {
            ivStatus.setImageResource(iconRes);
        }
        tvText.setText(text);
        // A new toast replaces the one still showing instead of queueing behind it.
        if (sToast != null) sToast.cancel();
        sToast = new Toast(app);
        sToast.setView(view);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
    }
}
