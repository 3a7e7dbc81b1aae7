/*
 * Shows one News entry in the item_my_world_my_publish row layout: the author's avatar, nickname
 * and time, the three comment counters, and the linked question's title, content and author
 * avatar. setItem stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * copies and clears mDirtyFlags under synchronized(this), reads the fields through null-checked
 * steps and writes them to the views. The inflate and bind factories all reach the constructor,
 * which maps the views and schedules a first pass.
 */
package com.bravatra.xindui.databinding;

import android.databinding.ViewDataBinding;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.News;

public class ItemMyWorldMyPublishBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_viewPoint, 10);
        // Slots 10 and 11 are found by id and never written by this class; slots 0 to 9 are the
        // views it fills.
        sViewsWithIds.put(R.id.tv_by, 11);
    }
    // views
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivViewPointAvatar;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView6;
    public final android.widget.RelativeLayout rlViewPoint;
    public final android.widget.TextView tvBy;
    public final android.widget.TextView tvCai;
    public final android.widget.TextView tvHuiFu;
    public final android.widget.TextView tvNickName;
    public final android.widget.TextView tvReply;
    public final android.widget.TextView tvZan;
    // variables
    private News mItem;

    public ItemMyWorldMyPublishBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 12 is the array length, one more than the highest slot, 11 for tvBy.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivViewPointAvatar = (android.widget.ImageView) bindings[5];
        // Clearing the tag is done only for slots 0 to 9, the views that executeBindings writes
        // to.
        this.ivViewPointAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlViewPoint = (android.widget.RelativeLayout) bindings[10];
        this.tvBy = (android.widget.TextView) bindings[11];
        this.tvCai = (android.widget.TextView) bindings[8];
        this.tvCai.setTag(null);
        this.tvHuiFu = (android.widget.TextView) bindings[7];
        this.tvHuiFu.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvReply = (android.widget.TextView) bindings[4];
        this.tvReply.setTag(null);
        this.tvZan = (android.widget.TextView) bindings[9];
        this.tvZan.setTag(null);
        setRootTag(root);
        // Runs a first pass even before setItem. With no item, the counters read "0" and every
        // text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns only bit 0x2, which falls inside the 0x3 mask tested in executeBindings, so
            // every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setItem or invalidateAll call until executeBindings clears the flags.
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
            // Id 2 is the item variable; any other id returns false. A non-News object throws
            // ClassCastException in the cast.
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
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules the pass rather than running it, so several calls before it runs share one
        // pass.
        super.requestRebind();
    }
    public News getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits inside the News object appear only after another setItem
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock keeps any bit set by a setter during the pass
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravatra.xindui.model.response.News item = mItem;
        com.bravatra.xindui.model.response.Profile itemQuestionProfile = null;
        java.lang.String itemQuestionTitle = null;
        java.lang.String itemProfileUrl = null;
        long itemCommentDownCount = 0L;
        long itemCommentCommentCount = 0L;
        java.lang.String itemQuestionContent = null;
        java.lang.String itemQuestionProfileUrl = null;
        java.lang.String javaLangStringOfItemCommentDownCount = null;
        java.lang.String itemCreateTime = null;
        long itemCommentUpCount = 0L;
        java.lang.String javaLangStringOfItemCommentUpCount = null;
        java.lang.String javaLangStringOfItemCommentCommentCount = null;
        com.bravatra.xindui.model.response.Comment itemComment = null;
        com.bravatra.xindui.model.response.Profile itemProfile = null;
        com.bravatra.xindui.model.response.Questions itemQuestion = null;
        java.lang.String itemProfileNickname = null;

        // True when the item changed (0x1) or on a full invalidate (0x2). For example, flags of
        // 0x2 give 0x2 & 0x3 = 0x2, so every value is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, comment, profile and question stay null and every later read
                // is skipped.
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
                // A missing comment leaves the three counts at 0, which still display as "0".
                if (itemComment != null) {
                    // read item.comment.down_count
                    itemCommentDownCount = itemComment.down_count;
                    // read item.comment.comment_count
                    itemCommentCommentCount = itemComment.comment_count;
                    // read item.comment.up_count
                    itemCommentUpCount = itemComment.up_count;
                }
                if (itemProfile != null) {
                    // read item.profile.url
                    itemProfileUrl = itemProfile.url;
                    // read item.profile.nickname
                    itemProfileNickname = itemProfile.nickname;
                }
                // The question supplies the title for tvReply, the content for the unnamed text
                // slot 6, and its own author's profile.
                if (itemQuestion != null) {
                    // read item.question.title
                    itemQuestionTitle = itemQuestion.title;
                    // read item.question.content
                    itemQuestionContent = itemQuestion.content;
                    // read item.question.profile
                    itemQuestionProfile = itemQuestion.profile;
                }


                // read `item.comment.down_count`
                javaLangStringOfItemCommentDownCount = java.lang.String.valueOf(itemCommentDownCount);
                // read `item.comment.comment_count`
                javaLangStringOfItemCommentCommentCount = java.lang.String.valueOf(itemCommentCommentCount);
                // read `item.comment.up_count`
                javaLangStringOfItemCommentUpCount = java.lang.String.valueOf(itemCommentUpCount);

                // Reached only through a non-null question, so a question without a profile leaves
                // the url null.
                if (itemQuestionProfile != null) {
                    // read item.question.profile.url
                    itemQuestionProfileUrl = itemQuestionProfile.url;
                }
        }
        // The same mask guards the writes, so views change only in passes where item or invalidate
        // bits were set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivAvatar, itemProfileUrl);
            // The viewpoint avatar shows the question author's url; unlike the item_my_world row,
            // its visibility is never changed here.
            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivViewPointAvatar, itemQuestionProfileUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemQuestionContent);
            // Counters are tvCai for down_count, tvHuiFu for comment_count and tvZan for up_count;
            // a down_count of 3 is shown as "3".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCai, javaLangStringOfItemCommentDownCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHuiFu, javaLangStringOfItemCommentCommentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemProfileNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReply, itemQuestionTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZan, javaLangStringOfItemCommentUpCount);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    public static ItemMyWorldMyPublishBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldMyPublishBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_my_world_my_publish, attaching to root only if
        // attachToRoot is true, and the result is cast to this class.
        return (ItemMyWorldMyPublishBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bravatra.xindui.R.layout.item_my_world_my_publish, root, attachToRoot, bindingComponent);
    }
    public static ItemMyWorldMyPublishBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldMyPublishBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then passes through bind for the tag check.
        return bind(inflater.inflate(com.bravatra.xindui.R.layout.item_my_world_my_publish, null, false), bindingComponent);
    }
    public static ItemMyWorldMyPublishBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWorldMyPublishBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of item_my_world_my_publish carries this tag; any other view throws a
        // RuntimeException showing the tag it had.
        if (!"layout/item_my_world_my_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWorldMyPublishBinding(bindingComponent, view);
    }
}
