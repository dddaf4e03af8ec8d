/*
 * Stand-in for the app's backend: a small in-memory HTTP server on loopback that does the
 * server's work for the paths the app calls (api/endpoints/ApiEndpoints.java). Replies are the
 * app's envelope {code, msg, data}; code 200 is success. The app reaches it through the host
 * saved by config.ApiUrlBuilder.saveHostname, set by the start command and the tests.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {

    /** An account: found again by its device or its Google email. */
    public static class Account {
        public final String id;
        public final String imUsername;
        public String nickname;
        public String gender;
        public boolean isVip;
        public String deviceId;
        public String email;
        /** "regionCode:phone" once a phone is bound, and its password. */
        public String phone;
        public String password;
        public final Set<Long> blocked = new HashSet<>();

        Account(String id) {
            this.id = id;
            this.imUsername = "eve" + id;
        }

        Map<String, Object> toJson() {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", Long.parseLong(id));
            user.put("imUsername", imUsername);
            user.put("nickname", nickname);
            user.put("gender", gender);
            user.put("isVip", isVip);
            user.put("vipLevel", isVip ? 1 : 0);
            return user;
        }
    }

    /** A handler answers the request's JSON (or query) parameters with the reply's data, or throws Refused. */
    interface Handler {
        Object handle(Request request) throws Refused;
    }

    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** The size of the raw body (a file's upload). */
        public int bodyBytes;
        public Account account;

        public String param(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }

        /** A field of the Eve-Payload header (deviceId, channel, appVersion ...). */
        public String payload(String key) {
            String payload = headers.get("eve-payload");
            if (payload == null) return null;
            for (String pair : payload.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final AtomicLong ids = new AtomicLong(100000);
    final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Set<String> blockedDevices = new HashSet<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        routes();
    }

    /** Starts on a free loopback port when port is 0. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Refuses every later login from this device. */
    public synchronized void blockDevice(String deviceId) {
        blockedDevices.add(deviceId);
    }

    public synchronized Account accountForToken(String token) {
        return byToken.get(token);
    }

    private void routes() {
        route("api/v1/login/device", false, r -> {
            String deviceId = r.param("deviceId") != null ? r.param("deviceId") : r.payload("deviceId");
            if (deviceId == null || deviceId.isEmpty()) throw new Refused(400, "deviceId is required");
            if (blockedDevices.contains(deviceId)) throw new Refused(403, "This device has been blocked");
            Account account = find(a -> deviceId.equals(a.deviceId));
            if (account == null) {
                account = newAccount();
                account.deviceId = deviceId;
            }
            return login(account);
        });
        route("api/v1/login/google", false, r -> {
            String email = googleEmail(r.param("token"));
            if (email == null) throw new Refused(400, "Invalid Google token");
            Account account = find(a -> email.equals(a.email));
            if (account == null) {
                account = newAccount();
                account.email = email;
                if ("1".equals(r.param("autoFillInfo"))) account.nickname = email.substring(0, email.indexOf('@'));
            }
            return login(account);
        });
        coreRoutes();
        PayRoutes.register(this);
        HomeRoutes.register(this);
        ConversationRoutes.register(this);
    }

    /** The phone logins and codes, the account's login methods, the user and its profile. */
    private void coreRoutes() {
        route("api/v1/login/smsCode", false, this::sendCode);
        route("api/v1/user/loginMethod/phone/smsCode", true, this::sendCode);
        route("api/v1/user/password/smsCode", true, this::sendCode);
        route("api/v1/login/checkPhone", false, r -> {
            String key = phoneKey(r);
            Account account = find(a -> key.equals(a.phone));
            return Map.of("hasSetPassword", account != null && account.password != null);
        });
        route("api/v1/login/phone", false, r -> {
            checkCode(r);
            String key = phoneKey(r);
            Account account = find(a -> key.equals(a.phone));
            if (account == null) {
                account = newAccount();
                account.phone = key;
            }
            account.password = checkPassword(r.param("password"));
            return login(account);
        });
        route("api/v1/login/password", false, r -> {
            String key = phoneKey(r);
            Account account = find(a -> key.equals(a.phone));
            if (account == null || account.password == null || !account.password.equals(r.param("password"))) {
                throw new Refused(400, "Wrong phone number or password");
            }
            return login(account);
        });
        route("api/v1/user/password", true, r -> {
            checkCode(r);
            if (r.param("password") != null) r.account.password = checkPassword(r.param("password"));
            return null;
        });
        route("api/v1/user/loginMethod/phone", true, r -> {
            checkCode(r);
            String key = phoneKey(r);
            Account other = find(a -> key.equals(a.phone));
            if (other != null && other != r.account) throw new Refused(400, "This phone is bound to another account");
            r.account.phone = key;
            r.account.password = checkPassword(r.param("password"));
            return null;
        });
        route("api/v1/user/loginMethod/google", true, r -> {
            String email = googleEmail(r.param("token"));
            if (email == null) throw new Refused(400, "Invalid Google token");
            if (find(a -> email.equals(a.email) && a != r.account) != null) {
                throw new Refused(400, "This Google account is bound to another account");
            }
            r.account.email = email;
            return null;
        });
        route("api/v1/user/loginMethod", true, r -> {
            Map<String, Object> methods = new LinkedHashMap<>();
            methods.put("phone", r.account.phone == null ? "" : "+" + r.account.phone.replace(':', ' '));
            methods.put("password", r.account.password != null);
            methods.put("google", r.account.email == null ? "" : r.account.email);
            return methods;
        });
        route("api/v1/user/block", true, r -> {
            r.account.blocked.add(Long.parseLong(r.param("toUserId")));
            return null;
        });
        route("api/v1/event/report", true, r -> null);
        ChatRoutes.register(this);
        CallRoutes.register(this);
        LiveRoutes.register(this);
    }

    private final Map<String, String> codes = new HashMap<>();

    /** An account bound to that phone, with that password (null: none), as a user made it earlier. */
    public synchronized Account phoneAccount(String regionCode, String phone, String password) {
        Account account = newAccount();
        account.phone = regionCode + ":" + phone;
        account.password = password;
        return account;
    }

    /** The last code sent to that phone (what the user would read in the SMS). */
    public synchronized String lastCode(String regionCode, String phone) {
        return codes.get(regionCode + ":" + phone);
    }

    private static String phoneKey(Request r) throws Refused {
        String phone = r.param("phone");
        if (phone == null || phone.isEmpty()) throw new Refused(400, "Please enter the phone number");
        return r.param("regionCode") + ":" + phone;
    }

    private Object sendCode(Request r) throws Refused {
        codes.put(phoneKey(r), String.format("%06d", new java.util.Random().nextInt(1000000)));
        return null;
    }

    private void checkCode(Request r) throws Refused {
        String code = codes.get(phoneKey(r));
        if (code == null || !code.equals(r.param("smsCode"))) throw new Refused(400, "Wrong verification code");
        codes.remove(phoneKey(r));
    }

    private static String checkPassword(String password) throws Refused {
        if (password == null || password.length() < 6) throw new Refused(400, "The password needs at least 6 characters");
        return password;
    }

    /** The stand-in sign-in's id token: "standin." + base64url(clientId|email). */
    private static String googleEmail(String token) {
        if (token == null || !token.startsWith("standin.")) return null;
        try {
            String claims = new String(Base64.getUrlDecoder().decode(token.substring(8)), StandardCharsets.UTF_8);
            String email = claims.substring(claims.indexOf('|') + 1);
            return email.contains("@") ? email : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Account newAccount() {
        Account account = new Account(String.valueOf(ids.incrementAndGet()));
        account.nickname = "user" + account.id;
        accounts.put(account.id, account);
        return account;
    }

    private Account find(java.util.function.Predicate<Account> test) {
        for (Account a : accounts.values()) if (test.test(a)) return a;
        return null;
    }

    private Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("user", account.toJson());
        data.put("info", Map.of("imLoginToken", "im-" + token));
        data.put("fillInfoStatus", account.nickname == null ? 1 : 0);
        return data;
    }

    /** Registers a path; unless open, the request must carry a valid "Authorization: Bearer" token. */
    void route(String path, boolean needsLogin, Handler handler) {
        routes.put("/" + path, handler);
        if (!needsLogin) open.add("/" + path);
    }

    // --- Endpoint selection (SmartWeightEndpointSelectorLauncher) and app events (CommonRepository) ---
    private boolean healthy = true;
    private int healthChecks;
    private final java.util.List<JsonObject> appEvents = new java.util.ArrayList<>();
    /** The logs the app uploaded (api/v1/app/logs), oldest first. */
    public final java.util.List<String> appLogs = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    {
        route("api/v1/healthz/check", false, r -> {
            healthChecks++;
            if (!healthy) throw new Refused(503, "Service unavailable");
            return null;
        });
        route("api/v1/distribute/launch/config", false, r -> {
            if (!healthy) throw new Refused(503, "Service unavailable");
            return Map.of("bundleId", String.valueOf(r.param("bundleId")));
        });
        route("api/v1/app/logs", true, r -> {
            appLogs.add(r.param("logs"));
            return null;
        });
        route("api/v1/event/app", false, r -> {
            appEvents.add(r.body);
            return null;
        });
    }

    /** While false, the health paths answer 503 (the server is up but not serving). */
    public synchronized void setHealthy(boolean healthy) {
        this.healthy = healthy;
    }

    public synchronized int healthChecks() {
        return healthChecks;
    }

    /** The app events received, oldest first: {eventId, name, userId, data}. */
    public synchronized java.util.List<JsonObject> appEvents() {
        return new java.util.ArrayList<>(appEvents);
    }
    // --- end endpoint selection and app events ---

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            Handler handler = routes.get(ex.getRequestURI().getPath());
            Request request = new Request();
            ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            if (handler == null) {
                status = 404;
                reply.put("code", 404);
                reply.put("msg", "Not found");
            } else {
                String auth = request.headers.getOrDefault("authorization", "");
                request.account = byToken.get(auth.replace("Bearer ", ""));
                try {
                    if (request.account == null && !open.contains(ex.getRequestURI().getPath())) {
                        throw new Refused(401, "Please log in");
                    }
                    request.body = readBody(ex, request);
                    reply.put("code", 200);
                    reply.put("msg", "success");
                    reply.put("data", handler.handle(request));
                } catch (Refused r) {
                    // A missing or unknown token is an HTTP 401 as well, as an expired session.
                    if (r.code == 401) status = 401;
                    reply.clear();
                    reply.put("code", r.code);
                    reply.put("msg", r.getMessage());
                }
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange ex, Request request) throws IOException {
        JsonObject body = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) body.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            request.bodyBytes = raw.length;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            }
        }
        return body;
    }
}
