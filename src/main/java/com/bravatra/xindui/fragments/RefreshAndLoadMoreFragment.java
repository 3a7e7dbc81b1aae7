/*
 * Base for paged lists on a SmartRefreshLayout. It listens for pull-to-refresh and load-more,
 * resets the shared mLastId cursor on refresh, and hands off to the subclass's refresh() and
 * loadMore().
 */
package com.bravatra.xindui.fragments;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 刷新和加载更多
 * 注意 这里用的是{@link SmartRefreshLayout}
 */

public abstract class RefreshAndLoadMoreFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;

    protected String mLastId;

    protected void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        mSmartRefreshLayout = refreshLayout;
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Triggers onRefresh, which loads the first page without any pull from the user.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setLoadmoreFinished(false);
        }
        // An empty cursor makes refresh() ask for the first page.
        mLastId = "";
        refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    protected abstract void refresh();

    protected abstract void loadMore();

}
