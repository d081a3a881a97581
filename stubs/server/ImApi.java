// Stand-in for the maker's IM server HTTP API (login, rooms, chat history, friends), used for the app's runs and tests.
package server;

/*
 * IM config handed out at /api/login/imConfig as ObjectResult<ConfigBean>:
 *   ConfigBean { apiUrl = {base}/im/, uploadUrl = {base}/im/, downloadUrl = {base}/file/, XMPPHost = 127.0.0.1,
 *                XMPPDomain = localhost (MUC service conference.localhost), xmppPort, isOpenCluster = 0, address = "",
 *                jitsiServer = {base}/meet/ }
 * IMConfig field -> URL (every path below apiUrl; UPLOADSERVLET below uploadUrl; JitsiServer = jitsiServer):
 *   USER_LOGIN user/login            USER_LOGOUT user/logout          USER_OUTTIME user/outtime
 *   getUserInfo user/get             USER_GET_PRIVACY_SETTING user/privacy
 *   GET_LAST_CHAT_LIST chat/last     GET_CHAT_MSG chat/msgs           GET_CHAT_MSG_MUC chat/mucMsgs
 *   GET_CHAT_MSG_BY_SEQ chat/bySeq   USER_DEL_CHATMESSAGE chat/delete
 *   UPDATE_CHAT_STATE chat/state/update   DELETE_CHAT_STATE chat/state/delete   GET_CHAT_STATE chat/state/list
 *   FRIENDS_NOPULL_MSG friend/noPush ROOM_DISTURB room/noPush
 *   ROOM_ADD room/add   ROOM_GET room/get   ROOM_GET_ROOM room/getRoom   ROOM_LIST_HIS room/list
 *   ROOM_MEMBER_ADD room/member/add   ROOM_MEMBER_DELETE room/member/delete   ROOM_MEMBER_LIST room/member/list
 *   ROOM_TRANSFER room/transfer   ROOM_UPDATE room/update   ROOM_DELETE room/delete
 *   Collection_ADD emoji/add   Collection_LIST emoji/list   Collection_REMOVE emoji/delete
 *   UPLOADSERVLET upload   OPEN_MEET meet/url
 *   postInviteFriend friend/apply   searchFriend friend/search   friendApplyList friend/applyList
 *   friendApplyDispose friend/applyDispose   deleteFriend friend/delete   getFriendsList friend/list
 *   getRecentlyFriends friend/recentCount
 * Answers: Result {resultCode (1 ok, 1030101 unknown access_token), resultMsg, currentTime ms}, plus data.
 */

import static server.StandInServer.arr;
import static server.StandInServer.o;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import server.StandInServer.Fail;
import server.StandInServer.Req;

/**
 * Serves the IM endpoints from memory: the constructor binds each handler to a path under /im/ in
 * the shared server's routes, then makes every seeded friend pair mutual friends. Most handlers
 * find the caller from access_token through the server's sessions, throw Fail on errors, and
 * otherwise answer with a resultCode 1 object. record gives each conversation its own rising seq
 * and appends the message to records, except read receipts (type 26), which only mark earlier
 * messages. history, bySeq, lastChats and deleteMessages read or mark records. Room changes also
 * record a tip and push it over XMPP.
 */
class ImApi {
    final StandInServer s;
    final List<JsonObject> records = new ArrayList<>();               // every message that passed, in order
    final Map<String, Integer> seqs = new HashMap<>();                 // conversation -> last seq
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();       // room node -> room
    final Map<String, Map<String, JsonObject>> friends = new HashMap<>(); // uid -> friend uid -> {remark, createTime}
    final List<JsonObject> applies = new ArrayList<>();
    final Map<String, JsonObject> chatStates = new HashMap<>();        // uid -> {"targetJid|type": value}
    final List<JsonObject> emojis = new ArrayList<>();
    final Map<String, Long> outTimes = new HashMap<>();

