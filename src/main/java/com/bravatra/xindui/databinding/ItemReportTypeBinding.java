/*
 * Connects one ReportTypeModel to the two views of the item_report_type layout. The static inflate
 * and bind methods build an instance from a view whose root tag matches the layout. The
 * constructor maps the views and marks everything dirty, and setItem stores the model and
 * schedules a rebind. The shared state is mDirtyFlags, guarded by synchronizing on the instance.
 * executeBindings takes and clears it, then copies item.text into the TextView only when bit 0x1
 * or 0x2 is set.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.custom.ReportTypeModel;

/**
 * Binds a ReportTypeModel to the item_report_type layout. bindings[0] is the root RelativeLayout
 * and bindings[1] is the TextView that shows item.text.
 */
public class ItemReportTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private ReportTypeModel mItem;

    public ItemReportTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the root and the one bound child into a 2-slot array, placed by the binding
        // tags in the layout; no views are looked up by id because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker from the view, so after mapping the tag is
        // free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again for the same
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with only the invalidate-all bit; because executeBindings
            // tests the mask 0x3, this bit alone still forces the text to be rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the field starts with
            // all bits set and invalidateAll then sets 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 2 (item) is accepted.
            case 2 :
                setItem((ReportTypeModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(ReportTypeModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps any invalidate-all bit already pending, so a setItem right after
            // construction still gives a full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Listeners for property id 2 are told first, then the rebind is scheduled rather than run
        // here, so several calls before the next pass collapse into one executeBindings.
        super.requestRebind();
    }

    public ReportTypeModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setItem that lands after this point sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemText = null;
        ReportTypeModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the text null.
                if (item != null) {
                    // read item.text
                    itemText = item.text;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemText);
        }
    }

    public static ItemReportTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_report_type, root, attachToRoot, bindingComponent);
    }

    public static ItemReportTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root gets no layout params from a container; bind
        // then checks the view and wraps it.
        return bind(inflater.inflate(R.layout.item_report_type, null, false), bindingComponent);
    }

    public static ItemReportTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of item_report_type carries this tag, so any other view, or one whose tag
        // was changed, fails here with a RuntimeException before the constructor casts anything.
        if (!"layout/item_report_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReportTypeBinding(bindingComponent, view);
    }

    // dirty flag fields
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
