/*
 * Shows a list of ChatModel messages as RecyclerView rows in six layouts: text, image and voice,
 * each with a received and a sent variant. The model's type field serves as the view type.
 * onCreateViewHolder inflates the matching layout into one of three holder classes, and
 * onBindViewHolder passes each row to a bind method for its kind, which casts the holder back. In
 * every row, a tap on the avatar opens the sender's profile. Image rows open a popup viewer, and
 * voice rows toggle playback through the static MediaManager. Apart from the list, the only
 * mutable state is mPlayingAd, which all voice rows share.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.model.custom.ChatModel;
import com.bravatra.xindui.pw.ImageWatcherPw;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.bravatra.xindui.utils.ViewUtils;
import com.bravatra.xindui.utils.record.manager.MediaManager;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.MaskTransformation;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held exactly as passed in, not copied. Positions index straight into it, so a caller who
     * changes the list must notify the adapter.
     */
    private List<ChatModel> mDatas;
    /** The voice icon animating for the clip this adapter last started. */
    private AnimationDrawable mPlayingAd;

    public ChatAdapter(Context context, List<ChatModel> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(context);
    }

    // View types: 0/1 text, 2/3 image, 4/5 voice (received / sent)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type outside the six constants, so every model's type must be one of
        // them.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ChatModel.FROM_TEXT:
                View itemview = inflater.inflate(R.layout.item_chat_from_msg, parent, false);
                holder = new TextHolder(itemview);
                break;
            case ChatModel.TO_TEXT:
                View itemview1 = inflater.inflate(R.layout.item_chat_to_msg, parent, false);
                holder = new TextHolder(itemview1);
                break;
            case ChatModel.FROM_IMG:
                View itemview2 = inflater.inflate(R.layout.item_chat_from_image, parent, false);
                holder = new ImageHolder(itemview2);
                break;
            case ChatModel.TO_IMG:
                View itemview3 = inflater.inflate(R.layout.item_chat_to_image, parent, false);
                holder = new ImageHolder(itemview3);
                break;
            case ChatModel.FROM_VOICE:
                View itemview4 = inflater.inflate(R.layout.item_chat_from_voice, parent, false);
                holder = new VoiceHolder(itemview4);
                break;
            case ChatModel.TO_VOICE:
                View itemview5 = inflater.inflate(R.layout.item_chat_to_voice, parent, false);
                holder = new VoiceHolder(itemview5);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the same model.type that onCreateViewHolder switched on, so each parse method's
        // cast matches the holder class created for that type.
        int type = getItemViewType(position);
        ChatModel model = mDatas.get(position);
        switch (type) {
            case ChatModel.FROM_TEXT:
                parseText(holder, model);
                break;
            case ChatModel.TO_TEXT:
                parseText(holder, model);
                break;
            case ChatModel.FROM_IMG:
                // The isSelf flag picks the bubble mask: false for received messages, true for
                // sent ones.
                parseImage(holder, model, false);
                break;
            case ChatModel.TO_IMG:
                parseImage(holder, model, true);
                break;
            case ChatModel.FROM_VOICE:
                pareVoice(holder, model);
                break;
            case ChatModel.TO_VOICE:
                pareVoice(holder, model);
                break;
        }
    }

    /**
     * Shared by both directions, because both text layouts provide iv_avatar and tv_msg.
     */
    private void parseText(RecyclerView.ViewHolder holder, ChatModel model) {
        TextHolder textHolder = (TextHolder) holder;
        textHolder.tvMsg.setText(model.text);
        ImageUtils.loadAvatar(mContext, model.avatarUrl, textHolder.ivAvatar);
        textHolder.ivAvatar.setOnClickListener(new AvatarClickListener(model));
    }

    private void parseImage(RecyclerView.ViewHolder holder, final ChatModel model, boolean isSelf) {
        ImageHolder imageholder = (ImageHolder) holder;
        // The picture is center-cropped, then masked with the bubble drawable so it takes the
        // bubble's shape. R.drawable.place_max is passed in both drawable slots.
        ImageUtils.load(mContext, model.img_path, imageholder.ivImage,
                R.drawable.place_max, R.drawable.place_max, new Transformation[]{new CenterCrop(mContext),
                        new MaskTransformation(mContext,
                        isSelf ? R.drawable.chat_to_bubble : R.drawable.chat_from_bubble)});
        ImageUtils.loadAvatar(mContext, model.avatarUrl, imageholder.ivAvatar);
        // A tap on the image opens ImageWatcherPw on the same path, centered relative to the
        // tapped view.
        imageholder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWatcherPw pw = new ImageWatcherPw(mContext);
                pw.setUrl(model.img_path);
                pw.show(v, Gravity.CENTER);
            }
        });
        imageholder.ivAvatar.setOnClickListener(new AvatarClickListener(model));
    }

    private void pareVoice(RecyclerView.ViewHolder holder, final ChatModel model) {
        VoiceHolder voiceHolder = (VoiceHolder) holder;
        ImageUtils.loadAvatar(mContext, model.avatarUrl, voiceHolder.ivAvatar);
        // The voice icon's background must be an AnimationDrawable, or this cast throws. The same
        // instance is captured by the click listener and the completion listener below.
        final AnimationDrawable ad = (AnimationDrawable) voiceHolder.ivVoice.getBackground();
        // The duration is followed by a space and two single quotes, so 5 becomes "5 ''".
        voiceHolder.tvDuration.setText(String.format("%s ''", model.voice_duration));
        voiceHolder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any clip is playing stops playback instead of starting this clip.
                // The icon animation of the playing clip, which may be another row's, is reset.
                if (MediaManager.isPlaying()) {
                    // Falls back to this row's icon when no clip has been recorded as playing.
                    AnimationDrawable playing = mPlayingAd != null ? mPlayingAd : ad;
                    playing.stop();
                    playing.selectDrawable(0);
                    MediaManager.release();
                } else if (TextUtils.isEmpty(model.voice_path)) {
                    ToastUtils.error(mContext, R.string.voice_not_found);
                } else {
                    File voiceFile = new File(model.voice_path);
                    // A path that is set but names a missing file gets the same toast as an empty
                    // path.
                    if (!voiceFile.exists()) {
                        ToastUtils.error(mContext, R.string.voice_not_found);
                    } else {
                        // Recorded before playback starts, so a later tap on any voice row can
                        // reset this row's icon.
                        mPlayingAd = ad;
                        ad.start();
                        MediaManager.playSound(model.voice_path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Frame 0 returns the icon to its resting look, the same reset the
                                // stop branch applies.
                                ad.stop();
                                ad.selectDrawable(0);
                            }
                        });
                    }
                }
            }
        });
        voiceHolder.ivAvatar.setOnClickListener(new AvatarClickListener(model));
    }


    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private static class TextHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvMsg;

        TextHolder(View itemView) {
            super(itemView);
            ivAvatar = ViewUtils.findViewById(itemView, R.id.iv_avatar);
            tvMsg = ViewUtils.findViewById(itemView, R.id.tv_msg);
        }
    }


    private static class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private ImageView ivImage;

        ImageHolder(View itemView) {
            super(itemView);
            ivAvatar = ViewUtils.findViewById(itemView, R.id.iv_avatar);
            ivImage = ViewUtils.findViewById(itemView, R.id.iv_image);
        }
    }


    private static class VoiceHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private RelativeLayout rlVoice;
        private ImageView ivVoice;
        private TextView tvDuration;

        public VoiceHolder(View itemView) {
            super(itemView);
            ivAvatar = ViewUtils.findViewById(itemView, R.id.iv_avatar);
            rlVoice = ViewUtils.findViewById(itemView, R.id.rl_voice);
            ivVoice = ViewUtils.findViewById(itemView, R.id.iv_voice);
            tvDuration = ViewUtils.findViewById(itemView, R.id.tv_duration);
        }
    }

    /**
     * An inner class so it can reach mContext. Each bound row gets a new instance that holds that
     * row's model.
     */
    private class AvatarClickListener implements View.OnClickListener {
        private ChatModel mChatMoel;

        public AvatarClickListener(ChatModel model) {
            mChatMoel = model;
        }

        @Override
        public void onClick(View v) {
            OtherPeopleActivity.navTo(mContext, mChatMoel.profile);
        }
    }

}
