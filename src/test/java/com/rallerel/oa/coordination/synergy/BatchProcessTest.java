/*
 * Two leave requests are made. lisi then long-presses one in the OA list to open batch processing,
 * selects all and confirms. The test expects the batch list to empty and both approvals to land in
 * wangwu's need list.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class BatchProcessTest extends FlowTestBase {

    /** A long press in the OA list opens batch approval; agreeing all moves both on to wangwu. */
    @Test
    public void batchAgreesTheChosenApprovals() throws Exception {
        askForLeave("第一次请假");
        askForLeave("第二次请假");
        MainActivity main = openOaTab("lisi");
        waitUntil("the list", () -> !texts(main.getWindow().getDecorView(), "第一次请假").isEmpty());
        View row = texts(main.getWindow().getDecorView(), "第一次请假").get(0);
        while (row.getId() != R.id.v_synergy) row = (View) row.getParent();
        // The long press must reach the v_synergy row view, found by walking up from its title
        // text.
        row.performLongClick();
        BatchProcessActivity batch = open(BatchProcessActivity.class, waitForStarted(main, BatchProcessActivity.class));
        // Each title must appear exactly once, so the batch list holds both approvals with no
        // duplicate rows.
        waitUntil("both rows", () -> texts(batch.getWindow().getDecorView(), "第二次请假").size() == 1
                && texts(batch.getWindow().getDecorView(), "第一次请假").size() == 1);
        batch.findViewById(R.id.tv_selectall).performClick();
        batch.findViewById(R.id.tvConfirm).performClick();
        waitUntil("the emptied list", () -> batch.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(2, count("wangwu", "need"));
    }
}
