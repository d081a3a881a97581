/*
 * Robolectric tests that drive the one-to-one chat screen end to end against `server`, with an
 * `ImPeer` acting as the other user. Each test reaches `SingleChatActivity` by a different route:
 * the message tab, a colleague's profile, a deep link, or the chat row in `MainActivity`. It then
 * works the real views and checks either what the peer received or what the chat's `RecyclerView`
 * holds and draws. `shown` and `lastContent` read the adapter's data list directly. `sendFrom`
 * types a text, taps send and returns the peer's copy. Background network and database work is
 * awaited with `waitUntil` conditions rather than fixed sleeps.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import com.rallerel.oa.media.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;


import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.util.List;
import org.junit.Test;

public class SingleChatTest extends ImTestBase {

    /**
     * Returns the list held by the chat's `SingleChatAdapter`, so each call sees rows added after
     * loading. Index 0 is the oldest loaded message, as the paging test's seq checks expect.
     */
    static List<ChatMessage> shown(SingleChatActivity chat) {
        return ((SingleChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_single_chat)).getAdapter()).getData();
    }

    static String lastContent(RecyclerView list) {
        java.util.List<com.rallerel.oa.imlib.bean.message.ChatMessage> data = ((SingleChatAdapter) list.getAdapter()).getData();
        // Gives null on an empty list instead of throwing, so it can sit inside a wait condition
        // before any message has arrived.
        return data.isEmpty() ? null : data.get(data.size() - 1).getContent();
    }

    @Test
    public void textTypedInTheChatReachesTheOtherUser() throws Exception {
        // The try-with-resources closes the peer when the test ends, also when an assertion fails.
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("你好，李四");
            chat.findViewById(R.id.send_btn).performClick();
            // The returned JSON is the message as the peer got it.
            JSONObject got = received(lisi, 1);
            assertEquals("你好，李四", got.getString("content"));
            // 10001 is the id of the logged-in user, the sender.
            assertEquals("10001", got.getString("fromUserId"));
        }
    }

    @Test
    public void messageFromTheOtherUserAppearsInTheOpenChat() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            // Waits for the stored history first, because the order check below needs an earlier
            // message already in the list.
            waitUntil("history shown", () -> list.getAdapter().getItemCount() > 0);
            lisi.sendText("10001", "下午开会");
            // Both the data's last item and a drawn row must carry the text; the data alone does
            // not prove the row was laid out, and `withText` stays null until it is.
            waitUntil("new message shown", () -> "下午开会".equals(lastContent(list)) && ChatMessageActionsTest.withText(list, "下午开会") != null);
            // drawn in order: the earlier message above, the newest one below it
            int[] earlier = new int[2], newest = new int[2];
            ChatMessageActionsTest.withText(list, "在吗").getLocationOnScreen(earlier);
            ChatMessageActionsTest.withText(list, "下午开会").getLocationOnScreen(newest);
            // `getLocationOnScreen` fills [x, y], so index 1 compares vertical positions: a
            // smaller y is higher on screen. The message shows both values on failure.
            assertTrue(earlier[1] + " above " + newest[1], earlier[1] < newest[1]);
        }
    }

    /** Types a text into the open chat, sends it and returns what the peer got. */
    static JSONObject sendFrom(SingleChatActivity chat, ImPeer to, String text) throws Exception {
        // Fails early if the chat closed itself right after opening, which is what the profile and
        // link tests guard against.
        assertFalse(chat.isFinishing());
        ((EditText) chat.findViewById(R.id.chat_edit)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
        return received(to, 1);
    }

    @Test
    public void chatOpenedFromAColleaguesProfileStaysOpenAndSends() throws Exception {
        try (ImPeer zhaoliu = new ImPeer(server, "10004")) {
            open(MainActivity.class, logInIm("zhangsan"));
            // `MainActivity` is opened first to log in, then the profile of user 10004 is opened
            // directly through its `USER_ID` extra.
            NewUserInfoActivity profile = open(NewUserInfoActivity.class, new Intent().putExtra("USER_ID", "10004"));
            // The chat button lives in the profile's fragment, so the click has to wait until that
            // fragment is attached.
            waitUntil("profile", () -> profile.getSupportFragmentManager().findFragmentById(com.rallerel.oa.R.id.content) != null);
            profile.findViewById(com.rallerel.oa.R.id.msg_chat_button).performClick();
            // The activity is built from the exact Intent the profile started, so the chat
            // receives whatever extras the profile passed.
            SingleChatActivity chat = open(SingleChatActivity.class, waitForStarted(profile, SingleChatActivity.class));
            assertEquals("你好，赵六", sendFrom(chat, zhaoliu, "你好，赵六").getString("content"));
        }
    }

    @Test
    public void linkOpensTheChatOfSomeoneNeverWrittenTo() throws Exception {
        try (ImPeer wangwu = new ImPeer(server, "10003")) {
            // The deep link names user 10003, with whom no chat exists yet. `MainActivity`
            // receives it as `ACTION_VIEW` and must start the chat itself.
            Intent link = logInIm("zhangsan").setAction(Intent.ACTION_VIEW).setData(Uri.parse("omgotv://privateChat?SESSION_ID=10003&isFromOutside=true"));
            MainActivity main = open(MainActivity.class, link);
            SingleChatActivity chat = open(SingleChatActivity.class, waitForStarted(main, SingleChatActivity.class));
            assertEquals("王五你好", sendFrom(chat, wangwu, "王五你好").getString("content"));
        }
    }

    @Test
    public void pullingLoadsOlderPagesBySeqUntilTheFirstMessage() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            // more than the 20 shown and a page of 50 older ones, so it takes more than one pull
            for (int i = 1; i <= 75; i++) lisi.sendText("10001", "第" + i + "条");
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            // Waits until the 75th message is in the local store before opening the chat, so the
            // first page ends at it.
            waitUntil("latest kept", () -> !ChatMessageDao.getInstance().queryChatMessageByContent("10001", "10002", "第75条").isEmpty());
            SingleChatActivity chat = openChatRow(main, lisi);
            // The first page is the newest 20, seq 56 to 75, with seq 75 at index 19.
            waitUntil("latest page", () -> shown(chat).size() == 20 && shown(chat).get(19).getSeq() == 75);
            // the pull at the list's top is the mirrored refresh layout's load-more
            SmartRefreshLayout refresh = chat.findViewById(R.id.srl_single_chat);
            // Worked example: the first pull adds 50 older messages (seq 6 to 55, 70 shown), and
            // the second adds seq 1 to 5, so the loop ends after 2 pulls.
            int pulls = 0;
            while (shown(chat).get(0).getSeq() != 1) {
                int before = shown(chat).size();
                // `pulls++ < 4` is checked before `autoLoadMore`, so a fifth pull is never started
                // and the loop cannot spin forever. `autoLoadMore` returning false also fails the
                // test.
                assertTrue("pull " + pulls + " taken", pulls++ < 4 && refresh.autoLoadMore());
                waitUntil("older page, pull done", () -> {
                    // Advances the main looper by 100 ms on each poll, so the refresh layout's
                    // delayed callbacks run and its state can return to `None`.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    // Also waits for the `None` state, so the next `autoLoadMore` is not refused
                    // while the previous load is still finishing.
                    return shown(chat).size() > before && refresh.getState() == RefreshState.None;
                });
            }
            assertTrue(pulls > 1);
            assertEquals(75, shown(chat).size());
            // Seq must run from 1 to 75 in order, which rules out gaps, duplicates and pages
            // inserted in the wrong place.
            for (int i = 0; i < 75; i++) assertEquals(i + 1, shown(chat).get(i).getSeq());
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            list.scrollToPosition(0); // scrolled up to the oldest
            // Idling after the scroll lets the list lay out, so the oldest message must actually
            // be drawn, not only present in the data.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(ChatMessageActionsTest.withText(list, shown(chat).get(0).getContent()));
        }
    }

    @Test
    public void pickedImageIsUploadedAndSentToTheOtherUser() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // The storage permissions are granted before the photo entry is tapped.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            chat.findViewById(R.id.more_btn).performClick();
            // Lets the "more" panel appear before its entries are searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // `withText` finds the label's own view.
            View photo = ChatMessageActionsTest.withText(chat.getWindow().getDecorView(), chat.getString(R.string.chat_poto));
            while (photo.getId() != R.id.item) photo = (View) photo.getParent();
            photo.performClick();
            Intent picker = waitForStarted(chat, PictureSelectorSupporterActivity.class);
            File image = new File(chat.getCacheDir(), "photo 1.jpg");
            // Writes a real 40x30 JPEG with `ImageIO`, so an actual file exists to upload. The
            // file name contains a space.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
            LocalMedia media = new LocalMedia();
            media.setPath(Uri.fromFile(image).toString());
            media.setMimeType("image/jpeg");
            ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
            // Feeds the picker's result back as if the user had chosen the image, under the
            // `extra_result_media` key.
            shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
            JSONObject got = received(lisi, 2);
            // The content must be a URL under the server's `/file/` path, which shows the image
            // was uploaded before the message was sent.
            assertTrue(got.getString("content"), got.getString("content").startsWith(server.baseUrl() + "/file/"));
        }
    }
}
