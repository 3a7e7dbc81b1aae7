/*
 * Checks the edge rules of signing in against a server reset before every test: when the guide
 * pager lets the user leave, when a location fix is saved, where login sends an account by what it
 * lacks, and how phone numbers, codes, social sign-in, sex choice and logout report failure. Tests
 * drive screens through the helpers imported from SignInJobsTest, which share the app's
 * preferences and current user. Replies from the server arrive on other threads, so results are
 * read only after TestSupport.waitFor or a wait helper has run the main looper.
 */
package com.bravatra.xindui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.bravatra.xindui.activities.ChoiceSexActivity;
import com.bravatra.xindui.activities.CompleteInformationActivity;
import com.bravatra.xindui.activities.GuideActivity;
import com.bravatra.xindui.activities.LoginActivity;
import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.MobileLoginActivity;
import com.bravatra.xindui.activities.SettingActivity;
import com.bravatra.xindui.activities.VerificationCodeActivity;
import com.bravatra.xindui.activities.X5WebViewActivity;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.UserBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static com.bravatra.xindui.SignInJobsTest.*;
import static com.bravatra.xindui.TestSupport.field;
import static com.bravatra.xindui.TestSupport.idle;
import static com.bravatra.xindui.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the sign-in jobs rest on. */
@RunWith(XinduiTestRunner.class)
public class SignInRulesTest {
    /**
     * Reset by setUp; tests that need a code or a login from the server pass it to apiLogin and
     * typeCode.
     */
    StandInServer server;

    @Before
    public void setUp() {
        // freshServer reloads the seed data and puts the app's API back online, so no test
        // inherits accounts, codes or an offline API from an earlier one.
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failing ones.
        closeAll();
    }

    @Test
    public void guideOnlyLeavesOnALongLeftSwipeOnTheLastPage() {
        // Two full left swipes are expected to reach the last page.
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        int w = pager.getWidth();
        swipe(pager, w * 0.9f, w * 0.3f);
        swipe(pager, w * 0.9f, w * 0.3f);
        // A left swipe of w/5 - 2 pixels, just under a fifth of the width: for w = 1000 it goes
        // from 500 to 302, 198 px, which must not count as leaving the last page.
        swipe(pager, w * 0.5f, w * 0.5f - w / 5f + 2);
        // The right swipe moves back one page, so index 1 also proves the short swipe did not
        // change page first.
        swipe(pager, w * 0.3f, w * 0.9f);
        assertEquals(1, pager.getCurrentItem());
        // Neither a started screen nor the is_guided flag may result from the failed exit.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(prefs().getBoolean("is_guided", false));
    }

    @Test
    public void noLocationWithoutPermissionOrFix() throws Exception {
        LoginActivity refused = start(LoginActivity.class, null);
        // A fix is present here, so the empty list after refusing shows that the refusal alone
        // stops saving.
        setLastFix(30.27, 120.15);
        answerPermissions(refused, false);
        idle();
        assertTrue(locations().isEmpty());
        // every permission granted, but the device has no fix yet (error 13)
        closeAll();
        // The second run grants every permission, but the GPS provider now reports no last known
        // location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // A new LoginActivity is needed, because closeAll ended the first one.
        answerPermissions(start(LoginActivity.class, null), true);
        idle();
        assertTrue(locations().isEmpty());
    }

    @Test
    public void aLaterFixReplacesTheSavedOne() throws Exception {
        setLastFix(30.27, 120.15);
        answerPermissions(start(LoginActivity.class, null), true);
        // Waits for the first fix to be saved before the second run starts.
        TestSupport.waitFor(() -> !locations().isEmpty());
        closeAll();
        setLastFix(31.23, 121.47);
        answerPermissions(start(LoginActivity.class, null), true);
        // Latitude is compared as text, so the saved value must read exactly 31.23.
        TestSupport.waitFor(() -> "31.23".equals(locations().get(0).latitude));
        // One entry, not two: the later fix replaced the saved one rather than being appended.
        assertEquals(1, locations().size());
    }

    @Test
    public void loginRoutesByWhatTheAccountLacks() throws Exception {
        // nothing saved, or a number the server does not know: the manual phone login
        prefs().edit().putString("mobile", "13800000001").putString("zone", "").commit();
        LoginActivity login = start(LoginActivity.class, null);
        clickText(login, "手机号登录");
        assertStarted(login, MobileLoginActivity.class);
        // The zone is now set, so the saved number reaches the server, which has no account for
        // it; waitStarted is used because the route follows a reply.
        prefs().edit().putString("mobile", "13922220000").putString("zone", "86").commit();
        clickText(login, "手机号登录");
        waitStarted(login, MobileLoginActivity.class);
        // a new account without a sex, then one with a sex but no nickname
        UserBean fresh = apiLogin(server, "13922220001");
        prefs().edit().putString("mobile", "13922220001").commit();
        clickText(login, "手机号登录");
        waitStarted(login, ChoiceSexActivity.class);
        // Setting the sex directly through the API leaves only the nickname missing, so the next
        // click on the same screen routes to CompleteInformationActivity.
        assertEquals(0, call(BaseBean.class, "user/sex?sex=1&token=" + fresh.token).error);
        clickText(login, "手机号登录");
        waitStarted(login, CompleteInformationActivity.class);
    }

