/*
 * Robolectric tests drive the profile screens against a server built by TestSupport.freshServer(),
 * then check toasts, started intents and the profile the server stores, read back with profileOf
 * or the Rest API. Each test logs in, builds an activity, fills views and clicks through popups,
 * following every started intent by building the next activity from it. pickAvatar carries a
 * gallery result through CropActivity and delivers the crop back, and webPage builds the web
 * activity from the next started intent to read its URL. The tests change fields of the UserBean
 * that login returns (token, profile, is_answer) to steer later requests. offline() is always
 * undone in a finally block so that later steps get the network back.
 */
package com.bravatra.xindui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.bravatra.xindui.activities.ChoiceSexActivity;
import com.bravatra.xindui.activities.CompleteInformationActivity;
import com.bravatra.xindui.activities.CropActivity;
import com.bravatra.xindui.activities.EditInformationActivity;
import com.bravatra.xindui.activities.FocusMyActivity;
import com.bravatra.xindui.activities.MainActivity;
import com.bravatra.xindui.activities.MobileLoginActivity;
import com.bravatra.xindui.activities.MyFocusedActivity;
import com.bravatra.xindui.activities.MyPublishViewPointActivity;
import com.bravatra.xindui.activities.SettingActivity;
import com.bravatra.xindui.activities.X5WebViewActivity;
import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.fragments.PersonalCenterFragment;
import com.bravatra.xindui.model.response.InformationBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.utils.FileUtils;
import com.bravatra.xindui.view.toolbar.BaseToolbar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import standin.server.StandInServer;

import static com.bravatra.xindui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10–J12, J37, J38: completing and editing the profile, the personal centre and the web pages. */
@RunWith(XinduiTestRunner.class)
public class ProfileJobsTest {

    /**
     * Reads the latest PopupWindow of the whole application, not of one activity, so each caller
     * must have just opened the popup it means to use.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Finds the view under the given root, so passing a popup's content view targets that popup's
     * buttons.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The idle lets posted UI work run, so the next text or toast assertion sees its result.
        idle(50);
    }

    /** Turns the wheel with this id in the latest popup to a position and presses OK. */
    private static void pick(int wheelId, int position) {
        ((WheelPicker) popup().getContentView().findViewById(wheelId)).setSelectedItemPosition(position);
        // The wheel's new position takes effect only when OK is pressed in that same popup, which
        // is looked up again here.
        click(popup().getContentView(), R.id.tv_ok);
    }

    /** The web page the next started X5WebViewActivity loads. */
    private static String webPage(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call needs
        // its own fresh start from the click just before it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs create, start and resume, which is when the page gets loaded into the
        // R.id.web_view WebView.
        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** MainActivity with the personal centre tab (J37) selected. */
    private static PersonalCenterFragment personalCentre(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_about).performClick();
        // Waits for the click's posted work before looking the fragment up on the activity.
        idle(50);
        return fragment(main, PersonalCenterFragment.class);
    }