    ImApi(StandInServer s) {
        this.s = s;
        Map<String, Function<Req, Object>> r = new HashMap<>();
        r.put("user/login", this::login);
        r.put("user/logout", q -> { me(q); s.sessions.remove(q.p("access_token")); return res(null); });
        r.put("user/outtime", q -> { outTimes.put(uid(q), StandInServer.now()); return res(null); });
        r.put("user/get", this::userGet);
        r.put("user/privacy", q -> { me(q); return res(o("multipleDevices", 1, "isEncrypt", 0, "friendsVerify", 1)); });
        r.put("chat/last", this::lastChats);
        r.put("chat/msgs", q -> history(q, conv(uid(q), q.p("receiver")), false));
        r.put("chat/mucmsgs", q -> history(q, node(q.p("roomId")), true));
        r.put("chat/byseq", this::bySeq);
        r.put("chat/delete", this::deleteMessages);
        r.put("chat/state/update", q -> { state(uid(q), node(q.p("targetJid")), q.p("type"), true); return res(null); });
        r.put("chat/state/delete", q -> { state(uid(q), node(q.p("targetJid")), q.p("type"), false); return res(null); });
        r.put("chat/state/list", this::stateList);
        r.put("friend/nopush", q -> { state(uid(q), q.p("toUserId"), "2", "1".equals(q.p("offlineNoPushMsg"))); return res(null); });
        r.put("room/nopush", q -> { state(uid(q), node(q.p("roomId")), "2", "1".equals(q.p("offlineNoPushMsg"))); return res(null); });
        r.put("room/add", this::roomAdd);
        r.put("room/get", q -> res(roomJson(room(q.p("roomId")), uid(q), true)));
        r.put("room/getroom", q -> res(roomJson(room(q.p("roomId")), uid(q), false)));
        r.put("room/list", this::roomList);
        r.put("room/member/add", this::memberAdd);
        r.put("room/member/delete", this::memberDelete);
        r.put("room/member/list", q -> { uid(q); return res(members(room(q.p("roomId")))); });
        r.put("room/transfer", this::transfer);
        r.put("room/update", this::roomUpdate);
        r.put("room/delete", this::roomDelete);
        r.put("emoji/add", this::emojiAdd);
        r.put("emoji/list", q -> { String u = uid(q); return res(arr(emojis.stream().filter(e -> str(e, "userId").equals(u)).collect(java.util.stream.Collectors.toList()))); });
        r.put("emoji/delete", q -> { String u = uid(q); emojis.removeIf(e -> str(e, "userId").equals(u) && str(e, "emojiId").equals(q.p("emojiId"))); return res(null); });
        r.put("upload", this::upload);
        r.put("meet/url", q -> { uid(q); JsonObject m = res(null); m.addProperty("meetUrl", s.base + "/meet/" + q.p("toUserId")); return m; });
        r.put("friend/apply", this::apply);
        r.put("friend/search", this::search);
        r.put("friend/applylist", this::applyList);
        r.put("friend/applydispose", this::applyDispose);
        r.put("friend/delete", q -> { String u = uid(q); unfriend(u, q.p("userId")); return res(new JsonObject()); });
        r.put("friend/list", this::friendList);
        r.put("friend/recentcount", q -> { String u = uid(q); return res(o("num", String.valueOf(applies.stream().filter(a -> str(a, "to").equals(u) && "1".equals(str(a, "state"))).count()))); });
        for (Map.Entry<String, Function<Req, Object>> e : r.entrySet()) s.routes.put("/im/" + e.getKey(), e.getValue());
        for (JsonElement pair : s.seed.getAsJsonArray("friends")) befriend(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsString(), "");
    }

    JsonObject config() {
        return o("apiUrl", s.base + "/im/", "uploadUrl", s.base + "/im/", "downloadUrl", s.base + "/file/", "XMPPHost", "127.0.0.1",
                "XMPPDomain", StandInServer.XMPP_DOMAIN, "xmppPort", s.xmpp.port, "isOpenCluster", 0, "address", "", "jitsiServer", s.base + "/meet/");
    }

    static JsonObject res(Object data) {
        JsonObject j = o("resultCode", 1, "resultMsg", "ok", "currentTime", System.currentTimeMillis());
        if (data != null) j.add("data", StandInServer.el(data));
        return j;
    }

    static Fail fail(String msg) { return new Fail(o("resultCode", 0, "resultMsg", msg, "currentTime", System.currentTimeMillis())); }

    /** The caller of an IM request (access_token); resultCode 1030101 when unknown. */
    JsonObject me(Req q) {
        String u = s.sessions.get(q.p("access_token"));
        JsonObject p = u == null ? null : s.person(u);
        if (p == null) throw new Fail(o("resultCode", 1030101, "resultMsg", "access_token expired", "currentTime", System.currentTimeMillis()));
        return p;
    }

