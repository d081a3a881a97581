package com.rallerel.oa.coordination.synergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.contacts.ui.select.SelectContactsActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Detail screens opened as an account, their more menu, and the contacts picker driven as a user would. */
public abstract class PickerFlowBase extends FlowTestBase {

    /** Taps the entry of the detail's more menu on the given bottom bar. */
    static void moreMenu(SynergyDetailActivity detail, int bar, String entry) throws InterruptedException {
        detail.findViewById(bar).findViewById(R.id.iv_more).performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    /** Logs in as the account and opens the approval's detail. */
    SynergyDetailActivity detail(String account, String id) throws Exception {
        logIn(account);
        SynergyDetailActivity detail = open(SynergyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SynergyDetailActivity.class).putExtra("id", id).putExtra("a_type", "0").putExtra("nid", "0"));
        waitUntil("the detail", () -> !texts(detail.getWindow().getDecorView(), "ID:" + id).isEmpty());
        return detail;
    }

    /** The approval's detail as its creator zhangsan sees it, as text. */
    String info(String id) {
        try {
            return post("zhangsan", "/api/approval/info", "id", id).getAsJsonObject("data").toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lays the list out and taps the row at position. */
    static void clickRow(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out (the test's looper runs no frames); returns it. */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** In the contacts picker the caller started, picks the person of the department (first level under the company). */
    static void pickPerson(Activity caller, String department, String person) throws InterruptedException {
        Intent asked = waitForStarted(caller, SelectContactsActivity.class);
        SelectContactsActivity picker = open(SelectContactsActivity.class, asked);
        View root = picker.findViewById(com.rallerel.oa.R.id.memberContainer);
        tapRow(root, "澜石科技");
        waitUntil("second level", () -> picker.findViewById(com.rallerel.oa.R.id.add_fragment) != null);
        tapRow(picker.findViewById(com.rallerel.oa.R.id.add_fragment), department);
        tapRow(picker.findViewById(com.rallerel.oa.R.id.add_fragment), person);
        picker.findViewById(com.rallerel.oa.R.id.tvConfirm).performClick();
        shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
