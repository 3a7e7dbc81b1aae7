/*
 * Fills the item_zone_code row from a ZoneCodeModel: one text shows the area, the other a
 * "+"-prefixed number. setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind. The
 * framework later calls executeBindings, which takes and clears those bits under the lock and
 * writes both texts. Instances come from the inflate and bind factories, which accept only a root
 * view carrying this layout's tag.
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
import com.bravatra.xindui.model.custom.ZoneCodeModel;

/**
 * Binds a ZoneCodeModel to the item_zone_code layout. bindings[0] is the root RelativeLayout,
 * bindings[1] shows item.area and bindings[2] shows "+" followed by item.number.
 */
public class ItemZoneCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // variables
    private ZoneCodeModel mItem;

    public ItemZoneCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and returns three slots in the order the layout numbers its
        // bound views; the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once mapped, and setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both texts are written even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the flags is enough here, because bit 0x2 alone passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setItem or invalidateAll until executeBindings has consumed the
            // flags.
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
                setItem((ZoneCodeModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(ZoneCodeModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x1 marks the item as changed, and notifyPropertyChanged(2) tells this
            // binding's listeners that variable 2 changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ZoneCodeModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing marks the binding dirty from here; the
        // model's fields are read only during a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setItem that arrives during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemArea = null;
        String itemNumber = null;
        String javaLangStringItemNumber = null;
        ZoneCodeModel item = mItem;

        // One mask covers both bits, so an item change and an invalidate take the same path; with
        // flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the area null and the number "+null".
                if (item != null) {
                    // read item.area, item.number
                    itemArea = item.area;
                    itemNumber = item.number;
                }
                // read "+" + item.number
                javaLangStringItemNumber = ("+") + (itemNumber);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemArea);
            // For example, number "86" is shown as "+86".
            TextViewBindingAdapter.setText(this.mboundView2, javaLangStringItemNumber);
        }
    }

    public static ItemZoneCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZoneCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_zone_code, root, attachToRoot, bindingComponent);
    }

    public static ItemZoneCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZoneCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent applies no parent-derived layout params to the layout's root;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.item_zone_code, null, false), bindingComponent);
    }

    public static ItemZoneCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZoneCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws here.
        if (!"layout/item_zone_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneCodeBinding(bindingComponent, view);
    }

    // dirty flag fields
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
