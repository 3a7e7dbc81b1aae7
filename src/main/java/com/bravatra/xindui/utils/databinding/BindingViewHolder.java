package com.bravatra.xindui.utils.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * ViewHolder around a row's data binding; the row view is the binding's root.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends BaseViewHolder {
    public final T mBinding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Inflates a data-binding row layout for parent without attaching it.
     */
    public static ViewDataBinding getDataBinding(Context context, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
    }
}
