/*
 * Builds four equal-width boxed TextViews in a row and stacks an invisible, cursorless number
 * field of the same area on top. Every text change copies each typed digit into its box and clears
 * the rest. When the text reaches four characters, the complete code goes to the listener.
 * setVerifyCode writes into the same field, so it passes through the same watcher.
 */
package com.bravatra.xindui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.xindui.adapter.impl.TextWatcherAdapter;

/**
 * 验证码输入框: 4 位数字格子, 覆盖一个透明的输入框;
 * 输满后通过 {@link OnCompleteListener} 回调完整的验证码。
 */
public class VerifyCodeView extends FrameLayout {
    private final EditText mEditText;
    private final TextView[] mCodeViews;
    private OnCompleteListener mOnCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The box count and the input length filter both come from this value, so changing it
        // keeps them in step.
        int length = 4;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        mCodeViews = new TextView[length];
        for (int i = 0; i < length; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(22);
            tv.setTextColor(0xFF333333);
            GradientDrawable box = new GradientDrawable();
            // The stroke width is 1dp truncated to whole pixels, e.g. 2px at density 2.75.
            box.setStroke((int) density, 0xFFCCCCCC);
            box.setCornerRadius(4 * density);
            tv.setBackground(box);
            // Width 0 with weight 1 splits the row evenly; each box is 48dp high with 8dp margins
            // on both sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.leftMargin = lp.rightMargin = (int) (8 * density);
            boxes.addView(tv, lp);
            mCodeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The transparent field on top takes the taps and the typing; the boxes show its digits.
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        // Turning off long press keeps the selection and paste actions away from text the user
        // cannot see.
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the input at four characters, so longer text, typed or set, is
        // cut to its first four.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mCodeViews.length; i++) {
                    // e.g. after typing 1 and 2, the boxes show 1, 2, empty, empty.
                    mCodeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Deleting from four digits down to three does not fire; typing the fourth digit
                // again fires once more.
                if (s.length() == mCodeViews.length && mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete(s.toString());
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    /**
     * Replaces the entered digits; "" clears them. A full-length code also reports completion.
     */
    public void setVerifyCode(String code) {
        mEditText.setText(code);
        // Moves the hidden cursor to the end so that further typing appends after the digits just
        // set.
        mEditText.setSelection(mEditText.length());
    }

    public interface OnCompleteListener {
        void onComplete(String code);
    }
}
