/*
 * Tests of a chat message's long-press menu (copy, reply, add to collected emotions) and of
 * sending and deleting a collected emotion, run as user 10001. Messages come from an ImPeer,
 * either through its sendText or through sendMessage, which writes the JSON body by hand so any
 * type and objectId can be sent. row waits until a message is shown, lays the list out and returns
 * that message's row view so a long-press can reach it. The emotion test checks both the emoji
 * panel and the server's own emoji list, which collectedOnServer reads by reflection.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.im.widget.chatmenu.ForwardTest;
import com.rallerel.oa.im.widget.emoji.EmojiView;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;

public class LongPressActionsTest extends ImTestBase {

    /** The peer sends zhangsan a message of this type and content, its body written the way the app writes it; returns its id. */
    static String sendMessage(ImPeer peer, int type, String content, String objectId) throws Exception {
        // nanoTime keeps ids distinct between messages of one run. The same id is the stanza id
        // and the body's messageId, so a caller can match it later; the file search test compares
        // it with the download screen's msgId extra.
        String id = "peer" + System.nanoTime();
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("content", content);
        body.put("objectId", objectId);
        body.put("fromUserId", peer.userId);
        body.put("fromUserName", peer.userId);
        body.put("toUserId", "10001");
        // timeSend is in seconds with a fraction; for example, 2500 ms becomes 2.5.
        body.put("timeSend", System.currentTimeMillis() / 1000.0);
        body.put("messageId", id);
        // The message goes as a chat-type stanza to 10001's bare JID on the peer connection's own
        // service domain, with the JSON text as its body.
        Message message = new Message(JidCreate.entityBareFrom("10001@" + peer.connection.getXMPPServiceDomain()), Message.Type.chat);
        message.setStanzaId(id);
        message.setBody(body.toJSONString());
        peer.connection.sendStanza(message);
        return id;
    }

    /** The row view of the shown message with this content. */
    static View row(SingleChatActivity chat, String content) throws InterruptedException {
        RecyclerView list = chat.findViewById(R.id.rv_single_chat);
        waitUntil("message " + content + " shown", () -> SingleChatTest.shown(chat).stream().anyMatch(m -> content.equals(m.getContent())));
        // The list is given a fixed 1000x4000 layout so the adapter's rows get view holders that
        // findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Positions in shown(chat) are taken to match adapter positions. After scrolling to the
        // row, idling the main looper runs the pending scroll, and a second layout attaches that
        // row's holder.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (content.equals(SingleChatTest.shown(chat).get(i).getContent())) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.layout(0, 0, 1000, 4000);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // null is returned only if no position holds the content, even though the wait above has
        // seen it shown.
        return null;
    }

    /** The collected emotions the stand-in keeps. */
    private java.util.List<?> collectedOnServer() throws Exception {
        // Reflection reaches the server's private im field and then that object's emojis list, so
        // the test reads what the server stored rather than what the app shows.
        java.lang.reflect.Field im = server.getClass().getDeclaredField("im");
        im.setAccessible(true);
        java.lang.reflect.Field emojis = im.getType().getDeclaredField("emojis");
        emojis.setAccessible(true);
        return (java.util.List<?>) emojis.get(im.get(server));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndReplyQuotesIt() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // the IM database outlives a test in this JVM, so the message used arrives with the chat open
            lisi.sendText("10001", "会议室订好了吗");
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            // Copy is picked from the long-press menu by its string resource, and the clipboard's
            // first item must then hold the message text.
            ForwardTest.longPressMenu(chat, list, "会议室订好了吗", R.string.chat_menu_item_copy);
            ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("会议室订好了吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // Reply shows the reply bar. The next text goes out as type 94, and its objectId is
            // JSON of the quoted message, whose content is checked.
            ForwardTest.longPressMenu(chat, list, "会议室订好了吗", R.string.chat_menu_item_replay);
            assertEquals(View.VISIBLE, chat.findViewById(R.id.reply).getVisibility());
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("在的");
            chat.findViewById(R.id.send_btn).performClick();
            JSONObject reply = received(lisi, 94);
            assertEquals("在的", reply.getString("content"));
            assertEquals("会议室订好了吗", JSONObject.parseObject(reply.getString("objectId")).getString("content"));
        }
    }

    @Test
    public void imageAddedToCollectedEmotionsIsSentFromTheEmojiPanelAndDeletedThere() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            // An image URL on the test server, sent as type 2 so the row shows an image that can
            // be long-pressed.
            String gif = server.baseUrl() + "/file/none/smile.gif";
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            sendMessage(lisi, 2, gif, null);
            // The long-press goes on fl_wrap_view, the content area inside the row.
            row(chat, gif).findViewById(R.id.fl_wrap_view).performLongClick();
            // The menu opens in a popup window, so its item list is taken from the latest popup
            // and laid out by hand before the add-expression label is searched for.
            RecyclerView items = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
            items.measure(0, 0);
            items.layout(0, 0, 2000, 400);
            View label = ForwardTest.withText(items, chat.getString(R.string.chat_menu_item_add_expression));
            while (label.getParent() != items) label = (View) label.getParent();
            label.performClick();

            EmojiView panel = chat.findViewById(R.id.chat_emoji_view);
            chat.findViewById(R.id.emotion_btn).performClick();
            // Waits for exactly one collected emotion, then checks its URL and that the server
            // stored exactly one as well.
            waitUntil("collected emotion listed", () -> panel.getMCollectionEmoji().size() == 1);
            assertEquals(gif, panel.getMCollectionEmoji().get(0).getUrl());
            assertEquals(1, collectedOnServer().size());
            // Switches the panel to its GIF tab. Clicking the first grid cell must send that
            // emotion to the peer as type 2, with the URL as content.
            panel.findViewById(R.id.emoji_gif).performClick();
            GridView grid = panel.findViewById(R.id.emoji_gif_gridView);
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 1000);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            JSONObject sent = received(lisi, 2);
            assertEquals(gif, sent.getString("content"));

            // The long-click listener is called directly on the first cell. After a fresh layout,
            // the cell's delete icon is clicked, and both the panel list and the server list must
            // become empty.
            grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
            grid.layout(0, 0, 1000, 1000);
            grid.getChildAt(0).findViewById(R.id.iv_gif_delete).performClick();
            waitUntil("emotion removed", () -> panel.getMCollectionEmoji().isEmpty());
            assertTrue(collectedOnServer().isEmpty());
        }
    }
}
