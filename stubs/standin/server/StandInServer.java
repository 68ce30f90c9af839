/*
 * Answers the app's HTTP calls in one process bound to the loopback address. Accounts, pending
 * codes, sessions, uploaded health records, profiles and device reports live only in fields of
 * this object, so stopping or restarting the server loses them. The fixed tables are parsed once
 * from the data file in the constructor, and later edits are made only to that in-memory copy.
 * Verification codes are not mailed anywhere; they are recorded in the Mailbox for a test or a
 * person to read. Dial and apk downloads are bytes generated from the requested name.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's web server, and for the two hosts written in the app's code: the UTE
 * dial catalogue (POST .../api/client/getWatchs) and the agreement/privacy/tutorial pages
 * (/api/protocol/...); its /files/ also serve the MOY SDK's watch-face store (moyDials), whose
 * base address "standin.moyWatchFaceBase" then is this server's files/. Runs on loopback. Every reply of the app's API is the envelope
 * {code, message, data}: 200 = success, -1 = missing or expired token, other codes are the ones
 * the app's util.ErrorCode knows. Its fixed data (devices, app update, dials, weather, pages) comes
 * from server-data.json beside this file; accounts, codes, health data and profiles live in memory.
 */
public class StandInServer {

    public static final String DATA_FILE = "stubs/standin/server/server-data.json";
    private static final long DAY_MILLIS = 24L * 3600 * 1000;
    /** Health data kinds: upload/download list key = kind + "Data", cursor key = kind + "TimeStamp". */
    private static final String[] KINDS = {"step", "sleep", "heartRate", "bloodPressure", "bloodOxygen"};

    private final Gson gson = new Gson();
    private final File dataDir;
    private final JsonObject data;
    private final Mailbox mailbox = new Mailbox();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final List<JsonObject> deviceReports = new ArrayList<>();
    private final Random random = new Random();
    private JsonArray weatherTable;
    /**
     * A fixed 30-day life; expireToken is the only way to end a session early, by setting its
     * expiry to 0 so the next call gets code -1.
     */
    private long tokenLifeMillis = 30 * DAY_MILLIS;
    private HttpServer http;

    private static class Account {
        int id;
        String userName;
        String password;
        String packageName;
        JsonObject profile;
        final Map<String, TreeMap<Long, JsonObject>> records = new HashMap<>();
    }

    private static class Session {
        Account account;
        long expiresAt;
    }

    /** The e-mails the server sent: what a user would read in the inbox. */
    public static class Mailbox {
        private final List<String[]> mails = new ArrayList<>();

        /**
         * Only appends to an in-memory list with a fixed text; nothing leaves the process, so a
         * test reads the code back through lastCode.
         */
        synchronized void send(String to, String code) {
            mails.add(new String[]{to, code, "Your verification code is " + code});
        }

        /** Code of the newest mail to this address, or null. */
        public synchronized String lastCode(String to) {
            for (int i = mails.size() - 1; i >= 0; i--) {
                if (mails.get(i)[0].equalsIgnoreCase(to)) return mails.get(i)[1];
            }
            return null;
        }

        /** Every mail as {to, code, text}, oldest first. */
        public synchronized List<String[]> getMails() {
            return new ArrayList<>(mails);
        }
    }

    public StandInServer() throws IOException {
        this(new File(DATA_FILE));
    }

