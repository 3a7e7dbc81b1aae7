package com.bravatra.xindui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Api;
import com.bravatra.xindui.net.Rest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the in-process stand-in server, logins, waiting for the app's background work, and reading screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server on the port AppConfig points at, with its seed data freshly loaded. */
    public static StandInServer freshServer() {
        String host = AppConfig.HOST;
        StandInServer server = StandInServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        server.reset();
        offline(false);
        return server;
    }

    /** true: the app's requests go to a port where nothing listens, so each fails to connect; false: they reach the server again. */
    public static void offline(boolean off) {
        try {
            Field api = Rest.class.getDeclaredField("sApi");
            api.setAccessible(true);
            api.set(null, off ? new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Api.class) : null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Offline, pulls the screen's list down and then up at its end: each request fails, and the header and footer must settle again. */
    public static void failedPullsSettle(Activity screen) throws Exception {
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        offline(true);
        list.scrollToPosition(0);
        idle(50);
        drag(refresh, 100, 50, 100, 500, 150);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        loadMore(refresh, list);
        assertTrue(refresh.isLoading());
        waitFor(() -> !refresh.isLoading());
        offline(false);
    }

    /** Scrolls to the list's end and, if that starts nothing, pulls up as a user would. */
    public static void loadMore(SmartRefreshLayout refresh, RecyclerView list) {
        list.scrollBy(0, 100000);
        if (!refresh.isLoading()) drag(refresh, 100, 600, 100, 100, 150);
    }

    /** Logs the number in through the server's code check and makes it the app's user. */
    public static UserBean login(StandInServer server, String mobile) {
        Rest.api().userValidator(mobile, "86").blockingFirst();
        UserBean user = Rest.api().userLoginMobile(mobile, "86", server.lastCode("86", mobile), 2, null).blockingFirst();
        assertEquals(0, user.error);
        App.setUser(user);
        return user;
    }

    /** Logs in seed user n: 1 林夏, 2 周言, 3 苏念, 4 陈默, 5 许愿 (seed.json counts them from 0). */
    public static UserBean login(StandInServer server, int n) {
        return login(server, "1380000000" + n);
    }

    /** The question with this title among those recommended to the user. */
    public static Questions question(UserBean user, String title) {
        for (Questions q : Rest.api().recommandQuestions(user.token, 0).blockingFirst().questions)
            if (q.title.equals(title)) return q;
        throw new AssertionError(title);
    }

    /** The profile as the app's user sees it. */
    public static Profile profileOf(String publicToken) {
        return Rest.api().userGetProfile(App.getCurrentUser().token, publicToken).blockingFirst().profiles.get(0);
    }

    /** A call to the stand-in server past the app's HTTP client, so it shares no connections with it; a body is sent as JSON. */
    public static String http(String method, String pathAndQuery, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.BASE_URL + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets this much time pass on the main looper. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The activity's fragment of this type, or one such inside its fragments (as the message tab's pages are), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }

    /** The class name of the next activity started from this one. */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A finger pressed at (x0, y0), moved in five steps to (x1, y1) over the given time, and lifted. */
    public static void drag(View v, float x0, float y0, float x1, float y1, long millis) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 6, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The laid-out view of an adapter position, scrolled into view; null while there is none. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text shown in the view and its children, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The first text view showing exactly this text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Whether some view in root shows or is described by this text. */
    public static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Text of the latest toast: ToastUtils shows it in a custom view, a plain toast has its own. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.tv_text);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A private field's value, read by reflection. */
    public static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
