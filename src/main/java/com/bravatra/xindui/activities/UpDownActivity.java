/*
 * Shows a paged list of News items from the questionUpAndDown endpoint for the current user,
 * inside the pull-to-refresh and load-more frame that RefreshAndLoadMoreActivity supplies.
 * onCreate hands the refresh layout and adapter to that base class, then asks for the first page
 * itself. refresh replaces the adapter's items and loadMore appends to them. Both requests send
 * mLastId, the id of the last item received, and both move it forward after each non-empty page.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.UpDownAdapter;
import com.bravatra.xindui.databinding.ActivityUpDownBinding;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.model.response.UpAndDownBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class UpDownActivity extends RefreshAndLoadMoreActivity {

    private ActivityUpDownBinding mBinding;
    private UpDownAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = bindContentView(this, R.layout.activity_up_down);

        setRefreshLayout(mBinding.refreshLayout);
        mAdapter = new UpDownAdapter(this);
        setRecyclerView(mBinding.recyclerView, mAdapter);

        // The first page is requested directly here rather than waiting for the user to pull.
        refresh();
    }

    @Override
    protected void refresh() {
        String token = App.getCurrentUser().token;
        Observable<UpAndDownBean> observable = Rest.api().questionUpAndDown(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UpAndDownBean>() {

            @Override
            public void response(UpAndDownBean result) {
                // The refresh spinner stops before the result code is checked, so it also stops on
                // failure codes; a failure code leaves the list and status view as they were.
                mBinding.refreshLayout.finishRefresh();
                if (result.error == RespCode.SUCCESS) {
                    List<News> news = result.news;
                    if (news != null && !news.isEmpty()) {
                        mBinding.statusLayout.showContent();
                        // The cursor becomes the id of the last item in this page. For example, a
                        // page whose items have ids 30, 29 and 28 sets mLastId to 28 for the next
                        // request.
                        mLastId = news.get(news.size() - 1).id;
                        mAdapter.clearAndAdd(news);
                    } else {
                        // A null or empty list after a refresh shows the empty state and leaves
                        // the adapter untouched.
                        mBinding.statusLayout.showEmpty();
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
        Observable<UpAndDownBean> observable = Rest.api().questionUpAndDown(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UpAndDownBean>() {

            @Override
            public void response(UpAndDownBean result) {
                mBinding.refreshLayout.finishLoadmore();
                if (result.error == RespCode.SUCCESS) {
                    List<News> news = result.news;
                    if (news != null && !news.isEmpty()) {
                        mBinding.statusLayout.showContent();
                        mLastId = news.get(news.size() - 1).id;
                        mAdapter.add(news);
                    } else {
                        // An empty page marks the end of the data, so the layout stops offering
                        // load-more.
                        mBinding.refreshLayout.setLoadmoreFinished(true);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                // Only the load-more indicator stops on a network failure; the list and cursor
                // stay the same, so the next attempt asks for the same page.
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }


}
