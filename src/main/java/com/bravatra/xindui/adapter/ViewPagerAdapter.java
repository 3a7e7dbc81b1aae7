/*
 * Gives a ViewPager its pages straight from a caller-supplied list of views. Each page is added to
 * the container when it is instantiated and removed when it is destroyed, and the view itself
 * serves as the page key.
 */
package com.bravatra.xindui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter over a fixed list of page views.
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {
    /**
     * Held by reference, so a change to the list needs notifyDataSetChanged on this adapter.
     */
    private final List<T> mViews;

    public ViewPagerAdapter(List<T> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough, because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