    @Test
    public void phoneNumberMustBeGiven() throws Exception {
        MobileLoginActivity mobile = start(MobileLoginActivity.class, null);
        EditText number = mobile.findViewById(R.id.et_phoneNumber);
        clickText(mobile, "下一步");
        assertEquals("手机号码不能为空", toast());
        // Eleven digits starting with 12, ten digits, and a letter at the end; the message
        // argument names the input that failed.
        for (String bad : new String[]{"12812345678", "1391234567", "1391234567a"}) {
            number.setText(bad);
            clickText(mobile, "下一步");
            assertEquals(bad, "手机号码不合法", toast());
        }
        // None of the rejected inputs may start a screen.
        assertNull(shadowOf(mobile).getNextStartedActivity());
    }

    @Test
    public void codeRequestRefusedShowsFailure() throws Exception {
        // The intent carries only a zone and no number, so the code request is expected to fail.
        start(VerificationCodeActivity.class, new Intent().putExtra("zone_code", "86"));
        TestSupport.waitFor(() -> "发送验证码失败".equals(toast()));
    }

    @Test
    public void codeScreenChecksCodeAndRoutesNewUsers() throws Exception {
        VerificationCodeActivity verify = start(VerificationCodeActivity.class, codeIntent("13922220002", 0));
        // The run with true ends in the wrong-code toast; the run with false, below, succeeds.
        typeCode(server, verify, "13922220002", true);
        TestSupport.waitFor(() -> "验证码出错".equals(toast()));
        assertFalse(verify.isFinishing());
        // A failed check must not save the number.
        assertEquals("", prefs().getString("mobile", ""));
        typeCode(server, verify, "13922220002", false);
        waitStarted(verify, ChoiceSexActivity.class);
        assertEquals("13922220002", prefs().getString("mobile", ""));
        // sex chosen but no nickname yet
        assertEquals(0, call(BaseBean.class, "user/sex?sex=2&token=" + App.getCurrentUser().token).error);
        VerificationCodeActivity again = start(VerificationCodeActivity.class, codeIntent("13922220002", 0));
        typeCode(server, again, "13922220002", false);
        waitStarted(again, CompleteInformationActivity.class);
    }

    @Test
    public void socialSignInCancelErrorAndNumberAlreadyBound() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Before any identity is set up, both QQ and WeChat end in the cancel toast.
        clickText(login, "QQ登录");
        assertEquals("授权取消", toast());
        clickText(login, "微信登录");
        assertEquals("授权取消", toast());
        ((UMAuthListener) field(login, "umAuthListener")).onError(SHARE_MEDIA.QQ, 2, new RuntimeException("no QQ app"));
        assertEquals("授权失败", toast());
        // the number is already bound to another QQ identity
        identity("qq", "qq-first", "甲", "");
        clickText(login, "QQ登录");
        Intent bind = waitStarted(login, MobileLoginActivity.class);
        // new Intent(bind) keeps the extras the bind flow put in, and codeIntent adds the number
        // with flag 1.
        VerificationCodeActivity first = start(VerificationCodeActivity.class, new Intent(bind).putExtras(codeIntent("13800000003", 1)));
        typeCode(server, first, "13800000003", false);
        // The first QQ identity binds the number and reaches MainActivity.
        waitStarted(first, MainActivity.class);
        back(login);
        identity("qq", "qq-second", "乙", "");
        clickText(login, "QQ登录");
        bind = waitStarted(login, MobileLoginActivity.class);
        // A second QQ identity tries to bind the same number through the same path.
        VerificationCodeActivity second = start(VerificationCodeActivity.class, new Intent(bind).putExtras(codeIntent("13800000003", 1)));
        typeCode(server, second, "13800000003", false);
        TestSupport.waitFor(() -> "该手机号已经绑定过了".equals(toast()));
        assertFalse(second.isFinishing());
        // The refusal keeps the screen open and leaves the first identity's open id saved.
        assertEquals("qq-first", prefs().getString("qq_open_id", ""));
    }

    @Test
    public void sexChoiceFailsOnBadTokenAndAnsweredUsersGoToQuestionnaire() throws Exception {
        UserBean user = apiLogin(server, "13922220003");
        App.setUser(user);
        // With is_answer 1, the next button is expected to open the questionnaire web view.
        user.is_answer = 1;
        ChoiceSexActivity sex = start(ChoiceSexActivity.class, null);
        clickText(sex, "下一步");
        Intent web = waitStarted(sex, X5WebViewActivity.class);
        // No sex was tapped, yet the url ends with sex=1.
        assertTrue(web.getStringExtra("url").endsWith("&sex=1"));
        // With the token changed, the server refuses the sex change, and no screen may open.
        user.token = "expired";
        clickText(sex, "下一步");
        TestSupport.waitFor(() -> "选择性别失败".equals(toast()));
        assertNull(shadowOf(sex).getNextStartedActivity());
    }

    @Test
    public void logoutRefusedKeepsEverything() throws Exception {
        UserBean user = apiLogin(server, "13800000001");
        user.token = "expired";
        App.setUser(user);
        prefs().edit().putString("mobile", "13800000001").commit();
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = dialogOf(setting);
        // Cancelling the confirmation only closes the dialog; idle lets it finish dismissing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        setting.findViewById(R.id.tv_logout).performClick();
        // Confirming sends the logout with the expired token, which the server refuses.
        dialogOf(setting).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "登出失败".equals(toast()));
        // A refused logout keeps the saved number and leaves the settings screen open.
        assertEquals("13800000001", prefs().getString("mobile", ""));
        assertFalse(setting.isFinishing());
    }

}
