/*
 * Loading dialog on BaseDialog's dialog_loading layout; setNotify() replaces the text shown with
 * the loading indicator.
 */
package com.bravatra.xindui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 加载弹窗
 */

public class LoadingDialog extends BaseDialog {

    private TextView tvNotify;

    public LoadingDialog(Context context) {
        super(context);
        AVLoadingIndicatorView loadingView = getView(R.id.loadingView);
        tvNotify = getView(R.id.tv_notify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    /**
     * Works before or after show(), because the text view is looked up once in the constructor.
     */
    public void setNotify(CharSequence notify) {
        tvNotify.setText(notify);
    }

}
