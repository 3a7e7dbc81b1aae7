/*
 * Binds a News entry to a row of item_other_perple_third, showing its create_time and the title of
 * its nested question in two text views. Callers supply the entry through setItem or through
 * setVariable with id 2, and each call sets a dirty bit and requests a pass. executeBindings
 * follows item, then question, then title, stopping at the first null. It writes whatever it
 * found, including null, to both views. The type label, option label and content image are only
 * exposed and get no data here.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.model.response.Questions;

/**
 * News row of another person's page: binds item.create_time and item.question.title. Dirty bits:
 * 0x1 is the item, 0x2 a full refresh.
 */
public class ItemOtherPerpleThirdBinding extends ViewDataBinding {
    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two bound text views take slots 1 and 2, so the ids looked up for the remaining views
     * start at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_option, 4);
        sViewsWithIds.put(R.id.iv_content, 5);
    }

    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final TextView tvType;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * May be null before setItem is called, or if null is set explicitly.
     */
    @Nullable
    private News mItem;
    /**
     * All bits are set until invalidateAll leaves just the full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemOtherPerpleThirdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, two bound text views and three looked-up views, which matches the
        // highest slot 5 plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivContent = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags of the root and both bound views, so a second bind on this root throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvOption = (TextView) bindings[4];
        this.tvType = (TextView) bindings[3];
        setRootTag(root);
        // Sets bit 0x2, so the first pass fills both text views, with null if no item is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2; since the pass tests 0x3, a pending item bit still
            // leads to both views being refreshed.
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
        // Only id 2 is accepted, the same id that setItem notifies; any other id returns false.
        switch (variableId) {
            case 2:
                // A value that is not a News throws ClassCastException; null is stored as a null
                // item.
                setItem((News) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The views change only when the requested pass runs, not during this call.
     */
    public void setItem(@Nullable News item) {
        this.mItem = item;
        synchronized (this) {
            // The OR keeps a pending 0x2, so setItem after the constructor gives 0x3, and the
            // masked test below is still nonzero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public News getItem() {
        // Returns the stored reference, which may be ahead of what the views show if a pass is
        // still pending.
        return mItem;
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
        // A single read of mItem keeps the pass consistent even if setItem runs while it is in
        // progress.
        News item = mItem;
        String itemCreateTime = null;
        Questions itemQuestion = null;
        String questionTitle = null;

        // 0x1 after setItem and 0x2 after invalidateAll each give a nonzero result against 0x3, so
        // both trigger the reads.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.create_time
                itemCreateTime = item.create_time;
                // read item.question
                itemQuestion = item.question;
            }
            // Checked on its own, so an item with no question still shows its create_time while
            // the title is null.
            if (itemQuestion != null) {
                // read item.question.title
                questionTitle = itemQuestion.title;
            }
        }
        // Uses the same mask as above, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, both calls receive null.
            TextViewBindingAdapter.setText(this.mboundView1, itemCreateTime);
            TextViewBindingAdapter.setText(this.mboundView2, questionTitle);
        }
    }

    @NonNull
    public static ItemOtherPerpleThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component through the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherPerpleThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the row and builds this binding; attachToRoot controls whether the
        // view joins root.
        return DataBindingUtil.<ItemOtherPerpleThirdBinding>inflate(inflater, R.layout.item_other_perple_third, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOtherPerpleThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherPerpleThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind's tag check.
        return bind(inflater.inflate(R.layout.item_other_perple_third, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOtherPerpleThirdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherPerpleThirdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound root of this layout carries this tag; any other view throws, including
        // one already wrapped.
        if (!"layout/item_other_perple_third_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOtherPerpleThirdBinding(bindingComponent, view);
    }
}
