/*
 * Abstract base for screens built on BaseActivity; each subclass must implement setRefreshLayout
 * to receive and configure its SmartRefreshLayout.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshLoadMoreActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract void setRefreshLayout(SmartRefreshLayout refreshLayout);
}
