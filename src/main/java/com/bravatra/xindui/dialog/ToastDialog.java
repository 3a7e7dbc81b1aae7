/*
 * Shows a short toast-like status dialog: init() inflates toast_base at wrap-content size and
 * keeps its icon and text views, and setStatus() fills them, shows the dialog and dismisses it one
 * second later.
 */
package com.bravatra.xindui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.utils.ViewUtils;

/**
 * 吐司
 */

public class ToastDialog extends AppCompatDialog {

    private ImageView mIvStatus;
    private TextView mTvText;

    public ToastDialog(Context context) {
        // Theme 0 lets AppCompatDialog resolve its default dialog theme.
        this(context, 0);
    }

    public ToastDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected ToastDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        View toastView = View.inflate(getContext(), R.layout.toast_base, null);
        setContentView(toastView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mIvStatus = ViewUtils.findViewById(toastView, R.id.iv_status);
        mTvText = ViewUtils.findViewById(toastView, R.id.tv_text);
    }

    /**
     * success picks the success or the error drawable. The dismiss is posted on the icon view, so
     * it runs on the main thread about 1000 ms after show().
     */
    public void setStatus(String text, boolean success) {
        mIvStatus.setImageResource(success ? R.drawable.toast_success : R.drawable.toast_error);
        mTvText.setText(text);
        show();
        mIvStatus.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

}
