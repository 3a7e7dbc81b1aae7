/*
 * Drives MainActivity under Robolectric against a freshly seeded StandInServer. It checks five
 * areas: IM login with offline push settings and the location upload at startup, tab switching and
 * the back key, the version prompt and its APK download, the ranked recommended-user cards with
 * their derived match, age and geocoded city, and the error view with its retry. It also checks
 * the countdown popup on the last card, which reloads the next batch at midnight. Each test logs
 * in a seed phone number and seeds any other state before startMain builds the activity. Every
 * view read that follows background work is wrapped in waitFor or idle so the looper and network
 * threads get to run.
 */
package com.bravatra.xindui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.fragments.BaseFragment;
import com.bravatra.xindui.fragments.MainFragment;
import com.bravatra.xindui.fragments.MessageCenterFragment;
import com.bravatra.xindui.fragments.PersonalCenterFragment;
import com.bravatra.xindui.fragments.XinDuiShiJieFragment;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.User;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import standin.server.StandInServer;

import static com.bravatra.xindui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13–J16: the main screen, the in-app update and today's recommended users. */
@RunWith(XinduiTestRunner.class)
public class MainScreenJobsTest {

    /** The location LoginActivity saved (J2). */
    private static void savedLocation(String citycode) {
        // insertOrReplace overwrites a row with the same key instead of failing, so calling this
        // twice is harmless. j13 later expects exactly these coordinates and this city code on the
        // server profile.
        DbUtils.getInstance().getWritableDaoSession().getLocationDao().insertOrReplace(new Location("30.28", "120.16", citycode, "330106"));
    }

    private static Fragment shown(MainActivity main) {
        // Returns null when no tab is shown. The assertNull inside the loop fails as soon as a
        // second added, unhidden BaseFragment turns up, so every call also checks that a tab
        // switch hid the previous tab.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static View page(MainActivity main) {
        // getView is null until the fragment's view has been created, so callers use this only
        // after startMain has idled.
        return fragment(main, MainFragment.class).getView();
    }

    private static RecyclerView picker(MainActivity main) {
        return page(main).findViewById(R.id.itemPicker);
    }

