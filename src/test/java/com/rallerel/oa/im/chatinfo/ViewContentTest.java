/*
 * Tests for opening what received messages carry: a merged chat history, a quoted text, the
 * sender's profile, a downloaded file, a played voice clip, plus how file names and voice lengths
 * are shown. Messages reach the open chat either from the peer through
 * `LongPressActionsTest.sendMessage`, given a message type number and content, or directly through
 * `ListenerManager`. Their rows are found with `LongPressActionsTest.row`. `upload` puts bytes on
 * the server the way the app does, and the returned URL becomes the content of file and voice
 * messages. `startDownloadProvider` runs before each test.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.im.widget.chatmenu.ForwardTest;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.xmpp.ListenerManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;

public class ViewContentTest extends ImTestBase {

    /** The peer uploads a file to the IM server as the app does and gets its download URL. */
    String upload(ImPeer peer, String name, byte[] data) throws Exception {
        // Logs in as the peer, takes `data.access_token` from the answer, posts the bytes as the
        // multipart part "file", and returns `data.url`.
        OkHttpClient http = new OkHttpClient();
        String login = http.newCall(new Request.Builder().url(server.baseUrl() + "/im/user/login?userId=" + peer.userId + "&password=12345678").build()).execute().body().string();
        String token = JSONObject.parseObject(login).getJSONObject("data").getString("access_token");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(data, MediaType.get("application/octet-stream"))).build();
        String answer = http.newCall(new Request.Builder().url(server.baseUrl() + "/im/upload?access_token=" + token).post(body).build()).execute().body().string();
        return JSONObject.parseObject(answer).getJSONObject("data").getString("url");
    }

    /** Robolectric starts no manifest provider while the application has no process name; this starts OkDownload's (its context). */
    @org.junit.Before
    public void startDownloadProvider() {
        // Acquiring the client makes Robolectric create the provider; the client itself is not
        // needed, so it is closed at once.
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.rallerel.oa.com.liulishuo.okdownload").close();
    }

    static String message(String from, String content) {
        JSONObject m = new JSONObject();
        // Type 1 is the plain message type here; the voice test below overrides it with 3.
        m.put("type", 1);
        m.put("content", content);
        m.put("fromUserId", from);
        m.put("fromUserName", from);
        // `timeSend` is in seconds, kept fractional by dividing milliseconds by 1000.0.
        m.put("timeSend", System.currentTimeMillis() / 1000.0);
        // `nanoTime` gives each call its own message id, even for two calls in the same
        // millisecond.
        m.put("messageId", "m" + System.nanoTime());
        return m.toJSONString();
    }

    @Test
    public void mergedHistoryAndQuotedTextOpenInTheirViewers() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // The merged history is a JSON array of two full messages, and type 85 carries it
            // together with a title.
            String history = JSON.toJSONString(List.of(message("10003", "周报已交"), message("10002", "收到")));
            LongPressActionsTest.sendMessage(lisi, 85, history, "王五和李四的聊天记录");
            LongPressActionsTest.row(chat, history).findViewById(R.id.fl_wrap_view).performClick();
            ChatHistoryActivity merged = open(ChatHistoryActivity.class, waitForStarted(chat, ChatHistoryActivity.class));
            RecyclerView rows = merged.findViewById(R.id.rv_chat_history);
            // The history list is measured and laid out by hand at 1000x2000, so it creates row
            // views for `withText` to find.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            assertEquals(2, rows.getAdapter().getItemCount());
            waitUntil("merged texts shown", () -> ForwardTest.withText(rows, "周报已交") != null && ForwardTest.withText(rows, "收到") != null);

            String quoted = "下周一上午十点在三楼会议室开项目评审会，请大家带上材料";
            // Type 94 sends a reply whose extra is the quoted message, here one that 10001 sent.
            LongPressActionsTest.sendMessage(lisi, 94, "好的", message("10001", quoted));
            LongPressActionsTest.row(chat, "好的").findViewById(R.id.tv_chat_quote).performClick();
            Intent preview = waitForStarted(chat, TextPreviewActivity.class);
            TextPreviewActivity full = open(TextPreviewActivity.class, preview);
            waitUntil("full text shown", () -> ForwardTest.withText(full.getWindow().getDecorView(), quoted) != null);

            // Tapping the avatar of 10002's reply must open the profile with that sender's id.
            LongPressActionsTest.row(chat, "好的").findViewById(R.id.iv_chat_head).performClick();
            Intent profile = waitForStarted(chat, com.rallerel.oa.personal.ui.NewUserInfoActivity.class);
            assertEquals("10002", profile.getStringExtra("USER_ID"));
        }
    }

    @Test
    public void receivedFileIsDownloadedAndHandedToAnotherAppToOpen() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            byte[] report = "季度报告".getBytes(StandardCharsets.UTF_8);
            String url = upload(lisi, "report.txt", report);
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // Type 9 is a file message whose content is the download URL. The returned id is used
            // later to look the stored message up.
            String id = LongPressActionsTest.sendMessage(lisi, 9, url, null);
            LongPressActionsTest.row(chat, url).findViewById(R.id.fl_wrap_view).performClick();
            DownFileActivity down = open(DownFileActivity.class, waitForStarted(chat, DownFileActivity.class));
            // The download button is tapped only when shown; either way the test then waits for
            // the hand-off below.
            if (down.findViewById(R.id.btn_muc_down).getVisibility() == android.view.View.VISIBLE) down.findViewById(R.id.btn_muc_down).performClick();
            // A one-slot array lets the lambda keep the first `ACTION_VIEW` Intent seen, while
            // other started Intents are skipped.
            Intent[] view = new Intent[1];
            waitUntil("file handed on", () -> {
                Intent next = nextStarted(down);
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) view[0] = next;
                return view[0] != null;
            });
            assertEquals(getString(down, R.string.chat_down_complete), ((TextView) down.findViewById(R.id.btn_muc_down)).getText().toString());
            // The stored message's file path must keep the name as uploaded and hold the same
            // bytes.
            File saved = new File(ChatMessageDao.getInstance().findMsgById("10001", "10002", id).getFilePath());
            assertEquals("report.txt", saved.getName());
            assertArrayEquals(report, Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void receivedVoiceIsDownloadedAndPlayedOnATap() throws Exception {
        // Every `MediaPlayer` source reports a 3000 ms duration and no preparation delay, so
        // playback can end within the 4 s advanced below.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            byte[] voice = new byte[]{1, 2, 3, 4};
            String url = upload(lisi, "voice1.amr", voice);
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // Type 3 is a voice message.
            LongPressActionsTest.sendMessage(lisi, 3, url, null);
            View row = LongPressActionsTest.row(chat, url);
            // Takes the `ChatMessage` object the adapter holds, so its file path and playing state
            // are read where the chat updates them.
            ChatMessage shown = SingleChatTest.shown(chat).stream().filter(m -> url.equals(m.getContent())).findFirst().get();
            // a shown voice message is fetched at once
            waitUntil("voice downloaded", () -> shown.getFilePath() != null && new File(shown.getFilePath()).exists());
            assertArrayEquals(voice, Files.readAllBytes(new File(shown.getFilePath()).toPath()));
            row.findViewById(R.id.fl_wrap_view).performClick();
            waitUntil("voice playing", shown::isPlaying);
            // the row is redrawn when the state changes, so it is looked up again for each tap
            LongPressActionsTest.row(chat, url).findViewById(R.id.fl_wrap_view).performClick();
            waitUntil("a second tap stops it", () -> !shown.isPlaying());
            LongPressActionsTest.row(chat, url).findViewById(R.id.fl_wrap_view).performClick();
            waitUntil("playing again", shown::isPlaying);
            // Four seconds is past the 3000 ms clip, so the completion callback fires and playback
            // must stop.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
            waitUntil("stopped at its end", () -> !shown.isPlaying());
        }
    }

    @Test
    public void fileRowShowsTheNameAsSent() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // The row's name must come from the URL's last path segment, with its case kept.
            String url = server.baseUrl() + "/file/none/Q3-Report.PDF";
            LongPressActionsTest.sendMessage(lisi, 9, url, null);
            assertEquals("Q3-Report.PDF", ((TextView) LongPressActionsTest.row(chat, url).findViewById(R.id.tv_file_name)).getText().toString());
        }
    }

    @Test
    public void voiceOfOverAMinuteShowsMinutesAndSeconds() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            JSONObject voice = JSONObject.parseObject(message("10002", server.baseUrl() + "/file/none/long.amr"));
            voice.put("type", 3);
            voice.put("timeLen", 75);
            voice.put("toUserId", "10001");
            // The message is handed straight to `ListenerManager` as new from 10002 to 10001,
            // without going through the network.
            ListenerManager.getInstance().notifyNewMesssage("10001", "10002", new ChatMessage(voice.toJSONString()), false);
            // 75 seconds is shown as 01:15, since 75 = 1 × 60 + 15.
            assertEquals("01:15", ((TextView) LongPressActionsTest.row(chat, voice.getString("content")).findViewById(R.id.tv_voice_time)).getText().toString());
        }
    }

    static String getString(android.app.Activity a, int id) {
        return a.getString(id);
    }
}
