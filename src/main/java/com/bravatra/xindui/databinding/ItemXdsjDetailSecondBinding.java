/*
 * Fills one question row from a Questions object. Title, create time and content go to three
 * TextViews, the profile's nickname goes to tvNickName, and the profile url goes to the avatar
 * through BindingImage.loadAvatar. The content of the first two entries of options goes to the two
 * RadioButtons. Views without data (progress view, radio group, join row, avatar list) are only
 * exposed as public fields for other code to drive. setItem marks bit 0x1 and schedules a rebind,
 * and executeBindings reads every value through null checks, so a missing item, profile or option
 * leaves the matching views with null text.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Options;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.utils.databinding.BindingImage;
import com.bravatra.xindui.view.CompareProgressView;

/**
 * Question row of the question detail: binds the title, author, time, content and the two option
 * texts (options[0] to A, options[1] to B). Dirty bits: 0x1 is the item, 0x2 a full refresh.
 */
public class ItemXdsjDetailSecondBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no bound expression, so mapBindings places them by id into
        // slots 8 to 13, after the bound views in slots 0 to 7.
        sViewsWithIds.put(R.id.rl_info, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.cpView, 10);
        sViewsWithIds.put(R.id.rl_join, 11);
        sViewsWithIds.put(R.id.tv_joinNumber, 12);
        sViewsWithIds.put(R.id.rv_avatar, 13);
    }

    @NonNull
    public final CompareProgressView cpView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbA;
    @NonNull
    public final RadioButton rbB;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RelativeLayout rlJoin;
    @NonNull
    public final RecyclerView rvAvatar;
    @NonNull
    public final TextView tvJoinNumber;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private Questions mItem;
    /**
     * All bits set at the start makes hasPendingBindings true until the first pass; invalidateAll
     * in the constructor then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemXdsjDetailSecondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: indices 0 to 7 come from the binding tags on the bound views, and 8 to 13 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Id-only views such as cpView keep their tags; only views that carried a binding marker
        // have it cleared with setTag(null).
        this.cpView = (CompareProgressView) bindings[10];
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.radioGroup = (RadioGroup) bindings[9];
        this.rbA = (RadioButton) bindings[6];
        this.rbA.setTag(null);
        this.rbB = (RadioButton) bindings[7];
        this.rbB.setTag(null);
        this.rlInfo = (RelativeLayout) bindings[8];
        this.rlJoin = (RelativeLayout) bindings[11];
        this.rvAvatar = (RecyclerView) bindings[13];
        this.tvJoinNumber = (TextView) bindings[12];
        this.tvNickName = (TextView) bindings[3];
        this.tvNickName.setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-refresh bit; executeBindings tests 0x3, so every
            // bound view is written on the next pass.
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
            // Id 2 is the item variable; any other id returns false so the caller knows it was not
            // handled. A non-null value that is not a Questions throws ClassCastException here.
            case 2:
                setItem((Questions) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Questions item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps an already pending full refresh instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is deferred rather than run in place, so setting the item several times
        // before the next frame gives one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public Questions getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false: the super constructor was given 0 observed fields, so no field change can
        // reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setItem after this point gets
            // its own pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Questions item = mItem;
        String itemTitle = null;
        String itemCreateTime = null;
        String itemContent = null;
        Profile itemProfile = null;
        String profileUrl = null;
        String profileNickname = null;
        java.util.List<Options> itemOptions = null;
        Options optionA = null;
        Options optionB = null;
        String optionAContent = null;
        String optionBContent = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.title;
                // read item.create_time
                itemCreateTime = item.create_time;
                // read item.content
                itemContent = item.content;
                // read item.profile
                itemProfile = item.profile;
                // read item.options
                itemOptions = item.options;
            }
            // Profile is checked apart from item, so a question with no profile still shows its
            // title and content while the avatar url and nickname stay null.
            if (itemProfile != null) {
                // read item.profile.url
                profileUrl = itemProfile.url;
                // read item.profile.nickname
                profileNickname = itemProfile.nickname;
            }
            // getFromList gives null for a null list or a missing index.
            optionA = getFromList(itemOptions, 0);
            optionB = getFromList(itemOptions, 1);
            // With two options, A and B get options[0].content and options[1].content. With one
            // option, optionB is null and rbB gets null text. A third option is never read.
            if (optionA != null) {
                // read item.options[0].content
                optionAContent = optionA.content;
            }
            if (optionB != null) {
                // read item.options[1].content
                optionBContent = optionB.content;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // Avatar loading is left to BindingImage; here it gets the profile url, which is null
            // when item or profile is missing.
            BindingImage.loadAvatar(this.ivAvatar, profileUrl);
            TextViewBindingAdapter.setText(this.tvNickName, profileNickname);
            TextViewBindingAdapter.setText(this.mboundView4, itemCreateTime);
            TextViewBindingAdapter.setText(this.mboundView5, itemContent);
            TextViewBindingAdapter.setText(this.rbA, optionAContent);
            TextViewBindingAdapter.setText(this.rbB, optionBContent);
        }
    }

    @NonNull
    public static ItemXdsjDetailSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXdsjDetailSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemXdsjDetailSecondBinding>inflate(inflater, R.layout.item_xdsj_detail_second, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemXdsjDetailSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXdsjDetailSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.item_xdsj_detail_second, null, false), bindingComponent);
    }

    @NonNull
    public static ItemXdsjDetailSecondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemXdsjDetailSecondBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: a view from a different layout has another root tag
        // and fails here with a RuntimeException.
        if (!"layout/item_xdsj_detail_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXdsjDetailSecondBinding(bindingComponent, view);
    }
}
