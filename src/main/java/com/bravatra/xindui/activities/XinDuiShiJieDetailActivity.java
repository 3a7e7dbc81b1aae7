/*
 * Shows a single question with its paged comment list. The question id arrives as an Intent extra;
 * onCreate fetches the question, and only when it arrives does initView build the adapter, lay out
 * the toolbar and load the first page of comments. Paging runs on the inherited refresh/load-more
 * hooks, sharing the mLastId cursor between getComment and loadMore. A new comment returned from
 * PublishViewPointActivity is appended directly, and an EventBus String event equal to
 * ON_REFRESH_EVENT reloads the first page. The toolbar also offers sharing the question through
 * the Umeng share panel.
 */
package com.bravatra.xindui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.XinDuiShiJieDetailAdapter;
import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.databinding.ActivityXinDuiShiJieDetailBinding;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.QuestionBean;
import com.bravatra.xindui.model.response.QuestionCommentsBean;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心对世界详情页面
 */

public class XinDuiShiJieDetailActivity extends RefreshAndLoadMoreActivity {

    /**
     * Tag compared in onRefreshCommentEvent; posting exactly this String on the default EventBus
     * makes the page reload its first comment page.
     */
    public static final String ON_REFRESH_EVENT = "on_refresh_event";

    /**
     * Intent extra key under which navTo stores the question id and onCreate reads it back.
     */
    public static final String Q_ID = "qid";

    private ActivityXinDuiShiJieDetailBinding mBinding;
    /**
     * Null until getQuestion succeeds; the click and share handlers check it because taps can
     * arrive before the network response.
     */
    private Questions mQuestion;
    private XinDuiShiJieDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public static void navTo(Context context, String qid) {
        Intent intent = new Intent(context, XinDuiShiJieDetailActivity.class);
        intent.putExtra(Q_ID, qid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_xin_dui_shi_jie_detail);

        String qId = getIntent().getStringExtra(Q_ID);
        LogUtils.d("qId === " + qId);
        // With no id nothing is requested and initView never runs, so the page stays empty.
        if (!TextUtils.isEmpty(qId)) {
            getQuestion(qId);
        }
    }

