/*
 * Tests the long-press menu on chat messages: delete removes a message locally, and recall tells
 * the peer and hides the message. The data-based shown looks in the list adapter's data for a
 * message with equal content. withText walks the view tree for a TextView with given text.
 * longPressAndConfirm combines them to long-press a row, choose a menu label and confirm the
 * dialog that follows. The delete test checks the local database, and the recall test checks the
 * message the peer receives.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ChatMessageActionsTest extends ImTestBase {

    private static ChatMessage shown(SingleChatActivity chat, String content) {
        // Messages are matched on the adapter's data, not on views, so a message counts as shown
        // even if its row is off screen. The first equal content wins.
        for (ChatMessage m : ((SingleChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_single_chat)).getAdapter()).getData()) {
            if (content.equals(m.getContent())) return m;
        }
        // null means no message in the adapter has this content, which the tests use to wait for a
        // removal.
        return null;
    }

    /**
     * The search is depth-first and in child order, and the first match wins. contentEquals also
     * matches styled or Spannable text.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null is returned when neither this view nor any descendant shows the text.
        return null;
    }

    /** Long-presses the shown message with this text, picks the menu item and confirms the dialog. */
    private void longPressAndConfirm(SingleChatActivity chat, String content, int menuLabel) throws Exception {
        RecyclerView list = chat.findViewById(R.id.rv_single_chat);
        waitUntil("message shown", () -> withText(list, content) != null);
        withText(list, content).performLongClick();
        // The menu is a PopupWindow, so it is read from the shadow application's latest popup
        // rather than from the activity's window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView items = menu.findViewById(R.id.recyclerView);
        items.measure(0, 0);
        // The popup's list is measured and laid out by hand at 2000 by 400 so its rows exist
        // before withText searches them. The label is then climbed to the row that is a direct
        // child of the list.
        items.layout(0, 0, 2000, 400);
        View label = withText(items, chat.getString(menuLabel));
        while (label.getParent() != items) label = (View) label.getParent();
        label.performClick();
        // Idling the main looper lets the confirmation dialog show before getLatestDialog picks it
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    @Test
    public void deleteFromTheLongPressMenuRemovesTheMessageHereAndLocally() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // The message checked here is already in the chat's history when the screen opens.
            waitUntil("history shown", () -> shown(chat, "在吗") != null);
            // The packet id is read before deleting because the message leaves the adapter
            // afterwards.
            String packetId = shown(chat, "在吗").getPacketId();
            longPressAndConfirm(chat, "在吗", R.string.chat_menu_item_delete);
            waitUntil("message gone", () -> shown(chat, "在吗") == null);
            // The message must also be gone from the database, looked up by both user ids and the
            // packet id.
            assertNull(ChatMessageDao.getInstance().findMsgById("10001", "10002", packetId));
        }
    }

    @Test
    public void recallingOwnMessageTellsTheOtherUser() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("说错了");
            chat.findViewById(R.id.send_btn).performClick();
            // The messageId the peer received for the text is the id that the recall must carry.
            String packetId = received(lisi, 1).getString("messageId");
            longPressAndConfirm(chat, "说错了", R.string.chat_menu_item_retract);
            JSONObject recall = received(lisi, 202);
            // The recall's content is the packet id of the recalled message, not its text.
            assertEquals(packetId, recall.getString("content"));
            waitUntil("recall shown", () -> shown(chat, "说错了") == null);
        }
    }
}
