/*
 * Maps the chat screen's views onto typed fields once, at construction, and keeps the title text
 * in step with a Profile variable. setUser stores the profile, marks the user bit dirty and asks
 * for a rebind. executeBindings later takes and clears the dirty bits under the lock and, when
 * either bit is set, writes user.nickname into the title view. The static inflate and bind helpers
 * only build an instance for a view whose tag names this layout.
 */
package com.bravatra.xindui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.utils.record.manager.AudioRecordButton;
import com.bravatra.xindui.view.KeyBoardChangeLinearLayout;

/**
 * Views of activity_chat; the title shows user.nickname. Dirty bits: 0x1 is the user, 0x2 a full
 * refresh.
 */
public class ActivityChatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings returns. Slots 0 and 1 are the
        // root and the title view, which the constructor reads without any id entry.
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.rv_chat, 4);
        sViewsWithIds.put(R.id.iv_voice, 5);
        sViewsWithIds.put(R.id.iv_keyborad, 6);
        sViewsWithIds.put(R.id.et_msg, 7);
        sViewsWithIds.put(R.id.audioRecordButton, 8);
        sViewsWithIds.put(R.id.iv_emoji, 9);
        sViewsWithIds.put(R.id.iv_image, 10);
        sViewsWithIds.put(R.id.iv_send, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.rv_emotion, 13);
    }

    @NonNull
    public final AudioRecordButton audioRecordButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText etMsg;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivKeyborad;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView ivSend;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final KeyBoardChangeLinearLayout rootView;
    @NonNull
    public final RecyclerView rvChat;
    @NonNull
    public final RecyclerView rvEmotion;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Profile mUser;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count: the root, the title and the 12 id views listed above. Adding an id
        // view means raising this count along with the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.audioRecordButton = (AudioRecordButton) bindings[8];
        this.container = (FrameLayout) bindings[12];
        this.etMsg = (EditText) bindings[7];
        this.ivBack = (ImageView) bindings[2];
        this.ivEmoji = (ImageView) bindings[9];
        this.ivImage = (ImageView) bindings[10];
        this.ivKeyborad = (ImageView) bindings[6];
        this.ivMore = (ImageView) bindings[3];
        this.ivSend = (TextView) bindings[11];
        this.ivVoice = (ImageView) bindings[5];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView = (KeyBoardChangeLinearLayout) bindings[0];
        // The root's plain tag is wiped here, and setRootTag then stores this binding on the root
        // for later lookup.
        this.rootView.setTag(null);
        this.rvChat = (RecyclerView) bindings[4];
        this.rvEmotion = (RecyclerView) bindings[13];
        setRootTag(root);
        // Queues the first bind, which runs the full refresh and writes the nickname, or clears
        // the title when there is no user yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-refresh bit alone makes every binding run,
            // so a pending user bit adds nothing.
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
        switch (variableId) {
            // 6 is the user variable id. Any other id returns false, so the caller knows the
            // variable was not taken.
            case 6:
                setUser((Profile) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable Profile user) {
        this.mUser = user;
        synchronized (this) {
            // OR keeps a pending full refresh. notifyPropertyChanged(6) tells observers of this
            // binding, and requestRebind schedules executeBindings rather than running it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public Profile getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setUser that arrives during the write
        // below sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Profile user = mUser;
        String userNickname = null;

        // 0x3 tests both bits. For example, after setUser alone the flags are 0x1, and after
        // construction they are 0x2; either one reaches the text update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.nickname
                userNickname = user.nickname;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userNickname);
        }
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChatBinding>inflate(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not applied until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.activity_chat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag still names this layout is accepted. The constructor clears the
        // root's tag, so binding the same root twice throws here.
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }
}
