/*
 * Holds direct references to the fourteen views of the fragment_personal_center_old layout plus
 * its root, with no variables to bind. The constructor maps fifteen slots: the root at 0 and the
 * rest found by resource id through sViewsWithIds. It then stores itself on the root and runs
 * invalidateAll. executeBindings only clears the single dirty bit, so views stay as the layout
 * defines them.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;

public class FragmentPersonalCenterOldBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets the slot index the constructor reads back. Adding a view means giving it a
        // new index and raising the count of 15 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_editInfo, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.tv_note, 5);
        sViewsWithIds.put(R.id.attention, 6);
        sViewsWithIds.put(R.id.rl_myAttention, 7);
        sViewsWithIds.put(R.id.my_attention, 8);
        sViewsWithIds.put(R.id.right_arrow, 9);
        sViewsWithIds.put(R.id.rl_attentionMy, 10);
        sViewsWithIds.put(R.id.attention_my, 11);
        sViewsWithIds.put(R.id.right_arrow2, 12);
        sViewsWithIds.put(R.id.rl_setting, 13);
        sViewsWithIds.put(R.id.iv_setting, 14);
    }

    // views
    @NonNull
    public final TextView attention;
    @NonNull
    public final ImageView attentionMy;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final View line1;
    @NonNull
    public final ImageView myAttention;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final ImageView rightArrow2;
    @NonNull
    public final RelativeLayout rlAttentionMy;
    @NonNull
    public final RelativeLayout rlMyAttention;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final TextView tvEditInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set until invalidateAll in the constructor narrows it to 0x1, the only
     * bit this binding uses.
     */
    private long mDirtyFlags = -1;

    public FragmentPersonalCenterOldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 14: the root plus the fourteen ids listed above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.attention = (TextView) bindings[6];
        this.attentionMy = (ImageView) bindings[11];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivSetting = (ImageView) bindings[14];
        this.line1 = (View) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The other views were found by id and keep their tags.
        this.mboundView0.setTag(null);
        this.myAttention = (ImageView) bindings[8];
        this.rightArrow = (ImageView) bindings[9];
        this.rightArrow2 = (ImageView) bindings[12];
        this.rlAttentionMy = (RelativeLayout) bindings[10];
        this.rlMyAttention = (RelativeLayout) bindings[7];
        this.rlSetting = (RelativeLayout) bindings[13];
        this.tvEditInfo = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
        this.tvNote = (TextView) bindings[5];
        setRootTag(root);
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
        // This layout declares no variables, so every id is rejected and nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flag is the whole pass: hasPendingBindings turns false and no view is
            // written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPersonalCenterOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalCenterOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPersonalCenterOldBinding>inflate(inflater, R.layout.fragment_personal_center_old,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPersonalCenterOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalCenterOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and validates the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_personal_center_old, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPersonalCenterOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalCenterOldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's root tag, including a null tag.
        if (!"layout/fragment_personal_center_old_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalCenterOldBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
