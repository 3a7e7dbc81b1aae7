/*
 * Drives the screens about other people under Robolectric against a freshly seeded StandInServer.
 * These include OtherPeopleActivity (header, info row, paged news, avatar viewer, follow toggle
 * and the more menu for block and report) and ReportActivity's reason-then-message flow. They also
 * include the friends' feed in MainActivity's message tab and the follower and followed lists with
 * paging, refresh and swipe-to-unfollow. Tests log in seed users by index or new phone numbers,
 * set up data through Rest.api() calls that block for their first answer, then open a screen and
 * poll it with waitFor. Several tests set the logged-in UserBean's token to "expired" to make the
 * app's next request fail, and later restore it. Helpers at the end find some views by their
 * position under a parent rather than by id.
 */
package com.bravatra.xindui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravatra.xindui.activities.FocusMyActivity;
import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.MyFocusedActivity;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.ReportActivity;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.fragments.ReportMsgFragment;
import com.bravatra.xindui.fragments.ReportTypeFragment;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.pw.ImageWatcherPw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.StandInServer;

import static com.bravatra.xindui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** People jobs: another user's page (J20), follow (J21), block (J22), report (J23), friends' feed (J33), fans (J40), follows (J41). */
@RunWith(XinduiTestRunner.class)
public class PeopleJobsTest {

    // seed users: 1 林夏, 2 周言, 3 苏念, 4 陈默, 5 许愿; follows 周言<->林夏, 苏念->周言, 陈默->林夏

