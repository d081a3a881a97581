/*
 * Opens AddFriendActivity through the IContractsProvider that ARouter returns, passing the
 * target's phone and id, and checks two outcomes of the add button. With an empty remark, the
 * request on the server carries a greeting built from the sender's own name, and the screen
 * closes. When the target is already a friend, the server's message appears in the app's toast and
 * the screen stays open.
 */
package com.rallerel.oa.contacts.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.oa.R;
import com.rallerel.oa.conatcts_api.IContractsProvider;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddFriendActivityTest extends ContactsTestBase {

    AddFriendActivity openAddFriend(String account, String mobile, String userId) throws Exception {
        MainActivity main = openMainScreen(account);
        // The launched intent is then taken from the main screen's started activities.
        ARouter.getInstance().navigation(IContractsProvider.class).openAddFriendActivity(mobile, userId);
        return open(AddFriendActivity.class, waitForStarted(main, AddFriendActivity.class));
    }

    @Test
    public void emptyRemarkSendsTheGreetingWithTheOwnName() throws Exception {
        AddFriendActivity add = openAddFriend("lisi", "13800000003", "10003");
        add.findViewById(R.id.add_friend).performClick();
        waitUntil("request sent", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return add.isFinishing();
        });
        // Read back on the receiver's side through friend/applyList with user 10003's token. The
        // only request is element 0 of data.
        JsonObject apply = JsonParser.parseString(imPost("friend/applyList", "access_token", imToken("wangwu")))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("我是李四", apply.get("remark").getAsString());
    }

    @Test
    public void requestToAFriendShowsTheServerMessageAndStays() throws Exception {
        AddFriendActivity add = openAddFriend("zhangsan", "13900000009", "10009");
        add.findViewById(R.id.add_friend).performClick();
        waitUntil("answer", () -> ShadowToast.getLatestToast() != null);
        // Two more seconds on the main looper let any delayed close run, so the isFinishing check
        // below shows the screen really stayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The toast uses its own view, so the text is read from the tvToast view inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals("已经是好友", toast.getText().toString());
        assertFalse(add.isFinishing());
    }
}
