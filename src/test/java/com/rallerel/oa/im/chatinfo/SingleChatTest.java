package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import org.junit.Test;

public class SingleChatTest extends ImTestBase {

    static String lastContent(RecyclerView list) {
        java.util.List<com.rallerel.oa.imlib.bean.message.ChatMessage> data = ((SingleChatAdapter) list.getAdapter()).getData();
        return data.isEmpty() ? null : data.get(data.size() - 1).getContent();
    }

    @Test
    public void textTypedInTheChatReachesTheOtherUser() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("你好，李四");
            chat.findViewById(R.id.send_btn).performClick();
            JSONObject got = received(lisi, 1);
            assertEquals("你好，李四", got.getString("content"));
            assertEquals("10001", got.getString("fromUserId"));
        }
    }

    @Test
    public void messageFromTheOtherUserAppearsInTheOpenChat() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            waitUntil("history shown", () -> list.getAdapter().getItemCount() > 0);
            lisi.sendText("10001", "下午开会");
            waitUntil("new message shown", () -> "下午开会".equals(lastContent(list)));
        }
    }
}
