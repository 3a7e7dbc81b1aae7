/*
 * Shows another user's profile page. It starts from the Profile passed in the Intent, then sends
 * three separate requests, for the profile, extra information and a paged news feed, and each
 * result goes into OtherPeopleAdapter. mProfile is the shared state: its public_token addresses
 * every request, and its is_follow decides whether the bottom bar is visible, what the follow
 * button shows, and what attentionOnClick does. Presenter is bound to the layout and handles back,
 * the more menu (mask or report), chat and the follow toggle. Follow and unfollow update is_follow
 * locally on success, so the next tap takes the opposite branch.
 */
package com.bravatra.xindui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.OtherPeopleAdapter;
import com.bravatra.xindui.databinding.ActivityOtherPeopleBinding;
import com.bravatra.xindui.dialog.AlertDialogWrapper;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.InformationBean;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserGetProfileBean;
import com.bravatra.xindui.model.response.UserNewsBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.pw.ChatMorePw;
import com.bravatra.xindui.utils.RecyclerViewUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.List;

//他人信息
public class OtherPeopleActivity extends LoadMoreActivity {
    /**
     * Extra key for the Profile. navTo writes it and onCreate reads it back with
     * getSerializableExtra, so the Profile must travel as a Serializable.
     */
    public static final String PROFILE = "profile";


    private ActivityOtherPeopleBinding mBinding;
    private Profile mProfile;
    private OtherPeopleAdapter mAdapter;

    public static void navTo(Context context,Profile profile){
        Intent intent = new Intent(context,OtherPeopleActivity.class);
        intent.putExtra(PROFILE,profile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this,R.layout.activity_other_people);
        // mProfile must not be null from here on: initView, every request and the Presenter read
        // its public_token.
        mProfile = (Profile) getIntent().getSerializableExtra(PROFILE);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so that MobclickAgent pairs the start and
        // end of the visit.
        MobclickAgent.onPageStart("ProfileViewController");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfileViewController");
    }

    private void initView() {
        setRefreshLayout(mBinding.refreshLayout);
        // Binding the Profile from the Intent lets the header show at once, before getProfile
        // returns fresher data.
        mBinding.setProfile(mProfile);
        mBinding.setPresenter(new Presenter());
        mAdapter = new OtherPeopleAdapter(mContext,mProfile);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);

        // The toolbar gets its background drawable in show and becomes fully transparent (alpha 0)
        // in hide, as reported by RecyclerViewUtils for the list's scroll.
        RecyclerViewUtils.setOnShowToolbarListener(mBinding.recyclerView, new RecyclerViewUtils.OnShowToolbarListener() {
            @Override
            public void show(int dy) {
                mBinding.toolbar.setBackgroundResource(R.drawable.sp_base_tool_bar);
            }

            @Override
            public void hide(int dy) {
                mBinding.toolbar.setBackgroundColor(0x00000000);
            }
        });

