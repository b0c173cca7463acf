/*
 * Stand-in for the app's backend (which can't be had): one small server on this machine that
 * speaks what the client speaks. On one TLS port it serves
 *  - the LiteRPC WebSocket (any path upgraded to WebSocket): JSON frames {"lwp","headers":{"mid"},"body"},
 *    "/reg" (token check, 401 for an unknown token), "/!" heartbeat, "/r/Adaptor/<Service>/<method>"
 *    answered from the state below, pushes (sent by push()) and their acks;
 *  - the HTTP account API that HttpAccountGateway calls (/api/login/..., /api/account/...);
 *  - OSS-style uploads (PUT /oss/<bucket>/<key>), downloads (GET /files/<key>) and local web pages
 *    (GET /pages/<name>), and GET / for the clock (server-timestamp and Date headers); other paths get 404.
 * It keeps accounts, minutes, paragraphs, tags, memos, devices and files in memory.
 * Start: see README ("Backend stand-in"); tests call BackendServer.start(0) and read its fields.
 */
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLServerSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendServer {
    /** An RPC handler: the request body (the single argument, or the argument array) to the result. */
    public interface Rpc {
        Object call(Session session, Object body) throws RpcError;
    }

    /** An RPC failure answered with a code and reason. */
    public static final class RpcError extends Exception {
        public final int status;
        public final String code;

        public RpcError(int status, String code, String reason) {
            super(reason);
            this.status = status;
            this.code = code;
        }
    }

    /** One WebSocket connection. */
    public final class Session {
        final Socket socket;
        final OutputStream out;
        public volatile Account account;
        public final List<String> ackedPushes = new CopyOnWriteArrayList<>();

        Session(Socket socket, OutputStream out) {
            this.socket = socket;
            this.out = out;
        }

        synchronized void sendText(String text) throws IOException {
            writeFrame(out, 0x1, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final class Account {
        public final String accountId;
        public final String email;
        public volatile String password;
        public volatile String accessToken;
        public volatile String refreshToken;
        public volatile String nickname;
        /** Where the account came from, as the login answers it ("email", or "DINGTALK" for one brought over from DingTalk). */
        public volatile String source = "email";
        public volatile String avatarUrl;
        public volatile String industry;
        public volatile String position;
        public volatile String jobDescription;
        /** The account's region (MinutesAppI/getUserInfo), which picks region-specific pages. */
        public volatile String regionCode = "CN";
        /** The own list's next first page asks the app for its onboarding guide, once. */
        public volatile boolean guidePending;
        /** The conference functions' trials the account has, by function id ({trialQuota, trialLeft}); none unless granted. */
        public final Map<String, JSONObject> functionTrials = new ConcurrentHashMap<>();

        Account(String accountId, String email, String password) {
            this.accountId = accountId;
            this.email = email;
            this.password = password;
            this.accessToken = "at-" + UUID.randomUUID();
            this.refreshToken = "rt-" + UUID.randomUUID();
            this.nickname = email;
        }
    }

    public final HeldCertificate certificate;
    public final ServerSocket serverSocket;
    public final int port;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> minutes = new ConcurrentHashMap<>();
    public final Map<String, List<JSONObject>> paragraphs = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> tags = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> memos = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    public final Map<String, List<JSONObject>> deviceFiles = new java.util.HashMap<>(); // Per account
    public final Map<String, Map<String, JSONObject>> deviceSettings = new java.util.HashMap<>(); // Per account/device
    public final Map<String, JSONObject> deviceTasks = new ConcurrentHashMap<>(); // By task id
    /** The client config every account gets (taobaoBuyUrl, vocUrl: the shop and feedback links). */
    public final Map<String, String> clientConfig = new ConcurrentHashMap<>();
    public final Map<String, JSONArray> interpreterLanguages = new ConcurrentHashMap<>(); // The AI interpreter's languages by scene
    public final Map<String, List<String>> hotWords = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> missions = new ConcurrentHashMap<>(); // Audio memos by mission id
    /** The store's billing stand-in: purchase tokens the store counts as paid (empty: every purchase is unpaid; only tests add). */
    public final java.util.Set<String> paidPurchaseTokens = ConcurrentHashMap.newKeySet();
    public final Map<String, String> purchaseOrders = new ConcurrentHashMap<>(); // Paid purchase token -> order id
    /** The market's store products by plan ("articleCode/itemCode/cycNum/cycUnit/cycType"). */
    public final Map<String, String> marketProducts = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, String> clientLogs = new ConcurrentHashMap<>(); // Log id -> object key
    /** The conference signalling (socket.io on /socket.io/) and its rooms and join tokens. */
    public final ConferenceSignalling conference = new ConferenceSignalling(this);
    public final Map<String, String> clientLogCommands = new ConcurrentHashMap<>(); // Collect command id -> reported log id ("" after a failed upload)
    /** Phone number to account id, and the SMS code last sent to each number (phone sign-in). */
    public final Map<String, String> phones = new ConcurrentHashMap<>();
    public final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    /** The e-mail code last sent to each address (registration, password reset). */
    public final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** "idp:subject" of an identity token to account id (SNS sign-in). */
    public final Map<String, String> snsAccounts = new ConcurrentHashMap<>();
    /** The Microsoft sign-in stand-in's authorize and token endpoints. */
    public final MicrosoftIdentityRoutes microsoftIdentity = new MicrosoftIdentityRoutes();

    private static String newCode() {
        return String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
    }

    /** The token's subject: a JWT's "email" or "sub" claim, else the token itself; null when blank. */
    private static String tokenSubject(String idToken) {
        if (idToken == null || idToken.trim().isEmpty()) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                String subject = claims.getString("email") != null ? claims.getString("email") : claims.getString("sub");
                if (subject != null) {
                    return subject;
                }
            } catch (RuntimeException ignored) {
                // not a JWT: the token itself names the identity
            }
        }
        return idToken;
    }
    /** Notes on recorder files, by "accountId/fid" (DetailRpcs). */
    public final Map<String, JSONArray> notes = new ConcurrentHashMap<>();
    public final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    /** The signed offline web packages under /pages/offline/ (OfflinePackages). */
    public final OfflinePackages offlinePackages = new OfflinePackages();
    /** The name of the web pages' session cookie (WebViewCookieI/getCookies). */
    public static final String WEB_SESSION_COOKIE = "qn_web_session";
    public final Map<String, Rpc> rpcs = new ConcurrentHashMap<>();
    public final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Every RPC path called, in order (for tests and the log). */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private volatile boolean running = true;

    private BackendServer(int port) throws IOException {
        certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName(InetAddress.getLoopbackAddress().getHostAddress())
                .commonName("localhost")
                .build();
        HandshakeCertificates server = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        SSLServerSocketFactory factory = server.sslContext().getServerSocketFactory();
        serverSocket = factory.createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.port = serverSocket.getLocalPort();
        registerRpcs();
        TagRpcs.register(this);
        DetailRpcs.register(this);
        HomeRpcs.register(this);
        MarketPurchaseRpcs.register(this); // The purchase report, unpaid unless a test marks it paid
        VoicePrintRpcs.register(this);
        RealtimeRpcs.register(this);
        ConferenceAccessRpcs.register(this); // Joining a conference one did not create
        DeviceRpcs.register(this);
        DeviceFileRpcs.register(this);
        RecordTaskRpcs.register(this); // A 4G recorder's recording commands
        A1BindRpcs.register(this); // The pages' A1 bind status
        UploadTaskRpcs.register(this); // Recorder file upload tasks
        ClientLogRpcs.register(this);
        rpcs.put("ClientConfigI/getConfig", (session, body) -> {
            JSONObject result = new JSONObject(true);
            result.putAll(clientConfig);
            return result;
        });
        rpcs.put("WebViewCookieI/getCookies", (session, body) -> {
            // The web pages' session cookie for this host: the signed-in account's token.
            JSONObject cookie = new JSONObject(true);
            cookie.put("name", WEB_SESSION_COOKIE);
            cookie.put("value", session.account.accessToken);
            cookie.put("domain", host());
            cookie.put("path", "/");
            cookie.put("secure", true);
            cookie.put("httpOnly", true);
            JSONArray cookies = new JSONArray();
            cookies.add(cookie);
            JSONObject result = new JSONObject();
            result.put("cookies", cookies);
            return result;
        });
        Account demo = new Account("1001", "demo@example.com", "demo123");
        accounts.put(demo.accountId, demo);
        Thread acceptor = new Thread(this::acceptLoop, "backend-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on this machine's loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String host() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** Base URL of the HTTP API (the setting account_base_url). */
    public String baseUrl() {
        return "https://" + host() + ":" + port;
    }

    /** The LiteRPC endpoint (the typed-credentials screen's wss endpoint). */
    public String wssUrl() {
        return "wss://" + host() + ":" + port + "/lwp";
    }

    /** The certificate the app must trust (the setting trusted_certificate_pem). */
    public String certificatePem() {
        return certificate.certificatePem();
    }

    public Account account(String accountId) {
        return accounts.get(accountId);
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            try {
                s.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Pushes {"lwp": path, "body": body} to every registered session of the account; returns the mids. */
    public List<String> push(String accountId, String path, Object body) {
        List<String> mids = new ArrayList<>();
        for (Session s : sessions) {
            Account a = s.account;
            if (a == null || !a.accountId.equals(accountId)) {
                continue;
            }
            String mid = ids.incrementAndGet() + " 0";
            JSONObject frame = new JSONObject(true);
            frame.put("lwp", path);
            JSONObject headers = new JSONObject();
            headers.put("mid", mid);
            frame.put("headers", headers);
            frame.put("body", body);
            try {
                s.sendText(frame.toJSONString());
                mids.add(mid);
            } catch (IOException e) {
                log("push failed: " + e);
            }
        }
        return mids;
    }

    public boolean acked(String mid) {
        for (Session s : sessions) {
            if (s.ackedPushes.contains(mid)) {
                return true;
            }
        }
        return false;
    }

    // ---- connections ----

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                    }
                }
                String[] parts = requestLine.split(" ");
                if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && parts[1].startsWith("/socket.io/")) {
                    conference.serve(s, in, out, headers); // The conference signalling
                    return;
                }
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    webSocket(s, in, out, headers);
                    return;
                }
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                byte[] body = readFully(in, length);
                http(out, parts[0], parts[1], headers, body);
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException e) {
            // connection closed
        }
    }

    // ---- HTTP ----

    private void http(OutputStream out, String method, String target, Map<String, String> headers, byte[] body) throws IOException {
        String path = target;
        Map<String, String> query = new LinkedHashMap<>();
        int q = target.indexOf('?');
        if (q >= 0) {
            path = target.substring(0, q);
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        log("HTTP " + method + " " + path);
        if (path.startsWith("/socket.io/")) {
            conference.poll(method, query, body, out); // The conference signalling by polling
        } else if (path.startsWith(MicrosoftIdentityRoutes.PREFIX)) {
            if (body.length > 0) {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            microsoftIdentity.handle(out, method, path, query);
        } else if (path.startsWith("/api/")) {
            JSONObject json = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            json.putAll(query);
            respond(out, 200, "application/json", account(path, json, headers).toJSONString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/oss/") && "PUT".equals(method)) {
            String key = path.substring(path.indexOf('/', "/oss/".length()) + 1);
            String expected = uploadTokens.get(key);
            if (expected == null && key.lastIndexOf('/') > 0) { // A token for a folder ("a/b/") covers its objects
                expected = uploadTokens.get(key.substring(0, key.lastIndexOf('/') + 1));
            }
            if (expected == null || !expected.equals(headers.get("x-oss-security-token"))) {
                respond(out, 403, "text/plain", "bad security token".getBytes(StandardCharsets.UTF_8));
                return;
            }
            files.put(key, body);
            respond(out, 200, "text/plain", new byte[0]);
        } else if (path.startsWith("/files/")) {
            byte[] data = files.get(path.substring("/files/".length()));
            if (data == null) {
                respond(out, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                respond(out, 200, "application/octet-stream", data);
            }
        } else if (path.startsWith(OfflinePackages.PREFIX)) {
            byte[] zip = offlinePackages.get(path.substring(OfflinePackages.PREFIX.length()));
            if (zip == null) {
                respond(out, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            } else {
                respond(out, 200, "application/zip", zip);
            }
        } else if (path.startsWith(OneRtcGslb.PREFIX) && "POST".equals(method)) {
            respond(out, 200, "application/json", OneRtcGslb.answer(this, path, body));
        } else if (path.startsWith("/pages/")) {
            String name = path.substring("/pages/".length());
            // Each page asks the app's JS bridge (window.nuva, which the app injects) for its runtime
            // info on load and shows the answer as its title.
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                    + name + "</h1><p>Local page of the backend stand-in.</p>"
                    + "<script>window.addEventListener('load',function(){nuva.call('runtime.info',{},"
                    + "function(info){document.title=JSON.stringify(info);});});</script></body></html>";
            respond(out, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if ("/".equals(path) && "GET".equals(method)) {
            respond(out, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else {
            respond(out, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject account(String path, JSONObject req, Map<String, String> headers) {
        switch (path) {
            case "/api/login/password": {
                Account a = byEmail(req.getString("email"));
                if (a == null || !a.password.equals(req.getString("password"))) {
                    return envelope(false, "invalid_credentials", "wrong email or password", null);
                }
                return envelope(true, null, null, loginData(a));
            }
            case "/api/login/password/register/code": {
                String email = req.getString("email");
                if (email == null || !email.contains("@")) {
                    return envelope(false, "invalid_email", "email is invalid", null);
                }
                if (byEmail(email) != null) {
                    return envelope(false, "account_exists", "email is registered", null);
                }
                String registrationId = "reg-" + UUID.randomUUID();
                String code = newCode();
                req.put("code", code);
                memos.put(registrationId, req);
                emailCodes.put(email, code);
                log("e-mail code for " + email + ": " + code);
                JSONObject data = new JSONObject();
                data.put("registrationId", registrationId);
                data.put("expiresInSeconds", 300);
                data.put("resendAfterSeconds", 60);
                return envelope(true, null, null, data);
            }
            case "/api/login/password/register": {
                JSONObject pending = memos.get(req.getString("registrationId"));
                if (pending == null) {
                    return envelope(false, "invalid_registration", "unknown registration", null);
                }
                if (!pending.getString("code").equals(req.getString("code"))) {
                    return envelope(false, "invalid_code", "verification code is wrong", null);
                }
                memos.remove(req.getString("registrationId"));
                emailCodes.remove(pending.getString("email"));
                Account a = new Account(String.valueOf(1000 + accounts.size() + 1), pending.getString("email"), pending.getString("password"));
                accounts.put(a.accountId, a);
                JSONObject data = loginData(a);
                data.put("newAccount", true);
                return envelope(true, null, null, data);
            }
            case "/api/login/password/reset/code": {
                String email = req.getString("email");
                if (byEmail(email) == null) {
                    return envelope(false, "account_not_found", "no account for this email", null);
                }
                String code = newCode();
                emailCodes.put(email, code);
                log("e-mail code for " + email + ": " + code);
                JSONObject json = envelope(true, null, null, null);
                json.put("data", json.getString("traceId"));
                return json;
            }
            case "/api/login/password/reset": {
                String email = req.getString("email");
                Account a = byEmail(email);
                String code = emailCodes.get(String.valueOf(email));
                if (a == null || code == null || !code.equals(req.getString("code"))) {
                    return envelope(false, "invalid_code", "verification code is wrong or expired", null);
                }
                String password = req.getString("newPassword");
                if (password == null || password.length() < 6) {
                    return envelope(false, "weak_password", "password must have at least 6 characters", null);
                }
                emailCodes.remove(email);
                a.password = password;
                a.accessToken = "at-" + UUID.randomUUID();
                a.refreshToken = "rt-" + UUID.randomUUID();
                return envelope(true, null, null, loginData(a));
            }
            case "/api/login/sns": {
                String idp = req.getString("idp");
                String subject = tokenSubject(req.getString("idToken"));
                if (!("google".equals(idp) || "microsoft".equals(idp)) || subject == null) {
                    return envelope(false, "invalid_id_token", "identity token is missing or unreadable", null);
                }
                String key = idp + ":" + subject;
                String id = snsAccounts.get(key);
                boolean created = id == null;
                if (created) {
                    String email = subject.contains("@") ? subject : subject + "@" + idp + ".local";
                    Account a = new Account(String.valueOf(1000 + accounts.size() + 1), email, UUID.randomUUID().toString());
                    accounts.put(a.accountId, a);
                    snsAccounts.put(key, a.accountId);
                    id = a.accountId;
                }
                JSONObject data = loginData(accounts.get(id));
                data.put("newAccount", created);
                data.put("accountSource", idp);
                return envelope(true, null, null, data);
            }
            case "/api/account/deactivate": {
                Account a = accounts.get(String.valueOf(req.getString("accountId")));
                if (a == null || (req.getString("refreshToken") != null && !a.refreshToken.equals(req.getString("refreshToken")))) {
                    return envelope(false, "invalid_account", "account or refresh token is unknown", null);
                }
                accounts.remove(a.accountId);
                phones.values().remove(a.accountId);
                snsAccounts.values().remove(a.accountId);
                return envelope(true, null, null, new JSONObject());
            }
            case "/api/login/silent": {
                for (Account a : accounts.values()) {
                    if (a.refreshToken.equals(req.getString("refreshToken"))) {
                        a.accessToken = "at-" + UUID.randomUUID();
                        return envelope(true, null, null, loginData(a));
                    }
                }
                return envelope(false, "invalid_refresh_token", "refresh token is unknown", null);
            }
            case "/api/login/logout":
            case "/api/account/logout": {
                for (Account a : accounts.values()) {
                    if (a.refreshToken.equals(req.getString("refreshToken"))) {
                        a.accessToken = "at-" + UUID.randomUUID();
                        a.refreshToken = "rt-" + UUID.randomUUID();
                        return envelope(true, null, null, new JSONObject());
                    }
                }
                return envelope(false, "invalid_refresh_token", "refresh token is unknown", null);
            }
            case "/api/account/phone/query": {
                Account a = accounts.get(String.valueOf(phones.get(req.getString("phoneNumber"))));
                JSONObject data = new JSONObject();
                data.put("hasAccount", a != null);
                data.put("nickname", a == null ? null : a.nickname);
                data.put("avatarUrl", null);
                return envelope(true, null, null, data);
            }
            case "/api/account/phone/code": {
                String phone = req.getString("phoneNumber");
                if (phone == null || phone.trim().isEmpty()) {
                    return envelope(false, "invalid_phone", "phone number is missing", null);
                }
                String code = newCode();
                phoneCodes.put(phone, code);
                log("SMS code for " + phone + ": " + code);
                JSONObject json = envelope(true, null, null, null);
                json.put("data", json.getString("traceId"));
                return json;
            }
            case "/api/account/phone/login": {
                String phone = req.getString("phoneNumber");
                String code = phoneCodes.get(String.valueOf(phone));
                if (code == null || !code.equals(req.getString("code"))) {
                    return envelope(false, "invalid_code", "verification code is wrong or expired", null);
                }
                phoneCodes.remove(phone);
                String id = phones.get(phone);
                boolean created = id == null;
                if (created) {
                    Account a = new Account(String.valueOf(1000 + accounts.size() + 1), phone + "@phone.local", UUID.randomUUID().toString());
                    accounts.put(a.accountId, a);
                    phones.put(phone, a.accountId);
                    id = a.accountId;
                }
                JSONObject data = loginData(accounts.get(id));
                data.put("newAccount", created);
                return envelope(true, null, null, data);
            }
            case "/api/app/update":
                return envelope(true, null, null, newerRelease(req.getString("version")));
            default:
                return envelope(false, "unsupported", "not supported by the stand-in: " + path, null);
        }
    }

    /** A bound recorder reports its battery over its own (4G) link; its owner's phones hear of it. */
    public java.util.List<String> reportDeviceBattery(long deviceId, int percent) {
        return DeviceRpcs.reportBattery(this, deviceId, percent);
    }

    // ---- app releases, offered to the app's update check ----
    private final Map<String, String> releases = new ConcurrentHashMap<>();

    /** Publishes a release of the app: its package is served under /files/releases/ and offered to older versions. */
    public String publishRelease(String version, byte[] apk) {
        String key = "releases/" + version + ".apk";
        files.put(key, apk);
        releases.put(version, key);
        return baseUrl() + "/files/" + key;
    }

    /** The newest release newer than the given version, or null. */
    private JSONObject newerRelease(String installed) {
        String newest = null;
        for (String version : releases.keySet()) {
            if (compareVersions(version, installed == null ? "0" : installed) > 0 && (newest == null || compareVersions(version, newest) > 0)) {
                newest = version;
            }
        }
        if (newest == null) {
            return null;
        }
        JSONObject data = new JSONObject(true);
        data.put("version", newest);
        data.put("url", baseUrl() + "/files/" + releases.get(newest));
        data.put("size", files.get(releases.get(newest)).length);
        return data;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parseOrZero(x[i]) : 0, i < y.length ? parseOrZero(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parseOrZero(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JSONObject loginData(Account a) {
        JSONObject data = new JSONObject(true);
        data.put("accountId", a.accountId);
        data.put("accessToken", a.accessToken);
        data.put("refreshToken", a.refreshToken);
        data.put("metaLinkEndpoint", wssUrl());
        data.put("accountSource", a.source);
        return data;
    }

    private static JSONObject envelope(boolean success, String code, String message, JSONObject data) {
        JSONObject json = new JSONObject(true);
        json.put("success", success);
        json.put("code", success ? "200" : code);
        json.put("message", message);
        json.put("traceId", UUID.randomUUID().toString());
        json.put("data", data);
        return json;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(String.valueOf(email))) {
                return a;
            }
        }
        return null;
    }

    static void respond(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Date: " + httpDate() + "\r\n"
                + "server-timestamp: " + System.currentTimeMillis() + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---- WebSocket ----

    private void webSocket(Socket socket, InputStream in, OutputStream out, Map<String, String> headers) throws IOException {
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(sha1.digest(
                    (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n"
                + "server-timestamp: " + System.currentTimeMillis() + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Session session = new Session(socket, out);
        sessions.add(session);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return;
                }
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = ((long) in.read() << 8) | in.read();
                } else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) {
                        length = (length << 8) | in.read();
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? readFully(in, 4) : null;
                byte[] payload = readFully(in, (int) length);
                if (mask != null) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                }
                if (opcode == 0x8) {
                    synchronized (session) {
                        writeFrame(out, 0x8, payload);
                    }
                    return;
                } else if (opcode == 0x9) {
                    synchronized (session) {
                        writeFrame(out, 0xA, payload);
                    }
                } else if (opcode == 0x1 || opcode == 0x0 || opcode == 0x2) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        String text = message.toString("UTF-8");
                        message.reset();
                        onFrame(session, text);
                    }
                }
            }
        } finally {
            sessions.remove(session);
        }
    }

    private void onFrame(Session session, String text) throws IOException {
        JSONObject frame = JSON.parseObject(text);
        JSONObject headers = frame.getJSONObject("headers");
        String mid = headers == null ? "" : headers.getString("mid");
        if (frame.containsKey("code")) {
            session.ackedPushes.add(mid);
            return;
        }
        String path = frame.getString("lwp");
        calls.add(path);
        log("LWP " + path);
        JSONObject reply = new JSONObject(true);
        JSONObject replyHeaders = new JSONObject();
        replyHeaders.put("mid", mid);
        replyHeaders.put("server-timestamp", String.valueOf(System.currentTimeMillis()));
        reply.put("headers", replyHeaders);
        if ("/reg".equals(path)) {
            Account account = null;
            String token = headers == null ? null : headers.getString("token");
            for (Account a : accounts.values()) {
                if (a.accessToken.equals(token)) {
                    account = a;
                }
            }
            session.account = account;
            reply.put("code", account == null ? 401 : 200);
            if (account == null) {
                reply.put("message", "token is invalid");
            }
        } else if ("/!".equals(path)) {
            reply.put("code", session.account == null ? 401 : 200);
        } else if (session.account == null) {
            reply.put("code", 401);
            reply.put("message", "not registered");
        } else {
            Rpc rpc = path.startsWith("/r/Adaptor/") ? rpcs.get(path.substring("/r/Adaptor/".length())) : null;
            if (rpc == null) {
                log("no such service: " + path);
                reply.put("code", 404);
                reply.put("message", "no such service: " + path);
                reply.put("body", error("not_found", "no such service: " + path));
            } else {
                try {
                    reply.put("code", 200);
                    reply.put("body", rpc.call(session, frame.get("body")));
                } catch (RpcError e) {
                    reply.put("code", e.status);
                    reply.put("message", e.getMessage());
                    reply.put("body", error(e.code, e.getMessage()));
                } catch (RuntimeException e) {
                    reply.put("code", 500);
                    reply.put("message", String.valueOf(e));
                    reply.put("body", error("server_error", String.valueOf(e)));
                }
            }
        }
        session.sendText(reply.toJSONString());
    }

    private static JSONObject error(String code, String reason) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("reason", reason);
        return json;
    }

    // ---- RPCs, answered from the state ----

    /** An RPC body: the object itself, or the first object of an argument array. */
    static JSONObject object(Object body) {
        if (body instanceof JSONObject) {
            return (JSONObject) body;
        }
        if (body instanceof JSONArray && !((JSONArray) body).isEmpty() && ((JSONArray) body).get(0) instanceof JSONObject) {
            return ((JSONArray) body).getJSONObject(0);
        }
        return new JSONObject();
    }

    /** The industries the profile's industry is chosen from (AccountInfoI/listIndustries). */
    public final Map<String, String> industries = new java.util.LinkedHashMap<>();

    /** The signed-in account, which may read and change only its own profile. */
    private static Account own(Session session, JSONObject req) throws RpcError {
        String id = req.getString("accountId");
        if (id != null && !id.equals(session.account.accountId)) {
            throw new RpcError(403, "forbidden", "account " + id + " is not the signed-in account");
        }
        return session.account;
    }

    private void registerAccountInfoRpcs() {
        industries.put("it", "Information technology");
        industries.put("education", "Education");
        industries.put("finance", "Finance");
        industries.put("health", "Health care");
        // The signed-in user's info (AccountUserInfoRepository): a 200 status and the
        // user as a JSON text in "context"; another account's uid is refused.
        rpcs.put("MinutesAppI/getUserInfo", (session, body) -> {
            JSONObject req = object(body);
            JSONObject reply = new JSONObject(true);
            if (!session.account.accountId.equals(req.getString("uid"))) {
                reply.put("statusCode", 403);
                reply.put("message", "not the signed-in account");
                return reply;
            }
            Account a = session.account;
            JSONObject user = new JSONObject(true);
            user.put("uid", a.accountId);
            user.put("name", a.email);
            user.put("nickName", a.nickname);
            user.put("avatarUrl", a.avatarUrl);
            user.put("regionCode", a.regionCode);
            reply.put("statusCode", 200);
            reply.put("context", user.toJSONString());
            return reply;
        });
        rpcs.put("AccountInfoI/getProfile", (session, body) -> {
            Account a = own(session, object(body));
            JSONObject profile = new JSONObject(true);
            profile.put("accountId", a.accountId);
            profile.put("email", a.email);
            profile.put("nickname", a.nickname);
            profile.put("avatarUrl", a.avatarUrl);
            profile.put("industry", a.industry);
            profile.put("position", a.position);
            profile.put("jobDescription", a.jobDescription);
            return profile;
        });
        rpcs.put("AccountInfoI/updateNickname", (session, body) -> {
            JSONObject req = object(body);
            String nickname = req.getString("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new RpcError(400, "invalid_nickname", "nickname must not be blank");
            }
            own(session, req).nickname = nickname;
            return new JSONObject();
        });
        rpcs.put("AccountInfoI/updateAvatar", (session, body) -> {
            JSONObject req = object(body);
            own(session, req).avatarUrl = req.getString("avatarUrl");
            return new JSONObject();
        });
        rpcs.put("AccountInfoI/listIndustries", (session, body) -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> e : industries.entrySet()) {
                JSONObject option = new JSONObject(true);
                option.put("code", e.getKey());
                option.put("label", e.getValue());
                list.add(option);
            }
            JSONObject result = new JSONObject();
            result.put("industries", list);
            return result;
        });
        rpcs.put("AccountInfoI/updateIndustry", (session, body) -> {
            JSONObject req = object(body);
            if (!industries.containsKey(req.getString("industry"))) {
                throw new RpcError(400, "invalid_industry", "unknown industry " + req.getString("industry"));
            }
            own(session, req).industry = req.getString("industry");
            return new JSONObject();
        });
        rpcs.put("AccountInfoI/updateJobInfo", (session, body) -> {
            JSONObject req = object(body);
            Account a = own(session, req);
            if (req.getString("industry") != null) {
                a.industry = req.getString("industry");
            }
            if (req.getString("position") != null) {
                a.position = req.getString("position");
            }
            if (req.getString("jobDescription") != null) {
                a.jobDescription = req.getString("jobDescription");
            }
            return new JSONObject();
        });
    }

    private void registerRpcs() {
        registerAccountInfoRpcs();
        rpcs.put("QwenNoteFileI/requestCommonFileUpload", (session, body) -> {
            JSONObject req = object(body);
            String key = session.account.accountId + "/" + UUID.randomUUID() + "." + req.getString("extension");
            String token = "sts-" + UUID.randomUUID();
            uploadTokens.put(key, token);
            JSONObject info = new JSONObject(true);
            info.put("accessKeyId", "ak-" + session.account.accountId);
            info.put("accessKeySecret", UUID.randomUUID().toString());
            info.put("securityToken", token);
            info.put("endpoint", baseUrl() + "/oss");
            info.put("region", "local");
            info.put("expiration", System.currentTimeMillis() + 3_600_000L);
            info.put("bucket", "qwnote");
            info.put("fileName", key);
            JSONObject result = new JSONObject();
            result.put("ossUploadInfo", info);
            return result;
        });
        rpcs.put("QwenNoteFileI/commitCommonFile", (session, body) -> {
            JSONObject req = object(body);
            String key = req.getString("fileName");
            if (key == null || !files.containsKey(key) || !key.startsWith(session.account.accountId + "/")) {
                throw new RpcError(400, "file_not_uploaded", "no uploaded file " + key);
            }
            JSONObject result = new JSONObject();
            result.put("resourceUrl", baseUrl() + "/files/" + key);
            return result;
        });
        rpcs.put("PortalMinutesI/fetchMinutesDataList", (session, body) -> {
            JSONObject req = object(body);
            int pageSize = req.getIntValue("pageSize") <= 0 ? 20 : req.getIntValue("pageSize");
            int offset = req.getString("offset") == null || req.getString("offset").isEmpty() ? 0 : Integer.parseInt(req.getString("offset"));
            List<JSONObject> own = new ArrayList<>();
            for (JSONObject m : minutes.values()) {
                if (session.account.accountId.equals(m.getString("ownerId"))) {
                    own.add(m);
                }
            }
            own.sort((a, b) -> Long.compare(b.getLongValue("gmtCreate"), a.getLongValue("gmtCreate")));
            JSONArray items = new JSONArray();
            for (int i = offset; i < Math.min(own.size(), offset + pageSize); i++) {
                items.add(own.get(i));
            }
            JSONObject result = new JSONObject(true);
            result.put("offset", String.valueOf(offset + items.size()));
            result.put("hasMore", offset + items.size() < own.size());
            result.put("itemList", items);
            if (offset == 0 && session.account.guidePending) {
                session.account.guidePending = false;
                result.put("needJumpToGuidePage", true);
            }
            return result;
        });
    }

    /** Adds a minutes record of the account to the state (the recorder's upload path does this). */
    public JSONObject addMinutes(String accountId, String title) {
        JSONObject m = new JSONObject(true);
        m.put("taskUuid", UUID.randomUUID().toString());
        m.put("uuid", m.getString("taskUuid")); // the key the app's PortalTaskModel reads
        m.put("title", title);
        m.put("ownerId", accountId);
        m.put("gmtCreate", ids.incrementAndGet());
        minutes.put(m.getString("taskUuid"), m);
        return m;
    }

    // ---- helpers ----

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                int len = sb.length();
                return len > 0 && sb.charAt(len - 1) == '\r' ? sb.substring(0, len - 1) : sb.toString();
            }
            sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int off = 0;
        while (off < length) {
            int n = in.read(data, off, length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
        return data;
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >>> 8);
            out.write(payload.length & 0xFF);
        } else {
            out.write(127);
            for (int i = 7; i >= 0; i--) {
                out.write((int) (((long) payload.length >>> (8 * i)) & 0xFF));
            }
        }
        out.write(payload);
        out.flush();
    }

    private static void log(String message) {
        System.out.println("[backend] " + message);
    }

    /** java ... standin.backend.BackendServer [port] [certificate-pem-file] */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        File pem = new File(args.length > 1 ? args[1] : "backend-cert.pem");
        Files.write(pem.toPath(), server.certificatePem().getBytes(StandardCharsets.UTF_8));
        Account demo = server.account("1001");
        System.out.println("Backend stand-in on " + server.baseUrl());
        System.out.println("  certificate (setting trusted_certificate_pem): " + pem.getAbsolutePath());
        System.out.println("  typed credentials: account id " + demo.accountId + ", endpoint " + server.wssUrl()
                + ", token " + demo.accessToken);
        System.out.println("  HTTP login: base URL " + server.baseUrl() + ", " + demo.email + " / " + demo.password);
        Thread.currentThread().join();
    }
}
