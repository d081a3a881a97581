package com.rallerel.oa.search;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import com.rallerel.oa.search.ui.SearchActivity;
import org.junit.Test;

public class SearchTest extends MainScreenBase {

    @Test
    public void colleagueFoundFromTheContactsTabOpensTheChat() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        showTab(main, 3, R.id.iv_search);
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class, waitForStarted(main, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_edit)).setText("lisi");
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        waitUntil("李四 in the results", () -> results.getChildCount() > 1);
        results.getChildAt(1).performClick();
        waitForStarted(search, SingleChatActivity.class);
    }
}
