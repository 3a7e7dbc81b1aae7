/* Stand-in for the app's own HTTP server (not obtainable): accounts, profiles, follows, questions, comments, news,
   app version, the IM relay and OSS object storage, all in memory, written from net/Api.java and stubs/IM_PROTOCOL.md. */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Answers HTTP requests from in-memory state: paths under xindui/ and bare PUTs go to the object
 * store, a few paths return HTML pages, and all others go to api() under the server's lock and
 * come back as JSON maps led by an "error" code, where 0 means success. Routes other than login,
 * version and IM need a token that maps to an account. One sequence numbers follows, questions,
 * option ids, comments, replies and events, and the news feeds are filtered, newest-first,
 * cursor-paged views of the event list. reset() clears every store and reloads seed.json.
 */
public class StandInServer implements HttpHandler {

    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter WAIT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;
    private static final long CODE_RESEND_MS = 60_000, CODE_VALID_MS = 600_000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    private int seq;
    private final List<Acc> accounts = new ArrayList<>();
    private final Map<String, Acc> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Item> byId = new HashMap<>();
    private final List<Fol> follows = new ArrayList<>();
    private final List<Q> questions = new ArrayList<>();
    private final List<Ev> events = new ArrayList<>();
    private final Map<String, Obj> objects = new HashMap<>();
    private final Map<String, Sess> sessions = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> inbox = new HashMap<>();

    static class Item { String id, time; }
    static final class Acc {
        String pt, sig, gid, mobile, zone, openid, unionid;
        String nickname, birthday, url, intro, nation, home, citycode;
        int sex, height, weight, blood, shape;
        Double lat, lon;
        final Set<Acc> masked = new LinkedHashSet<>();
    }
    static final class Fol extends Item { Acc from, to; }
    static final class Q extends Item {
        Acc author; String title, content, url; String[] optIds = new String[2], opts = new String[2];
        final Map<Acc, Integer> votes = new LinkedHashMap<>(); final List<Cm> comments = new ArrayList<>();
    }
    static final class Cm extends Item {
        Q q; Acc author; String content; final Set<Acc> ups = new LinkedHashSet<>(), downs = new LinkedHashSet<>();
        final List<Rp> replies = new ArrayList<>();
    }
    static final class Rp extends Item { Cm c; Acc author; String content; }
    static final class Ev extends Item { int type; Acc actor; Q q; Cm c; Rp r; }
    static final class Code { String code; long at; }
    static final class Obj { byte[] data; String type; }
    static final class Sess { String ident; boolean kicked; }

