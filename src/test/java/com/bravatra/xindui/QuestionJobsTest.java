/*
 * Robolectric tests drive the question screens: the feed, posting and editing a question, the
 * detail page with comments and votes, sharing, and publishing a view point. Each test starts from
 * TestSupport.freshServer() and logs in numbered accounts with login(server, n). Each later login
 * replaces App's current user, so the last login decides whose view a screen shows. Flows across
 * screens are run by taking the intent an activity started, building the next activity from it,
 * and handing its result back with receiveResult. Results are checked in the list rows, in toasts
 * and by reading the server back through Rest.api(). Helpers pull the refresh layout, wait for
 * started intents and tap views by a string resource.
 */
package com.bravatra.xindui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bravatra.xindui.activities.CropActivity;
import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.MyPublishViewPointActivity;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.PublishViewPointActivity;
import com.bravatra.xindui.activities.QuestionPostInfoActivity;
import com.bravatra.xindui.activities.QuestionPostOptionActivity;
import com.bravatra.xindui.activities.ViewPointDetailActivity;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.model.request.QuestionBody;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Rest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bravatra.xindui.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs around questions: feed, post, edit, detail, vote, share, view points, my questions. */
@RunWith(XinduiTestRunner.class)
public class QuestionJobsTest {

    /** A finger pulling the layout down (dy > 0) or up (dy < 0) and letting go. */
    private static void pull(View layout, float dy) {
        // The finger starts at the vertical middle, so the drag has room above and below for
        // either direction.
        drag(layout, 10, layout.getHeight() / 2f, 10, layout.getHeight() / 2f + dy, 50);
    }

    private static MainActivity mainOnTab(int tabId) {
        // Builds MainActivity with an empty intent, selects the tab, then idles so the tab's first
        // load begins.
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(tabId).performClick();
        idle();
        return main;
    }

    private static Intent nextStarted(final Activity activity) throws Exception {
        // A one-element array carries the intent out of the lambda; each call removes one intent
        // from the queue.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view showing this text or described by it. */
    private static void tap(Activity activity, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // Flag 3 is FIND_VIEWS_WITH_TEXT together with FIND_VIEWS_WITH_CONTENT_DESCRIPTION; the
        // first match is tapped, and no match throws.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textRes), 3);
        found.get(0).performClick();
    }

    @Test
    public void feedRefreshesLoadsMoreAndOpensRows() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean other = login(server, 2);
        for (int i = 0; i < 10; i++)
            Rest.api().questionsPost(other.token, "问题" + i, null, "内容" + i, "甲", "乙").blockingFirst();
        UserBean me = login(server, 1);
        MainActivity main = mainOnTab(R.id.rl_xindui);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The first page shows 10 rows; scrolling to the end loads the rest, 13 rows in all.
        waitFor(() -> count(list) == 10);
        list.scrollBy(0, 1000000);
        waitFor(() -> count(list) == 13);
        // The last row is account 1's own question, the only one whose edit control is visible.
        View own = row(list, 12);
        assertEquals("周末宅家还是出门？", text(own, R.id.tv_black_title));
        assertEquals(View.VISIBLE, own.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.ll_edit).getVisibility());
        own.performClick();
        // Each click starts a different screen; started(main) takes each intent off the queue, so
        // they do not mix.
        assertEquals(XinDuiShiJieDetailActivity.class.getName(), started(main));
        own.findViewById(R.id.rl_profile).performClick();
        assertEquals(OtherPeopleActivity.class.getName(), started(main));
        own.findViewById(R.id.ll_edit).performClick();
        assertEquals(QuestionPostInfoActivity.class.getName(), started(main));

