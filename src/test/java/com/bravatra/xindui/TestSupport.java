package com.bravatra.xindui;

import android.os.Looper;

import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.Rest;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the in-process stand-in server and waiting for the app's background work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server on the port AppConfig points at, with its seed data freshly loaded. */
    public static StandInServer freshServer() {
        String host = AppConfig.HOST;
        StandInServer server = StandInServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        server.reset();
        return server;
    }

    /** Logs the number in through the server's code check and makes it the app's user. */
    public static UserBean login(StandInServer server, String mobile) {
        Rest.api().userValidator(mobile, "86").blockingFirst();
        UserBean user = Rest.api().userLoginMobile(mobile, "86", server.lastCode("86", mobile), 2, null).blockingFirst();
        App.setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
