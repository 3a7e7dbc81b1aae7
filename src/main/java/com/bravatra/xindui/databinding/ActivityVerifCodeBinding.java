/*
 * Gives typed access to the verification-code layout's VerifyCodeView, an image view and two text
 * views; the layout has no binding variables, so nothing is ever bound. Each static overload ends
 * in the constructor. The constructor maps views into slots with mapBindings, copies them into
 * fields, registers the binding on the root and marks it dirty. executeBindings later clears the
 * dirty flag without touching any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;

/**
 * Holds direct references to the code input and resend views of activity_verif_code. The layout
 * declares no binding variables, so only views are exposed and nothing is ever bound.
 */
public class ActivityVerifCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 belongs to mboundView0, so the ids start at 1.
        sViewsWithIds.put(R.id.verifyCodeView, 1);
        // Slots 1 to 4 follow this order, and the constructor casts each slot to its view type.
        sViewsWithIds.put(R.id.iv_refresh, 2);
        sViewsWithIds.put(R.id.tv_againSend, 3);
        sViewsWithIds.put(R.id.tv_getVoiceCode, 4);
    }

    public final ImageView ivRefresh;
    public final TextView tvAgainSend;
    public final TextView tvGetVoiceCode;
    public final com.bravatra.xindui.view.VerifyCodeView verifyCodeView;
    private final LinearLayout mboundView0;
    /**
     * -1 marks every bit dirty, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityVerifCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5: the root in slot 0 and the four ids in slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivRefresh = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, now that the root is mapped.
        this.mboundView0.setTag(null);
        this.tvAgainSend = (TextView) bindings[3];
        this.tvGetVoiceCode = (TextView) bindings[4];
        this.verifyCodeView = (com.bravatra.xindui.view.VerifyCodeView) bindings[1];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class ever sets; any nonzero value means pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it here.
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
        // Declines every id with false, since there are no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable field is tracked, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under one lock, so hasPendingBindings turns false; the copy
            // itself drives nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Nullable
    public static ActivityVerifCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityVerifCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding for
        // its root.
        return DataBindingUtil.<ActivityVerifCodeBinding>inflate(inflater, R.layout.activity_verif_code, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityVerifCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityVerifCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_verif_code, null, false), bindingComponent);
    }

    @Nullable
    public static ActivityVerifCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityVerifCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's data binding root tag throws, as does a root already bound,
        // since the constructor cleared its tag.
        if (!"layout/activity_verif_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVerifCodeBinding(bindingComponent, view);
    }
}