    String uid(Req q) { return str(me(q), "uid"); }

    static String node(String jid) { return jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid; }

    static String conv(String a, String b) {
        b = node(b);
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    final Map<String, String> systemNames = new HashMap<>();             // system account -> name

    String name(String uid) { return s.person(uid) == null ? systemNames.getOrDefault(uid, "") : str(s.person(uid), "name"); }

    // ---- login ----

    boolean passOk(JsonObject p, String pw) { return p != null && (pw.equals(str(p, "imPassword")) || s.passwordOk(p, pw)); }

    boolean xmppLoginOk(String user, String pw) {
        synchronized (s) { return passOk(s.person(user), pw); }
    }

    Object login(Req q) {
        JsonObject p = s.person(q.p("userId"));
        if (p == null) p = s.byAccount(q.p("userId"));
        if (!passOk(p, q.p("password"))) throw fail("账号或密码错误");
        String token = s.login(p);
        return res(o("userId", str(p, "uid"), "nickName", str(p, "name"), "access_token", token, "password", str(p, "imPassword"),
                "telephone", "86" + str(p, "mobile"), "areaCode", "86", "role", 0, "account", str(p, "account"),
                "setAccountCount", 1, "myInviteCode", str(s.seed.getAsJsonObject("company"), "invite_code"),
                "settings", o("multipleDevices", 1, "isEncrypt", 0)));
    }

    Object userGet(Req q) {
        uid(q);
        JsonObject p = s.person(q.p("userId"));
        if (p == null) throw fail("用户不存在");
        return res(o("userId", str(p, "uid"), "nickname", str(p, "name"), "companyName", s.oa.companyName(p),
                "accountType", p.get("accountType").getAsInt(), "mobile", str(p, "mobile"), "telephone", "86" + str(p, "mobile")));
    }

    // ---- messages ----

    /**
     * Records a message a user sent (called for every stanza that passes); returns the body with
     * the conversation's seq added, or null to deliver it unchanged. Type 26 (read) only marks.
     */
    String record(String from, String to, boolean room, String messageId, String body) {
        synchronized (s) {
            JsonObject b = null;
            try { b = JsonParser.parseString(body).getAsJsonObject(); } catch (Exception ignored) { }
            if (b != null && b.has("type") && "26".equals(str(b, "type"))) {
                for (JsonObject r : records) if (str(r, "messageId").equals(str(b, "content"))) r.addProperty("isRead", 1);
                return null;
            }
            String c = room ? to : conv(from, to);
            int seq = seqs.merge(c, 1, Integer::sum);
            if (b != null) b.addProperty("seq", seq);
            String stored = b != null ? b.toString() : body;
            double t = b != null && b.has("timeSend") ? b.get("timeSend").getAsDouble() : System.currentTimeMillis() / 1000.0;
            records.add(o("conv", c, "room", room, "from", from, "to", to, "messageId", messageId == null ? "" : messageId, "body", stored, "seq", seq,
                    "timeSend", t, "isRead", 0, "deleteBy", new JsonArray(), "gone", false,
                    "type", b != null && b.has("type") ? b.get("type").getAsInt() : 1, "content", b != null ? str(b, "content") : body));
            return b != null ? stored : null;
        }
    }

    /** A system message as a text from its system account: recorded, and sent to the user's sessions over XMPP. */
    void fromSystem(String account, String accountName, String uid, String text) {
        systemNames.put(account, accountName);
        String id = s.id();
        JsonObject b = o("type", 1, "content", text, "fromUserId", account, "fromUserName", accountName, "toUserId", uid,
                "toUserName", name(uid), "timeSend", System.currentTimeMillis() / 1000.0, "messageId", id);
        String body = record(account, uid, false, id, b.toString());
        if (s.xmpp != null) s.xmpp.chat(account, uid, id, body);
    }

    boolean visible(JsonObject r, String uid) {
        return !r.get("gone").getAsBoolean() && !r.getAsJsonArray("deleteBy").contains(new com.google.gson.JsonPrimitive(uid));
    }

    List<JsonObject> conversation(String c, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : records) if (str(r, "conv").equals(c) && visible(r, uid)) l.add(r);
        return l;
    }

    JsonObject chatRecord(JsonObject r) {
        return o("body", str(r, "body"), "messageId", str(r, "messageId"), "seq", r.get("seq"), "isRead", r.get("isRead"),
                "deleteBy", r.get("deleteBy"), "timeSend", r.get("timeSend"), "sender", str(r, "from"));
    }

