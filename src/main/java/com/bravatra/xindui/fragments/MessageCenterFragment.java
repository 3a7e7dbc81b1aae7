/*
 * Message-center screen: a ViewPager holding three child pages, plus a TabLayout whose tab titles
 * come from TITLES. onCreateView inflates the binding. onViewCreated then builds the page list and
 * adapter, so the binding must exist before the adapter is set.
 */
package com.bravatra.xindui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.FragmentMessageCenterBinding;

import java.util.Arrays;
import java.util.List;

/**
 * 消息中心(首页第二个tab): 心友聊天、心友动态、我的世界三个页面, 顶部tab切换。
 */
public class MessageCenterFragment extends BaseFragment {
    /**
     * Titles pair by index with the page list built in onViewCreated; both have three entries.
     */
    private static final String[] TITLES = {"心友聊天", "心友动态", "我的世界"};
    private FragmentMessageCenterBinding mBinding;

    public static MessageCenterFragment newInstance() {
        Bundle args = new Bundle();
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_message_center);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New page instances are made on each onViewCreated; where the child FragmentManager
        // already holds a page, that one is shown and the new instance goes unused.
        final List<BaseFragment> pages = Arrays.asList(XinYouChatFragment.newInstance(),
                XinYouDynamicFragment.newInstance(), MyWorldFragment.newInstance());
        // Pages already held by the child FragmentManager are reused; getItem only makes missing ones.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Builds one tab per adapter page from getPageTitle and keeps the selected tab and the
        // current page in step both ways.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }
}
