// Stands in for the product's REST backend (test stand-in, not the real service).
//
// A small in-memory HTTP server that answers the REST calls the app's LoginService,
// LoginMethodsService and AuthenticatedService declare, seeded from seed.json. JDK HttpServer + Gson only.
// Start: java -cp <classes>:gson.jar stubserver.StubServer <port>   (prints the base URL)
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    final Store store = new Store();
    final Polling polling = new Polling();
    private final Http.Router router = new Http.Router();
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile boolean maintenance;
    private volatile String maintenanceCause = "PLANNED";
    private volatile long tokenLifetimeSeconds = 3600;
    /** The next new post's body fails to process (see refuseNextPost). */
    volatile boolean refuseNextPost;
    /** The next chat attachment upload is refused (see refuseNextUpload). */
    volatile boolean refuseNextUpload;
    private final boolean log = System.getenv("STUBSERVER_LOG") != null || Boolean.getBoolean("stubserver.log");
    private final SecureRandom random = new SecureRandom();

    static final class Token {
        String access;
        String refresh;
        String userId;
        long expiresAt;
        boolean revoked;
    }

    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();

    private StubServer(int port) throws IOException {
        Seed.load(store, Seed.read());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        AtomicInteger n = new AtomicInteger();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        ApiAuth.register(this, router);
        ApiPeople.register(this, router);
        ApiChat.register(this, router);
        ApiFeed.register(this, router);
        ApiContent.register(this, router);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        s.store.baseUrl = s.baseUrl();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" — the form Retrofit's baseUrl needs (trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        polling.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- test hooks

    /** Makes every access token issued so far answer 401, so the app must use its refresh token. */
    public void expireTokens() {
        synchronized (store) {
            for (Token t : byAccess.values()) t.expiresAt = 0;
        }
    }

    /** While on, every call answers 503 {"code":"SCHEDULED_MAINTENANCE","cause":"PLANNED"}. */
    public void setMaintenance(boolean on) {
        setMaintenance(on, "PLANNED");
    }

    /** cause "OUTAGE" makes the app show its outage notice instead of the planned one. */
    public void setMaintenance(boolean on, String cause) {
        maintenanceCause = cause == null ? "PLANNED" : cause;
        maintenance = on;
    }

    /** The Android app versions the organisation requires and recommends (the accounts' client_versions; 1 and 1 unless set). */
    public void setClientVersions(int minimum, int recommended) {
        synchronized (store) {
            store.clientVersions = Json.o("android", Json.o("minimum", minimum, "recommended", recommended));
        }
    }

    /** The next new feed post fails: it stays with its author, aborted with body_state "error", until sent again. */
    public void refuseNextPost() {
        refuseNextPost = true;
    }

    /** The next photo or file sent to a chat is refused with 422, as a server refuses an upload it can't take. */
    public void refuseNextUpload() {
        refuseNextUpload = true;
    }

    /** How long a long poll waits for an event before answering with none (default 20 s). */
    public void setPollTimeoutMillis(long millis) {
        polling.timeoutMillis = millis;
    }

    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** A single-use code for the authorization_code grant, for the user with this e-mail or phone. */
    public String issueAuthorizationCode(String identifier) {
        synchronized (store) {
            Store.User u = store.userByIdentifier(identifier);
            if (u == null) throw new IllegalArgumentException("no user " + identifier);
            String code = "code-" + randomToken(12);
            store.authCodes.put(code, u.id);
            return code;
        }
    }

    /** The last one-time code sent to this e-mail or phone (registration / import code login). */
    public String lastOneTimeCode(String identifier) {
        synchronized (store) {
            return identifier == null ? null : store.oneTimeCodes.get(identifier.trim().toLowerCase());
        }
    }

    /** The last password-reset token made for this e-mail (password/request). */
    public String lastPasswordResetToken(String email) {
        synchronized (store) {
            String found = null;
            for (Map.Entry<String, String> e : store.resetTokens.entrySet()) {
                Store.User u = store.users.get(e.getValue());
                if (u != null && u.email != null && u.email.equalsIgnoreCase(email)) found = e.getKey();
            }
            return found;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- tokens

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String jwt(String userId) {
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        String header = e.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = e.encodeToString(("{\"device\":\"" + userId + "\",\"jti\":\"" + randomToken(12) + "\"}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + randomToken(16);
    }

    /** Caller holds the store lock. */
    JsonObject issueTokens(Store.User u) {
        Token t = new Token();
        t.access = jwt(u.id);
        t.refresh = randomToken(24);
        t.userId = u.id;
        t.expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds * 1000;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        u.lastActive = Json.now();
        return tokenJson(t);
    }

    private JsonObject tokenJson(Token t) {
        return Json.o("access_token", t.access, "refresh_token", t.refresh, "token_type", "Bearer", "expires_in", tokenLifetimeSeconds,
                "user_id", t.userId);
    }

    /** Refresh grant: a new access token; the refresh token stays the same. Caller holds the store lock. */
    JsonObject refresh(String refreshToken) {
        Token old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null || old.revoked || store.user(old.userId) == null)
            throw new Http.ApiError(400, "INVALID_GRANT", "The refresh token is invalid.").oauth("invalid_grant", "The refresh token is invalid.");
        Token t = new Token();
        t.access = jwt(old.userId);
        t.refresh = old.refresh;
        t.userId = old.userId;
        t.expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds * 1000;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return tokenJson(t);
    }

    /** Revokes the access token and its refresh token. Caller holds the store lock. */
    void revoke(String access) {
        Token t = byAccess.get(access);
        if (t == null) return;
        t.revoked = true;
        Token r = byRefresh.get(t.refresh);
        if (r != null) r.revoked = true;
        for (Token x : byAccess.values()) if (t.refresh.equals(x.refresh)) x.revoked = true;
    }

    private Store.User authenticate(Http.Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7))
            throw unauthorized("missing_token", "No bearer token was sent.");
        String tok = h.substring(7).trim();
        Token t = byAccess.get(tok);
        if (t == null || t.revoked) throw unauthorized("invalid_token", "The access token is invalid or was revoked.");
        if (System.currentTimeMillis() >= t.expiresAt) throw unauthorized("invalid_token", "The access token expired.");
        Store.User u = store.user(t.userId);
        if (u == null) throw unauthorized("invalid_token", "The user no longer exists.");
        r.token = tok;
        return u;
    }

    /** For URLs the app opens outside Retrofit (web views, downloads): bearer token or the access_token cookie. */
    Store.User cookieOrBearerUser(Http.Req r) {
        String h = r.header("Authorization");
        if (h != null && h.regionMatches(true, 0, "Bearer ", 0, 7)) return authenticate(r);
        String cookie = r.header("Cookie");
        if (cookie != null) for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("access_token")) {
                Token t = byAccess.get(kv[1].trim());
                if (t != null && !t.revoked && System.currentTimeMillis() < t.expiresAt && store.user(t.userId) != null) return store.user(t.userId);
            }
        }
        throw unauthorized("missing_token", "No valid token or access_token cookie was sent.");
    }

    private static Http.ApiError unauthorized(String error, String description) {
        return new Http.ApiError(401, "UNAUTHENTICATED", description).oauth(error, description);
    }

    // ---------------------------------------------------------------- replies

    /** {"data": ..., "code": "OK", "meta": {"has_more": ...}} */
    static Http.Resp ok(Object data) {
        return page(data, false);
    }

    static Http.Resp page(Object data, boolean hasMore) {
        JsonElement d = Json.el(data);
        JsonObject env = new JsonObject();
        env.add("data", d == null ? new JsonObject() : d);
        env.addProperty("code", "OK");
        env.add("meta", Json.o("has_more", hasMore));
        return Http.Resp.json(200, env);
    }

    /** {@link #page} with the nulls kept: an alias's unset fields go out as null, as the app's alias model reads them. */
    static Http.Resp pageWithNulls(Object data, boolean hasMore) {
        Http.Resp r = page(data, hasMore);
        JsonObject env = new JsonObject();
        env.add("data", Json.el(data));
        env.addProperty("code", "OK");
        env.add("meta", Json.o("has_more", hasMore));
        r.body = Json.GSON_NULLS.toJson(env).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return r;
    }

    /** A reply the interface declares without the envelope. */
    static Http.Resp raw(JsonElement body) {
        return Http.Resp.json(200, body);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        Http.Resp resp;
        Http.Req r = new Http.Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null && "POST".equals(r.method)) r.method = override.toUpperCase();
            r.headers = ex.getRequestHeaders();
            String rawPath = ex.getRequestURI().getRawPath();
            List<String> segs = new ArrayList<>();
            for (String s : rawPath.split("/")) if (!s.isEmpty()) segs.add(Http.decode(s, false));
            r.path = String.join("/", segs);
            r.query = Http.parseQuery(ex.getRequestURI().getRawQuery(), false);
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            if (maintenance) {
                resp = Http.Resp.json(503, Json.o("code", "SCHEDULED_MAINTENANCE", "cause", maintenanceCause,
                        "message", "The service is down for maintenance."));
            } else {
                resp = dispatch(r, segs.toArray(new String[0]));
            }
        } catch (Http.ApiError e) {
            resp = Http.Resp.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Http.Resp.json(500, Json.o("code", "SERVER_ERROR", "message", String.valueOf(e)));
        }
        if (log) System.out.println(r.method + " /" + r.path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())
                + " -> " + resp.status + " (" + (System.currentTimeMillis() - t0) + " ms)");
        send(ex, resp, "HEAD".equals(r.method));
    }

    private Http.Resp dispatch(Http.Req r, String[] segs) throws Exception {
        boolean[] known = new boolean[1];
        Http.Route route = router.find(r.method, segs, r.params, known);
        if (route == null && "HEAD".equals(r.method)) route = router.find("GET", segs, r.params, known);
        if (route == null) {
            if (known[0]) throw new Http.ApiError(405, "METHOD_NOT_ALLOWED", r.method + " is not allowed on /" + r.path);
            throw new Http.ApiError(404, "NOT_FOUND", "No route for " + r.method + " /" + r.path);
        }
        Object out;
        if (route.lock) {
            synchronized (store) {
                if (route.auth) r.user = authenticate(r);
                out = route.h.handle(r);
            }
        } else {
            if (route.auth) {
                synchronized (store) {
                    r.user = authenticate(r);
                }
            }
            out = route.h.handle(r);
        }
        if (out instanceof Http.Resp) return (Http.Resp) out;
        return ok(out);
    }

    private static void send(HttpExchange ex, Http.Resp resp, boolean head) throws IOException {
        try {
            if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
            for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            if (resp.status == 401 && !resp.headers.containsKey("WWW-Authenticate"))
                ex.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            boolean noBody = head || resp.status == 204 || resp.status == 304 || resp.body.length == 0;
            ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } catch (IOException e) {
            // client went away (e.g. a long poll cancelled); nothing to do
        } finally {
            ex.close();
        }
    }

    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- polling fan-out (caller holds the store lock)

    /**
     * Handles the polling_id query parameter of GETs declared with "?polling_id=true": the app's
     * interceptor swaps "true" for its session id. A known id subscribes that session to the entity;
     * "true" opens a new session; an unknown id answers 422 with data.polling_id, which makes the
     * app stop and restart polling. Returns the session id, or null when no parameter was sent.
     */
    String pollingParam(Http.Req r, String entityId) {
        String v = r.q("polling_id");
        if (v == null || "false".equalsIgnoreCase(v)) return null;
        Polling.Session s;
        if ("true".equalsIgnoreCase(v)) s = polling.create(r.user.id);
        else {
            s = polling.get(v);
            if (s == null || !s.userId.equals(r.user.id)) throw invalidPolling(v);
        }
        if (entityId != null) polling.subscribe(s, entityId, List.of("default"));
        return s.id;
    }

    static Http.ApiError invalidPolling(String id) {
        return new Http.ApiError(422, "INVALID_POLLING_ID", "Unknown polling session", Json.o("polling_id", id));
    }

    void pubAccount(Store.User u) {
        polling.publish(List.of(u.id), "account", "updated", u.id, uid -> Json.o("entity", store.account(u)));
    }

    void pubUser(Store.User u) {
        polling.publish(store.users.keySet(), "user", "updated", u.id, uid -> Json.o("entity", store.user(u, store.user(uid))));
    }

    void pubConv(Store.Conv c, java.util.Collection<String> to, String eventType) {
        polling.publish(to, "conversation", eventType, c.id,
                uid -> Json.o("entity", "deleted".equals(eventType) ? Json.o("id", c.id) : store.conversation(c, store.user(uid), false)));
    }

    void pubMsg(Store.Msg m, String eventType) {
        Store.Conv c = store.convs.get(m.convId);
        if (c == null) return;
        Store.Event e = c.eventId == null ? null : store.events.get(c.eventId);
        polling.publish(store.convAudience(c), "message", eventType, m.id, uid -> Json.o("entity", store.message(m, store.user(uid)),
                "update_position_date", "created".equals(eventType) && m.parentId == null && e == null,
                "latest_story_event_id", e == null ? null : e.id));
    }

    void pubEvent(Store.Event e, String eventType) {
        pubEvent(e, eventType, store.audience(e));
    }

    void pubEvent(Store.Event e, String eventType, java.util.Collection<String> to) {
        polling.publish(to, "feed_event", eventType, e.id, uid -> Json.o("entity", store.event(e, store.user(uid), 2)));
    }

    void pubGroup(Store.Group g, java.util.Collection<String> to, String eventType) {
        polling.publish(to, "group", eventType, g.id, uid -> Json.o("entity", store.group(g, store.user(uid))));
    }

    void pubNotification(JsonObject n) {
        String uid = Json.s(n, "user_id");
        Store.User u = store.user(uid);
        if (u == null) return;
        polling.publish(List.of(uid), "notification_event", "created", Json.s(n, "id"), x -> Json.o("entity", store.notificationView(n)));
        polling.publish(List.of(uid), "notification_centre", "updated", uid, x -> Json.o("entity", store.notificationCentre(u)));
    }

    /** The one-time code "sent" to an identifier; printed so a person starting the server by hand can log in. */
    String sendOneTimeCode(String... identifiers) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        for (String id : identifiers) {
            if (id == null || id.isBlank()) continue;
            store.oneTimeCodes.put(id.trim().toLowerCase(), code);
            System.out.println("stubserver: one-time code for " + id + " is " + code);
        }
        return code;
    }
}