    @Test
    public void j20_profilePageShowsInfoNewsLoadsMoreAndOpensAvatarAndQuestion() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean linxia = login(server, 1);
        // Posts ten questions, 问题0 to 问题9. The newest, 问题9, is expected as the first news row.
        for (int i = 0; i < 10; i++) Rest.api().questionsPost(linxia.token, "问题" + i, "", "", "甲", "乙").blockingFirst();
        login(server, 2);
        // The profile is read before the rename, so the intent carries the old nickname. A header
        // showing "林小夏" therefore shows that the page loads the profile again from the server.
        Profile listed = profileOf(linxia.public_token);
        // she renames herself after the page that links to her was loaded
        Rest.api().userProfile(linxia.token, "林小夏", listed.url, listed.birthday, listed.height, listed.intro).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherPeopleActivity.class).putExtra(OtherPeopleActivity.PROFILE, listed);
        OtherPeopleActivity page = Robolectric.buildActivity(OtherPeopleActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // 12 rows are the header, the info row and a first page of ten news items. A visible
        // bottom bar shows that the page treats her as someone else.
        waitFor(() -> list.getAdapter().getItemCount() == 12 && page.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);

        View header = row(list, 0);
        assertTrue(texts(header).contains("林小夏"));
        assertEquals("契合度" + profileOf(linxia.public_token).match + "%", text(header, R.id.tv_match));
        // The info row fills after a later answer, so the hometown line is awaited before the
        // other lines are read.
        waitFor(() -> texts(row(list, 1)).contains("家乡: 浙江-杭州"));
        List<String> info = texts(row(list, 1));
        assertTrue(info.toString(), info.contains("血型: A") && info.contains("体型: 匀称") && info.contains("她的世界") && info.contains("身高: 165 cm"));
        assertEquals("已关注", text(page, R.id.tv_attention));
        assertTrue(texts(row(list, 2)).contains("问题9"));

        // The first load-more adds two older entries, giving 14. The second finds nothing, and the
        // count must stay at 14 once loading ends.
        loadMore(page.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertTrue(texts(row(list, 12)).contains("参与了话题"));
        loadMore(page.findViewById(R.id.refreshLayout), list);
        waitFor(() -> !((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).isLoading());
        assertEquals(14, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.iv_avatar).performClick();
        // The avatar click must open the image viewer popup, which is dismissed before the next
        // click.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw instanceof ImageWatcherPw && pw.isShowing());
        pw.dismiss();

        // The last row is a topic entry, and its Q_ID is resolved through the API to confirm which
        // question it opened.
        row(list, 13).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(XinDuiShiJieDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("周末宅家还是出门？", Rest.api().questionsQuestion(linxia.token, next.getStringExtra(XinDuiShiJieDetailActivity.Q_ID)).blockingFirst().question.title);
    }

    @Test
    public void j20_ownPageHasNoFollowOrChatBar() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 2);
        OtherPeopleActivity page = openProfile(me.public_token);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // Gives the page time to settle the bar and the match label after loading, before
        // asserting they are hidden.
        idle(50);
        assertEquals(View.GONE, page.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_match).getVisibility());
    }

    @Test
    public void j22_j23_refusedBlockOrReportShowsNothing() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 2);
        // one's own page still has the more menu; the server refuses to block oneself
        OtherPeopleActivity page = openProfile(me.public_token);
        // Blocking oneself through the menu and confirming must end with the loading dialog
        // closed, no toast and an empty mask list.
        moreMenu(page).getContentView().findViewById(R.id.tv_shield).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // After the confirm click, the latest dialog is the loading one, and its closing marks the
        // end of the request.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertNull(toast());
        assertTrue(maskedBy(me).isEmpty());

        moreMenu(page).getContentView().findViewById(R.id.tv_report).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Row 7 is the last of the eight reasons.
        row(report.findViewById(R.id.recyclerView), 7).performClick();
        idle(50);
        Rest.api().userLogout(me.token).blockingFirst();    // the session ends meanwhile: the server answers 40
        // tv_right on the message page sends the report. With the session gone, the screen must
        // stay open and show no toast.
        report.getSupportFragmentManager().findFragmentById(R.id.contentView).getView().findViewById(R.id.tv_right).performClick();
        android.app.Dialog sending = ShadowDialog.getLatestDialog();
        waitFor(() -> !sending.isShowing());
        assertFalse(report.isFinishing());
        assertNull(toast());
    }

    @Test
    public void j21_followThenUnfollowTogglesButtonToastAndServer() throws Exception {
        StandInServer server = TestSupport.freshServer();
        String chenmo = login(server, 4).public_token;
        UserBean me = login(server, 2);
        OtherPeopleActivity page = openProfile(chenmo);
        TextView label = page.findViewById(R.id.tv_attention);
        waitFor(() -> page.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
        assertEquals("关注", label.getText().toString());

        // After a follow the label must change and the toast must appear. The server's is_follow
        // as read here is expected to be 0.
        attentionButton(page).performClick();
        waitFor(() -> "已关注".equals(label.getText().toString()));
        assertEquals("关注成功", toast());
        assertEquals(0, profileOf(chenmo).is_follow);

        // The token is swapped for "expired" so that the unfollow request fails. The label must
        // keep "已关注" and the failure toast must appear. The real token is then put back for the
        // successful unfollow.
        String token = me.token;
        me.token = "expired";
        attentionButton(page).performClick();
        waitFor(() -> "取消关注失败".equals(toast()));
        assertEquals("已关注", label.getText().toString());
        me.token = token;
        attentionButton(page).performClick();
        waitFor(() -> "关注".equals(label.getText().toString()));
        assertEquals("取消关注成功", toast());
        // After the unfollow the server reports is_follow 3 for this pair.
        assertEquals(3, profileOf(chenmo).is_follow);
        // A follow with a bad token must fail too and leave the label at "关注".
        me.token = "expired";
        attentionButton(page).performClick();
        waitFor(() -> "关注失败".equals(toast()));
        assertEquals("关注", label.getText().toString());
    }

    @Test
    public void j22_blockOnlyAfterConfirm() throws Exception {
        StandInServer server = TestSupport.freshServer();
        String suNian = login(server, 3).public_token;
        UserBean me = login(server, 2);
        OtherPeopleActivity page = openProfile(suNian);
        waitFor(() -> page.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);

        moreMenu(page).getContentView().findViewById(R.id.tv_shield).performClick();
        // Cancelling the confirmation must not send anything, so the mask list stays empty.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(maskedBy(me).isEmpty());

        moreMenu(page).getContentView().findViewById(R.id.tv_shield).performClick();
        // Confirming masks exactly this one user.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "屏蔽成功".equals(toast()));
        assertEquals(1, maskedBy(me).size());
        assertEquals(suNian, maskedBy(me).get(0).profile.public_token);
    }

    @Test
    public void j23_reportFromProfileSendsAndClosesTheReportScreen() throws Exception {
        StandInServer server = TestSupport.freshServer();
        String suNian = login(server, 3).public_token;
        login(server, 2);
        OtherPeopleActivity page = openProfile(suNian);
        moreMenu(page).getContentView().findViewById(R.id.tv_report).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView types = report.findViewById(R.id.recyclerView);
        // Row 2 is the "广告" reason. Choosing it replaces the reason list with the message page.
        View ad = row(types, 2);
        assertTrue(texts(ad).contains("广告"));
        ad.performClick();
        idle(50);
        ReportMsgFragment msg = (ReportMsgFragment) report.getSupportFragmentManager().findFragmentById(R.id.contentView);
        // back on the message page returns to the reasons
        msg.getView().findViewById(R.id.iv_toolbar_back).performClick();
        idle(50);
        assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.contentView) instanceof ReportTypeFragment);
        // After going back, all eight reasons are listed again.
        assertEquals(8, count(report.findViewById(R.id.recyclerView)));

        row(report.findViewById(R.id.recyclerView), 2).performClick();
        idle(50);
        View msgView = report.getSupportFragmentManager().findFragmentById(R.id.contentView).getView();
        ((EditText) msgView.findViewById(R.id.et_reason)).setText("发广告");
        msgView.findViewById(R.id.tv_right).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", toast());
    }

    @Test
    public void j33_friendsFeedInMessageTab() throws Exception {
        StandInServer server = TestSupport.freshServer();
        login(server, 1);
        // The activity is not made visible here. dynamicPage switches to the message tab and the
        // friends' feed before the list is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = dynamicPage(main);
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The adapter can be null until the feed fragment sets it up, so it is checked first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // 周言, whom 林夏 follows: commented on her question (newest), before that voted B on it
        View comment = row(list, 0);
        List<String> shown = texts(comment);
        assertTrue(shown.toString(), shown.contains("周言") && shown.contains("发表了观点") && shown.contains("当然出门，天气这么好")
                && shown.contains("周末宅家还是出门？") && shown.contains("by 林夏"));
        // The like count and the reply count of the seeded comment.
        assertEquals("2", text(comment, R.id.tv_zan));
        assertEquals("1", text(comment, R.id.tv_huiFu));
        assertTrue(texts(row(list, 1)).containsAll(java.util.Arrays.asList("参与了话题", "B 观点")));

        // A comment row must open ViewPointDetailActivity, and a vote row must open the question
        // detail.
        comment.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.bravatra.xindui.activities.ViewPointDetailActivity.class.getName(), next.getComponent().getClassName());
        row(list, 1).performClick();
        assertEquals(XinDuiShiJieDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j33_feedIsEmptyWhenFollowingNobodyUntilARefreshFindsNews() throws Exception {
        StandInServer server = TestSupport.freshServer();
        // Seed user 5 follows nobody, so the first load is empty and the empty view shows.
        UserBean me = login(server, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = dynamicPage(main);
        SmartRefreshLayout refresh = feed.findViewById(R.id.refreshLayout);
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(emptyShown(feed.findViewById(R.id.statusLayout)));

        // Seed user 2 is logged in only for its public token. App.setUser(me) then makes user 5
        // the app's user again before the refresh.
        Rest.api().followAttention(me.token, login(server, 2).public_token).blockingFirst();
        App.setUser(me);
        // A downward drag from y 50 to 500 on the refresh layout triggers a pull-to-refresh.
        drag(refresh, 100, 50, 100, 500, 150);
        waitFor(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() > 0);
        assertFalse(emptyShown(feed.findViewById(R.id.statusLayout)));
    }

    @Test
    public void j40_myFollowersShowAgeSexMatchAndMutualBadge() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean me = login(server, 1);
        FocusMyActivity fans = Robolectric.buildActivity(FocusMyActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        // The seed follows give user 1 two followers.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // newest first: 陈默 (follows me only), then 周言 (mutual)
        View chenmo = row(list, 0), zhouyan = row(list, 1);
        assertEquals("陈默", text(chenmo, R.id.tv_nickName));
        // The age is whole years from the fixed birthday to today, computed by age().
        assertEquals(age("1990-08-08") + "岁", text(chenmo, R.id.tv_age_distance));
        assertTrue(text(chenmo, R.id.tv_match).matches("契合度\\d+%"));
        assertEquals(View.GONE, mutualBadge(chenmo).getVisibility());
        assertEquals(View.VISIBLE, mutualBadge(zhouyan).getVisibility());
        // The icon is identified by the resource it was created from.
        assertEquals(R.drawable.icon_man, shadowOf(sexIcon(zhouyan).getDrawable()).getCreatedFromResId());
        zhouyan.performClick();
        Intent next = shadowOf(fans).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("周言", ((Profile) next.getSerializableExtra(OtherPeopleActivity.PROFILE)).nickname);
    }

    @Test
    public void j40_followersMatchGainsPointsAndEmptyListShowsEmpty() throws Exception {
        StandInServer server = TestSupport.freshServer();
        String linxia = login(server, 1).public_token;
        UserBean me = login(server, 4);    // 陈默: man, 1990, 182 cm / 75 kg
        // User 1 logs in again only to follow user 4. App.setUser(me) restores user 4 as the app's
        // user before the fans page opens.
        Rest.api().followAttention(login(server, 1).token, me.public_token).blockingFirst();
        App.setUser(me);
        int serverMatch = profileOf(linxia).match;
        FocusMyActivity fans = Robolectric.buildActivity(FocusMyActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // 林夏 (woman, 1994, 165 cm / 50 kg): +1 older by > 3, +1 taller by > 5; 182/75 = 2 < 165/50 = 3
        assertEquals("契合度" + (serverMatch + 2) + "%", text(row(list, 0), R.id.tv_match));

        // User 5 has no followers, so the new page must show the empty view.
        login(server, 5);
        FocusMyActivity none = Robolectric.buildActivity(FocusMyActivity.class).setup().get();
        waitFor(() -> emptyShown(none.findViewById(R.id.statusLayout)));
    }

    @Test
    public void j40_followersPageOnLoadMoreAndRefreshStartsOver() throws Exception {
        StandInServer server = TestSupport.freshServer();
        String linxia = login(server, 1).public_token;
        // Adds nine followers, 13900000010 to 13900000018, named 粉丝10 to 粉丝18. With the two seed
        // followers, user 1 has 11.
        for (int i = 10; i < 19; i++) {
            UserBean fan = login(server, "139000000" + i);
            Rest.api().userProfile(fan.token, "粉丝" + i, null, "1995-1-1", 170, null).blockingFirst();
            Rest.api().followAttention(fan.token, linxia).blockingFirst();
        }
        login(server, 1);
        FocusMyActivity fans = Robolectric.buildActivity(FocusMyActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = fans.findViewById(R.id.refreshLayout);
        // The first page holds ten, newest first, so 粉丝18 leads. The load-more brings the 11th,
        // the oldest seed follower, and a second load-more adds nothing.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("粉丝18", text(row(list, 0), R.id.tv_nickName));
        loadMore(refresh, list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("周言", text(row(list, 10), R.id.tv_nickName));
        loadMore(refresh, list);
        waitFor(() -> !refresh.isLoading());
        assertEquals(11, list.getAdapter().getItemCount());

        // The list must be at the top for the drag to count as a pull-to-refresh.
        list.scrollToPosition(0);
        idle(50);
        drag(refresh, 100, 50, 100, 500, 150);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // A refresh starts over at page one, so the count falls back from 11 to 10.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("粉丝18", text(row(list, 0), R.id.tv_nickName));
        failedPullsSettle(fans);
    }

    @Test
    public void j41_swipeUnfollowRemovesRowAndFollow() throws Exception {
        StandInServer server = TestSupport.freshServer();
        String suNian = login(server, 3).public_token;
        UserBean me = login(server, 2);
        // With the seed follow of user 1, user 2 now follows two people. The new one leads and
        // carries the mutual badge.
        Rest.api().followAttention(me.token, suNian).blockingFirst();
        MyFocusedActivity follows = Robolectric.buildActivity(MyFocusedActivity.class).setup().get();
        SwipeMenuRecyclerView list = follows.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View suRow = row(list, 0);
        assertEquals("苏念", text(suRow, R.id.tv_nickName));
        assertEquals(View.VISIBLE, mutualBadge(suRow).getVisibility());

        // The swipe must open the row's right menu. The click goes to the parent of the "取消关注"
        // text, which is the menu item.
        swipeLeft(list, suRow);
        assertTrue(((com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) suRow).isRightMenuOpen());
        View menuItem = findText(suRow, "取消关注");
        assertNotNull(menuItem);
        ((View) menuItem.getParent()).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("取消关注成功", toast());
        assertEquals("林夏", text(row(list, 0), R.id.tv_nickName));
        // After the unfollow the server lists one follow and reports is_follow 1 for the pair.
        assertEquals(1, profileOf(suNian).is_follow);
        assertEquals(1, Rest.api().followList(me.token, "").blockingFirst().follows.size());

        // With the token expired, the unfollow fails and the row must stay.
        me.token = "expired";
        View linRow = row(list, 0);
        swipeLeft(list, linRow);
        ((View) findText(linRow, "取消关注").getParent()).performClick();
        waitFor(() -> "取消关注失败".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
        failedPullsSettle(follows);
    }

    // ------------------------------------------------------------------ helpers

    private static List<com.bravatra.xindui.model.response.UserMaskListBean.MaskUser> maskedBy(UserBean user) {
        // Returns the users that this user has masked, read straight from the server.
        return Rest.api().userMaskList(user.token).blockingFirst().users;
    }

    private static OtherPeopleActivity openProfile(String publicToken) {
        // Builds the page from a profile freshly read from the server, as the list screens would
        // pass it.
        Profile p = profileOf(publicToken);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherPeopleActivity.class).putExtra(OtherPeopleActivity.PROFILE, p);
        return Robolectric.buildActivity(OtherPeopleActivity.class, intent).setup().get();
    }

    private static View attentionButton(OtherPeopleActivity page) {
        // The follow control is the grandparent of iv_attention, and that view is what a click
        // must reach.
        return (View) page.findViewById(R.id.iv_attention).getParent().getParent();
    }

    private static PopupWindow moreMenu(Activity page) {
        // Opens the more menu and returns the most recent popup, failing at once if it is not
        // showing.
        page.findViewById(R.id.iv_more).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        return pw;
    }

    private static void dialogButton(int which) {
        // Acts on the most recent AlertDialog. idle(50) lets the click's work be posted before the
        // caller checks results.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        idle(50);
    }

    /** Opens the message tab's friends' feed page. */
    private static View dynamicPage(MainActivity main) {
        // Index 1 of the message tab's TabLayout is the friends' feed.
        main.findViewById(R.id.rl_msg).performClick();
        idle(50);
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(50);
        return fragment(main, com.bravatra.xindui.fragments.XinYouDynamicFragment.class).getView();
    }

    private static boolean emptyShown(View status) {
        // The empty image belongs to the status layout library. Visibility is read from its
        // parent, the empty container.
        View empty = status.findViewById(com.bravatra.multiple_status_layout.R.id.iv_empty);
        return empty != null && ((View) empty.getParent()).getVisibility() == View.VISIBLE;
    }

    private static TextView mutualBadge(View row) {
        // The badge is child 2 of the nickname's parent and the sex icon is child 1, so moving
        // views in that row changes what these helpers return.
        return (TextView) ((ViewGroup) row.findViewById(R.id.tv_nickName).getParent()).getChildAt(2);
    }

    private static android.widget.ImageView sexIcon(View row) {
        return (android.widget.ImageView) ((ViewGroup) row.findViewById(R.id.tv_nickName).getParent()).getChildAt(1);
    }

    private static int age(String birthday) {
        // Whole years between the given birthday and today.
        return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // Drags along the row's vertical middle from x 400 to 100. idle(500) lets the menu finish
        // opening.
        int y = row.getTop() + row.getHeight() / 2;
        drag(list, 400, y, 100, y, 400);
        idle(500);
    }
}
