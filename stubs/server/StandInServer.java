// Stand-in for the maker's OA and IM servers, used for the app's runs and tests.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * One loopback HTTP server for the OA API and the IM HTTP API, plus the embedded XMPP server, all
 * working on one in-memory state seeded from seed.json. Start: main(port) or start(port).
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Key the app's LoginAccountHelper.updateDES3 encrypts login passwords with. */
    static final String DES3_KEY = "REPLACE_WITH_DES3_KEY_24";
    static final String XMPP_DOMAIN = "localhost";
    static final SecureRandom RND = new SecureRandom();

    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final JsonObject seed;
    final JsonArray people, departments;
    final Map<String, String> sessions = new HashMap<>();      // oatoken or IM access_token -> uid
    final Map<String, String> smsCodes = new HashMap<>();      // mobile -> code
    final Map<String, String> captchas = new HashMap<>();      // code_key -> code
    final Map<String, JsonObject> files = new LinkedHashMap<>(); // upload id -> meta (bytes kept apart)
    final Map<String, byte[]> fileBytes = new HashMap<>();
    final List<JsonObject> sysMessages = new ArrayList<>();    // per-user system messages
    final List<String[]> smsLog = new ArrayList<>();
    String lastCaptcha;
    int nextId = 1000, orgVersion = 1;
    boolean log;
    HttpServer http;
    Xmpp xmpp;
    String base;
    final OaApi oa;
    final FlowApi flow;
    final ImApi im;

    StandInServer(JsonObject seed) {
        this.seed = seed;
        people = seed.getAsJsonArray("people");
        departments = seed.getAsJsonArray("departments");
        // the IM password is what the app derives from the login password: MD5(DES3(password))
        for (JsonElement e : people) setPassword(e.getAsJsonObject(), str(e.getAsJsonObject(), "password"));
        im = new ImApi(this);   // first: the seed's system messages are IM messages too
        oa = new OaApi(this);
        flow = new FlowApi(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.log = true;
        System.out.println(s.baseUrl());
        System.out.println("xmpp 127.0.0.1:" + s.xmppPort() + " domain " + XMPP_DOMAIN);
        Thread.currentThread().join();
    }

    /** Starts on loopback; port 0 takes a free port. */
    public static StandInServer start(int port) throws Exception {
        StandInServer s = new StandInServer(loadSeed());
        // the JDK server closes a keep-alive connection idle for 30 s even while a request reuses it
        System.setProperty("sun.net.httpserver.idleInterval", "3600");
        // The server binds only the loopback address, so unlike a deployed OA or IM server it
        // cannot be reached from another machine.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-http");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.xmpp = new Xmpp(s);
        s.xmpp.start();
        return s;
    }

    static JsonObject loadSeed() throws Exception {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    public String baseUrl() { return base; }
    public int xmppPort() { return xmpp.port; }
    public String xmppDomain() { return XMPP_DOMAIN; }

    public void stop() {
        xmpp.stop();
        http.stop(0);
    }

    /** The last SMS code issued to a mobile number (login, register, reset). */
    public synchronized String lastSmsCode(String mobile) { return smsCodes.get(mobile); }
    /** The code shown in the last captcha image. */
    public synchronized String lastCaptchaCode() { return lastCaptcha; }

    // ---- HTTP plumbing ----

    static class Fail extends RuntimeException {
        final JsonObject body;
        Fail(JsonObject body) { super(body.toString()); this.body = body; }
    }

    static class Part {
        String filename, type;
        byte[] data;
    }

    /** A parsed request: query, form or multipart fields (repeatable), files and headers. */
    static class Req {
        String method, path;
        HttpExchange ex;
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();

        String p(String k) { List<String> v = p.get(k); return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0); }
        List<String> all(String k) { return p.getOrDefault(k, new ArrayList<>()); }
        String h(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null ? "" : v; }
        void add(String k, String v) { p.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
    }

    void handle(HttpExchange ex) {
        try (ex) {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            parseForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = r.h("Content-Type");
            if (ct.startsWith("multipart/form-data")) parseMultipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else if (body.length > 0) parseForm(r, new String(body, StandardCharsets.UTF_8));
            Object out;
            Function<Req, Object> h = route(r.path);
            if (h == null) out = new Object[]{404, "text/plain", ("no such path " + r.path).getBytes(StandardCharsets.UTF_8)};
            else {
                try {
                    synchronized (this) { out = h.apply(r); }
                } catch (Fail f) {
                    out = f.body;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = o("code", 500, "msg", String.valueOf(e), "resultCode", 0, "resultMsg", String.valueOf(e));
                }
            }
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] bytes;
            if (out instanceof Object[]) {
                Object[] raw = (Object[]) out;
                status = (Integer) raw[0];
                type = (String) raw[1];
                bytes = (byte[]) raw[2];
            } else bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            if (log) System.out.println(r.method + " " + r.path + " " + r.p + " -> " + (bytes.length < 400 && type.contains("json") ? new String(bytes, StandardCharsets.UTF_8) : bytes.length + " bytes"));
            ex.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equals(r.method)) {
                // the length a GET would carry, without the body (the JDK server leaves it to the handler)
                ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
                ex.sendResponseHeaders(status, -1);
                return;
            }
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) ex.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Function<Req, Object> route(String path) {
        String p = path.toLowerCase();
        if (p.startsWith("/file/")) return oa::file;
        if (p.startsWith("/avatar/")) return oa::avatar;
        if (p.startsWith("/home/")) return oa::page;
        return routes.get(p);
    }

    static void parseForm(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.add(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void parseMultipart(Req r, byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                Part f = new Part();
                f.filename = filename;
                f.data = data;
                for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) f.type = line.substring(13).trim();
                r.files.put(name, f);
            } else if (name != null) r.add(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] pat, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- JSON helpers ----

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o("code", 0, "msg", "ok");
        JsonObject extra = o(kv);
        for (String k : extra.keySet()) j.add(k, extra.get(k));
        return j;
    }

    static Fail err(String msg) { return new Fail(o("code", 400, "msg", msg)); }

    static long now() { return System.currentTimeMillis() / 1000; }

    String id() { return String.valueOf(++nextId); }

    static String token() { return Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong()); }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    // ---- people and sessions ----

    JsonObject person(String idOrUid) {
        for (JsonElement e : people) {
            JsonObject p = e.getAsJsonObject();
            if (!idOrUid.isEmpty() && (idOrUid.equals(str(p, "uid")) || idOrUid.equals(str(p, "id")))) return p;
        }
        return null;
    }

    JsonObject byAccount(String account) {
        for (JsonElement e : people) {
            JsonObject p = e.getAsJsonObject();
            if (!account.isEmpty() && (account.equals(str(p, "account")) || account.equals(str(p, "mobile")))) return p;
        }
        return null;
    }

    JsonObject dept(String id) {
        for (JsonElement e : departments) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    String deptName(JsonObject p) { return str(dept(str(p, "depart_id")), "name"); }

    /** The caller of an OA request (header or parameter oatoken); code 1006 when unknown. */
    JsonObject me(Req r) {
        String t = tokenOf(r);
        JsonObject p = sessions.containsKey(t) ? person(sessions.get(t)) : null;
        if (p == null) throw new Fail(o("code", 1006, "msg", "login expired"));
        return p;
    }

    String tokenOf(Req r) {
        for (String t : new String[]{r.h("oatoken"), r.p("oatoken"), r.p("access_token")}) if (sessions.containsKey(t)) return t;
        return "";
    }

    String login(JsonObject p) {
        String t = token();
        sessions.put(t, str(p, "uid"));
        return t;
    }

    /** A password the app sent: plain, or DES3-encrypted as LoginAccountHelper.updateDES3 does. */
    boolean passwordOk(JsonObject p, String sent) {
        String plain = str(p, "password");
        if (sent.equals(plain)) return true;
        try {
            return plain.equals(des3(DES3_KEY, sent, false));
        } catch (Exception e) {
            return false;
        }
    }

    static String des3(String plain) {
        try {
            return des3(DES3_KEY, plain, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 3DES as the app's DES302Util does it: DESede/CBC/PKCS5Padding, IV "01234567", Base64. */
    static String des3(String key, String text, boolean encrypt) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 24).getBytes(StandardCharsets.UTF_8), "DESede"),
                new IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
        if (encrypt) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void setPassword(JsonObject p, String plain) {
        p.addProperty("password", plain);
        p.addProperty("imPassword", md5(des3(plain)));
    }

    /** Issues an SMS code to a mobile number and keeps it for the check. */
    String sendSms(String mobile, String text) {
        // No text message is actually sent. The six-digit code is only stored in smsCodes and
        // appended with its text to smsLog, and tests read it back through lastSmsCode.
        String code = digits(6);
        smsCodes.put(mobile, code);
        smsLog.add(new String[]{mobile, text + code});
        return code;
    }

    boolean smsOk(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    /** The IM accounts system messages come from, by type (as the app's MsgNoticeConstant names them). */
    static final Map<Integer, String> SYSTEM_ACCOUNTS = Map.of(1, "10000015", 2, "10000018", 3, "10000017", 9, "10000024");

    /**
     * Adds a system message for one user (type 1 notice, 2 approval, 3 system, 9 mini-program) and
     * tells the IM side: a text from the type's system account, named "{type_name}消息".
     */
    JsonObject sysMessage(String uid, int type, String title, String ref, String nid, String sender) {
        JsonObject s = person(sender);
        JsonObject m = o("id", id(), "state", "0", "push_state", "1", "is_details", "1",
                "type_name", type == 1 ? "公告" : type == 2 ? "协同" : type == 9 ? "应用" : "系统",
                "sender_id", sender, "sender_name", s == null ? "系统" : str(s, "name"), "title", title, "url", "",
                "nid", nid, "task_id", ref, "step_id", nid, "uniapp_id", "", "third_id", "", "uniapp_redirectPath", "",
                "a_type", "0", "create_time", String.valueOf(now()), "uniapp_wgt_url", "", "update_time", String.valueOf(now()),
                "uid", uid, "message_type", type);
        sysMessages.add(m);
        im.fromSystem(SYSTEM_ACCOUNTS.get(type), str(m, "type_name") + "消息", uid, title);
        return m;
    }

    /** Stores an upload and returns its attachment description with the URL it is served at. */
    JsonObject storeFile(String name, String type, byte[] data, String owner) {
        String id = id();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String url = base + "/file/" + id + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        JsonObject f = o("id", id, "name", name, "ext", ext, "size", data.length, "object", url, "show_url", url,
                "view_url", url, "url", url, "type", type == null ? "" : type, "userid", owner, "update_time", String.valueOf(now()));
        files.put(id, f);
        fileBytes.put(id, data);
        return f;
    }

    /** A plain PNG: a solid square, optionally with digits drawn as seven-segment bars (no fonts needed). */
    static byte[] png(int w, int h, int rgb, String digits) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(java.awt.Color.BLACK);
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        for (int i = 0; digits != null && i < digits.length(); i++) {
            int m = seg[digits.charAt(i) - '0'], x = 10 + i * 28, y = 8, s = 16, t = 3;
            if ((m & 1) != 0) g.fillRect(x, y, s, t);
            if ((m & 2) != 0) g.fillRect(x + s, y, t, s);
            if ((m & 4) != 0) g.fillRect(x + s, y + s, t, s);
            if ((m & 8) != 0) g.fillRect(x, y + 2 * s, s, t);
            if ((m & 16) != 0) g.fillRect(x - t, y + s, t, s);
            if ((m & 32) != 0) g.fillRect(x - t, y, t, s);
            if ((m & 64) != 0) g.fillRect(x, y + s, s, t);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
