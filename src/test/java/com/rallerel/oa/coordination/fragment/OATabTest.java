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

    /** The quick "agree" button of a to-do row agrees it; the row leaves the list. */
    @Test
    public void quickAgreeFromTheList() throws Exception {
        askForLeave("快速同意");
        MainActivity main = openOaTab("lisi");
        View screen = main.getWindow().getDecorView();
        waitUntil("the row", () -> !texts(screen, "快速同意").isEmpty());
        View row = texts(screen, "快速同意").get(0);
        while (row.getId() != R.id.v_synergy) row = (View) row.getParent();
        View list = (View) row.getParent();
        row.findViewById(R.id.tv_agree).performClick();
        waitUntil("the row gone from its list", () -> texts(list, "快速同意").isEmpty());
        assertEquals(1, count("wangwu", "need"));
    }

    /** The category editor takes 财务 out of the chosen categories; its tab goes away. */
    @Test
    public void theCategoryEditorRemovesACategoryTab() throws Exception {
        MainActivity main = openOaTab("lisi");
        View more = main.findViewById(R.id.more);
        View channel = (View) more.getParent();
        waitUntil("the category tabs", () -> !texts(channel, "财务").isEmpty());
        more.performClick();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.editor).performClick();
        tapRow(dialog, "财务");
        dialog.findViewById(R.id.editor).performClick();
        waitUntil("the tab gone", () -> texts(channel, "财务").isEmpty());
        waitUntil("the choice saved", () -> !chosenCategories().contains("财务"));
    }

    /** lisi's chosen ("wait_cate") categories as the stand-in keeps them. */
    private String chosenCategories() {
        try {
            return post("lisi", "/api/approval/getUserApprovalCateList").getAsJsonArray("data").get(0)
                    .getAsJsonObject().get("type_data").toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
