/*
 * Robolectric tests of the workbench tab (tab index 2) of MainActivity, driven through the
 * MainScreenBase helpers: openMainScreen signs a user in, showTab brings a list into view,
 * waitUntil polls a condition, and waitForStarted returns the Intent a screen started. Each test
 * signs in as a different user and works on the two app grids, rv_common and rv_more. The first
 * test moves an app between the grids in edit mode and checks the new layout in a fresh
 * MainActivity. The other tests tap entries of the more grid and check which screen each one
 * starts.
 */
package com.rallerel.oa.workspace;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.base.ThirdWebViewActivity;
import com.rallerel.oa.coordination.synergy.NewSynergyActivity;
import io.dcloud.feature.sdk.DCUniMPActivity;
import io.dcloud.feature.sdk.DCUniMPSDK;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import org.junit.Test;

public class WorkPlaceTest extends MainScreenBase {

    /**
     * Reads the tv_name label of the i-th laid-out child, which is a child index and not an
     * adapter position, so it only works for rows already on screen.
     */
    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void appMovedInEditModeStaysInTheOtherGridAfterSaving() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        showTab(main, 2, R.id.rv_common);
        RecyclerView common = main.findViewById(R.id.rv_common), more = main.findViewById(R.id.rv_more);
        // The apps load asynchronously, so the test waits for two entries in each grid before it
        // asserts anything.
        waitUntil("apps", () -> common.getChildCount() == 2 && more.getChildCount() == 2);
        assertEquals("考勤打卡", name(common, 0));
        assertEquals("3", ((TextView) common.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());

        // The first tap on tv_edit enters edit mode, the tap on the first common app moves it to
        // the other grid, and the second tap on tv_edit leaves edit mode and saves the layout.
        main.findViewById(R.id.tv_edit).performClick();
        common.getChildAt(0).performClick();
        main.findViewById(R.id.tv_edit).performClick();
        // Finishing this activity and opening a new one with the same intent proves that the order
        // is read back from storage, not kept in the old views.
        main.finish();

        MainActivity again = open(MainActivity.class, main.getIntent());
        showTab(again, 2, R.id.rv_common);
        RecyclerView common2 = again.findViewById(R.id.rv_common), more2 = again.findViewById(R.id.rv_more);
        // Two common and two more apps become one and three, and the moved app sits last, at index
        // 2 of the more grid.
        waitUntil("saved order", () -> common2.getChildCount() == 1 && more2.getChildCount() == 3);
        assertEquals("公司公告", name(common2, 0));
        assertEquals("考勤打卡", name(more2, 2));
    }

    /**
     * Shows the more grid and waits for exactly two entries; the callers tap entry 0 for the web
     * app and entry 1 for the mini program.
     */
    private RecyclerView moreApps(MainActivity main) throws Exception {
        showTab(main, 2, R.id.rv_more);
        RecyclerView more = main.findViewById(R.id.rv_more);
        waitUntil("apps", () -> more.getChildCount() == 2);
        return more;
    }

    @Test
    public void miniProgramOpensAndItsEventOpensANewApproval() throws Exception {
        MainActivity main = openMainScreen("lisi");
        moreApps(main).getChildAt(1).performClick();
        waitForStarted(main, DCUniMPActivity.class);
        // Sends the "openNative" event as the running mini program would; the id inside the
        // pamaras JSON string is expected to become the mTplid extra of the new approval screen.
        JSONObject data = new JSONObject();
        data.put("type", 2);
        data.put("pamaras", "{\"id\":\"1\"}");
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__CRM0001", "openNative", data);
        assertEquals("1", waitForStarted(main, NewSynergyActivity.class).getStringExtra("mTplid"));
    }

    @Test
    public void webAppOpensItsPageInTheWebView() throws Exception {
        MainActivity main = openMainScreen("wangwu");
        moreApps(main).getChildAt(0).performClick();
        Intent page = waitForStarted(main, ThirdWebViewActivity.class);
        assertEquals(server.baseUrl() + "/Home/index/help?type=notice", page.getStringExtra("url"));
        // Opening the started page also checks that ThirdWebViewActivity can be built from that
        // intent.
        open(ThirdWebViewActivity.class, page);
    }
}
