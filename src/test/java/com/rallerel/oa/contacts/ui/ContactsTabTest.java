/*
 * Checks the contacts tab against the test server. The first adapter row is the company from the
 * department tree, with three child departments, and the search icon starts SearchActivity. A
 * friend request posted to the IM server before login appears as a count on the new-friends footer
 * row.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.conatcts_api.model.DepartmentList;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.search.ui.SearchActivity;
import org.junit.Test;

public class ContactsTabTest extends ContactsTestBase {

    @Test
    public void contactsTabShowsTheCompanyFromTheServerTree() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        Fragment tab = openContactsTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        ContactsAdapter<?> adapter = (ContactsAdapter<?>) list.getAdapter();
        // The company row is read only after the adapter holds data, since the rows are filled
        // after the tab opens.
        waitUntil("root departments", () -> !adapter.getData().isEmpty());
        DepartmentList company = (DepartmentList) adapter.getData().get(0);
        assertEquals("澜石科技", company.getName());
        assertEquals(3, company.getChildDepartNum());
        tab.getView().findViewById(R.id.iv_search).performClick();
        waitForStarted(main, SearchActivity.class);
    }

    @Test
    public void newFriendsRowCountsPendingRequests() throws Exception {
        // The lisi account sends the request to user 10001 before the zhangsan screen opens, so
        // the count is expected on the first load.
        imPost("friend/apply", "access_token", imToken("lisi"), "userId", "10001", "remark", "");
        RecyclerView list = openContactsTab(openMainScreen("zhangsan")).getView().findViewById(R.id.recycler_view);
        TextView dot = ((ContactsAdapter<?>) list.getAdapter()).getFooterLayout().findViewById(R.id.new_add).findViewById(R.id.tv_red_dot);
        // Requires text as well as visibility, so the assertion below never reads an empty label.
        waitUntil("red dot", () -> dot.getVisibility() == View.VISIBLE && dot.length() > 0);
        assertEquals("1", dot.getText().toString());
    }
}
