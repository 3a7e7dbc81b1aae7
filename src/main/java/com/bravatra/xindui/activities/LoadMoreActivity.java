/*
 * Base for screens that page in data on pull-up: setRefreshLayout turns off pull-to-refresh on the
 * given SmartRefreshLayout and registers this activity as its load-more listener, and every
 * load-more event is forwarded to the subclass's loadMore.
 */
package com.bravatra.xindui.activities;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * - 封装上拉加载相关
 */

public abstract class LoadMoreActivity extends BaseActivity implements OnLoadmoreListener {
    protected String mLastId;

    protected void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        //关闭下拉刷新，只保留上拉加载
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    protected abstract void loadMore();
}