    /** seq 0: the latest pageSize messages; else the pageSize messages up to and including seq. */
    Object history(Req q, String c, boolean room) {
        String u = uid(q);
        if (room && !isMember(rooms.get(c), u)) throw fail("不在该群组");
        int seq = FlowApi.intp(q.p("seq"), 0), size = FlowApi.intp(q.p("pageSize"), 20);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : conversation(c, u)) if (seq <= 0 || r.get("seq").getAsInt() <= seq) l.add(r);
        JsonArray a = new JsonArray();
        for (JsonObject r : l.subList(Math.max(0, l.size() - size), l.size())) a.add(chatRecord(r));
        return res(a);
    }

    /** clientMaxSeq: everything newer; seq: the listed seqs. */
    Object bySeq(Req q) {
        String u = uid(q);
        String c = "2".equals(q.p("type")) ? node(q.p("roomJid")) : conv(u, q.p("friendId"));
        Set<Integer> wanted = new LinkedHashSet<>();
        for (String x : q.p("seq").split(",")) if (!x.trim().isEmpty()) wanted.add(Integer.parseInt(x.trim()));
        int max = q.p("clientMaxSeq").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(q.p("clientMaxSeq"));
        JsonArray a = new JsonArray();
        for (JsonObject r : conversation(c, u)) {
            int seq = r.get("seq").getAsInt();
            if (max != Integer.MAX_VALUE ? seq > max : wanted.contains(seq)) a.add(chatRecord(r));
        }
        return res(a);
    }

    /** delete=1 hides messages for the caller; delete=2 (recall, own messages) removes them for everyone. */
    Object deleteMessages(Req q) {
        String u = uid(q);
        String c = "2".equals(q.p("type")) ? node(q.p("roomJid")) : null;
        int n = 0;
        for (String id : q.p("messageId").split(",")) {
            for (JsonObject r : records) {
                if (!str(r, "messageId").equals(id) || (c != null ? !str(r, "conv").equals(c) : !str(r, "conv").contains(u))) continue;
                if ("2".equals(q.p("delete"))) {
                    if (!str(r, "from").equals(u)) throw fail("只能撤回自己的消息");
                    r.addProperty("gone", true);
                } else r.getAsJsonArray("deleteBy").add(u);
                n++;
            }
        }
        if (n == 0) throw fail("消息不存在");
        return res(null);
    }

    /** The caller's conversations, newest first, with their last message. */
    Object lastChats(Req q) {
        String u = uid(q);
        double since = q.p("startTime").isEmpty() ? 0 : Double.parseDouble(q.p("startTime"));
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            String c = str(r, "conv");
            boolean mine = r.get("room").getAsBoolean() ? isMember(rooms.get(c), u) : (str(r, "from").equals(u) || str(r, "to").equals(u));
            if (mine && !last.containsKey(c) && visible(r, u)) last.put(c, r);
        }
        JsonArray a = new JsonArray();
        for (JsonObject r : last.values()) {
            if (r.get("timeSend").getAsDouble() < since) continue;
            boolean room = r.get("room").getAsBoolean();
            String other = room ? str(r, "to") : str(r, "from").equals(u) ? str(r, "to") : str(r, "from");
            JsonObject op = s.person(other);
            a.add(o("jid", room ? str(rooms.get(other), "jid").isEmpty() ? other : str(rooms.get(other), "jid") : other,
                    "from", str(r, "from"), "isRoom", room ? 1 : 0, "fromUserName", name(str(r, "from")),
                    "toUserName", room ? str(rooms.get(other), "name") : name(str(r, "to")), "body", str(r, "body"), "content", str(r, "content"),
                    "type", r.get("type"), "timeSend", r.get("timeSend"), "seq", r.get("seq"), "accountType", op == null ? 1 : op.get("accountType").getAsInt()));
        }
        return res(a);
    }

    /** Users the given user exchanged 1:1 messages with, most recent first. */
    List<String> recentPartners(String uid) {
        Set<String> l = new LinkedHashSet<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (r.get("room").getAsBoolean()) continue;
            if (str(r, "from").equals(uid) && !str(r, "to").equals(uid)) l.add(str(r, "to"));
            else if (str(r, "to").equals(uid) && !str(r, "from").equals(uid)) l.add(str(r, "from"));
        }
        return new ArrayList<>(l);
    }

    void state(String uid, String target, String type, boolean on) {
        JsonObject m = chatStates.computeIfAbsent(uid, k -> new JsonObject());
        if (on) m.addProperty(target + "|" + type, "true");
        else m.remove(target + "|" + type);
    }

    Object stateList(Req q) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : chatStates.computeIfAbsent(uid(q), k -> new JsonObject()).entrySet()) {
            String[] k = e.getKey().split("\\|");
            a.add(o("targetJid", k[0], "type", Integer.parseInt(k[1]), "value", e.getValue().getAsString()));
        }
        return res(a);
    }

    Object upload(Req q) {
        String u = uid(q);
        StandInServer.Part f = q.files.get("file");
        if (f == null) throw fail("没有文件");
        JsonObject meta = s.storeFile(f.filename, f.type, f.data, u);
        String ext = str(meta, "ext"), thumb = "";
        if (List.of("mp4", "3gp", "mov", "avi").contains(ext))
            thumb = str(s.storeFile(f.filename + ".png", "image/png", StandInServer.png(160, 90, 0x444444, null), u), "url");
        else if (List.of("jpg", "jpeg", "png", "gif", "webp", "bmp").contains(ext)) thumb = str(meta, "url");
        return res(o("url", str(meta, "url"), "thumbnail", thumb, "video_img", thumb, "fileName", str(meta, "name"), "size", meta.get("size")));
    }

    Object emojiAdd(Req q) {
        String u = uid(q);
        for (JsonElement e : JsonParser.parseString(q.p("emoji")).getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            boolean dup = emojis.stream().anyMatch(m -> str(m, "userId").equals(u) && str(m, "url").equals(str(x, "url")));
            if (!dup) emojis.add(o("emojiId", s.id(), "userId", u, "type", str(x, "type"), "msg", str(x, "msg"), "url", str(x, "url"), "createTime", StandInServer.now()));
        }
        return res(null);
    }

    // ---- rooms ----

    JsonObject room(String id) {
        JsonObject r = rooms.get(node(id));
        if (r == null) throw fail("群组不存在");
        return r;
    }

    boolean isMember(JsonObject room, String uid) { return room != null && room.getAsJsonObject("members").has(uid); }

    int role(JsonObject room, String uid) { return isMember(room, uid) ? room.getAsJsonObject("members").getAsJsonObject(uid).get("role").getAsInt() : 0; }

    void addMember(JsonObject room, String uid, int role) {
        JsonObject p = s.person(uid);
        if (p != null && !isMember(room, uid))
            room.getAsJsonObject("members").add(uid, o("role", role, "createTime", StandInServer.now(), "position", str(p, "position")));
    }

    JsonObject member(JsonObject room, String uid) {
        JsonObject m = room.getAsJsonObject("members").getAsJsonObject(uid);
        return o("userId", uid, "nickname", name(uid), "remarkName", "", "role", m.get("role"), "createTime", m.get("createTime"), "position", str(m, "position"));
    }

    JsonArray members(JsonObject room) {
        JsonArray a = new JsonArray();
        for (String u : room.getAsJsonObject("members").keySet()) a.add(member(room, u));
        return a;
    }

    JsonObject roomJson(JsonObject room, String viewer, boolean withMembers) {
        JsonArray notices = room.getAsJsonArray("notices");
        String owner = str(room, "userId");
        return o("id", str(room, "id"), "jid", str(room, "jid"), "name", str(room, "name"), "desc", str(room, "desc"), "userId", owner,
                "nickname", name(owner), "createTime", room.get("createTime"), "userSize", room.getAsJsonObject("members").size(), "maxUserSize", 500,
                "isLook", 1, "s", 1, "members", withMembers ? members(room) : new JsonArray(),
                "member", isMember(room, viewer) ? member(room, viewer) : null,
                "notice", notices.size() == 0 ? null : notices.get(0), "notices", notices);
    }

    Object roomAdd(Req q) {
        String u = uid(q);
        String key = node(q.p("jid"));
        if (key.isEmpty() || rooms.containsKey(key)) throw fail("群组已存在");
        JsonObject room = o("id", key, "jid", q.p("jid"), "name", q.p("name"), "desc", q.p("desc"), "userId", u,
                "createTime", StandInServer.now(), "members", new JsonObject(), "notices", new JsonArray());
        addMember(room, u, 1);
        if (!q.p("text").isEmpty()) for (JsonElement m : JsonParser.parseString(q.p("text")).getAsJsonArray()) addMember(room, m.getAsString(), 3);
        rooms.put(key, room);
        return res(o("id", key, "jid", q.p("jid"), "name", q.p("name")));
    }

    Object roomList(Req q) {
        String u = uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject r : rooms.values()) if (isMember(r, u)) a.add(roomJson(r, u, false));
        return res(a);
    }

    /** Tells the room of a change as the IM server does: a tip (type 902-925) recorded in the room and sent to its occupants. */
    void tip(JsonObject room, int type, String from, String to, String content) {
        String id = s.id(), r = str(room, "id");
        JsonObject b = o("type", type, "objectId", r, "fromUserId", from, "fromUserName", name(from), "toUserId", to,
                "toUserName", s.person(to) == null ? "" : name(to), "content", content, "timeSend", System.currentTimeMillis() / 1000.0, "messageId", id);
        s.xmpp.roomTip(r, from, record(from, r, true, id, b.toString()));
    }

    Object memberAdd(Req q) {
        String u = uid(q);
        JsonObject room = room(q.p("roomId"));
        if (!isMember(room, u)) throw fail("不在该群组");
        for (JsonElement m : JsonParser.parseString(q.p("memberIds")).getAsJsonArray()) addMember(room, m.getAsString(), 3);
        return res(null);
    }

    Object memberDelete(Req q) {
        String u = uid(q);
        JsonObject room = room(q.p("roomId"));
        String who = q.p("userId");
        if (!who.equals(u) && role(room, u) != 1 && role(room, u) != 2) throw fail("只有群主或管理员可以移除成员");
        if (role(room, who) == 1 && !who.equals(u)) throw fail("不能移除群主");
        if (room.getAsJsonObject("members").remove(who) == null) throw fail("不是群成员");
        tip(room, 904, u, who, "");
        if (who.equals(str(room, "userId")) && room.getAsJsonObject("members").size() > 0) {
            String next = room.getAsJsonObject("members").keySet().iterator().next();
            room.getAsJsonObject("members").getAsJsonObject(next).addProperty("role", 1);
            room.addProperty("userId", next);
        }
        return res(null);
    }

    Object transfer(Req q) {
        String u = uid(q);
        JsonObject room = room(q.p("roomId"));
        String to = q.p("toUserId");
        if (role(room, u) != 1) throw fail("只有群主可以转让");
        if (!isMember(room, to)) throw fail("对方不是群成员");
        room.getAsJsonObject("members").getAsJsonObject(u).addProperty("role", 3);
        room.getAsJsonObject("members").getAsJsonObject(to).addProperty("role", 1);
        room.addProperty("userId", to);
        tip(room, 925, u, to, "");
        return res(null);
    }

    /** roomName renames; notice adds a notice (first in the list) and answers its id in resultMsg. */
    Object roomUpdate(Req q) {
        String u = uid(q);
        JsonObject room = room(q.p("roomId"));
        if (!isMember(room, u)) throw fail("不在该群组");
        if (!q.p("roomName").isEmpty()) {
            room.addProperty("name", q.p("roomName"));
            tip(room, 902, u, "", q.p("roomName"));
        }
        if (!q.p("notice").isEmpty()) {
            String id = s.id();
            JsonArray notices = new JsonArray();   // newest first, as the notice list shows them
            notices.add(o("id", id, "roomId", str(room, "id"), "userId", u, "nickname", name(u), "text", q.p("notice"), "time", StandInServer.now()));
            notices.addAll(room.getAsJsonArray("notices"));
            room.add("notices", notices);
            tip(room, 905, u, "", q.p("notice"));
            JsonObject r = res(null);
            r.addProperty("resultMsg", id);
            return r;
        }
        return res(null);
    }

    Object roomDelete(Req q) {
        String u = uid(q);
        JsonObject room = room(q.p("roomId"));
        if (role(room, u) != 1) throw fail("只有群主可以解散群组");
        rooms.remove(str(room, "id"));
        tip(room, 903, u, "", "");
        return res(null);
    }

    // ---- friends ----

    boolean isFriend(String a, String b) { return friends.getOrDefault(a, Map.of()).containsKey(b); }

    boolean hasApplied(String from, String to) {
        return applies.stream().anyMatch(x -> str(x, "from").equals(from) && str(x, "to").equals(to) && "1".equals(str(x, "state")));
    }

    void befriend(String a, String b, String remark) {
        long t = StandInServer.now();
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, o("remark", remark, "createTime", t));
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).putIfAbsent(a, o("remark", "", "createTime", t));
    }

    void unfriend(String a, String b) {
        if (!isFriend(a, b)) throw fail("不是好友");
        friends.get(a).remove(b);
        friends.getOrDefault(b, new HashMap<>()).remove(a);
    }

    JsonObject friendJson(String owner, String uid) {
        JsonObject p = s.person(uid), f = friends.get(owner).get(uid);
        return o("toUserId", uid, "toNickname", str(p, "name"), "remark", str(f, "remark"), "phone", str(p, "mobile"), "companyName", s.oa.companyName(p),
                "createTime", str(f, "createTime"), "updateTime", str(f, "createTime"), "sex", str(p, "gender"), "email", str(p, "email"),
                "invite_code", "", "short_pinyin", str(p, "short_pinyin"), "pinyin", str(p, "pinyin"), "accountType", str(p, "accountType"));
    }

    Object friendList(Req q) {
        String u = uid(q);
        JsonArray a = new JsonArray();
        for (String f : friends.getOrDefault(u, Map.of()).keySet()) a.add(friendJson(u, f));
        JsonObject r = res(a);
        r.addProperty("version", String.valueOf(a.toString().hashCode()));
        return r;
    }

    Object apply(Req q) {
        String u = uid(q);
        JsonObject to = s.person(q.p("userId"));
        if (to == null) to = s.byAccount(q.p("phone"));
        if (to == null) throw fail("用户不存在");
        String t = str(to, "uid");
        if (t.equals(u)) throw fail("不能添加自己");
        if (isFriend(u, t)) throw fail("已经是好友");
        applies.removeIf(x -> str(x, "from").equals(u) && str(x, "to").equals(t));
        applies.add(o("from", u, "to", t, "remark", q.p("remark"), "state", "1", "createTime", StandInServer.now(), "updateTime", StandInServer.now()));
        return res(null);
    }

    Object applyList(Req q) {
        String u = uid(q);
        JsonArray a = new JsonArray();
        for (int i = applies.size() - 1; i >= 0; i--) {
            JsonObject x = applies.get(i);
            if (!str(x, "to").equals(u)) continue;
            JsonObject p = s.person(str(x, "from"));
            a.add(o("userId", str(p, "uid"), "nickname", str(p, "name"), "phone", str(p, "mobile"), "email", str(p, "email"),
                    "companyName", s.oa.companyName(p), "accountType", str(p, "accountType"), "sex", FlowApi.intp(str(p, "gender"), 0),
                    "remark", str(x, "remark"), "state", str(x, "state"), "createTime", x.get("createTime"), "updateTime", x.get("updateTime")));
        }
        return res(a);
    }

    Object applyDispose(Req q) {
        String u = uid(q), from = q.p("userId");
        JsonObject x = applies.stream().filter(a -> str(a, "from").equals(from) && str(a, "to").equals(u) && "1".equals(str(a, "state"))).findFirst().orElse(null);
        if (x == null) throw fail("好友申请不存在");
        x.addProperty("state", "2".equals(q.p("state")) ? "2" : q.p("state"));
        x.addProperty("updateTime", StandInServer.now());
        if (!"2".equals(str(x, "state"))) return res(null);
        befriend(u, from, q.p("remark"));
        return res(friendJson(u, from));
    }

    Object search(Req q) {
        String u = uid(q), k = q.p("keyword").trim();
        JsonArray a = new JsonArray();
        for (JsonElement e : s.people) {
            JsonObject p = e.getAsJsonObject();
            String pu = str(p, "uid");
            if (k.isEmpty() || pu.equals(u) || !(k.equals(str(p, "mobile")) || str(p, "name").contains(k))) continue;
            a.add(o("userId", Integer.parseInt(pu), "nickname", str(p, "name"), "alias", str(p, "nick"), "sex", FlowApi.intp(str(p, "gender"), 0),
                    "accountType", p.get("accountType").getAsInt(), "isFriend", isFriend(u, pu), "isApplied", hasApplied(u, pu), "companyName", s.oa.companyName(p)));
        }
        return res(a);
    }
}
