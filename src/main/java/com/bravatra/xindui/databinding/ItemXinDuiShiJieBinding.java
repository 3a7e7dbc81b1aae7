/*
 * Gives typed access to the views of the item_xin_dui_shi_jie layout without binding any data to
 * them. The constructor finds the root by its binding tag and the eleven other views by id,
 * exposes those as public fields, and sets the single dirty bit. executeBindings only clears that
 * bit, and setVariable rejects every id, so any content must be set by whoever holds the fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;

/**
 * Holds the views of item_xin_dui_shi_jie. The layout declares no variables, so nothing is bound.
 */
public class ItemXinDuiShiJieBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a fixed slot from 1 to 11 in the array built by mapBindings; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.rl_describe, 1);
        sViewsWithIds.put(R.id.iv_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_black_title, 4);
        sViewsWithIds.put(R.id.rl_profile, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_nickName, 7);
        sViewsWithIds.put(R.id.ll_edit, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.rv_joinAvatar, 10);
        sViewsWithIds.put(R.id.tv_joinNumber, 11);
    }

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final RelativeLayout rlDescribe;
    @NonNull
    public final RelativeLayout rlProfile;
    @NonNull
    public final RecyclerView rvJoinAvatar;
    @NonNull
    public final TextView tvBlackTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvJoinNumber;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * With every bit set, the binding reports pending bindings until the first pass clears the
     * field.
     */
    private long mDirtyFlags = -1L;

    public ItemXinDuiShiJieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the tagged root plus the eleven ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[6];
        this.ivContent = (ImageView) bindings[2];
        this.llEdit = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carried a binding marker, so only its tag is cleared; the views found by
        // id keep theirs.
        this.mboundView0.setTag(null);
        this.rlDescribe = (RelativeLayout) bindings[1];
        this.rlProfile = (RelativeLayout) bindings[5];
        this.rvJoinAvatar = (RecyclerView) bindings[10];
        this.tvBlackTitle = (TextView) bindings[4];
        this.tvContent = (TextView) bindings[9];
        this.tvJoinNumber = (TextView) bindings[11];
        this.tvNickName = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        // Links this binding to the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses and means refresh all; since nothing is
            // bound, the pass it triggers writes no views.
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
        // No variables exist, so every id, including ones other bindings accept, returns false.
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
            dirtyFlags = mDirtyFlags;
            // Clearing is all the pass does; afterwards hasPendingBindings stays false until
            // invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemXinDuiShiJieBinding>inflate(inflater, R.layout.item_xin_dui_shi_jie, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and then verified by bind.
        return bind(inflater.inflate(R.layout.item_xin_dui_shi_jie, null, false), bindingComponent);
    }

    @NonNull
    public static ItemXinDuiShiJieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXinDuiShiJieBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's root tag.
        if (!"layout/item_xin_dui_shi_jie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXinDuiShiJieBinding(bindingComponent, view);
    }
}
