// Stand-in for the maker's OA approval workflow ("coordination"/synergy) server, used for the app's runs and tests.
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
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import server.StandInServer.Req;

/**
 * Templates and approvals. An approval copies its template's steps; state "0" running, "1" passed,
 * "-7" ended or rejected, "-8" cancelled by its creator, "-9" draft. "cur" is the current step.
 */
class FlowApi {
    final StandInServer s;
    final List<JsonObject> approvals = new ArrayList<>();
    final Map<String, JsonObject> tmpValues = new HashMap<>();     // tmp_approval_id -> values changed before submit
    final Map<String, Set<String>> chosenCates = new HashMap<>();  // uid -> approval categories on the OA tab

    FlowApi(StandInServer s) {
        this.s = s;
        Map<String, java.util.function.Function<Req, Object>> r = s.routes;
        r.put("/api/template/getlist", this::templateList);
        r.put("/api/template/gettpllistbycate", q -> { s.me(q); return ok("data", templates(t -> str(t, "cate_id").equals(q.p("cate_id")))); });
        r.put("/api/template/search", q -> { s.me(q); return ok("data", templates(t -> str(t, "tpl_name").contains(q.p("title")))); });
        r.put("/api/template/gettplinfo", this::templateInfo);
        r.put("/api/approval/create", this::create);
        r.put("/api/approval/getlist", this::list);
        r.put("/api/approval/search", this::search);
        r.put("/api/approval/getbatchdealapproval", this::batch);
        r.put("/api/approval/getapprovaltypecount", this::typeCount);
        r.put("/api/approval/getuserapprovalcatelist", this::cateList);
        r.put("/api/approval/setuserapprovalcatelist", this::cateSet);
        r.put("/api/approval/info", q -> ok("data", info(get(q.p("id")), s.me(q))));
        r.put("/api/opposite/getinfo", q -> ok("data", info(get(q.p("id")), s.me(q))));
        r.put("/api/fulfil/getinfo", q -> ok("data", info(get(q.p("id")), s.me(q))));
        r.put("/api/message/info", this::messageInfo);
        r.put("/api/approval/deal", q -> deal(q, q.p("type")));
        r.put("/api/fulfil/flowoperate", q -> deal(q, "4".equals(q.p("operation")) ? "close" : "5".equals(q.p("operation")) ? "end" : "press"));
        r.put("/api/approval/updateiteminfo", this::updateItem);
        r.put("/api/approval/updateinfo", this::updateInfo);
        r.put("/api/approval/setflowtack", this::tack);
        r.put("/api/approval/setflowtag", this::urgent);
        r.put("/api/approval/commonlanguage", this::phrases);
        r.put("/api/approval/getrelationapprovallist", this::relationApprovals);
        for (String kind : new String[]{"contract", "item", "counter", "actor"})
            r.put("/api/approval/getrelation" + kind + "list", q -> { s.me(q); return ok("data", o("list", s.seed.getAsJsonObject("relations").getAsJsonArray(kind))); });
        r.put("/api/approval/getsignfile", this::signFile);
        r.put("/api/oss/signature", this::signature);
        // seeded approvals take their template's steps
        for (JsonElement e : s.seed.getAsJsonArray("approvals")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.add("steps", template(str(a, "template_id")).getAsJsonArray("flow").deepCopy());
            approvals.add(a);
        }
    }

    // ---- templates ----

    JsonArray templateSeeds() { return s.seed.getAsJsonArray("templates"); }

    JsonObject template(String id) {
        for (JsonElement e : templateSeeds()) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw err("模板不存在");
    }

    /** Template rows as the list screens read them (no cate_id: a row with cate_id is a category). */
    JsonArray templates(java.util.function.Predicate<JsonObject> keep) {
        JsonArray a = new JsonArray();
        for (JsonElement e : templateSeeds()) {
            JsonObject t = e.getAsJsonObject();
            if (keep.test(t)) a.add(o("id", str(t, "id"), "tpl_id", str(t, "id"), "tpl_name", str(t, "tpl_name"), "title", str(t, "tpl_name"),
                    "tpl_type", str(t, "tpl_type"), "third_url", "", "cate_name", str(t, "cate_name")));
        }
        return a;
    }

    /** type 1: the caller's common templates (marked common, or used before); type 2: categories. */
    Object templateList(Req q) {
        JsonObject me = s.me(q);
        if ("1".equals(q.p("type"))) {
            Set<String> used = new LinkedHashSet<>();
            for (JsonObject a : approvals) if (str(a, "uid").equals(str(me, "uid"))) used.add(str(a, "template_id"));
            return ok("data", templates(t -> used.contains(str(t, "id")) || "1".equals(str(t, "common"))));
        }
        Map<String, JsonObject> cates = new java.util.LinkedHashMap<>();
        for (JsonElement e : templateSeeds()) {
            JsonObject t = e.getAsJsonObject();
            JsonObject c = cates.computeIfAbsent(str(t, "cate_id"), k -> o("id", k, "cate_id", k, "cate_name", str(t, "cate_name"), "title", str(t, "cate_name"), "tpl_count", "0"));
            c.addProperty("tpl_count", String.valueOf(Integer.parseInt(str(c, "tpl_count")) + 1));
        }
        return ok("data", arr(cates.values()));
    }

