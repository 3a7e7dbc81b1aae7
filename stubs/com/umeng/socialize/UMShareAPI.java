/* Stand-in for Umeng social sign-in (a service that cannot be had here): answers with the QQ or WeChat identity kept in the local setting "umeng_standin". */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** SharedPreferences file holding the identities: qq_uid/qq_name/qq_iconurl and wx_uid/wx_name/wx_iconurl. */
    public static final String PREFS = "umeng_standin";
    private static final int ACTION_GET_PROFILE = 2;

    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Holds no state of its own, so each call may hand out a fresh instance. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** onComplete with uid, name and iconurl when an identity is set for the platform, else onCancel. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String prefix = platform == SHARE_MEDIA.QQ ? "qq_" : "wx_";
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(prefix + "uid", null);
        if (uid == null || uid.isEmpty()) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", prefs.getString(prefix + "name", null));
        data.put("iconurl", prefs.getString(prefix + "iconurl", null));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** Nothing is started by this stand-in, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
