/*
 * Binds a News item to a feed-row layout: the poster's avatar and nickname, the creation time, the
 * comment's content and its up, down and comment counts, and the linked question's title, author
 * line and picture. setItem stores the item, sets dirty bit 0x1, notifies listeners of property 2
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings snapshots the flags and, if
 * either bit is set, walks item, comment, profile, question and the question's profile with a null
 * check at each step, turns counts into strings, then writes every bound view in one pass.
 * tvOption, tvType, rlViewPoint and view are only located by id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.News;

public class ItemXinYouDynamicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that receive no value, found by id in slots 11 to 14; slots 1 to 10 are bound views
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivViewPointAvatar;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * mboundView3, 6 and 7 have no id, so they are private; they receive the create time, question
     * title and author line.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final RelativeLayout rlViewPoint;
    @NonNull
    public final TextView tvCai;
    @NonNull
    public final TextView tvHuiFu;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvZan;
    @NonNull
    public final View view;
    @Nullable
    private News mItem;

    /**
     * -1 sets every bit so hasPendingBindings is true from the start; the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_option, 11);
        sViewsWithIds.put(R.id.tv_type, 12);
        sViewsWithIds.put(R.id.rl_viewPoint, 13);
        sViewsWithIds.put(R.id.view, 14);
    }

    public ItemXinYouDynamicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots, 0 to 14; each cast relies on the layout declaring that view type at that
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        // Clears the tag on each bound view once mapping has located it; views found by id keep
        // theirs.
        this.ivAvatar.setTag(null);
        this.ivViewPointAvatar = (ImageView) bindings[5];
        this.ivViewPointAvatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlViewPoint = (RelativeLayout) bindings[13];
        this.tvCai = (TextView) bindings[9];
        this.tvCai.setTag(null);
        this.tvHuiFu = (TextView) bindings[8];
        this.tvHuiFu.setTag(null);
        this.tvNickName = (TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvOption = (TextView) bindings[11];
        this.tvReply = (TextView) bindings[4];
        this.tvReply.setTag(null);
        this.tvType = (TextView) bindings[12];
        this.tvZan = (TextView) bindings[10];
        this.tvZan.setTag(null);
        this.view = (View) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit; assigning it drops any earlier flags.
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
        // Only variable id 2, the item, is accepted; other ids return false, and a value of
        // another type fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setItem((News) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable News item) {
        this.mItem = item;
        synchronized(this) {
            // 0x1 marks the item as changed so the 0x3 mask in executeBindings rewrites the views.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so repeated setItem calls before
        // the next pass cost one binding.
        super.requestRebind();
    }

    @Nullable
    public News getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setItem arriving during the pass sets its bit
        // afresh and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfItemCommentDownCount = null;
        // Fetched on every call, even when no flag is set, for the string resource that starts the
        // author line.
        android.content.res.Resources mboundView7Resources = mboundView7.getResources();
        java.lang.String itemProfileNickname = null;
        java.lang.String itemQuestionProfileNickname = null;
        com.bravatra.xindui.model.response.Profile itemProfile = null;
        int itemQuestionUrlViewGONEViewVISIBLE = 0;
        java.lang.String stringValueOfItemCommentCommentCount = null;
        java.lang.String stringValueOfItemCommentUpCount = null;
        java.lang.String mboundView7AndroidStringByJavaLangStringItemQuestionProfileNickname = null;
        java.lang.String itemCreateTime = null;
        java.lang.String itemQuestionTitle = null;
        java.lang.String itemCommentContent = null;
        com.bravatra.xindui.model.response.Questions itemQuestion = null;
        // Counts default to 0, so a null item or comment shows "0" in the three counters rather
        // than an empty text.
        long itemCommentDownCount = 0;
        com.bravatra.xindui.model.response.Profile itemQuestionProfile = null;
        long itemCommentUpCount = 0;
        com.bravatra.xindui.model.response.Comment itemComment = null;
        long itemCommentCommentCount = 0;
        java.lang.String itemQuestionUrl = null;
        boolean itemQuestionUrlIsEmpty = false;
        java.lang.String itemProfileUrl = null;

        // A local copy, so a setItem during the pass cannot swap the item partway through the
        // reads.
        com.bravatra.xindui.model.response.News item = mItem;

        // 0x3 covers the item bit and the full-rebind bit; with neither set every view is left as
        // it is.
        if ((dirtyFlags & 0x3L) != 0) {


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
            // Each level is read only when its parent is non-null, so a missing comment, profile
            // or question leaves its fields at the defaults above.
            if (itemComment != null) {
                // read item.comment.down_count
                itemCommentDownCount = itemComment.down_count;
                // read item.comment.up_count
                itemCommentUpCount = itemComment.up_count;
                // read item.comment.content
                itemCommentContent = itemComment.content;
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
                // read item.question.title
                itemQuestionTitle = itemQuestion.title;
                // read item.question.url
                itemQuestionUrl = itemQuestion.url;
                // read item.question.profile
                itemQuestionProfile = itemQuestion.profile;
            }


            // read String.valueOf(item.comment.down_count)
            stringValueOfItemCommentDownCount = java.lang.String.valueOf(itemCommentDownCount);
            // read String.valueOf(item.comment.up_count)
            stringValueOfItemCommentUpCount = java.lang.String.valueOf(itemCommentUpCount);
            // read String.valueOf(item.comment.comment_count)
            stringValueOfItemCommentCommentCount = java.lang.String.valueOf(itemCommentCommentCount);
            // read TextUtils.isEmpty(item.question.url)
            itemQuestionUrlIsEmpty = android.text.TextUtils.isEmpty(itemQuestionUrl);


            // TextUtils.isEmpty is true for both null and "", so a missing question or an empty
            // url takes the empty branch; 0x8 (empty) or 0x4 (present) is set only in the local
            // copy to record the branch.
            if((dirtyFlags & 0x3L) != 0) {
                if (itemQuestionUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // Read after the question step; if the question or its profile is null the nickname
            // stays null.
            if (itemQuestionProfile != null) {
                // read item.question.profile.nickname
                itemQuestionProfileNickname = itemQuestionProfile.nickname;
            }
            // read TextUtils.isEmpty(item.question.url) ? View.GONE : View.VISIBLE
            itemQuestionUrlViewGONEViewVISIBLE = ((itemQuestionUrlIsEmpty) ? (View.GONE) : (View.VISIBLE));

            // read mboundView7.getResources().getString(R.string.by) + " " + item.question.profile.nickname
            mboundView7AndroidStringByJavaLangStringItemQuestionProfileNickname = new java.lang.StringBuilder().append(mboundView7Resources.getString(R.string.by)).append(" ").append(itemQuestionProfileNickname).toString();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadAvatar from the app's BindingImage helper receives the raw profile url, which is
            // null when the item or its profile is missing.
            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivAvatar, itemProfileUrl);
            // Visibility is set first; the load on the next line runs whether or not the url is
            // empty.
            this.ivViewPointAvatar.setVisibility(itemQuestionUrlViewGONEViewVISIBLE);
            com.bravatra.xindui.utils.databinding.BindingImage.loadAvatar(this.ivViewPointAvatar, itemQuestionUrl);
            TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            TextViewBindingAdapter.setText(this.mboundView6, itemQuestionTitle);
            TextViewBindingAdapter.setText(this.mboundView7, mboundView7AndroidStringByJavaLangStringItemQuestionProfileNickname);
            // tvCai gets down_count, tvHuiFu comment_count and tvZan up_count as decimal text,
            // e.g. an up_count of 12 shows "12".
            TextViewBindingAdapter.setText(this.tvCai, stringValueOfItemCommentDownCount);
            TextViewBindingAdapter.setText(this.tvHuiFu, stringValueOfItemCommentCommentCount);
            TextViewBindingAdapter.setText(this.tvNickName, itemProfileNickname);
            TextViewBindingAdapter.setText(this.tvReply, itemCommentContent);
            TextViewBindingAdapter.setText(this.tvZan, stringValueOfItemCommentUpCount);
        }
    }


    @NonNull
    public static ItemXinYouDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinYouDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_xin_you_dynamic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemXinYouDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinYouDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.item_xin_you_dynamic, null, false), bindingComponent);
    }
    @NonNull
    public static ItemXinYouDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemXinYouDynamicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; any other or missing tag throws here instead of
        // failing later on a cast.
        if (!"layout/item_xin_you_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemXinYouDynamicBinding(bindingComponent, view);
    }
}
