/*
 * Binds one Questions object's url onto a cover image inside a RelativeLayout row by passing it to
 * BindingImage.loadSquare. setItem stores the item, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and reloads
 * the image whenever either bit is set. The static factories inflate the layout or bind an
 * existing view after checking its tag.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.utils.databinding.BindingImage;

public class ItemXdsjDetailFirstBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView ivCover;
    private Questions mItem;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ItemXdsjDetailFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root and 1 is the cover image.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside mask 0x3, so the constructor's call guarantees one load even before
            // any item is set.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 2 sets the item; other ids return false, and a value that is not a Questions
            // fails the cast.
            case 2:
                setItem((Questions) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(Questions Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public Questions getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setItem call that arrives mid-binding sets a
            // new bit and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        Questions item = mItem;
        String itemUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the url stays null and loadSquare is still called with null.
            if (item != null) {
                // read item.url
                itemUrl = item.url;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either the item bit or the full-invalidate bit, so a new item or an
            // invalidation always reloads the cover.
            BindingImage.loadSquare(this.ivCover, itemUrl);
        }
    }

    public static ItemXdsjDetailFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemXdsjDetailFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_xdsj_detail_first, root, attachToRoot, bindingComponent);
    }

    public static ItemXdsjDetailFirstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemXdsjDetailFirstBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A parentless inflate followed by bind, so the tag check below still applies.
        return bind(inflater.inflate(R.layout.item_xdsj_detail_first, null, false), bindingComponent);
    }

    public static ItemXdsjDetailFirstBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemXdsjDetailFirstBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null root tag throws a RuntimeException that includes the tag found, so
        // the wrong layout is never bound.
        if (!"layout/item_xdsj_detail_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXdsjDetailFirstBinding(bindingComponent, view);
    }
}
