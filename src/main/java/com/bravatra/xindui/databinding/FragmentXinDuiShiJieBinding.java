/*
 * Ties the fragment_xin_dui_shi_jie layout to a XinDuiShiJieFragment.Presenter. It exposes the
 * refresh layout and RecyclerView for the caller to drive, and routes clicks on the ImageView at
 * slot 1 to the presenter. The constructor maps four slots, creates one numbered click listener
 * and calls invalidateAll. The 0x2 bit set there makes executeBindings attach that listener, while
 * setPresenter sets only bit 0x1 because the presenter is read when a click arrives.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravatra.xindui.R;
import com.bravatra.xindui.fragments.XinDuiShiJieFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentXinDuiShiJieBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views are found by resource id and placed in slots 2 and 3. Slots 0 and 1, the
        // root and the image, are captured by the constructor.
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private XinDuiShiJieFragment.Presenter mPresenter;
    /**
     * Uses two bits: 0x1 for the presenter and 0x2 for a full refresh.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final View.OnClickListener mCallback14;

    public FragmentXinDuiShiJieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 through 3, matching the indices read below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        // Tags are cleared on the root and the image. The id-found views keep theirs.
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        setRootTag(root);
        // listeners
        this.mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing it, and that bit alone is what attaches the click
            // listener.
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
        // Only id 3, the presenter, is accepted. Other ids return false and store nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setPresenter((XinDuiShiJieFragment.Presenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable XinDuiShiJieFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 leads to no view update, so the new presenter is used from the next click
            // on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public XinDuiShiJieFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setPresenter during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XinDuiShiJieFragment.Presenter presenter = mPresenter;
        // The listener is set only on a full refresh. A presenter change alone, with flags 0x1,
        // skips this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback14);
        }
    }

    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null;
        boolean presenterJavaLangObjectNull = false;
        // presenter
        XinDuiShiJieFragment.Presenter presenter = mPresenter;


        // The presenter is copied to a local, so a concurrent setPresenter(null) cannot null it
        // between the check and the call. A click with no presenter is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static FragmentXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentXinDuiShiJieBinding>inflate(inflater, R.layout.fragment_xin_dui_shi_jie,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentXinDuiShiJieBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_xin_dui_shi_jie, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentXinDuiShiJieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentXinDuiShiJieBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including a null tag, by throwing
        // RuntimeException.
        if (!"layout/fragment_xin_dui_shi_jie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentXinDuiShiJieBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
