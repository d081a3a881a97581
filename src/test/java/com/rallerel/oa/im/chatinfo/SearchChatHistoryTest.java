/*
 * Tests of searching one chat's history as user 10001. In one test, a keyword hit found from the
 * chat settings reopens the chat at that older message. In the other, the picture and file
 * searches list only their own message types, and a file hit opens the download screen with that
 * message's id. Messages are sent by an ImPeer, as plain texts or as typed bodies through
 * LongPressActionsTest.sendMessage.
 */
package com.rallerel.oa.im.chatinfo;


import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class SearchChatHistoryTest extends ImTestBase {

    @Test
    public void aHitFoundInTheChatSettingsSearchOpensTheChatAtThatMessage() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            // received while logged in, so all of them are kept in the local history the search reads
            for (int i = 1; i <= 30; i++) lisi.sendText("10001", i == 3 ? "项目预算表" : "记录" + i);
            // The 30th text is the last one sent, so finding it in ChatMessageDao is taken as the
            // sign the batch is stored before the chat opens.
            waitUntil("history kept", () -> ChatMessageDao.getInstance().queryChatMessageByContent("10001", "10002", "记录30").size() > 0);
            SingleChatActivity chat = openChatRow(main, lisi);
            // The chat first shows 20 messages, numbers 11 to 30, so message 3 is not on screen
            // before the jump.
            waitUntil("latest page", () -> SingleChatTest.shown(chat).size() == 20);
            chat.findViewById(R.id.iv_right).performClick();
            SingleChatSetActivity settings = open(SingleChatSetActivity.class, waitForStarted(chat, SingleChatSetActivity.class));
            settings.findViewById(R.id.chat_history_search).performClick();
            SearchChatHistoryActivity search = open(SearchChatHistoryActivity.class, waitForStarted(settings, SearchChatHistoryActivity.class));
            ((EditText) search.findViewById(R.id.edit_search)).setText("预算");
            RecyclerView hits = search.findViewById(R.id.chat_history_rl);
            // Exactly one hit is expected, because only message 3 contains the keyword.
            waitUntil("one hit", () -> hits.getAdapter().getItemCount() == 1);
            hits.measure(0, 0);
            hits.layout(0, 0, 1000, 2000);
            hits.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent jump = waitForStarted(search, SingleChatActivity.class);
            // seq is read from the jump intent, falling back to -1 if it is absent. The reopened
            // chat must load the message with that seq and the hit's text.
            int seq = jump.getIntExtra("seq", -1);
            SingleChatActivity atHit = open(SingleChatActivity.class, jump);
            // the hit is older than the latest page the chat opens with by default
            waitUntil("hit loaded", () -> SingleChatTest.shown(atHit).stream().anyMatch(m -> m.getSeq() == seq && "项目预算表".equals(m.getContent())));
        }
    }

    /** Every row of the list is a message of this type, the newest being this content. */
    private static void assertOnly(android.widget.Adapter rows, int type, String newest) {
        // Each item is cast to ChatMessage, and any row of another type fails the loop; row 0 is
        // taken as the newest.
        for (int i = 0; i < rows.getCount(); i++) assertEquals(type, ((com.rallerel.oa.imlib.bean.message.ChatMessage) rows.getItem(i)).getType());
        assertEquals(newest, ((com.rallerel.oa.imlib.bean.message.ChatMessage) rows.getItem(0)).getContent());
    }

    @Test
    public void pictureAndFileSearchesListOnlyThoseMessagesAndAFileOpensItsDownloadPage() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // Sends a type-2 image and a type-9 file, both with URLs on the test server. The
            // file's message id is kept so it can be compared with the download screen's extra.
            LongPressActionsTest.sendMessage(lisi, 2, server.baseUrl() + "/file/none/search-a.png", null);
            String file = LongPressActionsTest.sendMessage(lisi, 9, server.baseUrl() + "/file/none/search-b.pdf", null);
            waitUntil("both shown", () -> SingleChatTest.shown(chat).stream().filter(m -> m.getContent().contains("/file/none/search-")).count() == 2);
            // The search screen is opened directly with the chat's userId and the isSearchSingle
            // flag, rather than through the settings screen.
            SearchChatHistoryActivity search = open(SearchChatHistoryActivity.class,
                    new Intent().putExtra("userId", "10002").putExtra("isSearchSingle", true));
            // Each category opens its own screen from the same search screen; the picture grid
            // must hold only type 2, with search-a.png newest.
            search.findViewById(R.id.tv_pic).performClick();
            SearchImgOrVideoActivity pictures = open(SearchImgOrVideoActivity.class, waitForStarted(search, SearchImgOrVideoActivity.class));
            // the IM database outlives a test in this JVM: earlier tests' messages may be listed too
            assertOnly(((android.widget.GridView) pictures.findViewById(R.id.search_img_gridView)).getAdapter(), 2, server.baseUrl() + "/file/none/search-a.png");
            search.findViewById(R.id.tv_file).performClick();
            SearchFileActivity files = open(SearchFileActivity.class, waitForStarted(search, SearchFileActivity.class));
            android.widget.ListView list = files.findViewById(R.id.search_file_listview);
            assertOnly(list.getAdapter(), 9, server.baseUrl() + "/file/none/search-b.pdf");
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Item 0 is the newest file, search-b.pdf. Its click must start DownFileActivity with
            // that message's id as msgId.
            list.getChildAt(0).findViewById(R.id.item_view).performClick(); // newest first
            Intent down = waitForStarted(files, DownFileActivity.class);
            assertEquals(file, down.getStringExtra("msgId"));
        }
    }
}