    public StandInServer(File dataFile) throws IOException {
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        weatherTable = data.getAsJsonArray("weather");
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the base URL, e.g. http://127.0.0.1:8090/. */
    public synchronized String start(int port) throws IOException {
        // Using the loopback address means only clients on the same machine can connect; an
        // emulator or device needs its own route to this host.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return getBaseUrl();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Mailbox getMailbox() {
        return mailbox;
    }

    /** Replaces the weather table: a JSON array of entries with longitude, latitude and the Weather fields. */
    public synchronized void setWeatherTable(String json) {
        weatherTable = JsonParser.parseString(json).getAsJsonArray();
    }

    /** Makes this token fail from now on, as an expired one does. */
    public synchronized void expireToken(String token) {
        Session session = sessions.get(token);
        if (session != null) session.expiresAt = 0;
    }

    /** The device reports received, as JSON, oldest first. */
    public synchronized List<String> getDeviceReports() {
        List<String> list = new ArrayList<>();
        for (JsonObject o : deviceReports) list.add(o.toString());
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        String token = ex.getRequestHeaders().getFirst("token");
        try {
            if (path.startsWith("/files/")) {
                byte[] file = file(path.substring("/files/".length()));
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.startsWith("/api/protocol/")) {
                String html = page(path.substring("/api/protocol/".length()));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/api/client/getWatchs")) {
                sendJson(ex, uteCatalogue(parseQuery(new String(body, StandardCharsets.UTF_8))));
            } else if (path.equals("/market/qc")) {
                sendJson(ex, qcMarket(q));
            } else {
                JsonObject reply = api(path, q, body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)), token);
                if (reply == null) send(ex, 404, "text/plain", new byte[0]);
                else sendJson(ex, reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject api(String path, Map<String, String> q, JsonElement body, String token) {
        JsonObject b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/user/register": return register(b);
            case "/user/login": return login(b);
            case "/user/code": return sendCode(q.get("userName"), q.get("type"));
            case "/user/forget": return forget(b);
            case "/weather": return weather(q);
            case "/device/supported": return ok(devices(q.get("packageName"), false));
            case "/device/list": return ok(devices(null, false));
            case "/server/list": return ok(devices(null, true));
            case "/server/update": return updateFlag(b);
            case "/device/report": return deviceReport(b, token);
            case "/apk/update": return appUpdate(q);
        }
        Account account = account(token);
        switch (path) {
            case "/user/check":
            case "/data/upload":
            case "/data/download":
            case "/data/timestamp":
            case "/rank/step":
            case "/person/get":
            case "/person/update":
                if (account == null) return fail(-1, "token失效");
                break;
            default:
                return null;
        }
        switch (path) {
            case "/user/check": {
                JsonObject o = new JsonObject();
                o.addProperty("userId", account.id);
                return ok(o);
            }
            case "/data/upload": return upload(account, b);
            case "/data/download": return download(account, q);
            case "/data/timestamp": return ok(cursors(account, null));
            case "/rank/step": return rank(q);
            case "/person/get": return ok(account.profile);
            default:
                if (body == null || !body.isJsonObject()) return fail(212, "更新用户信息失败");
                account.profile = b;
                return ok(null);
        }
    }

    // ---- accounts ----

    private JsonObject sendCode(String userName, String type) {
        if (isEmpty(userName)) return fail(201, "账号为空");
        if (!userName.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(216, "请输入正确的邮箱");
        boolean register = "0".equals(type);
        if (register && accounts.containsKey(userName)) return fail(203, "账号已注册");
        if (!register && !accounts.containsKey(userName)) return fail(206, "账号未注册");
        // The code is drawn from an unseeded Random and zero-padded to six digits, for example 42
        // becomes "000042".
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        pendingCodes.put(userName + "#" + (register ? 0 : 1), code);
        mailbox.send(userName, code);
        return ok(null);
    }

    /** Checks and uses up the code last mailed to this address for this purpose. */
    private JsonObject checkCode(String userName, String code, int type) {
        if (isEmpty(code)) return fail(214, "验证码为空");
        if (!code.equals(pendingCodes.get(userName + "#" + type))) return fail(215, "验证码错误");
        pendingCodes.remove(userName + "#" + type);
        return null;
    }

    private JsonObject register(JsonObject b) {
        String userName = str(b, "userName"), password = str(b, "password");
        if (isEmpty(userName)) return fail(201, "账号为空");
        if (isEmpty(password)) return fail(202, "密码为空");
        if (accounts.containsKey(userName)) return fail(203, "账号已注册");
        JsonObject codeFail = checkCode(userName, str(b, "code"), 0);
        if (codeFail != null) return codeFail;
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.userName = userName;
        a.password = password;
        a.packageName = str(b, "packageName");
        accounts.put(userName, a);
        return ok(null);
    }

    private JsonObject login(JsonObject b) {
        String userName = str(b, "userName"), password = str(b, "password");
        if (isEmpty(userName)) return fail(201, "账号为空");
        if (isEmpty(password)) return fail(202, "密码为空");
        Account a = accounts.get(userName);
        if (a == null) return fail(206, "账号未注册");
        if (!a.password.equals(password)) return fail(207, "密码不正确");
        Session s = new Session();
        s.account = a;
        s.expiresAt = System.currentTimeMillis() + tokenLifeMillis;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("userId", a.id);
        if (a.profile != null) o.add("personinfo", a.profile);
        return ok(o);
    }

    private JsonObject forget(JsonObject b) {
        String userName = str(b, "userName"), password = str(b, "password");
        if (isEmpty(userName)) return fail(201, "账号为空");
        if (isEmpty(password)) return fail(202, "密码为空");
        Account a = accounts.get(userName);
        if (a == null) return fail(206, "账号未注册");
        JsonObject codeFail = checkCode(userName, str(b, "code"), 1);
        if (codeFail != null) return codeFail;
        a.password = password;
        return ok(null);
    }

    private Account account(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) return null;
        return s.account;
    }

    // ---- health data ----

    private JsonObject upload(Account a, JsonObject b) {
        for (String kind : KINDS) {
            JsonArray list = b.getAsJsonArray(kind + "Data");
            if (list == null) continue;
            TreeMap<Long, JsonObject> store = a.records.computeIfAbsent(kind, k -> new TreeMap<>());
            for (JsonElement e : list) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("timeStamp")) store.put(r.get("timeStamp").getAsLong(), r);
            }
        }
        return ok(null);
    }

