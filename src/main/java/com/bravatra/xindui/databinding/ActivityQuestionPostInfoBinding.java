/*
 * Holds typed references to the views of the activity_question_post_info layout: the toolbar, two
 * edit fields, an image area with three images and the root. The constructor gets an eight-slot
 * array from mapBindings, with the root in slot 0 and the seven ids from sViewsWithIds in slots 1
 * to 7, and casts each slot into a final field. Nothing is bound from variables: setVariable
 * rejects every id and executeBindings just consumes the dirty bits. Callers obtain an instance
 * through the inflate overloads or bind, and bind checks the root's tag first.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravatra.xindui.R;

public class ActivityQuestionPostInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the indexes cast in the constructor; for example R.id.iv_choice
        // is slot 7, read back as the ImageView ivChoice.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.rl_image, 3);
        sViewsWithIds.put(R.id.iv_content, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.et_content, 6);
        sViewsWithIds.put(R.id.iv_choice, 7);
    }

    public final EditText etContent;
    public final EditText etTitle;
    public final ImageView ivChoice;
    public final ImageView ivContent;
    public final ImageView ivDelete;
    public final RelativeLayout rlImage;
    public final com.bravatra.xindui.view.toolbar.BaseToolbar toolbar;
    private final RelativeLayout mboundView0;
    /**
     * All bits set at construction so pending bindings are reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuestionPostInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven registered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[6];
        this.etTitle = (EditText) bindings[2];
        this.ivChoice = (ImageView) bindings[7];
        this.ivContent = (ImageView) bindings[4];
        this.ivDelete = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means the same view will fail the tag test in bind if
        // wrapped again.
        this.mboundView0.setTag(null);
        this.rlImage = (RelativeLayout) bindings[3];
        this.toolbar = (com.bravatra.xindui.view.toolbar.BaseToolbar) bindings[1];
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings.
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
        // The layout declares no variables, so every variable id returns false.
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
            // The swap happens under the lock shared with invalidateAll so a concurrent
            // invalidation is not lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Nullable
    public static ActivityQuestionPostInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityQuestionPostInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityQuestionPostInfoBinding>inflate(inflater, R.layout.activity_question_post_info, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityQuestionPostInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityQuestionPostInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the root to bind for validation.
        return bind(inflater.inflate(R.layout.activity_question_post_info, null, false), bindingComponent);
    }

    @Nullable
    public static ActivityQuestionPostInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityQuestionPostInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged as slot 0 of this layout, or with no tag at all, throws instead of
        // producing a binding.
        if (!"layout/activity_question_post_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionPostInfoBinding(bindingComponent, view);
    }
}
