/*
 * Checks the demo screen's multi-department button end to end. It must launch the picker with
 * select mode 2. After two departments are picked and confirmed, the picker's result is handed
 * back to the demo screen, which must show a toast counting two members.
 */
package com.rallerel.oa.contacts.ui.select;

import static com.rallerel.oa.contacts.ui.ContactsSecondActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TestSelectContactsActivityTest extends ContactsTestBase {

    @Test
    public void multiDepartmentButtonOpensThePickerAndCountsTheResult() throws Exception {
        openMainScreen("zhangsan");
        TestSelectContactsActivity page = open(TestSelectContactsActivity.class, new Intent());
        page.findViewById(R.id.tvMultiSelectDepart).performClick();
        Intent started = waitForStarted(page, SelectContactsActivity.class);
        // getIntExtra falls back to 0 when param_select_mode is missing, so a 0 here would mean
        // the mode was never set.
        assertEquals(2, started.getIntExtra("param_select_mode", 0));
        SelectContactsActivity picker = open(SelectContactsActivity.class, started);
        RecyclerView first = picker.findViewById(R.id.memberContainer).findViewById(R.id.recycler_view);
        waitForRows(first, "澜石科技");
        clickRow(first, 0);
        waitUntil("second level", () -> picker.findViewById(R.id.add_fragment) != null);
        RecyclerView second = picker.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        waitForRows(second, "研发部", "人事部", "财务部");
        clickRow(second, 1);
        clickRow(second, 2);
        picker.findViewById(R.id.tvConfirm).performClick();
        // Robolectric does not pass a finished activity's result to its caller, so the picker's
        // result code and intent are handed over by hand.
        shadowOf(page).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals("选择了2个成员", toast.getText().toString());
    }
}
