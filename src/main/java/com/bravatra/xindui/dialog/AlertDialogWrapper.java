/*
 * Wraps one AlertDialog.Builder in a fluent API where every setter forwards to the builder and
 * returns the wrapper, so calls chain until show() builds and displays the dialog. The
 * one-argument button setters supply fixed confirm and cancel labels.
 */
package com.bravatra.xindui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 对话框包装类
 */

public class AlertDialogWrapper {

    private AlertDialog.Builder mBuilder;

    public AlertDialogWrapper(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public AlertDialogWrapper setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public AlertDialogWrapper setTitle(@Nullable CharSequence title) {
        mBuilder.setTitle(title);
        return this;
    }

    public AlertDialogWrapper setTitle(@StringRes int titleStrId) {
        mBuilder.setTitle(titleStrId);
        return this;
    }

    public AlertDialogWrapper setMessage(@StringRes int messageId) {
        mBuilder.setMessage(messageId);
        return this;
    }

    public AlertDialogWrapper setMessage(@Nullable CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    /**
     * Also installs a cancel button with a null listener, which only closes the dialog. The
     * builder keeps just one negative button, so a setNegativeButton(listener) call made before
     * this one loses its listener; call it afterwards to keep it.
     */
    public AlertDialogWrapper setPositiveButton(DialogInterface.OnClickListener onClickListener) {
        mBuilder.setPositiveButton("确定", onClickListener);
        mBuilder.setNegativeButton("取消", null);
        return this;
    }

    public AlertDialogWrapper setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        mBuilder.setPositiveButton(text, onClickListener);
        return this;
    }

    public AlertDialogWrapper setNegativeButton(DialogInterface.OnClickListener onClickListener) {
        mBuilder.setNegativeButton("取消", onClickListener);
        return this;
    }

    public AlertDialogWrapper setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mBuilder.setOnDismissListener(onDismissListener);
        return this;
    }

    public AlertDialogWrapper setView(View view) {
        mBuilder.setView(view);
        return this;
    }

    /**
     * Builds the dialog from every setting made so far and shows it at once, returning it so the
     * caller can dismiss it.
     */
    public AlertDialog show() {
        return mBuilder.show();
    }

}