    String flowPath(JsonObject t) {
        StringBuilder b = new StringBuilder();
        for (JsonElement st : t.getAsJsonArray("flow")) b.append(b.length() == 0 ? "" : " → ").append(str(st.getAsJsonObject(), "title"));
        return b.toString();
    }

    Object templateInfo(Req q) {
        JsonObject me = s.me(q);
        JsonObject t = template(q.p("tpl_id"));
        String tmp = s.id();
        tmpValues.put(tmp, new JsonObject());
        JsonArray items = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("item")) items.add(field(e.getAsJsonObject(), null, me));
        return ok("data", o("attachment_list", new JsonArray(), "flow_path", flowPath(t), "flow_path_url", s.base + "/Home/flow?tpl_id=" + str(t, "id"),
                "id", str(t, "id"), "item", items, "title", str(t, "tpl_name"), "tmp_approval_id", tmp));
    }

    /** A template field for the form; with the approval's values when an approval is given. */
    JsonObject field(JsonObject f, JsonObject a, JsonObject viewer) {
        JsonObject x = f.deepCopy();
        String type = str(f, "f_type"), name = str(f, "name");
        for (String k : new String[]{"url", "android_url"}) if (str(f, k).startsWith("/")) x.addProperty(k, s.base + str(f, k));
        if (x.has("children")) {
            JsonArray kids = new JsonArray();
            for (JsonElement c : f.getAsJsonArray("children")) {
                JsonObject k = field(c.getAsJsonObject(), null, viewer);
                k.addProperty("tableName", name);
                kids.add(k);
            }
            x.add("children", kids);
        }
        boolean editable = a == null || ("0".equals(str(a, "state")) && handlers(a).contains(str(viewer, "uid")) && "1".equals(str(f, "is_edit_approval")));
        x.addProperty("is_edit_approval", a == null ? 1 : editable ? 1 : 0);
        if (a == null) {
            x.addProperty("value", str(f, "default_val"));
            return x;
        }
        JsonObject vals = a.getAsJsonObject("values");
        if ("table".equals(type)) {
            JsonObject rows = vals.has(name) ? vals.getAsJsonObject(name) : new JsonObject();
            int count = 0;
            for (JsonElement c : x.getAsJsonArray("children")) {
                JsonObject k = c.getAsJsonObject();
                JsonArray col = rows.has(str(k, "name")) ? rows.getAsJsonArray(str(k, "name")) : new JsonArray();
                List<String> vs = new ArrayList<>(), names = new ArrayList<>();
                for (JsonElement v : col) { vs.add(v.getAsString()); names.add(valueName(k, v.getAsString())); }
                count = Math.max(count, vs.size());
                k.addProperty("value", String.join(";", vs));
                k.addProperty("value_name", String.join(";", names));
            }
            x.addProperty("table_item_count", count);
            x.addProperty("value", "");
            return x;
        }
        String v = str(vals, name);
        x.addProperty("value", v);
        x.addProperty("value_name", valueName(f, v));
        if (type.startsWith("upload_")) {
            JsonArray atts = new JsonArray();
            for (String id : v.split(",")) if (s.files.containsKey(id)) atts.add(s.files.get(id));
            x.add("attachment_list", atts);
        }
        String kind = relationKind(type);
        if (kind != null) {
            JsonArray list = new JsonArray();
            for (String id : v.split(",")) {
                JsonObject r = "approval".equals(kind) ? find(id) : relation(kind, id);
                if (r != null) list.add(o("approval_title", str(r, "title"), "id", id, "android_url", str(x, "android_url"), "a_type", "0", "ptype", "0"));
            }
            x.add("approval_list", list);
        }
        return x;
    }

    /** Display text of a value: names of chosen people, departments or related records. */
    String valueName(JsonObject f, String v) {
        String type = str(f, "f_type");
        if (f.has("d_value") && f.get("d_value").isJsonObject() && f.getAsJsonObject("d_value").has(v)) return str(f.getAsJsonObject("d_value"), v);
        List<String> out = new ArrayList<>();
        for (String id : v.split(",")) {
            if (id.isEmpty()) continue;
            if ("select_user".equals(type)) out.add(str(s.person(id), "name"));
            else if ("select_depart".equals(type)) out.add(str(s.dept(id), "name"));
            else if (relationKind(type) != null) {
                JsonObject r = "approval".equals(relationKind(type)) ? find(id) : relation(relationKind(type), id);
                if (r != null) out.add(str(r, "title"));
            } else return v;
        }
        return String.join(",", out);
    }

    /** Which list a relation field picks from: approvals, or a "relations" list of the seed. */
    static String relationKind(String fType) {
        switch (fType) {
            case "select_approval": return "approval";
            case "select_contract": case "select_item": case "select_actor": case "select_counter": return fType.substring(7);
            case "select_data": case "linkage": return "item";
            case "webview_data": return "invoice";
            default: return null;
        }
    }

    JsonObject relation(String kind, String id) {
        for (JsonElement e : s.seed.getAsJsonObject("relations").getAsJsonArray(kind)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- approvals ----

    JsonObject find(String id) {
        for (JsonObject a : approvals) if (str(a, "id").equals(id)) return a;
        return null;
    }

    JsonObject get(String id) {
        JsonObject a = find(id);
        if (a == null) throw err("审批不存在");
        return a;
    }

    JsonObject step(JsonObject a) {
        JsonArray steps = a.getAsJsonArray("steps");
        int cur = a.get("cur").getAsInt();
        return cur < steps.size() ? steps.get(cur).getAsJsonObject() : null;
    }

    Set<String> handlers(JsonObject a) {
        Set<String> h = new LinkedHashSet<>();
        JsonObject st = step(a);
        if (st != null && "0".equals(str(a, "state"))) for (JsonElement u : st.getAsJsonArray("uids")) h.add(u.getAsString());
        return h;
    }

    boolean dealtBy(JsonObject a, String uid) {
        for (JsonElement l : a.getAsJsonArray("log")) if (uid.equals(str(l.getAsJsonObject(), "uid")) && !"提交".equals(str(l.getAsJsonObject(), "action_name"))) return true;
        return false;
    }

    void notifyHandlers(JsonObject a, String text) {
        JsonObject st = step(a);
        for (String u : handlers(a)) s.sysMessage(u, 2, text + "：" + str(a, "title"), str(a, "id"), str(st, "step_id"), str(a, "uid"));
    }

    Object create(Req q) {
        JsonObject me = s.me(q);
        JsonObject t = template(q.p("template_id"));
        boolean draft = "-9".equals(q.p("state"));
        JsonObject values = new JsonObject();
        for (JsonElement e : t.getAsJsonArray("item")) {
            JsonObject f = e.getAsJsonObject();
            String name = str(f, "name");
            if ("table".equals(str(f, "f_type"))) {
                JsonObject rows = new JsonObject();
                for (JsonElement c : f.getAsJsonArray("children")) {
                    String cn = str(c.getAsJsonObject(), "name");
                    rows.add(cn, StandInServer.GSON.toJsonTree(q.all(name + "[children][" + cn + "][]")));
                }
                values.add(name, rows);
                continue;
            }
            List<String> v = new ArrayList<>(q.all(name));
            v.addAll(q.all(name + "[]"));
            String joined = String.join(",", v);
            if (!draft && "1".equals(str(f, "is_required")) && joined.isEmpty()) throw err(str(f, "title") + " 不能为空");
            values.addProperty(name, joined);
        }
        JsonObject a = find(q.p("approval_id"));
        if (a == null || !str(a, "uid").equals(str(me, "uid")) || !"-9".equals(str(a, "state"))) {
            a = o("id", s.id(), "uid", str(me, "uid"), "template_id", str(t, "id"), "create_time", String.valueOf(now()),
                    "steps", t.getAsJsonArray("flow").deepCopy(), "log", new JsonArray(), "notify", new JsonObject(),
                    "tack", new JsonObject(), "collect", new JsonObject(), "urgent", "0");
            approvals.add(a);
        }
        a.addProperty("title", q.p("title").isEmpty() ? str(t, "tpl_name") + "(" + str(me, "name") + ")" : q.p("title"));
        a.addProperty("state", draft ? "-9" : "0");
        a.addProperty("cur", 0);
        a.addProperty("depart_id", q.p("depart_id").isEmpty() ? str(me, "depart_id") : q.p("depart_id"));
        a.addProperty("new_note", q.p("new_note"));
        a.addProperty("attachment", q.p("attachment"));
        a.addProperty("update_time", String.valueOf(now()));
        a.add("values", values);
        if (!draft) {
            log(a, me, "提交", "submit", q.p("new_note"), "");
            for (JsonElement u : t.has("notify") ? t.getAsJsonArray("notify") : new JsonArray()) a.getAsJsonObject("notify").addProperty(u.getAsString(), "0");
            notifyHandlers(a, "待审批");
        }
        return ok("data", o("id", str(a, "id")));
    }

    JsonObject log(JsonObject a, JsonObject who, String name, String type, String remark, String stepId) {
        JsonObject l = o("lid", s.id(), "uid", str(who, "uid"), "action_name", name, "action_type", type, "remark", remark,
                "step_id", stepId, "time", String.valueOf(now()));
        a.getAsJsonArray("log").add(l);
        a.addProperty("update_time", String.valueOf(now()));
        return l;
    }

    void finish(JsonObject a, String state, String text) {
        a.addProperty("state", state);
        s.sysMessage(str(a, "uid"), 2, text + "：" + str(a, "title"), str(a, "id"), "0", "");
    }

    void advance(JsonObject a, String nextStepId) {
        JsonArray steps = a.getAsJsonArray("steps");
        int next = a.get("cur").getAsInt() + 1;
        for (int i = 0; i < steps.size(); i++) if (!nextStepId.isEmpty() && str(steps.get(i).getAsJsonObject(), "step_id").equals(nextStepId)) next = i;
        a.addProperty("cur", next);
        if (next >= steps.size()) finish(a, "1", "审批已通过");
        else notifyHandlers(a, "待审批");
    }

    List<String> uids(Req q) {
        List<String> l = new ArrayList<>();
        for (String u : q.p("uids").split("[,;]")) {
            JsonObject p = s.person(u.trim());
            if (p != null) l.add(str(p, "uid"));
        }
        if (l.isEmpty()) throw err("请选择人员");
        return l;
    }

    Object deal(Req q, String type) {
        JsonObject me = s.me(q);
        JsonObject a = get(q.p("id"));
        String uid = str(me, "uid"), remark = q.p("remark").isEmpty() ? q.p("content") : q.p("remark");
        JsonObject st = step(a);
        boolean handler = handlers(a).contains(uid), creator = uid.equals(str(a, "uid"));
        String sid = st == null ? "" : str(st, "step_id");
        switch (type) {
            case "pass": case "read": case "fail": case "wait": case "transfer": case "add":
                if (!handler) throw err("当前不是您处理");
                break;
            case "end": if (!handler && !creator) throw err("无权终止"); break;
            case "close": if (!creator || !"0".equals(str(a, "state"))) throw err("只有发起人可以撤销进行中的审批"); break;
            default:
        }
        switch (type) {
            case "pass": case "read":
                log(a, me, "pass".equals(type) ? "同意" : "已阅", type, remark, sid);
                advance(a, q.p("next_step_id"));
                return ok("msg", "已处理");
            case "fail":
                log(a, me, "不同意", type, remark, sid);
                finish(a, "-7", "审批未通过");
                return ok("msg", "已处理");
            case "end":
                log(a, me, "终止", type, remark, sid);
                finish(a, "-7", "审批已终止");
                return ok("msg", "已终止");
            case "close":
                log(a, me, "撤销", type, remark, sid);
                a.addProperty("state", "-8");
                return ok("msg", "已撤销");
            case "wait":
                log(a, me, "暂存待办", type, remark, sid);
                return ok("msg", "已暂存");
            case "transfer": {
                JsonArray nu = new JsonArray();
                for (JsonElement u : st.getAsJsonArray("uids")) if (!uid.equals(u.getAsString())) nu.add(u);
                for (String u : uids(q)) nu.add(u);
                st.add("uids", nu);
                log(a, me, "移交", type, remark, sid);
                notifyHandlers(a, "待审批");
                return ok("msg", "已移交");
            }
            case "add": {
                JsonArray users = new JsonArray();
                for (String u : uids(q)) users.add(u);
                JsonArray steps = a.getAsJsonArray("steps"), ns = new JsonArray();
                for (int i = 0; i < steps.size(); i++) {
                    ns.add(steps.get(i));
                    if (i == a.get("cur").getAsInt()) ns.add(o("step_id", "add" + s.id(), "title", "加签", "uids", users, "is_quick", "0"));
                }
                a.add("steps", ns);
                log(a, me, "加签", type, remark, sid);
                return ok("msg", "已加签");
            }
            case "known": {
                JsonObject n = a.getAsJsonObject("notify");
                if (!n.has(uid)) throw err("没有知会给您");
                n.addProperty(uid, "1");
                log(a, me, "知会已阅", type, remark, "notify");
                return ok("msg", "已阅");
            }
            case "retrieval": {
                JsonArray logs = a.getAsJsonArray("log");
                JsonObject last = logs.get(logs.size() - 1).getAsJsonObject();
                if (!"0".equals(str(a, "state")) || !uid.equals(str(last, "uid")) || !"pass".equals(str(last, "action_type"))) throw err("已有人处理，无法取回");
                JsonArray steps = a.getAsJsonArray("steps");
                for (int i = 0; i < steps.size(); i++) if (str(steps.get(i).getAsJsonObject(), "step_id").equals(str(last, "step_id"))) a.addProperty("cur", i);
                log(a, me, "取回", type, remark, str(last, "step_id"));
                return ok("msg", "已取回");
            }
            case "relay":
                for (String u : uids(q)) {
                    a.getAsJsonObject("notify").addProperty(u, "0");
                    s.sysMessage(u, 2, str(me, "name") + " 转发：" + str(a, "title"), str(a, "id"), "0", uid);
                }
                log(a, me, "转发", type, remark, "notify");
                return ok("msg", "已转发");
            case "collect": case "cancel_collect":
                if ("collect".equals(type)) a.getAsJsonObject("collect").addProperty(uid, "1");
                else a.getAsJsonObject("collect").remove(uid);
                return ok("msg", "collect".equals(type) ? "已收藏" : "已取消收藏");
            case "press":
                if (handlers(a).isEmpty()) throw err("审批已结束");
                notifyHandlers(a, str(me, "name") + " 催办");
                return ok("msg", "已催办");
            default:
                throw err("不支持的操作 " + type);
        }
    }

    /** The item of a list row. */
    JsonObject row(JsonObject a, String uid) {
        JsonObject creator = s.person(str(a, "uid"));
        JsonObject st = step(a);
        String state = str(a, "state");
        return o("id", str(a, "id"), "aid", str(a, "id"), "uid", str(a, "uid"), "title", str(a, "title"), "create_time", str(a, "create_time"),
                "update_time", str(a, "update_time"), "template_id", str(a, "template_id"), "a_type", "0",
                "nid", st == null ? "0" : str(st, "step_id"), "step_id", st == null ? "0" : str(st, "step_id"), "depart_id", str(a, "depart_id"),
                "is_finish", "0".equals(state) || "-9".equals(state) ? "0" : "1", "is_quick", handlers(a).contains(uid) ? str(st, "is_quick") : "0",
                "is_urgent_state", str(a, "urgent"), "user_name", str(creator, "name"), "user_avatar", s.oa.avatarUrl(creator),
                "status", state, "status_str", statusText(a), "url", "", "attachment", str(a, "attachment"));
    }

    String statusText(JsonObject a) {
        switch (str(a, "state")) {
            case "1": return "已通过";
            case "-7": return "已结束";
            case "-8": return "已撤销";
            case "-9": return "草稿";
            default: JsonObject st = step(a); return st == null ? "" : "待" + str(st, "title");
        }
    }

    boolean matches(JsonObject a, String uid, String type) {
        String state = str(a, "state");
        boolean mine = uid.equals(str(a, "uid"));
        switch (type) {
            case "need": return handlers(a).contains(uid) || "0".equals(str(a.getAsJsonObject("notify"), uid));
            case "batch_deal": return handlers(a).contains(uid) && "1".equals(str(step(a), "is_quick"));
            case "dealt": return dealtBy(a, uid) && !mine;
            case "create": return mine && !"-9".equals(state) && !"-8".equals(state);
            case "ready_commit": return mine && "-9".equals(state);
            case "outbox": return mine && "-8".equals(state);
            case "tack": return a.getAsJsonObject("tack").has(uid);
            case "collect": return a.getAsJsonObject("collect").has(uid);
            case "notify": return a.getAsJsonObject("notify").has(uid);
            default: return mine || handlers(a).contains(uid) || dealtBy(a, uid) || a.getAsJsonObject("notify").has(uid);
        }
    }

    List<JsonObject> query(String uid, String type, String cate) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = approvals.size() - 1; i >= 0; i--) {
            JsonObject a = approvals.get(i);
            if (!matches(a, uid, type)) continue;
            if (!cate.isEmpty() && !"0".equals(cate) && !cate.equals(str(template(str(a, "template_id")), "cate_id"))) continue;
            l.add(a);
        }
        return l;
    }

    long count(String uid, String type, String cate) { return query(uid, type, cate).size(); }

    JsonObject page(List<JsonObject> all, int p, int size, String uid) {
        p = Math.max(p, 1);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) list.add(row(all.get(i), uid));
        return o("page", String.valueOf(p), "p", p, "count", all.size(), "page_size", size, "total_page", (all.size() + size - 1) / size, "list", list);
    }

    static int intp(String v, int d) {
        try { return Integer.parseInt(v); } catch (Exception e) { return d; }
    }

    Object list(Req q) {
        JsonObject me = s.me(q);
        String type = q.p("type").isEmpty() ? "need" : q.p("type");
        return ok("data", o(type + "_list", page(query(str(me, "uid"), type, q.p("approval_cate")), intp(q.p("p"), 1), 10, str(me, "uid"))));
    }

    Object batch(Req q) {
        JsonObject me = s.me(q);
        return ok("data", o("batch_deal_list", page(query(str(me, "uid"), "batch_deal", ""), intp(q.p("p"), 1), 10, str(me, "uid"))));
    }

    Object search(Req q) {
        JsonObject me = s.me(q);
        long from = intp(q.p("start_time"), 0), to = q.p("end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(q.p("end_time"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : query(str(me, "uid"), q.p("type"), "")) {
            long t = Long.parseLong(str(a, "create_time"));
            if (str(a, "title").contains(q.p("search_key")) && t >= from && t <= to) hits.add(a);
        }
        JsonObject r = ok();
        JsonObject pg = page(hits, intp(q.p("page"), 1), intp(q.p("page_num"), 20), str(me, "uid"));
        for (String k : pg.keySet()) r.add(k, pg.get(k));
        return r;
    }

    Object typeCount(Req q) {
        JsonObject me = s.me(q);
        JsonObject d = new JsonObject();
        for (String t : new String[]{"need", "dealt", "create", "outbox", "ready_commit"}) {
            d.addProperty(t + "_count", String.valueOf(count(str(me, "uid"), t, q.p("cate_id"))));
            d.addProperty(t + "_color", "need".equals(t) ? "#F5222D" : "#999999");
        }
        return ok("data", d);
    }

    Set<String> cates(String uid) {
        return chosenCates.computeIfAbsent(uid, k -> {
            Set<String> all = new LinkedHashSet<>();
            for (JsonElement e : templateSeeds()) all.add(str(e.getAsJsonObject(), "cate_id"));
            return all;
        });
    }

    Object cateList(Req q) {
        JsonObject me = s.me(q);
        Set<String> chosen = cates(str(me, "uid"));
        JsonArray wait = new JsonArray(), more = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : templateSeeds()) {
            JsonObject t = e.getAsJsonObject();
            if (seen.add(str(t, "cate_id"))) (chosen.contains(str(t, "cate_id")) ? wait : more).add(o("title", str(t, "cate_name"), "cate_id", str(t, "cate_id")));
        }
        return ok("data", StandInServer.el(List.of(
                o("type", "wait_cate", "type_id", "1", "type_name", "已选类型", "type_data", wait),
                o("type", "more_cate", "type_id", "2", "type_name", "更多类型", "type_data", more))));
    }

    Object cateSet(Req q) {
        JsonObject me = s.me(q);
        String[] types = q.p("type_ids").split(","), ids = q.p("cate_ids").split(",");
        Set<String> chosen = new LinkedHashSet<>();
        for (int i = 0; i < types.length && i < ids.length; i++) if ("1".equals(types[i]) || "wait_cate".equals(types[i])) chosen.add(ids[i]);
        chosenCates.put(str(me, "uid"), chosen);
        return ok();
    }

    // ---- detail ----

    JsonObject user(JsonObject p, String action, String type, String remark, String time) {
        return o("action", action, "action_color", "同意".equals(action) || "已阅".equals(action) ? "#52C41A" : "待处理".equals(action) ? "#FAAD14" : "#1890FF",
                "action_name", action, "action_type", type, "aid", "", "avatar", s.oa.avatarUrl(p), "create_time", time, "name", str(p, "name"),
                "remark", remark, "time", time, "uid", str(p, "uid"), "content", remark, "type", 3);
    }

    /** The detail of an approval as the given user sees it, with what that user may do. */
    JsonObject info(JsonObject a, JsonObject viewer) {
        String uid = str(viewer, "uid"), state = str(a, "state");
        JsonObject t = template(str(a, "template_id"));
        JsonObject st = step(a);
        boolean handler = handlers(a).contains(uid), creator = uid.equals(str(a, "uid")), running = "0".equals(state);
        boolean notified = "0".equals(str(a.getAsJsonObject("notify"), uid));
        JsonArray logs = a.getAsJsonArray("log");
        JsonObject last = logs.size() == 0 ? null : logs.get(logs.size() - 1).getAsJsonObject();
        boolean canRetrieve = running && last != null && uid.equals(str(last, "uid")) && "pass".equals(str(last, "action_type"));
        String type = "-9".equals(state) && creator ? "4" : handler ? "1" : notified ? "5" : creator ? "3" : "2";
        JsonArray items = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("item")) items.add(field(e.getAsJsonObject(), a, viewer));
        JsonArray atts = new JsonArray();
        for (String id : str(a, "attachment").split(",")) if (s.files.containsKey(id)) atts.add(s.files.get(id));
        JsonArray next = new JsonArray();
        JsonArray steps = a.getAsJsonArray("steps");
        for (int i = a.get("cur").getAsInt() + 1; i < steps.size(); i++)
            next.add(o("step_id", str(steps.get(i).getAsJsonObject(), "step_id"), "step_title", str(steps.get(i).getAsJsonObject(), "title")));
        String f = "1", n = "0";
        JsonObject info = o("a_type", "0", "approval_type", type, "attachment_list", atts, "create_time", str(a, "create_time"),
                "flow_path_url", s.base + "/Home/flow?id=" + str(a, "id"), "id", str(a, "id"),
                "is_add", handler ? f : n, "is_autograph", n, "is_close", creator && running ? f : n,
                "is_collect", f, "is_collect_state", a.getAsJsonObject("collect").has(uid) ? f : n,
                "is_contmuseal", n, "is_contseal", "1".equals(state) && creator && atts.size() > 0 ? f : n,
                "is_finish", running || "-9".equals(state) ? n : f, "is_manual_branch", handler && "1".equals(str(st, "is_manual_branch")) ? f : n,
                "is_new_note", creator && running ? f : n, "is_relay", "-9".equals(state) ? n : f, "is_retrieval", canRetrieve ? f : n,
                "is_return", n, "is_end", handler || (creator && running) ? f : n,
                "is_sign", "1".equals(state) && creator && atts.size() > 0 ? f : n, "is_tack", f,
                "is_tack_state", a.getAsJsonObject("tack").has(uid) ? f : n, "is_transfer", handler ? f : n,
                "is_urgent", creator || handler ? f : n, "is_urgent_state", str(a, "urgent"), "is_read", handler ? f : n,
                "is_wait", handler ? f : n, "is_water", "1".equals(state) && atts.size() > 0 ? f : n, "is_museal", n,
                "is_watermark", "1".equals(state) && atts.size() > 0 ? f : n,
                "item", o("id", str(a, "id"), "item", items), "next_step_info", next, "nid", st == null ? "0" : str(st, "step_id"),
                "retrieval_lid", canRetrieve ? str(last, "lid") : "", "state", state, "template_id", str(a, "template_id"),
                "title", str(a, "title"), "new_note", str(a, "new_note"));
        // handling log per step, pending handlers included
        JsonArray stepLogs = new JsonArray(), everyone = new JsonArray();
        for (int i = 0; i < steps.size(); i++) {
            JsonObject sj = steps.get(i).getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement le : logs) {
                JsonObject l = le.getAsJsonObject();
                if (!str(l, "step_id").equals(str(sj, "step_id"))) continue;
                JsonObject u = user(s.person(str(l, "uid")), str(l, "action_name"), str(l, "action_type"), str(l, "remark"), str(l, "time"));
                list.add(u);
                everyone.add(u);
            }
            if (i == a.get("cur").getAsInt() && running)
                for (String h : handlers(a)) list.add(user(s.person(h), "待处理", "wait", "", ""));
            stepLogs.add(o("name", str(sj, "title"), "list", list));
        }
        JsonArray notifyLog = new JsonArray();
        for (String u : a.getAsJsonObject("notify").keySet()) {
            String remark = "";
            for (JsonElement le : logs) if (u.equals(str(le.getAsJsonObject(), "uid")) && "known".equals(str(le.getAsJsonObject(), "action_type"))) remark = str(le.getAsJsonObject(), "remark");
            notifyLog.add(user(s.person(u), "1".equals(str(a.getAsJsonObject("notify"), u)) ? "已阅" : "未阅", "known", remark, ""));
        }
        JsonObject stepInfo = new JsonObject();
        for (String k : new String[]{"ccuids", "ext_info", "id", "is_add", "is_manual_branch", "is_quick", "is_return", "is_sign", "is_transfer",
                "name", "opt_type", "step_type", "title", "u_type", "uids", "update_time"}) stepInfo.addProperty(k, "");
        if (st != null) {
            stepInfo.addProperty("id", str(st, "step_id"));
            stepInfo.addProperty("name", str(st, "title"));
            stepInfo.addProperty("title", str(st, "title"));
            stepInfo.addProperty("is_quick", str(st, "is_quick"));
            stepInfo.addProperty("is_manual_branch", str(st, "is_manual_branch"));
            stepInfo.addProperty("uids", String.join(",", handlers(a)));
            stepInfo.addProperty("is_transfer", handler ? "1" : "0");
            stepInfo.addProperty("is_add", handler ? "1" : "0");
        }
        return o("current_uid_log", o("step_info", stepInfo), "details_log", o("user_info", everyone), "info", info,
                "log", stepLogs, "notify_log", notifyLog);
    }

    /** A system message's detail: an announcement or the approval it is about. */
    Object messageInfo(Req q) {
        JsonObject me = s.me(q);
        for (JsonObject m : s.sysMessages) {
            if (!str(m, "id").equals(q.p("id")) || !str(m, "uid").equals(str(me, "uid"))) continue;
            m.addProperty("state", "1");
            if ("1".equals(str(m, "message_type"))) return ok("data", s.oa.noticeInfo(s.oa.notice(str(m, "task_id")), str(m, "id")));
            return ok("data", info(get(str(m, "task_id")), me));
        }
        JsonObject a = find(q.p("id"));
        if (a != null) return ok("data", info(a, me));
        throw err("消息不存在");
    }

    Object updateItem(Req q) {
        JsonObject me = s.me(q);
        JsonObject a = find(q.p("id"));
        JsonObject vals = a != null ? a.getAsJsonObject("values") : tmpValues.get(q.p("id"));
        if (vals == null) throw err("审批不存在");
        if (a != null && !handlers(a).contains(str(me, "uid")) && !str(a, "uid").equals(str(me, "uid"))) throw err("无权修改");
        String v = q.p("value");
        if ("table".equals(q.p("f_type"))) {
            JsonObject rows = new JsonObject();
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonArray col = new JsonArray();
                if (!str(c, "value").isEmpty()) for (String x : str(c, "value").split(";", -1)) col.add(x);
                rows.add(str(c, "name"), col);
            }
            vals.add(q.p("name"), rows);
        } else vals.addProperty(q.p("name"), v);
        return ok();
    }

    Object updateInfo(Req q) {
        JsonObject me = s.me(q);
        JsonObject a = get(q.p("id"));
        if ("new_note".equals(q.p("item"))) {
            if (!str(a, "uid").equals(str(me, "uid"))) throw err("只有发起人可以修改附言");
            a.addProperty("new_note", q.p("value"));
        } else if ("attachment".equals(q.p("item"))) attach(str(a, "id"), s.files.get(q.p("value")));
        return ok();
    }

    /** Adds an uploaded file to an approval's attachments. */
    void attach(String approvalId, JsonObject file) {
        JsonObject a = find(approvalId);
        if (a == null || file == null) return;
        String list = str(a, "attachment");
        if (!("," + list + ",").contains("," + str(file, "id") + ","))
            a.addProperty("attachment", list.isEmpty() ? str(file, "id") : list + "," + str(file, "id"));
    }

    Object tack(Req q) {
        JsonObject me = s.me(q);
        JsonObject a = get(q.p("approval_id"));
        if ("1".equals(q.p("is_tack"))) a.getAsJsonObject("tack").addProperty(str(me, "uid"), "1");
        else a.getAsJsonObject("tack").remove(str(me, "uid"));
        return ok("data", o("is_tack_state", a.getAsJsonObject("tack").has(str(me, "uid")) ? "1" : "0"));
    }

    Object urgent(Req q) {
        s.me(q);
        JsonObject a = get(q.p("approval_id"));
        a.addProperty("urgent", "1".equals(q.p("opt_value")) ? "1" : "0");
        return ok("data", o("is_urgent_state", str(a, "urgent")));
    }

    Object phrases(Req q) {
        s.me(q);
        JsonObject d = new JsonObject();
        JsonArray p = s.seed.getAsJsonArray("commonPhrases");
        for (int i = 0; i < p.size(); i++) d.add(String.valueOf(i + 1), p.get(i));
        return ok("data", d);
    }

    Object relationApprovals(Req q) {
        JsonObject me = s.me(q);
        JsonArray list = new JsonArray();
        for (JsonObject a : query(str(me, "uid"), "all", ""))
            if (!"-9".equals(str(a, "state")))
                list.add(o("id", str(a, "id"), "a_type", "0", "ptype", "0", "create_time", str(a, "create_time"), "title", str(a, "title"),
                        "avatar", s.oa.avatarUrl(s.person(str(a, "uid"))), "url", ""));
        return ok("data", o("approval_list", o("list", list)));
    }

    Object signFile(Req q) {
        JsonObject me = s.me(q);
        JsonObject a = get(q.p("id"));
        JsonArray atts = new JsonArray();
        for (String id : str(a, "attachment").split(",")) if (s.files.containsKey(id)) atts.add(s.files.get(id));
        return ok("data", o("aesSecretKey", "", "appToken", "", "appid", "", "version", "1", "signType", "", "serviceType", "", "serviceUrl", "",
                "idcard_no", "", "organization_name", str(s.seed.getAsJsonObject("company"), "name"), "organization_no", "", "UserPriKey", "",
                "platPubKey", "", "username", str(me, "name"), "attachment_list_sign", atts, "seal_nature", s.seed.getAsJsonArray("sealNature")));
    }

    /** Seals a file: a new attachment named after the seal, added to the approval. */
    Object signature(Req q) {
        JsonObject me = s.me(q);
        JsonObject f = s.files.get(q.p("oss_id"));
        JsonObject a = get(q.p("aid"));
        if (f == null) throw err("文件不存在");
        if (!"1".equals(str(a, "state"))) throw err("审批未通过，不能签章");
        String kind = "6".equals(q.p("sign_type")) ? "二维码" : "2".equals(q.p("sign_type")) ? "骑缝章" : "5".equals(q.p("sign_type")) ? "水印" : "合同骑缝章";
        JsonObject sealed = s.storeFile(kind + "_" + str(f, "name"), str(f, "type"), s.fileBytes.get(str(f, "id")), str(me, "uid"));
        attach(str(a, "id"), sealed);
        return ok("data", sealed);
    }

    String flowHtml(String tplId, String approvalId) {
        JsonObject a = find(approvalId);
        JsonObject t = a != null ? template(str(a, "template_id")) : template(tplId);
        StringBuilder b = new StringBuilder("<h2>" + str(t, "tpl_name") + "</h2><ol>");
        JsonArray steps = a != null ? a.getAsJsonArray("steps") : t.getAsJsonArray("flow");
        for (int i = 0; i < steps.size(); i++) {
            JsonObject st = steps.get(i).getAsJsonObject();
            List<String> names = new ArrayList<>();
            for (JsonElement u : st.getAsJsonArray("uids")) names.add(str(s.person(u.getAsString()), "name"));
            boolean cur = a != null && "0".equals(str(a, "state")) && i == a.get("cur").getAsInt();
            b.append("<li>").append(cur ? "<b>" : "").append(str(st, "title")).append(" (").append(String.join(", ", names)).append(")").append(cur ? "</b>" : "").append("</li>");
        }
        return b.append("</ol>").toString();
    }

}