    /** The card at this position, scrolled into view. */
    private static View card(MainActivity main, int position) {
        // RecyclerView binds holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null otherwise. The scroll and idle must come
        // first, or .itemView would throw a NullPointerException for an off-screen card.
        picker(main).scrollToPosition(position);
        idle(20);
        return picker(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private static MainActivity startMain() throws Exception {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so views are laid out and clicks reach them. idle(20) then runs what startup
        // posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle(20);
        return main;
    }

    @Test
    public void j13_mainScreenLogsInToImUploadsLocationAndSwitchesTabs() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean user = login(server, "13800000002");
        Context app = RuntimeEnvironment.getApplication();
        // This registration id is what the test later expects as the token value inside
        // TIMManager's offline push token.
        SharePreUtils.singleton(app).edit().putString("mi_push_reg_id", "mi-reg-1").commit();
        savedLocation("0571");
        // Clears TIMManager's private offlinePushSettings by reflection so that the waitFor below
        // passes only once MainActivity has set them again. A value left by an earlier test in the
        // same JVM would otherwise satisfy it at once.
        Field settingsField = TIMManager.class.getDeclaredField("offlinePushSettings");
        settingsField.setAccessible(true);
        settingsField.set(TIMManager.getInstance(), null);
        MainActivity main = startMain();
        TestSupport.waitFor(() -> settingsField.get(TIMManager.getInstance()) != null);
        // The IM identifier is the user's public_token, not the session token.
        assertEquals(user.public_token, field(TIMManager.getInstance(), "identifier"));
        assertEquals(true, field(settingsField.get(TIMManager.getInstance()), "enabled"));
        Object token = field(TIMManager.getInstance(), "offlinePushToken");
        assertEquals(2626L, field(token, "bussid"));
        assertEquals("mi-reg-1", field(token, "token"));
        // Polls the server's own profile until the upload has arrived. The double comparison is
        // exact, so the coordinates must reach the server unchanged.
        TestSupport.waitFor(() -> {
            com.bravatra.xindui.model.response.Location at = Rest.api().userGetProfile(user.token, user.public_token)
                    .blockingFirst().profiles.get(0).location;
            return at != null && at.latitude == 30.28 && at.longitude == 120.16 && "0571".equals(at.citycode);
        });
        assertTrue(shown(main) instanceof MainFragment);
        // The two arrays are paired by index. The order starts away from the main tab and ends on
        // it, so each click is a real switch and the loop leaves MainFragment shown.
        int[] tabs = {R.id.rl_msg, R.id.rl_xindui, R.id.rl_about, R.id.rl_main};
        Class<?>[] fragments = {MessageCenterFragment.class, XinDuiShiJieFragment.class, PersonalCenterFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(20);
            assertEquals(fragments[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // Empties the queue so that the next started activity is the one caused by onBackPressed
        // and not one started during setup.
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void j14_higherVersionShowsUpdateDialogAndOkDownloadsApk() throws Exception {
        login(TestSupport.freshServer(), "13800000002");
        // Both properties are cleared in finally so that a failed assertion cannot leave the
        // raised version for later tests. The '|' in the info is expected as a line break:
        // "新增推荐|修复闪退" appears as "新增推荐\n修复闪退\n".
        System.setProperty("standin.versioncode", "2");
        System.setProperty("standin.versioninfo", "新增推荐|修复闪退");
        try {
            MainActivity main = startMain();
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("更新提示:", text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
            assertEquals("新增推荐\n修复闪退\n", text(dialog.getWindow().getDecorView(), android.R.id.message));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(20);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            DownloadManager.Request request = null;
            // The shadow exposes requests only by id, so ids 0 to 999 are probed until the first
            // one is found. Together with the count of 1, that is the single enqueued download.
            for (long id = 0; request == null && id < 1000; id++) request = downloads.getRequest(id);
            // The download must point at the url from the same appVersion answer that triggered
            // the dialog.
            assertEquals(Rest.api().appVersion().blockingFirst().url, shadowOf(request).getUri().toString());
            assertTrue(shadowOf(request).getDestination().toString().endsWith("/xindui.apk"));
            assertEquals("心对", shadowOf(request).getTitle());
        } finally {
            System.clearProperty("standin.versioncode");
            System.clearProperty("standin.versioninfo");
        }
    }

    @Test
    public void j14_equalVersionShowsNothing() throws Exception {
        login(TestSupport.freshServer(), "13800000002");
        // Cleared in finally, as in the previous test.
        System.setProperty("standin.versioncode", "1");
        try {
            MainActivity main = startMain();
            // A filled card list shows that the startup requests have run. The 25 rounds of idle
            // plus a 20 ms sleep then give the version answer time to arrive before asserting that
            // no prompt appeared.
            TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() > 0);
            for (int i = 0; i < 25; i++) {
                idle(20);
                Thread.sleep(20);
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // A dialog of another type is allowed; only an AlertDialog counts as the update
            // prompt.
            assertTrue(latest == null || !(latest instanceof AlertDialog));
        } finally {
            System.clearProperty("standin.versioncode");
        }
    }

    /** The device's geocoder, which knows one city. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Reports a geocoder as present and answers every lookup with one address whose locality
         * is "杭州市", whatever the coordinates.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address hangzhou = new Address(Locale.CHINA);
            hangzhou.setLocality("杭州市");
            return Collections.singletonList(hangzhou);
        }
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void j15_recommendedUsersShowAsRankedCardsAndOpenProfiles() throws Exception {
        UserBean user = login(TestSupport.freshServer(), "13800000002");
        savedLocation("0571");
        // Reads the server's unadjusted match for this user so that the card's shown value can be
        // checked as that number plus 2.
        int serverMatchOfLinXia = 0;
        for (User u : Rest.api().recommandUser(user.token).blockingFirst().users)
            if ("林夏".equals(u.profile.nickname)) serverMatchOfLinXia = u.profile.match;
        MainActivity main = startMain();
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 4);
        TestSupport.waitFor(() -> "今日契合度第1名".equals(text(page(main), R.id.tv_matchRanking)));
        assertEquals(View.VISIBLE, page(main).findViewById(R.id.tv_matchRanking).getVisibility());
        // last starts at 101, so the first card passes the non-increasing check for any match up
        // to 101. The loop also records which position holds the nickname checked below.
        int last = 101, linXia = -1;
        for (int i = 0; i < 4; i++) {
            int match = Integer.parseInt(text(card(main, i), R.id.tv_match));
            assertTrue("sorted by match", match <= last);
            last = match;
            if ("林夏".equals(text(card(main, i), R.id.tv_nickName))) linXia = i;
        }
        // Copied to a final local because the lambdas below capture it.
        final int at = linXia;
        View card = card(main, at);
        // same city as the saved location and more than 5 cm shorter: two points over the server's match
        assertEquals(String.valueOf(serverMatchOfLinXia + 2), text(card, R.id.tv_match));
        // The age is expected in whole years between the birthday and today, so it rises on the
        // birthday itself.
        assertEquals(Period.between(LocalDate.of(1994, 5, 12), LocalDate.now()).getYears() + "岁", text(card, R.id.tv_age));
        assertEquals("喜欢爬山和猫", text(card, R.id.tv_intro));
        assertEquals(R.drawable.icon_woman_1, shadowOf(((ImageView) card.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        // The city label is filled only after the geocoder answers, so it is polled. The card is
        // fetched again on each poll because a rebind can replace the view.
        TestSupport.waitFor(() -> "杭州市".equals(text(card(main, at), R.id.tv_location)));
        card(main, at).performClick();
        // The click must start OtherPeopleActivity with the card's Profile as a serializable
        // extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("林夏", ((Profile) open.getSerializableExtra(OtherPeopleActivity.PROFILE)).nickname);
    }

    /** The device's geocoder: the city by latitude; the answer for 林夏's point waits until LIN_XIA is let go. */
    @Implements(Geocoder.class)
    public static class SlowGeocoder {
        /**
         * Has a count of 1. Any lookup at latitude exactly 30.27 blocks on it until the test
         * counts it down, so that card's city stays pending while the other lookups finish.
         */
        static final CountDownLatch LIN_XIA = new CountDownLatch(1);

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            try {
                // getFromLocation may only throw IOException, so an interrupt while waiting is
                // wrapped in one.
                if (latitude == 30.27) LIN_XIA.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            Address city = new Address(Locale.CHINA);
            // Maps the city by latitude: below 31 gives "杭州市", 31 up to below 35 gives "上海市", and
            // anything else gives "北京市". For example, 30.28 gives "杭州市".
            city.setLocality(latitude < 31 ? "杭州市" : latitude < 35 ? "上海市" : "北京市");
            return Collections.singletonList(city);
        }
    }

    @Test
    @Config(shadows = SlowGeocoder.class)
    public void j15_cardsOfUsersWithoutALocationShowNoCity() throws Exception {
        StandInServer server = TestSupport.freshServer();
        // Creates three users, 13900000100 to 13900000102, named 新人0 to 新人2. None of them is given
        // a location, so their cards should get no city.
        for (int i = 0; i < 3; i++) {
            UserBean u = login(server, "1390000010" + i);
            Rest.api().userSex(1, u.token).blockingFirst();
            Rest.api().userProfile(u.token, "新人" + i, "http://127.0.0.1:1/a.png", "1970-01-01", 170, null).blockingFirst();
        }
        login(server, "13800000002");
        MainActivity main = startMain();
        // Seven cards: the four seed recommendations plus the three new users.
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 7);
        try {
            // 林夏 first, then three more with their cities, then the three without a location
            for (int i = 0; i < 7; i++) {
                final int at = i;
                String name = text(card(main, i), R.id.tv_nickName);
                // Skips the new users, who have no city, and the card whose lookup is held by the
                // latch, which would never show one.
                if (!name.startsWith("新人") && !name.equals("林夏"))
                    TestSupport.waitFor(() -> !text(card(main, at), R.id.tv_location).isEmpty());
            }
        } finally {
            // Released in finally so that a failing wait cannot leave a geocoder thread blocked.
            SlowGeocoder.LIN_XIA.countDown();
        }
        // Lets the released lookup finish and deliver its late answer before the last two cards
        // are checked.
        for (int i = 0; i < 25; i++) {
            idle(20);
            Thread.sleep(20);
        }
        // the last two cards are rows made for 林夏 (her city still on its way) and 许愿, bound again
        for (int i = 5; i < 7; i++) {
            // These rows must still show an empty city after the late answer for another user has
            // arrived.
            View card = picker(main).findViewHolderForAdapterPosition(i).itemView;
            assertTrue(text(card, R.id.tv_nickName).startsWith("新人"));
            assertEquals("", text(card, R.id.tv_location));
        }
    }

    @Test
    public void j15_emptyListShowsErrorViewWhoseRetryReloads() throws Exception {
        UserBean user = login(TestSupport.freshServer(), "13800000002");
        List<User> others = Rest.api().recommandUser(user.token).blockingFirst().users;
        // Masks every recommended user so that the next recommendation request comes back empty.
        for (User u : others) Rest.api().userMask(user.token, u.profile.public_token).blockingFirst();
        MainActivity main = startMain();
        // btn_again is null until the error layout has been inflated, so the null check comes
        // first.
        TestSupport.waitFor(() -> page(main).findViewById(R.id.btn_again) != null
                && page(main).findViewById(R.id.btn_again).getVisibility() == View.VISIBLE);
        assertEquals(0, picker(main).getAdapter().getItemCount());
        // Unmasking exactly two users means the retry must show two cards.
        Rest.api().userRemoveMask(user.token, others.get(0).profile.public_token).blockingFirst();
        Rest.api().userRemoveMask(user.token, others.get(1).profile.public_token).blockingFirst();
        page(main).findViewById(R.id.btn_again).performClick();
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 2);
        // The retry button's parent is the error container, and it must be hidden once cards load.
        assertEquals(View.GONE, ((View) page(main).findViewById(R.id.btn_again).getParent()).getVisibility());
    }

    @Test
    public void j15_failedRequestOrErrorCodeShowsErrorViewWhoseRetryReloads() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean user = login(server, "13800000002");
        MainActivity main;
        // While offline every request fails. offline(false) in finally keeps a failure here from
        // leaving later tests offline.
        offline(true);
        try {
            main = startMain();
            TestSupport.waitFor(() -> errorShown(main));
        } finally {
            offline(false);
        }
        // the server no longer knows the session and answers 40
        Rest.api().userLogout(user.token).blockingFirst();
        page(main).findViewById(R.id.btn_again).performClick();
        // The error view is hidden as soon as retry is clicked, before the error-code answer
        // brings it back.
        assertFalse(errorShown(main));
        TestSupport.waitFor(() -> errorShown(main));
        // A fresh login gives the next retry a session the server knows, so four cards load.
        login(server, "13800000002");
        page(main).findViewById(R.id.btn_again).performClick();
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 4);
        assertFalse(errorShown(main));
    }

    private static boolean errorShown(MainActivity main) {
        // Counts as not shown while btn_again has not been inflated. Visibility is read from its
        // parent container, not from the button itself.
        View again = page(main).findViewById(R.id.btn_again);
        return again != null && ((View) again.getParent()).getVisibility() == View.VISIBLE;
    }

    @Test
    public void j16_lastCardCountsDownToNextBatchAndReloadsAtZero() throws Exception {
        login(TestSupport.freshServer(), "13800000002");
        MainActivity main = startMain();
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 4);
        // idle(3000) gives the smooth scroll time to settle on the last card.
        picker(main).smoothScrollToPosition(3);
        idle(3000);
        TestSupport.waitFor(() -> "今日契合度第4名".equals(text(page(main), R.id.tv_matchRanking)));
        idle(1000);
        PopupWindow[] pw = new PopupWindow[1];
        // A one-element array lets the lambda keep the popup it found. The waitFor both assigns it
        // and checks that it is showing.
        TestSupport.waitFor(() -> (pw[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && pw[0].isShowing());
        idle(20);
        String shown = text(pw[0].getContentView(), R.id.tv_time);
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d"));
        String[] hms = shown.split(":");
        // Seconds left until the next local midnight. For example, at 23:00:00 this is 3600, and
        // the popup should read about "01:00:00". The 10 s tolerance covers the time between
        // rendering and this calculation.
        long left = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        long shownSeconds = Integer.parseInt(hms[0]) * 3600L + Integer.parseInt(hms[1]) * 60L + Integer.parseInt(hms[2]);
        assertTrue(shown + " for " + left + " s", Math.abs(left - shownSeconds) < 10);
        // Advances the looper clock 2 s past midnight. The popup must close and the list must grow
        // from 4 to 8 cards.
        idle(left * 1000 + 2000);
        assertFalse(pw[0].isShowing());
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 8);
    }

    @Test
    public void j16_aDismissedCountdownStopsSoTheNextBatchLoadsOnce() throws Exception {
        login(TestSupport.freshServer(), "13800000002");
        MainActivity main = startMain();
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() == 4);
        PopupWindow[] pw = new PopupWindow[1];
        // Scrolling to position 2 and then to 3 re-enters the last card, so the popup shows again.
        // It is dismissed in the first round only, and the second popup stays open.
        for (int shows = 0; shows < 2; shows++) {
            picker(main).smoothScrollToPosition(2);
            idle(3000);
            picker(main).smoothScrollToPosition(3);
            idle(3000);
            TestSupport.waitFor(() -> (pw[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && pw[0].isShowing());
            if (shows == 0) pw[0].getContentView().findViewById(R.id.view_dismiss).performClick();
        }
        long left = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        // After midnight the list must reach 8 and still be 8 a second later. A countdown still
        // running from the dismissed popup would load one more batch.
        idle(left * 1000 + 2000);
        TestSupport.waitFor(() -> picker(main).getAdapter().getItemCount() >= 8);
        Thread.sleep(1000);
        idle(1000);
        assertEquals(8, picker(main).getAdapter().getItemCount());
    }
}
