/*
 * Lists the news returned by the questionInvolver request in a refreshable, pageable list backed
 * by MyWorldAdapter. Refresh and load-more send the same request with the inherited mLastId
 * cursor, then move the cursor to the last item's id. Refresh replaces the adapter contents and
 * load-more appends to them.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.MyWorldAdapter;
import com.bravatra.xindui.databinding.ActivityMyPublishDynamicBinding;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.model.response.UpAndDownBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class MyPublishDynamicActivity extends RefreshAndLoadMoreActivity {
    private ActivityMyPublishDynamicBinding mBinding;
    private MyWorldAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_my_publish_dynamic);
        setRefreshLayout(mBinding.refreshLayout);
        // The adapter keeps its own data; pages are passed in through clearAndAdd and add.
        mAdapter = new MyWorldAdapter(mContext);
        setRecyclerView(mBinding.recyclerView, mAdapter);
    }

    @Override
    protected void refresh() {
        String token = App.getCurrentUser().token;
        Observable<UpAndDownBean> observable = Rest.api().questionInvolver(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UpAndDownBean>() {
            @Override
            public void response(UpAndDownBean result) {
                mBinding.refreshLayout.finishRefresh();
                // Only a SUCCESS code changes the list; otherwise the refresh indicator simply
                // stops.
                if (result.error == RespCode.SUCCESS) {
                    List<News> news = result.news;
                    // An empty refresh shows the empty state but does not clear the adapter's
                    // earlier items.
                    if (news == null || news.isEmpty()) {
                        mBinding.statusLayout.showEmpty();
                    } else {
                        mBinding.statusLayout.showContent();
                        // The id of this page's last item becomes the cursor for the next
                        // loadMore.
                        mLastId = news.get(news.size() - 1).id;
                        mAdapter.clearAndAdd(news);
                    }

                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void loadMore() {
        String token = App.getCurrentUser().token;
        Observable<UpAndDownBean> observable = Rest.api().questionInvolver(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UpAndDownBean>() {
            @Override
            public void response(UpAndDownBean result) {
                mBinding.refreshLayout.finishLoadmore();
                if (result.error == RespCode.SUCCESS) {
                    List<News> news = result.news;
                    if (news == null || news.isEmpty()) {
                        // An empty page stops further load-more and keeps both the list and the
                        // cursor.
                        mBinding.refreshLayout.setLoadmoreFinished(true);
                    } else {
                        mBinding.statusLayout.showContent();
                        mLastId = news.get(news.size() - 1).id;
                        mAdapter.add(news);
                    }

                }
            }

            // On failure only the load-more indicator stops; mLastId is unchanged, so a retry asks
            // for the same page.
            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }
}
