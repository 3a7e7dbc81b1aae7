/*
 * Shows the user's follow list in a refreshable, pageable list, where each item has a swipe menu
 * with an unfollow button. Refresh and load-more both fetch a page using the inherited mLastId
 * cursor and then set it to the last item's id; refresh replaces the list and load-more appends to
 * it. Before display, each page goes through recomputation, which raises each followed profile's
 * match count for a shared city and for age, height and height-to-weight comparisons that depend
 * on both users' sexes. Unfollowing calls the server and removes the row only on success.
 */
package com.bravatra.xindui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.MyFoucsedAdapter;
import com.bravatra.xindui.databinding.ActivityMyFocuesBinding;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.FollowListBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.widget.ListItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MyFocusedActivity extends RefreshAndLoadMoreActivity {
    private ActivityMyFocuesBinding mBinding;
    /**
     * Backing list shared with mAdapter; every change to it here is followed by a notify call.
     */
    private ArrayList<FollowListBean.Follows> mDatas = new ArrayList<>();
    private MyFoucsedAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_my_focues);
        initView();
    }


    private void initView() {
        setRefreshLayout(mBinding.refreshLayout);
        //侧滑删除
        mBinding.recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                // A single red unfollow button, 80dp wide and as tall as the item.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackgroundColor(Color.RED)
                        .setText("取消关注")
                        .setTextColor(Color.WHITE)
                        .setWidth(DensityUtils.dp2px(mContext, 80))
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        mBinding.recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The adapter position is also used as the index into mDatas, because the adapter
                // is built on that list.
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                //取消关注操作
                followCancel(position);
            }
        });

        //添加分隔线
        ListItemDecoration listItemDecoration = new ListItemDecoration(ColorUtils.getColor(mContext, R.color.line_bg), 1, -1);
        mBinding.recyclerView.addItemDecoration(listItemDecoration);
        mAdapter = new MyFoucsedAdapter(this, mDatas);
        setRecyclerView(mBinding.recyclerView, mAdapter);
    }

    /**
     * 关注列表
     */
    private void getFollowList() {
        // Re-enables load-more, which an earlier empty page may have switched off.
        mBinding.refreshLayout.setLoadmoreFinished(false);
        String token = App.getCurrentUser().token;
        Observable<FollowListBean> observable = Rest.api().followList(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<FollowListBean>() {
            @Override
            public void response(FollowListBean result) {
                mBinding.refreshLayout.finishRefresh();
                // A null or failed response leaves the current list as it is.
                if (result != null && result.error == RespCode.SUCCESS) {
                    // An empty page clears the list and shows the empty state.
                    if (result.follows == null || result.follows.isEmpty()) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        mBinding.statusLayout.showEmpty();
                    } else {
                        mBinding.statusLayout.showContent();
                        // The last item's id becomes the cursor for the next loadMore.
                        mLastId = result.follows.get(result.follows.size() - 1).id;
                        mDatas.clear();
                        mDatas.addAll(recomputation(result.follows));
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

    /**
     * Adds match points to each follow in place and returns the same list. Only the first stored
     * Location is compared, and with none the city point is skipped. A man viewing a woman is
     * scored by floatingPoint. A woman viewing a man gets a point when she is more than 3 years
     * younger (25 vs 29 gives -4), more than 5 shorter (160 vs 170), and when her height/weight
     * ratio is lower. Any other pairing gets only the city point.
     */
    private List<FollowListBean.Follows> recomputation(List<FollowListBean.Follows> follows) {
        Profile selfProfile = App.getCurrentUser().profile;
        List<Location> list = DbUtils.getInstance().getReadableDaoSession().getLocationDao().queryBuilder().list();
        Location location = null;
        if (list != null && !list.isEmpty()) location = list.get(0);
        for (FollowListBean.Follows follow : follows) {
            //相同的城市 同城 +1
            if (location != null && follow.profile.location != null
                    && TextUtils.equals(location.citycode, follow.profile.location.citycode)) {
                ++follow.profile.match;
            }
            //男权+1
            if (selfProfile.sex == Profile.MAN && follow.profile.sex == Profile.WOMAN) {
                floatingPoint(follow, selfProfile);
            } else if (selfProfile.sex == Profile.WOMAN && follow.profile.sex == Profile.MAN) {
                //女权+1
                if (DateUtils.getAge(selfProfile.birthday) - DateUtils.getAge(follow.profile.birthday) < - 3)
                    ++follow.profile.match;
                if (selfProfile.height - follow.profile.height < - 5) {
                    ++follow.profile.match;
                }
                // Zero weights are excluded before dividing.
                if (selfProfile.weight != 0 && follow.profile.weight != 0
                        && selfProfile.height / selfProfile.weight < follow.profile.height / follow.profile.weight)
                    ++follow.profile.match;
            }
        }
        return follows;
    }

    /**
     * Scoring for a male user viewing a female follow. He gets one point for each of these: more
     * than 3 years older (30 vs 26 gives 4), more than 5 taller (180 vs 170 gives 10), and a
     * higher height/weight ratio. The ratio check is skipped if either weight is 0.
     */
    private void floatingPoint(FollowListBean.Follows follow, Profile profile) {
        if (DateUtils.getAge(profile.birthday) - DateUtils.getAge(follow.profile.birthday) > 3)
            ++follow.profile.match;
        if (profile.height - follow.profile.height > 5) {
            ++follow.profile.match;
        }
        if (profile.weight != 0 && follow.profile.weight != 0
                && profile.height / profile.weight > follow.profile.height / follow.profile.weight)
            ++follow.profile.match;
    }

    /**
     * 取消关注一个用户
     */
    private void followCancel(final int position) {
        // The row at the swiped position supplies the profile's public_token for the request.
        FollowListBean.Follows follows = mDatas.get(position);
        String token = App.getCurrentUser().token;
        Observable<BaseBean> observable = Rest.api().followCancel(token, follows.profile.public_token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {
            @Override
            public void response(BaseBean result) {
                // A code other than SUCCESS keeps the row and shows an error toast.
                if (result.error != RespCode.SUCCESS) {
                    ToastUtils.error(mContext, "取消关注失败");
                    return;
                }
                ToastUtils.success(mContext, R.string.follow_cancel_success);
                // The row is removed only after the server succeeds, and notifyItemRemoved updates
                // just that row.
                mDatas.remove(position);
                mAdapter.notifyItemRemoved(position);
            }

            // Network errors are ignored and the row stays.
            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    protected void refresh() {
        // Refresh goes through getFollowList, which clears and refills mDatas.
        getFollowList();
    }

    @Override
    protected void loadMore() {
        String token = App.getCurrentUser().token;
        Observable<FollowListBean> observable = Rest.api().followList(token, mLastId);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<FollowListBean>() {
            @Override
            public void response(FollowListBean result) {
                mBinding.refreshLayout.finishLoadmore();
                if (result != null && result.error == RespCode.SUCCESS) {
                    if (result.follows == null || result.follows.isEmpty()) {
                        mBinding.refreshLayout.setLoadmoreFinished(true);
                    } else {
                        mBinding.statusLayout.showContent();
                        mLastId = result.follows.get(result.follows.size() - 1).id;
                        mDatas.addAll(recomputation(result.follows));
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishLoadmore();
            }
        });
    }

}
