/*
 * Each test asks for a leave, keeps its id, and reaches the approval detail through a different
 * entry. Each then passes showsApproval, which opens the detail started by the caller and polls
 * for the id line and the title. The three entries are a notice chat opened from the message
 * fragment, a QR code read from an album picture on the scan screen, and an event sent to the
 * mini-program SDK after an app is launched from the apps tab.
 */
package com.rallerel.oa.coordination.synergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.R;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.message.MessageFragment;
import com.rallerel.oa.notice.MsgNoticeActivity;
import com.rallerel.oa.personal.ui.CaptureScanActivity;
import com.rallerel.oa.personal.ui.CaptureScanTest;
import io.dcloud.feature.sdk.DCUniMPActivity;
import io.dcloud.feature.sdk.DCUniMPSDK;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The approval detail reached from a system message, a scanned code and a mini-program. */
public class DetailEntriesTest extends PickerFlowBase {

    /** Opens the detail the caller started and waits until it shows the approval's title and id. */
    private static void showsApproval(Activity caller, String id, String title) throws InterruptedException {
        SynergyDetailActivity detail = open(SynergyDetailActivity.class, waitForStarted(caller, SynergyDetailActivity.class));
        // Both texts must match whole, so the id line has to read "ID:" followed directly by the
        // id.
        waitUntil("the approval " + id, () -> !texts(detail.getWindow().getDecorView(), "ID:" + id).isEmpty()
                && !texts(detail.getWindow().getDecorView(), title).isEmpty());
    }

    @Test
    public void approvalMessageOpensTheApprovalsDetail() throws Exception {
        String id = askForLeave("看牙");
        MainActivity main = open(MainActivity.class, logIn("lisi"));
        // The message tab's fragment carries tag "0"; openChat is called on it directly instead of
        // tapping a chat row.
        waitUntil("message tab", () -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        Friend approvals = new Friend();
        // Only the user id is set on this Friend; it alone selects which chat openChat opens.
        approvals.setUserId("10000018");
        ((MessageFragment) main.getSupportFragmentManager().findFragmentByTag("0")).openChat(approvals);
        MsgNoticeActivity notices = open(MsgNoticeActivity.class, waitForStarted(main, MsgNoticeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        RecyclerView rows = notices.findViewById(R.id.recycler);
        waitUntil("the approval message", () -> rows.getChildCount() > 0);
        // The first notice row is taken to be the approval's message.
        rows.getChildAt(0).performClick();
        showsApproval(notices, id, "看牙");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void approvalCodeInAnAlbumPictureOpensTheApprovalsDetail() throws Exception {
        String id = askForLeave("体检");
        MainActivity main = open(MainActivity.class, logIn("zhangsan"));
        main.findViewById(R.id.message_action_start).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_ll).performClick();
        CaptureScanActivity scan = open(CaptureScanActivity.class, waitForStarted(main, CaptureScanActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the capture manager starts after 200 ms
        scan.findViewById(R.id.rl_open_album).performClick();
        // The album is started for a result; its intent is kept so a picture can be handed back as
        // that result.
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The returned data URI points to a picture encoding "approval:" followed by the id, for
        // the scan screen to read.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(CaptureScanTest.qrPicture(scan, "approval:" + id)));
        showsApproval(scan, id, "体检");
    }

    @Test
    public void miniProgramEventOpensTheApprovalsDetail() throws Exception {
        String id = askForLeave("搬家");
        MainActivity main = open(MainActivity.class, logIn("lisi"));
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(2);
        // Waits until the apps list shows two entries; tapping the second one launches the
        // mini-program.
        waitUntil("apps", () -> main.findViewById(R.id.rv_more) != null
                && ((RecyclerView) main.findViewById(R.id.rv_more)).getChildCount() == 2);
        ((RecyclerView) main.findViewById(R.id.rv_more)).getChildAt(1).performClick();
        waitForStarted(main, DCUniMPActivity.class);
        JSONObject data = new JSONObject();
        data.put("type", 1);
        // pamaras holds a JSON string with the approval id and a_type 0, nested as text inside the
        // event object.
        data.put("pamaras", "{\"id\":\"" + id + "\",\"a_type\":\"0\"}");
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__CRM0001", "openNative", data);
        // The event is sent while main is the caller, so showsApproval waits for the detail that
        // main starts.
        showsApproval(main, id, "搬家");
    }
}
