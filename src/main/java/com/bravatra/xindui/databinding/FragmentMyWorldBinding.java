/*
 * Wires the two header text views of fragment_my_world to a presenter and exposes the status
 * layout, refresh container and list as typed fields. setPresenter stores the presenter and marks
 * bit 0x1, while invalidateAll marks 0x2. executeBindings attaches the two click listeners only
 * when 0x2 is set. Each listener carries a source id, 1 or 2, and a click reaches
 * _internalCallbackOnClick, which reads mPresenter at that moment and calls the matching handler.
 * The presenter can therefore be set or replaced after binding without reattaching anything.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.multiple_status_layout.MultipleStatusLayout;
import com.bravatra.xindui.R;
import com.bravatra.xindui.fragments.MyWorldFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_my_world. The two header entries call presenter.upDownClick() and
 * presenter.myPublishClick(). Dirty bits: 0x1 is the presenter, 0x2 a full refresh.
 */
public class FragmentMyWorldBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are absent here: mapBindings fills them from the two text views' binding
        // tags, while these views with ids take slots 3 to 5.
        sViewsWithIds.put(R.id.statusLayout, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MultipleStatusLayout statusLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Read on every click, not at bind time; while it is null, clicks do nothing.
     */
    @Nullable
    private MyWorldFragment.Presenter mPresenter;
    @NonNull
    private final View.OnClickListener mCallback19;
    @NonNull
    private final View.OnClickListener mCallback20;
    /**
     * All bits are set at first, so both the presenter bit and the full-refresh bit count as
     * pending until invalidateAll sets exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyWorldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the text views at 1 and 2, and the three views with ids at 3
        // to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.statusLayout = (MultipleStatusLayout) bindings[3];
        setRootTag(root);
        // Created after mapping but before invalidateAll, so both exist by the time the first pass
        // attaches them.
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit and replaces any pending presenter bit, since a full
            // pass attaches both listeners.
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
            case 3:
                // Id 3 is the one notifyPropertyChanged uses for the presenter; a value of another
                // type throws ClassCastException here.
                setPresenter((MyWorldFragment.Presenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MyWorldFragment.Presenter presenter) {
        // The field is written before the flag; the callbacks pick up the new value on the next
        // click.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Requests a pass, but with only 0x1 set executeBindings changes no view. For example,
        // setPresenter(p) after the first pass leaves the listeners in place, and the next click
        // on mboundView1 calls p.upDownClick().
        super.requestRebind();
    }

    @Nullable
    public MyWorldFragment.Presenter getPresenter() {
        return mPresenter;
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
        // Listeners are set on a full refresh only; the callbacks read mPresenter on click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView2.setOnClickListener(mCallback20);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Copied once so that a concurrent setPresenter cannot change the target between the null
        // check and the call.
        MyWorldFragment.Presenter presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        // Source 1 is mCallback19 on mboundView1 and source 2 is mCallback20 on mboundView2; any
        // other id is ignored.
        switch (sourceId) {
            case 1:
                presenter.upDownClick();
                break;
            case 2:
                presenter.myPublishClick();
                break;
        }
    }

    @NonNull
    public static FragmentMyWorldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyWorldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyWorldBinding>inflate(inflater, R.layout.fragment_my_world, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyWorldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyWorldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate: the root's layout_ attributes are not applied, then bind validates
        // the tag.
        return bind(inflater.inflate(R.layout.fragment_my_world, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyWorldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyWorldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking this layout's tag, such as one with a null tag, throws view tag isn't
        // correct on view:null.
        if (!"layout/fragment_my_world_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyWorldBinding(bindingComponent, view);
    }
}
