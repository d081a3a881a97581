/*
 * Robolectric tests of groups made in the app, run as user 10001 against the test server held by
 * ImTestBase. One test checks that a text sent in a group reaches a member's peer connection.
 * Another checks that global search finds the group by its name and by a member's name. A third
 * checks that a rename made in the group settings lands in the local Friend record. Each test
 * builds the group with createGroup and reads the room id from the group screen's "userId" extra.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.im.R;
import com.rallerel.oa.im.info.GroupChangeNameActivity;
import com.rallerel.oa.im.info.GroupChatSetActivity;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.search.entity.SearchResultData;
import com.rallerel.oa.search.ui.SearchActivity;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import org.junit.Test;

public class GroupChatTest extends ImTestBase {

    @Test
    public void groupCreatedFromTheMessageTabCarriesATextToAMember() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            GroupChatActivity group = createGroup("10002");
            // The peer joins the room so the group's text can reach it; the room id is the one the
            // chat screen was started with.
            lisi.joinRoom(group.getIntent().getStringExtra("userId"));
            ((EditText) group.findViewById(R.id.chat_edit)).setText("大家好");
            group.findViewById(R.id.send_btn).performClick();
            // Takes the peer's incoming type-1 message and checks both its text and that the
            // sender is the logged-in user 10001.
            JSONObject got = received(lisi, 1);
            assertEquals("大家好", got.getString("content"));
            assertEquals("10001", got.getString("fromUserId"));
        }
    }

    @Test
    public void groupMadeInTheAppIsFoundByGlobalSearchByItsNameAndAMembersName() throws Exception {
        GroupChatActivity group = createGroup("10002", "10003");
        String roomId = group.getIntent().getStringExtra("userId");
        ((EditText) group.findViewById(R.id.chat_edit)).setText("周报今天交");
        group.findViewById(R.id.send_btn).performClick();
        // A message is sent first, then global search opens. Both the group's stored nickname and
        // a member's name must each list a TYPE_GROUP row whose Friend has this room id.
        SearchActivity search = open(SearchActivity.class, new Intent());
        for (String keyword : new String[] {FriendDao.getInstance().getFriend(roomId).getNickName(), "王五"}) {
            ((EditText) search.findViewById(com.rallerel.oa.R.id.search_edit)).setText(keyword);
            RecyclerView results = search.findViewById(com.rallerel.oa.R.id.rvSearchResult);
            // The check is polled, since the result rows are filled after the text changes rather
            // than at once.
            waitUntil("group found by " + keyword, () -> ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().stream().anyMatch(row ->
                    ((SearchResultData) row).getItemType() == SearchResultData.TYPE_GROUP && roomId.equals(((Friend) ((SearchResultData) row).getData()).getUserId())));
        }
    }

    /** Clicks the view until the screen it opens is started (it waits for data before opening). */
    static Intent clickUntilStarted(Activity from, int viewId, Class<? extends Activity> type) throws InterruptedException {
        // A one-element array lets the lambda hand the intent out, because locals captured by a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            // Each poll clicks again and then drains every intent started since the last one. The
            // last one aimed at the wanted class is kept, and intents for other screens are
            // skipped.
            from.findViewById(viewId).performClick();
            for (Intent next = nextStarted(from); next != null; next = nextStarted(from)) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void renamingTheGroupInItsSettingsRenamesTheConversation() throws Exception {
        GroupChatActivity group = createGroup("10002", "10003");
        String roomId = group.getIntent().getStringExtra("userId");
        // iv_right is the title bar's right icon. The settings screen it starts is opened by hand
        // from the recorded intent, because Robolectric records started activities rather than
        // launching them.
        group.findViewById(R.id.iv_right).performClick();
        GroupChatSetActivity settings = open(GroupChatSetActivity.class, waitForStarted(group, GroupChatSetActivity.class));
        // The name row is clicked through clickUntilStarted, since it may start nothing until the
        // group's data has arrived.
        GroupChangeNameActivity rename = open(GroupChangeNameActivity.class, clickUntilStarted(settings, R.id.info_line_name, GroupChangeNameActivity.class));
        ((EditText) rename.findViewById(R.id.name)).setText("周会小组");
        // The save action is the right_text inside the rename screen's title_bar. Waiting for the
        // screen to finish comes before reading the new nickname back from FriendDao.
        rename.findViewById(R.id.title_bar).findViewById(R.id.right_text).performClick();
        waitUntil("rename saved", rename::isFinishing);
        assertEquals("周会小组", FriendDao.getInstance().getFriend(roomId).getNickName());
    }
}
