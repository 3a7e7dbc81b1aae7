/*
 * Shows the news feed of followed users as a paged list, using the refresh and load-more hooks of
 * its base class. Both paths call the same followNews endpoint with the cursor mLastId. After each
 * non-empty page, mLastId is set to the id of that page's last item. Refresh replaces the
 * adapter's contents and load-more appends to them. An empty load-more page marks the list as
 * finished, and the next refresh clears that flag.
 */
package com.bravatra.xindui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.XinYouDynamicAdapter;
import com.bravatra.xindui.databinding.FragmentXinyouDynamicBinding;
import com.bravatra.xindui.model.response.FollowNewsBean;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 心友动态类
 */

public class XinYouDynamicFragment extends RefreshAndLoadMoreFragment {
    private FragmentXinyouDynamicBinding mBinding;
    private XinYouDynamicAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_xinyou_dynamic);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mAdapter = new XinYouDynamicAdapter(getActivity());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);

        // Hands the refresh layout to the base class; refresh() and loadMore() below are its
        // overridden hooks.
        setRefreshLayout(mBinding.refreshLayout);
    }

    public static XinYouDynamicFragment newInstance() {
        Bundle args = new Bundle();
        XinYouDynamicFragment fragment = new XinYouDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refresh() {
        getNews();
    }

    private void getNews() {
        // Turns load-more back on in case an earlier empty page had marked the list finished.
        mBinding.refreshLayout.setLoadmoreFinished(false);

        String token = App.getCurrentUser().token;
        // The request sends the current mLastId as its cursor, just as loadMore does.
        Observable<FollowNewsBean> observable = Rest.api().followNews(token, mLastId);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<FollowNewsBean>() {
                    @Override
                    public void response(FollowNewsBean result) {
                        mBinding.refreshLayout.finishRefresh();
                        List<News> news = result.news;
                        if (news != null && !news.isEmpty()) {
                            // Hides the empty view an earlier empty page left.
                            mBinding.statusLayout.showContent();
                            // Advances the cursor: if the page ends with an item whose id is 21,
                            // the next call sends 21.
                            mLastId = news.get(news.size() - 1).id;
                            // The adapter is cleared only after a non-empty page, so a refresh
                            // that returns nothing leaves the old items in the adapter while the
                            // status layout switches to its empty view.
                            mAdapter.clear();
                            mAdapter.add(news);
                        } else {
                            mBinding.statusLayout.showEmpty();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On failure only the indicator stops; the list, the cursor and the status
                        // view stay as they were.
                        mBinding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void loadMore() {
        String token = App.getCurrentUser().token;
        Observable<FollowNewsBean> observable = Rest.api().followNews(token, mLastId);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<FollowNewsBean>() {
                    @Override
                    public void response(FollowNewsBean result) {
                        mBinding.refreshLayout.finishLoadmore();
                        List<News> news = result.news;
                        if (news != null && !news.isEmpty()) {
                            mBinding.statusLayout.showContent();
                            mLastId = news.get(news.size() - 1).id;
                            mAdapter.add(news);
                        } else {
                            // No more pages: load-more stays off until getNews resets this flag.
                            mBinding.refreshLayout.setLoadmoreFinished(true);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A failed page leaves mLastId unchanged, so the next load-more asks for
                        // the same page again.
                        mBinding.refreshLayout.finishLoadmore();
                    }
                });
    }


}
