/*
 * Tests the search screen from two entry points. From the contacts tab, the test waits until the
 * local colleague table can find the login name. It then searches for it, taps the first row after
 * the header and expects a single chat to open. From the message tab, a keyword that matches
 * nobody must show the empty state, and the empty text must contain that keyword.
 */
package com.rallerel.oa.search;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.db.dao.PersonListDaoImpl;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import com.rallerel.oa.search.ui.SearchActivity;
import java.util.List;
import org.junit.Test;

public class SearchTest extends MainScreenBase {

    @Test
    public void colleagueFoundFromTheContactsTabOpensTheChat() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        // Shows tab 3, whose search icon is used below.
        showTab(main, 3, R.id.iv_search);
        // the search reads the colleagues the contacts tab stores once shown
        PersonListDaoImpl people = new PersonListDaoImpl();
        waitUntil("colleagues stored", () -> {
            // A null or empty result means the colleagues are not stored yet.
            List<?> found = people.selectPersonByWord("lisi");
            return found != null && !found.isEmpty();
        });
        // Releases the DAO's helper once the poll has succeeded.
        people.releaseHelper();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class, waitForStarted(main, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_edit)).setText("lisi");
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        // Child 0 is taken to be a header, so a second child means a result row is laid out.
        waitUntil("李四 in the results", () -> results.getChildCount() > 1);
        results.getChildAt(1).performClick();
        waitForStarted(search, SingleChatActivity.class);
    }

    @Test
    public void keywordMatchingNobodyShowsTheEmptyStateWithTheKeyword() throws Exception {
        MainActivity main = openMainScreen("wangwu");
        main.findViewById(R.id.message_search).performClick();
        SearchActivity search = open(SearchActivity.class, waitForStarted(main, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_edit)).setText("无此人");
        View empty = search.findViewById(R.id.rlEmpty);
        waitUntil("empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) search.findViewById(R.id.tvEmpty)).getText().toString().contains("无此人"));
    }
}
