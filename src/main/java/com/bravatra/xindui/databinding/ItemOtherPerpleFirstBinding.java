/*
 * Binds a Profile to the header row of item_other_perple_first, writing its nickname and intro
 * into two text views that are reachable only inside this class. A caller hands over the Profile
 * through setItem or through setVariable with id 2. Either route records a dirty bit and requests
 * a pass. executeBindings then takes the flags, reads both fields when either bit is set, and
 * pushes them to the views. The avatar, blur image and match label are exposed as plain fields and
 * receive no data here.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.bravatra.xindui.model.response.Profile;

/**
 * Header row of another person's page: binds item.nickname and item.intro. Dirty bits: 0x1 is the
 * item, 0x2 a full refresh.
 */
public class ItemOtherPerpleFirstBinding extends ViewDataBinding {
    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without data need id lookups; the two bound text views occupy slots 1 and 2, so
     * the looked-up ids start at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_blur, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_match, 5);
    }

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBlur;
    @NonNull
    public final TextView tvMatch;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Null until setItem is called, and it may also be set back to null.
     */
    @Nullable
    private Profile mItem;
    /**
     * All bits are set until invalidateAll, called from the constructor, replaces them with the
     * full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemOtherPerpleFirstBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the two bound text views at 1 and 2, and the looked-up views
        // at 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[4];
        this.ivBlur = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tags of the root and both bound text views means bind refuses this root if
        // it is passed in again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvMatch = (TextView) bindings[5];
        setRootTag(root);
        // With flags at 0x2, the first pass writes both texts even if no item has been set yet, in
        // which case both are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2, the full-refresh bit, rather than the item bit, and overwrites any pending
            // item bit; the pass mask 0x3 covers both.
            mDirtyFlags = 0x2L;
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
        // Id 2 is the same id that setItem passes to notifyPropertyChanged; any other id returns
        // false, leaving the item untouched.
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                // The cast throws ClassCastException if the value passed is not a Profile; null is
                // accepted.
                setItem((Profile) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item, sets bit 0x1, notifies listeners of id 2 and requests a pass, so the texts
     * change only once executeBindings runs.
     */
    public void setItem(@Nullable Profile item) {
        this.mItem = item;
        synchronized (this) {
            // The OR keeps any full-refresh bit already pending; for example, 0x2 becomes 0x3 and
            // the pass still writes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Profile getItem() {
        // Returns the stored item, which is not necessarily what the views show yet if a pass is
        // still pending.
        return mItem;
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
            mDirtyFlags = 0;
        }
        // Reads the field once, so the rest of the pass works on a single reference even if
        // setItem is called meanwhile.
        Profile item = mItem;
        String itemNickname = null;
        String itemIntro = null;

        // The mask 0x3 accepts either bit: 0x1 after setItem, 0x2 after invalidateAll. Both give a
        // nonzero result, so the item's fields are read.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both strings null, and that null is written to the views below.
            if (item != null) {
                // read item.nickname
                itemNickname = item.nickname;
                // read item.intro
                itemIntro = item.intro;
            }
        }
        // Uses the same mask, so the views are written exactly when the values above were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Goes through the library adapter rather than calling setText directly on the view.
            TextViewBindingAdapter.setText(this.mboundView1, itemNickname);
            TextViewBindingAdapter.setText(this.mboundView2, itemIntro);
        }
    }

    @NonNull
    public static ItemOtherPerpleFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component through the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherPerpleFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the row and builds this binding; in a list adapter, attachToRoot is
        // usually false.
        return DataBindingUtil.<ItemOtherPerpleFirstBinding>inflate(inflater, R.layout.item_other_perple_first, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOtherPerpleFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherPerpleFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_other_perple_first, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOtherPerpleFirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherPerpleFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound root inflated from this layout passes; a view from another layout, or a
        // root that has already been bound, throws.
        if (!"layout/item_other_perple_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOtherPerpleFirstBinding(bindingComponent, view);
    }
}
