package com.bravatra.xindui.utils.databinding;

import android.widget.ImageView;

import com.bravatra.xindui.utils.ImageUtils;

/**
 * Image loaders the generated bindings call statically; a null url is allowed.
 */
public class BindingImage {

    public static void loadAvatar(ImageView view, String url) {
        ImageUtils.loadAvatar(view.getContext(), url, view);
    }

    public static void loadSquare(ImageView view, String url) {
        ImageUtils.loadRect(view.getContext(), url, view);
    }
}
