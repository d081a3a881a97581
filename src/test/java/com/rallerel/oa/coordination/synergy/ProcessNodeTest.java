/*
 * Exercises the handling screen, ProcessNodeActivity, reached from an approval's detail. The tests
 * cover retrieving an agreement, ending from the more menu, rejecting, and choosing the next step
 * at a manual branch. detail logs in and waits for the ID header; handle then taps the to-do bar's
 * main button and opens the handling screen from the intent that the detail started. Outcomes are
 * read from the server as per-account need counts or as the state field of the creator's info.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProcessNodeTest extends FlowTestBase {

    /**
     * Returns once the header shows ID: followed by the id, the sign that the detail has loaded.
     */
    private SynergyDetailActivity detail(String account, String id) throws Exception {
        logIn(account);
        SynergyDetailActivity detail = open(SynergyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SynergyDetailActivity.class).putExtra("id", id).putExtra("a_type", "0").putExtra("nid", "0"));
        waitUntil("the detail", () -> !texts(detail.getWindow().getDecorView(), "ID:" + id).isEmpty());
        return detail;
    }

    private ProcessNodeActivity handle(String account, String id) throws Exception {
        SynergyDetailActivity detail = detail(account, id);
        // The to-do bar's main button starts the handling screen, which is then built from the
        // intent the detail started.
        detail.findViewById(R.id.process_todo).findViewById(R.id.bt_text).performClick();
        return open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
    }

    /** Having agreed, lisi takes the approval back before wangwu handles it. */
    @Test
    public void theLastHandlerRetrievesHisAgreement() throws Exception {
        String id = askForLeave("取回的假");
        // lisi agrees through the API first, so his detail shows the bar for taking a handled step
        // back.
        post("lisi", "/api/approval/deal", "id", id, "type", "pass");
        SynergyDetailActivity detail = detail("lisi", id);
        detail.findViewById(R.id.process_done_retrieval).findViewById(R.id.tv_send).performClick();
        ProcessNodeActivity node = open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
        node.findViewById(R.id.send).performClick();
        waitUntil("the retrieval", node::isFinishing);
        // Retrieval puts the step back on lisi's list and keeps it off wangwu's.
        assertEquals(1, count("lisi", "need"));
        assertEquals(0, count("wangwu", "need"));
    }

    /** The more menu's "end" ends the approval through the handling screen. */
    @Test
    public void theHandlerEndsTheApprovalFromTheMoreMenu() throws Exception {
        String id = askForLeave("终止的假");
        SynergyDetailActivity detail = detail("lisi", id);
        detail.findViewById(R.id.process_todo).findViewById(R.id.iv_more).performClick();
        tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "终止");
        ProcessNodeActivity node = open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
        node.findViewById(R.id.send).performClick();
        waitUntil("the end", node::isFinishing);
        // The state is read from the creator's info; the same value is expected after a rejection.
        assertEquals("-7", post("zhangsan", "/api/approval/info", "id", id).getAsJsonObject("data")
                .getAsJsonObject("info").get("state").getAsString());
    }

    /** Disagreeing needs an opinion; with one the approval ends. */
    @Test
    public void aRejectionNeedsAnOpinionAndEndsTheApproval() throws Exception {
        String id = askForLeave("不批的假");
        ProcessNodeActivity node = handle("lisi", id);
        node.findViewById(R.id.rb_not_agree).performClick();
        node.findViewById(R.id.send).performClick();
        // One idle lets the tap's handling run; with no opinion given, the screen must stay open
        // and the step must stay with lisi.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, node.isFinishing());
        assertEquals(1, count("lisi", "need"));
        ((EditText) node.findViewById(R.id.opinions)).setText("人手不足");
        Thread.sleep(1100); // the send button ignores a second tap within a second
        node.findViewById(R.id.send).performClick();
        waitUntil("the rejection", node::isFinishing);
        assertEquals("-7", post("zhangsan", "/api/approval/info", "id", id).getAsJsonObject("data")
                .getAsJsonObject("info").get("state").getAsString());
    }

    /** At a manual branch the handler chooses the next step (skipping legal review). */
    @Test
    public void aManualBranchGoesToTheChosenStep() throws Exception {
        // Template 3 is created straight through the API with its contract fields, so lisi's step
        // is followed by a choice of next step.
        String id = post("zhangsan", "/api/approval/create", "template_id", "3", "contract_type", "sale",
                "amount_text", "十万").getAsJsonObject("data").get("id").getAsString();
        ProcessNodeActivity node = handle("lisi", id);
        node.findViewById(R.id.send).performClick();
        // Sending at the branch does not finish the screen; it first starts the executor picker.
        Intent asked = waitForStarted(node, SelectExecutorActivity.class);
        SelectExecutorActivity executor = open(SelectExecutorActivity.class, asked);
        waitUntil("the next steps", () -> !texts(executor.getWindow().getDecorView(), "财务会签").isEmpty());
        View row = texts(executor.getWindow().getDecorView(), "财务会签").get(0);
        while (row.findViewById(R.id.flSelect) == null) row = (View) row.getParent();
        row.findViewById(R.id.flSelect).performClick();
        executor.findViewById(R.id.tvConfirm).performClick();
        // The picker's result code and intent are fed back to the handling screen by hand, which
        // then completes the send.
        shadowOf(node).receiveResult(asked, shadowOf(executor).getResultCode(), shadowOf(executor).getResultIntent());
        waitUntil("the step handled", node::isFinishing);
        // Choosing 财务会签 gives zhaoliu the step and leaves wangwu without one.
        assertEquals(1, count("zhaoliu", "need"));
        assertEquals(0, count("wangwu", "need"));
    }
}
