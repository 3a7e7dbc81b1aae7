/*
 * Paged feed of the user's own world. The refresh layout set up in RefreshAndLoadMoreFragment
 * calls refresh() and loadMore(), and both request questionsNews with the shared mLastId cursor. A
 * refresh replaces the adapter's items and a load-more appends to them, each moving the cursor to
 * the last item's id. A data-bound Presenter opens two other screens.
 */
package com.bravatra.xindui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.MyPublishDynamicActivity;
import com.bravatra.xindui.activities.UpDownActivity;
import com.bravatra.xindui.adapter.MyWorldAdapter;
import com.bravatra.xindui.databinding.FragmentMyWorldBinding;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.model.response.QuestionsNewsBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的世界
 */

public class MyWorldFragment extends RefreshAndLoadMoreFragment {

    private FragmentMyWorldBinding mBinding;
    private MyWorldAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_my_world);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setPresenter(new Presenter());
        // Registers this fragment as the refresh and load-more listener and starts an automatic
        // refresh, which loads the first page.
        setRefreshLayout(mBinding.refreshLayout);

        mAdapter = new MyWorldAdapter(getActivity());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void getQuestionsNews() {
        // Re-enables load more in case an earlier page had run out.
        mBinding.refreshLayout.setLoadmoreFinished(false);

        String token = App.getCurrentUser().token;
        // onRefresh resets mLastId to an empty string before this runs, so this asks for the first
        // page.
        Observable<QuestionsNewsBean> observable = Rest.api().questionsNews(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<QuestionsNewsBean>() {
            @Override
            public void response(QuestionsNewsBean result) {
                // Ends the refresh spinner before the result is inspected, so it stops on both the
                // empty and the filled path.
                mBinding.refreshLayout.finishRefresh();

                List<News> news = result.news;
                // An empty first page shows the empty view and leaves the cursor unchanged; a page
                // with items hides it again.
                if (news == null || news.isEmpty()) {
                    mBinding.statusLayout.showEmpty();
                    return;
                }
                mBinding.statusLayout.showContent();
                // The last item's id becomes the cursor for the next loadMore(); a page whose last
                // item has id "42" sends "42" next.
                mLastId = news.get(news.size() - 1).id;
                // Clears only after a non-empty page, so an empty refresh leaves the old items in
                // the adapter behind the empty view.
                mAdapter.clear();
                mAdapter.add(news);
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    public static MyWorldFragment newInstance() {
        Bundle args = new Bundle();
        MyWorldFragment fragment = new MyWorldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refresh() {
        getQuestionsNews();
    }

    @Override
    protected void loadMore() {
        String token = App.getCurrentUser().token;
        Observable<QuestionsNewsBean> observable = Rest.api().questionsNews(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<QuestionsNewsBean>() {
            @Override
            public void response(QuestionsNewsBean result) {
                mBinding.refreshLayout.finishLoadmore();
                // finishLoadmore() has already run, so a non-success code only ends the spinner
                // and changes neither the items nor the cursor.
                if (result.error == RespCode.SUCCESS) {
                    List<News> news = result.news;
                    if (news == null || news.isEmpty()) {
                        // An empty page marks load more as finished so the layout stops asking;
                        // the next refresh clears this flag.
                        mBinding.refreshLayout.setLoadmoreFinished(true);
                    } else {
                        mBinding.statusLayout.showContent();
                        mLastId = news.get(news.size() - 1).id;
                        mAdapter.add(news);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Bound to the layout through setPresenter(), whose click bindings call these methods.
     */
    public class Presenter {

        public void upDownClick() {
            startActivity(new Intent(getActivity(), UpDownActivity.class));
        }

        public void myPublishClick() {
            startActivity(new Intent(getActivity(), MyPublishDynamicActivity.class));
        }

    }

}
