package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.conatcts_api.model.DepartmentList;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;

public class ContactsTabTest extends ContactsTestBase {

    /** The contacts tab of the main screen, picked from the bottom bar; returns its page. */
    static Fragment openContactsTab(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(3);
        waitUntil("contacts tab", () -> main.getSupportFragmentManager().findFragmentByTag("3") != null
                && main.getSupportFragmentManager().findFragmentByTag("3").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("3");
    }

    @Test
    public void contactsTabShowsTheCompanyFromTheServerTree() throws Exception {
        MainActivity main = openMain("zhangsan");
        Fragment tab = openContactsTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        ContactsAdapter<?> adapter = (ContactsAdapter<?>) list.getAdapter();
        waitUntil("root departments", () -> !adapter.getData().isEmpty());
        DepartmentList company = (DepartmentList) adapter.getData().get(0);
        assertEquals("澜石科技", company.getName());
        assertEquals(3, company.getChildDepartNum());
    }
}
