/*
 * Compares each new height with the previous one in onSizeChanged and reports a shrink or a growth
 * of more than 100dp, at an unchanged width, as the keyboard showing or hiding.
 */
package com.bravatra.xindui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 监听软键盘弹出/收起的 LinearLayout: 窗口随键盘调整大小(adjustResize)时, 高度明显变小为弹出, 变大为收起。
 */
public class KeyBoardChangeLinearLayout extends LinearLayout {
    private OnKeyBoardChangeListener mListener;

    public KeyBoardChangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldh 0) and width changes (rotation) are not keyboard events.
        if (mListener == null || oldh == 0 || w != oldw) return;
        // e.g. at density 2.75 the threshold is 275px: shrinking from 1800px to 1100px reports
        // onShow, while a 200px change reports nothing.
        float threshold = 100 * getResources().getDisplayMetrics().density;
        if (oldh - h > threshold) {
            mListener.onShow();
        } else if (h - oldh > threshold) {
            mListener.onHidden();
        }
    }

    public interface OnKeyBoardChangeListener {
        void onShow();

        void onHidden();
    }
}
