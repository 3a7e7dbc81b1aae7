/*
 * Connects activity_edit_information to two data objects, an InformationBean and a Profile, and
 * copies their fields into the text views. The setters store the object, set its dirty bit and ask
 * for a rebind; executeBindings later snapshots the bits and refreshes only the views whose source
 * changed. Bit 0x1 stands for the info, 0x2 for the profile and 0x4 for a full refresh, and each
 * block of executeBindings tests a mask that includes 0x4. The blood type, weight and shape rows
 * are exposed as fields, but this binding never writes their text.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.InformationBean;
import com.bravatra.xindui.model.response.Profile;

/**
 * Binds activity_edit_information. The profile fills the nickname, intro, birthday and height;
 * the information fills the home town. The rows call EditInfoClick through android:onClick.
 */
public class ActivityEditInformationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are the tagged views whose text is bound.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.rl_birthday, 8);
        sViewsWithIds.put(R.id.rl_homeTown, 9);
        sViewsWithIds.put(R.id.rl_height, 10);
        sViewsWithIds.put(R.id.rl_weight, 11);
        sViewsWithIds.put(R.id.tv_weight, 12);
        sViewsWithIds.put(R.id.rl_shapeType, 13);
        sViewsWithIds.put(R.id.tv_shapeType, 14);
        sViewsWithIds.put(R.id.rl_blood, 15);
        sViewsWithIds.put(R.id.tv_blood, 16);
    }

    // views
    @NonNull
    public final EditText etIntro;
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlBirthday;
    @NonNull
    public final RelativeLayout rlBlood;
    @NonNull
    public final RelativeLayout rlHeight;
    @NonNull
    public final RelativeLayout rlHomeTown;
    @NonNull
    public final RelativeLayout rlShapeType;
    @NonNull
    public final RelativeLayout rlWeight;
    @NonNull
    public final com.bravatra.xindui.view.toolbar.BaseToolbar toolbar;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvBlood;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvShapeType;
    @NonNull
    public final TextView tvWeight;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private InformationBean mInfo;
    @Nullable
    private Profile mProfile;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityEditInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root at 0, the five text views found through tags at 1 to 5, and the
        // eleven id-only views at 6 to 16.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etIntro = (EditText) bindings[2];
        // Each bound view drops the tag that mapBindings used to find it.
        this.etIntro.setTag(null);
        this.etNickName = (EditText) bindings[1];
        this.etNickName.setTag(null);
        this.ivAvatar = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBirthday = (RelativeLayout) bindings[8];
        this.rlBlood = (RelativeLayout) bindings[15];
        this.rlHeight = (RelativeLayout) bindings[10];
        this.rlHomeTown = (RelativeLayout) bindings[9];
        this.rlShapeType = (RelativeLayout) bindings[13];
        this.rlWeight = (RelativeLayout) bindings[11];
        this.toolbar = (com.bravatra.xindui.view.toolbar.BaseToolbar) bindings[6];
        this.tvBirthday = (TextView) bindings[3];
        this.tvBirthday.setTag(null);
        this.tvBlood = (TextView) bindings[16];
        this.tvHeight = (TextView) bindings[5];
        this.tvHeight.setTag(null);
        this.tvHome = (TextView) bindings[4];
        this.tvHome.setTag(null);
        this.tvShapeType = (TextView) bindings[14];
        this.tvWeight = (TextView) bindings[12];
        // Stores this binding on the root view so it can be looked up from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, so the next executeBindings fills every bound view from
            // the current info and profile, even when they are null.
            mDirtyFlags = 0x4L;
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
        // Variable id 1 is the info and 4 is the profile. Any other id returns false.
        switch (variableId) {
            case 1:
                setInfo((InformationBean) variable);
                break;
            case 4:
                setProfile((Profile) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable InformationBean Info) {
        // Null is allowed; the next rebind then sets the home text to null. The bit is set under
        // the lock because executeBindings reads and clears the flags under the same lock.
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the info case in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public InformationBean getInfo() {
        return mInfo;
    }

    public void setProfile(@Nullable Profile Profile) {
        // Only bit 0x2 is added, so a pending info change is kept and both blocks run in the same
        // pass.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 4 matches the profile case in setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot, then reset: a setter that runs after this point sets new bits, and its own
            // requestRebind handles them in another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so both blocks use the same objects even if a
        // setter runs meanwhile.
        InformationBean info = mInfo;
        InformationBean.Detail infoDetail = null;
        String infoDetailHome = null;
        Profile profile = mProfile;
        String profileNickname = null;
        String profileIntro = null;
        String profileBirthday = null;
        int profileHeight = 0;
        String profileHeightJavaLangStringCm = null;

        // Mask 0x5 covers info (0x1) and the full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            // A null info leaves infoDetail null, which the next check turns into a null home
            // text.
            if (info != null) {
                // read info.detail
                infoDetail = info.detail;
            }
            // Also covers an info whose detail is null.
            if (infoDetail != null) {
                // read info.detail.home
                infoDetailHome = infoDetail.home;
            }
        }
        // Mask 0x6 covers profile (0x2) and the full refresh (0x4). With a null profile the
        // texts stay null and the height reads "0cm".
        if ((dirtyFlags & 0x6L) != 0) {

            if (profile != null) {
                profileNickname = profile.nickname;
                profileIntro = profile.intro;
                profileBirthday = profile.birthday;
                profileHeight = profile.height;
            }

            // read profile.height + "cm"
            profileHeightJavaLangStringCm = (profileHeight) + ("cm");
        }
        // Same mask as the compute block above. After setInfo alone, 0x1 & 0x6 is 0, so the
        // profile views keep their text.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.etIntro, profileIntro);
            TextViewBindingAdapter.setText(this.etNickName, profileNickname);
            TextViewBindingAdapter.setText(this.tvBirthday, profileBirthday);
            TextViewBindingAdapter.setText(this.tvHeight, profileHeightJavaLangStringCm);
        }
        // After setProfile alone, 0x2 & 0x5 is 0, so the home text is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvHome, infoDetailHome);
        }
    }

    @NonNull
    public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and returns its binding.
        return DataBindingUtil.<ActivityEditInformationBinding>inflate(inflater, R.layout.activity_edit_information,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_edit_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not an unbound root of this layout. A null tag gives a message
        // ending in "null".
        if (!"layout/activity_edit_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): profile
        flag 2 (0x4L): null
    flag mapping end*/
}
