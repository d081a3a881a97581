package com.rallerel.oa.coordination.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class OATabTest extends FlowTestBase {

    /** The OA tab of the main screen shows what lisi has to deal with, and the count. */
    @Test
    public void oaTabListsTheApprovalsToDo() throws Exception {
        askForLeave("回老家");
        MainActivity main = openOaTab("lisi");
        View screen = main.getWindow().getDecorView();
        waitUntil("the approval in the to-do list", () -> !texts(screen, "回老家").isEmpty());
        waitUntil("the to-do count", () -> texts(screen, "1").stream().anyMatch(v -> v.getId() == R.id.count));
        assertEquals(7, ((com.google.android.material.tabs.TabLayout) main.findViewById(
                R.id.tab_layout)).getTabCount());
    }
}
