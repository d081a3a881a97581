/*
 * The lisi account creates a group that includes user 10001. For the zhangsan account, the group
 * appears on the first pager page of GroupSecondActivity but not on page index 2. Tapping it opens
 * GroupChatActivity with the group's jid as userId.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.contacts.adapter.UserGroupAdapter;
import com.rallerel.oa.im.chatinfo.GroupChatActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class GroupSecondActivityTest extends ContactsTestBase {

    @Test
    public void groupsOfOthersShowUnderAllButNotMine() throws Exception {
        // The members go in the text field as a JSON array string, which adds 10001 to the room
        // that lisi creates.
        imPost("room/add", "access_token", imToken("lisi"), "jid", "rd-team", "name", "研发群", "desc", "", "text", "[\"10001\"]");

        MainActivity main = openMainScreen("zhangsan");
        RecyclerView tab = openContactsTab(main).getView().findViewById(R.id.recycler_view);
        ((ContactsAdapter<?>) tab.getAdapter()).getFooterLayout().findViewById(R.id.layout_group).performClick();
        Activity groups = open(GroupSecondActivity.class, waitForStarted(main, GroupSecondActivity.class));
        ViewPager pager = groups.findViewById(R.id.viewPager);
        // The pages are read as pager children by index, so at least three must be attached. Index
        // 0 shows every group and index 2 shows the user's own.
        RecyclerView all = pager.getChildAt(0).findViewById(R.id.recyclerView);
        UserGroupAdapter adapter = (UserGroupAdapter) all.getAdapter();
        waitUntil("the group in All", () -> adapter.getData().size() == 1);
        assertEquals("研发群", adapter.getData().get(0).getNickName());
        RecyclerView mine = pager.getChildAt(2).findViewById(R.id.recyclerView);
        assertEquals(0, mine.getAdapter().getItemCount());
        clickRow(all, 0);
        Intent chat = waitForStarted(groups, GroupChatActivity.class);
        // The chat is keyed by the jid given at creation, rd-team, not by the group's display
        // name.
        assertEquals("rd-team", chat.getStringExtra("userId"));
    }
}
