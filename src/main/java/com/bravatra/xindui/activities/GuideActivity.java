/*
 * Shows a three-page full-screen intro on first launch and hands off to the login screen once the
 * user swipes past the last page. onCreate reads the "is_guided" flag from SharePreUtils and, if
 * it is set, goes straight to LoginActivity. Otherwise it inflates one vp_guide page per image and
 * gives the list to a ViewPagerAdapter. A page-change listener keeps currentPage in step with the
 * pager, and a touch listener reads that field when the finger lifts to decide whether to save
 * "is_guided" and leave.
 */
package com.bravatra.xindui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.ViewPagerAdapter;
import com.bravatra.xindui.databinding.ActivityGuideBinding;
import com.bravatra.xindui.utils.ScreenUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.bravatra.xindui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 首次安装引导页面
 */

public class GuideActivity extends BaseActivity {
    private ActivityGuideBinding mBinding;
    /**
     * Pages built in onCreate in the same order as mImageIds; the adapter receives this list after
     * it is filled.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Written only by onPageSelected and read on ACTION_UP; it starts at 0, matching the pager's
     * first page.
     */
    private int currentPage;
    /**
     * Its length drives the page loop and the last-page check; mNames and mDescription are read at
     * the same index, so a shorter array there throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private int[] mImageIds = new int[]{
            R.drawable.yonghutuijian, R.drawable.xinduishijie, R.drawable.abxiang
    };
    private String[] mNames = new String[]{"找对人", "看世界", "说观点"};
    private String[] mDescription = new String[]{"每天给您推荐30位契合度最高的用户", "参与时下最热门，最有趣的话题",
            "AB:最犀利的观点，最热烈的讨论"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning right after finish keeps the rest of onCreate from running on an activity
            // that is closing.
            finish();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏

        //如果已经引导过，直接进入登录界面
        boolean isGuided = SharePreUtils.singleton(this).read().getBoolean("is_guided", false);
        // On this path no guide layout is bound and no pages are built.
        if (isGuided)
            startActivity(LoginActivity.class);
        else {
            mBinding = bindContentView(this, R.layout.activity_guide);

            //从布局文件中加载各项页面集合到List<View>中
            for (int i = 0; i < mImageIds.length; i++) {
                View view = View.inflate(this, R.layout.vp_guide, null);
                ImageView ivGuide = ViewUtils.findViewById(view, R.id.iv_guide);
                TextView tvName = ViewUtils.findViewById(view, R.id.tv_name);
                TextView tvDescription = ViewUtils.findViewById(view, R.id.tv_description);
                ivGuide.setImageResource(mImageIds[i]);
                tvName.setText(mNames[i]);
                tvDescription.setText(mDescription[i]);
                mViews.add(view);
            }

            ViewPagerAdapter adapter = new ViewPagerAdapter<View>(mViews);
            mBinding.vpGuide.setAdapter(adapter);
            mBinding.vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            //当滑动到最后一页时，往左边滑一定距离进入登录页面
            mBinding.vpGuide.setOnTouchListener(new View.OnTouchListener() {

                // Kept on the listener so the down position survives until the matching ACTION_UP.
                private float startX;
                private float endX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            endX = event.getX();
                            int width = ScreenUtils.getScreenWidth(getApplicationContext());
                            // Leave only from the last page after a leftward drag (startX greater
                            // than endX) of at least a fifth of the screen, using integer
                            // division: on a 1080 px wide screen width / 5 is 216, so a drag from
                            // x=900 to x=650 (250 px) qualifies and one to x=700 (200 px) does
                            // not.
                            if (currentPage == mImageIds.length - 1 && (startX - endX) >= width / 5) {
                                // commit writes synchronously before navigating, so the next
                                // launch takes the isGuided branch.
                                SharePreUtils.singleton(mContext).edit().putBoolean("is_guided", true).commit();
                                startActivity(LoginActivity.class);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the ViewPager still performs
                    // its own swipe.
                    return false;
                }
            });

        }

    }

}
