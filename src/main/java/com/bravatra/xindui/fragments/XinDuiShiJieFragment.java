/*
 * Shows a paged feed of recommended questions with pull-to-refresh and load-more, and keeps the
 * feed in step with events posted elsewhere. The refresh layout's listener calls refresh, which
 * requests from offset 0 and replaces mDatas, or loadMore, which requests from the cursor mFrom
 * saved from the last response and appends to mDatas. mDatas is passed to the adapter at
 * construction, and each change to it is followed by notifyDataSetChanged. EventBus delivers newly
 * posted questions, which are inserted at the top, and option choices, which are patched into the
 * item at a given position. A click routed through the bound Presenter opens the question-posting
 * screen.
 */
package com.bravatra.xindui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.QuestionPostInfoActivity;
import com.bravatra.xindui.adapter.XinDuiShiJieAdapter;
import com.bravatra.xindui.databinding.FragmentXinDuiShiJieBinding;
import com.bravatra.xindui.model.event.OptionEvent;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.model.response.XinDuiShiJieBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinDuiShiJieFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    private FragmentXinDuiShiJieBinding mBinding;
    private LinearLayoutManager mLayoutManager;
    private XinDuiShiJieAdapter mAdapter;
    private List<Questions> mDatas = new ArrayList<>();
    /**
     * Paging cursor returned by the server. It is updated only by a successful, non-empty response
     * and is never sent back by refresh, which always asks from 0.
     */
    private int mFrom;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration lasts from attach to detach and is paired with the unregister in onDetach,
        // so the fragment stops receiving events once detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    //接受到新发布观点的数据，插入到列表顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Questions q) {
        LogUtils.d("接受到新发布观点的消息");
        // The new question goes in at index 0, and scrolling to 0 brings it into view even if the
        // user had scrolled down.
        mDatas.add(0, q);
        mAdapter.notifyDataSetChanged();
        mLayoutManager.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionEvent(OptionEvent o) {
        if (o != null) {
            LogUtils.d("接受到已选择观点的消息");
            // modelPosition indexes the current mDatas, so it must still refer to the same
            // question. The vote id and both option counts are copied onto that existing item.
            Questions questions = mDatas.get(o.modelPosition);
            questions.oid = o.oid;
            questions.op1_count = o.op1_count;
            questions.op2_count = o.op2_count;
            mDatas.set(o.modelPosition, questions);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_xin_dui_shi_jie);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's click binding calls Presenter.onClick.
        mBinding.setPresenter(new Presenter());
        initView();
    }

    private void initView() {
        mBinding.refreshLayout.setOnRefreshLoadmoreListener(this);
        // The cast requires the layout's footer to be a ClassicsFooter.
        ClassicsFooter refreshFooter = (ClassicsFooter) mBinding.refreshLayout.getRefreshFooter();
        refreshFooter.setAccentColor(Color.WHITE);
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mAdapter = new XinDuiShiJieAdapter(getActivity(), mDatas, QuestionPostInfoActivity.FROM_XIN_DUI_SHI_JIE);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.f2f5f5)
                .sizeResId(R.dimen.divider_height)
                .build());
        mBinding.recyclerView.setAdapter(mAdapter);
        // Triggers onRefresh, so the first page is loaded through refresh() as soon as the view
        // exists.
        mBinding.refreshLayout.autoRefresh();
    }

    private void refresh() {
        // Clears the no-more-data state that loadMore sets on an empty page, so paging works again
        // after a refresh.
        mBinding.refreshLayout.setLoadmoreFinished(false);
        Observable<XinDuiShiJieBean> observable = Rest.api().recommandQuestions(App.getCurrentUser().token, 0);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<XinDuiShiJieBean>() {
                    @Override
                    public void response(XinDuiShiJieBean result) {
                        // The spinner stops on any response, whatever its code. An empty success
                        // shows a toast and keeps both the old list and the old mFrom.
                        mBinding.refreshLayout.finishRefresh();
                        if (result.error == RespCode.SUCCESS) {
                            if (result.questions == null || result.questions.isEmpty()) {
                                ToastUtils.show(getActivity(), R.string.null_data);
                                return;
                            }
                            mFrom = result.from;
                            mDatas.clear();
                            mDatas.addAll(result.questions);
                            mAdapter.notifyDataSetChanged();
                            mBinding.refreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                        mBinding.refreshLayout.finishRefresh();
                    }
                });
    }

    private void loadMore() {
        // Sends the cursor from the last good page; before any successful refresh this is 0.
        Observable<XinDuiShiJieBean> observable = Rest.api().recommandQuestions(App.getCurrentUser().token, mFrom);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<XinDuiShiJieBean>() {
                    @Override
                    public void response(XinDuiShiJieBean result) {
                        mBinding.refreshLayout.finishLoadmore();
                        if (result.error == RespCode.SUCCESS) {
                            if (result.questions == null || result.questions.isEmpty()) {
                                // An empty page marks the end of the feed, so the footer stops
                                // calling onLoadmore until the next refresh resets it.
                                mBinding.refreshLayout.setLoadmoreFinished(true);
                                return;
                            }
                            // For example, if the last page carried from = 20, this call sent 20,
                            // and the from value in this new page becomes the next request's
                            // cursor.
                            mFrom = result.from;
                            mDatas.addAll(result.questions);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                        // mFrom is left unchanged, so the next pull-up retries the same page.
                        mBinding.refreshLayout.finishLoadmore();
                    }
                });
    }

    public static XinDuiShiJieFragment newInstance() {
        XinDuiShiJieFragment fragment = new XinDuiShiJieFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    /**
     * Inner class so it can reach getContext() of the enclosing fragment.
     */
    public class Presenter {
        public void onClick(View v) {
            QuestionPostInfoActivity.xinDuiShiJieNavTo(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so share flows started from this screen receive
        // their outcome.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is recorded under the same page
        // name.
        MobclickAgent.onPageStart("WorldViewController");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorldViewController");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends an unfinished refresh or load-more when the fragment stops. A response arriving
        // later still calls finish again, as in the callbacks above.
        if (mBinding.refreshLayout.isRefreshing())
            mBinding.refreshLayout.finishRefresh();
        if (mBinding.refreshLayout.isLoading())
            mBinding.refreshLayout.finishLoadmore();
    }
}
