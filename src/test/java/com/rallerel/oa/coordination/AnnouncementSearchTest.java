/*
 * Opens the search screen with type 2 and searches announcements from a start date picked on the
 * wheel dialog, using a title keyword. It then taps the matching row and waits until the detail
 * screen shows that title.
 */
package com.rallerel.oa.coordination;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.rallerel.oa.ui.widget.wheel.WheelTime;
import com.rallerel.oa.workspace.announcement.activity.AnnouncementDetailActivity;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AnnouncementSearchTest extends FlowTestBase {

    /** An announcement found by title since a picked start date opens its detail. */
    @Test
    public void aFoundAnnouncementOpensItsDetail() throws Exception {
        logIn("wangwu");
        CoordinationSearchActivity search = open(CoordinationSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoordinationSearchActivity.class).putExtra("type", 2));
        search.findViewById(R.id.start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelTime wheel = picker.findViewById(R.id.timePicker);
        wheel.setTime(new GregorianCalendar(2024, Calendar.NOVEMBER, 1).getTime());
        // The change listener is called with the wheel's time so the dialog receives the date as a
        // scroll would report it, before tv_ensure confirms it.
        wheel.getOnTimeChangeListener().onTimeChange(wheel.getTime());
        picker.findViewById(R.id.tv_ensure).performClick();
        EditText title = search.findViewById(R.id.search_edit);
        title.setText("培训");
        // IME_ACTION_SEARCH runs the search the way the keyboard's search key does; setting the
        // text alone only fills the field.
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(search.getWindow().getDecorView(), "新员工入职培训安排");
        AnnouncementDetailActivity detail = open(AnnouncementDetailActivity.class, waitForStarted(search, AnnouncementDetailActivity.class));
        TextView shown = detail.findViewById(com.rallerel.oa.R.id.title);
        // Polls rather than asserting at once, because the detail's title is checked only after
        // the activity has been opened.
        waitUntil("the announcement", () -> "新员工入职培训安排".contentEquals(shown.getText()));
    }
}
