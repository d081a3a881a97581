/*
 * A guest account gets EnterpriseContactsTabFragment. With no friends, its side index bar is
 * hidden, and the my-group header row opens GroupSecondActivity with two pager pages and two tabs.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class EnterpriseContactsTabFragmentTest extends ContactsTestBase {

    @Test
    public void guestGroupsHaveOnlyAllAndMineAndTheSideBarHidesWithoutFriends() throws Exception {
        MainActivity main = openMainScreen("guest01");
        View tab = openContactsTab(main).getView();
        RecyclerView friends = tab.findViewById(R.id.recyclerview);
        waitUntil("no guest friends", () -> tab.findViewById(R.id.main_side_bar).getVisibility() == View.GONE);
        ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getHeaderLayout().findViewById(R.id.my_group).performClick();
        GroupSecondActivity groups = open(GroupSecondActivity.class, waitForStarted(main, GroupSecondActivity.class));
        // Both the pager and the tab strip are counted, so the two must agree. A staff account
        // gets at least three pages, since GroupSecondActivityTest reads page index 2.
        assertEquals(2, ((ViewPager) groups.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((TabLayout) groups.findViewById(R.id.tabLayout)).getTabCount());
    }
}