        Rest.api().questionsPost(other.token, "最新的问题", null, "内容", "甲", "乙").blockingFirst();
        // After a new post, pulling down reloads from the first page: 10 rows again, newest on
        // top.
        pull(main.findViewById(R.id.refreshLayout), 2000);
        waitFor(() -> count(list) == 10);
        assertEquals("最新的问题", text(row(list, 0), R.id.tv_black_title));
    }

    @Test
    public void emptyFirstPageShowsToast() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 5);
        // Account 5 masks accounts 1 to 4; each login switches the current user, so account 5 is
        // set back before opening the feed.
        for (int n = 1; n < 5; n++) Rest.api().userMask(me.token, login(server, n).public_token).blockingFirst();
        App.setUser(me);
        mainOnTab(R.id.rl_xindui);
        waitFor(() -> "暂无数据".equals(toast()));
    }

    @Test
    public void postQuestionWithImageFromFeed() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 1);
        MainActivity main = mainOnTab(R.id.rl_xindui);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // On a fresh server account 1's feed starts with 3 questions; the post below makes it 4.
        waitFor(() -> count(list) == 3);
        tap(main, R.string.main_post_question);
        QuestionPostInfoActivity info = start(QuestionPostInfoActivity.class, nextStarted(main));
        type(info, R.id.et_title, "下雨天做什么？");
        type(info, R.id.et_content, "周末一直下雨");
        info.findViewById(R.id.iv_choice).performClick();
        Intent pick = nextStarted(info);
        File png = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 1200 by 900 PNG is handed back as the picked picture, which makes the screen start
        // CropActivity.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent toCrop = nextStarted(info);
        final CropActivity crop = start(CropActivity.class, toCrop);
        crop.findViewById(R.id.tv_right).performClick();
        waitFor(crop::isFinishing);
        // The crop's own result code and intent are passed on, as the system would deliver them.
        shadowOf(info).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        info.findViewById(R.id.tv_right).performClick();
        Intent toOption = nextStarted(info);
        QuestionPostOptionActivity option = start(QuestionPostOptionActivity.class, toOption);
        type(option, R.id.et_A, "在家看书");
        type(option, R.id.et_B, "出门淋雨");
        option.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "发布成功".equals(toast()));
        assertEquals(MainActivity.class.getName(), nextStarted(option).getComponent().getClassName());
        // The list fetched before posting now holds 4 rows with the new title first, so the feed
        // updated in place.
        assertEquals(4, count(list));
        assertEquals("下雨天做什么？", text(row(list, 0), R.id.tv_title));
        Questions saved = Rest.api().recommandQuestions(me.token, 0).blockingFirst().questions.get(0);
        assertEquals("出门淋雨", saved.options.get(1).content);
        // The stored image URL must answer with HTTP 200.
        HttpURLConnection image = (HttpURLConnection) new URL(saved.url).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void editOwnQuestionFromMyPublishedList() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 4);
        MyPublishViewPointActivity mine = start(MyPublishViewPointActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // Account 4 has one published question; the tap below on the new-question text must open
        // an empty post screen.
        waitFor(() -> count(list) == 1);
        tap(mine, R.string.main_new_question);
        assertEquals(QuestionPostInfoActivity.class.getName(), started(mine));
        row(list, 0).findViewById(R.id.ll_edit).performClick();
        QuestionPostInfoActivity info = start(QuestionPostInfoActivity.class, nextStarted(mine));
        assertEquals("先表白还是等对方？", text(info, R.id.et_title));
        type(info, R.id.et_title, "要不要先表白？");
        // Deleting the picture before saving must leave the stored question without an image URL.
        info.findViewById(R.id.iv_delete).performClick();
        info.findViewById(R.id.tv_right).performClick();
        QuestionPostOptionActivity option = start(QuestionPostOptionActivity.class, nextStarted(info));
        // The option screen opens filled in with the question's existing option A.
        assertEquals("主动表白", text(option, R.id.et_A));
        option.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals(MyPublishViewPointActivity.class.getName(), nextStarted(option).getComponent().getClassName());
        // Back on the published list, the row shows the new title once the list has reloaded.
        waitFor(() -> "要不要先表白？".equals(text(row(list, 0), R.id.tv_black_title)));
        Questions saved = Rest.api().userQuestions(me.token, me.public_token, "").blockingFirst().questions.get(0);
        assertEquals("要不要先表白？", saved.title);
        assertTrue(TextUtils.isEmpty(saved.url));
        failedPullsSettle(mine);
    }

    @Test
    public void postScreensRejectBadInput() throws Exception {
        StandInServer server = TestSupport.freshServer();
        login(server, 1);
        QuestionPostInfoActivity info = start(QuestionPostInfoActivity.class, new Intent());
        View next = info.findViewById(R.id.tv_right);
        next.performClick();
        assertEquals("标题不能为空", toast());
        // A 49-character title is refused as too long.
        type(info, R.id.et_title, new String(new char[49]).replace('\0', '题'));
        next.performClick();
        assertEquals("标题长度超过限制", toast());
        type(info, R.id.et_title, "标题");
        // Whitespace-only content counts as empty.
        type(info, R.id.et_content, "   ");
        next.performClick();
        assertEquals("描述内容不能为空", toast());
        type(info, R.id.et_content, new String(new char[600]).replace('\0', '字'));
        // 600 characters are typed but the field keeps 500, so the limit is enforced at input.
        assertEquals(500, text(info, R.id.et_content).length());

        // Starting with an empty QuestionBody isolates the option checks from the first screen.
        QuestionPostOptionActivity option = start(QuestionPostOptionActivity.class, new Intent().putExtra("body", new QuestionBody()));
        String tooLong = new String(new char[43]).replace('\0', 'x');
        // Each case is A text, B text and the expected toast: A empty, A of 43 characters, B one
        // space, B of 43 characters.
        String[][] cases = {{"", "乙", "A选项未填"}, {tooLong, "乙", "A选项长度超过限制"}, {"甲", " ", "B选项未填"}, {"甲", tooLong, "B选项长度超过限制"}};
        for (String[] c : cases) {
            type(option, R.id.et_A, c[0]);
            type(option, R.id.et_B, c[1]);
            option.findViewById(R.id.tv_right).performClick();
            assertEquals(c[2], toast());
        }
        // No case passes validation, so no screen is started.
        assertNull(shadowOf(option).getNextStartedActivity());
    }

    private static XinDuiShiJieDetailActivity detail(String qid) {
        return start(XinDuiShiJieDetailActivity.class, new Intent().putExtra(XinDuiShiJieDetailActivity.Q_ID, qid));
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void questionDetailShowsVoteStateAndPagesComments() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean other = login(server, 3);
        String qid = question(other, "先表白还是等对方？").id;
        // Account 2... no: account 3 writes 11 comments on its question before account 1 opens it.
        for (int i = 0; i < 11; i++) Rest.api().questionsComment(other.token, qid, "观点" + i).blockingFirst();
        login(server, 1);
        XinDuiShiJieDetailActivity detail = detail(qid);
        final RecyclerView list = list(detail);
        // 12 rows: cover at 0, question at 1, and the first 10 comments from row 2, newest first.
        waitFor(() -> count(list) == 12);
        assertNotNull(row(list, 0).findViewById(R.id.iv_cover));
        View question = row(list, 1);
        // Account 1 already answered A, so A is checked, B cannot be tapped and the result bar is
        // shown.
        assertTrue(((RadioButton) question.findViewById(R.id.rb_A)).isChecked());
        assertFalse(question.findViewById(R.id.rb_B).isClickable());
        assertEquals(View.VISIBLE, question.findViewById(R.id.cpView).getVisibility());
        assertEquals("等2人参加", text(question, R.id.tv_joinNumber));
        assertTrue(shows(row(list, 2), "观点10"));
        row(list, 2).findViewById(R.id.rl_up).performClick();
        waitFor(() -> "1点赞".equals(text(row(list, 2), R.id.tv_up)));
        // A second like on the same comment is refused with a toast, and the count stays at 1.
        row(list, 2).findViewById(R.id.rl_up).performClick();
        waitFor(() -> "赞 失败".equals(toast()));
        assertEquals("1点赞", text(row(list, 2), R.id.tv_up));
        row(list, 3).findViewById(R.id.rl_down).performClick();
        waitFor(() -> "1踩".equals(text(row(list, 3), R.id.tv_down)));
        // The server lists comments in the same order as rows 2 and 3, so index 0 holds the like
        // and index 1 the dislike.
        Comment[] onServer = Rest.api().questionsComments(other.token, qid, "").blockingFirst().comments.toArray(new Comment[0]);
        assertEquals(1, onServer[0].up_count);
        assertEquals(1, onServer[1].down_count);
        list.scrollBy(0, 1000000);
        // Loading more adds the last 2 of 12 comments, 14 rows in all; row 13, the oldest, is a
        // comment already on the server.
        waitFor(() -> count(list) == 14);
        View oldest = row(list, 13);
        oldest.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // Tapping a comment starts ViewPointDetailActivity with the Comment in the COMMENT extra.
        assertEquals("喜欢就要说出来", ((Comment) open.getSerializableExtra(ViewPointDetailActivity.COMMENT)).content);
        oldest.findViewById(R.id.iv_avatar).performClick();
        assertEquals(OtherPeopleActivity.class.getName(), started(detail));
        Rest.api().questionsComment(other.token, qid, "最新观点").blockingFirst();
        row(list, 0);
        pull(detail.findViewById(R.id.refreshLayout), 2000);
        // Pulling down reloads the first page: back to 12 rows, with the newest comment at row 2.
        waitFor(() -> count(list) == 12 && shows(row(list, 2), "最新观点"));
    }

    /** Taps option A or B and answers the confirm dialog; returns the dialog. */
    private static AlertDialog vote(RecyclerView list, int position, int button, int dialogButton) {
        row(list, position).findViewById(button).performClick();
        // The tap opens a confirm dialog; its given button is pressed, then the main looper idles.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(dialogButton).performClick();
        idle();
        return dialog;
    }

    @Test
    public void voteAfterConfirmShowsCounts() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 2);
        String qid = question(me, "异地恋能坚持吗？").id;
        final RecyclerView list = list(detail(qid));
        // Here the list has only the question row, at position 0.
        waitFor(() -> count(list) == 1);
        AlertDialog dialog = vote(list, 0, R.id.rb_A, DialogInterface.BUTTON_POSITIVE);
        assertEquals("确定选择观点[能]吗？", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The server records the chosen option in oid; the test waits for it before checking the
        // bar.
        waitFor(() -> !TextUtils.isEmpty(Rest.api().questionsQuestion(me.token, qid).blockingFirst().question.oid));
        waitFor(() -> {
            // Each poll idles 100 ms, so the bar can get the counts after the answer returns.
            idle(100);
            return "1:0".equals(counts(row(list, 0).findViewById(R.id.cpView)));
        });
        View question = row(list, 0);
        assertTrue(((RadioButton) question.findViewById(R.id.rb_A)).isChecked());
        assertFalse(question.findViewById(R.id.rb_A).isClickable());
        assertEquals(View.VISIBLE, question.findViewById(R.id.cpView).getVisibility());
    }

    /** The A and B counts the progress bar was given, as "a:b". */
    private static String counts(View cp) throws Exception {
        // Reads the bar's private count fields through the TestSupport field helper.
        return field(cp, "mOp1Count") + ":" + field(cp, "mOp2Count");
    }

    @Test
    public void voteRefusalsAndCancel() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean author = login(server, 3);
        String qid = question(author, "异地恋能坚持吗？").id;
        final RecyclerView own = list(detail(qid));
        waitFor(() -> count(own) == 1);
        vote(own, 0, R.id.rb_B, DialogInterface.BUTTON_POSITIVE);
        // The author voting on their own question gets a refusal toast, and the row returns to
        // choosable.
        waitFor(() -> "不能选择自己观点".equals(toast()));
        waitFor(() -> choosable(row(own, 0)));

        UserBean me = login(server, 2);
        final RecyclerView list = list(detail(qid));
        waitFor(() -> count(list) == 1);
        // Cancelling the dialog leaves A unchecked and nothing recorded on the server.
        vote(list, 0, R.id.rb_A, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.rb_A)).isChecked());
        assertTrue(TextUtils.isEmpty(Rest.api().questionsQuestion(me.token, qid).blockingFirst().question.oid));
        offline(true);
        try {
            vote(list, 0, R.id.rb_A, DialogInterface.BUTTON_POSITIVE);
            // With no network the vote fails with a toast, and the row is reset so it can be tried
            // again.
            waitFor(() -> "没网还敢调戏我 ●▂●！".equals(toast()));
        } finally {
            offline(false);
        }
        waitFor(() -> choosable(row(list, 0)));
        String b = Rest.api().questionsQuestion(me.token, qid).blockingFirst().question.options.get(1).id;
        // Answering B through the API behind the screen makes the later A vote in the UI fail on
        // the server.
        Rest.api().questionAnswer(me.token, qid, b).blockingFirst();
        vote(list, 0, R.id.rb_A, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "选择观点失败".equals(toast()));
    }

    /** Neither option checked, both open to a tap. */
    private static boolean choosable(View question) {
        RadioButton a = question.findViewById(R.id.rb_A), b = question.findViewById(R.id.rb_B);
        return !a.isChecked() && !b.isChecked() && a.isClickable() && b.isClickable();
    }

    @Test
    public void shareQuestionLink() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 2);
        String qid = question(me, "异地恋能坚持吗？").id;
        XinDuiShiJieDetailActivity detail = detail(qid);
        waitFor(() -> count(list(detail)) == 1);
        detail.findViewById(R.id.iv_share).performClick();
        // Item 1 of the share dialog opens a system chooser around a send intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains SHARE_LINK followed by the question id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(AppConfig.SHARE_LINK + qid));
        waitFor(() -> "分享成功".equals(toast()));
    }

    @Test
    public void publishViewPointAppearsOnTop() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 2);
        String qid = question(me, "周末宅家还是出门？").id;
        offline(true);
        XinDuiShiJieDetailActivity unloaded = detail(qid);
        waitFor(() -> "没网还敢调戏我 ●▂●！".equals(toast()));
        // With the detail not loaded, the publish button starts nothing.
        unloaded.findViewById(R.id.rl_publish).performClick();
        assertNull(shadowOf(unloaded).getNextStartedActivity());
        offline(false);
        XinDuiShiJieDetailActivity detail = detail(qid);
        final RecyclerView list = list(detail);
        // Online, the detail shows 3 rows before the new view point.
        waitFor(() -> count(list) == 3);
        detail.findViewById(R.id.rl_publish).performClick();
        ShadowActivity.IntentForResult toPublish = shadowOf(detail).getNextStartedActivityForResult();
        PublishViewPointActivity publish = start(PublishViewPointActivity.class, toPublish.intent);
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals("观点不能为空", toast());
        // 301 characters are typed but the field keeps 300.
        type(publish, R.id.et_viewPoint, new String(new char[301]).replace('\0', '长'));
        assertEquals(300, text(publish, R.id.et_viewPoint).length());
        type(publish, R.id.et_viewPoint, "出门走走心情好");
        publish.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "发布成功".equals(toast()) && publish.isFinishing());
        // The publish result is handed back to the detail screen, which adds the view point at row
        // 1, right under the question, without reloading.
        shadowOf(detail).receiveResult(toPublish.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertEquals(4, count(list));
        assertTrue(shows(row(list, 1), "出门走走心情好"));
        assertEquals("出门走走心情好", Rest.api().questionsComments(me.token, qid, "").blockingFirst().comments.get(0).content);
    }
}
