/*
 * Shows a web page from a URL in an Android WebView, with JavaScript and DOM storage on, and
 * mirrors each page title into the toolbar. navToWeb builds the intent with the URL and a type.
 * The toolbar back arrow and the system back key both go through onBackPressed. That method first
 * steps back through web history and only leaves once there is none. The type chosen at launch
 * decides what leaving does: type 1 starts MainActivity before finishing, and any other value just
 * finishes.
 */
package com.bravatra.xindui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravatra.xindui.R;
import com.bravatra.xindui.view.toolbar.BaseToolbar;

/**
 * 网页页面 (Android WebView)。type 1: 登录后引导流程中打开的页面, 离开时进入主页;
 * 其他 type 离开时只关闭本页。返回键先在网页内后退。
 */
public class X5WebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TYPE = "type";
    private WebView mWebView;
    private int mType;

    public static void navToWeb(Context context, String url) {
        // Type 0 means leaving only closes this page.
        navToWeb(context, url, 0);
    }

    public static void navToWeb(Context context, String url, int type) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5webview);
        // A missing extra reads as 0, which gives the plain close behaviour.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        final BaseToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for every page loaded, including pages reached by links inside the view.
                toolbar.setTitle(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // History is checked first, so a page reached by links needs several presses before the
        // type rule below applies.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (mType == 1) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here and is not touched again after this point.
        mWebView.destroy();
        super.onDestroy();
    }
}
