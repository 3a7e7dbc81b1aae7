/*
 * Home screen that shows recommended users in a scrolling card picker. getRecommendUsers() fetches
 * the list, and sort() scores each user against the current user's profile and stored location,
 * orders them and passes them to the adapter through the shared mRecommendUsers list. Reaching the
 * last card asks the server for a wait time and shows a countdown popup, and the end of that
 * countdown reloads the recommendations. The status layout switches between its loading, error and
 * content views along the way.
 */
package com.bravatra.xindui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.RecommendUserAdapter;
import com.bravatra.xindui.databinding.FragmentMainBinding;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.RecommandTimeBean;
import com.bravatra.xindui.model.response.RecommendUserBean;
import com.bravatra.xindui.model.response.User;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.pw.MainPw;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.transforms.MainScrollItemTransformer;
import com.umeng.analytics.MobclickAgent;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 首页
 */

public class MainFragment extends BaseFragment implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>{

    private FragmentMainBinding mBinding;
    /**
     * The adapter receives this same list instance, so adding to it and calling
     * notifyDataSetChanged() is how new cards appear.
     */
    private List<User> mRecommendUsers = new ArrayList<>();
    private RecommendUserAdapter mAdapter;
    /**
     * Created on first use in alertDialog() and reused; each use replaces its time and its finish
     * listener.
     */
    private MainPw mainPw;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_main);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new RecommendUserAdapter(getActivity(), mRecommendUsers);
        mBinding.itemPicker.setItemTransformer(new MainScrollItemTransformer());
        mBinding.itemPicker.setAdapter(mAdapter);
        // Registers this fragment so onCurrentItemChanged() updates the rank text and detects the
        // last card.
        mBinding.itemPicker.addOnItemChangedListener(this);
        mBinding.itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        getRecommendUsers();
    }

    private void getRecommendUsers(){
        // The loading state stays until sorting finishes and showContent() runs; an empty result,
        // an error code or a failed request switches to the error view instead.
        mBinding.statusLayout.showLoading();

        Observable<RecommendUserBean> observable = Rest.api().recommandUser(App.getCurrentUser().token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<RecommendUserBean>() {
            @Override
            public void response(RecommendUserBean result) {
                // A non-success code goes to the same retry view as a failed request by calling
                // error(null), which ignores its argument.
                if (result.error == RespCode.SUCCESS) {
                    List<User> users = result.users;
                    // No users counts as an error, not as an empty state, so the user gets a retry
                    // button.
                    if (users == null || users.isEmpty()) {
                        mBinding.statusLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getRecommendUsers();
                            }
                        });
                        return;
                    }
                    sort(users);
                } else {
                    error(null);
                }
            }

            // Shows the error view, whose retry repeats this same request.
            @Override
            public void error(Throwable e) {
                mBinding.statusLayout.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecommendUsers();
                    }
                });
            }
        });
    }

    private void sort(List<User> users){
        // Scoring needs the current user's profile; without it no user gains points, though the
        // list is still sorted and shown.
        Profile selfProfile = App.getCurrentUser().profile;
        // The current user's location is the first row of the local Location table; an empty table
        // means no location point is given.
        List<Location> locations = DbUtils.getInstance().getReadableDaoSession().getLocationDao().queryBuilder().list();
        Location selfLocation = null;
        if (locations != null && !locations.isEmpty()) {
            selfLocation = locations.get(0);
        }

        for (User user : users) {
            // Points add to whatever match value the user's profile already holds.
            if (selfProfile == null || user.profile == null) {
                continue;
            }

            // One point when both share a city code; this is the only point a same-sex pair can
            // earn.
            if (selfLocation != null && user.profile.location != null &&
                    TextUtils.equals(selfLocation.citycode, user.profile.location.citycode)) {
                user.profile.match ++;
            }

            if (selfProfile.sex == Profile.MAN && user.profile.sex == Profile.WOMAN) { // 本人为男，属于异性
                // Ages come from DateUtils.getAge. Example: self 30 and user 26 gives 4 > 3 and a
                // point; user 27 gives exactly 3 and none.
                if (DateUtils.getAge(selfProfile.birthday) - DateUtils.getAge(user.profile.birthday) > 3) { // 年龄小于本人3岁以上
                    user.profile.match ++;
                }
                // Example: self 178 and user 172 gives 6 > 5 and a point; user 173 gives 5 and
                // none.
                if (selfProfile.height - user.profile.height > 5) { // 身高小于本人5厘米以上
                    user.profile.match ++;
                }
                // 本人身材指数高于异性
                if (selfProfile.weight != 0 && user.profile.weight != 0 &&
                        selfProfile.height / selfProfile.weight > user.profile.height / user.profile.weight) {
                    user.profile.match ++;
                }
            } else if (selfProfile.sex == Profile.WOMAN && user.profile.sex == Profile.MAN) { // 本人为女，属于异性
                // Mirror of the male case: the user must be more than 3 years older, e.g. self 25
                // and user 29 gives -4 < -3 and a point.
                if (DateUtils.getAge(selfProfile.birthday) - DateUtils.getAge(user.profile.birthday) < -3) { // 年龄大于本人3岁以上
                    user.profile.match ++;
                }
                if (selfProfile.height - user.profile.height < -5) { // 身高大于本人5厘米以上
                    user.profile.match ++;
                }
                // 本人身材指数低于异性
                if (selfProfile.weight != 0 && user.profile.weight != 0 &&
                        selfProfile.height / selfProfile.weight < user.profile.height / user.profile.weight) {
                    user.profile.match ++;
                }
            }

            // Caps the score at 100, e.g. 99 plus two points becomes 100.
            user.profile.match = user.profile.match > 100 ? 100 : user.profile.match;
        }

        // Sorts in descending order of match. Users without a profile are left out: neither the
        // comparator nor a card can read them. The sort runs on the io scheduler, and the result
        // comes back on the main thread, where the views are touched.
        Observable.fromIterable(users).filter(new Predicate<User>() {
            @Override
            public boolean test(User user) {
                return user.profile != null;
            }
        }).toSortedList(new Comparator<User>() {
            @Override
            public int compare(User o1, User o2) {
                // o2 minus o1 puts the higher match first: scores 5 and 3 give -2, so the 5 sorts
                // ahead.
                return o2.profile.match - o1.profile.match;
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(@NonNull List<User> users) throws Exception {
                        mBinding.statusLayout.showContent();
                        mRecommendUsers.addAll(users);
                        mAdapter.notifyDataSetChanged();
                        // The ranking label appears only once cards exist.
                        mBinding.tvMatchRanking.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The arguments bundle is empty and nothing reads from it.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The rank is the 1-based position, so the first card, position 0, reads as rank 1.
        mBinding.tvMatchRanking.setText(String.format("今日契合度第%s名", adapterPosition + 1));
        // Only the last card triggers the wait-time request, one second later; with an empty list
        // size() - 1 is -1, so no position matches.
        if (adapterPosition == mRecommendUsers.size() - 1) {
            LogUtils.d("last position");
            mBinding.itemPicker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertDialog(mBinding.itemPicker);
                }
            }, 1000);
        }
    }

    private void alertDialog(View view) {
        Observable<RecommandTimeBean> observable = Rest.api().recommandTime(App.getCurrentUser().token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<RecommandTimeBean>() {
            @Override
            public void response(RecommandTimeBean result) {
                // Only a success code shows the popup; other codes, and failures (error() does
                // nothing), leave the last card as it is.
                if (result.error == RespCode.SUCCESS) {
                    if (mainPw == null) {
                        mainPw = new MainPw(getActivity());
                    }
                    // The server's wait_time drives the popup countdown; when it ends the popup
                    // closes and the list is fetched again.
                    mainPw.setTime(result.wait_time);
                    mainPw.setOnTimeFinishListener(new MainPw.OnTimeFinishListener() {
                        @Override
                        public void onFinish() {
                            mainPw.dismiss();
                            getRecommendUsers();
                        }
                    });
                    mainPw.show(view, Gravity.CENTER);
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics page time
        // covers the resumed period.
        MobclickAgent.onPageStart("RecommandViewController");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommandViewController");
    }

}
