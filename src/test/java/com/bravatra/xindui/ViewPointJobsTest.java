/*
 * Drives the view-point screens against a server reset by each test: a view point's detail with
 * its paged replies, sending replies, likes and dislikes with their locks and refusals, and the
 * lists of notifications, of who liked the user's view points, and of questions the user took part
 * in. Tests log seed users in, build data with blocking Rest.api() calls, then open a screen and
 * wait on the main looper until its list reaches an expected count before reading rows.
 * TestSupport.login also makes each login the app's user, so tests that log in others call
 * App.setUser again before using the screen. Login numbers are one above the seed numbering in the
 * javadocs, so login 2 is the view point's author, seed user 1.
 */
package com.bravatra.xindui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.MyPublishDynamicActivity;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.UpDownActivity;
import com.bravatra.xindui.activities.ViewPointDetailActivity;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.fragments.MyWorldFragment;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Rest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bravatra.xindui.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs around view points: replies, likes, and the "my world" notification lists. */
@RunWith(XinduiTestRunner.class)
public class ViewPointJobsTest {

    /** Seed question 周末宅家还是出门？ (by user 0); its comments newest first. */
    private static Questions question(UserBean user) {
        // TestSupport.question throws AssertionError when the title is not among the recommended
        // questions.
        return TestSupport.question(user, "周末宅家还是出门？");
    }

    /** Seed view point 当然出门，天气这么好 (by user 1; liked by users 0 and 3; one reply). */
    private static Comment goOut(UserBean user) {
        // Index 1 of the newest-first list holds only while no newer comment has been added, so
        // every test fetches it before adding comments to the question.
        return Rest.api().questionsComments(user.token, question(user).id, "").blockingFirst().comments.get(1);
    }

    /** The message screen's 我的世界 page. */
    private static View myWorld(MainActivity main) {
        // Opens the message screen; idle lets its fragments attach before the tab is chosen.
        main.findViewById(R.id.rl_msg).performClick();
        idle();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        // fragment() also searches child fragments, which is where the tab's pages are.
        return fragment(main, MyWorldFragment.class).getView();
    }

