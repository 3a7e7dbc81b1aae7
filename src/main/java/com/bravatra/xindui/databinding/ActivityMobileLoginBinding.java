/*
 * Gives direct, typed access to the views of the activity_mobile_login layout without repeated
 * lookups. The constructor has mapBindings walk the inflated tree once and fill an eight-slot
 * array. Slot 0 is the root, and slots 1 to 7 are the views whose ids are registered in
 * sViewsWithIds. Each slot is then cast into a public final field. The layout declares no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty bits. Every
 * static inflate overload ends in DataBindingUtil or in bind, and bind rejects a view whose tag
 * does not name this layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;

public class ActivityMobileLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array mapBindings fills; for example
     * R.id.et_phoneNumber goes to slot 7, which the constructor casts to EditText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_phone, 2);
        sViewsWithIds.put(R.id.rl_area, 3);
        sViewsWithIds.put(R.id.tv_areaCode, 4);
        sViewsWithIds.put(R.id.iv_down, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.et_phoneNumber, 7);
    }

    public final EditText etPhoneNumber;
    public final ImageView ivDown;
    public final RelativeLayout rlArea;
    public final RelativeLayout rlPhone;
    public final com.bravatra.xindui.view.toolbar.BaseToolbar toolbar;
    public final TextView tvAreaCode;
    public final View viewLine;
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMobileLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: slot 0 for the root plus one slot for each of the seven ids registered
        // above; the indexes must match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etPhoneNumber = (EditText) bindings[7];
        this.ivDown = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root sits in slot 0 because bind accepts only a root tagged with the _0 layout
        // marker; clearing that tag here means a second bind call on the same view will throw.
        this.mboundView0.setTag(null);
        this.rlArea = (RelativeLayout) bindings[3];
        this.rlPhone = (RelativeLayout) bindings[2];
        this.toolbar = (com.bravatra.xindui.view.toolbar.BaseToolbar) bindings[1];
        this.tvAreaCode = (TextView) bindings[4];
        this.viewLine = (View) bindings[6];
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist for this layout, so every id is refused and false tells the caller
        // nothing was set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the same lock invalidateAll uses, so a bit set
            // concurrently is either consumed now or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Nullable
    public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMobileLoginBinding>inflate(inflater, R.layout.activity_mobile_login, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.activity_mobile_login, null, false), bindingComponent);
    }

    @Nullable
    public static ActivityMobileLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityMobileLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, makes this throw instead of
        // returning a binding.
        if (!"layout/activity_mobile_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMobileLoginBinding(bindingComponent, view);
    }
}
