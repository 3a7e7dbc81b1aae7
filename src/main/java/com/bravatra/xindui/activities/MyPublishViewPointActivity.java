/*
 * Shows the current user's published questions as a paged list, using the id of the last loaded
 * item as the cursor for the userQuestions endpoint. refresh() empties the cursor and replaces the
 * list, while loadMore() sends the saved cursor and appends to it. Both callbacks change mDatas,
 * which the adapter also holds, so each change is followed by notifyDataSetChanged. Any Questions
 * event posted on EventBus reruns refresh(); the activity registers in onCreate, registers again
 * in onStop only if it is not registered, and unregisters in onDestroy.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.XinDuiShiJieAdapter;
import com.bravatra.xindui.databinding.ActivityMyPublishBinding;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.model.response.UserQuestionsBean;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我发布的观点
public class MyPublishViewPointActivity extends RefreshAndLoadMoreActivity {
    private ActivityMyPublishBinding mBinding;
    /**
     * The adapter holds this same list instance, so change it in place with clear and addAll;
     * giving the field a new list would leave the adapter showing the old one.
     */
    private List<Questions> mDatas = new ArrayList<>();
    private XinDuiShiJieAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_my_publish);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setRefreshLayout(mBinding.refreshLayout);

        // The adapter gets the same mDatas the fetch callbacks fill, along with the
        // FROM_MY_PUBLISH constant.
        mAdapter = new XinDuiShiJieAdapter(mContext, mDatas, QuestionPostInfoActivity.FROM_MY_PUBLISH);
        mLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

        HorizontalDividerItemDecoration hDivider = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.f2f5f5)
                .sizeResId(R.dimen.divider_height)
                .build();
        mBinding.recyclerView.addItemDecoration(hDivider);

        // The first load starts only after the adapter is attached, because the response callback
        // calls notifyDataSetChanged on mAdapter.
        refresh();
    }

    @Override
    protected void refresh() {
        // An empty cursor asks for the first page. mLastId is inherited and is shared with
        // loadMore().
        mLastId = "";

        UserBean user = App.getCurrentUser();
        Observable<UserQuestionsBean> observable = Rest.api().userQuestions(user.token, user.public_token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserQuestionsBean>() {
            @Override
            public void response(UserQuestionsBean result) {
                mBinding.refreshLayout.finishRefresh();

                List<Questions> questions = result.questions;
                if (questions != null && !questions.isEmpty()) {
                    mBinding.statusLayout.showContent();
                    // The last item's id becomes the cursor: if the page ends with id "42", the
                    // next loadMore() sends "42".
                    mLastId = questions.get(questions.size() - 1).id;
                    // Clearing before adding makes a pull-to-refresh replace the rows instead of
                    // duplicating them.
                    mDatas.clear();
                    mDatas.addAll(questions);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // This branch leaves mDatas as it is and only switches the status layout to
                    // its empty view.
                    mBinding.statusLayout.showEmpty();
                }
            }

            @Override
            public void error(Throwable e) {
                // A failed refresh only stops the spinner; the rows and the cursor keep their
                // earlier values.
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void loadMore() {
        UserBean user = App.getCurrentUser();
        // The cursor is not reset here, so the request continues after the last item already
        // shown.
        Observable<UserQuestionsBean> observable = Rest.api().userQuestions(user.token, user.public_token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserQuestionsBean>() {
            @Override
            public void response(UserQuestionsBean result) {
                mBinding.refreshLayout.finishLoadmore();

                List<Questions> questions = result.questions;
                if (questions != null && !questions.isEmpty()) {
                    mBinding.statusLayout.showContent();
                    mLastId = questions.get(questions.size()-1).id;

                    mDatas.addAll(questions);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // An empty or null page marks the end of the data, so the refresh layout stops
                    // offering more loads.
                    mBinding.refreshLayout.setLoadmoreFinished(true);
                }

            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }

    public void newViewPointClick(View view){
        QuestionPostInfoActivity.myPublishNavTo(mContext);
    }

    /**
     * Runs on the main thread because refresh() ends by touching views. The event's content is
     * ignored and any posted Questions causes a full reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Questions questions){
        LogUtils.d("接受到新发布观点的消息");
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // EventBus throws if an object registers twice, so the isRegistered check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to the destroyed activity, so later events no
        // longer reach its views.
        EventBus.getDefault().unregister(this);
    }
}
