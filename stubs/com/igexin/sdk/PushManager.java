/* Stand-in for the Getui push SDK (a service that cannot be had here): gives a client id made once per install. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    /** SharedPreferences file and key that keep the client id. */
    public static final String PREFS = "getui_standin";
    public static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The install's client id: 32 hex characters, made on first use and kept. */
    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).commit();
        }
        return id;
    }
}
