/*
 * Wraps a view tree inflated from fragment_report_type and exposes its list as a typed field. The
 * static inflate and bind methods all reach the constructor, which reads the views from the array
 * built by mapBindings, attaches itself to the root and requests a first pass. Passes in
 * executeBindings only consume the dirty flags, because the layout has no data to push into views.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravatra.xindui.R;

/**
 * Holds direct references to the reason list of fragment_report_type. The layout declares no
 * binding variables, so only views are exposed and nothing is ever bound.
 */
public class FragmentReportTypeBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each looked-up view id its index in the mapped array; here only the list sits at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 belongs to mboundView0, so the ids start at 1.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;
    private final LinearLayout mboundView0;
    /**
     * All bits are set at construction, so the binding counts as pending until the constructor's
     * invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentReportTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root at 0 and the list at 1; raising a slot number in sViewsWithIds would
        // need this count raised with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, now that the root is mapped.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // Stores this binding on the root view so the library can map the view back to it.
        setRootTag(root);
        // Sets the refresh bit and requests a pass, so hasPendingBindings reports true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent pass clearing it halfway through an
        // update.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means at least one pass is outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, so bits set afterwards wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Nullable
    public static FragmentReportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentReportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and builds this binding; root may be null when
        // attachToRoot is false.
        return DataBindingUtil.<FragmentReportTypeBinding>inflate(inflater, R.layout.fragment_report_type, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static FragmentReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentReportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_report_type, null, false), bindingComponent);
    }

    @Nullable
    public static FragmentReportTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentReportTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout that is not yet bound; the constructor
        // clears it, so binding the same view twice also ends in this exception.
        if (!"layout/fragment_report_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReportTypeBinding(bindingComponent, view);
    }
}
