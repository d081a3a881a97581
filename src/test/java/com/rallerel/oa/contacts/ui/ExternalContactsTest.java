/*
 * Opens ExternalContactsActivity from two places. From the staff tab's external-contacts footer,
 * it lists the one external friend of user 10001. From the guest tab's enterprise-contacts header,
 * it lists internal staff and adds a search field. Both lists are read as FriendList nicknames,
 * and a search with no match shows as the list being hidden.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.conatcts_api.model.FriendList;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ExternalContactsTest extends ContactsTestBase {

    static List<String> nicknames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every row is cast to FriendList, so this helper only fits lists whose adapter holds
        // friends.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((FriendList) row).getNickname());
        return names;
    }

    static RecyclerView openList(MainActivity main) throws InterruptedException {
        // The screen is built from the intent the main screen started, so it gets that intent's
        // extras.
        Activity external = open(ExternalContactsActivity.class, waitForStarted(main, ExternalContactsActivity.class));
        return external.findViewById(R.id.recyclerView);
    }

    @Test
    public void staffSeeTheirExternalFriends() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        RecyclerView tab = openContactsTab(main).getView().findViewById(R.id.recycler_view);
        ((ContactsAdapter<?>) tab.getAdapter()).getFooterLayout().findViewById(R.id.external_contacts).performClick();
        RecyclerView list = openList(main);
        waitUntil("external friend", () -> nicknames(list).equals(List.of("周七")));
    }

    @Test
    public void guestTabOpensInternalStaffWithKeywordSearch() throws Exception {
        MainActivity main = openMainScreen("guest01");
        Fragment tab = openContactsTab(main);
        // A guest login gets a different fragment class than staff, and its list id is
        // recyclerview rather than recycler_view.
        assertTrue(tab instanceof EnterpriseContactsTabFragment);
        RecyclerView friends = tab.getView().findViewById(R.id.recyclerview);
        ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getHeaderLayout().findViewById(R.id.enterprise_contacts).performClick();
        RecyclerView list = openList(main);
        waitUntil("internal friend", () -> nicknames(list).equals(List.of("张三")));
        EditText search = ((View) list.getParent()).findViewById(R.id.search_edit);
        // The login text lisi matches no row, and the list is hidden rather than left empty.
        search.setText("lisi");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("no match", () -> list.getVisibility() == View.GONE);
        // The full phone number of user 10001 brings the list back with that one person.
        search.setText("13800000001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("match by phone", () -> list.getVisibility() == View.VISIBLE);
        assertEquals(List.of("张三"), nicknames(list));
    }
}
