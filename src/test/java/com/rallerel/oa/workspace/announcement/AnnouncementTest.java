/*
 * Robolectric tests of the announcement screens, reached from the second app in lisi's common grid
 * on the workbench. One test opens the oldest of three announcements, checks its title, goes to
 * its attachment list and downloads the single file, then checks the toast and the saved file's
 * exact text. The other test opens the search screen from the title bar, picks a start date and a
 * keyword, and checks that one match shows a single row and that no match shows the empty view.
 */
package com.rallerel.oa.workspace.announcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import android.widget.EditText;
import com.rallerel.oa.ui.widget.wheel.WheelTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.coordination.CoordinationSearchActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import com.rallerel.oa.workspace.announcement.activity.AnnouncementActivity;
import com.rallerel.oa.workspace.announcement.activity.AnnouncementDetailActivity;
import com.rallerel.oa.workspace.announcement.activity.AttachmentListActivity;
import org.junit.Test;

public class AnnouncementTest extends MainScreenBase {

    /**
     * Signs in as lisi, taps the second common app and returns the AnnouncementActivity built from
     * the Intent that tap started.
     */
    private AnnouncementActivity openAnnouncements() throws Exception {
        MainActivity main = openMainScreen("lisi");
        showTab(main, 2, R.id.rv_common);
        RecyclerView common = main.findViewById(R.id.rv_common);
        waitUntil("apps", () -> common.getChildCount() == 2);
        common.getChildAt(1).performClick();
        return open(AnnouncementActivity.class, waitForStarted(main, AnnouncementActivity.class));
    }

    @Test
    public void announcementFromTheWorkbenchShowsItsDetailAndAttachments() throws Exception {
        AnnouncementActivity list = openAnnouncements();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        // Waits on the adapter's item count rather than the child count, because not all three
        // rows need to be laid out.
        waitUntil("announcements", () -> rows.getAdapter().getItemCount() == 3);
        // The oldest row is at adapter position 2; findViewHolderForAdapterPosition stays null
        // until that row is scrolled into view and bound, so the test waits for it before tapping.
        rows.scrollToPosition(2);
        waitUntil("oldest row shown", () -> rows.findViewHolderForAdapterPosition(2) != null);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        AnnouncementDetailActivity detail = open(AnnouncementDetailActivity.class, waitForStarted(list, AnnouncementDetailActivity.class));
        TextView title = detail.findViewById(R.id.title);
        waitUntil("detail", () -> title.getText().length() > 0);
        assertEquals("关于国庆节放假安排的通知", title.getText().toString());
        // The bottom_container of the detail screen leads to the attachment list.
        detail.findViewById(R.id.bottom_container).performClick();
        AttachmentListActivity attachments = open(AttachmentListActivity.class, waitForStarted(detail, AttachmentListActivity.class));
        RecyclerView files = attachments.findViewById(R.id.recyclerView);
        waitUntil("attachment row", () -> files.getChildCount() == 1);
        // Robolectric starts no manifest provider while the application has no process name;
        // this creates OkDownload's provider (its context) as Android does at start.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.rallerel.oa.com.liulishuo.okdownload").close();
        // Records the toast count first, so the wait below ends on the toast raised by this
        // download and not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        files.getChildAt(0).findViewById(R.id.download).performClick();
        waitUntil("download ended", () -> ShadowToast.shownToastCount() > toasts);
        // The toast carries its own layout, so the message is read from its tvToast view.
        TextView said = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals(attachments.getString(R.string.string_download_completed), said.getText().toString());
        // The file is expected under the app's external Downloads folder, named after the
        // attachment, with exactly the two lines served.
        File saved = new File(attachments.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "值班表.txt");
        assertEquals("10月1日 张三\n10月2日 李四\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void announcementSearchFindsByTitle() throws Exception {
        AnnouncementActivity list = openAnnouncements();
        // a tap at the title bar's right end, where its search control shows
        View bar = list.findViewById(R.id.announcement_title_bar);
        // The tap lands 10 pixels in from the bar's right edge, at half its height, through
        // tapAt's touch events.
        tapAt(bar, bar.getWidth() - 10, bar.getHeight() / 2f);
        CoordinationSearchActivity search = open(CoordinationSearchActivity.class, waitForStarted(list, CoordinationSearchActivity.class));
        search.findViewById(R.id.start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelTime wheel = picker.findViewById(R.id.timePicker);
        // The test sets 1 October 2024 on the wheel and then calls its change listener itself, so
        // the dialog receives that date before tv_ensure confirms it.
        wheel.setTime(new GregorianCalendar(2024, Calendar.OCTOBER, 1).getTime());
        wheel.getOnTimeChangeListener().onTimeChange(wheel.getTime());
        picker.findViewById(R.id.tv_ensure).performClick();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("报销");
        // Fires the keyboard's search action on the field, as pressing the search key would.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitUntil("one result", () -> rows.getChildCount() == 1);
        assertEquals("报销流程调整说明", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // a keyword matching nothing shows the empty view and no rows
        edit.setText("没有这个公告");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Waits for the empty view and for the rows to be gone separately, since the two may
        // update at different moments.
        waitUntil("empty view", () -> search.findViewById(R.id.empty).getVisibility() == android.view.View.VISIBLE);
        waitUntil("no rows", () -> rows.getChildCount() == 0);
    }
}
