// Stand-in for the maker's OA server (account, contacts, notices, messages, workbench, sign, uploads), used for the app's runs and tests.
package server;

import static server.StandInServer.arr;
import static server.StandInServer.err;
import static server.StandInServer.now;
import static server.StandInServer.o;
import static server.StandInServer.ok;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import server.StandInServer.Req;

/** OA endpoints other than the approval workflow (FlowApi). Responses {code (0 ok), msg, data}. */
class OaApi {
    /** Key the app's Util.getEncryptedUserId encrypts user ids with. */
    static final String USER_ID_KEY = "PLACEHOLDER_DES_KEY_24CH";
    final StandInServer s;
    final List<JsonObject> signs = new ArrayList<>();                  // sign records
    final Map<String, Map<String, String>> workbench = new HashMap<>(); // uid -> app id -> category id, in order

    OaApi(StandInServer s) {
        this.s = s;
        Map<String, java.util.function.Function<Req, Object>> r = s.routes;
        r.put("/api/login/dologin", this::doLogin);
        r.put("/api/login/loginbysms", this::loginBySms);
        r.put("/api/login/sendloginsms", q -> { s.sendSms(q.p("mobile"), "login code "); return ok(); });
        r.put("/api/login/logout", q -> { s.me(q); s.sessions.remove(s.tokenOf(q)); return ok(); });
        r.put("/api/login/imconfig", this::imConfig);
        r.put("/api/account/verify", this::captcha);
        r.put("/api/account/sendsms", this::accountSms);
        r.put("/api/account/resetpassword", this::resetPassword);
        r.put("/api/account/register", this::register);
        r.put("/api/user/updatepassword", this::updatePassword);
        r.put("/api/user/updateinfo", this::updateInfo);
        r.put("/api/user/getuserinfo", this::userInfo);
        r.put("/api/user/getlatelycontacts", this::recentContacts);
        r.put("/api/user/sendinvitesms", q -> { s.me(q); s.sendSms(q.p("mobile"), "invitation to the OA app from " + str(s.me(q), "name") + ", code "); return ok(); });
        r.put("/api/department/getlist", this::departments);
        r.put("/api/check/bootinfo", this::bootInfo);
        r.put("/api/system/checkupgrade", this::checkUpgrade);
        r.put("/api/system/getworkbenchapplist", this::workbenchList);
        r.put("/api/system/setuserworkbenchapplist", this::workbenchSet);
        r.put("/api/oss/upload", this::upload);
        r.put("/api/notice/getlist", this::notices);
        r.put("/api/notice/getnoticeinfo", q -> { s.me(q); return ok("data", noticeInfo(notice(q.p("id")), "")); });
        r.put("/api/message/getusermessagelist", this::messageList);
        r.put("/api/message/delmessagebyid", this::messageDelete);
        r.put("/api/message/getdatabycode", this::scan);
        r.put("/hr/sign/getpositionlist", this::signPositions);
        r.put("/hr/sign/in", this::signIn);
        r.put("/hr/outsign/addsign", this::outSign);
        r.put("/hr/sign/getlist", this::signMonth);
        // seed notices become announcement messages for everyone
        for (JsonElement n : s.seed.getAsJsonArray("notices")) {
            JsonObject nj = n.getAsJsonObject();
            for (JsonElement p : s.people) s.sysMessage(str(p.getAsJsonObject(), "uid"), 1, str(nj, "title"), str(nj, "id"), "0", str(nj, "author_id"));
        }
        for (JsonElement m : s.seed.getAsJsonArray("systemMessages"))
            for (JsonElement p : s.people) s.sysMessage(str(p.getAsJsonObject(), "uid"), 3, m.getAsString(), "", "0", "");
    }

    // ---- account ----

