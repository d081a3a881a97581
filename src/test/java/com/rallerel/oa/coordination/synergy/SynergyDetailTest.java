/*
 * Follows one handler's path from the list to the next step. lisi opens the leave approval from
 * his to-do list in the OA tab, the detail's layout is checked, and he agrees using a common
 * phrase on the handling screen. The test then confirms that the step moved to wangwu and into
 * lisi's dealt list.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SynergyDetailTest extends FlowTestBase {

    /** lisi opens the approval from his to-do list, agrees with a common phrase; it goes on to wangwu. */
    @Test
    public void theHandlerAgreesFromTheDetailAndTheApprovalMovesOn() throws Exception {
        String id = askForLeave("看病");
        MainActivity main = openOaTab("lisi");
        // The row is found by the approval's title in lisi's OA tab, and tapping it starts the
        // detail.
        tapRow(main.getWindow().getDecorView(), "看病");
        SynergyDetailActivity detail = open(SynergyDetailActivity.class, waitForStarted(main, SynergyDetailActivity.class));
        waitUntil("the header", () -> !texts(detail.getWindow().getDecorView(), "ID:" + id).isEmpty());
        assertTitlesAboveValues(detail.getWindow().getDecorView());
        detail.findViewById(R.id.process_todo).findViewById(R.id.bt_text).performClick();
        ProcessNodeActivity node = open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
        node.findViewById(R.id.common_words).performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "情况属实，同意");
        // Choosing the phrase must fill the opinion box with exactly that text, which is then sent
        // as lisi's opinion.
        assertEquals("情况属实，同意", ((EditText) node.findViewById(R.id.opinions)).getText().toString());
        node.findViewById(R.id.send).performClick();
        waitUntil("the step handled", node::isFinishing);
        // The handling screen reports RESULT_OK to the detail before it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(node).getResultCode());
        assertEquals(1, count("wangwu", "need"));
        assertTrue(list("lisi", "dealt").toString().contains(id));
        assertEquals(0, count("lisi", "need"));
    }
}
