package com.rallerel.oa.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class MessageTabTest extends ImTestBase {

    private static String rowText(MainActivity main, int id) {
        RecyclerView list = main.findViewById(R.id.message_recycler);
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messageTabListsTheRecentConversationAfterLogin() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            lisi.sendText("10001", "早上好");
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            waitUntil("conversation row", () -> "早上好".equals(rowText(main, R.id.msg_content)));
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
        new URL(server.baseUrl() + "/im/user/logout?access_token=" + token).openStream().close();
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
        waitForStarted(main, LoginActivity.class);
        waitUntil("main screen closed", main::isFinishing);
        assertFalse(coreService.isAuthenticated());
        assertEquals("", MMKVUtil.getString("access_token", ""));
    }

    @Test
    public void messageArrivingOnTheMainScreenShowsAsUnreadConversation() throws Exception {
        try (ImPeer wangwu = new ImPeer(server, "10003")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            wangwu.sendText("10001", "在忙吗");
            waitUntil("conversation row", () -> "在忙吗".equals(rowText(main, R.id.msg_content)));
            waitUntil("unread badge", () -> "1".equals(rowText(main, R.id.unread_text)));
        }
    }
}
