/*
 * Binds the views of the item_xin_dui_shi_jie_no_pic layout to typed fields and holds a Questions
 * item for that row. The constructor maps each view through the id table into a ten-slot array,
 * tags the root and schedules a first binding through invalidateAll. setItem only stores the item,
 * and executeBindings only clears the pending flags, so no view is written from the item in this
 * class. Instances come from the static inflate and bind methods, which first check the root
 * view's layout tag.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Questions;

public class ItemXinDuiShiJieNoPicBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings searches for none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; all nine non-root views are listed, so
     * each is found by id, while slot 0, the root, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final View line1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RecyclerView rvJoinAvatar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvJoinNumber;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private Questions mItem;

    /**
     * -1 sets every bit, so hasPendingBindings reports true from the start; the constructor's
     * invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rl_info, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nickName, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.tv_joinNumber, 8);
        sViewsWithIds.put(R.id.rv_joinAvatar, 9);
    }

    public ItemXinDuiShiJieNoPicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root and 1 to 9 from sViewsWithIds; each cast below relies on the
        // layout declaring that view type for the id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivShare = (ImageView) bindings[4];
        this.line1 = (View) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which bind checked, once mapping has used it.
        this.mboundView0.setTag(null);
        this.rlInfo = (RelativeLayout) bindings[1];
        this.rvJoinAvatar = (RecyclerView) bindings[9];
        this.tvContent = (TextView) bindings[6];
        this.tvJoinNumber = (TextView) bindings[8];
        this.tvNickName = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit; it overwrites any earlier flags rather than adding
                // to them.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setItem((Questions) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable Questions item) {
        // Stores the item only: no dirty bit is set and no rebind is requested.
        this.mItem = item;
    }

    @Nullable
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static ItemXinDuiShiJieNoPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinDuiShiJieNoPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_xin_dui_shi_jie_no_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemXinDuiShiJieNoPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinDuiShiJieNoPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.item_xin_dui_shi_jie_no_pic, null, false), bindingComponent);
    }
    @NonNull
    public static ItemXinDuiShiJieNoPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinDuiShiJieNoPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; a view from another layout, or one with no tag,
        // throws here instead of failing later on a cast.
        if (!"layout/item_xin_dui_shi_jie_no_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXinDuiShiJieNoPicBinding(bindingComponent, view);
    }
}
