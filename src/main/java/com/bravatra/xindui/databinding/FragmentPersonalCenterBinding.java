/*
 * Binds the personal center layout to a Presenter and a Profile. The constructor takes thirteen
 * view slots from the inflated tree, wraps six click sources in numbered listeners and marks
 * everything dirty. Each setter records its input as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock: it copies profile fields into
 * five TextViews when bit 0x2 or 0x4 is set, and attaches the six click listeners only on the
 * full-refresh bit 0x4. Every click funnels through _internalCallbackOnClick, which passes the
 * clicked view to the current presenter if one is set.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.fragments.PersonalCenterFragment;
import com.bravatra.xindui.model.response.Profile;

public class FragmentPersonalCenterBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the avatar is listed here. mapBindings finds it by resource id and stores it in slot
     * 12, while slots 0 to 11 hold the views the constructor captures and whose tags it clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_avatar, 12);
    }

    // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final FrameLayout rlAttentionMy;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final FrameLayout rlMyAttention;
    @NonNull
    public final RelativeLayout rlMyPublish;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final RelativeLayout rlXinDuiTest;
    @NonNull
    public final TextView tvAttendMeCount;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvMyAttendCount;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvUpCount;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private PersonalCenterFragment.Presenter mPresenter;
    @Nullable
    private Profile mProfile;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4. The
     * bits in use are 0x1 for the presenter, 0x2 for the profile and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback3;

    public FragmentPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 13 covers slots 0 through 12, and each index read below must stay inside
        // that range.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views captured here have their tag cleared, which frees the tag for app use. ivAvatar,
        // found by id, is not touched.
        this.mboundView0.setTag(null);
        this.rlAttentionMy = (FrameLayout) bindings[6];
        this.rlAttentionMy.setTag(null);
        this.rlInfo = (RelativeLayout) bindings[1];
        this.rlInfo.setTag(null);
        this.rlMyAttention = (FrameLayout) bindings[4];
        this.rlMyAttention.setTag(null);
        this.rlMyPublish = (RelativeLayout) bindings[10];
        this.rlMyPublish.setTag(null);
        this.rlSetting = (RelativeLayout) bindings[11];
        this.rlSetting.setTag(null);
        this.rlXinDuiTest = (RelativeLayout) bindings[9];
        this.rlXinDuiTest.setTag(null);
        this.tvAttendMeCount = (TextView) bindings[7];
        this.tvAttendMeCount.setTag(null);
        this.tvIntro = (TextView) bindings[3];
        this.tvIntro.setTag(null);
        this.tvMyAttendCount = (TextView) bindings[5];
        this.tvMyAttendCount.setTag(null);
        this.tvNickName = (TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvUpCount = (TextView) bindings[8];
        this.tvUpCount.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        // Runs last so that every view and listener field is assigned before any rebind can read
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending presenter or profile bits are overwritten. No
            // work is lost, because executeBindings' 0x6 mask also fires on 0x4 and rebuilds the
            // texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 3 and 4 select presenter and profile. Any other id returns false so the
        // caller knows this layout lacks that variable, and a wrong type for 3 or 4 fails the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setPresenter((PersonalCenterFragment.Presenter) variable);
                break;
            case 4:
                setProfile((Profile) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable PersonalCenterFragment.Presenter Presenter) {
        // Bit 0x1 drives no step in executeBindings, because the click handlers read mPresenter
        // when a click happens. A new presenter therefore takes effect on the next click.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PersonalCenterFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public void setProfile(@Nullable Profile Profile) {
        // Bit 0x2 makes the next executeBindings rewrite all five TextViews from this profile. A
        // null profile is accepted as well.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together under the lock means a setter called during
            // this pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalCenterFragment.Presenter presenter = mPresenter;
        String nicknameProfile = null;
        String stringValueOfUpCountProfile = null;
        long upCountProfile = 0;
        long followsProfile = 0;
        String stringValueOfFollowsProfile = null;
        Profile profile = mProfile;
        String stringValueOfFansProfile = null;
        long fansProfile = 0;
        String introProfile = null;

        // 0x6 is the profile bit or the full-refresh bit. For example, after only setProfile the
        // flags are 0x2, so this block runs and the listener block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null profile, the nickname and intro stay null and the three counts stay 0.
            // The count views then show "0".
            if (profile != null) {
                nicknameProfile = profile.nickname;
                upCountProfile = profile.up_count;
                followsProfile = profile.follows;
                fansProfile = profile.fans;
                introProfile = profile.intro;
            }

            // Each count becomes decimal text through String.valueOf(long). For example, an
            // up_count of 42 gives "42".
            stringValueOfUpCountProfile = String.valueOf(upCountProfile);
            stringValueOfFollowsProfile = String.valueOf(followsProfile);
            stringValueOfFansProfile = String.valueOf(fansProfile);
        }
        // The listeners are fixed objects, so they are attached only on a full refresh and never
        // on a presenter or profile change alone.
        if ((dirtyFlags & 0x4L) != 0) {

            // Source ids map as follows: rlInfo to 1, rlMyAttention to 2, rlAttentionMy to 3,
            // rlXinDuiTest to 4, rlMyPublish to 5 and rlSetting to 6.
            this.rlAttentionMy.setOnClickListener(mCallback3);
            this.rlInfo.setOnClickListener(mCallback1);
            this.rlMyAttention.setOnClickListener(mCallback2);
            this.rlMyPublish.setOnClickListener(mCallback5);
            this.rlSetting.setOnClickListener(mCallback6);
            this.rlXinDuiTest.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.tvAttendMeCount, stringValueOfFansProfile);
            TextViewBindingAdapter.setText(this.tvIntro, introProfile);
            TextViewBindingAdapter.setText(this.tvMyAttendCount, stringValueOfFollowsProfile);
            TextViewBindingAdapter.setText(this.tvNickName, nicknameProfile);
            TextViewBindingAdapter.setText(this.tvUpCount, stringValueOfUpCountProfile);
        }
    }

    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null;
        boolean presenterJavaLangObjectNull = false;
        // presenter
        PersonalCenterFragment.Presenter presenter = mPresenter;


        // The presenter is read once into a local, so a setPresenter(null) racing with the click
        // cannot null it between the check and the call. All six cases make the same call, so only
        // the passed view tells the sources apart.
        presenterJavaLangObjectNull = (presenter) != (null);
        switch (sourceId) {
            case 2: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPersonalCenterBinding>inflate(inflater, R.layout.fragment_personal_center,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_personal_center, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails this check and throws before any
        // slot casts are attempted.
        if (!"layout/fragment_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalCenterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): profile
        flag 2 (0x4L): null
    flag mapping end*/
}
