/*
 * Shows or hides the soft keyboard through InputMethodManager. Hiding goes by window token, so any
 * view attached to the target window will do.
 */
package com.bravatra.xindui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏
 */
public class KeyBoardUtils {
    public static void showSoftInput(Context context, EditText editText) {
        // The editor must hold focus for showSoftInput to target it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view that is not attached has a null window token, and then nothing is hidden.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the activity window's token.
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInput(activity, view);
    }
}
