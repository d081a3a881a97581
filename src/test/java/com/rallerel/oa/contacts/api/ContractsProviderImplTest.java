/*
 * Reaches the contacts module's IContractsProvider through ARouter by its route path and searches
 * staff twice. The first search is direct and uses pinyin; the second uses a Chinese character and
 * answers through a callback.
 */
package com.rallerel.oa.contacts.api;

import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oa.R;
import com.rallerel.oa.conatcts_api.IContractsProvider;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ContactsTestBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ContractsProviderImplTest extends ContactsTestBase {

    @Test
    public void imScreensFindStaffByNameOrPinyin() throws Exception {
        // Waiting for the company row 澜石科技 ensures the contacts tab has loaded its list before the
        // provider is queried.
        waitForRows(openContactsTab(openMainScreen("zhangsan")).getView().findViewById(R.id.recycler_view), "澜石科技");
        IContractsProvider provider = (IContractsProvider) ARouter.getInstance().build("/contracts/provider").navigation();
        List<PersonList> found = provider.selectPersonByWord("lisi");
        assertEquals(1, found.size());
        assertEquals("李四", found.get(0).getName());
        List<PersonList> answered = new ArrayList<>();
        provider.selectPersonByWord("王", list -> answered.addAll(list));
        waitUntil("answer", () -> !answered.isEmpty());
        assertEquals("10003", answered.get(0).getUid());
    }
}
