/*
 * Binds a Fans record to a list row. The row loads the avatar from profile.url through
 * BindingImage.loadAvatar, shows profile.nickname, picks a man or woman icon from profile.sex, and
 * shows or hides one TextView depending on item.state. The flow matches the other bindings:
 * setItem or invalidateAll marks mDirtyFlags under the lock and requests a rebind, and
 * executeBindings takes and clears the flags, derives every value from the item, then writes all
 * four views. The three views found only by id are exposed as public fields but are never written
 * by executeBindings, so their content is left to callers.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.R;

public class ItemFoucsMyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This maps layout ids to array slots 5, 6 and 7 so that mapBindings can find these three
     * untagged views.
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
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    private com.bravatra.xindui.model.response.Fans mItem;

    public ItemFoucsMyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots. Slots 0 to 4 are the tagged, bound views and slots 5 to 7 come
        // from the id map. Only the tagged views have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // These three views keep whatever tag they had, because they were found by id and hold no
        // binding tag.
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
                // Any pending item bit is overwritten. executeBindings reacts to either bit the
                // same way, through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reports true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 matches the id that setItem passes to notifyPropertyChanged. Other ids are
            // refused with false.
            case 2 :
                setItem((com.bravatra.xindui.model.response.Fans) variable);
                return true;
        }
        return false;
    }

    /**
     * A null item is allowed. It makes every derived value fall back to the defaults declared in
     * executeBindings.
     */
    public void setItem(com.bravatra.xindui.model.response.Fans Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.bravatra.xindui.model.response.Fans getItem() {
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
        // Taking and clearing the flags under one lock means a setItem racing with this pass
        // leaves a new bit and a new rebind request.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when item or profile is null: state 0, sex 0, and null for the url,
        // the nickname and the drawable.
        long itemState = 0;
        java.lang.String profileUrl = null;
        int itemStateViewGoneViewVisibleFromXml = 0;
        int profileSex = 0;
        java.lang.String profileNickname = null;
        android.graphics.drawable.Drawable profileSexInt1MboundView3AndroidDrawableIconManMboundView3AndroidDrawableIconWoman = null;
        com.bravatra.xindui.model.response.Fans item = mItem;
        boolean itemStateFollowMUTUALATTENTION = false;
        boolean profileSexInt1 = false;
        com.bravatra.xindui.model.response.Profile profile = null;

        // Every value is recomputed whenever the item bit or the invalidate-all bit is set. No
        // value is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {



                // When item is null, profile stays null too, so the url, sex and nickname below
                // keep their defaults.
                if (item != null) {
                    // read item.state
                    itemState = item.state;
                    // read item.profile
                    profile = item.profile;
                }


                // read (item.state) == (Follow.MUTUAL_ATTENTION)
                itemStateFollowMUTUALATTENTION = (itemState) == (com.bravatra.xindui.model.response.Profile.Follow.MUTUAL_ATTENTION);
            // The branch bits are set only on the local copy of the flags, to record which side of
            // the state comparison was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStateFollowMUTUALATTENTION) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // With a Fans that has no profile, sex stays 0. That is not 1, so the woman icon
                // is chosen.
                if (profile != null) {
                    // read profile.url
                    profileUrl = profile.url;
                    // read profile.sex
                    profileSex = profile.sex;
                    // read profile.nickname
                    profileNickname = profile.nickname;
                }


                // read (item.state) == (Follow.MUTUAL_ATTENTION) ? false : true
                itemStateViewGoneViewVisibleFromXml = ((itemStateFollowMUTUALATTENTION) ? (false) : (true)) ? View.GONE : View.VISIBLE;
                // read profile.sex == 1
                profileSexInt1 = (profileSex) == (1);
            // This records the outcome of the sex comparison in the local flags, in the same way
            // as the state comparison above.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileSexInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read profile.sex == 1 ? @drawable/icon_man : @drawable/icon_woman
                profileSexInt1MboundView3AndroidDrawableIconManMboundView3AndroidDrawableIconWoman = profileSexInt1 ? getDrawableFromResource(mboundView3, R.drawable.icon_man) : getDrawableFromResource(mboundView3, R.drawable.icon_woman);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // This passes profile.url to the avatar loader, and the url is null when the item or
            // its profile is missing.
            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivAvatar, profileUrl);
            // For example, profile.sex 1 sets icon_man, while sex 2, or no profile, sets
            // icon_woman. Both drawables are resolved against mboundView3.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, profileSexInt1MboundView3AndroidDrawableIconManMboundView3AndroidDrawableIconWoman);
            // The value is VISIBLE only when item.state equals Follow.MUTUAL_ATTENTION. The double
            // negation in the expression reduces to that: a match gives false, and false gives
            // VISIBLE. Any other state gives GONE.
            this.mboundView4.setVisibility(itemStateViewGoneViewVisibleFromXml);
            this.tvNickName.setText(profileNickname);
        }
    }

    /**
     * These overloads differ only in supplying the default DataBindingComponent and in whether a
     * parent ViewGroup is given.
     */
    public static ItemFoucsMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFoucsMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_foucs_my, root, attachToRoot, bindingComponent);
    }

    public static ItemFoucsMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFoucsMyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This inflates without a parent, then checks the tag and wraps the root through bind.
        return bind(inflater.inflate(R.layout.item_foucs_my, null, false), bindingComponent);
    }

    public static ItemFoucsMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFoucsMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_foucs_my_0" is accepted. Anything else throws a
        // RuntimeException naming the tag it found.
        if (!"layout/item_foucs_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFoucsMyBinding(bindingComponent, view);
    }

    // dirty flag fields
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): item.state == 2 is false
        flag 3 (0x8L): item.state == 2 is true
        flag 4 (0x10L): profile.sex == 1 is false
        flag 5 (0x20L): profile.sex == 1 is true
    flag mapping end*/
}
