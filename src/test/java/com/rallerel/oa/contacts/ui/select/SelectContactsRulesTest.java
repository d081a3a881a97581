/*
 * Drives the contact picker from the main screen and checks what it returns on confirm in three
 * select modes. openCompany starts the picker through ContactsEntrance with a mode and optional
 * preselected ids. It waits for the first level, taps its only row, and returns the second-level
 * list once its three department rows show. confirm taps the confirm button and parses the
 * picker's result intent back into contacts. Each test calls openCompany before confirm, because
 * confirm reads the picker field that openCompany sets.
 */
package com.rallerel.oa.contacts.ui.select;

import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams;
import com.rallerel.oa.conatcts_api.model.DepartmentList;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class SelectContactsRulesTest extends ContactsTestBase {

    /**
     * Set by openCompany and read by confirm, so confirm works only after openCompany in the same
     * test.
     */
    SelectContactsActivity picker;

    /** Opens the picker in the mode from the main screen and enters the company; returns its list. */
    RecyclerView openCompany(int mode, HashSet<String> preselected) throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        ContactsEntrance.INSTANCE.openSelectContactsActivity(new ContactsRequestParams(main, 7, mode, preselected));
        picker = open(SelectContactsActivity.class, waitForStarted(main, SelectContactsActivity.class));
        RecyclerView first = picker.findViewById(R.id.memberContainer).findViewById(R.id.recycler_view);
        waitForRows(first, "澜石科技");
        clickRow(first, 0);
        // The second level sits in a fragment under add_fragment; until it is added, the lookup on
        // the next line would find nothing.
        waitUntil("second level", () -> picker.findViewById(R.id.add_fragment) != null);
        RecyclerView second = picker.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        waitForRows(second, "研发部", "人事部", "财务部");
        return second;
    }

    List<BaseContacts> confirm() {
        picker.findViewById(R.id.tvConfirm).performClick();
        return ContactsEntrance.INSTANCE.parseSelectResultFromIntent(shadowOf(picker).getResultIntent(), true);
    }

    @Test
    public void confirmingWithNothingChosenReturnsNoResult() throws Exception {
        openCompany(1, null);
        // With nothing ticked, the parsed result is null and the picker reports RESULT_CANCELED,
        // not an empty list.
        assertNull(confirm());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void singleDepartmentModeKeepsTheLastLeafTappedAndEntersDepartmentsWithChildren() throws Exception {
        RecyclerView list = openCompany(4, null);
        clickRow(list, 1);
        clickRow(list, 2);
        // Rows 1 and 2 are leaves, so the second tap replaces the first. Row 0 has children, so
        // this tap opens it (移动组 appears) without choosing it, and 财务部 from row 2 stays the only
        // result.
        clickRow(list, 0);
        waitForRows(list, "移动组");
        List<BaseContacts> picked = confirm();
        assertEquals(1, picked.size());
        assertEquals("财务部", ((DepartmentList) picked.get(0)).getName());
    }

    @Test
    public void tickedDepartmentReturnsItsMembersButPreselectedPeopleStayOut() throws Exception {
        // Id 10002 is preselected; the test expects that person to stay out of the result even
        // when their department is ticked.
        RecyclerView list = openCompany(5, new HashSet<>(Set.of("10002")));
        clickRow(list, 0);
        waitForRows(list, "移动组", "李四");
        clickRow(list, 1);
        // The flSelected box ticks the 移动组 row itself rather than entering it, and confirm expands
        // the ticked department into its members.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flSelected).performClick();
        List<BaseContacts> picked = confirm();
        assertEquals(1, picked.size());
        assertEquals("张三", ((PersonList) picked.get(0)).getName());
    }
}
