/*
 * Shows one comment with its replies and lets the user post a reply. The comment arrives as a
 * serialized extra from navTo; when that extra is absent, it is fetched by the COMMENT_ID extra.
 * initView runs only once mComment is set. The adapter and this activity share mReplaies, so each
 * request edits that list and then notifies the adapter. getReplies replaces the list and also
 * serves as refresh, loadMore appends with mLastId as the cursor, and a posted reply goes to the
 * front.
 */
package com.bravatra.xindui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.ViewPointDetailAdapter;
import com.bravatra.xindui.databinding.ActivityViewPointDetailBinding;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.QuestionsReplyBean;
import com.bravatra.xindui.model.response.Replaies;
import com.bravatra.xindui.model.response.RepliesBean;
import com.bravatra.xindui.model.response.SingleComentBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.BaseObserver;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.KeyBoardUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 观点详情界面
 */

public class ViewPointDetailActivity extends RefreshAndLoadMoreActivity {

    public static final String COMMENT = "comment";
    public static final String COMMENT_ID = "comment_id";

    private Comment mComment;
    private ActivityViewPointDetailBinding mBinding;
    private LinearLayoutManager mLayoutManager;
    private ViewPointDetailAdapter mAdapter;
    /**
     * The backing list handed to the adapter in initView; every change to it is followed by a
     * notify call on the adapter.
     */
    private List<Replaies> mReplaies = new ArrayList<>();

    /**
     * Starts this screen with the whole comment attached, so onCreate skips the fetch.
     */
    public static void navTo(Context context, Comment comment) {

        Intent intent = new Intent(context, ViewPointDetailActivity.class);
        intent.putExtra(COMMENT, comment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_view_point_detail);
        mComment = (Comment) getIntent().getSerializableExtra(COMMENT);

        // Without a comment extra, nothing is set up until the fetch by id succeeds. A failure
        // code or a network error leaves the screen without a list.
        if (mComment == null) {
            getComment();
        } else {
            initView();
        }
    }

    private void getComment() {
        String commentId = getIntent().getStringExtra(COMMENT_ID);
        Observable<SingleComentBean> observable = Rest.api().questionsSingleComment(commentId, App.getCurrentUser().token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<SingleComentBean>() {

            @Override
            public void response(SingleComentBean result) {
                if (result.error == RespCode.SUCCESS) {
                    mComment = result.comment;
                    initView();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void initView() {
        // The adapter gets the comment and the shared replies list; the refresh and recycler setup
        // follow, then the first page of replies loads.
        mAdapter = new ViewPointDetailAdapter(mContext, mComment, mReplaies);
        setRefreshLayout(mBinding.refreshLayout);
        setRecyclerView(mBinding.recyclerView, mAdapter, false);
        getReplies();
    }

    private void getReplies() {
        // Clears the end-of-data flag that loadMore may have set, so load-more works again after a
        // refresh.
        mBinding.refreshLayout.setLoadmoreFinished(false);
        String token = App.getCurrentUser().token;
        Observable<RepliesBean> observable = Rest.api().questionsReplies(token, mComment.id, mLastId);
        RxUtils.toMain(this, observable).subscribe(new BaseObserver<RepliesBean>() {

            @Override
            public void response(RepliesBean result) {
                mBinding.refreshLayout.finishRefresh();
                if (result.error == RespCode.SUCCESS) {
                    List<Replaies> replaies = result.replies;
                    // A null or empty page keeps the replies already shown.
                    if (replaies != null && !replaies.isEmpty()) {
                        // The cursor moves to the id of the last reply. The shared list is then
                        // cleared and refilled in place rather than swapped for a new list object.
                        mLastId = replaies.get(replaies.size() - 1).id;
                        mReplaies.clear();
                        mReplaies.addAll(replaies);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }


    public void sendOnClick(View view) {

        final String repliesStr = mBinding.etReplies.getText().toString();
        // The reply must be non-empty and at most 160 characters. For example, a 161-character
        // reply is refused with a message before any request is sent.
        if (TextUtils.isEmpty(repliesStr)) {
            ToastUtils.show(mContext, "还是说两句吧");
            return;
        } else if (repliesStr.length() > 160) {
            ToastUtils.show(mContext, "回复内容太长啦");
            return;
        }

        // The analytics event is logged before the request is sent, so it counts attempts, not
        // successful replies.
        MobclickAgent.onEvent(mContext, "event_reply");
        String token = App.getCurrentUser().token;
        Observable<QuestionsReplyBean> observable = Rest.api().questionsReply(token, mComment.id, repliesStr);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<QuestionsReplyBean>(this) {

            @Override
            public void response(QuestionsReplyBean result) {
                if (result.error != RespCode.SUCCESS) {
                    ToastUtils.error(mContext, "回复失败");
                } else {
                    Replaies reply = result.reply;
                    if (reply != null) {
                        ToastUtils.success(mContext, "回复成功");
                        // The new reply goes to the front of the list and only that insertion is
                        // notified. Clearing the input and posting the refresh string on EventBus
                        // happen only when the server returns a reply object.
                        mReplaies.add(0, reply);
                        mAdapter.notifyItemInserted(0);
                        mBinding.etReplies.setText("");
                        EventBus.getDefault().post("on_refresh_event");
                    }
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden through the recycler view before the base teardown runs.
        KeyBoardUtils.hideSoftInput(mContext, mBinding.recyclerView);
        super.onDestroy();
    }

    @Override
    protected void refresh() {
        getReplies();
    }

    @Override
    protected void loadMore() {

        String token = App.getCurrentUser().token;
        // Same request as getReplies with mLastId as the cursor, but the result is appended
        // instead of replacing the list.
        Observable<RepliesBean> observable = Rest.api().questionsReplies(token, mComment.id, mLastId);
        RxUtils.toMain(this, observable).subscribe(new BaseObserver<RepliesBean>() {

            @Override
            public void response(RepliesBean result) {
                mBinding.refreshLayout.finishLoadmore();
                if (result.error == RespCode.SUCCESS) {
                    List<Replaies> replaies = result.replies;
                    if (replaies != null && !replaies.isEmpty()) {
                        mLastId = replaies.get(replaies.size() - 1).id;
                        mReplaies.addAll(replaies);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page marks the end of the data, so load-more stays off until
                        // getReplies clears the flag.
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
        // Analytics page tracking starts on resume and ends on pause, under the same page name.
        MobclickAgent.onPageStart("CommentDetailViewController");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentDetailViewController");
    }
}
