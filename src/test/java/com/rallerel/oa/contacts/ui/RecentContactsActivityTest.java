/*
 * Logs in over XMPP as user 10002 and sends a chat message to 10001 before the receiving app
 * opens. The test then checks that the recent-contacts screen lists the sender and opens
 * SingleChatActivity with the sender's id, and that the sender's nickname is in the IM FriendDao.
 */
package com.rallerel.oa.contacts.ui;

import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.main.MainActivity;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;

public class RecentContactsActivityTest extends ContactsTestBase {

    @Test
    public void someoneWhoWroteShowsAndOpensTheChat() throws Exception {
        XMPPTCPConnection lisi = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword("10002", "12345678").setXmppDomain("localhost").setHost("127.0.0.1")
                .setPort(server.xmppPort()).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        lisi.connect().login();
        // The body is the app's message JSON: type 1, the text, and the sender's id and display
        // name, which the recent list later shows.
        ChatManager.getInstanceFor(lisi).chatWith(JidCreate.entityBareFrom("10001@localhost"))
                .send("{\"type\":1,\"content\":\"你好\",\"fromUserId\":\"10002\",\"fromUserName\":\"李四\"}");
        lisi.disconnect();

        MainActivity main = openMainScreen("zhangsan");
        RecyclerView tab = openContactsTab(main).getView().findViewById(R.id.recycler_view);
        ((ContactsAdapter<?>) tab.getAdapter()).getFooterLayout().findViewById(R.id.layout_contacts).performClick();
        Activity recent = open(RecentContactsActivity.class, waitForStarted(main, RecentContactsActivity.class));
        RecyclerView list = recent.findViewById(R.id.recyclerView);
        waitForRows(list, "李四");
        clickRow(list, 0);
        assertEquals("10002", waitForStarted(recent, SingleChatActivity.class).getStringExtra("userId"));
        // The sender's display name is also stored locally and can be read through FriendDao by
        // id.
        assertEquals("李四", FriendDao.getInstance().getFriend("10002").getNickName());
    }
}
