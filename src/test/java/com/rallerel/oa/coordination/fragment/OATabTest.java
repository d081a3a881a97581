/*
 * Drives the main screen's OA tab and compares what it shows with the server's HTTP API.
 * showsEachTypeOwnList selects each of the seven status tabs in turn. For each one it waits until
 * the first page of that tab's inner category pager shows exactly the titles the API lists for the
 * tab's type, or until it hides its list when the API lists none. logOutAndOpenOaTab logs out
 * through the me tab and reopens the OA tab as another account. The other tests cover quick agree
 * from a list and removing a category with the editor, checking both on screen and through the
 * API.
 */
package com.rallerel.oa.coordination.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.adapter.FragmentPageAdapter;
import com.rallerel.oa.coordination.constants.OAHelper;
import com.rallerel.oa.coordination.entity.TabItem;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.main.MainActivity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OATabTest extends FlowTestBase {

    /**
     * Each status tab lists the approvals of its type for the one logged in, as the stand-in
     * lists them: lisi's (to do, done, draft, collected, revoked), then zhangsan's after lisi logs
     * out (sent, followed).
     */
    @Test
    public void eachStatusTabListsItsOwnApprovals() throws Exception {
        askForLeave("回老家");
        MainActivity main = openOaTab("lisi");
        // Waits for a count view reading 1, the leave asked for above, before any list is
        // compared.
        waitUntil("the to-do count", () -> texts(main.findViewById(R.id.viewpager), "1").stream().anyMatch(v -> v.getId() == R.id.count));
        showsEachTypeOwnList(main, "lisi");
        showsEachTypeOwnList(logOutAndOpenOaTab(main, "zhangsan"), "zhangsan");
    }

    private void showsEachTypeOwnList(MainActivity main, String account) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(7, tabs.getTabCount());
        // Entries are matched to tabs by position, so this list must be in the same order as the
        // tabs.
        List<TabItem> types = OAHelper.Companion.createTabList(main);
        for (int i = 0; i < types.size(); i++) {
            tabs.getTabAt(i).select();
            Fragment channel = ((FragmentPageAdapter) pager.getAdapter()).getItem(i);
            // getItem(0) on the next line needs the channel's view and its inner pager's adapter,
            // so both are waited for first.
            waitUntil("the channel", () -> channel.getView() != null && ((ViewPager) channel.getView().findViewById(R.id.viewpager)).getAdapter() != null);
            Fragment all = ((FragmentPageAdapter) ((ViewPager) channel.getView().findViewById(R.id.viewpager)).getAdapter()).getItem(0);
            Set<String> expected = new HashSet<>();
            // The expected titles form a set from the API's first page, so order and duplicates
            // are not compared.
            list(account, types.get(i).getTabType()).getAsJsonArray("list").forEach(row -> expected.add(row.getAsJsonObject().get("title").getAsString()));
            // With no expected titles the recycler must be GONE; otherwise the shown title set
            // must equal the API's.
            waitUntil(account + "'s " + types.get(i).getTabType() + " list " + expected, () -> all.getView() != null && (expected.isEmpty()
                    ? all.getView().findViewById(R.id.recycler).getVisibility() == View.GONE : expected.equals(titles(all.getView()))));
        }
    }

    private static Set<String> titles(View root) {
        Set<String> found = new HashSet<>();
        // Only text views with id title count, so other texts in a row are left out of the
        // comparison.
        for (TextView title : views(root, TextView.class)) if (title.getId() == R.id.title) found.add(title.getText().toString());
        return found;
    }

    private MainActivity logOutAndOpenOaTab(MainActivity main, String account) throws Exception {
        ((BottomNavigationView) main.findViewById(com.rallerel.oa.R.id.mBottomNavigationView)).setSelectedItemId(4);
        waitUntil("the me tab", () -> main.findViewById(com.rallerel.oa.R.id.logout) != null);
        main.findViewById(com.rallerel.oa.R.id.logout).performClick();
        // Logging out asks for confirmation in a dialog; confirming it starts the login screen,
        // which is waited for next.
        ShadowDialog.getLatestDialog().findViewById(com.rallerel.oa.R.id.confirm).performClick();
        waitForStarted(main, LoginActivity.class);
        // openOaTab logs in again and opens a new MainActivity, which is returned in place of the
        // old one.
        return openOaTab(account);
    }

    /**
     * After zhangsan logs out, lisi's quick "agree" on a to-do row agrees it, also once its list
     * page was left for another category and taken back; the row leaves the list.
     */
    @Test
    public void quickAgreeFromTheList() throws Exception {
        askForLeave("快速同意");
        MainActivity main = logOutAndOpenOaTab(openOaTab("zhangsan"), "lisi");
        View screen = main.getWindow().getDecorView();
        waitUntil("the row", () -> !texts(screen, "快速同意").isEmpty());
        ViewPager categories = ((Fragment) ((FragmentPageAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter())
                .getItem(0)).getView().findViewById(R.id.viewpager);
        // Moves the category pager to its last page and back to the first, idling the main looper
        // after each move, so the first page is shown again after being left.
        for (int page : new int[]{categories.getAdapter().getCount() - 1, 0}) {
            categories.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil("the row again", () -> !texts(categories, "快速同意").isEmpty());
        View row = texts(categories, "快速同意").get(0);
        while (row.getId() != R.id.v_synergy) row = (View) row.getParent();
        // The list is kept apart from the row because the row view leaves the list once agreed.
        View list = (View) row.getParent();
        row.findViewById(R.id.tv_agree).performClick();
        waitUntil("the row gone from its list", () -> texts(list, "快速同意").isEmpty());
        // The agreed approval must move on to wangwu's need list, bringing its count to exactly 1.
        assertEquals(1, count("wangwu", "need"));
    }

    /** The category editor takes 财务 out of the chosen categories; its tab goes away. */
    @Test
    public void theCategoryEditorRemovesACategoryTab() throws Exception {
        MainActivity main = openOaTab("lisi");
        View more = main.findViewById(R.id.more);
        View channel = (View) more.getParent();
        // The category tabs are the more button's parent; 财务 must be shown before the editor
        // opens.
        waitUntil("the category tabs", () -> !texts(channel, "财务").isEmpty());
        more.performClick();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The editor button is tapped twice: once to start editing, then again after 财务 is tapped,
        // to finish and apply the change.
        dialog.findViewById(R.id.editor).performClick();
        tapRow(dialog, "财务");
        dialog.findViewById(R.id.editor).performClick();
        waitUntil("the tab gone", () -> texts(channel, "财务").isEmpty());
        // The removal must also be saved on the server, which is checked through the category list
        // API.
        waitUntil("the choice saved", () -> !chosenCategories().contains("财务"));
    }

    /** lisi's chosen ("wait_cate") categories as the stand-in keeps them. */
    private String chosenCategories() {
        try {
            // Reads type_data of the first entry as raw JSON text, so contains finds the name
            // anywhere in it.
            return post("lisi", "/api/approval/getUserApprovalCateList").getAsJsonArray("data").get(0)
                    .getAsJsonObject().get("type_data").toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
