/*
 * Binds an EmotionModel to a row whose RelativeLayout root holds a single TextView, and that
 * TextView shows the model's emoji string. A caller gets an instance from inflate or bind and then
 * calls setItem. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and writes the text into the view. The flags
 * are shared between setItem callers and the rebind pass, so each method here reads or writes them
 * only inside synchronized(this).
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.R;

public class ItemEmojiBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings locates views by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // variables
    private com.bravatra.xindui.model.custom.EmotionModel mItem;

    /**
     * mapBindings walks the root and fills a 2-slot array indexed by tag number: slot 0 is the
     * root and slot 1 is the TextView. Clearing the tags stops the views from being mapped again.
     * The closing invalidateAll queues the first full bind.
     */
    public ItemEmojiBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assignment replaces the flags instead of OR-ing into them, which drops a
                // pending item bit. That loses nothing, because executeBindings checks both bits
                // together through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction or setItem until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 is the same id that setItem passes to notifyPropertyChanged. Any other id
            // returns false so the caller knows the variable was not taken. A value of the wrong
            // type throws ClassCastException from the cast.
            case 2 :
                setItem((com.bravatra.xindui.model.custom.EmotionModel) variable);
                return true;
        }
        return false;
    }

    /**
     * A null item is accepted. The next bind then leaves emotionModelEmoji null and sets the
     * TextView's text to null.
     */
    public void setItem(com.bravatra.xindui.model.custom.EmotionModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.bravatra.xindui.model.custom.EmotionModel getItem() {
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
        // The copy and the clear happen under one lock. A setItem that runs during the bind
        // therefore sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emotionModelEmoji = null;
        com.bravatra.xindui.model.custom.EmotionModel item = mItem;

        // Mask 0x3 covers the item bit (0x1) and the invalidate-all bit (0x2). Either one makes
        // the pass re-read the emoji.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.emoji
                    emotionModelEmoji = item.emoji;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, an item whose emoji field holds a smiley string gets that string
            // written to mboundView1. A null item writes null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, emotionModelEmoji);
        }
    }

    /**
     * These overloads differ only in supplying the default DataBindingComponent and in whether a
     * parent ViewGroup is given.
     */
    public static ItemEmojiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmojiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_emoji, root, attachToRoot, bindingComponent);
    }

    public static ItemEmojiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmojiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This inflates with no parent and no attachment, then checks and wraps the new root
        // through bind.
        return bind(inflater.inflate(R.layout.item_emoji, null, false), bindingComponent);
    }

    public static ItemEmojiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmojiBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_emoji_0". A view inflated from any other
        // layout, or one already bound whose tag was cleared, throws here.
        if (!"layout/item_emoji_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmojiBinding(bindingComponent, view);
    }

    // dirty flag fields
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
