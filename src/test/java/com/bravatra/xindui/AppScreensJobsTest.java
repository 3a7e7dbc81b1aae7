/*
 * Robolectric tests, run by XinduiTestRunner, for the share and rate rows of the settings screen,
 * for the label screen, and for several activities started directly by intent. Each test builds
 * its activities and performs clicks or editor actions. It then reads the result through the
 * shadow's next started intent, the latest alert dialog and the toast text. checkActivities(true)
 * makes Robolectric refuse to start an intent that nothing resolves, and handles registers a
 * ResolveInfo on the shadow package manager. Between them, the tests choose whether a start fails
 * or succeeds, which is how the share failure and the market fallback are reached.
 */
package com.bravatra.xindui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bravatra.xindui.activities.ChoiceAreaCodeActivity;
import com.bravatra.xindui.activities.GreetingListActivity;
import com.bravatra.xindui.activities.LabelActivity;
import com.bravatra.xindui.activities.MessageActivity;
import com.bravatra.xindui.activities.NotifyListActivity;
import com.bravatra.xindui.activities.ReplenishUserDetailActivity;
import com.bravatra.xindui.activities.SettingActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.bravatra.xindui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share (J42) and rate (J43) from the settings, and the screens no code opens (opened here by intent). */
@RunWith(XinduiTestRunner.class)
public class AppScreensJobsTest {

    @Test
    public void j42_shareTheAppThroughThePickedPlatform() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_share).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The share panel lists four platforms; the entry at index 1 is the one clicked next.
        assertEquals(4, panel.getListView().getAdapter().getCount());
        assertEquals("微信", panel.getListView().getAdapter().getItem(1));
        shadowOf(panel).clickOnItem(1);
        // The click's follow-up work is allowed to run before the started intent and the toast are
        // read.
        idle();

        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must begin with the
        // app_flag string and end with the share page address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(settings.getString(R.string.app_flag)) && text.endsWith("http://www.share.example/"));
        assertEquals("分享成功", toast());
    }

    @Test
    public void j42_shareWithNothingToTakeItToastsFailure() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With activity checking on and no resolver registered, the share start cannot be
        // resolved, so the test expects no recorded activity and the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.rl_share).performClick();
        // The first platform is picked here, and the outcome is expected to come from the start
        // failing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("分享失败", toast());
    }

    @Test
    public void j43_rateOpensTheMarketOrElseTheFallbackPage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        String store = "http://app.mi.com/detail/163525?ref=search";
        // At first only a browser answers the store address, so the rate click below finds no
        // market app.
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), "browser");

        // no market app answers: the failure toast and the store page in the browser
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_evaluate).performClick();
        // The failure toast is shown, and the store page is still opened in the browser as the
        // fallback.
        assertEquals("打开应用商店失败", ShadowToast.getTextOfLatestToast());
        assertEquals(store, shadowOf(settings).getNextStartedActivity().getDataString());

        // a market app answers
        String market = "market://details?id=com.bravatra.xindui";
        // The market handler is registered on the same activity, with no rebuild, and the next
        // click behaves differently, so the lookup happens on each click.
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), "market");
        // Toasts are reset so that shownToastCount below counts only the second click.
        ShadowToast.reset();
        settings.findViewById(R.id.rl_evaluate).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(market, next.getDataString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void labelScreenAddsTypedTagOnDoneAndReturnsItsId() {
        // LABEL_ID chooses which kind of label the screen edits; SPORT decides the title and the
        // hint checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class).putExtra(LabelActivity.LABEL_ID, LabelActivity.SPORT);
        ActivityController<LabelActivity> controller = Robolectric.buildActivity(LabelActivity.class, intent).setup();
        LabelActivity label = controller.get();
        assertEquals("运动", text(label, R.id.tv_toolbar_title));
        EditText input = label.findViewById(R.id.et_label);
        assertEquals("请输入你喜欢的运动", input.getHint().toString());
        TagFlowLayout tags = label.findViewById(R.id.flowLayout);
        // The tag list is filled after setup, so pending work runs before it is read; it starts
        // with a single tag.
        idle();
        assertEquals(Arrays.asList("吃鱼"), texts(tags));

        input.setText("跑步");
        // Pressing Done on the keyboard is expected to add the typed text as a tag and to clear
        // the field.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(Arrays.asList("吃鱼", "跑步"), texts(tags));
        assertEquals("", input.getText().toString());

        // Back finishes the screen with RESULT_CODE and returns the same LABEL_ID it was opened
        // with.
        label.onBackPressed();
        assertTrue(label.isFinishing());
        assertEquals(LabelActivity.RESULT_CODE, shadowOf(label).getResultCode());
        assertEquals(LabelActivity.SPORT, shadowOf(label).getResultIntent().getIntExtra(LabelActivity.LABEL_ID, -1));
    }

    @Test
    public void dormantScreensOpenFromAnIntent() {
        // Each of these three screens is expected to set its layout through data binding, so the
        // first child of the content frame must carry a binding, and the screen must stay open
        // after setup.
        for (Class<? extends android.app.Activity> screen : Arrays.asList(GreetingListActivity.class, ChoiceAreaCodeActivity.class,
                ReplenishUserDetailActivity.class)) {
            android.app.Activity a = Robolectric.buildActivity(screen).setup().get();
            View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
            assertNotNull(screen.getSimpleName(), DataBindingUtil.getBinding(content));
            assertFalse(a.isFinishing());
        }
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // MessageActivity is expected to set no content at all, yet still stay open.
        assertEquals(0, ((ViewGroup) message.findViewById(android.R.id.content)).getChildCount());
        assertFalse(message.isFinishing());

        NotifyListActivity notify = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        RecyclerView list = notify.findViewById(R.id.recyclerView);
        // The adapter reports 10 items at once, but rows only become children after a layout pass,
        // hence the idle before counting them.
        assertEquals(10, list.getAdapter().getItemCount());
        idle();
        assertTrue(list.getChildCount() > 0);
    }

    // ------------------------------------------------------------------ helpers

    /** Makes one activity of another package answer the intent, as an installed app would. */
    private static void handles(Intent intent, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        // The entry goes on the application's package manager, so it stays in effect for the rest
        // of the test; the activity name is the package plus ".Main".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
