/*
 * Shows one News entry in the item_my_world_up_down row layout: the author's avatar, nickname,
 * creation time and the comment's text. setItem stores the item, sets dirty bit 0x1 and schedules
 * executeBindings. That pass copies and clears mDirtyFlags under synchronized(this), then reads
 * item, comment and profile with null checks and writes four views. The question part of the
 * layout is only reachable by id and is not filled here.
 */
package com.bravatra.xindui.databinding;

import android.databinding.ViewDataBinding;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.News;

public class ItemMyWorldUpDownBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_reply, 5);
        sViewsWithIds.put(R.id.rl_viewPoint, 6);
        sViewsWithIds.put(R.id.iv_viewPointAvatar, 7);
        // Slots 5 to 8, which include the viewpoint avatar and its nickname, are found by id and
        // never written by this class; slots 0 to 4 are the views it fills.
        sViewsWithIds.put(R.id.tv_viewPointNickName, 8);
    }
    // views
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivViewPointAvatar;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.RelativeLayout rlViewPoint;
    public final android.widget.TextView tvNickName;
    public final android.widget.TextView tvReply;
    public final android.widget.TextView tvViewPointNickName;
    // variables
    private News mItem;

    public ItemMyWorldUpDownBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 9 is the array length, covering slots 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        // No setTag(null) here, because this view is only found by id and is never bound.
        this.ivViewPointAvatar = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlViewPoint = (android.widget.RelativeLayout) bindings[6];
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvReply = (android.widget.TextView) bindings[5];
        this.tvViewPointNickName = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // A first pass runs even with no item, setting the four bound texts and the avatar url to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is kept, which is inside the 0x3 mask, so the next pass rewrites all
            // four views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                // Id 2 carries the item; other ids fall through to false, and a non-News value
                // throws ClassCastException.
                setItem((News) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(News Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules the pass instead of binding at once, so repeated calls before it runs are
        // handled together.
        super.requestRebind();
    }
    public News getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set while this pass runs are kept for the next one, because the clear happens
            // under the same lock as the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProfileUrl = null;
        java.lang.String itemCommentContent = null;
        com.bravatra.xindui.model.response.Profile itemProfile = null;
        java.lang.String itemCreateTime = null;
        com.bravatra.xindui.model.response.News item = mItem;
        java.lang.String itemProfileNickname = null;
        com.bravatra.xindui.model.response.Comment itemComment = null;

        // Either an item change (0x1) or an invalidate (0x2) triggers the reads; flags of 0x1 give
        // 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves comment, profile and time null; item.question is not read in
                // this layout.
                if (item != null) {
                    // read item.comment
                    itemComment = item.comment;
                    // read item.create_time
                    itemCreateTime = item.create_time;
                    // read item.profile
                    itemProfile = item.profile;
                }
                // Only the comment's content is shown, going to the unnamed text slot 4; no counts
                // are read.
                if (itemComment != null) {
                    // read item.comment.content
                    itemCommentContent = itemComment.content;
                }
                if (itemProfile != null) {
                    // read item.profile.url
                    itemProfileUrl = itemProfile.url;
                    // read item.profile.nickname
                    itemProfileNickname = itemProfile.nickname;
                }
        }
        // View writes happen only in a pass where the 0x3 mask matched.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivAvatar, itemProfileUrl);
            // Slot 3 gets create_time as it is, and slot 4 gets the comment content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemCommentContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemProfileNickname);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    public static ItemMyWorldUpDownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldUpDownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_my_world_up_down, attaching it to root only when
        // attachToRoot is true.
        return (ItemMyWorldUpDownBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bravatra.xindui.R.layout.item_my_world_up_down, root, attachToRoot, bindingComponent);
    }
    public static ItemMyWorldUpDownBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldUpDownBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then runs the tag check in bind.
        return bind(inflater.inflate(com.bravatra.xindui.R.layout.item_my_world_up_down, null, false), bindingComponent);
    }
    public static ItemMyWorldUpDownBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldUpDownBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view that is not the root of item_my_world_up_down fails here with a
        // RuntimeException naming its tag.
        if (!"layout/item_my_world_up_down_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWorldUpDownBinding(bindingComponent, view);
    }
}
