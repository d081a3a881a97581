/*
 * Tests actions that mark or notify on an approval without moving it on. These are tracking and
 * urgent from the handling screen, pressing the handler from the creator's detail, and collecting
 * from the more menu. openDetail logs in and waits for the ID header. messagesOf rethrows the
 * message API's checked exceptions as RuntimeException so that it can be called inside a waitUntil
 * condition.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SynergyFlagsTest extends FlowTestBase {

    private SynergyDetailActivity openDetail(String account, String id) throws Exception {
        logIn(account);
        SynergyDetailActivity detail = open(SynergyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SynergyDetailActivity.class).putExtra("id", id).putExtra("a_type", "0").putExtra("nid", "0"));
        waitUntil("the detail", () -> !texts(detail.getWindow().getDecorView(), "ID:" + id).isEmpty());
        return detail;
    }

    private String messagesOf(String account) {
        try {
            return post(account, "/api/message/getUserMessageList", "type", "2").toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** On the handling screen lisi tracks the approval and marks it urgent. */
    @Test
    public void theHandlerTracksAndMarksUrgent() throws Exception {
        String id = askForLeave("急事请假");
        SynergyDetailActivity detail = openDetail("lisi", id);
        detail.findViewById(R.id.process_todo).findViewById(R.id.bt_text).performClick();
        ProcessNodeActivity node = open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
        // The tracking switch's effect is awaited in lisi's tack list before urgent is tapped, so
        // each server change is checked on its own.
        node.findViewById(R.id.sw_advice).performClick();
        waitUntil("tracked", () -> list("lisi", "tack").toString().contains(id));
        node.findViewById(R.id.sw_urgent).performClick();
        // Urgency is looked for as is_urgent_state set to 1 in the JSON of lisi's need list.
        waitUntil("urgent", () -> list("lisi", "need").toString().contains("\"is_urgent_state\":\"1\""));
        // Both switches must still show checked after the server has taken the changes.
        assertTrue(((CompoundButton) node.findViewById(R.id.sw_advice)).isChecked());
        assertTrue(((CompoundButton) node.findViewById(R.id.sw_urgent)).isChecked());
    }

    /** The creator presses the handler from the detail of a running approval. */
    @Test
    public void theCreatorUrgesTheHandler() throws Exception {
        String id = askForLeave("催一下");
        SynergyDetailActivity detail = openDetail("zhangsan", id);
        // On the creator's sending bar, the main button presses the handler.
        detail.findViewById(R.id.process_send_todo).findViewById(R.id.tv_send).performClick();
        waitUntil("lisi pressed", () -> messagesOf("lisi").contains("张三 催办"));
        // The state read after pressing must be 0.
        assertEquals("0", post("zhangsan", "/api/approval/info", "id", id).getAsJsonObject("data")
                .getAsJsonObject("info").get("state").getAsString());
    }

    /** The more menu collects the approval into the collected list. */
    @Test
    public void theCreatorCollectsTheApproval() throws Exception {
        String id = askForLeave("收藏的假");
        SynergyDetailActivity detail = openDetail("zhangsan", id);
        detail.findViewById(R.id.process_send_todo).findViewById(R.id.iv_more).performClick();
        tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏");
        // Collecting is confirmed once zhangsan's collect list holds exactly one item.
        waitUntil("collected", () -> count("zhangsan", "collect") == 1);
    }
}
