/*
 * Shows one News entry in the item_my_world row layout. The constructor takes the views out of the
 * inflated layout and schedules a first bind. setItem stores the item, marks it dirty and asks for
 * a rebind. executeBindings later reads the item's profile, comment, question and creation time,
 * checking for null at each step, and writes avatars, texts, counters and one visibility into the
 * views. mDirtyFlags is shared between the setters and the bind pass and is only changed inside
 * synchronized(this).
 */
package com.bravatra.xindui.databinding;

import android.databinding.ViewDataBinding;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.News;

public class ItemMyWorldBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the array that mapBindings returns. The seven views here, in slots
     * 8 to 14, are found by id, while slots 0 to 7 hold the views this class writes values into.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_option, 8);
        sViewsWithIds.put(R.id.tv_type, 9);
        sViewsWithIds.put(R.id.tv_reply, 10);
        sViewsWithIds.put(R.id.rl_viewPoint, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.tv_questionNickName, 13);
        sViewsWithIds.put(R.id.view, 14);
    }
    // views
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivViewPointAvatar;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    public final android.widget.RelativeLayout rlViewPoint;
    public final android.widget.TextView tvCai;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvHuiFu;
    public final android.widget.TextView tvNickName;
    public final android.widget.TextView tvOption;
    public final android.widget.TextView tvQuestionNickName;
    public final android.widget.TextView tvReply;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvZan;
    public final android.view.View view;
    // variables
    private News mItem;

    public ItemMyWorldBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 15 is the array length, covering slots 0 to 14; the highest slot, 14, holds view.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        // The tag is cleared after the view is taken from its slot. This is done for the slot 0 to
        // 7 views that executeBindings writes to, and not for the id-only views.
        this.ivAvatar.setTag(null);
        this.ivViewPointAvatar = (android.widget.ImageView) bindings[4];
        this.ivViewPointAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlViewPoint = (android.widget.RelativeLayout) bindings[11];
        this.tvCai = (android.widget.TextView) bindings[6];
        this.tvCai.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[12];
        this.tvHuiFu = (android.widget.TextView) bindings[5];
        this.tvHuiFu.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvOption = (android.widget.TextView) bindings[8];
        this.tvQuestionNickName = (android.widget.TextView) bindings[13];
        this.tvReply = (android.widget.TextView) bindings[10];
        this.tvType = (android.widget.TextView) bindings[9];
        this.tvZan = (android.widget.TextView) bindings[7];
        this.tvZan.setTag(null);
        this.view = (android.view.View) bindings[14];
        // Stores this binding on the root view so that it can be looked up from that view later,
        // for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Forces a first pass even if setItem is never called. With no item, the counters show
        // "0", the texts are set to null and the viewpoint avatar is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only bit 0x2, which lies inside the 0x3 mask, so
            // the next pass refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 2 is the item variable, the same id that setItem passes to notifyPropertyChanged.
            // A non-News object throws ClassCastException here, while null is accepted.
            case 2 :
                setItem((News) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(News Item) {
        // Only the flag update below is synchronized; the field itself is written outside the
        // lock.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now. Bits set by several calls before
        // the pass runs are all handled by that one pass.
        super.requestRebind();
    }
    public News getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so changes made inside a News object after setItem never
        // reach the views; setItem has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setter that runs during this pass sets fresh
            // bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringOfItemCommentDownCount = null;
        java.lang.String itemQuestionUrl = null;
        boolean itemQuestionUrlIsEmpty = false;
        com.bravatra.xindui.model.response.News item = mItem;
        java.lang.String itemProfileUrl = null;
        java.lang.String itemCreateTime = null;
        long itemCommentDownCount = 0L;
        java.lang.String itemProfileNickname = null;
        long itemCommentUpCount = 0L;
        java.lang.String javaLangStringOfItemCommentUpCount = null;
        java.lang.String javaLangStringOfItemCommentCommentCount = null;
        com.bravatra.xindui.model.response.Comment itemComment = null;
        int itemQuestionUrlViewGONEViewVISIBLE = 0;
        com.bravatra.xindui.model.response.Questions itemQuestion = null;
        long itemCommentCommentCount = 0L;
        com.bravatra.xindui.model.response.Profile itemProfile = null;

        // Mask 0x3 covers an item change (0x1) and a full invalidate (0x2). For example, after
        // setItem alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every local at its default: null strings, 0 counts and a null
                // question url.
                if (item != null) {
                    // read item.comment
                    itemComment = item.comment;
                    // read item.create_time
                    itemCreateTime = item.create_time;
                    // read item.profile
                    itemProfile = item.profile;
                    // read item.question
                    itemQuestion = item.question;
                }
                // Without a comment the three counts stay 0, so the counters show "0" rather than
                // blank.
                if (itemComment != null) {
                    // read item.comment.down_count
                    itemCommentDownCount = itemComment.down_count;
                    // read item.comment.up_count
                    itemCommentUpCount = itemComment.up_count;
                    // read item.comment.comment_count
                    itemCommentCommentCount = itemComment.comment_count;
                }
                if (itemProfile != null) {
                    // read item.profile.url
                    itemProfileUrl = itemProfile.url;
                    // read item.profile.nickname
                    itemProfileNickname = itemProfile.nickname;
                }
                if (itemQuestion != null) {
                    // read item.question.url
                    itemQuestionUrl = itemQuestion.url;
                }


                // read `item.comment.down_count`
                javaLangStringOfItemCommentDownCount = java.lang.String.valueOf(itemCommentDownCount);
                // read `item.comment.up_count`
                javaLangStringOfItemCommentUpCount = java.lang.String.valueOf(itemCommentUpCount);
                // read `item.comment.comment_count`
                javaLangStringOfItemCommentCommentCount = java.lang.String.valueOf(itemCommentCommentCount);
            // read TextUtils.isEmpty(item.question.url)
            itemQuestionUrlIsEmpty = android.text.TextUtils.isEmpty(itemQuestionUrl);
        // Records the chosen branch as bit 0x8 for an empty url or bit 0x4 otherwise, in the local
        // copy of the flags only.
        if((dirtyFlags & 0x3L) != 0) {
            if(itemQuestionUrlIsEmpty) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read TextUtils.isEmpty(item.question.url) ? View.GONE : View.VISIBLE
            itemQuestionUrlViewGONEViewVISIBLE = ((itemQuestionUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivAvatar, itemProfileUrl);
            // Visibility is set before the image load. A null or empty question url such as ""
            // gives View.GONE; any other text gives View.VISIBLE.
            this.ivViewPointAvatar.setVisibility(itemQuestionUrlViewGONEViewVISIBLE);
            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivViewPointAvatar, itemQuestionUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            // tvCai shows down_count, tvHuiFu comment_count and tvZan up_count, each as decimal
            // text; an up_count of 12 becomes "12".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCai, javaLangStringOfItemCommentDownCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHuiFu, javaLangStringOfItemCommentCommentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemProfileNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZan, javaLangStringOfItemCommentUpCount);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(item.question.url) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(item.question.url) ? View.GONE : View.VISIBLE
    flag mapping end*/

    public static ItemMyWorldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_my_world, attaches it to root only when attachToRoot is
        // true, and returns the binding cast to this class.
        return (ItemMyWorldBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bravatra.xindui.R.layout.item_my_world, root, attachToRoot, bindingComponent);
    }
    public static ItemMyWorldBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(com.bravatra.xindui.R.layout.item_my_world, null, false), bindingComponent);
    }
    public static ItemMyWorldBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the item_my_world layout tag. Any other view, or one with no
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/item_my_world_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWorldBinding(bindingComponent, view);
    }
}
