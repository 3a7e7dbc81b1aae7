/*
 * Wraps an inflated activity_main view tree and exposes its content frame and four RelativeLayout
 * sections as typed fields. All inflate overloads and bind lead to the constructor, which maps the
 * tree once, casts each slot to its field and marks the binding dirty. The dirty flag is the only
 * mutable state; invalidateAll sets it and executeBindings clears it under the instance lock. No
 * view is changed by a binding pass.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravatra.xindui.R;

/**
 * Holds the views of activity_main. The layout declares no variables, so nothing is bound.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids with array slots; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 here must match the indices cast in the constructor, for example rl_about
        // at 5 becomes rlAbout.
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.rl_main, 2);
        sViewsWithIds.put(R.id.rl_msg, 3);
        sViewsWithIds.put(R.id.rl_xindui, 4);
        sViewsWithIds.put(R.id.rl_about, 5);
    }

    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final RelativeLayout rlAbout;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final RelativeLayout rlMsg;
    @NonNull
    public final RelativeLayout rlXindui;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at first, so the binding reports pending work before invalidateAll narrows it
     * to one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above. Adding an id means raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentView = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag only after mapBindings has read it to place the root in
        // slot 0; clearing it sooner would lose that slot.
        this.mboundView0.setTag(null);
        this.rlAbout = (RelativeLayout) bindings[5];
        this.rlMain = (RelativeLayout) bindings[2];
        this.rlMsg = (RelativeLayout) bindings[3];
        this.rlXindui = (RelativeLayout) bindings[4];
        // Ties the root view to this binding for the binding library.
        setRootTag(root);
        // Runs after every field is assigned and schedules a first pass.
        invalidateAll();
    }

    /**
     * Sets one dirty bit and asks for a later rebind rather than binding now.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings resets the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag under the lock; there is nothing to apply to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and can attach it to root when attachToRoot is true.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's layout_ attributes are not applied.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from a different layout, or for a root already bound, whose tag the
        // constructor set to null. Otherwise it always returns a new binding.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
