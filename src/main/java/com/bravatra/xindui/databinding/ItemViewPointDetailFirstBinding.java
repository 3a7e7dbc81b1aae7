/*
 * Binds one Comment and an optional reply count onto a list-item layout: avatar, nickname,
 * creation time, content, up and down counts, and a reply number with a unit string. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and refreshes only the view groups whose bits are set. Bit 0x1 marks
 * the item, 0x2 the reply count, and 0x4 a full invalidation that falls inside both group masks.
 * The static inflate and bind factories produce instances, and bind rejects any view whose tag is
 * not this layout's tag.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.utils.databinding.BindingImage;

public class ItemViewPointDetailFirstBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the three RelativeLayouts that are located by id to binding slots 9 to 11, so
     * mapBindings finds them without a binding tag; slots 0 to 8 are the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_up, 9);
        sViewsWithIds.put(R.id.rl_down, 10);
        sViewsWithIds.put(R.id.rl_reply, 11);
    }

    public final ImageView ivAvatar;
    public final RelativeLayout rlDown;
    public final RelativeLayout rlReply;
    public final RelativeLayout rlUp;
    public final TextView tvDown;
    public final TextView tvNickName;
    public final TextView tvUp;
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    private Comment mItem;
    private Integer mReplyCount;
    private final LinearLayout rootLayout;
    private final TextView tvContent;
    private final TextView tvCreateTime;
    private final TextView tvReplyNum;
    private final TextView tvReplyUnit;

    public ItemViewPointDetailFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is the number of slots, indexes 0 to 11; each cast below relies on the layout putting
        // that view type at that index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        // Clears the binding tag that mapBindings used to find the view. The id-located layouts at
        // slots 9 to 11 are left untouched.
        this.ivAvatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreateTime = (TextView) bindings[3];
        this.tvCreateTime.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvContent.setTag(null);
        this.tvReplyNum = (TextView) bindings[7];
        this.tvReplyNum.setTag(null);
        this.tvReplyUnit = (TextView) bindings[8];
        this.tvReplyUnit.setTag(null);
        this.rlDown = (RelativeLayout) bindings[10];
        this.rlReply = (RelativeLayout) bindings[11];
        this.rlUp = (RelativeLayout) bindings[9];
        this.tvDown = (TextView) bindings[6];
        this.tvDown.setTag(null);
        this.tvNickName = (TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvUp = (TextView) bindings[5];
        this.tvUp.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even if no variable is ever set, so the views show null text
        // and "0" counts instead of layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is neither the item bit nor the reply bit, but 0x4 & 0x5 and 0x4 & 0x6 are both
            // nonzero, so one bit refreshes both groups.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to 0.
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
            // Id 2 is the item and id 5 the reply count. Any other id returns false so the caller
            // knows this layout has no such variable, and a value of the wrong type fails the
            // cast.
            case 2:
                setItem((Comment) variable);
                break;
            case 5:
                setReplyCount((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(Comment Item) {
        // The field is written before the lock, and only the dirty bit is set inside it;
        // requestRebind schedules executeBindings rather than binding right away.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public Comment getItem() {
        return mItem;
    }

    public void setReplyCount(Integer ReplyCount) {
        this.mReplyCount = ReplyCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public Integer getReplyCount() {
        return mReplyCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment item = mItem;
        long itemUpCount = 0;
        String itemCreateTime = null;
        int replyCountInt0 = 0;
        String profileNickname = null;
        String replyCountString = null;
        Integer replyCount = mReplyCount;
        String profileUrl = null;
        String replyCountStringConcatItemViewPointDetailReplyUnitGetResourcesGetStringR_string_tiao = null;
        Profile itemProfile = null;
        String itemContent = null;
        String stringValueOfItemUpCount = null;
        long itemDownCount = 0;
        String stringValueOfItemDownCount = null;

        // 0x5 is the item bit or the full-invalidate bit. For example, if only setReplyCount ran,
        // the flags are 0x2 and 0x2 & 0x5 = 0, so the item views are not recomputed.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item the counts stay 0 and the strings stay null, so the up and down
            // views show "0" and the other texts are cleared.
            if (item != null) {
                // read item.up_count
                itemUpCount = item.up_count;
                // read item.create_time
                itemCreateTime = item.create_time;
                // read item.profile
                itemProfile = item.profile;
                // read item.content
                itemContent = item.content;
                // read item.down_count
                itemDownCount = item.down_count;
            }


            // read String.valueOf(item.up_count)
            stringValueOfItemUpCount = String.valueOf(itemUpCount);
            // read String.valueOf(item.down_count)
            stringValueOfItemDownCount = String.valueOf(itemDownCount);


            // A missing profile leaves the url and nickname null, which still reach the avatar
            // loader and the nickname view below.
            if (itemProfile != null) {
                // read item.profile.url
                profileUrl = itemProfile.url;
                // read item.profile.nickname
                profileNickname = itemProfile.nickname;
            }
        }
        // 0x6 is the reply bit or the full-invalidate bit. For example, with replyCount 3,
        // tvReplyNum gets "3" and tvReplyUnit gets "3" followed by the R.string.tiao text.
        if ((dirtyFlags & 0x6L) != 0) {


            // unbox replyCount, null becomes 0
            replyCountInt0 = DynamicUtil.safeUnbox(replyCount);
            // replyCount followed by the R.string.tiao unit text
            replyCountStringConcatItemViewPointDetailReplyUnitGetResourcesGetStringR_string_tiao = (replyCount)
                    + (tvReplyUnit.getResources().getString(R.string.tiao));

            // read String.valueOf(replyCount.intValue())
            replyCountString = String.valueOf(replyCountInt0);
        }
        // The views are written only after every value has been computed, using the same masks as
        // the read phase so that both phases agree.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingImage.loadAvatar(this.ivAvatar, profileUrl);
            TextViewBindingAdapter.setText(this.tvCreateTime, itemCreateTime);
            TextViewBindingAdapter.setText(this.tvContent, itemContent);
            TextViewBindingAdapter.setText(this.tvDown, stringValueOfItemDownCount);
            TextViewBindingAdapter.setText(this.tvNickName, profileNickname);
            TextViewBindingAdapter.setText(this.tvUp, stringValueOfItemUpCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvReplyNum, replyCountString);
            TextViewBindingAdapter.setText(this.tvReplyUnit, replyCountStringConcatItemViewPointDetailReplyUnitGetResourcesGetStringR_string_tiao);
        }
    }

    public static ItemViewPointDetailFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewPointDetailFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates under the given parent and attaches to it
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_view_point_detail_first, root, attachToRoot, bindingComponent);
    }

    public static ItemViewPointDetailFirstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewPointDetailFirstBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.item_view_point_detail_first, null, false), bindingComponent);
    }

    public static ItemViewPointDetailFirstBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewPointDetailFirstBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails equals, so any view not inflated from this layout throws a
        // RuntimeException that shows the actual tag.
        if (!"layout/item_view_point_detail_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemViewPointDetailFirstBinding(bindingComponent, view);
    }
}
