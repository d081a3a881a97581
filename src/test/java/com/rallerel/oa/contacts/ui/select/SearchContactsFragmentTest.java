/*
 * Opens the contact picker through ContactsEntrance as the lisi account and switches from the
 * company tree to the search page. Typing zs there finds exactly one person, matched by pinyin
 * initials. Picking that row and confirming puts the person in the result intent, which
 * parseSelectResultFromIntent turns back into contacts.
 */
package com.rallerel.oa.contacts.ui.select;

import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.names;
import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SearchContactsFragmentTest extends ContactsTestBase {

    @Test
    public void keywordFindsPeopleByPinyinAndPicksThem() throws Exception {
        MainActivity main = openMainScreen("lisi");
        ContactsEntrance.INSTANCE.openSelectContactsActivity(new ContactsRequestParams(main, 7, 1, null));
        SelectContactsActivity picker = open(SelectContactsActivity.class, waitForStarted(main, SelectContactsActivity.class));
        // The search entry is tapped only after the tree has loaded its company row.
        waitForRows(picker.findViewById(R.id.memberContainer).findViewById(R.id.recycler_view), "澜石科技");
        picker.findViewById(R.id.homeContainer).findViewById(R.id.search_container).performClick();
        // Waits for the search field inside flSearchResultContainer, so the text is not typed
        // before the search page exists.
        waitUntil("search page", () -> picker.findViewById(R.id.flSearchResultContainer).findViewById(R.id.search_edit) != null);
        ((EditText) picker.findViewById(R.id.flSearchResultContainer).findViewById(R.id.search_edit)).setText("zs");
        RecyclerView results = picker.findViewById(R.id.flSearchResultContainer).findViewById(R.id.recyclerView);
        waitUntil("张三 found", () -> names(results).equals(List.of("张三")));
        clickRow(results, 0);
        picker.findViewById(R.id.tvConfirm).performClick();
        ArrayList<BaseContacts> picked = ContactsEntrance.INSTANCE.parseSelectResultFromIntent(shadowOf(picker).getResultIntent(), true);
        // The result holds person entries, so element 0 is cast to PersonList.
        assertEquals("张三", ((PersonList) picked.get(0)).getName());
    }
}
