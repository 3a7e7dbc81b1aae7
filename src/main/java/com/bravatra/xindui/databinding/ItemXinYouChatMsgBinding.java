/*
 * Binds a chat-message row to an XinDuiChatModel item, showing its nickname and message and hiding
 * the new-message icon once the item is read. setItem stores the item, sets dirty bit 0x1,
 * notifies listeners of property 2 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later copies the flags out under the lock and, when either bit is set, reads the
 * item's fields once and writes them to the three bound views. The avatar and time views are only
 * located here, never written.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.custom.XinDuiChatModel;

public class ItemXinYouChatMsgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the avatar (slot 4) and time (slot 5) are found by id; slots 1 to 3 hold the views that
     * receive values, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivNewMsg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private XinDuiChatModel mItem;

    /**
     * -1 sets every bit so hasPendingBindings is true until the first binding pass; the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }

    public ItemXinYouChatMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5; each cast relies on the layout declaring that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[4];
        this.ivNewMsg = (ImageView) bindings[1];
        // Clears the tag on each bound view after mapping has located it.
        this.ivNewMsg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg = (TextView) bindings[3];
        this.tvMsg.setTag(null);
        this.tvNickName = (TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvTime = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit; assigning it drops any earlier flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2, the item, is accepted; other ids return false, and a value of
        // another type fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setItem((XinDuiChatModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable XinDuiChatModel item) {
        this.mItem = item;
        synchronized(this) {
            // 0x1 marks the item as changed, so the 0x3 mask in executeBindings rewrites the views
            // even with no full invalidate pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so several setItem calls before the
        // next pass cost one binding.
        super.requestRebind();
    }

    @Nullable
    public XinDuiChatModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setItem arriving during the pass sets its bit
        // afresh and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when item is null: both texts null and isRead false, so the new-message
        // icon is shown.
        int itemIsReadViewGONEViewVISIBLE = 0;
        java.lang.String itemMessage = null;
        java.lang.String itemNickName = null;
        boolean itemIsRead = false;
        com.bravatra.xindui.model.custom.XinDuiChatModel item = mItem;

        // 0x3 covers both the item bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.message
                    itemMessage = item.message;
                    // read item.nickName
                    itemNickName = item.nickName;
                    // read item.isRead
                    itemIsRead = item.isRead;
                }


                // Bits 0x8 and 0x4 record in the local copy which branch of the isRead choice was
                // taken; mDirtyFlags is not touched.
                if((dirtyFlags & 0x3L) != 0) {
                    if (itemIsRead) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read item.isRead ? View.GONE : View.VISIBLE
            itemIsReadViewGONEViewVISIBLE = ((itemIsRead) ? (View.GONE) : (View.VISIBLE));
        }
        // Writes all three views together; e.g. an item with isRead true, nickName "nick" and
        // message "hi" sets ivNewMsg to GONE and the two texts to "hi" and "nick".
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivNewMsg.setVisibility(itemIsReadViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvMsg, itemMessage);
            TextViewBindingAdapter.setText(this.tvNickName, itemNickName);
        }
    }


    @NonNull
    public static ItemXinYouChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinYouChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_xin_you_chat_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemXinYouChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinYouChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.item_xin_you_chat_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemXinYouChatMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinYouChatMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; any other or missing tag throws instead of failing
        // later on a cast.
        if (!"layout/item_xin_you_chat_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXinYouChatMsgBinding(bindingComponent, view);
    }
}
