/*
 * Lets callers show a loading indicator, with or without text, and hide it.
 */
package com.bravatra.xindui.common;

/**
 * 可显示/隐藏加载框的页面
 */
public interface Loading {
    void showLoading(CharSequence value);

    void showLoading();

    void hideLoading();
}
