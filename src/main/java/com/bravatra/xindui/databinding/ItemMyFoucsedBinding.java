/*
 * Binds a FollowListBean.Follows entry to a row with a LinearLayout root. The row loads the avatar
 * from profile.url, shows profile.nickname, shows a man or woman icon depending on whether
 * profile.sex equals Profile.MAN, and makes one TextView visible only when item.state is 2.
 * setItem and invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes and clears those bits, derives every value from the item, and writes
 * all four bound views together. The three views found only by id are public fields that
 * executeBindings never writes.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.R;

public class ItemMyFoucsedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These id-to-slot entries let mapBindings place three untagged views in slots 5 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_age_distance, 5);
        sViewsWithIds.put(R.id.tv_location, 6);
        sViewsWithIds.put(R.id.tv_match, 7);
    }
    // views
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvAgeDistance;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvMatch;
    public final android.widget.TextView tvNickName;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    private com.bravatra.xindui.model.response.FollowListBean.Follows mItem;

    public ItemMyFoucsedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 come from the binding tags and slots 5 to 7 from the id map, which makes 8
        // in total. Only tagged views are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // These are looked up by id and never written during binding, so callers fill them
        // directly.
        this.tvAgeDistance = (android.widget.TextView) bindings[5];
        this.tvLocation = (android.widget.TextView) bindings[6];
        this.tvMatch = (android.widget.TextView) bindings[7];
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This replaces the flags with the invalidate-all bit. It has the same effect as a
                // pending item bit, because both fall under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pending state lasts from setItem or invalidateAll until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 is the id that setItem reports through notifyPropertyChanged. Other ids return
            // false, and a value of the wrong type throws from the cast.
            case 2 :
                setItem((com.bravatra.xindui.model.response.FollowListBean.Follows) variable);
                return true;
        }
        return false;
    }

    /**
     * A null item is accepted. The next pass then uses state 0 and a null profile.
     */
    public void setItem(com.bravatra.xindui.model.response.FollowListBean.Follows Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.bravatra.xindui.model.response.FollowListBean.Follows getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed atomically, so a concurrent setItem sets a fresh bit
        // that triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the fallbacks for a null item or a null profile: state 0, sex 0, and null for
        // the strings and the drawable.
        long itemState = 0;
        com.bravatra.xindui.model.response.FollowListBean.Follows item = mItem;
        int profileSex = 0;
        java.lang.String profileNickname = null;
        int itemStateInt2ViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable profileSexProfileMANMboundView3AndroidDrawableIconManMboundView3AndroidDrawableIconWoman = null;
        java.lang.String profileUrl = null;
        boolean itemStateInt2 = false;
        boolean profileSexProfileMAN = false;
        com.bravatra.xindui.model.response.Profile profile = null;

        // Either the item bit or the invalidate-all bit makes the whole row be re-derived.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves profile null, so the profile reads below are skipped as well.
                if (item != null) {
                    // read item.state
                    itemState = item.state;
                    // read item.profile
                    profile = item.profile;
                }


                // read (item.state) == (2)
                itemStateInt2 = (itemState) == (2);
            // The outcome of the state comparison is noted only in the local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStateInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // For example, a Follows with state 2 but no profile still shows mboundView4. It
                // also gets the woman icon, because sex stays 0.
                if (profile != null) {
                    // read profile.url
                    profileUrl = profile.url;
                    // read profile.sex
                    profileSex = profile.sex;
                    // read profile.nickname
                    profileNickname = profile.nickname;
                }


                // read (item.state) == (2) ? View.VISIBLE : View.GONE
                itemStateInt2ViewVISIBLEViewGONE = ((itemStateInt2) ? (View.VISIBLE) : (View.GONE));
                // read profile.sex == Profile.MAN
                profileSexProfileMAN = (profileSex) == (com.bravatra.xindui.model.response.Profile.MAN);
            // The outcome of the sex comparison is recorded in the local flags, in the same way as
            // the state comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileSexProfileMAN) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read profile.sex == Profile.MAN ? @drawable/icon_man : @drawable/icon_woman
                profileSexProfileMANMboundView3AndroidDrawableIconManMboundView3AndroidDrawableIconWoman = profileSexProfileMAN ? getDrawableFromResource(mboundView3, R.drawable.icon_man) : getDrawableFromResource(mboundView3, R.drawable.icon_woman);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar loader receives null when the item or its profile is missing.
            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivAvatar, profileUrl);
            // The drawable is icon_man when profile.sex equals Profile.MAN and icon_woman for any
            // other sex value, including the default 0.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, profileSexProfileMANMboundView3AndroidDrawableIconManMboundView3AndroidDrawableIconWoman);
            // For example, state 2 gives VISIBLE, while state 1, or a null item with its default
            // state 0, gives GONE.
            this.mboundView4.setVisibility(itemStateInt2ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, profileNickname);
        }
    }

    /**
     * These overloads differ only in supplying the default DataBindingComponent and in whether a
     * parent ViewGroup is given.
     */
    public static ItemMyFoucsedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyFoucsedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_foucsed, root, attachToRoot, bindingComponent);
    }

    public static ItemMyFoucsedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyFoucsedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This inflates with no parent, then validates the tag and wraps the root through bind.
        return bind(inflater.inflate(R.layout.item_my_foucsed, null, false), bindingComponent);
    }

    public static ItemMyFoucsedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyFoucsedBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry "layout/item_my_foucsed_0". Any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/item_my_foucsed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyFoucsedBinding(bindingComponent, view);
    }

    // dirty flag fields
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): profile.sex == 1 is false
        flag 3 (0x8L): profile.sex == 1 is true
        flag 4 (0x10L): item.state == 2 is false
        flag 5 (0x20L): item.state == 2 is true
    flag mapping end*/
}
