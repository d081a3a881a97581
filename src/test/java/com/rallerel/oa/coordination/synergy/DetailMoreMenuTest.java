/*
 * Drives an approval detail's more menu and some of its buttons through the UI, then checks the
 * outcome through the server API. Each test first creates a leave approval with askForLeave and
 * opens its detail as the account concerned. It then taps through the screens and asserts on
 * per-account list counts or on the creator's info JSON. Menu entries that lead to the handling
 * screen go through sendFromMenu, which only works when the chosen entry starts
 * ProcessNodeActivity.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.base.ThirdWebViewActivity;
import com.rallerel.oa.coordination.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DetailMoreMenuTest extends PickerFlowBase {

    /** Sends the handling screen the detail's more-menu entry opened. */
    private void sendFromMenu(SynergyDetailActivity detail, int bar, String entry) throws Exception {
        moreMenu(detail, bar, entry);
        // The handling screen is built from the very intent the detail started, so it gets the
        // extras that the menu entry chose.
        ProcessNodeActivity node = open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
        node.findViewById(R.id.send).performClick();
        // The handling screen finishing is taken as the sign that the send completed; the entry in
        // the label tells which wait timed out.
        waitUntil(entry + " handled", node::isFinishing);
    }

    /** lisi first keeps the approval as a to-do (it stays his), then marks it read (it moves on to wangwu). */
    @Test
    public void theHandlerKeepsItAsToDoThenMarksItRead() throws Exception {
        String id = askForLeave("暂存的假");
        sendFromMenu(detail("lisi", id), R.id.process_todo, "暂存待办");
        // Keeping it as a to-do is recorded in the approval's info, yet lisi's need list still
        // holds the item, since the step is still his.
        assertTrue(info(id).contains("暂存待办"));
        assertEquals(1, count("lisi", "need"));
        // A second detail is opened with the same extras as the helper, but without logging in
        // again, so lisi stays the current account.
        SynergyDetailActivity again = open(SynergyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SynergyDetailActivity.class).putExtra("id", id).putExtra("a_type", "0").putExtra("nid", "0"));
        waitUntil("the detail", () -> !texts(again.getWindow().getDecorView(), "ID:" + id).isEmpty());
        sendFromMenu(again, R.id.process_todo, "已阅");
        // Once marked read, the step leaves lisi's list and the next handler, wangwu, has exactly
        // one item.
        assertEquals(0, count("lisi", "need"));
        assertEquals(1, count("wangwu", "need"));
    }

    /** zhangsan takes his collected approval out of the collection, then revokes it into the outbox. */
    @Test
    public void theCreatorUncollectsAndRevokes() throws Exception {
        String id = askForLeave("撤销的假");
        // Collecting goes straight through the API, so only uncollecting and revoking are driven
        // through the UI.
        post("zhangsan", "/api/approval/deal", "id", id, "type", "collect");
        SynergyDetailActivity detail = detail("zhangsan", id);
        moreMenu(detail, R.id.process_send_todo, "取消收藏");
        waitUntil("uncollected", () -> count("zhangsan", "collect") == 0);
        Thread.sleep(600); // the more button ignores a second tap within half a second
        sendFromMenu(detail, R.id.process_send_todo, "撤销");
        // Revoking puts the approval in the creator's outbox and takes it off lisi's list, so both
        // counts are checked.
        assertEquals(1, count("zhangsan", "outbox"));
        assertEquals(0, count("lisi", "need"));
    }

    /** zhangsan edits the postscript of his running approval. */
    @Test
    public void theCreatorEditsThePostscript() throws Exception {
        String id = askForLeave("附言的假");
        SynergyDetailActivity detail = detail("zhangsan", id);
        detail.findViewById(R.id.edit_postscript).performClick();
        // The postscript editor is a dialog, so it is reached through the latest dialog
        // Robolectric recorded, not through the activity's views.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("下周一返岗");
        dialog.findViewById(R.id.tv_sure).performClick();
        // The check matches the serialized JSON exactly, quotes included, so the text must be
        // stored under new_note.
        waitUntil("the postscript saved", () -> info(id).contains("\"new_note\":\"下周一返岗\""));
    }

    /** After lisi agreed, zhangsan opens the operation log (lisi's agreement) and the process chart page. */
    @Test
    public void theCreatorOpensTheOperationLogAndTheProcessChart() throws Exception {
        String id = askForLeave("日志的假");
        post("lisi", "/api/approval/deal", "id", id, "type", "pass", "remark", "同意休假");
        SynergyDetailActivity detail = detail("zhangsan", id);
        RecyclerView suggestions = detail.findViewById(R.id.recycler_view);
        // The label carries the log count, which is 1 after lisi's single pass; the list is laid
        // out again on each poll so new rows get views.
        waitUntil("the log row", () -> !texts(layOut(suggestions), "操作日志(1)").isEmpty());
        android.view.View row = texts(suggestions, "操作日志(1)").get(0);
        while (row.getParent() != suggestions) row = (android.view.View) row.getParent();
        row.findViewById(R.id.layout_look).performClick();
        OperationLogbookActivity log = open(OperationLogbookActivity.class, waitForStarted(detail, OperationLogbookActivity.class));
        waitUntil("lisi's agreement", () -> !texts(layOut(log.findViewById(R.id.recyclerView)), "同意休假").isEmpty());
        detail.findViewById(R.id.iv_right).performClick();
        Intent chart = waitForStarted(detail, ThirdWebViewActivity.class);
        // The chart page must be opened with the test server's flow URL carrying this approval's
        // id.
        assertEquals(server.baseUrl() + "/Home/flow?id=" + id, chart.getStringExtra("url"));
    }
}