    /** Taps the send button beside the reply input. */
    private static void send(Activity vp) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view carrying the send text, in traversal order; an empty list makes get
        // throw and fails the test.
        vp.getWindow().getDecorView().findViewsWithText(found, vp.getString(R.string.main_send), View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    private static ViewPointDetailActivity viewPoint(Intent intent) {
        return start(ViewPointDetailActivity.class, intent);
    }

    /** User 3 opens 当然出门，天气这么好 after giving it eleven more replies (12 in all); its first page (header and ten replies) is shown. */
    private static ViewPointDetailActivity withTwelveReplies() throws Exception {
        // Resets the server itself, so callers need no freshServer of their own.
        UserBean me = login(TestSupport.freshServer(), 3);
        Comment c = goOut(me);
        // Eleven new replies plus the seed reply make twelve.
        for (int i = 0; i < 11; i++) Rest.api().questionsReply(me.token, c.id, "回复" + i).blockingFirst();
        ViewPointDetailActivity vp = viewPoint(new Intent().putExtra(ViewPointDetailActivity.COMMENT, c));
        // 11 rows: the header plus the first ten replies.
        waitFor(() -> count((RecyclerView) vp.findViewById(R.id.recyclerView)) == 11);
        return vp;
    }

    @Test
    public void viewPointShowsRepliesAndPages() throws Exception {
        ViewPointDetailActivity vp = withTwelveReplies();
        final RecyclerView list = (RecyclerView) vp.findViewById(R.id.recyclerView);
        View header = row(list, 0);
        assertTrue(shows(header, "当然出门，天气这么好"));
        // Two likes from the seed, which are logins 1 and 4.
        assertEquals("2", text(header, R.id.tv_up));
        // Replies are newest first, so row 1 holds the last one sent, 回复10.
        assertEquals("回复10", text(row(list, 1), R.id.tv_reply));
        list.scrollBy(0, 1000000);
        // Scrolling to the end loads the last two replies: 1 + 12 = 13 rows.
        waitFor(() -> count(list) == 13);
        row(list, 12).findViewById(R.id.iv_avatar).performClick();
        assertEquals(OtherPeopleActivity.class.getName(), started(vp));

        // Opened by id alone, the screen must load the header from the server and show the same
        // first page.
        ViewPointDetailActivity byId = viewPoint(new Intent().putExtra(ViewPointDetailActivity.COMMENT_ID, ((Comment) vp.getIntent().getSerializableExtra(ViewPointDetailActivity.COMMENT)).id));
        final RecyclerView list2 = (RecyclerView) byId.findViewById(R.id.recyclerView);
        waitFor(() -> count(list2) == 11);
        assertTrue(shows(row(list2, 0), "当然出门，天气这么好"));
    }

    @Test
    public void aReplyKeepsTheOlderRepliesLoading() throws Exception {
        ViewPointDetailActivity vp = withTwelveReplies();
        final RecyclerView list = (RecyclerView) vp.findViewById(R.id.recyclerView);
        ((EditText) vp.findViewById(R.id.et_replies)).setText("再说一句");
        send(vp);
        // The reply is expected at the top of row 1 without a reload of the list.
        waitFor(() -> "回复成功".equals(toast()));
        assertEquals("再说一句", text(row(list, 1), R.id.tv_reply));
        list.scrollBy(0, 1000000);
        waitFor(() -> count(list) > 12);
        HashSet<String> shown = new HashSet<>();
        // HashSet.add returns false on a repeated reply, so no reply may appear twice once the
        // older ones have loaded after the insert.
        for (int i = 1; i < count(list); i++) assertTrue(shown.add(text(row(list, i), R.id.tv_reply)));
        assertEquals(13, shown.size());
        // Thirteen replies: the new one, the eleven added and the seed reply, which is oldest and
        // so sits last at row 13.
        assertEquals("一起去吗？", text(row(list, 13), R.id.tv_reply));
    }

    @Test
    public void replyGoesOnTopAndDetailReloads() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 4);
        String qid = question(me).id;
        for (int i = 0; i < 10; i++) Rest.api().questionsComment(me.token, qid, "观点" + i).blockingFirst();
        // Built through a controller so the screen can be paused and stopped later.
        ActivityController<XinDuiShiJieDetailActivity> dc = Robolectric.buildActivity(XinDuiShiJieDetailActivity.class,
                new Intent().putExtra(XinDuiShiJieDetailActivity.Q_ID, qid)).setup().visible();
        final RecyclerView comments = (RecyclerView) dc.get().findViewById(R.id.recyclerView);
        final SmartRefreshLayout refresh = (SmartRefreshLayout) dc.get().findViewById(R.id.refreshLayout);
        // 11 rows on the first page, 13 after one more page, then the footer reports no more data.
        waitFor(() -> count(comments) == 11);
        loadMore(refresh, comments);
        waitFor(() -> count(comments) == 13);
        loadMore(refresh, comments);
        waitFor(() -> shows(refresh, "没有更多数据了"));
        // Row 12 is the oldest comment, the seed view point, as the header check below confirms.
        row(comments, 12).performClick();
        Intent open = shadowOf(dc.get()).getNextStartedActivity();
        String cid = ((Comment) open.getSerializableExtra(ViewPointDetailActivity.COMMENT)).id;
        // The detail screen is stopped while the view point is open; it must still reload after
        // the reply.
        dc.pause().stop();
        ViewPointDetailActivity vp = viewPoint(open);
        final RecyclerView list = (RecyclerView) vp.findViewById(R.id.recyclerView);
        // Two rows: the header and the one seed reply.
        waitFor(() -> count(list) == 2);
        EditText input = (EditText) vp.findViewById(R.id.et_replies);
        input.setText("我也想去");
        send(vp);
        waitFor(() -> "回复成功".equals(toast()));
        assertEquals("", input.getText().toString());
        // The sent reply is added at row 1 and the input cleared, giving three rows.
        assertEquals(3, count(list));
        assertTrue(shows(row(list, 0), "当然出门，天气这么好"));
        assertEquals("我也想去", text(row(list, 1), R.id.tv_reply));
        assertEquals("我也想去", Rest.api().questionsReplies(me.token, cid, "").blockingFirst().replies.get(0).content);
        waitFor(() -> count(comments) == 11);
        loadMore(refresh, comments);
        // After the reload the detail's first page returns, and paging to row 12 shows the reply
        // count grown from 1 to 2.
        waitFor(() -> count(comments) == 13 && "2回复".equals(text(row(comments, 12), R.id.tv_reply)));
    }

    @Test
    public void replyRejectsBadInput() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 4);
        ViewPointDetailActivity vp = viewPoint(new Intent().putExtra(ViewPointDetailActivity.COMMENT, goOut(me)));
        EditText input = (EditText) vp.findViewById(R.id.et_replies);
        send(vp);
        // These toasts are read without waiting, so empty and too long input is rejected before
        // any request.
        assertEquals("还是说两句吧", toast());
        // A string of 161 copies of one character.
        input.setText(new String(new char[161]).replace('\0', '长'));
        send(vp);
        assertEquals("回复内容太长啦", toast());
        input.setText("   ");
        send(vp);
        // Blank input passes the local checks, so the failure only comes back from the server.
        waitFor(() -> "回复失败".equals(toast()));
    }

    private static View header(Comment c) throws Exception {
        ViewPointDetailActivity vp = viewPoint(new Intent().putExtra(ViewPointDetailActivity.COMMENT, c));
        RecyclerView list = (RecyclerView) vp.findViewById(R.id.recyclerView);
        // Two rows hold only for a view point with one reply, as the seed view point has.
        waitFor(() -> count(list) == 2);
        return row(list, 0);
    }

    @Test
    public void likeAndDislikeCountAndLock() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 3);
        final View like = header(goOut(me));
        like.findViewById(R.id.rl_up).performClick();
        // The count goes from 2 to 3, and both buttons lock.
        waitFor(() -> "3".equals(text(like, R.id.tv_up)));
        assertFalse(like.findViewById(R.id.rl_up).isClickable());
        assertFalse(like.findViewById(R.id.rl_down).isClickable());
        // The server agrees with the screen's new count.
        assertEquals(3, goOut(me).up_count);

        UserBean other = login(server, 5);
        final View dislike = header(goOut(other));
        dislike.findViewById(R.id.rl_down).performClick();
        waitFor(() -> "1".equals(text(dislike, R.id.tv_down)));
        assertFalse(dislike.findViewById(R.id.rl_up).isClickable());
        // The value the server is expected to report for this user after a dislike.
        assertEquals(5, goOut(other).is_up_or_down);
    }

    @Test
    public void likeRefusals() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean author = login(server, 2);
        View own = header(goOut(author));
        own.findViewById(R.id.rl_up).performClick();
        // The author, login 2, is refused both a like and a dislike of their own view point.
        waitFor(() -> "不能赞自己的观点".equals(toast()));
        own.findViewById(R.id.rl_down).performClick();
        waitFor(() -> "不能踩自己的观点".equals(toast()));

        UserBean me = login(server, 5);
        Comment c = goOut(me);
        View header = header(c);
        // The like goes through the API, so the header still shows 2 while the server already
        // holds it.
        Rest.api().questionsCommentsUp(me.token, c.id).blockingFirst();
        header.findViewById(R.id.rl_up).performClick();
        waitFor(() -> "赞 失败".equals(toast()));
        header.findViewById(R.id.rl_down).performClick();
        waitFor(() -> "踩 失败".equals(toast()));
        // Refused clicks leave the shown count unchanged.
        assertEquals("2", text(header, R.id.tv_up));
    }

    @Test
    public void myWorldListsTypedNotifications() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 1);
        String qid = question(me).id;
        Comment mine = Rest.api().questionsComment(me.token, qid, "我的观点").blockingFirst().comment;
        Rest.api().questionsReply(login(server, 2).token, mine.id, "同意").blockingFirst();
        Rest.api().questionsCommentsUp(login(server, 3).token, mine.id).blockingFirst();
        Rest.api().questionsCommentsDown(login(server, 4).token, mine.id).blockingFirst();
        UserBean fifth = login(server, 5);
        Rest.api().questionAnswer(fifth.token, qid, question(fifth).options.get(0).id).blockingFirst();
        // Two comments from login 5, so the newest notification, row 0, is the second of them.
        for (int i = 0; i < 2; i++) Rest.api().questionsComment(fifth.token, qid, "第五人观点" + i).blockingFirst();
        // The logins above made login 5 the app's user; the page must load for login 1.
        App.setUser(me);

        MainActivity main = start(MainActivity.class, new Intent());
        View page = myWorld(main);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // The first page holds ten notifications; at pairs each expected row with its index, and
        // row 1 is not checked.
        waitFor(() -> count(list) == 10);
        String[][] rows = {{"发表观点:", "第五人观点1", "周末宅家还是出门？"}, {"参与:", "", "周末宅家还是出门？"},
                {"踩了观点:", "怒踩了你一脚", "我的观点"}, {"赞了观点:", "赞你一个大拇指", "我的观点"}, {"回复了观点:", "同意", "我的观点"}};
        int[] at = {0, 2, 3, 4, 5};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, at[i]);
            assertEquals(rows[i][0], text(row, R.id.tv_type));
            assertEquals(rows[i][1], text(row, R.id.tv_reply));
            assertEquals(rows[i][2], text(row, R.id.tv_content));
        }
        // The answer chose options.get(0), shown as A.
        assertEquals("A 观点", text(row(list, 2), R.id.tv_option));
        assertEquals("周言", text(row(list, 5), R.id.tv_nickName));
        // One reply to the view point, from login 2.
        assertEquals("1", text(row(list, 5), R.id.tv_huiFu));
        list.scrollBy(0, 1000000);
        // Scrolling to the end loads one older notification, with option B.
        waitFor(() -> count(list) == 11);
        assertEquals("B 观点", text(row(list, 10), R.id.tv_option));

        // row() scrolls back to the top before returning row 0.
        View commented = row(list, 0);
        commented.findViewById(R.id.iv_avatar).performClick();
        assertEquals(OtherPeopleActivity.class.getName(), started(main));
        commented.findViewById(R.id.rl_viewPoint).performClick();
        Intent q = shadowOf(main).getNextStartedActivity();
        assertEquals(qid, q.getStringExtra(XinDuiShiJieDetailActivity.Q_ID));
        // A tap on the row itself opens the commented view point.
        commented.performClick();
        Intent c = shadowOf(main).getNextStartedActivity();
        assertEquals("第五人观点1", ((Comment) c.getSerializableExtra(ViewPointDetailActivity.COMMENT)).content);
        ArrayList<View> entries = new ArrayList<>();
        page.findViewsWithText(entries, main.getString(R.string.main_up_down), View.FIND_VIEWS_WITH_TEXT);
        // The first view found with each entry's text is tapped.
        entries.get(0).performClick();
        assertEquals(UpDownActivity.class.getName(), started(main));
        entries.clear();
        page.findViewsWithText(entries, main.getString(R.string.main_my_publish), View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        assertEquals(MyPublishDynamicActivity.class.getName(), started(main));
    }

    @Test
    public void myWorldIsEmptyUntilARefreshFindsNotifications() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 5);
        View page = myWorld(start(MainActivity.class, new Intent()));
        // The empty text may not exist until loading ends, so its null check comes first.
        waitFor(() -> page.findViewById(R.id.tv_emptyText) != null && page.findViewById(R.id.tv_emptyText).isShown());

        Comment mine = Rest.api().questionsComment(me.token, question(me).id, "出门走走").blockingFirst().comment;
        Rest.api().questionsCommentsUp(login(server, 2).token, mine.id).blockingFirst();
        // login(server, 2) switched the app's user, so login 5 is restored before the pull.
        App.setUser(me);
        // Dragging from y 50 to 500 pulls the list down to refresh.
        drag(page.findViewById(R.id.refreshLayout), 100, 50, 100, 500, 150);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        assertFalse(page.findViewById(R.id.tv_emptyText).isShown());
    }

    @Test
    public void whoLikedOrDislikedMyViewPoints() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean fifth = login(server, 5);
        Rest.api().questionsCommentsDown(fifth.token, goOut(fifth).id).blockingFirst();
        login(server, 2);
        UpDownActivity upDown = start(UpDownActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) upDown.findViewById(R.id.recyclerView);
        // One dislike from login 5 and the two seed likes make three rows, the dislike newest at
        // row 0.
        waitFor(() -> count(list) == 3);
        assertEquals("怒踩了你一脚", text(row(list, 0), R.id.tv_reply));
        View like = row(list, 2);
        assertEquals("赞你一个大拇指", text(like, R.id.tv_reply));
        // The nickname of the view point's author, login 2.
        assertEquals("周言", text(like, R.id.tv_viewPointNickName));
        like.findViewById(R.id.iv_avatar).performClick();
        assertEquals(OtherPeopleActivity.class.getName(), started(upDown));
        like.findViewById(R.id.rl_viewPoint).performClick();
        Intent open = shadowOf(upDown).getNextStartedActivity();
        assertEquals("当然出门，天气这么好", ((Comment) open.getSerializableExtra(ViewPointDetailActivity.COMMENT)).content);
        // Offline, both refresh and load-more must fail and settle; the helper sets the app online
        // again.
        failedPullsSettle(upDown);

        UserBean me = login(server, 5);
        // Login 5 has no view point anyone liked, so the list starts empty.
        UpDownActivity none = start(UpDownActivity.class, new Intent());
        waitFor(() -> none.findViewById(R.id.tv_emptyText) != null
                && none.findViewById(R.id.tv_emptyText).isShown());
        // a like arrives and a pull shows it over the empty view
        Comment mine = Rest.api().questionsComment(me.token, question(me).id, "出门走走").blockingFirst().comment;
        Rest.api().questionsCommentsUp(login(server, 2).token, mine.id).blockingFirst();
        // Switches back from login 2 before pulling to refresh.
        App.setUser(me);
        drag(none.findViewById(R.id.refreshLayout), 100, 50, 100, 500, 150);
        waitFor(() -> count((RecyclerView) none.findViewById(R.id.recyclerView)) == 1);
        assertFalse(none.findViewById(R.id.tv_emptyText).isShown());
    }

    @Test
    public void questionsITookPartIn() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 1);
        Questions q = question(me);
        Rest.api().questionsComment(me.token, q.id, "自己说两句").blockingFirst();
        MyPublishDynamicActivity mine = start(MyPublishDynamicActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // The new comment and one seed answer to another question make two rows.
        waitFor(() -> count(list) == 2);
        View comment = row(list, 0);
        assertEquals("发表观点:", text(comment, R.id.tv_type));
        assertEquals("自己说两句", text(comment, R.id.tv_reply));
        View voted = row(list, 1);
        assertEquals("参与:", text(voted, R.id.tv_type));
        assertEquals("先表白还是等对方？", text(voted, R.id.tv_content));
        assertEquals("A 观点", text(voted, R.id.tv_option));
        // A tap on the question part opens its detail screen.
        voted.findViewById(R.id.rl_viewPoint).performClick();
        assertEquals(XinDuiShiJieDetailActivity.class.getName(), started(mine));
        failedPullsSettle(mine);
    }
}
