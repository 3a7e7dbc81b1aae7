/*
 * Holds the back and share icons, publish bar, top bar, refresh container and list of
 * activity_xin_dui_shi_jie_detail, whose root is a RelativeLayout. Instances come from bind, which
 * checks the root's layout tag, or from inflate overloads that either inflate and pass the root to
 * bind or hand the layout id to DataBindingUtil. The constructor resolves all six views in one
 * mapBindings walk and invalidates. After that mDirtyFlags, locked on the binding, is the one
 * field that changes: invalidateAll sets it and executeBindings clears it.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravatra.xindui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_xin_dui_shi_jie_detail. The layout declares no variables, so nothing
 * is bound.
 */
public class ActivityXinDuiShiJieDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers index the array from mapBindings; for example rl_publish lands in
        // bindings[1], which the constructor casts to RelativeLayout for rlPublish, and iv_share
        // lands in bindings[6].
        sViewsWithIds.put(R.id.rl_publish, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlPublish;
    /**
     * Despite its name this is a plain RelativeLayout, as the cast from bindings[4] shows.
     */
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityXinDuiShiJieDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[5];
        this.ivShare = (ImageView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag was needed only for the check in bind, so it is cleared once the
        // root is mapped.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.rlPublish = (RelativeLayout) bindings[1];
        this.toolbar = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Marks the single dirty bit and requests a rebind; until that pass runs,
        // hasPendingBindings returns true.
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
        // Rejects every variable id.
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
            // Resetting inside the lock pairs with invalidateAll, so a concurrent invalidation is
            // not lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityXinDuiShiJieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityXinDuiShiJieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityXinDuiShiJieDetailBinding>inflate(inflater, R.layout.activity_xin_dui_shi_jie_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityXinDuiShiJieDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityXinDuiShiJieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate: the root's layout_ attributes are not applied, and bind validates
        // the tag before constructing.
        return bind(inflater.inflate(R.layout.activity_xin_dui_shi_jie_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityXinDuiShiJieDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityXinDuiShiJieDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not inflated from this layout fails here; a null tag yields view tag isn't
        // correct on view:null.
        if (!"layout/activity_xin_dui_shi_jie_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityXinDuiShiJieDetailBinding(bindingComponent, view);
    }
}
