/*
 * Base for dialogs whose content is one inflated layout sized to wrap its content; subclasses
 * supply the layout and look up child views through getView().
 */
package com.bravatra.xindui.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义dialog基类
 */

public abstract class BaseDialog extends AppCompatDialog {

    private View mRootView;

    public BaseDialog(Context context) {
        super(context);
        // getLayoutId() runs here, inside the superclass constructor, before subclass fields are
        // assigned, so it must not depend on them.
        mRootView = View.inflate(context, getLayoutId(), null);
        setContentView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract int getLayoutId();

    protected <T extends View> T getView(@IdRes int id) {
        return mRootView.findViewById(id);
    }

}
