package com.rallerel.oa.message;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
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
        }
    }
}
