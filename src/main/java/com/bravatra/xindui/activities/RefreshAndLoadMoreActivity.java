/*
 * Base for list screens with pull-to-refresh and load-more. It registers itself as the
 * SmartRefreshLayout listener, gives the RecyclerView a LinearLayoutManager, and routes the two
 * gestures to the abstract refresh() and loadMore(). setRefreshLayout must run before
 * setRecyclerView; otherwise mSmartRefreshLayout is still null and the automatic first refresh is
 * skipped.
 */
package com.bravatra.xindui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 模板抽取：下拉刷新和上拉加载
 */

public abstract class RefreshAndLoadMoreActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Paging cursor that subclasses read and update while loading. Pull-to-refresh resets it to ""
     * before calling refresh().
     */
    protected String mLastId;
    protected SmartRefreshLayout mSmartRefreshLayout;

    protected void setRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        mSmartRefreshLayout = smartRefreshLayout;
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    protected void setRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean autoRefresh) {
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Triggers the first refresh through the layout, which in turn calls onRefresh.
        if (mSmartRefreshLayout != null && autoRefresh) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    protected void setRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setRecyclerView(recyclerView, adapter, true);
    }

    /**
     * 上拉加载更多，交给 loadMore() 处理
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    /**
     * 下拉刷新：重置流中最后一项的 id 为 ""，再交给 refresh() 处理
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mLastId = "";
        if (mSmartRefreshLayout != null) {
            // Re-enables load-more in case an earlier load marked the list as finished.
            mSmartRefreshLayout.setLoadmoreFinished(false);
        }
        refresh();
    }

    /**
     * 刷新，重写此方法
     */
    protected abstract void refresh();

    /**
     * 加载更多，重写此方法
     */
    protected abstract void loadMore();
}
