/*
 * Exposes the status layout, ranking text and item picker of fragment_main to a fragment as typed
 * fields. A binding comes from bind on an inflated root that carries this layout's tag, or from
 * inflate overloads that either inflate and then bind or pass the layout id to DataBindingUtil.
 * One mapBindings walk in the constructor finds the root and three views. invalidateAll then sets
 * the dirty flag that executeBindings clears, and that flag, held under the binding's lock, is the
 * only state that changes.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.multiple_status_layout.MultipleStatusLayout;
import com.bravatra.xindui.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Holds the views of fragment_main. The layout declares no variables, so nothing is bound.
 */
public class FragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // statusLayout, tvMatchRanking and itemPicker take slots 1, 2 and 3; slot 0 is the root,
        // so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.statusLayout, 1);
        sViewsWithIds.put(R.id.tv_matchRanking, 2);
        sViewsWithIds.put(R.id.itemPicker, 3);
    }

    @NonNull
    public final DiscreteScrollView itemPicker;
    @NonNull
    public final MultipleStatusLayout statusLayout;
    @NonNull
    public final TextView tvMatchRanking;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are registered, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemPicker = (DiscreteScrollView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.statusLayout = (MultipleStatusLayout) bindings[1];
        this.tvMatchRanking = (TextView) bindings[2];
        setRootTag(root);
        // Starts a rebind request; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside one lock means an invalidation arriving during the pass
            // sets the flag again and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMainBinding>inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with no parent, so its layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one with a null tag, throws, for example with view tag
        // isn't correct on view:null.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
