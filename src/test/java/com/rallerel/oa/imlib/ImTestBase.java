package com.rallerel.oa.imlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ui.select.SelectContactsActivity;
import com.rallerel.oa.im.chatinfo.GroupChatActivity;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.message.adapter.MessageAdapter;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;

/** OaTestBase waiting for the XMPP login to the stand-in's Vysper. */
public abstract class ImTestBase extends OaTestBase {

    /** Logs in (OA and IM) and waits for the XMPP login; returns the main screen's intent. */
    protected Intent logInIm(String account) throws InterruptedException {
        Intent main = logIn(account);
        for (int round = 0; ; round++) {
            try {
                waitUntil("XMPP login", () -> {
                    runStartedCoreService();
                    return coreService.isAuthenticated();
                });
                break;
            } catch (AssertionError slowMachine) {
                if (round == 2) throw slowMachine;
            }
        }
        return main;
    }

    /** The next message of this type the peer receives (others skipped), the main looper running meanwhile. */
    protected static JSONObject received(ImPeer peer, int type) throws InterruptedException {
        JSONObject[] got = new JSONObject[1];
        waitUntil("peer receives type " + type, () -> {
            for (JSONObject m = peer.received.poll(); m != null; m = peer.received.poll()) {
                if (m.getIntValue("type") == type) {
                    got[0] = m;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    /** zhangsan logs in and opens the conversation with the peer from the message tab. */
    protected SingleChatActivity openChatFromMessageTab(ImPeer peer) throws Exception {
        peer.sendText("10001", "在吗");
        return openChatRow(open(MainActivity.class, logInIm("zhangsan")), peer);
    }

    /** Opens the peer's conversation from its row in the message tab (system accounts' and other peers' rows are there too). */
    protected static SingleChatActivity openChatRow(MainActivity main, ImPeer peer) throws InterruptedException {
        RecyclerView rows = main.findViewById(com.rallerel.oa.R.id.message_recycler);
        int[] row = {-1};
        waitUntil("peer's conversation row", () -> {
            java.util.List<com.rallerel.oa.imlib.bean.chat.Friend> shown = ((MessageAdapter) rows.getAdapter()).getData();
            for (row[0] = 0; row[0] < shown.size() && !peer.userId.equals(shown.get(row[0]).getUserId()); row[0]++) { }
            return row[0] < shown.size() && rows.findViewHolderForAdapterPosition(row[0]) != null;
        });
        rows.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        return open(SingleChatActivity.class, waitForStarted(main, SingleChatActivity.class));
    }

    /** The contacts picker's answer holding these colleagues (named by their ids). */
    protected static Intent picked(String... uids) {
        ArrayList<BaseContacts> picked = new ArrayList<>();
        for (String uid : uids) {
            PersonList person = new PersonList();
            person.setUid(uid);
            person.setName(uid);
            picked.add(person);
        }
        return ContactsEntrance.INSTANCE.generateResultIntentV2(picked, null);
    }

    /** zhangsan picks the given colleagues from the message tab's "+" group chat and opens the new group. */
    protected GroupChatActivity createGroup(String... uids) throws Exception {
        MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
        main.findViewById(com.rallerel.oa.R.id.message_action_start).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.rallerel.oa.R.id.group_chat_ll).performClick();
        shadowOf(main).receiveResult(waitForStarted(main, SelectContactsActivity.class), Activity.RESULT_OK, picked(uids));
        return open(GroupChatActivity.class, waitForStarted(main, GroupChatActivity.class));
    }
}
