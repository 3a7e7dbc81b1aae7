/*
 * Wraps the root-only activity_greeting_list layout so it can be inflated and held like the other
 * bindings. The constructor maps just the root, stores this binding on it and schedules a rebind
 * that only clears the dirty flag. Callers get no view fields, so any content must be reached
 * through getRoot.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravatra.xindui.R;

/**
 * Wraps only the LinearLayout root of activity_greeting_list. There are no variables and no child
 * views to bind.
 */
public class ActivityGreetingListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll makes the value 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityGreetingListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding only the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, now that the root is mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognised, so setVariable always reports false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags is the whole rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Nullable
    public static ActivityGreetingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityGreetingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding.
        return DataBindingUtil.<ActivityGreetingListBinding>inflate(inflater, R.layout.activity_greeting_list, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityGreetingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityGreetingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks and binds the root.
        return bind(inflater.inflate(R.layout.activity_greeting_list, null, false), bindingComponent);
    }

    @Nullable
    public static ActivityGreetingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityGreetingListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged "layout/activity_greeting_list_0" passes; a null tag gives the
        // message "view tag isn't correct on view:null".
        if (!"layout/activity_greeting_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGreetingListBinding(bindingComponent, view);
    }
}
