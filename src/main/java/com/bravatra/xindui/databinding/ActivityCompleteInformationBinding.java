/*
 * Binds the complete-information screen, whose one variable is the activity's Presenter. Five
 * views share OnClickListener objects numbered 1 to 5, and each click calls back into
 * _internalCallbackOnClick. That method reads the presenter current at click time and passes the
 * clicked view on. setPresenter marks the presenter bit and asks for a rebind. The listeners
 * themselves are attached only on the full refresh that the constructor queues. The two edit
 * fields are exposed for the activity to read and are never bound.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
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
import com.bravatra.xindui.activities.CompleteInformationActivity;

/**
 * Binds activity_complete_information. Clicks on the avatar, height, birthday, user agreement and
 * next views all go to presenter.onClick(view), which tells them apart by id.
 */
public class ActivityCompleteInformationBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight slots in all: the root at 0, the clickable views at 1 to 5, and the two edit fields
     * listed here at 6 and 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are the tagged views that get click listeners.
        sViewsWithIds.put(R.id.et_nickName, 6);
        sViewsWithIds.put(R.id.et_intro, 7);
    }

    // views
    @NonNull
    public final EditText etIntro;
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlNext;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvUserAgent;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private CompleteInformationActivity.Presenter mPresenter;
    /**
     * Starts all-set. invalidateAll narrows it to 0x2, the full-refresh bit in the flag mapping at
     * the end.
     */
    private long mDirtyFlags = -1;
    /**
     * Each callback carries its own source id. They are built once in the constructor and reused
     * by every bind.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;

    public ActivityCompleteInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etIntro = (EditText) bindings[7];
        this.etNickName = (EditText) bindings[6];
        this.ivAvatar = (ImageView) bindings[1];
        // Each mapped view's tag is cleared once it has been read. Because the root is cleared
        // too, a second bind of it fails the tag check.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlNext = (RelativeLayout) bindings[5];
        this.rlNext.setTag(null);
        this.tvBirthday = (TextView) bindings[3];
        this.tvBirthday.setTag(null);
        this.tvHeight = (TextView) bindings[2];
        this.tvHeight.setTag(null);
        this.tvUserAgent = (TextView) bindings[4];
        this.tvUserAgent.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Source ids match the slot of the view each listener is attached to: 1 avatar, 2 height,
        // 3 birthday, 4 agreement, 5 next.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        // Runs after the callbacks exist, because the bind it queues attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because the full refresh already covers a pending presenter bit.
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
        // Variable id 3 is the presenter; any other id returns false.
        if (3 == variableId) {
            setPresenter((CompleteInformationActivity.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable CompleteInformationActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // ORs in 0x1 without dropping a pending full refresh. notifyPropertyChanged(3) then
            // informs observers of the presenter property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CompleteInformationActivity.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock, so a change that arrives mid-bind is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached once, on the full refresh; each click reads mPresenter when it
        // happens, so a later setPresenter needs no rebind of the views.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivAvatar.setOnClickListener(mCallback1);
            this.rlNext.setOnClickListener(mCallback5);
            this.tvBirthday.setOnClickListener(mCallback3);
            this.tvHeight.setOnClickListener(mCallback2);
            this.tvUserAgent.setOnClickListener(mCallback4);
        }
    }

    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CompleteInformationActivity.Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // All five source ids forward to presenter.onClick. With no presenter set, the click is
        // dropped.
        switch (sourceId) {
            // A source id outside 1 to 5 matches no case and is ignored.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityCompleteInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompleteInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate under the given parent, so the parent's layout params
        // apply; attachToRoot decides whether the view is also added to it.
        return DataBindingUtil.<ActivityCompleteInformationBinding>inflate(inflater, R.layout.activity_complete_information,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCompleteInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompleteInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_complete_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCompleteInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompleteInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout throws, including this root once a binding has
        // cleared its tag.
        if (!"layout/activity_complete_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompleteInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
