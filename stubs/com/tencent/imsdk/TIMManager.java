/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): login, sending, polling for new messages, local history per user, forced offline. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.bravatra.xindui.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the SDK's manager by talking HTTP and JSON to the app's own server at
 * AppConfig.BASE_URL, not over the SDK's cloud connection. Login returns a session, and each send
 * is posted in turn on the single IO thread. A daemon thread then polls every POLL_MS for incoming
 * messages and hands them to the main thread. Every callback and listener runs on the main looper.
 */
public class TIMManager {
    static final int ERR_NETWORK = 6012;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_FILE = 6004;
    private static final long POLL_MS = 300;

    private static final TIMManager INSTANCE = new TIMManager();
    /** Network and file work, one job at a time so sends keep their order. */
    static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TIM-io");
        t.setDaemon(true);
        return t;
    });
    private static long order;

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** identifier -> peer -> conversation; touched on the main thread only */
    private final Map<String, Map<String, TIMConversation>> store = new HashMap<>();
    private volatile String identifier;
    private volatile String session;
    private volatile TIMUserStatusListener userStatusListener;
    TIMOfflinePushToken offlinePushToken;
    TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in with the user's public token and user_sig, then polls for messages until kicked or replaced. */
    public void login(final String identifier, final String userSig, final TIMCallBack cb) {
        IO.execute(() -> {
            try {
                JsonObject r = call("GET", "im/login?identifier=" + enc(identifier) + "&user_sig=" + enc(userSig), null);
                int error = r.get("error").getAsInt();
                if (error != 0) {
                    onMain(() -> cb.onError(error, "login failed"));
                    return;
                }
                String s = r.get("session").getAsString();
                this.identifier = identifier;
                this.session = s;
                Thread poller = new Thread(() -> poll(identifier, s), "TIM-poll");
                poller.setDaemon(true);
                poller.start();
                onMain(cb::onSuccess);
            } catch (Exception e) {
                onMain(() -> cb.onError(ERR_NETWORK, String.valueOf(e)));
            }
        });
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation type is ignored here and conversations are keyed by peer alone, so a C2C
     * and a Group conversation with the same peer id are the same object, unlike the SDK, which
     * keeps the two kinds apart.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> convs = conversations(identifier);
        TIMConversation c = convs.get(peer);
        if (c == null) {
            c = new TIMConversation(peer);
            convs.put(peer, c);
        }
        return c;
    }

    /** The logged-in user's conversations that hold messages, the most recent first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations(identifier).values())
            if (!c.messages.isEmpty())
                list.add(c);
        Collections.sort(list, (a, b) -> Long.compare(b.lastOrder, a.lastOrder));
        return list;
    }

    /**
     * The token is only kept and success is reported at once; unlike the SDK, nothing is
     * registered with the server, so no offline push follows.
     */
    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        offlinePushToken = token;
        onMain(cb::onSuccess);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    private Map<String, TIMConversation> conversations(String user) {
        String key = user == null ? "" : user;
        Map<String, TIMConversation> convs = store.get(key);
        if (convs == null) {
            convs = new HashMap<>();
            store.put(key, convs);
        }
        return convs;
    }

    void send(final TIMConversation c, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String s = session;
        if (s == null) {
            onMain(() -> cb.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        IO.execute(() -> {
            try {
                JsonArray elems = new JsonArray();
                for (TIMElem e : msg.elems)
                    elems.add(toJson(e));
                JsonObject body = new JsonObject();
                body.add("elems", elems);
                JsonObject r = call("POST", "im/send?session=" + enc(s) + "&peer=" + enc(c.getPeer()), body.toString());
                int error = r.get("error").getAsInt();
                if (error != 0) {
                    onMain(() -> cb.onError(error, "send failed"));
                    return;
                }
                long time = r.get("time").getAsLong();
                onMain(() -> {
                    msg.time = time;
                    cb.onSuccess(msg);
                });
            } catch (IOException e) {
                onMain(() -> cb.onError(ERR_NETWORK, String.valueOf(e)));
            }
        });
    }

    private void poll(String me, String s) {
        while (s.equals(session)) {
            try {
                JsonObject r = call("GET", "im/poll?session=" + enc(s), null);
                if (r.get("error").getAsInt() != 0 || r.get("kicked").getAsBoolean()) {
                    end(s, r.get("error").getAsInt() == 0);
                    return;
                }
                List<String> from = new ArrayList<>();
                List<TIMMessage> received = new ArrayList<>();
                for (JsonElement m : r.getAsJsonArray("messages")) {
                    JsonObject o = m.getAsJsonObject();
                    TIMMessage msg = new TIMMessage();
                    msg.self = false;
                    msg.time = o.get("time").getAsLong();
                    for (JsonElement e : o.getAsJsonArray("elems"))
                        msg.addElement(fromJson(e.getAsJsonObject()));
                    from.add(o.get("from").getAsString());
                    received.add(msg);
                }
                if (!received.isEmpty())
                    onMain(() -> deliver(me, from, received));
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private void deliver(String me, List<String> from, List<TIMMessage> received) {
        Map<String, TIMConversation> convs = conversations(me);
        for (int i = 0; i < received.size(); i++) {
            TIMConversation c = convs.get(from.get(i));
            if (c == null) {
                c = new TIMConversation(from.get(i));
                convs.put(from.get(i), c);
            }
            c.add(received.get(i));
        }
        if (me.equals(identifier))
            for (TIMMessageListener l : listeners)
                l.onNewMessages(new ArrayList<>(received));
    }

    /** Stops the session; kicked → onForceOffline, unknown to the relay → onUserSigExpired. */
    private synchronized void end(String s, boolean kicked) {
        if (!s.equals(session))
            return;
        session = null;
        onMain(() -> {
            TIMUserStatusListener l = userStatusListener;
            if (l == null)
                return;
            if (kicked)
                l.onForceOffline();
            else
                l.onUserSigExpired();
        });
    }

    private static JsonObject toJson(TIMElem e) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("type", e.getType().name());
        if (e instanceof TIMTextElem) {
            o.addProperty("text", ((TIMTextElem) e).getText());
        } else if (e instanceof TIMFaceElem) {
            TIMFaceElem f = (TIMFaceElem) e;
            o.addProperty("index", f.index);
            o.addProperty("data", f.data == null ? "" : Base64.encodeToString(f.data, Base64.NO_WRAP));
        } else if (e instanceof TIMImageElem) {
            File file = new File(((TIMImageElem) e).getPath());
            o.addProperty("name", file.getName());
            o.addProperty("data", Base64.encodeToString(readFile(file), Base64.NO_WRAP));
        } else {
            TIMSoundElem snd = (TIMSoundElem) e;
            o.addProperty("duration", snd.getDuration());
            o.addProperty("data", Base64.encodeToString(readFile(new File(snd.getPath())), Base64.NO_WRAP));
        }
        return o;
    }

    /** Received images and sounds are written to the cache dir (java.io.tmpdir is the app's cache dir on Android). */
    private static TIMElem fromJson(JsonObject o) throws IOException {
        String type = o.get("type").getAsString();
        if ("Text".equals(type)) {
            TIMTextElem t = new TIMTextElem();
            t.setText(o.get("text").getAsString());
            return t;
        }
        byte[] data = Base64.decode(o.has("data") ? o.get("data").getAsString() : "", Base64.DEFAULT);
        File dir = new File(System.getProperty("java.io.tmpdir"), "timsdk");
        if ("Face".equals(type)) {
            TIMFaceElem f = new TIMFaceElem();
            f.setIndex(o.get("index").getAsInt());
            f.setData(data);
            return f;
        } else if ("Image".equals(type)) {
            TIMImageElem img = new TIMImageElem();
            File file = new File(dir, System.nanoTime() + "_" + new File(o.get("name").getAsString()).getName());
            writeFile(file, data);
            img.setReceived(file.getAbsolutePath());
            return img;
        } else if ("Sound".equals(type)) {
            TIMSoundElem snd = new TIMSoundElem();
            File file = new File(dir, snd.getUuid());
            writeFile(file, data);
            snd.setPath(file.getAbsolutePath());
            snd.setDuration(o.get("duration").getAsLong());
            return snd;
        }
        return null;
    }

    private static JsonObject call(String method, String pathAndQuery, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.BASE_URL + pathAndQuery).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            }
        } finally {
            c.disconnect();
        }
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static void writeFile(File file, byte[] data) throws IOException {
        File dir = file.getParentFile();
        if (dir != null)
            dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized long nextOrder() {
        return ++order;
    }
}