        // All three requests are sent together and can finish in any order; each one writes a
        // different part of the adapter, and a failure in one does not stop the others.
        getProfile();
        getUserInfo();
        getUserNews();
    }

    private void getProfile() {
        String token = App.getCurrentUser().token;
        // The request uses the signed-in user's token together with the viewed user's
        // public_token.
        Observable<UserGetProfileBean> observable = Rest.api().userGetProfile(token,mProfile.public_token);
        RxUtils.toMain(this,observable).subscribe(new LoadingObserver<UserGetProfileBean>() {
            @Override
            public void response(UserGetProfileBean result) {
                List<Profile> profiles = result.profiles;
                if (profiles != null && !profiles.isEmpty()){
                    // Only the first returned profile is used. It replaces the copy from the
                    // Intent, so later follow actions read the server's is_follow.
                    mProfile = profiles.get(0);
                    mBinding.setProfile(mProfile);
                    mAdapter.setProfile(mProfile);
                    // bindView runs only after a successful fetch, so until then the bottom bar
                    // and follow button look as the layout defines them.
                    bindView(mProfile);
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void bindView(Profile profile) {
        // The bottom bar is shown only when is_follow is not VIEW_SELF; for the user's own profile
        // it keeps the layout's visibility.
        if (profile.is_follow != Profile.Follow.VIEW_SELF){
            mBinding.bottomBar.setVisibility(View.VISIBLE);
        }
        //0 我关注他 1 他关注我 2 互相关注 3 互不关注
        if (profile.is_follow == Profile.Follow.I_ATTENTION_OHTER || profile.is_follow == Profile.Follow.MUTUAL_ATTENTION) {
            mBinding.tvAttention.setText("已关注");
            mBinding.ivAttention.setImageResource(R.drawable.icon_focused);
        }
    }


    private void getUserInfo() {
        String token = App.getCurrentUser().token;
        Observable<InformationBean> observable = Rest.api().userInformation(token,mProfile.public_token);
        RxUtils.toMain(this,observable).subscribe(new LoadingObserver<InformationBean>() {
            @Override
            public void response(InformationBean result) {
                // The information response is handed to the adapter as is. On error nothing is
                // added and no message is shown.
                mAdapter.addInfo(result);
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void getUserNews() {
        // Turns loading more back on before the first page, since loadMore() turns it off when a
        // page comes back empty.
        mBinding.refreshLayout.setLoadmoreFinished(false);
        String token = App.getCurrentUser().token;
        Observable<UserNewsBean> observable = Rest.api().userNews(token, mProfile.public_token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserNewsBean>() {
            @Override
            public void response(UserNewsBean result) {
                List<News> news = result.news;
                if (news != null && !news.isEmpty()){
                    // The last news id becomes the cursor that loadMore() sends next. An empty
                    // first page leaves mLastId unchanged.
                    mLastId = news.get(news.size()-1).id;
                    mAdapter.addUserNews(result.news);
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    protected void loadMore() {
        String token = App.getCurrentUser().token;
        Observable<UserNewsBean> observable = Rest.api().userNews(token, mProfile.public_token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserNewsBean>() {
            @Override
            public void response(UserNewsBean result) {
                mBinding.refreshLayout.finishLoadmore();
                List<News> news = result.news;
                if (news != null && !news.isEmpty()){
                    mLastId = news.get(news.size()-1).id;
                    mAdapter.addUserNews(result.news);
                }else {
                    // An empty or null page means the feed is exhausted, so no further loadMore()
                    // calls are made.
                    mBinding.refreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Masking runs only when the positive button is pressed; closing the dialog any other way does
     * nothing.
     */
    private void maskAlert() {
        new AlertDialogWrapper(mContext)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.mask_message)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mask();
                    }
                })
                .show();

    }

    private void mask() {
        Observable<BaseBean> observable = Rest.api().userMask(App.getCurrentUser().token,mProfile.public_token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {
            @Override
            public void response(BaseBean result) {
                // Only a SUCCESS code shows a toast. Other codes and network errors end without
                // any feedback.
                if(result.error == RespCode.SUCCESS){
                    ToastUtils.success(mContext,R.string.mask_success);
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    //关注
    private void followAttention() {
        MobclickAgent.onEvent(mContext,"event_follow");
        // Without a profile there is no public_token to address, so the tap is ignored. The
        // analytics event above is still recorded.
        if(mProfile!=null){
            Observable<BaseBean> observable = Rest.api().followAttention(App.getCurrentUser().token, mProfile.public_token);
            RxUtils.toMain(this,observable).subscribe(new LoadingObserver<BaseBean>(this) {
                @Override
                public void response(BaseBean result) {
                    if (result.error != RespCode.SUCCESS) {
                        ToastUtils.error(mContext, "关注失败");
                        return;
                    }
                    ToastUtils.success(mContext,"关注成功");
                    // Setting is_follow locally makes attentionOnClick choose followCancel on the
                    // next tap without fetching the profile again.
                    mProfile.is_follow = Profile.Follow.I_ATTENTION_OHTER;
                    mBinding.ivAttention.setImageResource(R.drawable.icon_focused);
                    mBinding.tvAttention.setText("已关注");
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
    }

    //取消关注
    private void followCancel() {
        if(mProfile!=null){
            String token = App.getCurrentUser().token;
            Observable<BaseBean> observable = Rest.api().followCancel(token, mProfile.public_token);
            RxUtils.toMain(this,observable).subscribe(new LoadingObserver<BaseBean>(this) {
                @Override
                public void response(BaseBean result) {
                    if (result.error != RespCode.SUCCESS) {
                        ToastUtils.error(mContext, "取消关注失败");
                        return;
                    }
                    ToastUtils.success(mContext,"取消关注成功");
                    // After a successful unfollow, is_follow becomes MUTUAL_NOT_ATTENTION, so the
                    // next tap calls followAttention.
                    mProfile.is_follow = Profile.Follow.MUTUAL_NOT_ATTENTION;
                    mBinding.ivAttention.setImageResource(R.drawable.icon_focus);
                    mBinding.tvAttention.setText("关注");
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
    }

    /**
     * Bound to the layout through setPresenter, which calls these methods from its click bindings;
     * as an inner class it reads mProfile at the moment of each click.
     */
    public class Presenter {
        public void backOnClick() {
            finish();
        }

        public void more(View view) {
            ChatMorePw pw = new ChatMorePw(mContext);
            pw.show(view);
            // The listeners are attached after the popup is shown, and each one dismisses it
            // before or after starting its action.
            pw.setShieldOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    maskAlert();
                }
            });

            pw.setReportOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //举报
                    ReportActivity.navTo(mContext,mProfile.public_token);
                    pw.dismiss();
                }
            });
        }

        public void chatOnClick() {
            ChatActivity.navToChat(mContext, mProfile);
        }

        public void attentionOnClick(View view) {
            // The toggle depends on the current is_follow: if the user follows the other person
            // (one-way or both ways) the tap unfollows, and in every other state it follows.
            if (mProfile.is_follow == Profile.Follow.I_ATTENTION_OHTER || mProfile.is_follow == Profile.Follow.MUTUAL_ATTENTION) {
                // 取消关注
                followCancel();
            }else {
                // 关注
                followAttention();
            }
        }
    }
}