    static final class Seed { List<SeedUser> users; List<int[]> follows; List<SeedQ> questions; }
    static final class SeedUser {
        String mobile, zone, nickname, birthday, intro, nation, home, citycode; int sex, height, weight, blood_type, shape_type;
        Double latitude, longitude;
    }
    static final class SeedQ { int by; String title, content; boolean image; String[] options; List<int[]> votes; List<SeedC> comments; }
    static final class SeedC { int by; String content; int[] ups, downs; List<SeedC> replies; }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; }));
        reset();
        // started from a daemon thread, so the dispatcher is a daemon too and an in-process server never holds the JVM up
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server on this port, or returns the one already running there. */
    public static synchronized StandInServer start(int port) {
        StandInServer s = RUNNING.get(port);
        if (s == null) {
            try {
                s = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RUNNING.put(port, s);
            RUNNING.put(s.port(), s);
        }
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8377);
        System.out.println("stand-in server running at " + start(port).baseUrl());
        Thread.currentThread().join();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://" + System.getProperty("xindui.host", "127.0.0.1:" + port()) + "/"; }

    /** The verification code last made for this number, or null. */
    public synchronized String lastCode(String zone, String mobile) {
        Code c = codes.get(zone + " " + mobile);
        return c == null ? null : c.code;
    }

    /** Drops all state and loads the seed again. */
    public synchronized void reset() {
        seq = 0;
        for (Collection<?> c : Arrays.<Collection<?>>asList(accounts, follows, questions, events)) c.clear();
        for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(tokens, codes, byId, objects, sessions, inbox)) m.clear();
        InputStream in = StandInServer.class.getResourceAsStream("/standin/server/seed.json");
        Seed seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        List<Acc> us = new ArrayList<>();
        for (SeedUser u : seed.users) {
            Acc a = newAcc();
            a.mobile = u.mobile; a.zone = u.zone; a.nickname = u.nickname; a.birthday = u.birthday; a.intro = u.intro;
            a.nation = u.nation; a.home = u.home; a.citycode = u.citycode; a.sex = u.sex;
            a.height = u.height; a.weight = u.weight; a.blood = u.blood_type; a.shape = u.shape_type;
            a.lat = u.latitude; a.lon = u.longitude;
            a.url = seedImage("seed/" + a.pt + ".png");
            us.add(a);
        }
        for (int[] f : seed.follows) follow(us.get(f[0]), us.get(f[1]));
        for (SeedQ sq : seed.questions) {
            Q q = post(us.get(sq.by), sq.title, sq.content, "", sq.options[0], sq.options[1]);
            if (sq.image) q.url = seedImage("seed/" + q.id + ".png");
            if (sq.votes != null) for (int[] v : sq.votes) vote(q, us.get(v[0]), v[1]);
            if (sq.comments != null) for (SeedC sc : sq.comments) {
                Cm c = comment(q, us.get(sc.by), sc.content);
                if (sc.ups != null) for (int i : sc.ups) upDown(c, us.get(i), true);
                if (sc.downs != null) for (int i : sc.downs) upDown(c, us.get(i), false);
                if (sc.replies != null) for (SeedC r : sc.replies) reply(c, us.get(r.by), r.content);
            }
        }
    }

    /** A small generated PNG stored in the object store, so seeded image URLs load. */
    private String seedImage(String key) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store(key, out.toByteArray(), "image/png");
        return baseUrl() + "xindui/" + key;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("xindui/")) {
                oss(ex, path.substring(7));
                return;
            }
            // The OSS SDK puts to an IP endpoint as //objectKey, without the bucket (and URI reads "//" as an authority)
            if ("PUT".equals(ex.getRequestMethod())) {
                oss(ex, URLDecoder.decode(ex.getRequestURI().getRawSchemeSpecificPart().replaceFirst("[?].*", "").replaceFirst("^/+", ""), "UTF-8"));
                return;
            }
            Map<String, String> p = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String page = page(path, p);
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object r;
            synchronized (this) {
                r = api(path, p, body);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", "{\"error\":500}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
        ex.close();
    }

    private void oss(HttpExchange ex, String key) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = readAll(ex.getRequestBody());
            store(key, data, ex.getRequestHeaders().getFirst("Content-Type"));
            StringBuilder etag = new StringBuilder();
            try {
                for (byte b : MessageDigest.getInstance("MD5").digest(data)) etag.append(String.format("%02X", b));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            send(ex, 200, null, new byte[0]);
            return;
        }
        Obj o;
        synchronized (this) {
            o = objects.get(key);
        }
        if (o == null) send(ex, 404, "text/plain", ("NoSuchKey " + key).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, o.type == null ? "application/octet-stream" : o.type, o.data);
    }

    private synchronized void store(String key, byte[] data, String type) {
        Obj o = new Obj();
        o.data = data;
        o.type = type;
        objects.put(key, o);
    }

    private synchronized String page(String path, Map<String, String> p) {
        switch (path) {
            case "agreement.html": return html("用户协议", "使用本应用即表示你同意文明交流、如实填写资料。");
            case "about.html": return html("关于我们", "心对：用一个个二选一的问题认识彼此。");
            case "share":
                Q q = get(Q.class, p.get("id"));
                return q == null ? html("心对", "这个问题不存在了") : html(q.title, q.content + " —— " + q.opts[0] + " / " + q.opts[1]);
            default: return null;
        }
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- API

    private Object api(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "user/validator": return validator(p.get("zone"), p.get("mobile"));
            case "user/login_mobile": case "user/login_qq": case "user/login_wx": return login(path, p);
            case "user/login_mobile_auto":
                return auto(find(a -> eq(a.mobile, p.get("mobile")) && eq(a.zone, p.get("zone"))), p);
            case "user/login_qq_auto": return auto(find(a -> eq(a.openid, p.get("openid"))), p);
            case "user/login_wx_auto": return auto(find(a -> eq(a.unionid, p.get("unionid"))), p);
            case "app/version": return version();
            case "im/login": case "im/send": case "im/poll": return im(path, p, body);
            default:
        }
        Acc me = tokens.get(p.get("token"));
        if (me == null) return err(40);
        Acc other = find(a -> eq(a.pt, p.get("public_token")));
        String id = p.get("id");
        Q q = get(Q.class, p.get("qid"));
        Cm c = get(Cm.class, p.get("cid"));
        switch (path) {
            case "user/logout":
                tokens.remove(p.get("token"));
                return ok();
            case "user/sex": {
                int sex = num(p.get("sex"), 0);
                if (sex != 1 && sex != 2) return err(10);
                me.sex = sex;
                return ok();
            }
            case "user/profile":
                if (!p.containsKey("nickname") || blank(p.get("nickname")) || p.containsKey("birthday") && age(p.get("birthday")) < 0)
                    return err(10);
                me.nickname = p.get("nickname");
                me.url = p.getOrDefault("url", me.url);
                me.birthday = p.getOrDefault("birthday", me.birthday);
                me.height = num(p.get("height"), me.height);
                me.intro = p.getOrDefault("intro", me.intro);
                return ok();
            case "user/detail": {
                int shape = num(p.get("shape_type"), me.shape), blood = num(p.get("blood_type"), me.blood);
                if (shape < 0 || shape > 2 || blood < 0 || blood > 3 || p.containsKey("nickname") && blank(p.get("nickname")))
                    return err(10);
                me.nickname = p.getOrDefault("nickname", me.nickname);
                me.url = p.getOrDefault("url", me.url);
                me.birthday = p.getOrDefault("birthday", me.birthday);
                me.home = p.getOrDefault("home", me.home);
                me.intro = p.getOrDefault("intro", me.intro);
                me.height = Math.max(0, num(p.get("height"), me.height));
                me.weight = Math.max(0, num(p.get("weight"), me.weight));
                me.shape = shape;
                me.blood = blood;
                return ok();
            }
            case "user/location":
                try {
                    me.lat = Double.valueOf(p.get("latitude"));
                    me.lon = Double.valueOf(p.get("longitude"));
                } catch (RuntimeException e) {
                    return err(10);
                }
                me.citycode = p.get("citycode");
                return ok();
            case "user/information":
                return other == null ? err(10) : ok("detail",
                        map("nation", other.nation, "home", other.home, "blood_type", other.blood, "shape_type", other.shape));
            case "user/get_profile": {
                List<Object> list = new ArrayList<>();
                for (String pt : String.valueOf(p.get("public_tokens")).split(",")) {
                    Acc a = find(x -> x.pt.equals(pt.trim()));
                    if (a != null) list.add(profile(a, me));
                }
                return ok("profiles", list);
            }
            case "follow/attention":
                if (other == null || other == me) return err(10);
                if (!follows(me, other)) follow(me, other);
                return ok();
            case "follow/cancel":
                if (other == null) return err(10);
                follows.removeIf(f -> f.from == me && f.to == other);
                return ok();
            case "follow/fans":
                return ok("fans", page(newest(follows, f -> f.to == me), id).stream()
                        .map(f -> map("id", f.id, "state", follows(me, f.from) ? 2 : 1, "profile", profile(f.from, me))).collect(Collectors.toList()));
            case "follow/list":
                return ok("follows", page(newest(follows, f -> f.from == me), id).stream()
                        .map(f -> map("id", f.id, "state", follows(f.to, me) ? 2 : 0, "profile", profile(f.to, me))).collect(Collectors.toList()));
            case "follow/news":
                return news(me, id, e -> e.type <= 2 && follows(me, e.actor) && !me.masked.contains(e.actor));
            case "user/mask":
                if (other == null || other == me) return err(10);
                me.masked.add(other);
                return ok();
            case "user/mask_list":
                return ok("users", me.masked.stream().map(a -> map("profile", profile(a, me))).collect(Collectors.toList()));
            case "user/remove_mask":
                if (other == null) return err(10);
                me.masked.remove(other);
                return ok();
            case "user/report": {
                int type = num(p.get("type"), -1);
                if (other == null || type < 0 || type > 7) return err(10);
                System.out.println("report by " + me.pt + " on " + other.pt + " type " + type + ": " + p.get("reason"));
                return ok();
            }
            case "recommand/user":
                return ok("users", accounts.stream()
                        .filter(a -> a != me && a.sex != 0 && a.nickname != null && a.url != null
                                && !me.masked.contains(a) && !a.masked.contains(me))
                        .sorted(Comparator.comparingInt((Acc a) -> -match(me, a))).limit(PAGE)
                        .map(a -> map("profile", profile(a, me)))
                        .collect(Collectors.toList()));
            case "recommand/time":
                return ok("wait_time", LocalDate.now().plusDays(1).atStartOfDay().format(WAIT));
            case "recommand/question": {
                List<Q> all = newest(questions, x -> !me.masked.contains(x.author));
                int from = Math.min(Math.max(0, num(p.get("from"), 0)), all.size());
                List<Q> sub = all.subList(from, Math.min(all.size(), from + PAGE));
                return ok("questions", render(sub, me), "from", from + sub.size());
            }
            case "user/questions":
                return other == null ? err(10, "questions", new ArrayList<>())
                        : ok("questions", render(page(newest(questions, x -> x.author == other), id), me));
            case "user/news":
                return other == null ? err(10, "news", new ArrayList<>()) : news(me, id, e -> e.actor == other && e.type <= 2);
            case "questions/post":
            case "questions/edit": {
                String title = p.get("title"), o1 = p.get("option1_content"), o2 = p.get("option2_content");
                boolean edit = path.endsWith("edit");
                if (blank(title) || blank(o1) || blank(o2) || edit && (q == null || q.author != me)) return err(10);
                String url = p.getOrDefault("url", ""), content = p.getOrDefault("content", "");
                if (!edit) q = post(me, title, content, url, o1, o2);
                else {
                    q.title = title; q.content = content; q.url = url; q.opts[0] = o1; q.opts[1] = o2;
                }
                return ok("question", question(q, me));
            }
            case "questions/question":
                return q == null ? err(10) : ok("question", question(q, me));
            case "questions/answer": {
                if (q == null) return err(10);
                if (q.author == me) return err(50);
                int i = Arrays.asList(q.optIds).indexOf(p.get("oid"));
                if (i < 0) return err(10);
                if (q.votes.containsKey(me)) return err(60);
                vote(q, me, i);
                return ok("op1_count", count(q, 0), "op2_count", count(q, 1));
            }
            case "questions/news":
                return news(me, id, e -> e.actor != me
                        && ((e.type == 1 || e.type == 2) && e.q.author == me || e.type >= 3 && e.c.author == me));
            case "questions/involver":
                return news(me, id, e -> e.actor == me && (e.type == 1 || e.type == 2));
            case "questions/up_and_down":
                return news(me, id, e -> e.type >= 4 && e.c.author == me && e.actor != me);
            case "questions/comments":
                if (q == null) return err(10, "comments", new ArrayList<>());
                return ok("comments", page(newest(q.comments, x -> true), id).stream()
                        .map(x -> comment(x, me)).collect(Collectors.toList()));
            case "questions/comment":
                if (q == null || blank(p.get("content"))) return err(10);
                return ok("comment", comment(comment(q, me, p.get("content")), me));
            case "questions/comment/up":
            case "questions/comment/down":
                if (c == null) return err(10);
                if (c.author == me) return err(30);
                if (c.ups.contains(me) || c.downs.contains(me)) return err(31);
                upDown(c, me, path.endsWith("up"));
                return ok();
            case "questions/replies":
                if (c == null) return err(10, "replies", new ArrayList<>());
                return ok("replies", page(newest(c.replies, x -> true), id).stream().map(r -> reply(r, me)).collect(Collectors.toList()));
            case "questions/reply":
                if (c == null || blank(p.get("content"))) return err(10);
                return ok("reply", reply(reply(c, me, p.get("content")), me));
            case "questions/single_comment":
                return c == null ? err(10) : ok("comment", comment(c, me), "question", question(c.q, me));
            default:
                System.out.println("stand-in server: no route " + path);
                return err(404);
        }
    }

    private Object validator(String zone, String mobile) {
        if (blank(zone) || blank(mobile)) return err(10);
        long now = System.currentTimeMillis();
        Code c = codes.get(zone + " " + mobile);
        if (c != null && now - c.at < CODE_RESEND_MS) return err(20);
        c = new Code();
        int digits = Integer.getInteger("standin.codedigits", 4);
        c.code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        c.at = now;
        codes.put(zone + " " + mobile, c);
        System.out.println("verification code for " + zone + " " + mobile + ": " + c.code);
        return ok();
    }

    private Object login(String path, Map<String, String> p) {
        String zone = p.get("zone"), mobile = p.get("mobile"), key = zone + " " + mobile;
        Code code = codes.get(key);
        if (blank(mobile) || code == null || !code.code.equals(p.get("code")) || System.currentTimeMillis() - code.at > CODE_VALID_MS)
            return err(10);
        boolean qq = path.endsWith("qq"), wx = path.endsWith("wx");
        String ext = qq ? p.get("openid") : wx ? p.get("unionid") : null;
        if ((qq || wx) && blank(ext)) return err(10);
        Acc a = find(x -> eq(x.mobile, mobile) && eq(x.zone, zone));
        if (ext != null) {
            Acc byExt = find(x -> eq(qq ? x.openid : x.unionid, ext));
            String bound = a == null ? null : qq ? a.openid : a.unionid;
            if (bound != null && !bound.equals(ext) || byExt != null && byExt != a) return err(20);
        }
        codes.remove(key);
        if (a == null) {
            a = newAcc();
            a.mobile = mobile;
            a.zone = zone;
        }
        if (ext != null) {
            if (qq) a.openid = ext;
            else a.unionid = ext;
            if (a.nickname == null && !blank(p.get("nickname"))) a.nickname = p.get("nickname");
            if (a.url == null && !blank(p.get("url"))) a.url = p.get("url");
        }
        return session(a, p);
    }

    private Object auto(Acc a, Map<String, String> p) {
        return a == null ? err(10) : session(a, p);
    }

    private Map<String, Object> session(Acc a, Map<String, String> p) {
        String token = hex(16);
        tokens.put(token, a);
        boolean hasProfile = a.sex != 0 || a.nickname != null || a.url != null;
        return ok("token", token, "public_token", a.pt, "user_sig", a.sig, "gid", a.gid, "is_answer", 0,
                "wait_time", LocalDate.now().plusDays(1).atStartOfDay().format(WAIT),
                "question_max_limit", 500, "comment_max_limit", 300, "profile", hasProfile ? profile(a, a) : null);
    }

    private Object version() {
        long code = Long.getLong("standin.versioncode", 0L);
        return ok("info", Arrays.asList(System.getProperty("standin.versioninfo", "修复若干问题").split("\\|")),
                "url", System.getProperty("standin.versionurl", baseUrl() + "xindui/app/xindui-" + code + ".apk"),
                "versioncode", code);
    }

    private Object im(String path, Map<String, String> p, byte[] body) {
        if (path.equals("im/login")) {
            Acc a = find(x -> eq(x.pt, p.get("identifier")));
            if (a == null || !a.sig.equals(p.get("user_sig"))) return err(1);
            for (Sess s : sessions.values()) if (s.ident.equals(a.pt)) s.kicked = true;
            Sess s = new Sess();
            s.ident = a.pt;
            String sid = hex(16);
            sessions.put(sid, s);
            return ok("session", sid);
        }
        Sess s = sessions.get(p.get("session"));
        if (s == null) return err(40);
        if (path.equals("im/poll")) {
            List<Map<String, Object>> msgs = s.kicked ? null : inbox.remove(s.ident);
            return ok("kicked", s.kicked, "messages", msgs == null ? new ArrayList<>() : msgs);
        }
        if (s.kicked || blank(p.get("peer"))) return err(s.kicked ? 40 : 10);
        JsonElement elems;
        try {
            elems = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("elems");
        } catch (RuntimeException e) {
            return err(10);
        }
        if (elems == null || !elems.isJsonArray()) return err(10);
        long t = System.currentTimeMillis() / 1000;
        inbox.computeIfAbsent(p.get("peer"), k -> new ArrayList<>()).add(map("from", s.ident, "time", t, "elems", elems));
        return ok("time", t);
    }

    // ---------------------------------------------------------------- model operations

    private Acc newAcc() {
        Acc a = new Acc();
        a.pt = hex(8);
        a.sig = hex(16);
        a.gid = String.valueOf(accounts.size() + 1);
        accounts.add(a);
        return a;
    }

    private <T extends Item> T add(T item) {
        item.id = String.valueOf(++seq);
        item.time = LocalDateTime.now().format(TIME);
        byId.put(item.id, item);
        return item;
    }

    private void event(int type, Acc actor, Q q, Cm c, Rp r) {
        Ev e = add(new Ev());
        e.type = type; e.actor = actor; e.q = q; e.c = c; e.r = r;
        events.add(e);
    }

    private void follow(Acc from, Acc to) {
        Fol f = add(new Fol());
        f.from = from;
        f.to = to;
        follows.add(f);
    }

    private Q post(Acc author, String title, String content, String url, String o1, String o2) {
        Q q = add(new Q());
        q.author = author; q.title = title; q.content = content; q.url = url; q.opts[0] = o1; q.opts[1] = o2;
        for (int i = 0; i < 2; i++) q.optIds[i] = String.valueOf(++seq);
        questions.add(q);
        event(0, author, q, null, null);
        return q;
    }

    private void vote(Q q, Acc a, int option) {
        q.votes.put(a, option);
        event(1, a, q, null, null);
    }

    private Cm comment(Q q, Acc a, String content) {
        Cm c = add(new Cm());
        c.q = q; c.author = a; c.content = content;
        q.comments.add(c);
        event(2, a, q, c, null);
        return c;
    }

    private Rp reply(Cm c, Acc a, String content) {
        Rp r = add(new Rp());
        r.c = c; r.author = a; r.content = content;
        c.replies.add(r);
        event(3, a, c.q, c, r);
        return r;
    }

    private void upDown(Cm c, Acc a, boolean up) {
        (up ? c.ups : c.downs).add(a);
        event(up ? 4 : 5, a, c.q, c, null);
    }

    private boolean follows(Acc from, Acc to) {
        return follows.stream().anyMatch(f -> f.from == from && f.to == to);
    }

    private int match(Acc v, Acc o) {
        int m = 60, av = age(v.birthday), ao = age(o.birthday);
        if (v.sex != 0 && o.sex != 0) m += v.sex != o.sex ? 15 : -10;
        if (av >= 0 && ao >= 0) m -= 2 * Math.min(10, Math.abs(av - ao));
        if (v.citycode != null && v.citycode.equals(o.citycode)) m += 10;
        if (v.home != null && v.home.equals(o.home)) m += 5;
        return Math.max(10, Math.min(96, m));
    }

    /** Age in years from "Y-M-D" (zero padding optional), -1 when unreadable or in the future. */
    private static int age(String birthday) {
        try {
            String[] d = birthday.split("-");
            LocalDate b = LocalDate.of(Integer.parseInt(d[0].trim()), Integer.parseInt(d[1].trim()), Integer.parseInt(d[2].trim()));
            return b.isAfter(LocalDate.now()) ? -1 : Period.between(b, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long count(Q q, int option) {
        return q.votes.values().stream().filter(v -> v == option).count();
    }

    private static String letter(Q q, Acc a) {
        Integer v = q == null ? null : q.votes.get(a);
        return v == null ? "" : v == 0 ? "A" : "B";
    }

    // ---------------------------------------------------------------- rendering (fields as in model/response)

    private Map<String, Object> profile(Acc a, Acc viewer) {
        boolean iF = follows(viewer, a), they = follows(a, viewer);
        return map("public_token", a.pt, "nickname", a.nickname, "birthday", a.birthday, "sex", a.sex, "url", a.url, "intro", a.intro,
                "follows", follows.stream().filter(f -> f.from == a).count(), "fans", follows.stream().filter(f -> f.to == a).count(),
                "up_count", questions.stream().flatMap(q -> q.comments.stream()).filter(c -> c.author == a).mapToLong(c -> c.ups.size()).sum(),
                "weight", a.weight, "height", a.height,
                "is_follow", a == viewer ? -1 : iF && they ? 2 : iF ? 0 : they ? 1 : 3,
                "match", a == viewer ? 100 : match(viewer, a), "location", location(a));
    }

    private static Map<String, Object> location(Acc a) {
        return a.lat == null ? null : map("longitude", a.lon, "latitude", a.lat, "citycode", a.citycode);
    }

    private Map<String, Object> question(Q q, Acc v) {
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < 2; i++) options.add(map("id", q.optIds[i], "content", q.opts[i]));
        List<String> involvers = new ArrayList<>();
        for (Acc a : q.votes.keySet()) if (a.url != null) involvers.add(0, a.url);
        Integer mine = q.votes.get(v);
        return map("id", q.id, "oid", mine == null ? "" : q.optIds[mine], "title", q.title, "content", q.content, "url", q.url,
                "involvers", involvers, "options", options, "create_time", q.time, "op1_count", count(q, 0), "op2_count", count(q, 1),
                "profile", profile(q.author, v));
    }

    private List<Object> render(List<Q> qs, Acc v) {
        return qs.stream().map(q -> question(q, v)).collect(Collectors.toList());
    }

    private Map<String, Object> comment(Cm c, Acc v) {
        return map("id", c.id, "up_count", c.ups.size(), "down_count", c.downs.size(), "comment_count", c.replies.size(),
                "create_time", c.time, "is_up_or_down", c.ups.contains(v) ? 4 : c.downs.contains(v) ? 5 : 0,
                "content", c.content, "option", letter(c.q, c.author), "profile", profile(c.author, v));
    }

    private Map<String, Object> reply(Rp r, Acc v) {
        return map("id", r.id, "content", r.content, "create_time", r.time, "profile", profile(r.author, v));
    }

    private Object news(Acc v, String cursor, Predicate<Ev> which) {
        return ok("news", page(newest(events, which), cursor).stream().map(e -> map("id", e.id, "type", e.type,
                "option", letter(e.q, e.actor), "question", question(e.q, v), "comment", e.c == null ? null : comment(e.c, v),
                "reply", e.r == null ? null : reply(e.r, v), "create_time", e.time, "profile", profile(e.actor, v)))
                .collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- helpers

    /** One page of items after the one whose id is cursor (first page when cursor is null or empty). */
    private static <T extends Item> List<T> page(List<T> list, String cursor) {
        int start = 0;
        if (!blank(cursor)) {
            start = list.size();
            for (int i = 0; i < list.size(); i++) if (cursor.equals(list.get(i).id)) start = i + 1;
        }
        return list.subList(start, Math.min(list.size(), start + PAGE));
    }

    private static <T> List<T> newest(List<T> list, Predicate<T> p) {
        List<T> out = list.stream().filter(p).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    private <T extends Item> T get(Class<T> type, String id) {
        Item i = id == null ? null : byId.get(id);
        return type.isInstance(i) ? type.cast(i) : null;
    }

    private Acc find(Predicate<Acc> p) {
        return accounts.stream().filter(p).findFirst().orElse(null);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static boolean eq(String field, String param) {
        return param != null && param.equals(field);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        return err(0, kv);
    }

    private static Map<String, Object> err(int code, Object... kv) {
        Map<String, Object> m = map(kv);
        Map<String, Object> r = map("error", code);
        r.putAll(m);
        return r;
    }
}
