/*
 * Tests the OA search screen opened from the OA tab's search icon. One test narrows approvals
 * first by the sent type and then by a keyword. The other checks how the time filter handles a
 * start date later than the end date. pick opens a date field's wheel dialog, sets the given day
 * of a fixed month and confirms, and it serves both fields.
 */
package com.rallerel.oa.coordination;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.ui.widget.wheel.WheelTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OASearchTest extends FlowTestBase {

    /** The OA tab's search icon; a keyword within the "sent" type finds only the matching approval. */
    @Test
    public void searchFindsTheApprovalByKeywordAndType() throws Exception {
        // Two approvals are created so the keyword has one to match and one to leave out.
        askForLeave("出差回来补假");
        askForLeave("年假");
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.search_icon).performClick();
        OASearchActivity search = open(OASearchActivity.class, waitForStarted(main, OASearchActivity.class));
        View screen = search.getWindow().getDecorView();
        tapRow(screen, getString(R.string.oa_send_done));
        // the type's own search answers first, or its late answer would replace the keyword's
        waitUntil("the type's approvals", () -> !texts(screen, "年假").isEmpty());
        EditText keyword = search.findViewById(R.id.search_edit);
        keyword.setText("出差");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions must hold: the matching row is shown and the other row is gone, proving
        // the keyword's results replaced the type's list.
        waitUntil("only the found approval", () -> !texts(screen, "出差回来补假").isEmpty() && texts(screen, "年假").isEmpty());
    }

    /** A rejected start date is not kept: the start field stays empty and a later valid end date is taken. */
    @Test
    public void aRejectedStartDateDoesNotBlockAValidEndDate() throws Exception {
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.search_icon).performClick();
        OASearchActivity search = open(OASearchActivity.class, waitForStarted(main, OASearchActivity.class));
        search.findViewById(R.id.time_filter_icon).performClick();
        pick(search, R.id.end_time, 10);
        int toasts = ShadowToast.shownToastCount();
        // Start day 20 after end day 10 is rejected: exactly one new toast, and the start field
        // stays empty.
        pick(search, R.id.start_time, 20);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ((TextView) search.findViewById(R.id.start_time)).getText().toString());
        // End day 15 with no start kept is accepted, so the toast count stays at the earlier count
        // plus one.
        pick(search, R.id.end_time, 15);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private static void pick(OASearchActivity search, int field, int dayOfOctober) {
        search.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelTime wheel = picker.findViewById(R.id.timePicker);
        wheel.setTime(new GregorianCalendar(2024, Calendar.OCTOBER, dayOfOctober).getTime());
        wheel.getOnTimeChangeListener().onTimeChange(wheel.getTime());
        picker.findViewById(R.id.tv_ensure).performClick();
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
