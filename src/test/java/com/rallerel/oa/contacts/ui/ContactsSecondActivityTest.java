/*
 * Drives the department tree screen under Robolectric. The contacts tab shows the company row,
 * tapping it starts ContactsSecondActivity with its departments, and each further tap replaces the
 * list with the next level down. names and waitForRows read the adapter's data as display names,
 * and other test classes reuse them. openMobileTeam brings a session three levels deep, so the
 * tests can check the title, the profile launch, the back step, the breadcrumb and a recreate.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.conatcts_api.model.DepartmentList;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ContactsSecondActivityTest extends ContactsTestBase {

    /**
     * Reads the adapter's data rather than the drawn views, so rows count before layout. Any row
     * that is not a DepartmentList is cast to PersonList, and a row of any other type would throw
     * ClassCastException.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(row instanceof DepartmentList ? ((DepartmentList) row).getName() : ((PersonList) row).getName());
        }
        return names;
    }

    public static void waitForRows(RecyclerView list, String... expected) throws InterruptedException {
        // Compares the whole list in order, so an extra, missing or reordered row keeps the
        // condition false.
        waitUntil("rows " + String.join(",", expected), () -> names(list).equals(List.of(expected)));
    }

    /** The account opens the company from the contacts tab and steps down to the mobile team (张三). */
    ContactsSecondActivity openMobileTeam(String account) throws Exception {
        MainActivity main = openMainScreen(account);
        RecyclerView tab = openContactsTab(main).getView().findViewById(R.id.recycler_view);
        waitForRows(tab, "澜石科技");
        clickRow(tab, 0);
        // The second screen is built from the intent that the main screen started, so it receives
        // the extras the contacts tab sent.
        ContactsSecondActivity second = open(ContactsSecondActivity.class, waitForStarted(main, ContactsSecondActivity.class));
        RecyclerView list = second.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        waitForRows(list, "研发部", "人事部", "财务部");
        clickRow(list, 0);
        // The development department lists its sub-team before its direct member, so index 0 is
        // the team, not a person.
        waitForRows(list, "移动组", "李四");
        clickRow(list, 0);
        waitForRows(list, "张三");
        return second;
    }

    @Test
    public void departmentTreeDrillsDownToPeopleAndStepsBack() throws Exception {
        ContactsSecondActivity second = openMobileTeam("zhangsan");
        RecyclerView list = second.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        assertEquals("移动组", ((android.widget.TextView) second.findViewById(R.id.tv_title)).getText().toString());
        clickRow(list, 0);
        Intent profile = waitForStarted(second, NewUserInfoActivity.class);
        // The only person in the team is user 10001, whose uid is passed to the profile as the
        // USER_ID extra.
        assertEquals("10001", profile.getExtras().getString("USER_ID"));
        // Back moves up one level of the tree instead of closing the screen, so the parent
        // department's team and member rows return.
        second.onBackPressed();
        waitForRows(list, "移动组", "李四");
    }

    @Test
    public void breadcrumbStepsBackToTheTappedLevelAndTheRootCloses() throws Exception {
        ContactsSecondActivity second = openMobileTeam("lisi");
        RecyclerView list = second.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        RecyclerView crumbs = second.findViewById(R.id.head_recycler_view);
        // The trail runs from the top: index 1 is the level that lists the three departments.
        // Tapping it shows that list again and cuts the trail to two entries.
        clickRow(crumbs, 1);
        waitForRows(list, "研发部", "人事部", "财务部");
        assertEquals(2, crumbs.getAdapter().getItemCount());
        clickRow(crumbs, 0);
        // Tapping the first entry closes the screen instead of showing another list.
        assertTrue(second.isFinishing());
    }

    @Test
    public void rotatingKeepsOneListThatStillDrillsDown() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        RecyclerView tab = openContactsTab(main).getView().findViewById(R.id.recycler_view);
        waitForRows(tab, "澜石科技");
        clickRow(tab, 0);
        // Built with an ActivityController instead of open, so the same activity can be recreated
        // below.
        ActivityController<ContactsSecondActivity> screen =
                Robolectric.buildActivity(ContactsSecondActivity.class, waitForStarted(main, ContactsSecondActivity.class)).setup();
        waitForRows(screen.get().findViewById(R.id.add_fragment).findViewById(R.id.recycler_view), "研发部", "人事部", "财务部");
        // recreate runs a configuration change. Afterwards only one fragment may sit in the
        // add_fragment container, which catches a second copy added when the state is restored.
        ContactsSecondActivity second = screen.recreate().get();
        assertEquals(1, second.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.add_fragment).count());
        RecyclerView list = second.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        waitForRows(list, "研发部", "人事部", "财务部");
        clickRow(list, 0);
        waitForRows(list, "移动组", "李四");
        // The title follows the department opened after the restore, which shows the restored
        // fragment still talks to the new activity.
        assertEquals("研发部", ((android.widget.TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // This activity was built by the test's own controller, so the test takes it through
        // pause, stop and destroy itself.
        screen.pause().stop().destroy();
    }
}
