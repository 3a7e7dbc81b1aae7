/*
 * Binds one Replaies reply onto a row: an avatar loaded from the profile url, the nickname, the
 * creation time and the content text. The setter stores the item, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, and either bit matches mask 0x3 and refreshes all four views. No view is located by id, so
 * all five slots come from binding tags.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.Replaies;
import com.bravatra.xindui.utils.databinding.BindingImage;

public class ItemViewPointDetailReplyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ivAvatar;
    private final RelativeLayout rootLayout;
    private final TextView tvCreateTime;
    private Replaies mItem;
    public final TextView tvNickName;
    public final TextView tvReply;
    private long mDirtyFlags = -1L;

    public ItemViewPointDetailReplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4: the root, then the avatar, nickname, creation time and reply text in
        // the order the casts below expect.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreateTime = (TextView) bindings[3];
        this.tvCreateTime.setTag(null);
        this.tvNickName = (TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvReply = (TextView) bindings[4];
        this.tvReply.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills the views with nulls even when setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is outside the item bit but inside mask 0x3, so it alone refreshes every view.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 2, the item, is accepted; any other id returns false.
            case 2:
                setItem((Replaies) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(Replaies Item) {
        // Stores first, then marks the item bit under the lock before notifying and scheduling the
        // rebind.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public Replaies getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset together so that a setItem call during binding is kept as a fresh
        // dirty bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Replaies item = mItem;
        String profileUrl = null;
        String itemCreateTime = null;
        String profileNickname = null;
        String itemContent = null;
        Profile itemProfile = null;

        // Either the item bit or the full-invalidate bit passes; with both clear the method does
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves every value null, so the texts are cleared and loadAvatar
            // receives a null url.
            if (item != null) {
                // read item.create_time
                itemCreateTime = item.create_time;
                // read item.profile
                itemProfile = item.profile;
                // read item.content
                itemContent = item.content;
            }


            // The profile is read only when present; otherwise the url and nickname stay null.
            if (itemProfile != null) {
                // read item.profile.url
                profileUrl = itemProfile.url;
                // read item.profile.nickname
                profileNickname = itemProfile.nickname;
            }
        }
        // The same 0x3 mask as the read phase, so the views are written only when their values
        // were just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingImage.loadAvatar(this.ivAvatar, profileUrl);
            TextViewBindingAdapter.setText(this.tvCreateTime, itemCreateTime);
            TextViewBindingAdapter.setText(this.tvNickName, profileNickname);
            TextViewBindingAdapter.setText(this.tvReply, itemContent);
        }
    }

    public static ItemViewPointDetailReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewPointDetailReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_view_point_detail_reply, root, attachToRoot, bindingComponent);
    }

    public static ItemViewPointDetailReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewPointDetailReplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and reuses bind, so the layout tag is still verified.
        return bind(inflater.inflate(R.layout.item_view_point_detail_reply, null, false), bindingComponent);
    }

    public static ItemViewPointDetailReplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewPointDetailReplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including a null tag, throws a RuntimeException
        // that names the tag it found.
        if (!"layout/item_view_point_detail_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemViewPointDetailReplyBinding(bindingComponent, view);
    }
}
