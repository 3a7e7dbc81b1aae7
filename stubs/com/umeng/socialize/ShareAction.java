/* Stand-in for Umeng share (a service that cannot be had here): a panel of the listed platforms, then the system share sheet with the link. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows a plain dialog of the listed platforms and passes the title, description and link as text
 * to the system share sheet, whereas Umeng shares through the chosen platform's own app.
 */
public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mPlatforms;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the platform panel; the picked platform shares the link through the system share sheet. */
    public void open() {
        String[] labels = new String[mPlatforms.length];
        for (int i = 0; i < labels.length; i++) labels[i] = label(mPlatforms[i]);
        new AlertDialog.Builder(mActivity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(mPlatforms[which]);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        mListener.onStart(platform);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mWeb.getTitle())) text.append(mWeb.getTitle()).append('\n');
        if (!TextUtils.isEmpty(mWeb.getDescription()) && !mWeb.getDescription().equals(mWeb.getUrl()))
            text.append(mWeb.getDescription()).append('\n');
        text.append(mWeb.getUrl());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString()).putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        try {
            mActivity.startActivity(Intent.createChooser(send, label(platform)));
        } catch (ActivityNotFoundException e) {
            mListener.onError(platform, e);
            return;
        }
        // onResult fires as soon as the chooser opens, not when the share is done, and onCancel is
        // never called.
        mListener.onResult(platform);
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case QZONE:
                return "QQ空间";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return "QQ";
        }
    }
}
