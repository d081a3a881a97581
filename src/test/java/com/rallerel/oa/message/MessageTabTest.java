/*
 * Exercises the message tab against the test server and its IM service: the connection status
 * line, system and chat rows in the recent list, the unread badge, and the logout after the server
 * forgets the IM token. rowText reads one text view of the list's first row and returns null while
 * the list or row is missing, so it works as a waitUntil condition. Tests that need a live IM
 * session use logInIm, and ImPeer acts as a second account sending messages.
 */
package com.rallerel.oa.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.notice.MsgNoticeActivity;
import org.junit.Test;

public class MessageTabTest extends ImTestBase {

    private static String rowText(MainActivity main, int id) {
        RecyclerView list = main.findViewById(R.id.message_recycler);
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void connectionStatusClearsWhenTheImLoginCompletes() throws Exception {
        MainActivity main = open(MainActivity.class, logIn("zhangsan"));
        // the recent chats (the system accounts' rows) are in before the XMPP login is let run
        waitUntil("recent chats", () -> rowText(main, R.id.msg_title) != null);
        // Before the IM login has run, the status line shows the unconnected text.
        TextView status = main.findViewById(R.id.message_status);
        assertEquals(main.getString(R.string.message_status_unconnected), status.getText().toString());
        waitUntil("status cleared", () -> {
            // Running the started core service by hand lets the XMPP login go on; the check
            // repeats until the service is authenticated and the status text is empty.
            runStartedCoreService();
            return coreService.isAuthenticated() && status.getText().length() == 0;
        });
    }

    @Test
    public void approvalFiledForTheOnlineApproverShowsAsSystemRowOpeningItsMessages() throws Exception {
        MainActivity main = open(MainActivity.class, logInIm("lisi"));
        // Files a leave request with this reason for the logged-in approver lisi; it must appear
        // as the top system row titled "协同消息".
        askForLeave("回家探亲");
        waitUntil("approval row", () -> "协同消息".equals(rowText(main, R.id.msg_title)));
        assertTrue(rowText(main, R.id.msg_content).contains("回家探亲"));
        RecyclerView rows = main.findViewById(R.id.message_recycler);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MsgNoticeActivity notices = open(MsgNoticeActivity.class, waitForStarted(main, MsgNoticeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        RecyclerView messages = notices.findViewById(R.id.recycler);
        // Exactly one message is expected on that screen, the request just filed.
        waitUntil("the approval message", () -> messages.getAdapter().getItemCount() == 1);
    }

    @Test
    public void messageTabListsTheRecentConversationAfterLogin() throws Exception {
        // The message is sent before the main screen opens, so its row must come from what the
        // server holds for 10001 when zhangsan logs in.
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            lisi.sendText("10001", "早上好");
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            waitUntil("conversation row", () -> "早上好".equals(rowText(main, R.id.msg_content)));
            // The row's title is the sender's display name, 李四, for user 10002.
            assertEquals("李四", rowText(main, R.id.msg_title));
            // every filter chip fits on the screen
            assertEquals(5, ((RecyclerView) main.findViewById(R.id.tab_recycler)).getChildCount());
        }
    }

    @Test
    public void expiredImTokenFoundOnRefreshLogsOutToTheLoginScreen() throws Exception {
        MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
        // the IM server forgets the session (as when it expires); its next answer is 1030101
        String token = CoreManager.getSelfStatus().getAccessToken();
        // Logging the token out on the server directly makes the next IM request come back as an
        // expired session.
        new URL(server.baseUrl() + "/im/user/logout?access_token=" + token).openStream().close();
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The refresh listener is a private field of SmartRefreshLayout, so it is read by
        // reflection and called directly in place of a pull gesture.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
        waitForStarted(main, LoginActivity.class);
        waitUntil("main screen closed", main::isFinishing);
        // After the logout the IM service is no longer authenticated and the stored access_token
        // is empty.
        assertFalse(coreService.isAuthenticated());
        assertEquals("", MMKVUtil.getString("access_token", ""));
    }

    @Test
    public void messageArrivingOnTheMainScreenShowsAsUnreadConversation() throws Exception {
        try (ImPeer wangwu = new ImPeer(server, "10003")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            // Sent after the main screen is open, so the row must be built from the incoming
            // message, and the badge counts it as one unread.
            wangwu.sendText("10001", "在忙吗");
            waitUntil("conversation row", () -> "在忙吗".equals(rowText(main, R.id.msg_content)));
            waitUntil("unread badge", () -> "1".equals(rowText(main, R.id.unread_text)));
        }
    }
}