    /** ContractBean of a person; session fields only when a token is given. */
    JsonObject contract(JsonObject p, String token) {
        JsonObject c = o("id", str(p, "id"), "uid", str(p, "uid"), "name", str(p, "name"), "mobile", str(p, "mobile"),
                "email", str(p, "email"), "department_name", s.deptName(p), "position", str(p, "position"),
                "emp_no", str(p, "emp_no"), "companyName", companyName(p), "gender", str(p, "gender"),
                "accountType", p.get("accountType").getAsInt(), "avatar", avatarUrl(p),
                "join_days", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(str(p, "join_date")), LocalDate.now()) + 1),
                "profile_url", s.base + "/Home/card?uid=" + str(p, "uid"), "extra", extra(p));
        if (token != null) {
            c.addProperty("oatoken", token);
            c.addProperty("token", token);
            c.addProperty("time", String.valueOf(now()));
            c.addProperty("request_time", String.valueOf(now()));
            c.addProperty("IMPassword", str(p, "imPassword"));
        }
        return c;
    }

    String companyName(JsonObject p) {
        return p.has("companyName") ? str(p, "companyName") : str(s.seed.getAsJsonObject("company"), "name");
    }

    String avatarUrl(JsonObject p) {
        return p.has("avatar") ? str(p, "avatar") : s.base + "/avatar/t/" + str(p, "uid") + ".jpg";
    }

    JsonArray extra(JsonObject p) {
        JsonArray a = new JsonArray();
        if (!str(p, "depart_id").isEmpty())
            a.add(o("position", str(p, "position"), "department", s.deptName(p), "depart_id", str(p, "depart_id"), "company_name", companyName(p)));
        return a;
    }

    Object loginAnswer(JsonObject p) {
        return ok("data", contract(p, s.login(p)));
    }

    Object doLogin(Req q) {
        JsonObject p = s.byAccount(q.p("username"));
        if (p == null || !s.passwordOk(p, q.p("password"))) throw err("账号或密码错误");
        return loginAnswer(p);
    }

    Object loginBySms(Req q) {
        JsonObject p = s.byAccount(q.p("mobile"));
        if (p == null) throw err("该手机号未注册");
        if (!s.smsOk(str(p, "mobile"), q.p("code"))) throw err("验证码错误");
        return loginAnswer(p);
    }

    Object captcha(Req q) {
        String key = StandInServer.token(), code = StandInServer.digits(4);
        s.captchas.put(key, code);
        s.lastCaptcha = code;
        String img = "data:image/png;base64," + Base64.getEncoder().encodeToString(StandInServer.png(130, 50, 0xE8F0FF, code));
        return ok("data", o("code_key", key, "img", img));
    }

    Object accountSms(Req q) {
        String want = s.captchas.remove(q.p("code_key"));
        if (want == null || !want.equals(q.p("randcode"))) throw err("图形验证码错误");
        JsonObject p = s.byAccount(q.p("account"));
        if (p == null) throw err("账号不存在");
        s.sendSms(str(p, "mobile"), "reset code ");
        return ok();
    }

    Object resetPassword(Req q) {
        JsonObject p = s.byAccount(q.p("account"));
        if (p == null) throw err("账号不存在");
        if (!s.smsOk(str(p, "mobile"), q.p("code"))) throw err("验证码错误");
        s.setPassword(p, q.p("new_password"));
        return ok();
    }

    Object register(Req q) {
        String phone = q.p("phone");
        if (s.byAccount(phone) != null) throw err("该手机号已注册");
        if (!s.smsOk(phone, q.p("verify_code"))) throw err("验证码错误");
        JsonObject company = s.seed.getAsJsonObject("company");
        boolean staff = !q.p("invite_code").isEmpty() && q.p("invite_code").equals(str(company, "invite_code"));
        String id = s.id();
        JsonObject p = o("id", id, "uid", String.valueOf(20000 + Integer.parseInt(id)), "account", phone, "name", phone,
                "nick", phone, "emp_no", "", "mobile", phone, "email", "", "gender", "0", "depart_id", staff ? str(company, "root_depart_id") : "",
                "position_id", "", "position", "", "em_level", "2", "pinyin", phone, "short_pinyin", phone,
                "join_date", LocalDate.now().toString(), "account_type", staff ? "9" : "4", "accountType", staff ? 1 : 2);
        if (!staff) p.addProperty("companyName", "");
        s.setPassword(p, q.p("password"));
        s.people.add(p);
        s.orgVersion++;
        return ok();
    }

    Object updatePassword(Req q) {
        JsonObject p = s.me(q);
        if (!s.passwordOk(p, q.p("old_password"))) throw err("原密码错误");
        s.setPassword(p, q.p("new_password"));
        return ok();
    }

    Object updateInfo(Req q) {
        JsonObject p = s.me(q);
        if (!q.p("name").isEmpty()) p.addProperty("name", q.p("name"));
        if (!q.p("email").isEmpty()) p.addProperty("email", q.p("email"));
        if (!q.p("companyName").isEmpty()) p.addProperty("companyName", q.p("companyName"));
        if (!q.p("gender").isEmpty()) p.addProperty("gender", q.p("gender"));
        JsonObject f = s.files.get(q.p("avatar_id"));
        if (f != null) p.addProperty("avatar", str(f, "url"));
        s.orgVersion++;
        return ok("data", contract(p, null));
    }

    /** uuid: a person's id or uid, as Util.getEncryptedUserId encrypts it (or plain). */
    Object userInfo(Req q) {
        s.me(q);
        String u = q.p("uuid");
        JsonObject p = s.person(u);
        try {
            if (p == null) p = s.person(StandInServer.des3(USER_ID_KEY, u, false));
        } catch (Exception ignored) {
        }
        if (p == null) throw err("用户不存在");
        return ok("data", contract(p, null));
    }

    Object imConfig(Req q) {
        return o("resultCode", 1, "resultMsg", "ok", "currentTime", System.currentTimeMillis(), "data", s.im.config());
    }

    // ---- contacts ----

    /** PersonList of a person as another user sees it. */
    JsonObject personList(JsonObject p, JsonObject viewer) {
        String uid = str(p, "uid");
        boolean friend = viewer != null && s.im.isFriend(str(viewer, "uid"), uid);
        boolean applied = viewer != null && s.im.hasApplied(str(viewer, "uid"), uid);
        return o("id", str(p, "id"), "uid", uid, "depart_id", str(p, "depart_id"), "position_id", str(p, "position_id"),
                "name", str(p, "name"), "nick", str(p, "nick"), "emp_no", str(p, "emp_no"), "sort", str(p, "id"),
                "avatar", avatarUrl(p), "mobile", str(p, "mobile"), "email", str(p, "email"), "gender", str(p, "gender"),
                "em_level", str(p, "em_level"), "pinyin", str(p, "pinyin"), "short_pinyin", str(p, "short_pinyin"),
                "department", s.deptName(p), "is_friend", friend ? "1" : "0", "is_applied", applied ? "1" : "0",
                "account_type", str(p, "account_type"), "companyName", companyName(p), "extra", extra(p));
    }

    Object departments(Req q) {
        JsonObject me = s.me(q);
        String version = String.valueOf(s.orgVersion);
        JsonArray data = new JsonArray();
        if (!version.equals(q.p("version")) && !q.p("version").endsWith("#" + version)) {
            for (JsonElement e : s.departments) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                JsonArray users = new JsonArray();
                for (JsonElement pe : s.people)
                    if (str(d, "id").equals(str(pe.getAsJsonObject(), "depart_id"))) users.add(personList(pe.getAsJsonObject(), me));
                d.addProperty("user_num", users.size());
                d.add("user_list", users);
                data.add(d);
            }
        }
        return ok("version", version, "data", data);
    }

    /** People the caller chatted with most recently. */
    Object recentContacts(Req q) {
        JsonObject me = s.me(q);
        JsonArray data = new JsonArray();
        for (String uid : s.im.recentPartners(str(me, "uid"))) if (s.person(uid) != null && data.size() < 20) data.add(personList(s.person(uid), me));
        return ok("data", data);
    }

    // ---- shell ----

    Object bootInfo(Req q) {
        JsonObject me = s.me(q);
        JsonArray apps = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("workbench").getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            if ("1".equals(str(a, "is_uniapp")))
                apps.add(o("uniapp_id", str(a, "uniapp_id"), "uniapp_version", str(a, "uniapp_version"), "uniapp_type", str(a, "uniapp_type"), "uniapp_wgt_url", wgtUrl(a)));
        }
        return ok("data", o("align", "center", "boot_image", s.base + "/avatar/boot/1.jpg", "boot_text", str(s.seed.getAsJsonObject("company"), "name"),
                "department_update_time", String.valueOf(s.orgVersion), "is_enable", "1", "is_force_update", "0", "itms", "", "top", "0",
                "ts", (int) now(), "uniapp_list", apps, "user_info", contract(me, null)));
    }

    Object checkUpgrade(Req q) {
        JsonObject u = s.seed.getAsJsonObject("upgrade");
        String have = q.h("version").isEmpty() ? q.p("version") : q.h("version");
        boolean newer = compareVersions(str(u, "version"), have) > 0;
        return ok("data", o("version", str(u, "version"), "descr", str(u, "descr"), "url", s.base + "/Home/index/download",
                "is_force", str(u, "is_force"), "is_upgrade", newer ? "1" : "0", "it_email", str(u, "it_email")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static int num(String v) {
        try { return Integer.parseInt(v.replaceAll("\\D", "")); } catch (Exception e) { return 0; }
    }

    // ---- workbench ----

    String wgtUrl(JsonObject a) { return s.base + "/file/wgt/" + str(a, "uniapp_id") + ".wgt"; }

    Map<String, String> userApps(String uid) {
        return workbench.computeIfAbsent(uid, k -> {
            Map<String, String> m = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.seed.getAsJsonObject("workbench").getAsJsonArray("apps"))
                m.put(str(e.getAsJsonObject(), "workbench_app_id"), str(e.getAsJsonObject(), "app_cate_id"));
            return m;
        });
    }

    Object workbenchList(Req q) {
        JsonObject me = s.me(q);
        String uid = str(me, "uid");
        JsonArray data = new JsonArray();
        for (JsonElement ce : s.seed.getAsJsonObject("workbench").getAsJsonArray("categories")) {
            JsonObject c = ce.getAsJsonObject().deepCopy();
            JsonArray apps = new JsonArray();
            int sort = 0;
            for (Map.Entry<String, String> en : userApps(uid).entrySet()) {
                if (!en.getValue().equals(str(c, "app_cate_id"))) continue;
                for (JsonElement ae : s.seed.getAsJsonObject("workbench").getAsJsonArray("apps")) {
                    JsonObject a = ae.getAsJsonObject();
                    if (!str(a, "workbench_app_id").equals(en.getKey())) continue;
                    a = a.deepCopy();
                    a.addProperty("app_cate_id", en.getValue());
                    a.addProperty("sort", ++sort);
                    a.addProperty("uniapp_wgt_url", "1".equals(str(a, "is_uniapp")) ? wgtUrl(a) : "");
                    if (str(a, "third_url").startsWith("/")) a.addProperty("third_url", s.base + str(a, "third_url"));
                    if (str(a, "icon_url").isEmpty()) a.addProperty("icon_url", s.base + "/avatar/app/" + str(a, "workbench_app_id") + ".jpg");
                    // the announcement app counts the caller's unread announcements
                    long count = !"2".equals(str(a, "workbench_app_type")) ? 0 : s.sysMessages.stream()
                            .filter(m -> uid.equals(str(m, "uid")) && "1".equals(str(m, "message_type")) && "0".equals(str(m, "state"))).count();
                    a.addProperty("message_count", String.valueOf(count));
                    apps.add(a);
                }
            }
            c.add("app_cate_data", apps);
            data.add(c);
        }
        return ok("data", data);
    }

    Object workbenchSet(Req q) {
        JsonObject me = s.me(q);
        String[] ids = q.p("workbench_app_ids").split(","), cates = q.p("app_cate_ids").split(",");
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < ids.length && i < cates.length; i++) if (!ids[i].isEmpty()) m.put(ids[i], cates[i]);
        for (Map.Entry<String, String> e : userApps(str(me, "uid")).entrySet()) m.putIfAbsent(e.getKey(), e.getValue());
        workbench.put(str(me, "uid"), m);
        return ok();
    }

    // ---- uploads, files, pages ----

    Object upload(Req q) {
        JsonObject me = s.me(q);
        StandInServer.Part f = q.files.get("file");
        if (f == null) throw err("没有文件");
        JsonObject meta = s.storeFile(f.filename, f.type, f.data, str(me, "uid"));
        if (!q.p("id").isEmpty()) s.flow.attach(q.p("id"), meta);
        return ok("data", meta);
    }

    /** GET /file/{id}/{name} serves an upload (or the asked range of it); /file/wgt/{uniapp_id}.wgt a mini-program package. */
    Object file(Req q) {
        String[] parts = q.path.split("/");
        if (parts.length > 3 && "wgt".equals(parts[2])) return new Object[]{200, "application/zip", wgt(parts[3].replace(".wgt", ""))};
        byte[] data = parts.length > 2 ? s.fileBytes.get(parts[2]) : null;
        if (data == null) return new Object[]{404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8)};
        String type = str(s.files.get(parts[2]), "type");
        String guess = java.net.URLConnection.guessContentTypeFromName(str(s.files.get(parts[2]), "name"));
        if (type.isEmpty()) type = guess != null ? guess : "application/octet-stream";
        // a range (bytes=from-[to]) is answered as part of the whole, as download clients ask for it
        q.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String[] range = q.h("Range").startsWith("bytes=") ? q.h("Range").substring(6).split("-", -1) : null;
        if (range == null || range[0].isEmpty()) return new Object[]{200, type, data};
        int from = Integer.parseInt(range[0]), to = range[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(range[1]), data.length - 1);
        q.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        return new Object[]{206, type, java.util.Arrays.copyOfRange(data, from, to + 1)};
    }

    byte[] wgt(String id) {
        for (JsonElement e : s.seed.getAsJsonObject("workbench").getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            if (!id.equals(str(a, "uniapp_id"))) continue;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(out)) {
                    z.putNextEntry(new ZipEntry("manifest.json"));
                    z.write(o("id", id, "name", str(a, "title"), "version", o("name", str(a, "uniapp_version"), "code", str(a, "uniapp_version"))).toString().getBytes(StandardCharsets.UTF_8));
                    z.putNextEntry(new ZipEntry("index.html"));
                    z.write(("<html><body><h1>" + str(a, "title") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                }
                return out.toByteArray();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return new byte[0];
    }

    /** GET /avatar/{t|o|room}/{uid}.jpg (as Util builds it): the uploaded avatar, else a plain colour square. */
    Object avatar(Req q) {
        String key = q.path.substring(q.path.lastIndexOf('/') + 1).replaceAll("\\.[a-z]+$", "");
        JsonObject p = s.person(key);
        if (p != null && p.has("avatar")) {
            String url = str(p, "avatar");
            String id = url.replaceAll(".*/file/([^/]+)/.*", "$1");
            if (s.fileBytes.containsKey(id)) return new Object[]{200, "image/png", s.fileBytes.get(id)};
        }
        int rgb = java.awt.Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f) & 0xffffff;
        return new Object[]{200, "image/png", StandInServer.png(96, 96, rgb, null)};
    }

    /** Small HTML pages the app opens in web views: help, protocol, download, person card, flow chart. */
    Object page(Req q) {
        String p = q.path.toLowerCase(), body;
        if (p.contains("card")) {
            JsonObject u = s.person(q.p("uid"));
            body = u == null ? "unknown person" : "<h2>" + str(u, "name") + "</h2><p>" + s.deptName(u) + " " + str(u, "position") + "</p><p>" + str(u, "mobile") + "</p>";
        } else if (p.contains("flow")) body = s.flow.flowHtml(q.p("tpl_id"), q.p("id"));
        else if (p.contains("invoice")) {
            StringBuilder b = new StringBuilder("<h2>发票</h2><ul>");
            for (JsonElement e : s.seed.getAsJsonObject("relations").getAsJsonArray("invoice"))
                b.append("<li>").append(str(e.getAsJsonObject(), "id")).append(" ").append(str(e.getAsJsonObject(), "title")).append("</li>");
            body = b.append("</ul>").toString();
        } else if (p.contains("download")) body = "<h2>" + str(s.seed.getAsJsonObject("upgrade"), "version") + "</h2><p>" + str(s.seed.getAsJsonObject("upgrade"), "descr") + "</p>";
        else if (p.contains("protocol")) body = "<h2>Privacy policy</h2><p>" + str(s.seed.getAsJsonObject("company"), "name") + " keeps account data only to run the service.</p>";
        else body = "<h2>Help</h2><p>Allow notifications, location and storage so messages, sign-in and attachments work.</p>";
        return new Object[]{200, "text/html; charset=utf-8", ("<html><meta charset='utf-8'><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8)};
    }

    // ---- notices and system messages ----

    JsonObject notice(String id) {
        for (JsonElement e : s.seed.getAsJsonArray("notices")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw err("公告不存在");
    }

    JsonObject noticeInfo(JsonObject n, String messageId) {
        JsonArray atts = new JsonArray();
        for (JsonElement a : n.getAsJsonArray("attachments")) {
            JsonObject aj = a.getAsJsonObject();
            if (!aj.has("file_id")) aj.addProperty("file_id", str(s.storeFile(str(aj, "name"), "text/plain", str(aj, "text").getBytes(StandardCharsets.UTF_8), str(n, "author_id")), "id"));
            atts.add(s.files.get(str(aj, "file_id")));
        }
        JsonObject author = s.person(str(n, "author_id"));
        JsonObject d = s.dept(str(n, "depart_id"));
        return o("id", str(n, "id"), "message_id", messageId, "author_id", str(n, "author_id"), "author", str(author, "name"),
                "title", str(n, "title"), "content", str(n, "content"), "cate_id", str(n, "cate_id"), "cate_name", str(n, "cate_name"),
                "create_time", str(n, "create_time"), "update_time", str(n, "create_time"), "depart_id", str(n, "depart_id"),
                "notice_depart_id", str(n, "depart_id"), "department", str(d, "name"), "notice_department", str(d, "name"),
                "deleted", "0", "attachment", "", "document_list", new JsonArray(), "attachment_list", atts);
    }

    Object notices(Req q) {
        s.me(q);
        String title = q.p("title");
        long from = q.p("start_time").isEmpty() ? 0 : Long.parseLong(q.p("start_time")), to = q.p("end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(q.p("end_time"));
        List<JsonObject> hits = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonElement e : s.seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            long t;
            try { t = f.parse(str(n, "create_time")).getTime() / 1000; } catch (Exception ex) { t = 0; }
            if (str(n, "title").contains(title) && t >= from && t <= to)
                hits.add(o("id", str(n, "id"), "title", str(n, "title"), "summary", str(n, "summary"), "create_time", str(n, "create_time")));
        }
        hits.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        int page = q.p("page").isEmpty() ? 0 : Integer.parseInt(q.p("page"));
        return ok("data", arr(hits.subList(Math.min(hits.size(), page * 10), Math.min(hits.size(), page * 10 + 10))));
    }

    Object messageList(Req q) {
        JsonObject me = s.me(q);
        String type = q.p("type");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = s.sysMessages.size() - 1; i >= 0; i--) {
            JsonObject m = s.sysMessages.get(i);
            if (str(m, "uid").equals(str(me, "uid")) && (type.isEmpty() || "0".equals(type) || type.equals(str(m, "message_type")))) mine.add(m);
        }
        int page = q.p("page").isEmpty() ? 0 : Integer.parseInt(q.p("page")), size = 10;
        List<JsonObject> slice = mine.subList(Math.min(mine.size(), page * size), Math.min(mine.size(), page * size + size));
        JsonArray data = arr(slice).deepCopy();
        for (JsonObject m : slice) m.addProperty("state", "1");
        return o("total_count", mine.size(), "total_page", (mine.size() + size - 1) / size, "page", page, "page_num", size, "data", data);
    }

    Object messageDelete(Req q) {
        JsonObject me = s.me(q);
        boolean gone = s.sysMessages.removeIf(m -> str(m, "id").equals(q.p("id")) && str(m, "uid").equals(str(me, "uid")));
        if (!gone) throw err("消息不存在");
        return ok();
    }

    /** What a scanned code points at: an approval, an uploaded file, or a link. */
    Object scan(Req q) {
        s.me(q);
        String c = q.p("content").trim();
        java.util.regex.Matcher m;
        if ((m = java.util.regex.Pattern.compile("(?:approval:|/Home/approval\\?id=)(\\d+)").matcher(c)).find() && s.flow.find(m.group(1)) != null)
            return ok("data", o("type", "approval_detail", "pamaras", o("id", m.group(1)).toString()));
        if ((m = java.util.regex.Pattern.compile("/file/(\\d+)/").matcher(c)).find() && s.files.containsKey(m.group(1))) {
            JsonObject f = s.files.get(m.group(1));
            return ok("data", o("type", "oa_file", "pamaras", o("id", str(f, "id"), "ext", str(f, "ext"), "name", str(f, "name"), "show_url", str(f, "url"), "url", str(f, "url")).toString()));
        }
        if (c.startsWith("http://") || c.startsWith("https://")) return ok("msg", c, "data", o("type", "link", "pamaras", o("url", c).toString()));
        return StandInServer.o("code", 400, "msg", "无法识别的二维码: " + c, "data", o("type", "text", "pamaras", o("name", c).toString()));
    }

    // ---- sign ----

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    List<JsonObject> signsOn(String uid, String day) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : signs) if (str(r, "uid").equals(uid) && str(r, "day").equals(day)) l.add(r);
        return l;
    }

    Object signPositions(Req q) {
        JsonObject me = s.me(q);
        JsonArray data = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("signPositions")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            // is_sign: 1 the position takes sign-ins (every seeded position is open), 0 it does not
            p.addProperty("is_sign", 1);
            data.add(p);
        }
        return ok("data", data);
    }

    JsonObject addSign(JsonObject me, String positionId, String name, String img, String remark) {
        String day = LocalDate.now().toString();
        int n = signsOn(str(me, "uid"), day).size();
        JsonObject r = o("uid", str(me, "uid"), "day", day, "position_id", positionId, "sign_name", name, "sign_img", img,
                "sign_time", new SimpleDateFormat("HH:mm:ss").format(new Date()), "at", now(), "sign_type", n == 0 ? "上班打卡" : "下班打卡",
                "device_name", "Android", "check_status", "1", "sign_fail_reason", "", "template_id", 0, "sign_state", 1, "remark", remark);
        signs.add(r);
        return r;
    }

    Object signIn(Req q) {
        JsonObject me = s.me(q);
        for (JsonElement e : s.seed.getAsJsonArray("signPositions")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "sign_position_id").equals(q.p("sign_position_id"))) continue;
            double d = distance(Double.parseDouble(str(p, "lat")), Double.parseDouble(str(p, "lng")), Double.parseDouble(q.p("lat")), Double.parseDouble(q.p("lng")));
            if (d > p.get("radius").getAsDouble()) throw err("不在打卡范围内（" + Math.round(d) + " 米）");
            return ok("data", addSign(me, str(p, "sign_position_id"), str(p, "position_name"), "", ""));
        }
        throw err("打卡地点不存在");
    }

    Object outSign(Req q) {
        JsonObject me = s.me(q);
        JsonObject f = s.files.get(q.p("oss_object_id"));
        if (f == null) throw err("请先上传照片");
        return ok("data", addSign(me, "0", q.p("position").isEmpty() ? q.p("remark") : q.p("position"), str(f, "url"), q.p("remark")));
    }

    Object signMonth(Req q) {
        JsonObject me = s.me(q);
        LocalDate first = LocalDate.parse(q.p("month") + "-01"), today = LocalDate.now();
        JsonArray data = new JsonArray();
        for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(today); d = d.plusDays(1)) {
            List<JsonObject> rs = signsOn(str(me, "uid"), d.toString());
            boolean work = d.getDayOfWeek().getValue() < 6;
            String length = "";
            if (rs.size() > 1) {
                long sec = rs.get(rs.size() - 1).get("at").getAsLong() - rs.get(0).get("at").getAsLong();
                length = sec / 3600 + "小时" + sec % 3600 / 60 + "分钟";
            } else if (rs.size() == 1) length = "0小时0分钟";
            data.add(o("day", d.toString(), "work_time_length", length, "is_work_day", work ? 1 : 0,
                    "sign_status", !rs.isEmpty() || !work || d.equals(today) ? 1 : 0, "sign_fail_type", rs.isEmpty() && work && !d.equals(today) ? 1 : 0,
                    "sign_list", arr(rs)));
        }
        return ok("data", data);
    }
}
