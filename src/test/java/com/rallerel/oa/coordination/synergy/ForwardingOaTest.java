/*
 * Forwards a running approval from its detail. The creator opens the forward screen, picks a
 * recipient in the contacts picker, adds a note and sends. The recipient's notify count and
 * message list are then checked through the server API.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.rallerel.oa.coordination.R;
import org.junit.Test;

public class ForwardingOaTest extends PickerFlowBase {

    /** zhangsan forwards his running approval to zhaoliu, picked in the contacts picker; zhaoliu is notified. */
    @Test
    public void theCreatorForwardsToAPickedPerson() throws Exception {
        String id = askForLeave("转发的假");
        SynergyDetailActivity detail = detail("zhangsan", id);
        detail.findViewById(R.id.process_send_todo).findViewById(R.id.tv_forward).performClick();
        ForwardingOaActivity forward = open(ForwardingOaActivity.class, waitForStarted(detail, ForwardingOaActivity.class));
        // Tapping the first row of the forward list starts the contacts picker that pickPerson
        // waits for.
        clickRow(forward.findViewById(R.id.recyclerView), 0);
        pickPerson(forward, "财务部", "赵六");
        waitUntil("the picked person", () -> !texts(layOut(forward.findViewById(R.id.recyclerView)), "赵六").isEmpty());
        ((EditText) forward.findViewById(R.id.editText)).setText("请知悉");
        forward.findViewById(R.id.send).performClick();
        waitUntil("the forward", forward::isFinishing);
        assertEquals(1, count("zhaoliu", "notify"));
        // The message text joins the sender's name with the approval's title, so both must come
        // through the forward.
        assertTrue(post("zhaoliu", "/api/message/getUserMessageList", "type", "2").toString().contains("张三 转发：转发的假"));
    }
}
