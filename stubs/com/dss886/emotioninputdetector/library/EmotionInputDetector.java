/* Stand-in for EmotionInputDetector (com.dss886, not served by any registry): switches the chat input between the soft keyboard and the emotion panel, keeping the content's height steady while they swap. */
package com.dss886.emotioninputdetector.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EmotionInputDetector {
    private static final String KEY_KEYBOARD_HEIGHT = "soft_input_height";
    private final Activity mActivity;
    private final InputMethodManager mImm;
    private final SharedPreferences mPrefs;
    private View mEmotionView, mContent;
    private EditText mEditText;

    private EmotionInputDetector(Activity activity) {
        mActivity = activity;
        mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPrefs = activity.getSharedPreferences("EmotionInputDetector", Context.MODE_PRIVATE);
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionView = emotionView;
        return this;
    }

    /** The view above the input bar, laid out in a LinearLayout with height 0 and weight 1; its height is held while keyboard and panel swap. */
    public EmotionInputDetector bindToContent(View content) {
        mContent = content;
        return this;
    }

    /** Touching the text box while the panel is open swaps the panel for the keyboard. */
    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionView.isShown()) {
                    lockContent();
                    hideEmotion(true);
                    unlockContentLater();
                }
                return false;
            }
        });
        return this;
    }

    /** The button opens the panel (in place of the keyboard, at its height) or closes it again. */
    public EmotionInputDetector bindToEmotionButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionView.isShown()) {
                    lockContent();
                    hideEmotion(true);
                    unlockContentLater();
                } else if (keyboardHeight() > 0) {
                    lockContent();
                    showEmotion();
                    unlockContentLater();
                } else {
                    showEmotion();
                }
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        return this;
    }

    /** From now on the back key closes an open panel instead of leaving the screen. */
    public void interceptBackPress() {
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || !mEmotionView.isShown()) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) hideEmotion(false);
                return true;
            }
        });
    }

    private void showEmotion() {
        int height = keyboardHeight();
        if (height <= 0) height = mPrefs.getInt(KEY_KEYBOARD_HEIGHT, 0);
        if (height > 0) mEmotionView.getLayoutParams().height = height;
        hideKeyboard();
        mEmotionView.setVisibility(View.VISIBLE);
    }

    private void hideEmotion(boolean showKeyboard) {
        mEmotionView.setVisibility(View.GONE);
        if (showKeyboard) {
            mEditText.requestFocus();
            mImm.showSoftInput(mEditText, 0);
        }
    }

    private void hideKeyboard() {
        mImm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** Height the keyboard covers now (0 when hidden); a positive value is remembered. */
    private int keyboardHeight() {
        Rect visible = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels - visible.bottom;
        if (height > 0) mPrefs.edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
        return height;
    }

    private void lockContent() {
        if (mContent == null || !(mContent.getLayoutParams() instanceof LinearLayout.LayoutParams)) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
        lp.height = mContent.getHeight();
        lp.weight = 0f;
        mContent.requestLayout();
    }

    private void unlockContentLater() {
        if (mContent == null || !(mContent.getLayoutParams() instanceof LinearLayout.LayoutParams)) return;
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
                lp.height = 0;
                lp.weight = 1f;
                mContent.requestLayout();
            }
        }, 200);
    }
}