    /** A picture in the gallery, as the picker would hand it back. */
    private static Uri picture() throws Exception {
        // The file name is reused on purpose in j38, which writes an older image of the same name
        // into the app image directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        // A 400 by 300 bitmap filled with one colour, big enough to be cropped, and written
        // losslessly as PNG.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Avatar: the picker result goes to CropActivity, which crops, compresses and hands the file back. */
    private static void pickAvatar(Activity activity) throws Exception {
        // Tapping the avatar must open a content picker with ACTION_GET_CONTENT, which is asserted
        // next.
        activity.findViewById(R.id.iv_avatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the picture's file URI as if the picker had returned it, with the picker intent
        // as the request it answers.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        // The activity answers the picked picture by starting CropActivity, which is asserted
        // before it is built from that same intent.
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // visible() attaches the window, so a layout pass can give the crop view a size.
        final CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().visible().get();
        // The crop is confirmed only after the crop view has a measured width; pressing the
        // toolbar button earlier would crop an unmeasured view.
        TestSupport.waitFor(() -> crop.findViewById(R.id.cropImageView).getWidth() > 0);
        ((BaseToolbar) crop.findViewById(R.id.toolbar)).getRightTextView().performClick();
        // Cropping and compressing end asynchronously, so the test polls until the activity
        // finishes.
        TestSupport.waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Passes the crop result to the original activity with cropIntent as the request, so it is
        // taken as the answer to that start.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    @Test
    public void j10_completeProfileUploadsAvatarAndOpensMain() throws Exception {
        // A fresh server per test, so profiles saved by earlier tests do not leak in.
        StandInServer server = TestSupport.freshServer();
        UserBean user = login(server, "13912340010");
        // Clears the profile on the logged-in user, so the screen works from an empty profile;
        // afterwards App's current user must carry the new avatar URL.
        user.profile = null;
        CompleteInformationActivity activity = Robolectric.buildActivity(CompleteInformationActivity.class).setup().visible().get();
        pickAvatar(activity);
        ((TextView) activity.findViewById(R.id.et_nickName)).setText("小新");
        ((TextView) activity.findViewById(R.id.et_intro)).setText("你好");
        // Pressing OK without turning the wheels keeps their starting values, which the saved
        // profile shows as 168 and 1991-1-1.
        activity.findViewById(R.id.tv_height).performClick();
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        activity.findViewById(R.id.tv_birthday).performClick();
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        activity.findViewById(R.id.rl_next).performClick();
        // The MainActivity start comes only after the uploads; peek waits without taking the
        // intent, so it is still queued for the assertion below.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("上传资料成功", toast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Profile saved = profileOf(user.public_token);
        assertEquals("小新", saved.nickname);
        assertEquals("1991-1-1", saved.birthday);
        assertEquals(168, saved.height);
        assertEquals("你好", saved.intro);
        // The avatar URL is under OSS_ENDPOINT + "/xindui/" + public_token + "/", and the bytes it
        // serves must decode as a bitmap.
        assertTrue(saved.url, saved.url.startsWith(AppConfig.OSS_ENDPOINT + "/xindui/" + user.public_token + "/"));
        assertEquals(saved.url, App.getCurrentUser().profile.url);
        try (InputStream in = new URL(saved.url).openStream()) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void j10_validationAndFailureToasts() throws Exception {
        StandInServer server = TestSupport.freshServer();
        UserBean user = login(server, "13912340011");
        CompleteInformationActivity activity = Robolectric.buildActivity(CompleteInformationActivity.class).setup().visible().get();
        // The decor view is the root that click() searches for ids.
        View root = activity.getWindow().getDecorView();
        TextView nick = activity.findViewById(R.id.et_nickName);
        // One field is fixed per step, so each toast reports the first rule still broken: nickname
        // empty, nickname of 10 characters too long, no avatar, no height, no birthday.
        click(root, R.id.rl_next);
        assertEquals("请填写昵称", toast());
        nick.setText("1234567890");
        click(root, R.id.rl_next);
        assertEquals("昵称过长", toast());
        nick.setText("小新");
        click(root, R.id.rl_next);
        assertEquals("请上传头像", toast());
        pickAvatar(activity);
        click(root, R.id.rl_next);
        assertEquals("请填写身高", toast());
        click(root, R.id.tv_height);
        // Position 89 of the height wheel is shown as "229 cm".
        pick(R.id.wheelPicker, 89);
        assertEquals("229 cm", text(root, R.id.tv_height));
        click(root, R.id.rl_next);
        assertEquals("请选择出生日期", toast());
        click(root, R.id.tv_birthday);
        ((WheelDatePicker) popup().getContentView().findViewById(R.id.datePicker)).setSelectedYear(2100);
        click(popup().getContentView(), R.id.tv_ok);
        assertEquals("生日超过当前时间啦！", toast());
        assertTrue(popup().isShowing());
        ((WheelDatePicker) popup().getContentView().findViewById(R.id.datePicker)).setSelectedYear(1990);
        click(popup().getContentView(), R.id.tv_ok);
        assertEquals("1990-1-1", text(root, R.id.tv_birthday));
        ((TextView) activity.findViewById(R.id.et_intro)).setText("12345678901234567890123456789");
        click(root, R.id.rl_next);
        assertEquals("个性签名过长", toast());
        ((TextView) activity.findViewById(R.id.et_intro)).setText("");
        // Replacing the token makes the profile request fail, so a failure toast appears and no
        // activity is started.
        user.token = "expired";
        click(root, R.id.rl_next);
        TestSupport.waitFor(() -> "上传资料失败".equals(toast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // the avatar reaches the storage, then the profile request finds no network
        ShadowToast.reset();
        offline(true);
        try {
            click(root, R.id.rl_next);
            TestSupport.waitFor(() -> "上传资料失败".equals(toast()));
        } finally {
            offline(false);
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void j11_agreementAndAboutOpenInWebView() throws Exception {
        // Account "13800000002" is logged in, so both screens can be built with a current user.
        login(TestSupport.freshServer(), "13800000002");
        CompleteInformationActivity complete = Robolectric.buildActivity(CompleteInformationActivity.class).setup().get();
        complete.findViewById(R.id.tv_userAgent).performClick();
        // The agreement row starts the web activity, and its WebView must load
        // AppConfig.USER_AGREE_MENT.
        assertEquals(AppConfig.USER_AGREE_MENT, webPage(complete));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_about).performClick();
        assertEquals(AppConfig.ABOUT, webPage(setting));
        // The "\\A" delimiter makes Scanner return the whole stream as one token, so the page body
        // is checked as a whole.
        try (Scanner page = new Scanner(new URL(AppConfig.USER_AGREE_MENT).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void j12_questionnaireUrlCarriesTokenGidAndSex() throws Exception {
        UserBean user = login(TestSupport.freshServer(), "13800000002");
        // Expected query for this account, with sex=1; both routes below must end with the same
        // string.
        String query = String.format("token=%s&public_token=%s&gid=%s&sex=1", user.token, user.public_token, user.gid);
        // after login, when the server says the questionnaire is still to be answered
        MobileLoginActivity started = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        user.is_answer = 1;
        // With App's user cleared, the assertion after the post shows that the login screen's
        // EventBus handler stores the posted user.
        App.setUser(null);
        EventBus.getDefault().post(user);
        assertTrue(webPage(started).endsWith("/question/#/?" + query));
        assertEquals(user, App.getCurrentUser());
        // from the personal centre
        user.is_answer = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        personalCentre(main).getView().findViewById(R.id.rl_xinDuiTest).performClick();
        assertTrue(webPage(main).endsWith("/question/#/?" + query));
    }

    @Test
    public void j12_aNewUsersChosenSexReachesTheQuestionnaireLink() throws Exception {
        login(TestSupport.freshServer(), "13912340012");
        ChoiceSexActivity sex = Robolectric.buildActivity(ChoiceSexActivity.class).setup().visible().get();
        // Choosing the woman row before "下一步" must turn into sex=2 in the link opened from the
        // personal centre.
        sex.findViewById(R.id.rl_woman).performClick();
        SignInJobsTest.clickText(sex, "下一步");
        TestSupport.waitFor(() -> shadowOf(sex).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        personalCentre(main).getView().findViewById(R.id.rl_xinDuiTest).performClick();
        assertTrue(webPage(main).endsWith("&sex=2"));
    }

    @Test
    public void j37_personalCentreShowsProfileReloadsOnStartAndOpensRows() throws Exception {
        UserBean user = login(TestSupport.freshServer(), "13800000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View page = personalCentre(main).getView();
        // The profile arrives asynchronously, so the test waits for the nickname before reading
        // the other fields.
        TestSupport.waitFor(() -> "周言".equals(text(page, R.id.tv_nickName)));
        assertEquals("会做饭的程序员", text(page, R.id.tv_intro));
        // Counts for this account on a fresh server: following 1, followers 2, likes 2.
        assertEquals("1", text(page, R.id.tv_myAttendCount));
        assertEquals("2", text(page, R.id.tv_attendMeCount));
        assertEquals("2", text(page, R.id.tv_upCount));
        // Changes the profile through the API only, so the new values can reach the page only by a
        // reload.
        Rest.api().userProfile(user.token, "周小言", user.profile.url, "1992-11-03", 178, "换了签名").blockingFirst();
        // A full stop and restart of MainActivity must make the same fragment view fetch the
        // profile again.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> "周小言".equals(text(page, R.id.tv_nickName)));
        assertEquals("换了签名", text(page, R.id.tv_intro));
        int[] rows = {R.id.rl_info, R.id.rl_myAttention, R.id.rl_attentionMy, R.id.rl_myPublish, R.id.rl_setting};
        Class<?>[] screens = {EditInformationActivity.class, MyFocusedActivity.class, FocusMyActivity.class,
                MyPublishViewPointActivity.class, SettingActivity.class};
        // Empties the start queue, so started(main) sees only the intents from the row clicks
        // below.
        shadowOf(main).clearNextStartedActivities();
        // rows and screens are paired by index; each click must start the screen at the same
        // index.
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void j38_editInformationSavesDetail() throws Exception {
        UserBean user = login(TestSupport.freshServer(), "13800000002");
        EditInformationActivity activity = Robolectric.buildActivity(EditInformationActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Waits for both the nickname and the blood type, since the detail fields may arrive after
        // the profile.
        TestSupport.waitFor(() -> "周言".equals(text(root, R.id.et_nickName)) && "AB".equals(text(root, R.id.tv_blood)));
        assertEquals("匀称", text(root, R.id.tv_shapeType));
        assertEquals("浙江-杭州", text(root, R.id.tv_home));
        assertEquals("68 kg", text(root, R.id.tv_weight));
        // an earlier crop of another picture of the same name
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getAppImageDir(activity), "gallery.png"))) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // pickAvatar writes gallery.png again; the upload below must carry the new crop, not the
        // 10 by 10 file written before it.
        pickAvatar(activity);
        TestSupport.waitFor(() -> "上传头像成功".equals(toast()));
        ((TextView) activity.findViewById(R.id.et_nickName)).setText("周小言");
        ((TextView) activity.findViewById(R.id.et_intro)).setText("新的签名");
        click(root, R.id.rl_homeTown);
        // City position 1 must change the hometown yet keep the province-city form with a dash.
        pick(R.id.wp_city, 1);
        String home = text(root, R.id.tv_home);
        assertTrue(home, home.contains("-") && !home.equals("浙江-杭州"));
        click(root, R.id.rl_weight);
        // Position 40 gives "70 kg" on the weight wheel and "180cm" on the height wheel, as
        // asserted below.
        pick(R.id.wheelPicker, 40);
        click(root, R.id.rl_height);
        pick(R.id.wheelPicker, 40);
        click(root, R.id.rl_shapeType);
        // Shape position 2 and blood position 3 are saved as shape_type 2 and blood_type 3, so the
        // wheel position is the stored code.
        pick(R.id.wheelPicker, 2);
        click(root, R.id.rl_blood);
        pick(R.id.wheelPicker, 3);
        click(root, R.id.rl_birthday);
        ((WheelDatePicker) popup().getContentView().findViewById(R.id.datePicker)).setSelectedYear(1993);
        click(popup().getContentView(), R.id.tv_ok);
        assertEquals("1993-1-1", text(root, R.id.tv_birthday));
        assertEquals("70 kg", text(root, R.id.tv_weight));
        assertEquals("180cm", text(root, R.id.tv_height));
        assertEquals("强壮", text(root, R.id.tv_shapeType));
        assertEquals("O", text(root, R.id.tv_blood));
        ((BaseToolbar) activity.findViewById(R.id.toolbar)).getRightTextView().performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("修改资料成功", toast());
        Profile saved = profileOf(user.public_token);
        assertEquals("周小言", saved.nickname);
        assertEquals("新的签名", saved.intro);
        assertEquals(180, saved.height);
        assertEquals(70, saved.weight);
        assertEquals("1993-1-1", saved.birthday);
        assertTrue(saved.url, saved.url.startsWith(AppConfig.OSS_ENDPOINT + "/xindui/" + user.public_token + "/"));
        try (InputStream in = new URL(saved.url).openStream()) {
            // Only an image wider than 10 pixels passes, which tells the new crop apart from the
            // small file written beforehand.
            assertTrue("the earlier crop was sent", android.graphics.BitmapFactory.decodeStream(in).getWidth() > 10);
        }
        // Hometown, shape and blood type are checked through userInformation's detail object.
        InformationBean.Detail detail = Rest.api().userInformation(user.token, user.public_token).blockingFirst().detail;
        assertEquals(home, detail.home);
        assertEquals(2, detail.shape_type);
        assertEquals(3, detail.blood_type);
        // After saving, App's current user carries the new nickname, avatar URL and intro.
        assertEquals("周小言", App.getCurrentUser().profile.nickname);
        assertEquals(saved.url, App.getCurrentUser().profile.url);
        assertEquals("新的签名", App.getCurrentUser().profile.intro);
    }

    @Test
    public void j38_validationAndFailureToasts() throws Exception {
        UserBean user = login(TestSupport.freshServer(), "13800000002");
        // with nothing loaded there is nothing to save over the user's values
        offline(true);
        try {
            // Opened with no network, the screen must finish with a load-failure toast instead of
            // showing empty fields that could be saved.
            EditInformationActivity unloaded = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
            TestSupport.waitFor(unloaded::isFinishing);
            assertEquals("加载失败", toast());
        } finally {
            offline(false);
        }
        EditInformationActivity activity = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> "周言".equals(text(root, R.id.et_nickName)));
        TextView nick = activity.findViewById(R.id.et_nickName);
        // The save view is looked up once and clicked for every case below.
        View save = ((BaseToolbar) activity.findViewById(R.id.toolbar)).getRightTextView();
        nick.setText("");
        save.performClick();
        assertEquals("昵称不能为空", toast());
        nick.setText("1234567890");
        save.performClick();
        assertEquals("昵称过长", toast());
        nick.setText("周言");
        ((TextView) activity.findViewById(R.id.et_intro)).setText("12345678901234567890123456789");
        save.performClick();
        assertEquals("个性签名过长", toast());
        ((TextView) activity.findViewById(R.id.et_intro)).setText("短");
        // A replaced token and then no network must each end in a failure toast while the screen
        // stays open.
        user.token = "expired";
        save.performClick();
        TestSupport.waitFor(() -> "修改资料失败".equals(toast()));
        ShadowToast.reset();
        offline(true);
        try {
            save.performClick();
            TestSupport.waitFor(() -> "修改资料失败".equals(toast()));
        } finally {
            offline(false);
        }
        assertFalse(activity.isFinishing());
    }
}
