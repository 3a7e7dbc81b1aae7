/*
 * Shows the users who follow the current user, fetched in pages keyed by the id of the last
 * follower received. The refresh and loadMore overrides both call followFans with the inherited
 * mLastId cursor; refresh replaces the adapter's contents and loadMore appends to them. Each page
 * passes through recomputation before the adapter gets it. That step raises each follower's match
 * score by comparing the locally stored location, age, height and height-to-weight ratio with the
 * user's own profile.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.FoucsMyAdapter;
import com.bravatra.xindui.databinding.ActivityFocuesMyBinding;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.Fans;
import com.bravatra.xindui.model.response.FousMyBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.yanzhenjie.recyclerview.swipe.widget.ListItemDecoration;

import io.reactivex.Observable;

import java.util.List;

public class FocusMyActivity extends RefreshAndLoadMoreActivity {

    private ActivityFocuesMyBinding mBinding;
    private FoucsMyAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_focues_my);
        initView();
    }

    private void initView() {
        setRefreshLayout(mBinding.refreshLayout);
        mAdapter = new FoucsMyAdapter(this);
        setRecyclerView(mBinding.recyclerView, mAdapter);
        // Adds a divider in the line_bg color between rows.
        mBinding.recyclerView.addItemDecoration(new ListItemDecoration(ColorUtils.getColor(mContext, R.color.line_bg), 1, -1));
    }

    private void getFollowFans() {
        Observable<FousMyBean> observable = Rest.api().followFans(App.getCurrentUser().token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<FousMyBean>() {
            @Override
            public void response(FousMyBean result) {
                // An empty page shows the empty state. A non-empty one clears the adapter first,
                // so the list holds only this page.
                mBinding.refreshLayout.finishRefresh();
                List<Fans> fans = result.fans;
                if (fans != null && !fans.isEmpty()) {
                    mBinding.statusLayout.showContent();
                    // The last follower's id becomes the cursor for the next loadMore.
                    mLastId = fans.get(fans.size() - 1).id;
                    mAdapter.clear();
                    mAdapter.add(recomputation(result.fans));
                } else {
                    mBinding.statusLayout.showEmpty();
                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void refresh() {
        getFollowFans();
    }

    @Override
    protected void loadMore() {
        Observable<FousMyBean> observable = Rest.api().followFans(App.getCurrentUser().token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<FousMyBean>() {
            @Override
            public void response(FousMyBean result) {
                mBinding.refreshLayout.finishLoadmore();
                List<Fans> fans = result.fans;
                if (fans != null && !fans.isEmpty()) {
                    mBinding.statusLayout.showContent();
                    mLastId = fans.get(fans.size() - 1).id;
                    mAdapter.add(recomputation(result.fans));
                } else {
                    // An empty page marks loading as finished, so the layout stops asking for more
                    // pages.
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
     * Changes the given list in place and returns it. Points are added to whatever match already
     * holds, one point per rule met.
     */
    private List<Fans> recomputation(List<Fans> fans) {
        Profile selfProfile = App.getCurrentUser().profile;
        // The user's own location is the first row of the local Location table; with no row the
        // city rule is skipped.
        List<Location> list = DbUtils.getInstance().getReadableDaoSession().getLocationDao().queryBuilder().list();
        Location location = null;
        if (list != null && !list.isEmpty()) {
            location = list.get(0);
        }
        for (Fans follow : fans) {
            if (location != null && follow.profile.location != null
                    && TextUtils.equals(location.citycode, follow.profile.location.citycode)) {
                follow.profile.match += 1;
            }
            // The age, height and ratio rules apply only to opposite-sex pairs, so same-sex pairs
            // can gain only the city point. For a male user, a follower aged 26 against his 30
            // differs by 4, which is more than 3 and gives +1. A height of 170 against his 178
            // differs by 8, which is more than 5 and gives +1.
            if (selfProfile.sex == Profile.MAN && follow.profile.sex == Profile.WOMAN) {
                if (DateUtils.getAge(selfProfile.birthday) - DateUtils.getAge(follow.profile.birthday) > 3) {
                    follow.profile.match += 1;
                }
                if (selfProfile.height - follow.profile.height > 5) {
                    follow.profile.match += 1;
                }
                // Both weights must be non-zero, because each is used as a divisor.
                if (selfProfile.weight != 0 && follow.profile.weight != 0) {
                    if (selfProfile.height / selfProfile.weight > follow.profile.height / follow.profile.weight) {
                        follow.profile.match += 1;
                    }
                }
            } else if (selfProfile.sex == Profile.WOMAN && follow.profile.sex == Profile.MAN) {
                if (DateUtils.getAge(selfProfile.birthday) - DateUtils.getAge(follow.profile.birthday) < -3) {
                    follow.profile.match += 1;
                }
                if (selfProfile.height - follow.profile.height < -5) {
                    follow.profile.match += 1;
                }
                if (selfProfile.weight != 0 && follow.profile.weight != 0) {
                    if (selfProfile.height / selfProfile.weight < follow.profile.height / follow.profile.weight) {
                        follow.profile.match += 1;
                    }
                }
            }
        }
        return fans;
    }
}
