/*
 * Fills one comment row from a Comment object. The profile url goes to the avatar via
 * BindingImage.loadAvatar, the profile nickname goes to tvNickName, and the create time and
 * content go to two private TextViews. The option label, the up and down rows with their counts,
 * and the reply text are exposed as public fields and get no data here. Instances come from
 * inflate or bind, and setItem stores the comment, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings reads the values under null checks and writes the four bound views when bit 0x1
 * or 0x2 is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.utils.databinding.BindingImage;

/**
 * Comment row of the question detail: binds the author, time and content; the counts and the
 * option badge are set by the adapter. Dirty bits: 0x1 is the item, 0x2 a full refresh.
 */
public class ItemXdsjDetailViewPointBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views fill slots 5 to 10, after the bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.tv_option, 5);
        sViewsWithIds.put(R.id.rl_up, 6);
        sViewsWithIds.put(R.id.tv_up, 7);
        sViewsWithIds.put(R.id.rl_down, 8);
        sViewsWithIds.put(R.id.tv_down, 9);
        sViewsWithIds.put(R.id.tv_reply, 10);
    }

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlDown;
    @NonNull
    public final RelativeLayout rlUp;
    @NonNull
    public final TextView tvDown;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvUp;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private Comment mItem;
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemXdsjDetailViewPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: 0 to 4 are located by binding tags and 5 to 10 by the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        // Bound views lose their binding marker tag; the id-only views below are left untouched.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlDown = (RelativeLayout) bindings[8];
        this.rlUp = (RelativeLayout) bindings[6];
        this.tvDown = (TextView) bindings[9];
        this.tvNickName = (TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvOption = (TextView) bindings[5];
        this.tvReply = (TextView) bindings[10];
        this.tvUp = (TextView) bindings[7];
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Afterwards only the full-refresh bit is pending, and the 0x3 mask in executeBindings
            // accepts it.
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
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                // A non-null value of another type throws ClassCastException; ids other than 2
                // return false.
                setItem((Comment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Comment item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps a pending full refresh instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Listeners for id 2 are told first, and the rebind is only scheduled, so repeated calls
        // before the next frame cost one pass.
        super.requestRebind();
    }

    @Nullable
    public Comment getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, since the super constructor was passed 0 observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset in one locked step, so a concurrent setItem is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        Comment item = mItem;
        String itemCreateTime = null;
        String itemContent = null;
        Profile itemProfile = null;
        String profileUrl = null;
        String profileNickname = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.create_time
                itemCreateTime = item.create_time;
                // read item.content
                itemContent = item.content;
                // read item.profile
                itemProfile = item.profile;
            }
            // Checked separately from item: a comment without a profile still shows its time and
            // content, with a null url and nickname.
            if (itemProfile != null) {
                // read item.profile.url
                profileUrl = itemProfile.url;
                // read item.profile.nickname
                profileNickname = itemProfile.nickname;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every local is null, so the avatar gets a null url and all three
            // TextViews are set to null text.
            BindingImage.loadAvatar(this.ivAvatar, profileUrl);
            TextViewBindingAdapter.setText(this.tvNickName, profileNickname);
            TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            TextViewBindingAdapter.setText(this.mboundView4, itemContent);
        }
    }

    @NonNull
    public static ItemXdsjDetailViewPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXdsjDetailViewPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemXdsjDetailViewPointBinding>inflate(inflater, R.layout.item_xdsj_detail_view_point, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemXdsjDetailViewPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXdsjDetailViewPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root has no container layout params; bind then checks the
        // root tag.
        return bind(inflater.inflate(R.layout.item_xdsj_detail_view_point, null, false), bindingComponent);
    }

    @NonNull
    public static ItemXdsjDetailViewPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXdsjDetailViewPointBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_xdsj_detail_view_point lacks this root tag and is rejected
        // with a RuntimeException before any cast.
        if (!"layout/item_xdsj_detail_view_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXdsjDetailViewPointBinding(bindingComponent, view);
    }
}