    /**
     * Must run only after mQuestion is set, because the adapter, the toolbar choice and the
     * comment request all read it; getQuestion's success callback is its caller.
     */
    private void initView() {
        setRefreshLayout(mBinding.refreshLayout);

        mAdapter = new XinDuiShiJieDetailAdapter(mContext, mQuestion);
        mLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

        // No cover image: the toolbar gets a solid background and the list is pushed down by its
        // height. measure(0, 0) passes UNSPECIFIED specs, so the height is known before the first
        // layout pass.
        if (TextUtils.isEmpty(mQuestion.url)) {
            mBinding.toolbar.setBackgroundResource(R.drawable.sp_base_tool_bar);
            mBinding.toolbar.measure(0, 0);
            int height = mBinding.toolbar.getMeasuredHeight();
            ViewGroup.MarginLayoutParams params;
            ViewGroup.LayoutParams layoutParams = mBinding.refreshLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                params = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            params.setMargins(0, height, 0, 0);
        } else {
            // With a cover image the toolbar starts transparent over the list and turns solid once
            // item 0 has scrolled fully out of view, then clears again when item 0 returns.
            mLayoutManager.scrollToPosition(0);
            mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    if (first > 0) {
                        mBinding.toolbar.setBackgroundResource(R.drawable.sp_base_tool_bar);
                    } else {
                        mBinding.toolbar.setBackgroundColor(0);
                    }
                }
            });
        }

        mAdapter.notifyDataSetChanged();

        // Comments load only after the adapter exists, since the response writes straight into
        // mAdapter.
        getComment();
    }

    private void getQuestion(String qId) {
        String token = App.getCurrentUser().token;
        Observable<QuestionBean> observable = Rest.api().questionsQuestion(token, qId);
        RxUtils.toMain(observable).subscribe(new LoadingObserver<QuestionBean>(this) {
            @Override
            public void response(QuestionBean bean) {
                // A response without a question leaves mQuestion null and skips the whole view
                // setup.
                if (bean.question != null) {
                    mQuestion = bean.question;
                    initView();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Always fetches the first page: the cursor is reset to "" and then set to the id of the last
     * comment received. Load-more, which an earlier empty page may have marked finished, is
     * enabled again.
     */
    private void getComment() {
        mBinding.refreshLayout.setLoadmoreFinished(false);
        mLastId = "";
        String token = App.getCurrentUser().token;
        Observable<QuestionCommentsBean> observable = Rest.api().questionsComments(token, mQuestion.id, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<QuestionCommentsBean>() {
            @Override
            public void response(QuestionCommentsBean bean) {
                // The refresh spinner is stopped before the result code is checked, so it ends on
                // failure codes too.
                mBinding.refreshLayout.finishRefresh();

                if (bean.error == RespCode.SUCCESS) {
                    List<Comment> comments = bean.comments;
                    // The old list is cleared only when the new page has items; an empty or failed
                    // first page leaves the current comments on screen.
                    if (comments != null && !comments.isEmpty()) {
                        mLastId = comments.get(comments.size() - 1).id;
                        mAdapter.clear();
                        mAdapter.add(comments);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Dispatches taps by view id; publishing opens the viewpoint editor for this question, whose
     * result comes back through onActivityResult.
     */
    public void onXDSJdetailClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.rl_publish:
                if (mQuestion != null)
                    PublishViewPointActivity.navTo(mContext, mQuestion.id);
                break;
            default:
                break;
        }
    }

    private void share() {
        if (mQuestion != null) {
            // Shared link is AppConfig.SHARE_LINK with the question id appended; the thumbnail is
            // attached only when the question has an image url.
            UMWeb web = new UMWeb(AppConfig.SHARE_LINK + mQuestion.id);
            web.setTitle(mQuestion.title);
            if (!TextUtils.isEmpty(mQuestion.url))
                web.setThumb(new UMImage(mContext, mQuestion.url));
            web.setDescription(mQuestion.content);
            new ShareAction(mContext)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.success(mContext, R.string.shareSuccess);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.error(mContext, R.string.shareError);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.error(mContext, R.string.shareCancel);
                        }
                    }).open();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share flow returns through this callback, so it is forwarded before the request
        // code is checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == PublishViewPointActivity.REQ_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The published comment comes back under "view_point" and is appended at the
                    // end of the list instead of triggering a reload.
                    Comment comment = (Comment) data.getSerializableExtra("view_point");
                    mAdapter.add(comment);
                }
            }
        }
    }

    @Override
    protected void refresh() {
        getComment();
    }

    /**
     * The cursor comes from the last item now in the adapter, not the last response, so a comment
     * appended in onActivityResult also moves it. Example: adapter ids a, b, c gives a request
     * after c; an empty page then disables load-more until getComment enables it again.
     */
    @Override
    protected void loadMore() {
        String token = App.getCurrentUser().token;
        List<Comment> comments = mAdapter.getComments();
        if (comments != null && !comments.isEmpty()) {
            mLastId = comments.get(comments.size() - 1).id;
        }

        Observable<QuestionCommentsBean> observable = Rest.api().questionsComments(token, mQuestion.id, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<QuestionCommentsBean>() {
            @Override
            public void response(QuestionCommentsBean bean) {
                mBinding.refreshLayout.finishLoadmore();

                if (bean.error == RespCode.SUCCESS) {
                    List<Comment> comments = bean.comments;
                    if (comments != null && !comments.isEmpty()) {
                        mLastId = comments.get(comments.size() - 1).id;
                        mAdapter.add(comments);
                    } else {
                        mBinding.refreshLayout.setLoadmoreFinished(true);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name for Umeng analytics; onPageStart here and onPageEnd in onPause must stay
        // paired.
        MobclickAgent.onPageStart("PostDetailViewController");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PostDetailViewController");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stays subscribed while in the background; onStop can run more than once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStop so EventBus holds no reference after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(String tag) {
        if (TextUtils.equals(tag, ON_REFRESH_EVENT)) {
            getComment();
        }
    }
}
