/*
 * Binds the activity_other_people layout to a Presenter and routes taps on four views to presenter
 * methods. The constructor maps twelve slots. Slots 0 to 4 are views carrying binding tags: the
 * root, a back image, ivMore and two frames. Slots 5 to 11 come from sViewsWithIds. Four click
 * listeners, each carrying a source id from 1 to 4, are built once. executeBindings attaches them
 * when invalidateAll's 0x4 bit is pending. Every tap returns through _internalCallbackOnClick,
 * which reads mPresenter at that moment and dispatches on the source id. Presenter and Profile
 * arrive through setVariable with ids 3 and 4, or through their setters.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity.Presenter;
import com.bravatra.xindui.model.response.Profile;

public class ActivityOtherPeopleBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids without binding tags get fixed slots 5 to 11; for example R.id.tv_contact is slot
        // 11, cast to TextView in the constructor.
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.iv_attention, 9);
        sViewsWithIds.put(R.id.tv_attention, 10);
        sViewsWithIds.put(R.id.tv_contact, 11);
    }

    public final LinearLayout bottomBar;
    public final ImageView ivAttention;
    public final ImageView ivMore;
    public final RecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final RelativeLayout toolbar;
    public final TextView tvAttention;
    public final TextView tvContact;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final FrameLayout mboundView3;
    private final FrameLayout mboundView4;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Every bit set at construction so hasPendingBindings is true from the start; bit 0x1 later
     * tracks the presenter and 0x4 the full refresh.
     */
    private long mDirtyFlags = -1L;
    /**
     * Read at click time rather than captured by the listeners, so swapping presenters takes
     * effect on the next tap.
     */
    private Presenter mPresenter;
    private Profile mProfile;

    public ActivityOtherPeopleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: indexes 0 to 4 come from tagged views in the layout and 5 to 11 from
        // sViewsWithIds; each cast below depends on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bottomBar = (LinearLayout) bindings[8];
        this.ivAttention = (ImageView) bindings[9];
        this.ivMore = (ImageView) bindings[2];
        // Clearing the binding tags on the tagged views keeps them from being treated as bound
        // again; the root's cleared tag makes a second bind call on it throw.
        this.ivMore.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5];
        this.toolbar = (RelativeLayout) bindings[7];
        this.tvAttention = (TextView) bindings[10];
        this.tvContact = (TextView) bindings[11];
        // After the root is tagged, the four listeners are built with source ids 1 to 4, which
        // executeBindings pairs with mboundView1, ivMore, mboundView3 and mboundView4 in that
        // order.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, the one bit executeBindings checks before
            // attaching the click listeners.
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
        // variable ids: 3 = presenter, 4 = profile
        if (3 == variableId) {
            // The cast throws ClassCastException if the value for id 3 is not a Presenter; null
            // passes through and leaves taps ignored.
            setPresenter((Presenter) variable);
        } else if (4 == variableId) {
            setProfile((Profile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Sets the presenter bit from the flag mapping below, then notifies observers of
            // property 3 and schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Presenter getPresenter() {
        return mPresenter;
    }

    public void setProfile(@Nullable Profile Profile) {
        // Only stores the profile; no dirty bit is set and no rebind is requested.
        this.mProfile = Profile;
    }

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = mPresenter;
        // Listeners are attached only on a full refresh; a later setPresenter sets just 0x1, and
        // no reattachment is needed because each listener reads mPresenter when tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivMore.setOnClickListener(mCallback16);
            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView3.setOnClickListener(mCallback17);
            this.mboundView4.setOnClickListener(mCallback18);
        }
    }

    /**
     * Called by the shared listeners with their source id; for example a tap on ivMore arrives
     * with id 2 and the tapped view, so presenter.more(view) runs, while a null presenter makes
     * the tap do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        Presenter presenter1 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;
        // presenter
        Presenter presenter2 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull3 = false;
        // presenter
        Presenter presenter3 = mPresenter;

        // Ids 1 and 4 call presenter methods that take no view, while 2 and 3 pass the tapped view
        // along; any other id falls through and nothing happens.
        switch (sourceId) {
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.backOnClick();
                }
                break;
            }
            case 2: {

                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {
                    presenter1.more(callbackArg_0);
                }
                break;
            }
            case 3: {

                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {
                    presenter2.attentionOnClick(callbackArg_0);
                }
                break;
            }
            case 4: {

                presenterJavaLangObjectNull3 = (presenter3) != (null);
                if (presenterJavaLangObjectNull3) {
                    presenter3.chatOnClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityOtherPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOtherPeopleBinding>inflate(inflater, R.layout.activity_other_people, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOtherPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and sends the new root through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_other_people, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOtherPeopleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherPeopleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged as slot 0 of this layout; any other tag, including null,
        // throws rather than returning a binding.
        if (!"layout/activity_other_people_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtherPeopleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
    flag mapping end*/
}
