/*
 * Shows a one-to-one chat with another user, whose Profile either comes in the intent or is
 * fetched by public token before the screen is set up. initView wires up the emoji panel, message
 * list and input bar, then initConversation opens the C2C conversation keyed by the peer's
 * public_token, marks it read, loads local history and registers this activity for new messages
 * until onDestroy. Sent and received messages both pass through parseMessage, which turns each
 * text, image or sound element into a ChatModel row that refresh appends to mDatas and scrolls
 * into view. mCurrentStatus is set by the buttons and the text watcher, and refreshStatus switches
 * the input bar between the default, text and voice modes.
 */
package com.bravatra.xindui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dss886.emotioninputdetector.library.EmotionInputDetector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.ChatAdapter;
import com.bravatra.xindui.adapter.EmotionAdapter;
import com.bravatra.xindui.adapter.impl.TextWatcherAdapter;
import com.bravatra.xindui.databinding.ActivityChatBinding;
import com.bravatra.xindui.model.custom.ChatModel;
import com.bravatra.xindui.model.custom.EmotionModel;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserGetProfileBean;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.pw.ChatMorePw;
import com.bravatra.xindui.utils.FileUtils;
import com.bravatra.xindui.utils.JsonUtils;
import com.bravatra.xindui.utils.KeyBoardUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.MatisseUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.bravatra.xindui.utils.record.manager.AudioRecordButton;
import com.bravatra.xindui.utils.record.manager.MediaManager;
import com.bravatra.xindui.utils.record.utils.PermissionHelper;
import com.bravatra.xindui.view.KeyBoardChangeLinearLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends BaseActivity implements TIMMessageListener {
    /**
     * Intent extra key for the peer's public token, written by the token variant of navToChat and
     * read in onCreate only when no "user" Profile extra is present.
     */
    public static final String PUBLIC_TOKEN = "public_token";
    /**
     * Request code passed to the image chooser and matched again in onActivityResult.
     */
    private static final int REQ_IMAGE_CODE = 100;
    private ActivityChatBinding mBinding;
    /**
     * Rows backing ChatAdapter; they are only added through refresh(model), and the adapter shares
     * this same list instance.
     */
    private List<ChatModel> mDatas = new ArrayList<>();
    private ChatAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private PermissionHelper mHelper;
    /**
     * Input-bar modes read by refreshStatus; STATUS_SEND_IMAGE has an empty case there, so setting
     * it changes nothing on screen.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_SEND_TEXT = 1;
    public static final int STATUS_SEND_VOICE = 2;
    public static final int STATUS_SEND_IMAGE = 3;
    private int mCurrentStatus = STATUS_DEFAULT;
    /**
     * Stays null until initConversation runs, which is what the guard at the top of ChatActOnClick
     * checks.
     */
    private TIMConversation conversation;
    /**
     * The peer. It supplies avatars and tokens for incoming rows, filters incoming messages by
     * conversation, and is the target of the report action.
     */
    private Profile mProfile;

    /**
     * Starts the chat with a Profile the caller already has, so onCreate can build the view
     * without a network request.
     */
    public static void navToChat(Context context, Profile profile) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("user", profile);
        context.startActivity(intent);
    }

    /**
     * Starts the chat with only a token, so onCreate must fetch the profile before initView can
     * run.
     */
    public static void navToChat(Context context, String publicToken) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(PUBLIC_TOKEN, publicToken);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this,
                R.layout.activity_chat);
        // This is null when the activity was started through the token variant, which sends
        // control into getProfile.
        mProfile = (Profile) getIntent().getSerializableExtra("user");
        if (mProfile == null) {
            String publicToken = getIntent().getStringExtra(PUBLIC_TOKEN);
            getProfile(publicToken);
        } else {
            mBinding.setUser(mProfile);
            initView();
        }
        // Runs on both paths, so the emoji grid is filled even if the profile never arrives.
        getEmotion();
    }

    /**
     * Sends the signed-in user's token and the peer's token, then takes the first returned
     * profile. If the list is null or empty, initView never runs and the screen stays limited to
     * the back button. The error callback is empty, so a failed request has no visible effect.
     */
    private void getProfile(String publicToken) {
        String token = App.getCurrentUser().token;
        Observable<UserGetProfileBean> observable = Rest.api().userGetProfile
                (token, publicToken);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserGetProfileBean>(this) {
            @Override
            public void response(UserGetProfileBean result) {
                List<Profile> profiles = result.profiles;
                if (profiles == null || profiles.isEmpty()) return;
                mProfile = profiles.get(0);
                mBinding.setUser(mProfile);
                initView();
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Parses the emotion.json asset into EmotionModel items shown in an 8-column grid. Tapping an
     * item appends its emoji to the end of the current text and moves the cursor after it; once
     * initView has added its text watcher, that edit also switches the bar into text mode.
     */
    private void getEmotion() {
        String emotionJson = JsonUtils.getAssetsJson(this, "emotion.json");
        List<EmotionModel> emotionList = new Gson().fromJson(emotionJson, new TypeToken<List<EmotionModel>>() {
        }.getType());
        mBinding.rvEmotion.setLayoutManager(new GridLayoutManager(this, 8));
        EmotionAdapter adapter = new EmotionAdapter(this, emotionList);
        mBinding.rvEmotion.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmotionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EmotionModel emotionModel) {
                String text = mBinding.etMsg.getText().toString();
                mBinding.etMsg.setText(String.format("%s%s", text, emotionModel.emoji));
                mBinding.etMsg.setSelection(mBinding.etMsg.getText().length());
            }
        });
    }

    public void ChatActOnClick(View view) {
        // Until initView has opened the conversation (never, when the profile request fails or
        // returns none) only back acts: every other button leads to mProfile or the conversation.
        if (conversation == null && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                moreClick(view);
                break;
            case R.id.iv_voice:
                mCurrentStatus = STATUS_SEND_VOICE;
                refreshStatus();
                break;
            // Returns from voice mode to typing: the record button is hidden, the edit box comes
            // back, the emoji panel closes and the soft keyboard opens.
            case R.id.iv_keyborad:
                mBinding.audioRecordButton.setVisibility(View.GONE);
                mBinding.ivVoice.setVisibility(View.VISIBLE);
                mBinding.ivKeyborad.setVisibility(View.GONE);
                mBinding.etMsg.setVisibility(View.VISIBLE);
                mBinding.container.setVisibility(View.GONE);
                KeyBoardUtils.showSoftInput(this, mBinding.etMsg);
                break;
            case R.id.iv_emoji:
                mCurrentStatus = STATUS_SEND_TEXT;
                refreshStatus();
                break;
            case R.id.iv_image:
                // Opens the image chooser; the chosen images are sent from onActivityResult.
                MatisseUtils.choose(this, REQ_IMAGE_CODE);
                break;
            case R.id.iv_send:
                sendText();
                break;
        }
    }

    /**
     * Shows the "more" popup, whose report action opens ReportActivity for the peer's public token
     * and then closes the popup.
     */
    private void moreClick(View view) {
        final ChatMorePw pw = new ChatMorePw(this);
        pw.show(view);
        pw.setReportOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.navTo(mContext, mProfile.public_token);
                pw.dismiss();
            }
        });
    }

    /**
     * Applies mCurrentStatus to the input bar. In voice mode each call builds a new
     * PermissionHelper and asks again for audio recording and storage write access; only once they
     * are granted does the record button replace the edit box.
     */
    private void refreshStatus() {
        switch (mCurrentStatus) {
            case STATUS_SEND_TEXT:
                mBinding.ivSend.setVisibility(View.VISIBLE);
                mBinding.ivImage.setVisibility(View.INVISIBLE);
                mBinding.audioRecordButton.setVisibility(View.GONE);
                mBinding.etMsg.setVisibility(View.VISIBLE);
                break;
            case STATUS_SEND_VOICE:
                // Hides the keyboard and the emoji panel before the permission prompt, so neither
                // covers the record button.
                KeyBoardUtils.hideSoftInput(this, mBinding.etMsg);
                mBinding.container.setVisibility(View.GONE);
                mHelper = new PermissionHelper(this);
                mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        mBinding.ivVoice.setVisibility(View.INVISIBLE);
                        mBinding.ivKeyborad.setVisibility(View.VISIBLE);
                        mBinding.etMsg.setVisibility(View.INVISIBLE);
                        mBinding.audioRecordButton.setVisibility(View.VISIBLE);
                        mBinding.audioRecordButton.setHasRecordPermission(true);
                        mBinding.audioRecordButton.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                            @Override
                            public void onFinished(float seconds, String filePath) {
                                LogUtils.d("seconds = " + seconds);
                                LogUtils.d("filePath = " + filePath);
                                // The cast drops the fraction, so 2.9 seconds becomes 2; a
                                // recording under one second becomes 0, and parseVoice does not
                                // add a zero-length sound to the list.
                                sendVoice((long) seconds, filePath);
                            }
                        });
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        // Marks the button as having no permission and tells the user why
                        // recording cannot start.
                        mBinding.audioRecordButton.setHasRecordPermission(false);
                        ToastUtils.show(ChatActivity.this, "请授权,否则无法录音");
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case STATUS_SEND_IMAGE:
                break;
            // With no text, the image button takes the place of the send button.
            case STATUS_DEFAULT:
                mBinding.ivImage.setVisibility(View.VISIBLE);
                mBinding.ivSend.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Releases MediaManager whenever the screen leaves the foreground; onDestroy releases it
        // again.
        MediaManager.release();
        super.onPause();
        MobclickAgent.onPageEnd("IMViewController");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the helper from the most recent voice request, which then calls its
        // grant or deny listener.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs mProfile to be set, because initConversation keys the conversation by its
     * public_token. The detector links the emoji button, panel, list and edit box, and
     * interceptBackPress lets it handle the back press.
     */
    private void initView() {
        EmotionInputDetector.with(this)
                .setEmotionView(mBinding.container)
                .bindToContent(mBinding.rvChat)
                .bindToEditText(mBinding.etMsg)
                .bindToEmotionButton(mBinding.ivEmoji)
                .build()
                .interceptBackPress();

        initConversation();

        adapter = new ChatAdapter(this, mDatas);
        mBinding.rvChat.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvChat.setLayoutManager(linearLayoutManager);

        // Any non-empty text selects text mode and empty text selects the default mode. For
        // example, deleting the last character brings the image button back in place of send.
        mBinding.etMsg.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() > 0) {
                    mCurrentStatus = STATUS_SEND_TEXT;
                } else {
                    mCurrentStatus = STATUS_DEFAULT;
                }
                refreshStatus();
            }
        });

        mBinding.rootView.setOnKeyBoardChangeListener(new KeyBoardChangeLinearLayout.OnKeyBoardChangeListener() {
            @Override
            public void onShow() {
                // Scrolls to the last row when the keyboard appears, so the newest message stays
                // visible above it.
                refresh();
            }

            @Override
            public void onHidden() {

            }
        });

        mBinding.rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a user drag, not a programmatic scroll, hides the keyboard and the emoji
                // panel.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyBoardUtils.hideSoftInput(ChatActivity.this);
                    mBinding.container.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initConversation() {
        // The peer's public_token is used as the C2C conversation identifier.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mProfile.public_token);
        TIMConversationExt conExt = new TIMConversationExt(conversation);
        // Passes a null message to setReadMessage; both outcomes are only logged.
        conExt.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d("设置所有消息已读失败");
            }

            @Override
            public void onSuccess() {
                LogUtils.d("设置所有消息已读成功");
            }
        });
        // Asks for 10 local messages and reverses them before parsing, so rows are appended in the
        // opposite order to the one the SDK returns.
        conExt.getLocalMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d("获取本地信息失败 code == " + code + " msg == " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                LogUtils.d("获取本地信息成功");
                Collections.reverse(timMessages);
                parseMessages(timMessages);
            }
        });

        // From here on, onNewMessages receives incoming messages; onDestroy removes the listener.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * Empty input is ignored. The offline push extension carries the peer's public_token as UTF-8
     * bytes. The message is added to the list through parseMessage before it is sent, and the
     * shared send callback only logs the result.
     */
    private void sendText() {
        String text = mBinding.etMsg.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        TIMMessage msg = new TIMMessage();
        //添加离线属性
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        try {
            settings.setExt(mProfile.public_token.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        msg.setOfflinePushSettings(settings);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        if (msg.addElement(elem) != 0) {
            LogUtils.d("addElement failed");
            return;
        } else {
            parseMessage(msg);
            conversation.sendMessage(msg, timValueCallBack);
        }
    }

    /**
     * Sends the image at a local path and shows it at once; parseImage uses that local path for
     * the user's own images.
     */
    private void sendImg(String path) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        if (msg.addElement(elem) != 0) {
            LogUtils.d("addElement failed");
            return;
        } else {
            parseMessage(msg);
            conversation.sendMessage(msg, timValueCallBack);
        }
    }

    /**
     * Sends a recorded file with its whole-second duration and shows it at once; a duration of 0
     * is sent but not listed.
     */
    private void sendVoice(long duration, String filePath) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        if (msg.addElement(elem) != 0) {
            LogUtils.d("addElement failed");
            return;
        } else {
            parseMessage(msg);
            conversation.sendMessage(msg, timValueCallBack);
        }
    }

    /**
     * Unlike the other senders, this does not add the message to the list, and parseMessage has no
     * branch for face elements.
     */
    private void sendEmoji(byte[] data, int index) {
        TIMMessage msg = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        elem.setData(data);
        elem.setIndex(index);
        if (msg.addElement(elem) != 0) {
            LogUtils.d("addElement failed");
            return;
        } else {
            conversation.sendMessage(msg, timValueCallBack);
        }
    }

    /**
     * Shared by every sender; success and failure are only logged, so the row already shown is
     * left as it is.
     */
    private TIMValueCallBack<TIMMessage> timValueCallBack = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onError(int code, String desc) {
            LogUtils.d("发送消息失败 code == " + code + " msg: " + desc);
        }

        @Override
        public void onSuccess(TIMMessage timMessage) {
            LogUtils.d("发送消息成功");
        }
    };

    /**
     * A null model adds nothing, so the call only redraws and scrolls to the last row. Each call
     * redraws the whole list.
     */
    private void refresh(ChatModel model) {
        if (model != null)
            mDatas.add(model);
        adapter.notifyDataSetChanged();
        linearLayoutManager.scrollToPosition(mDatas.size() - 1);
    }

    private void refresh() {
        refresh(null);
    }

    /**
     * Returning false leaves the messages available to any other registered listener.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        parseMessages(list);
        return false;
    }

    /**
     * The listener receives messages from every conversation, so anything whose peer is not this
     * chat's public_token is skipped.
     */
    private void parseMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            if (!mProfile.public_token.equals(message.getConversation().getPeer())) continue;
            parseMessage(message);
        }
    }

    /**
     * Builds one row per element, so a message with a text element and an image element gives two
     * rows. The user's own messages take the signed-in user's avatar, token and profile, and all
     * others take the peer's. Element types other than text, image and sound produce no row.
     */
    private void parseMessage(TIMMessage message) {
        ChatModel model;
        for (int i = 0; i < message.getElementCount(); i++) {
            model = new ChatModel();
            model.setAvatarUrl(message.isSelf() ? App.getCurrentUser().profile.url : mProfile.url);
            model.setPublicToken(message.isSelf() ? App.getCurrentUser().public_token : mProfile.public_token);
            model.setProfile(message.isSelf() ? App.getCurrentUser().profile : mProfile);
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                parseText(message, elem, model);
            } else if (elemType == TIMElemType.Image) {
                parseImage(message, elem, model);
            } else if (elemType == TIMElemType.Sound) {
                parseVoice(message, elem, model);
            }
        }
    }

    private void parseVoice(TIMMessage message, TIMElem elem, ChatModel model) {
        model.setType(message.isSelf() ? ChatModel.TO_VOICE : ChatModel.FROM_VOICE);
        TIMSoundElem soundElem = (TIMSoundElem) elem;
        // A sound with a duration of 0 or less gets no row.
        if (soundElem.getDuration() > 0) {
            model.setVoice_duration(soundElem.getDuration());
            if (message.isSelf()) {
                model.voice_path = soundElem.getPath();
                refresh(model);
            } else {
                // Incoming audio is stored in the voice directory under the sound's UUID. The
                // empty file is created first, the row is added pointing at it, and only then is
                // the audio downloaded into it in the background.
                String path = FileUtils.getVoiceDir(this).getAbsolutePath() + "/" + soundElem.getUuid();
                File voiceFile = new File(path);
                if (!voiceFile.exists()) {
                    try {
                        voiceFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.d("path == " + path);
                model.voice_path = path;
                refresh(model);
                soundElem.getSoundToFile(path, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d("getSoundToFile onError --> " + " code = " + code + "-- msg = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d("getSoundToFile onSuccess");
                    }
                });
            }
        }
    }

    /**
     * Empty text produces no row. The user's own text clears the input box, and this includes the
     * user's messages loaded from local history.
     */
    private void parseText(TIMMessage message, TIMElem elem, ChatModel model) {
        model.setType(message.isSelf() ? ChatModel.TO_TEXT : ChatModel.FROM_TEXT);
        String text = ((TIMTextElem) elem).getText();
        if (TextUtils.isEmpty(text))
            return;
        model.setText(text);
        if (message.isSelf())
            mBinding.etMsg.setText("");
        refresh(model);
    }

    private void parseImage(TIMMessage message, TIMElem elem, ChatModel model) {
        model.setType(message.isSelf() ? ChatModel.TO_IMG : ChatModel.FROM_IMG);
        TIMImageElem imageElem = (TIMImageElem) elem;
        if (message.isSelf()) {
            model.setImg_path(imageElem.getPath());
        } else {
            // An incoming image with no image list produces no row; otherwise the first entry's
            // URL is shown.
            if (imageElem.getImageList() == null || imageElem.getImageList().isEmpty())
                return;
            TIMImage timImage = imageElem.getImageList().get(0);
            model.setImg_path(timImage.getUrl());
        }
        refresh(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("IMViewController");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each chosen Uri is resolved to a file path and sent as a separate image message.
        if (requestCode == REQ_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            String path;
            for (Uri uri : uris) {
                path = MatisseUtils.getRealPath(this, uri);
                sendImg(path);
            }
        }
    }
}
