/*
 * Goes from the OA tab's start button to the template list and opens its search through the title
 * bar's right icon. It searches for a keyword and checks that tapping the found template opens the
 * new-approval form showing that template's field.
 */
package com.rallerel.oa.coordination;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.rallerel.oa.coordination.synergy.NewSynergyActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class CoordinationSearchTest extends FlowTestBase {

    /** The template list's search icon finds a template by title and opens its form. */
    @Test
    public void aTemplateFoundByTitleOpensItsForm() throws Exception {
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.oa_start).performClick();
        MakeProcessActivity make = open(MakeProcessActivity.class, waitForStarted(main, MakeProcessActivity.class));
        make.findViewById(R.id.layout_title).findViewById(R.id.icon_right).performClick();
        CoordinationSearchActivity search = open(CoordinationSearchActivity.class, waitForStarted(make, CoordinationSearchActivity.class));
        EditText title = search.findViewById(R.id.search_edit);
        title.setText("报销");
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(search.getWindow().getDecorView(), "费用报销");
        NewSynergyActivity form = open(NewSynergyActivity.class, waitForStarted(search, NewSynergyActivity.class));
        // texts matches whole, shown texts only, so this passes once a visible view reads exactly
        // 报销事项.
        waitUntil("the expense form", () -> !texts(form.getWindow().getDecorView(), "报销事项").isEmpty());
    }
}
