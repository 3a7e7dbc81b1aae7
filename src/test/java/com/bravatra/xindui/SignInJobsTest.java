/*
 * Drives the app's first-start, sign-in and sign-out screens under Robolectric, starting
 * activities one at a time through controllers and checking the intents they fire, the preferences
 * they write and what the test server records. The static controller list and the `top` pointer
 * model a back stack: start pauses and stops the current front activity before building the next
 * one, and tearDown destroys all of them after each test. setUp gives each test a fresh server.
 * Helpers reach it over plain HTTP (call, apiLogin) or by reading its fields (imSessionOf). Both
 * social sign-in tests share one helper that binds a phone through the code screen, then clears
 * preferences and signs in a second time.
 */
package com.bravatra.xindui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravatra.xindui.activities.ChoiceSexActivity;
import com.bravatra.xindui.activities.CompleteInformationActivity;
import com.bravatra.xindui.activities.GuideActivity;
import com.bravatra.xindui.activities.LoginActivity;
import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.MobileLoginActivity;
import com.bravatra.xindui.activities.SettingActivity;
import com.bravatra.xindui.activities.VerificationCodeActivity;
import com.bravatra.xindui.activities.ZoneCodeActivity;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static com.bravatra.xindui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J9, J44, J45: first start, sign-in and sign-out, each run as a user would against the stand-in server. */
@RunWith(XinduiTestRunner.class)
public class SignInJobsTest {
    /**
     * Holds every controller built by start, in start order; it is static so closeAll can reach
     * them, and it is cleared after each test.
     */
    static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();
    /** The activity in front; the one before it is stopped, as on a device. */
    static ActivityController<?> top;
    /**
     * Replaced in setUp for each test; typeCode and apiLogin read the latest verification code
     * from it by zone and mobile.
     */
    StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, even one whose assertion failed, so activities from
        // one test never live on into the next.
        closeAll();
    }

    /** Takes every activity these tests started through to destroyed, so none stays on the event bus. */
    static void closeAll() {
        // Brings the front activity down to stopped, as start and back already left the others,
        // before any destroy call.
        if (top != null) top.pause().stop();
        top = null;
        for (ActivityController<?> c : CONTROLLERS) {
            // A destroy that throws is swallowed so the remaining controllers are still destroyed
            // and the list still gets cleared.
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
            }
        }
        CONTROLLERS.clear();
    }

    @Test
    public void j1_guideSwipedPastLastPageOpensLoginAndIsSkippedNextTime() {
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Three pages, so two swipes from 90% to 30% of the width move from page 0 to page 2.
        assertEquals(3, pager.getAdapter().getCount());
        int w = pager.getWidth();
        swipe(pager, w * 0.9f, w * 0.3f);
        swipe(pager, w * 0.9f, w * 0.3f);
        assertEquals(2, pager.getCurrentItem());
        // Reaching the last page alone starts nothing; only the swipe past it below opens the
        // login screen.
        assertNull(shadowOf(guide).getNextStartedActivity());
        swipe(pager, w * 0.9f, w * 0.3f);
        // The third swipe, past the last page, must store the is_guided flag before the login
        // screen opens.
        assertTrue(prefs().getBoolean("is_guided", false));
        assertStarted(guide, LoginActivity.class);
        // With is_guided now stored, a new guide screen goes straight to login without any swipe.
        assertStarted(start(GuideActivity.class, null), LoginActivity.class);
    }

    @Test
    public void j2_acceptedPermissionsSaveOneLocationFix() throws Exception {
        // Sets the fix before the login screen starts, so a location read made after the
        // permissions are granted finds it.
        setLastFix(30.27, 120.15);
        LoginActivity login = start(LoginActivity.class, null);
        answerPermissions(login, true);
        // The fix is saved to the database asynchronously, so this polls until a row appears;
        // latitude and longitude are stored as strings.
        TestSupport.waitFor(() -> !locations().isEmpty());
        Location saved = locations().get(0);
        assertEquals("30.27", saved.latitude);
        assertEquals("120.15", saved.longitude);
    }

    @Test
    public void j3_savedMobileLogsInAgainWithOneTap() throws Exception {
        // commit writes synchronously, so the saved number and zone are in place before the login
        // screen is created.
        prefs().edit().putString("mobile", "13800000001").putString("zone", "86").commit();
        LoginActivity login = start(LoginActivity.class, null);
        // With a saved mobile and zone, this button is expected to log in directly and open the
        // main screen.
        clickText(login, "手机号登录");
        waitStarted(login, MainActivity.class);
        assertEquals("林夏", App.getCurrentUser().profile.nickname);
        assertNotNull(App.getCurrentUser().token);
    }

    @Test
    public void j4_phoneNumberWithChosenAreaCodeGoesToCodeScreen() throws Exception {
        MobileLoginActivity mobile = start(MobileLoginActivity.class, null);
        // The area row starts the zone picker for a result; Robolectric does not launch it, so the
        // test starts the picker itself from that same intent.
        mobile.findViewById(R.id.rl_area).performClick();
        Intent pick = shadowOf(mobile).getNextStartedActivityForResult().intent;
        ZoneCodeActivity zones = start(ZoneCodeActivity.class, pick);
        RecyclerView list = zones.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 10);
        // The row at adapter position 1 is expected to be the Hong Kong entry.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(findText(row, "中国香港"));
        row.performClick();
        assertTrue(zones.isFinishing());
        // Hands the picker's result intent back to the phone screen as the system would on return.
        shadowOf(mobile).receiveResult(pick, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
        // The label shows the code with a plus sign, while the extra passed on carries it without
        // one.
        assertEquals("+852", text(mobile, R.id.tv_areaCode));
        ((EditText) mobile.findViewById(R.id.et_phoneNumber)).setText("13912345678");
        clickText(mobile, "下一步");
        Intent next = assertStarted(mobile, VerificationCodeActivity.class);
        assertEquals("13912345678", next.getStringExtra("phone_number"));
        assertEquals("852", next.getStringExtra("zone_code"));
        // Way 0 is plain phone login; the QQ and WeChat tests expect 1 and 2.
        assertEquals(0, next.getIntExtra(MobileLoginActivity.LOGIN_WAY, -1));
    }

    @Test
    public void j5_codeScreenRequestsCodeCountsDownAndResends() throws Exception {
        VerificationCodeActivity verify = start(VerificationCodeActivity.class, codeIntent("13912345678", 0));
        // Requesting the code happens on its own once the screen opens; the server records it and
        // a success toast follows.
        TestSupport.waitFor(() -> server.lastCode("86", "13912345678") != null);
        TestSupport.waitFor(() -> "发送验证码成功".equals(toast()));
        TextView again = verify.findViewById(R.id.tv_againSend);
        // Two seconds in, the countdown is running, its text ends with the seconds suffix and the
        // label cannot be clicked.
        idle(2000);
        assertTrue(again.getText().toString().endsWith("S后可以重新获取验证码"));
        assertFalse(again.isClickable());
        // After a further 60 seconds the countdown is over and the label reverts to the resend
        // text and becomes clickable.
        idle(60000);
        assertEquals("重新发送", again.getText().toString());
        assertTrue(again.isClickable());
        String first = server.lastCode("86", "13912345678");
        again.performClick();
        TestSupport.waitFor(() -> "验证码已经发送成功，请稍后重试".equals(toast()));
        // Resending within the server's window keeps the same code and shows the already-sent
        // toast.
        assertEquals(first, server.lastCode("86", "13912345678"));
    }

    @Test
    public void j6_rightCodeLogsInAndSavesNumber() throws Exception {
        VerificationCodeActivity verify = start(VerificationCodeActivity.class, codeIntent("13800000002", 0));
        // false means the correct code is typed.
        typeCode(server, verify, "13800000002", false);
        waitStarted(verify, MainActivity.class);
        assertTrue(verify.isFinishing());
        // A successful code login stores the number and zone, which is what the one-tap login in
        // j3 relies on.
        assertEquals("13800000002", prefs().getString("mobile", ""));
        assertEquals("86", prefs().getString("zone", ""));
        assertEquals("周言", App.getCurrentUser().profile.nickname);
    }

    @Test
    public void j7_qqSignInBindsPhoneFirstTimeThenLogsInDirectly() throws Exception {
        // QQ is way 1 and its identity is stored under qq_open_id; WeChat below is way 2 under
        // wx_union_id.
        socialSignIn("qq", 1, "QQ登录", "qq_open_id");
    }

    @Test
    public void j8_weChatSignInBindsPhoneFirstTimeThenLogsInDirectly() throws Exception {
        socialSignIn("wx", 2, "微信登录", "wx_union_id");
    }

    @Test
    public void j9_chosenSexIsSavedAndProfileCompletionFollows() throws Exception {
        UserBean user = apiLogin(server, "13912345678");
        // A number that has never logged in has no profile until a sex is chosen.
        assertNull(user.profile);
        App.setUser(user);
        ChoiceSexActivity sex = start(ChoiceSexActivity.class, null);
        // The woman row is expected to store sex 2, checked below by an auto-login call the test
        // makes itself.
        sex.findViewById(R.id.rl_woman).performClick();
        clickText(sex, "下一步");
        waitStarted(sex, CompleteInformationActivity.class);
        UserBean again = call(UserBean.class, "user/login_mobile_auto?zone=86&device_type=2&mobile=13912345678");
        assertEquals(2, again.profile.sex);
    }

    @Test
    public void j44_logoutClearsSavedLoginAndClosesEveryScreen() throws Exception {
        UserBean user = apiLogin(server, "13800000003");
        App.setUser(user);
        // All four keys are set so each can be seen cleared; the asserts expect an empty string,
        // not a removed key, since removal would make the null default come back.
        prefs().edit().putString("mobile", "13800000003").putString("zone", "86")
                .putString("qq_open_id", "q1").putString("wx_union_id", "w1").commit();
        MainActivity main = start(MainActivity.class, null);
        // The main screen is started first so it sits stopped under settings, and logout must
        // finish both.
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.tv_logout).performClick();
        // Confirms the logout in the alert dialog the settings screen shows.
        dialogOf(setting).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "登出成功".equals(toast()));
        for (String key : new String[]{"mobile", "zone", "qq_open_id", "wx_union_id"})
            assertEquals("", prefs().getString(key, null));
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        // After logout the server rejects the old token, answering error 40.
        assertEquals(40, call(BaseBean.class, "user/sex?sex=1&token=" + user.token).error);
    }

    @Test
    public void j45_loginElsewhereShowsOfflineNoticeAndBackToLogin() throws Exception {
        UserBean user = apiLogin(server, "13800000004");
        App.setUser(user);
        prefs().edit().putString("mobile", "13800000004").putString("zone", "86").putString("qq_open_id", "q1").commit();
        MainActivity main = start(MainActivity.class, null);
        // Waits until the main screen has opened an IM session on the server for this user.
        TestSupport.waitFor(() -> imSessionOf(user.public_token));
        // Logging in to IM again with the same identifier and signature from the test acts as a
        // second device, after which the main screen must show its offline dialog.
        http("GET", "im/login?identifier=" + user.public_token + "&user_sig=" + user.user_sig, null);
        TestSupport.waitFor(() -> dialogOf(main) != null);
        AlertDialog notice = dialogOf(main);
        assertNotNull(findText(notice.getWindow().getDecorView(), "下线通知"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the notice clears the saved mobile and QQ id to empty strings and reopens the
        // login screen.
        assertEquals("", prefs().getString("mobile", null));
        assertEquals("", prefs().getString("qq_open_id", null));
        assertStarted(main, LoginActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    private void socialSignIn(String platform, int way, String button, String savedKey) throws Exception {
        // Seeds the UMShareAPI.PREFS file with the platform's uid, name and icon, keyed by the
        // platform prefix.
        identity(platform, platform + "-uid-1", "云朵", "http://img.example/a.png");
        LoginActivity login = start(LoginActivity.class, null);
        clickText(login, button);
        // An account not yet bound opens the phone screen, carrying the platform's login way.
        Intent bind = waitStarted(login, MobileLoginActivity.class);
        assertEquals(way, bind.getIntExtra(MobileLoginActivity.LOGIN_WAY, -1));
        MobileLoginActivity mobile = start(MobileLoginActivity.class, bind);
        ((EditText) mobile.findViewById(R.id.et_phoneNumber)).setText("13800000005");
        clickText(mobile, "下一步");
        // Starts the code screen from the very intent the phone screen fired, so the number and
        // way extras carry over.
        VerificationCodeActivity verify = start(VerificationCodeActivity.class, assertStarted(mobile, VerificationCodeActivity.class));
        typeCode(server, verify, "13800000005", false);
        waitStarted(verify, MainActivity.class);
        assertEquals(platform + "-uid-1", prefs().getString(savedKey, ""));
        assertEquals("13800000005", prefs().getString("mobile", ""));
        // Clears every app preference so the second sign-in cannot reuse a saved number and must
        // reach the main screen through the server's binding alone.
        prefs().edit().clear().commit();
        LoginActivity second = start(LoginActivity.class, null);
        clickText(second, button);
        waitStarted(second, MainActivity.class);
        assertEquals(platform + "-uid-1", prefs().getString(savedKey, ""));
        assertEquals("许愿", App.getCurrentUser().profile.nickname);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Copying the given intent keeps its extras and points it at cls on the application
        // context.
        Intent i = intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls)
                : new Intent(intent).setClass(RuntimeEnvironment.getApplication(), cls);
        // The previous front activity is stopped before the new one is created, matching the order
        // on a device.
        if (top != null) top.pause().stop();
        // setup runs create, start, post-create, resume and post-resume; visible attaches the
        // window so decor-view lookups and clicks work.
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup().visible();
        CONTROLLERS.add(c);
        top = c;
        // Runs the main-looper tasks the new activity posted while starting.
        idle();
        // the permission dialog is not a screen of the app (J2 answers it through getLastRequestedPermission)
        while (shadowOf(c.get()).peekNextStartedActivity() != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shadowOf(c.get()).peekNextStartedActivity().getAction()))
            shadowOf(c.get()).getNextStartedActivity();
        return c.get();
    }

    /** The user comes back to an activity still on the stack. */
    static void back(Activity activity) {
        // Stops the current front activity, then restarts and resumes the matching controller and
        // makes it the new top.
        if (top != null) top.pause().stop();
        for (ActivityController<?> c : CONTROLLERS)
            if (c.get() == activity) top = c.restart().resume();
    }

    static SharedPreferences prefs() {
        // Reads through the app's own SharePreUtils, so the tests see the same file the screens
        // write.
        return SharePreUtils.singleton(RuntimeEnvironment.getApplication()).read();
    }

    static Intent assertStarted(Activity from, Class<?> cls) {
        // getNextStartedActivity consumes the intent, so a second call from the same activity
        // checks the one started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // If the intent has no component, its string form is compared instead, so the failure
        // message still shows what was started.
        assertEquals(cls.getName(), String.valueOf(next.getComponent() == null ? next : next.getComponent().getClassName()));
        return next;
    }

    static Intent waitStarted(Activity from, Class<?> cls) throws Exception {
        // peek leaves the intent in place, so assertStarted still finds it afterwards.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return assertStarted(from, cls);
    }

    static void clickText(Activity activity, String text) {
        // Finds the view by the text it shows, anywhere under the window's decor view.
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // performClick returns true only when a click listener ran, so a label with no handler
        // fails here.
        assertTrue(v.performClick());
    }

    static void swipe(View v, float fromX, float toX) {
        // Drags along the view's horizontal midline.
        drag(v, fromX, v.getHeight() / 2f, toX, v.getHeight() / 2f, 60);
        // Gives the pager a second to settle on its new page before the caller checks it.
        idle(1000);
    }

    static void setLastFix(double lat, double lon) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Stamped with the current time so the fix counts as recent.
        fix.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        // Registers the fix as the last known GPS location on the shadow location manager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Answers the permission request the login screen made as a phone does: all dialogs granted, or the location one refused; never the system-only ones. */
    static void answerPermissions(Activity activity, boolean all) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(req);
        List<String> systemOnly = Arrays.asList("android.permission.READ_LOGS", "android.permission.SET_DEBUG_APP",
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_APN_SETTINGS");
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // For example, with all false, ACCESS_FINE_LOCATION is denied, READ_LOGS is denied in
            // either case, and every other requested permission is granted.
            boolean yes = (all || !req.requestedPermissions[i].equals("android.permission.ACCESS_FINE_LOCATION"))
                    && !systemOnly.contains(req.requestedPermissions[i]);
            results[i] = yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Granted permissions are also set on the application shadow so later permission
            // checks by the app see them.
            if (yes) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions[i]);
        }
        // Hands the answers to the activity directly, as the system would after its dialog.
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        idle();
    }

    static List<Location> locations() {
        // Returns every saved Location row from the app's database.
        return DbUtils.getInstance().getReadableDaoSession().getLocationDao().queryBuilder().list();
    }

    static Intent codeIntent(String mobile, int way) {
        // The zone is fixed to 86, which is the zone typeCode and the server lookups use.
        return new Intent().putExtra("phone_number", mobile).putExtra("zone_code", "86").putExtra(MobileLoginActivity.LOGIN_WAY, way);
    }

    /** Once the screen has its code (the countdown runs), types it, or a wrong one. */
    static void typeCode(StandInServer server, Activity verify, String mobile, boolean wrong) throws Exception {
        // The resend label stops being clickable only once the countdown starts, which follows the
        // code request, so the server has the code by then.
        TestSupport.waitFor(() -> !verify.findViewById(R.id.tv_againSend).isClickable());
        String code = server.lastCode("86", mobile);
        // A wrong code is the right one plus one, wrapped to four digits: 0427 becomes 0428 and
        // 9999 becomes 0000.
        if (wrong) code = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        typeInto(verify, code);
    }

    static void typeInto(Activity verify, String code) {
        // The code box's second child, at index 1, is expected to be the EditText that takes the
        // whole code.
        ViewGroup box = verify.findViewById(R.id.verifyCodeView);
        ((EditText) box.getChildAt(1)).setText(code);
    }

    static void identity(String platform, String uid, String name, String icon) {
        RuntimeEnvironment.getApplication().getSharedPreferences(UMShareAPI.PREFS, Context.MODE_PRIVATE).edit()
                .putString(platform + "_uid", uid).putString(platform + "_name", name).putString(platform + "_iconurl", icon).commit();
    }

    /** Test-side calls go past the app's HTTP client, so they share no connections with it. */
    static <T> T call(Class<T> type, String pathAndQuery) throws Exception {
        // Gson maps the JSON response body onto the requested bean type.
        return new Gson().fromJson(http("GET", pathAndQuery, null), type);
    }

    static UserBean apiLogin(StandInServer server, String mobile) throws Exception {
        // Asks the server to issue a code for the number; error 0 means it did, so lastCode below
        // can read it.
        assertEquals(0, call(BaseBean.class, "user/validator?zone=86&mobile=" + mobile).error);
        UserBean user = call(UserBean.class, "user/login_mobile?zone=86&device_type=2&mobile=" + mobile + "&code=" + server.lastCode("86", mobile));
        assertEquals(0, user.error);
        return user;
    }

    static AlertDialog dialogOf(Activity activity) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != activity) c = ((ContextWrapper) c).getBaseContext();
            // Returns the first shown AlertDialog whose context leads back to this activity; null
            // if there is none.
            if (c == activity && d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    /** Whether the stand-in's IM relay holds a live session for this user. */
    boolean imSessionOf(String publicToken) throws Exception {
        // Locks on the server while reading its private sessions map and each session's ident
        // field, so the map is not changed during the scan.
        synchronized (server) {
            for (Object sess : ((java.util.Map<?, ?>) field(server, "sessions")).values())
                if (publicToken.equals(field(sess, "ident"))) return true;
        }
        return false;
    }
}
