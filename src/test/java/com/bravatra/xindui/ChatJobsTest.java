/*
 * Drives the conversation list of the message tab and the chat screen against the StandInServer,
 * with the other users acting through its im/login, im/send and im/poll endpoints instead of
 * through the app. Each test starts a fresh server, logs users in and lets peers send elements. It
 * then starts MainActivity as the first user through startMain, which clears the IM listeners left
 * by earlier tests and waits until IM is logged in with the expected number of conversations.
 * Asynchronous results are awaited with TestSupport.waitFor on conditions over RecyclerView rows.
 * The Microphone shadow, installed through @Config, writes fixed bytes when recording stops, so a
 * recorded voice message can be compared byte for byte with what the peer receives.
 */
package com.bravatra.xindui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravatra.xindui.activities.ChatActivity;
import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.ReportActivity;
import com.bravatra.xindui.fragments.XinYouChatFragment;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.utils.record.manager.MediaManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

import static com.bravatra.xindui.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31 the conversation list of the message tab, J32 chatting; the other user talks over the IM relay (im/*) directly. */
@RunWith(XinduiTestRunner.class)
@Config(shadows = ChatJobsTest.Microphone.class)
public class ChatJobsTest {

    @Test
    public void j31ConversationsListPeersAndATapOpensTheChat() throws Exception {
        StandInServer server = TestSupport.freshServer();
        // Three accounts on one server: the user who logs in to the app, and two peers who write
        // over the IM relay.
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002"), su = login(server, "13800000003");
        String zhouIm = imLogin(zhou);
        // imSend returns the server time in seconds; the row is expected to show it as HH:mm in
        // the default locale, hence time * 1000 below.
        long time = imSend(zhouIm, me.public_token, text("周末去爬山吗"));
        // startMain waits for exactly one conversation, the one this message just created.
        MainActivity main = startMain(me, 1);

        main.findViewById(R.id.rl_msg).performClick();
        RecyclerView list = chatList(main);
        // The wait is on the nickname rather than the row count, because a row can exist before
        // the peer's name has been filled in.
        TestSupport.waitFor(() -> "周言".equals(rowText(list, 0, R.id.tv_nickName)));
        assertEquals("周末去爬山吗", rowText(list, 0, R.id.tv_msg));
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time * 1000)), rowText(list, 0, R.id.tv_time));
        // iv_newMsg is the unread mark, and it is visible because nothing has been read yet.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_newMsg).getVisibility());

        // someone new writes while the list is open: a row of their own
        imSend(imLogin(su), me.public_token, text("你好"));
        // A message from the third user, arriving while the list is open, is expected as a second
        // row at position 1; the wait covers both the count and that row's name.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && "苏念".equals(rowText(list, 1, R.id.tv_nickName)));
        assertEquals("你好", rowText(list, 1, R.id.tv_msg));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_newMsg).getVisibility());

        // Tapping the first row starts ChatActivity with the peer's public_token and is expected
        // to clear that row's unread mark.
        row(list, 0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(zhou.public_token, chat.getStringExtra(ChatActivity.PUBLIC_TOKEN));
        TestSupport.waitFor(() -> row(list, 0).findViewById(R.id.iv_newMsg).getVisibility() == View.GONE);

        // the chat opened by token loads the profile and the history
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().visible().get();
        RecyclerView rv = screen.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("周末去爬山吗", rowText(rv, 0, R.id.tv_msg));
    }

    @Test
    public void j32ChatFromAProfileSendsAndReceivesTextAndEmoji() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002");
        String zhouIm = imLogin(zhou);
        imSend(zhouIm, me.public_token, text("在吗"));
        MainActivity main = startMain(me, 1);
        // chatFromProfile opens the chat the way a user would, from the peer's profile page,
        // instead of by token.
        ChatActivity chat = chatFromProfile(main, zhou.profile);
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("在吗", rowText(rv, 0, R.id.tv_msg));

        EditText input = chat.findViewById(R.id.et_msg);
        input.setText("在的");
        // The first entry of the emoji panel is appended to the typed text, giving the string
        // checked next; the send icon is visible while the field holds text.
        chat.findViewById(R.id.iv_emoji).performClick();
        RecyclerView emotions = chat.findViewById(R.id.rv_emotion);
        TestSupport.waitFor(() -> emotions.findViewHolderForAdapterPosition(0) != null);
        emotions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("在的😀", input.getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_send).getVisibility());
        chat.findViewById(R.id.iv_send).performClick();
        // Sending adds a TO_TEXT row at position 1, clears the field and delivers the message to
        // the peer's session with this user's public_token as the sender.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("在的😀", rowText(rv, 1, R.id.tv_msg));
        assertEquals(ChatModelType.TO_TEXT, rv.getAdapter().getItemViewType(1));
        assertEquals("", input.getText().toString());
        // imReceive polls the peer's session until a message is there, and elem takes that
        // message's first element.
        JsonObject got = imReceive(zhouIm).get(0);
        assertEquals(me.public_token, got.get("from").getAsString());
        assertEquals("在的😀", elem(got).get("text").getAsString());

        // A reply from the peer while the chat is open is expected as a FROM_TEXT row at position
        // 2.
        imSend(zhouIm, me.public_token, text("晚上见"));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("晚上见", rowText(rv, 2, R.id.tv_msg));
        assertEquals(ChatModelType.FROM_TEXT, rv.getAdapter().getItemViewType(2));

        // the peer's avatar opens the profile; "more" offers shield and report, report opens the report screen
        row(rv, 2).findViewById(R.id.iv_avatar).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(zhou.public_token, ((Profile) profile.getSerializableExtra(OtherPeopleActivity.PROFILE)).public_token);
        // The more icon shows a popup window, and its report entry starts ReportActivity with the
        // peer's token.
        chat.findViewById(R.id.iv_more).performClick();
        PopupWindow more = shadowOf(chat.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        assertEquals("屏蔽", ((TextView) more.getContentView().findViewById(R.id.tv_shield)).getText().toString());
        more.getContentView().findViewById(R.id.tv_report).performClick();
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(zhou.public_token, report.getStringExtra(ReportActivity.EXTRA_PUBLIC_TOKEN));
    }

    @Test
    public void j32ImagesArePickedSentShownAndZoomed() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002");
        String zhouIm = imLogin(zhou);
        imSend(zhouIm, me.public_token, text("发张照片看看"));
        ChatActivity chat = chatFromProfile(startMain(me, 1), zhou.profile);
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // The image icon starts an ACTION_GET_CONTENT picker; its answer is produced by writing
        // picture bytes into the cache directory and returning that file's URI.
        chat.findViewById(R.id.iv_image).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] png = pngBytes();
        File picked = new File(chat.getCacheDir(), "picked.png");
        write(picked, png);
        // receiveResult hands the picked file to the activity as if the picker had returned it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(ChatModelType.TO_IMG, rv.getAdapter().getItemViewType(1));
        JsonObject sent = elem(imReceive(zhouIm).get(0));
        assertEquals("Image", sent.get("type").getAsString());
        // The peer gets an Image element whose Base64 data decodes to exactly the picked file's
        // bytes.
        assertArrayEquals(png, Base64.decode(sent.get("data").getAsString(), Base64.DEFAULT));

        // A received image becomes a FROM_IMG row, and tapping its picture opens a popup that
        // holds the photoView.
        imSend(zhouIm, me.public_token, image("sea.png"));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(ChatModelType.FROM_IMG, rv.getAdapter().getItemViewType(2));

        row(rv, 2).findViewById(R.id.iv_image).performClick();
        PopupWindow zoom = shadowOf(chat.getApplication()).getLatestPopupWindow();
        assertTrue(zoom.isShowing());
        assertTrue(zoom.getContentView().findViewById(R.id.photoView) != null);
    }

    @Test
    public void j32AHeldVoiceRecordingIsSentAndPlaysOnTap() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002");
        String zhouIm = imLogin(zhou);
        imSend(zhouIm, me.public_token, text("说句话"));
        MainActivity main = startMain(me, 1);
        // Both permissions are granted in advance, so the voice icon shows the hold-to-record
        // button instead of asking; the refused case is tested separately.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every source is reported as 3000 ms long with no preparation delay, so players get a
        // duration without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatActivity chat = chatFromProfile(main, zhou.profile);
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        chat.findViewById(R.id.iv_voice).performClick();
        View hold = chat.findViewById(R.id.audioRecordButton);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // SystemClock.sleep puts 3200 ms between the touch down and the touch up, and the
        // recording is expected to count as 3 whole seconds in both the row and the sent duration.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        SystemClock.sleep(3200);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(ChatModelType.TO_VOICE, rv.getAdapter().getItemViewType(1));
        assertEquals("3 ''", rowText(rv, 1, R.id.tv_duration));
        JsonObject sent = elem(imReceive(zhouIm).get(0));
        assertEquals("Sound", sent.get("type").getAsString());
        assertEquals(3, sent.get("duration").getAsInt());
        // The sent data equals the bytes the Microphone shadow wrote on stop, so the uploaded file
        // is the recorder's output file.
        assertArrayEquals(Microphone.RECORDED, Base64.decode(sent.get("data").getAsString(), Base64.DEFAULT));

        // The first tap on the voice row starts MediaManager playback, and a second tap on the
        // same row stops it.
        row(rv, 1).findViewById(R.id.rl_voice).performClick();
        assertTrue(MediaManager.isPlaying());
        row(rv, 1).findViewById(R.id.rl_voice).performClick();
        assertTrue(!MediaManager.isPlaying());

        // a voice message from the other user is stored and plays on tap too
        imSend(zhouIm, me.public_token, sound());
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(ChatModelType.FROM_VOICE, rv.getAdapter().getItemViewType(2));
        assertEquals("2 ''", rowText(rv, 2, R.id.tv_duration));
        row(rv, 2).findViewById(R.id.rl_voice).performClick();
        assertTrue(MediaManager.isPlaying());
    }

    @Test
    public void j31EmptyListThenPreviewsAndTheReadStateKeptByTheIm() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002");
        // Nothing has been sent to this user yet, so startMain waits for zero conversations.
        MainActivity main = startMain(me, 0);
        main.findViewById(R.id.rl_msg).performClick();
        RecyclerView list = chatList(main);
        // The list's empty overlay is reached through the parent of its text, and it is VISIBLE
        // while there are no conversations.
        TestSupport.waitFor(() -> fragment(main, XinYouChatFragment.class).getView().findViewById(R.id.tv_emptyText) != null);
        View empty = (View) fragment(main, XinYouChatFragment.class).getView().findViewById(R.id.tv_emptyText).getParent();
        assertEquals(View.VISIBLE, empty.getVisibility());

        // a voice message, then an image: previews "[语音]", "[图片]"; the row stays unread through a refresh
        String zhouIm = imLogin(zhou);
        // The first message arriving must replace the empty overlay with a row whose preview
        // follows the element type.
        imSend(zhouIm, me.public_token, sound());
        TestSupport.waitFor(() -> "周言".equals(rowText(list, 0, R.id.tv_nickName)));
        assertEquals("[语音]", rowText(list, 0, R.id.tv_msg));
        assertEquals(View.GONE, empty.getVisibility());
        imSend(zhouIm, me.public_token, image("a.png"));
        TestSupport.waitFor(() -> "[图片]".equals(rowText(list, 0, R.id.tv_msg)));
        SmartRefreshLayout refresh = fragment(main, XinYouChatFragment.class).getView().findViewById(R.id.refreshLayout);
        // autoRefresh rebuilds the list; the row must keep the latest preview and its unread mark,
        // so refreshing does not lose the unread state.
        refresh.autoRefresh();
        TestSupport.waitFor(() -> !refresh.isRefreshing() && "周言".equals(rowText(list, 0, R.id.tv_nickName)));
        assertEquals("[图片]", rowText(list, 0, R.id.tv_msg));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_newMsg).getVisibility());

        // reading the chat marks the conversation read, so the rebuilt row has no dot
        row(list, 0).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        refresh.autoRefresh();
        TestSupport.waitFor(() -> !refresh.isRefreshing() && "周言".equals(rowText(list, 0, R.id.tv_nickName)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_newMsg).getVisibility());
    }

    @Test
    public void j31AMessageWithoutElementsLeavesTheOtherPreviewsAndARemadePageListensOnce() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002"), su = login(server, "13800000003");
        imSend(imLogin(zhou), me.public_token, text("周末去爬山吗"));
        // This goes straight through call because imSend always wraps exactly one element; an
        // empty elems array is still accepted, with error 0.
        JsonObject r = call("POST", "im/send?session=" + enc(imLogin(su)) + "&peer=" + enc(me.public_token), "{\"elems\":[]}");
        assertEquals(0, r.get("error").getAsInt());
        // Two conversations exist before the app starts, so startMain waits for two.
        MainActivity main = startMain(me, 2);
        main.findViewById(R.id.rl_msg).performClick();
        RecyclerView list = chatList(main);
        // the newest conversation, 苏念's, has nothing to preview; 周言's below it still shows his
        TestSupport.waitFor(() -> "苏念".equals(rowText(list, 0, R.id.tv_nickName)) && "周言".equals(rowText(list, 1, R.id.tv_nickName)));
        assertEquals("周末去爬山吗", rowText(list, 1, R.id.tv_msg));

        // the list's page is taken down and made again when the pager settles on the third page and comes back
        // (set at once: a tab tap's scroll would need frames drawn)
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Each idle lets the pager finish one page change before the next one starts.
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        int listening = 0;
        // TIMManager's listeners are read by reflection; exactly one XinYouChatFragment among them
        // shows that the recreated page did not register a second time.
        for (Object l : (List<?>) field(TIMManager.getInstance(), "listeners")) if (l instanceof XinYouChatFragment) listening++;
        assertEquals(1, listening);
    }

    @Test
    public void j32EmptyTextIsNotSentAndARefusedMicrophoneIsTold() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002");
        imSend(imLogin(zhou), me.public_token, text("嗨"));
        ChatActivity chat = chatFromProfile(startMain(me, 1), zhou.profile);
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // With the input empty, send adds no row, and the count stays at 1.
        chat.findViewById(R.id.iv_send).performClick();
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());

        chat.findViewById(R.id.iv_voice).performClick();
        // Without granted permissions, the voice icon requests both; the test answers with two
        // denials by calling onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // On denial a toast explains why, and the screen stays in text mode, with the record
        // button GONE and the input VISIBLE.
        assertEquals("请授权,否则无法录音", toast());
        assertEquals(View.GONE, chat.findViewById(R.id.audioRecordButton).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.et_msg).getVisibility());
    }

    @Test
    public void j32AThirdUsersMessageStaysOutOfTheOpenChat() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, "13800000001"), zhou = login(server, "13800000002"), su = login(server, "13800000003");
        String zhouIm = imLogin(zhou);
        imSend(zhouIm, me.public_token, text("在吗"));
        ChatActivity chat = chatFromProfile(startMain(me, 1), zhou.profile);
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The third user writes before the peer's reply; once the reply is the last row, the chat
        // must still hold only two rows.
        imSend(imLogin(su), me.public_token, text("在吗？我是小满"));
        imSend(zhouIm, me.public_token, text("晚上见"));
        TestSupport.waitFor(() -> "晚上见".equals(rowText(rv, rv.getAdapter().getItemCount() - 1, R.id.tv_msg)));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void j32AChatWhosePeerCannotBeLoadedSendsNothing() throws Exception {
        login(TestSupport.freshServer(), "13800000001");
        // The token "gone" belongs to no user, so the chat opened by it has no peer to load.
        Intent byToken = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.PUBLIC_TOKEN, "gone");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, byToken).setup().visible().get();
        // The loading dialog shown during setup must close once the lookup has failed.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        // no image picker, whose answer would go to a conversation never opened; no text sent to nobody
        chat.findViewById(R.id.iv_image).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        chat.findViewById(R.id.iv_emoji).performClick();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("在吗");
        chat.findViewById(R.id.iv_send).performClick();
        idle();
        // The typed text is still in the field after send, so nothing was sent and the field was
        // not cleared.
        assertEquals("在吗", ((EditText) chat.findViewById(R.id.et_msg)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The view types of ChatAdapter (ChatModel's constants). */
    private static final class ChatModelType {
        /**
         * Received kinds have even numbers and sent kinds odd ones; the assertions compare
         * getItemViewType against these values.
         */
        static final int FROM_TEXT = 0, TO_TEXT = 1, FROM_IMG = 2, TO_IMG = 3, FROM_VOICE = 4, TO_VOICE = 5;
    }

    /** The microphone: Robolectric's recorder writes nothing, a real one leaves the recorded file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * The bytes the shadow writes on stop; voice tests expect them in both sent and received
         * messages.
         */
        static final byte[] RECORDED = "#!AMR\n recorded".getBytes();

        @Implementation
        protected void stop() {
            super.stop();
            try {
                // The file at getOutputPath is written after the recorder's own stop, as the app
                // would find it.
                write(new File(getOutputPath()), RECORDED);
            } catch (IOException e) {
                // stop() declares no checked exception, so a failed write is rethrown unchecked
                // and fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs the user in through the app's main screen (which logs in to IM) and waits until IM is logged in as them and has the messages already sent to them. */
    private static MainActivity startMain(UserBean user, int waiting) throws Exception {
        // Listeners left by earlier tests are dropped before the new MainActivity registers its
        // own.
        resetIm();
        // The user is set on App before MainActivity is built, so the screen logs in to IM as this
        // user.
        App.setUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // TIMManager's identifier field is read by reflection; the wait also needs the
        // conversation count to equal waiting, so each test starts with the earlier history
        // loaded.
        TestSupport.waitFor(() -> user.public_token.equals(field(TIMManager.getInstance(), "identifier"))
                && TIMManagerExt.getInstance().getConversationList().size() == waiting);
        return main;
    }

    /** Listeners of earlier tests' screens stay with the IM singleton; drop them. */
    private static void resetIm() throws Exception {
        ((List<?>) field(TIMManager.getInstance(), "listeners")).clear();
    }

    /** Opens the other user's profile page and taps its chat button. */
    private static ChatActivity chatFromProfile(Activity from, Profile profile) throws Exception {
        // navTo records the start on the from activity, and that recorded intent is then built
        // into the profile page.
        OtherPeopleActivity.navTo(from, profile);
        OtherPeopleActivity page = Robolectric.buildActivity(OtherPeopleActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View bar = page.findViewById(R.id.bottom_bar);
        // The bottom bar becomes visible only after the profile has loaded; the chat button is the
        // parent of tv_contact.
        TestSupport.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        ((View) page.findViewById(R.id.tv_contact).getParent()).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
    }

    private static RecyclerView chatList(MainActivity main) throws Exception {
        // The fragment and its view may not exist right after the tab click, so both are awaited
        // before the list is looked up.
        TestSupport.waitFor(() -> fragment(main, XinYouChatFragment.class) != null && fragment(main, XinYouChatFragment.class).getView() != null);
        return fragment(main, XinYouChatFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // A row that is not laid out yet gives null, so waitFor conditions written as
        // literal.equals(rowText(...)) simply stay false.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    // the other user, on the IM relay of the stand-in server

    private static String imLogin(UserBean user) throws IOException {
        // Relay login takes the user's public_token and user_sig and returns the session that
        // im/send and im/poll expect; error must be 0.
        JsonObject r = call("GET", "im/login?identifier=" + enc(user.public_token) + "&user_sig=" + enc(user.user_sig), null);
        assertEquals(0, r.get("error").getAsInt());
        return r.get("session").getAsString();
    }

    /** Sends one element; the server time of the message. */
    private static long imSend(String session, String peer, JsonObject elem) throws IOException {
        JsonArray elems = new JsonArray();
        elems.add(elem);
        JsonObject body = new JsonObject();
        body.add("elems", elems);
        JsonObject r = call("POST", "im/send?session=" + enc(session) + "&peer=" + enc(peer), body.toString());
        assertEquals(0, r.get("error").getAsInt());
        // The time is in seconds, as shown by j31's HH:mm check, which multiplies it by 1000.
        return r.get("time").getAsLong();
    }

    /** Polls until at least one message arrives. */
    private static List<JsonObject> imReceive(String session) throws Exception {
        List<JsonObject> got = new ArrayList<>();
        // Messages from every poll are collected, and the wait ends once any have arrived, so a
        // poll that brings several returns them all.
        TestSupport.waitFor(() -> {
            for (JsonElement m : call("GET", "im/poll?session=" + enc(session), null).getAsJsonArray("messages"))
                got.add(m.getAsJsonObject());
            return !got.isEmpty();
        });
        return got;
    }

    private static JsonObject text(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "Text");
        o.addProperty("text", text);
        return o;
    }

    /** A two-second voice message of the microphone's bytes. */
    private static JsonObject sound() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "Sound");
        o.addProperty("duration", 2);
        // NO_WRAP keeps the Base64 text on one line inside the JSON string.
        o.addProperty("data", Base64.encodeToString(Microphone.RECORDED, Base64.NO_WRAP));
        return o;
    }

    private static JsonObject image(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "Image");
        o.addProperty("name", name);
        // Every image carries the same picture bytes; only the name differs between calls.
        o.addProperty("data", Base64.encodeToString(pngBytes(), Base64.NO_WRAP));
        return o;
    }

    private static JsonObject elem(JsonObject message) {
        // Only the first element is read, which matches the single element each message in these
        // tests carries.
        return message.getAsJsonArray("elems").get(0).getAsJsonObject();
    }

    private static JsonObject call(String method, String pathAndQuery, String body) throws IOException {
        // The text returned by http must be one JSON object, or parsing fails the test.
        return JsonParser.parseString(http(method, pathAndQuery, body)).getAsJsonObject();
    }

    private static String enc(String s) throws IOException {
        // Tokens, sessions and signatures are URL-encoded before they go into query strings.
        return URLEncoder.encode(s, "UTF-8");
    }

    private static byte[] pngBytes() {
        // These are the fixed bytes the image tests use as a picture; they are decoded anew on
        // each call, so no two callers share an array.
        return Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);
    }

    private static void write(File file, byte[] data) throws IOException {
        // The parent directory is created first, and try-with-resources closes the stream even if
        // the write fails.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
