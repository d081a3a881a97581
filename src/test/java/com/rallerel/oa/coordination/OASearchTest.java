package com.rallerel.oa.coordination;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class OASearchTest extends FlowTestBase {

    /** The OA tab's search icon; a keyword within the "sent" type finds only the matching approval. */
    @Test
    public void searchFindsTheApprovalByKeywordAndType() throws Exception {
        askForLeave("出差回来补假");
        askForLeave("年假");
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.search_icon).performClick();
        OASearchActivity search = open(OASearchActivity.class, waitForStarted(main, OASearchActivity.class));
        View screen = search.getWindow().getDecorView();
        tapRow(screen, getString(R.string.oa_send_done));
        // the type's own search answers first, or its late answer would replace the keyword's
        waitUntil("the type's approvals", () -> !texts(screen, "年假").isEmpty());
        EditText keyword = search.findViewById(R.id.search_edit);
        keyword.setText("出差");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("only the found approval", () -> !texts(screen, "出差回来补假").isEmpty() && texts(screen, "年假").isEmpty());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
