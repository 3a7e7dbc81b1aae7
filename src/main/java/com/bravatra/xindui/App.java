package com.bravatra.xindui;

import android.app.Application;
import android.content.Context;

import com.bravatra.xindui.activities.BaseActivity;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.FileUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class App extends Application {
    private static Context sContext;
    /**
     * The logged-in user, handed out live by getCurrentUser. A static getUser() cannot be declared
     * here: it would clash with the instance method Context.getUser().
     */
    private static UserBean sUser;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sUser = null;
        // Repository builds its RxCache from this dir during class loading, so it is set first.
        File cacheDir = new File(getCacheDir(), "rxcache");
        cacheDir.mkdirs();
        FileUtils.cacheDir = cacheDir;
        DbUtils.init(this);
        initIM();
    }

    private void initIM() {
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // 账号在其他设备登录: every started BaseActivity shows the offline dialog.
                EventBus.getDefault().post(BaseActivity.EXIT_APP);
            }

            @Override
            public void onUserSigExpired() {
                LogUtils.d("IM user sig expired");
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    public static UserBean getCurrentUser() {
        return sUser;
    }

    public static void setUser(UserBean user) {
        sUser = user;
    }
}
