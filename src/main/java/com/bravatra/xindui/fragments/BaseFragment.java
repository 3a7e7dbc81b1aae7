package com.bravatra.xindui.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Shared base of the fragments: lifecycle-aware (RxFragment) and able to inflate a data-binding
 * layout as the fragment view.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Inflates layoutId without attaching it; onCreateView returns the binding's root.
     */
    protected <T extends ViewDataBinding> T bindContentView(LayoutInflater inflater, int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }
}
