/*
 * Tests of the one-to-one chat screen: read receipts go only to the open chat's peer, a receipt
 * from the peer marks the sent message read, a draft survives leaving the screen, and a tip counts
 * new messages while older ones are on screen. shown finds a displayed message by its content.
 * leave takes the screen's controller out of OaTestBase's OPENED list and then drives pause, stop
 * and destroy, so the draft is saved the way it is when the system ends the screen.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import java.lang.reflect.Field;
import java.util.List;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.android.controller.ActivityController;

/** The 1:1 chat screen's read marks, draft and new-message tip. */
public class SingleChatScreenTest extends ImTestBase {

    /**
     * Returns the first shown message whose content matches, or null if none does.
     */
    static ChatMessage shown(SingleChatActivity chat, String content) {
        for (ChatMessage m : SingleChatTest.shown(chat)) if (content.equals(m.getContent())) return m;
        return null;
    }

    /** Leaves the screen the way the system ends it (pause, stop, destroy). */
    static void leave(SingleChatActivity chat) throws Exception {
        // OPENED is a private static list of ActivityControllers in OaTestBase; it is read by
        // reflection to find the one whose activity is this chat.
        Field opened = OaTestBase.class.getDeclaredField("OPENED");
        opened.setAccessible(true);
        List<?> screens = (List<?>) opened.get(null);
        for (Object screen : screens) {
            if (((ActivityController<?>) screen).get() == chat) {
                screens.remove(screen);
                ((ActivityController<?>) screen).pause().stop().destroy();
                return;
            }
        }
    }

    @Test
    public void readReceiptGoesOnlyToTheSenderAndTheirReceiptMarksMyMessageRead() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002"); ImPeer wangwu = new ImPeer(server, "10003")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // A second peer also sends a message. Only the open chat's peer may get a read
            // receipt, and only for its own message; the other peer gets nothing.
            String other = wangwu.sendText("10001", "王五的消息");
            String mine = lisi.sendText("10001", "李四的消息");
            // The type-26 message the peer receives carries, as content, the id that sendText
            // returned for that peer's message.
            JSONObject read = received(lisi, 26);
            assertEquals(mine, read.getString("content"));
            assertTrue(lisi.received.stream().noneMatch(m -> other.equals(m.getString("content"))));
            assertTrue(wangwu.received.isEmpty());
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("收到");
            chat.findViewById(R.id.send_btn).performClick();
            JSONObject sent = received(lisi, 1);
            // The peer's own type-26 receipt is built by hand, with the app's sent messageId as
            // content. The test then waits until that message is marked isSendRead.
            JSONObject receipt = new JSONObject();
            receipt.put("type", 26);
            receipt.put("fromUserId", "10002");
            receipt.put("toUserId", "10001");
            receipt.put("content", sent.getString("messageId"));
            Message message = new Message(JidCreate.entityBareFrom("10001@" + lisi.connection.getXMPPServiceDomain()), Message.Type.chat);
            message.setBody(receipt.toJSONString());
            lisi.connection.sendStanza(message);
            waitUntil("my message marked read", () -> shown(chat, "收到").isSendRead());
        }
    }

    @Test
    public void draftIsKeptWithItsSpacesWhenLeavingAndShownAgain() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            ((EditText) chat.findViewById(R.id.chat_edit)).setText(" 明天 上午 见 ");
            leave(chat);
            // After leaving, the friend's content holds the draft behind a bracketed prefix, with
            // its spaces kept.
            assertEquals("[草稿] 明天 上午 见 ", FriendDao.getInstance().getFriend("10002").getContent());
            SingleChatActivity again = open(SingleChatActivity.class, chat.getIntent());
            // Focus is given explicitly, and the draft must come back into the edit text exactly,
            // spaces and all.
            again.onWindowFocusChanged(true);
            assertEquals(" 明天 上午 见 ", ((EditText) again.findViewById(R.id.chat_edit)).getText().toString());
        }
    }

    @Test
    public void newMessageWhileReadingOlderOnesShowsACountedTipThatScrollsDown() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            // Nineteen texts before opening make the list long enough to scroll; 20 rows are then
            // awaited as the first page.
            for (int i = 1; i <= 19; i++) lisi.sendText("10001", "第" + i + "条");
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            waitUntil("latest page", () -> SingleChatTest.shown(chat).size() == 20);
            // At the top, the list can still scroll down. Two new arrivals must then show the tip
            // with a count of 2.
            list.scrollToPosition(0);
            waitUntil("scrolled to the top", () -> list.canScrollVertically(1));
            lisi.sendText("10001", "新消息一");
            lisi.sendText("10001", "新消息二");
            waitUntil("tip counts two", () -> chat.findViewById(R.id.iv_new_msg_tip).getVisibility() == View.VISIBLE
                    && "2".equals(((TextView) chat.findViewById(R.id.tv_new_msg_count)).getText().toString()));
            // Clicking the tip must scroll to the end, where the list can no longer scroll down
            // and the tip is not visible.
            chat.findViewById(R.id.iv_new_msg_tip).performClick();
            waitUntil("at the bottom", () -> !list.canScrollVertically(1));
            assertNotEquals(View.VISIBLE, chat.findViewById(R.id.iv_new_msg_tip).getVisibility());
        }
    }
}
