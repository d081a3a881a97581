/*
 * Tests two paths through the contact picker opened by ContactsEntrance. The first drills from the
 * company row into the development department and ticks its direct member. The second opens
 * external contacts from the footer, ticks the external friend, and checks the selected-list page.
 * Both end with the confirm button, and parseSelectResultFromIntent decodes the returned intent to
 * the uid of the person picked.
 */
package com.rallerel.oa.contacts.ui.select;

import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import org.junit.Test;

public class SelectContactsActivityTest extends ContactsTestBase {

    @Test
    public void pickedPersonReturnsToTheCaller() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        ContactsEntrance.INSTANCE.openSelectContactsActivity(new ContactsRequestParams(main, 7, 1, null));
        SelectContactsActivity picker = open(SelectContactsActivity.class, waitForStarted(main, SelectContactsActivity.class));
        RecyclerView first = picker.findViewById(R.id.memberContainer).findViewById(R.id.recycler_view);
        waitForRows(first, "澜石科技");
        clickRow(first, 0);
        // Tapping the company row adds the second-level fragment to add_fragment, so the lookup
        // waits until that view exists.
        waitUntil("second level", () -> picker.findViewById(R.id.add_fragment) != null);
        RecyclerView second = picker.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        waitForRows(second, "研发部", "人事部", "财务部");
        // Same tree as on the contacts screen: the development department shows its sub-team at 0
        // and its direct member at 1.
        clickRow(second, 0);
        waitForRows(second, "移动组", "李四");
        // Row 1 is user 10002. In the picker a tap ticks the person instead of opening a profile.
        clickRow(second, 1);
        picker.findViewById(R.id.tvConfirm).performClick();
        // RESULT_OK is checked before the result intent is parsed.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<BaseContacts> picked = ContactsEntrance.INSTANCE.parseSelectResultFromIntent(shadowOf(picker).getResultIntent(), true);
        assertEquals("10002", ((PersonList) picked.get(0)).getUid());
        // Exactly one contact comes back, so tapping the department rows on the way down selected
        // none of them.
        assertEquals(1, picked.size());
    }

    @Test
    public void externalFriendPickedShowsInTheSelectedListAndReturns() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        ContactsEntrance.INSTANCE.openSelectContactsActivity(new ContactsRequestParams(main, 7, 1, null));
        SelectContactsActivity picker = open(SelectContactsActivity.class, waitForStarted(main, SelectContactsActivity.class));
        RecyclerView first = picker.findViewById(R.id.memberContainer).findViewById(R.id.recycler_view);
        waitForRows(first, "澜石科技");
        ((ContactsAdapter<?>) first.getAdapter()).getFooterLayout().findViewById(R.id.external_contacts).performClick();
        // The external list replaces the home container's content, so it is looked up there once
        // it exists.
        waitUntil("external contacts", () -> picker.findViewById(R.id.homeContainer).findViewById(R.id.recyclerView) != null);
        RecyclerView external = picker.findViewById(R.id.homeContainer).findViewById(R.id.recyclerView);
        waitUntil("周七", () -> external.getAdapter().getItemCount() == 1);
        clickRow(external, 0);
        // enter_detail_bt opens the page of ticked contacts in flSelectedListContainer.
        picker.findViewById(R.id.enter_detail_bt).performClick();
        waitUntil("selected list", () -> picker.findViewById(R.id.flSelectedListContainer).findViewById(R.id.recyclerView) != null);
        RecyclerView selected = picker.findViewById(R.id.flSelectedListContainer).findViewById(R.id.recyclerView);
        waitUntil("one selected", () -> selected.getAdapter().getItemCount() == 1);
        picker.findViewById(R.id.tvConfirm).performClick();
        ArrayList<BaseContacts> picked = ContactsEntrance.INSTANCE.parseSelectResultFromIntent(shadowOf(picker).getResultIntent(), true);
        // 10009 is the external friend, and it comes back as a PersonList just like staff.
        assertEquals("10009", ((PersonList) picked.get(0)).getUid());
    }
}
