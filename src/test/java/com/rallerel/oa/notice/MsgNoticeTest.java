/*
 * Drives the message tab in Robolectric, starting from the main screen for a test account. It
 * finds the announcement system row by its shown title and follows the click into the notices
 * list. One test long-presses the first notice, confirms the dialog, and expects the list to drop
 * from three items to two. The other taps the first notice and expects the announcement detail
 * screen to load a known title. Both depend on the account's seeded data and on helpers inherited
 * from MainScreenBase.
 */
package com.rallerel.oa.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.rallerel.oa.workspace.announcement.activity.AnnouncementDetailActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MsgNoticeTest extends MainScreenBase {

    /** The message tab's row with this title, if shown. */
    private static View row(RecyclerView rows, String title) {
        // Only child views currently attached to the recycler are scanned, so a row that is not
        // laid out yields null; callers poll with waitUntil until it appears.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.msg_title);
            // contentEquals compares against the CharSequence itself, so styled text still
            // matches; children without a msg_title view are skipped.
            if (shown != null && title.contentEquals(shown.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** Opens the announcement system account's conversation from its row in the message tab. */
    private MsgNoticeActivity openAnnouncementMessages(String account) throws Exception {
        MainActivity main = openMainScreen(account);
        RecyclerView rows = main.findViewById(R.id.message_recycler);
        // Rows load asynchronously, and clicking before the row exists would dereference null, so
        // this polls first.
        waitUntil("announcement row", () -> row(rows, "公告消息") != null);
        row(rows, "公告消息").performClick();
        // waitForStarted returns the intent the main screen started, and open builds the activity
        // from that same intent, extras included.
        MsgNoticeActivity notices = open(MsgNoticeActivity.class, waitForStarted(main, MsgNoticeActivity.class));
        // idleFor advances the paused main looper's clock so callbacks posted with a delay inside
        // that span run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        return notices;
    }

    @Test
    public void announcementMessageDeletedAfterConfirmationLeavesTheList() throws Exception {
        MsgNoticeActivity notices = openAnnouncementMessages("zhangsan");
        RecyclerView rows = notices.findViewById(R.id.recycler);
        // The adapter's item count is used rather than child count, so every loaded item counts
        // whether or not it is laid out; the account's data must hold exactly three.
        waitUntil("three announcement messages", () -> rows.getAdapter().getItemCount() == 3);
        rows.getChildAt(0).performLongClick();
        // getLatestDialog returns the most recently shown dialog, so this is the confirmation
        // opened by the long click only if nothing else showed one since.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_positive).performClick();
        // The list shrinks only once the confirmed deletion has been applied, so the count is
        // polled rather than checked at once.
        waitUntil("two left", () -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void announcementMessageOpensTheAnnouncementThroughTheMessage() throws Exception {
        MsgNoticeActivity notices = openAnnouncementMessages("lisi");
        RecyclerView rows = notices.findViewById(R.id.recycler);
        // Any row suffices here because only the first one is tapped.
        waitUntil("announcement messages", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        AnnouncementDetailActivity detail = open(AnnouncementDetailActivity.class, waitForStarted(notices, AnnouncementDetailActivity.class));
        TextView title = detail.findViewById(R.id.title);
        // The detail title stays empty until its data arrives, so a non-empty text marks the load
        // as done.
        waitUntil("detail", () -> title.getText().length() > 0);
        assertEquals("新员工入职培训安排", title.getText().toString());
    }
}
