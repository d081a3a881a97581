/*
 * Tests of the one-to-one chat settings screen as user 10001: pin and mute toggles, history
 * search, and making a group out of the chat. openSettings opens the chat from the message tab and
 * then its settings through the title's right icon. im reads the test server's IM API over HTTP
 * with the logged-in access token and returns the reply's data member. states turns the chat state
 * list into sorted text the tests compare whole.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ui.select.SelectContactsActivity;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class SingleChatSetTest extends ImTestBase {

    /** zhangsan opens the settings of his chat with the peer from the chat's title. */
    SingleChatSetActivity openSettings(ImPeer peer) throws Exception {
        SingleChatActivity chat = openChatFromMessageTab(peer);
        chat.findViewById(R.id.iv_right).performClick();
        return open(SingleChatSetActivity.class, waitForStarted(chat, SingleChatSetActivity.class));
    }

    /** GET on the stand-in's IM API as the logged-in user; its data. */
    Object im(String path, String query) throws Exception {
        // The token is read from CoreManager's self status, so the call needs the app to be logged
        // in. The query goes after an &, and an empty query leaves a trailing &.
        URL url = new URL(server.baseUrl() + "/im/" + path + "?access_token=" + CoreManager.getSelfStatus().getAccessToken() + "&" + query);
        try (InputStream in = url.openStream()) {
            // The whole body is read as UTF-8 and parsed, and only its data member is returned, a
            // list or an object depending on the path.
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("data");
        }
    }

    /**
     * Each state becomes targetJid|type, sorted so the server's order does not matter; a pinned
     * and muted chat with 10002 gives [10002|1, 10002|2].
     */
    String states() throws Exception {
        List<String> l = new ArrayList<>();
        for (Object x : (List<?>) im("chat/state/list", "")) l.add(((JSONObject) x).getString("targetJid") + "|" + ((JSONObject) x).getString("type"));
        Collections.sort(l);
        return l.toString();
    }

    @Test
    public void pinAndMuteOfTheChatAreSavedOnTheServerAndLocally() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatSetActivity settings = openSettings(lisi);
            settings.findViewById(R.id.sb_top_chat).performClick();
            settings.findViewById(R.id.sb_no_disturb).performClick();
            waitUntil("pinned and muted", () -> FriendDao.getInstance().getFriend("10002").isTop() == 1
                    && FriendDao.getInstance().getFriend("10002").getOfflineNoPushMsg() == 1);
            // Pinning and muting leave two state entries, types 1 and 2. Unmuting must remove only
            // the type-2 entry and keep the pin.
            assertEquals("[10002|1, 10002|2]", states());
            settings.findViewById(R.id.sb_no_disturb).performClick();
            waitUntil("unmuted", () -> FriendDao.getInstance().getFriend("10002").getOfflineNoPushMsg() == 0);
            assertEquals("[10002|1]", states());
        }
    }

    @Test
    public void historySearchFromTheSettingsFindsThisChatsMessage() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatSetActivity settings = openSettings(lisi);
            settings.findViewById(R.id.chat_history_search).performClick();
            SearchChatHistoryActivity search = open(SearchChatHistoryActivity.class, waitForStarted(settings, SearchChatHistoryActivity.class));
            ((EditText) search.findViewById(R.id.edit_search)).setText("在吗");
            RecyclerView found = search.findViewById(R.id.chat_history_rl);
            // The adapter may not be set yet, so it is checked for null before its rows are
            // counted.
            waitUntil("result", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void groupCreatedFromTheSettingsHoldsSelfTheFriendAndThePickedColleague() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatSetActivity settings = openSettings(lisi);
            settings.findViewById(R.id.add_contacts).performClick();
            Intent picker = waitForStarted(settings, SelectContactsActivity.class);
            // The colleague is built as a PersonList and handed back as the picker's RESULT_OK
            // result, made with the contacts API's result intent, rather than by driving the
            // picker screen.
            PersonList wangwu = new PersonList();
            wangwu.setUid("10003");
            wangwu.setName("王五");
            ArrayList<BaseContacts> picked = new ArrayList<>(List.of(wangwu));
            shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, ContactsEntrance.INSTANCE.generateResultIntentV2(picked, null));
            // The settings screen finishes once the group is made. The first room on the server
            // must then join self, friend and colleague in its name, and list members 10001, 10002
            // and 10003 in that order.
            waitUntil("group created", settings::isFinishing);
            JSONObject room = (JSONObject) ((List<?>) im("room/list", "")).get(0);
            assertEquals("张三、李四、王五", room.getString("name"));
            JSONObject members = (JSONObject) im("room/get", "roomId=" + room.getString("id"));
            List<String> ids = new ArrayList<>();
            for (Object m : members.getJSONArray("members")) ids.add(((JSONObject) m).getString("userId"));
            assertEquals(List.of("10001", "10002", "10003"), ids);
            // The group is also stored locally as a Friend keyed by the room's jid, with roomFlag
            // 1 and the same name as its nickname.
            Friend group = FriendDao.getInstance().getFriend(room.getString("jid"));
            assertTrue(group.getRoomFlag() == 1 && "张三、李四、王五".equals(group.getNickName()));
        }
    }
}