    /** Latest stored timestamp of each kind (0 when none), never below the given cursors. */
    private JsonObject cursors(Account a, Map<String, String> from) {
        JsonObject o = new JsonObject();
        for (String kind : KINDS) {
            TreeMap<Long, JsonObject> store = a.records.get(kind);
            long latest = store == null || store.isEmpty() ? 0 : store.lastKey();
            o.addProperty(kind + "TimeStamp", Math.max(latest, from == null ? 0 : num(from.get(kind + "TimeStamp"))));
        }
        return o;
    }

    private JsonObject download(Account a, Map<String, String> q) {
        JsonObject o = new JsonObject();
        for (String kind : KINDS) {
            TreeMap<Long, JsonObject> store = a.records.get(kind);
            JsonArray list = new JsonArray();
            if (store != null) {
                for (JsonObject r : store.tailMap(num(q.get(kind + "TimeStamp")), false).values()) list.add(r);
            }
            o.add(kind + "Data", list);
        }
        o.add("timeStamp", cursors(a, q));
        return ok(o);
    }

    /** Today's uploaded steps of each user (of the given country, or all when empty), best first, from offset page. */
    private JsonObject rank(Map<String, String> q) {
        String country = q.get("type");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long from = c.getTimeInMillis() / 1000, to = from + DAY_MILLIS / 1000;
        List<Object[]> rows = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (!isEmpty(country) && !"null".equals(country)
                    && (a.profile == null || !country.equalsIgnoreCase(str(a.profile, "country")))) continue;
            TreeMap<Long, JsonObject> store = a.records.get("step");
            int steps = 0;
            if (store != null) {
                for (JsonObject r : store.subMap(from, true, to, false).values()) steps += r.get("steps").getAsInt();
            }
            String nick = a.profile == null ? null : str(a.profile, "nickName");
            if (steps > 0) rows.add(new Object[]{isEmpty(nick) ? a.userName : nick, steps});
        }
        rows.sort((x, y) -> Integer.compare((Integer) y[1], (Integer) x[1]));
        int start = (int) num(q.get("page")), count = q.containsKey("rownum") ? (int) num(q.get("rownum")) : 100;
        JsonArray list = new JsonArray();
        for (int i = start; i < rows.size() && i < start + count; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("rank", i + 1);
            r.addProperty("nickName", (String) rows.get(i)[0]);
            r.addProperty("steps", (Integer) rows.get(i)[1]);
            list.add(r);
        }
        return list.size() == 0 ? fail(218, "没有更多数据了") : ok(list);
    }

    // ---- data file answers ----

    private JsonObject weather(Map<String, String> q) {
        // The answer comes from a fixed table, not a forecast service: it is the entry nearest the
        // given point by squared longitude and latitude difference, and a missing coordinate
        // counts as 0.
        if (weatherTable == null || weatherTable.size() == 0) return fail(209, "获取数据失败");
        double lon = dbl(q.get("longitude")), lat = dbl(q.get("latitude"));
        JsonObject best = null;
        double bestDist = Double.MAX_VALUE;
        for (JsonElement e : weatherTable) {
            JsonObject w = e.getAsJsonObject();
            double dLon = w.get("longitude").getAsDouble() - lon, dLat = w.get("latitude").getAsDouble() - lat;
            if (dLon * dLon + dLat * dLat < bestDist) {
                bestDist = dLon * dLon + dLat * dLat;
                best = w;
            }
        }
        JsonObject o = best.deepCopy();
        o.remove("longitude");
        o.remove("latitude");
        // The app keeps a cached weather only while festival starts with today's date.
        String festival = o.has("festival") ? " " + o.get("festival").getAsString() : "";
        o.addProperty("festival", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + festival);
        return ok(o);
    }

    /** Entries of the device table; all = the server-entry shape with id and flag, else switched-on ones as the app's SmartWatch. */
    private JsonArray devices(String packageName, boolean all) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (all) {
                JsonObject o = d.deepCopy();
                o.remove("bigUrl");
                list.add(o);
            } else if (d.get("flag").getAsInt() != 0 && (packageName == null || packageName.equals(str(d, "packageName")))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(d, "name"));
                o.addProperty("company", str(d, "company"));
                o.addProperty("bigUrl", url(str(d, "bigUrl")));
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject updateFlag(JsonObject b) {
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (b.has("id") && b.has("flag") && d.get("id").getAsInt() == b.get("id").getAsInt()) {
                // This changes only the parsed copy of the data file; the file on disk keeps its
                // old flag.
                d.addProperty("flag", b.get("flag").getAsInt());
                return ok(null);
            }
        }
        return fail(210, "更新数据失败");
    }

    private JsonObject deviceReport(JsonObject b, String token) {
        JsonObject r = b.deepCopy();
        Account a = account(token);
        if (a != null) r.addProperty("userId", a.id);
        r.addProperty("time", System.currentTimeMillis() / 1000);
        deviceReports.add(r);
        return ok(null);
    }

    /** The app's record when its version code (flag) is older than the one in the data file. */
    private JsonObject appUpdate(Map<String, String> q) {
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (!str(app, "packageName").equals(q.get("supplier_code"))) continue;
            if (app.get("versionCode").getAsLong() <= num(q.get("flag"))) break;
            JsonObject o = new JsonObject();
            o.addProperty("versionCode", app.get("versionCode").getAsInt());
            o.addProperty("versionName", str(app, "versionName"));
            o.addProperty("content", str(app, "content"));
            o.addProperty("isOpen", app.get("isOpen").getAsInt());
            o.addProperty("url", url("files/" + str(app, "file")));
            return ok(o);
        }
        return fail(217, "当前是最新版本");
    }

    /** QC dial market: dials for this hardware version (or for any), one page of pageSize, page from 0. */
    private synchronized JsonObject qcMarket(Map<String, String> q) {
        String hardware = q.get("type");
        List<JsonObject> dials = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("qcDials")) {
            String h = str(e.getAsJsonObject(), "hardware");
            if (isEmpty(h) || isEmpty(hardware) || h.equalsIgnoreCase(hardware)) dials.add(e.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : page(dials, (int) num(q.get("page")), data.get("pageSize").getAsInt())) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(d, "name"));
            o.addProperty("binUrl", url("files/" + str(d, "file")));
            o.addProperty("preImageUrl", url("files/" + str(d, "preview")));
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return ok(page);
    }

    /** UTE dial catalogue: {flag, list:[{id, resouce, preview}]}, page from 0. */
    private synchronized JsonObject uteCatalogue(Map<String, String> form) {
        JsonObject o = new JsonObject();
        int size = (int) num(form.get("size"));
        if (size <= 0) {
            o.addProperty("flag", -1);
            return o;
        }
        List<JsonObject> dials = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("uteDials")) dials.add(e.getAsJsonObject());
        JsonArray list = new JsonArray();
        for (JsonObject d : page(dials, (int) num(form.get("page")), size)) {
            JsonObject f = new JsonObject();
            f.addProperty("id", d.get("id").getAsInt());
            f.addProperty("resouce", url("files/" + str(d, "file")));
            f.addProperty("preview", url("files/" + str(d, "preview")));
            list.add(f);
        }
        o.addProperty("flag", 1);
        o.add("list", list);
        return o;
    }

    private String page(String method) {
        JsonObject pages = data.getAsJsonObject("pages");
        if (!pages.has(method)) return null;
        JsonObject p = pages.getAsJsonObject(method);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(str(p, "title")).append("</title></head><body><h1>").append(str(p, "title")).append("</h1>");
        for (JsonElement e : p.getAsJsonArray("text")) html.append("<p>").append(e.getAsString()).append("</p>");
        return html.append("</body></html>").toString();
    }

    /** A named download: the apk and dial files get size bytes made from their name, images come from the files beside the data file. */
    private synchronized byte[] file(String name) throws IOException {
        for (String table : new String[]{"apps", "qcDials", "uteDials", "moyDials"}) {
            for (JsonElement e : data.getAsJsonArray(table)) {
                JsonObject d = e.getAsJsonObject();
                if (name.equals(str(d, "file"))) {
                    byte[] bytes = new byte[d.get("size").getAsInt()];
                    // The content is synthetic: byte i is the low byte of the name's hash plus 31
                    // times i, so the same name always yields the same bytes, with the length
                    // taken from the table's size.
                    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (name.hashCode() + i * 31);
                    return bytes;
                }
                // Previews are the only entries in these tables that are read from real files in
                // the data file's folder; a missing file throws IOException, which handle does not
                // catch.
                if (name.equals(str(d, "preview"))) return Files.readAllBytes(new File(dataDir, name).toPath());
            }
        }
        for (JsonElement e : data.getAsJsonArray("devices")) {
            if (("files/" + name).equals(str(e.getAsJsonObject(), "bigUrl"))) {
                return Files.readAllBytes(new File(dataDir, name).toPath());
            }
        }
        return null;
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> all, int page, int size) {
        // Pages count from 0, and a negative page is treated as 0. For example, page 2 with size
        // 10 returns items 20 to 29, and an empty list once from passes the end.
        int from = Math.max(page, 0) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private String url(String relative) {
        return relative == null || relative.startsWith("http") ? relative : getBaseUrl() + relative;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** key=value pairs; '+' stays '+' because the app does not encode its query values. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(raw)) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java standin.server.StandInServer [port [data file]]: runs until the process ends. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 1 ? args[1] : DATA_FILE));
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        // The printed line shows the two system properties to set to this server's base address.
        System.out.println("Stand-in server at " + url + " (app: -Dherobyfit.server=" + url + " -Dherobyfit.hosts=" + url + ")");
        Thread.currentThread().join();
    }
}
