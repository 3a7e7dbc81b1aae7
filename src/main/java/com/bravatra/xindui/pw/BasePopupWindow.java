package com.bravatra.xindui.pw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose content is getLayoutId(), inflated in the constructor so subclasses can use
 * findViewById right after super(context). Full width, wrap height, closes on an outside touch.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Context mContext;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract int getLayoutId();

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    /**
     * Shows the popup in anchor's window at gravity (e.g. Gravity.BOTTOM, Gravity.CENTER).
     */
    public void show(View anchor, int gravity) {
        showAtLocation(anchor, gravity, 0, 0);
    }
}
