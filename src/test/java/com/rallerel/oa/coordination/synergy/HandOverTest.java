package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;

import com.rallerel.oa.coordination.R;
import org.junit.Test;

public class HandOverTest extends PickerFlowBase {

    /** lisi hands the approval over to wangwu, picked in the contacts picker; it becomes wangwu's to-do. */
    @Test
    public void theHandlerHandsOverToAPickedPerson() throws Exception {
        String id = askForLeave("移交的假");
        SynergyDetailActivity detail = detail("lisi", id);
        moreMenu(detail, R.id.process_todo, "移交");
        ProcessNodeActivity node = open(ProcessNodeActivity.class, waitForStarted(detail, ProcessNodeActivity.class));
        clickRow(node.findViewById(R.id.recyclerView), 0);
        pickPerson(node, "人事部", "王五");
        waitUntil("the picked person", () -> !texts(layOut(node.findViewById(R.id.recyclerView)), "王五").isEmpty());
        node.findViewById(R.id.send).performClick();
        waitUntil("the hand-over", node::isFinishing);
        assertEquals(1, count("wangwu", "need"));
        assertEquals(0, count("lisi", "need"));
    }

    /** lisi adds zhaoliu, picked in the contacts picker, as a signer: after lisi agrees it is zhaoliu's turn. */
    @Test
    public void theHandlerAddsAPickedSigner() throws Exception {
        String id = askForLeave("加签的假");
        SynergyDetailActivity detail = detail("lisi", id);
        moreMenu(detail, R.id.process_todo, "加签");
        pickPerson(detail, "财务部", "赵六");
        waitUntil("the signer added", () -> info(id).contains("加签"));
        post("lisi", "/api/approval/deal", "id", id, "type", "pass");
        assertEquals(1, count("zhaoliu", "need"));
        assertEquals(0, count("wangwu", "need"));
    }
}
