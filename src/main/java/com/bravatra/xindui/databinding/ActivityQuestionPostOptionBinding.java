/*
 * Exposes the toolbar and the two text fields of the question-post-option layout as typed fields,
 * with no variables or expressions behind them. Inflate and bind overloads funnel into the
 * constructor. The constructor resolves the views by slot through mapBindings, untags the root,
 * registers the binding on it and calls invalidateAll. A later executeBindings just resets the
 * dirty flags.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravatra.xindui.R;
import com.bravatra.xindui.view.toolbar.BaseToolbar;

/**
 * Holds the views of activity_question_post_option. The layout declares no variables, so nothing
 * is bound.
 */
public class ActivityQuestionPostOptionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings: toolbar to 1, et_A to 2, et_B to 3; the constructor reads the
     * same indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_A, 2);
        sViewsWithIds.put(R.id.et_B, 3);
    }

    @NonNull
    public final EditText etA;
    @NonNull
    public final EditText etB;
    @NonNull
    public final BaseToolbar toolbar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding reports pending work from construction until
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuestionPostOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is one slot for the root plus the three ids above, so the highest slot, 3, fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etA = (EditText) bindings[2];
        this.etB = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's layout tag means bind on this view again will throw.
        this.mboundView0.setTag(null);
        this.toolbar = (BaseToolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending; 0x1 is the only bit this class sets.
            mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later rather than now.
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
        // Always false: no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step lets hasPendingBindings return
            // false afterwards; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityQuestionPostOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionPostOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityQuestionPostOptionBinding>inflate(inflater, R.layout.activity_question_post_option, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQuestionPostOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionPostOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_question_post_option, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityQuestionPostOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionPostOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's data binding tag passes; anything else, including an
        // already-bound root, throws.
        if (!"layout/activity_question_post_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionPostOptionBinding(bindingComponent, view);
    }
}
