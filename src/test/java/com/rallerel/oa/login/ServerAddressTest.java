/*
 * Drives the server-address screens end to end: the list of saved addresses, the add and edit
 * screen it starts for a result, and the choice that sets the host the app talks to. The helpers
 * lay out the list so its rows exist, feed the add and edit screen's result back into the list,
 * and read the saved list back from MMKV as JSON. Each test opens the splash screen first, as the
 * app's first start does, before it works with the list.
 */
package com.rallerel.oa.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ServerHostUtil;
import com.rallerel.oa.login.model.ServerEntity;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.login.ui.activity.SelectServerAddressActivity;
import com.rallerel.oa.login.ui.activity.SetServerAddressActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class ServerAddressTest extends OaTestBase {

    /**
     * RecyclerView builds no view holders until it is measured and laid out, so the list first
     * gets an exact 1000 by 2000 pixel size; for a position outside that area
     * findViewHolderForAdapterPosition gives null, and the next line would throw.
     */
    static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_select_address);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Decodes the addresses saved under "serveraddress" into the list model; Gson returns null for
     * an empty string, so this is null when nothing is saved.
     */
    static ServerEntity stored() {
        return new Gson().fromJson(MMKVUtil.getString("serveraddress", ""), ServerEntity.class);
    }

    /** Opens the add or edit screen from the list, fills it in, saves and hands the result back. */
    static void saveAddress(Activity list, String address, String port) {
        // Adding and editing both start SetServerAddressActivity for a result, so its intent is
        // taken from the list's queue of started activities; this must run right after the tap
        // that started it.
        Intent set = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity screen = open(SetServerAddressActivity.class, set);
        AccountScreensTest.type(screen, R.id.et_address, address);
        AccountScreensTest.type(screen, R.id.et_port, port);
        AccountScreensTest.tapSubmit(screen, R.id.button_save);
        // Robolectric does not deliver the result by itself, so the screen's result code goes back
        // to the list with the same intent and no data; the list then gets the new entry from what
        // the screen saved.
        shadowOf(list).receiveResult(set, shadowOf(screen).getResultCode(), null);
    }

    /** From the login screen's gear: add the stand-in's address, choose it, and log in through it. */
    @Test
    public void addAndChooseServer() throws Exception {
        open(SplashActivity.class, new Intent());
        // Saves the default address with port 443 as the host, so the list begins with one preset
        // row at position 0 and the added address becomes position 1.
        ServerHostUtil.INSTANCE.saveServerUrl(ServerHostUtil.INSTANCE.getDefaultServerAddress() + ":443");
        Activity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.iv_login_setting).performClick();
        // The gear starts the list screen; waitForStarted hands back its intent, which is then
        // opened as a real activity.
        Activity list = open(SelectServerAddressActivity.class, waitForStarted(login, SelectServerAddressActivity.class));
        list.findViewById(R.id.layout_title).findViewById(R.id.tv_right).performClick();
        String base = server.baseUrl();
        saveAddress(list, base.substring(0, base.lastIndexOf(':')), base.substring(base.lastIndexOf(':') + 1));
        row(list, 1).findViewById(R.id.cb_address).performClick();
        AccountScreensTest.tapSubmit(list, R.id.bt_ensure);
        // Choosing row 1 and confirming joins address and port back into the host, which equals
        // the base URL again, and saves position 1 as the choice.
        assertEquals(base, ServerHostUtil.INSTANCE.getHost());
        assertEquals(1, stored().getChoosedPosition());
        // The login must then reach the main screen through the newly chosen host.
        waitForStarted(AccountScreensTest.submitLoginWith("lisi", "12345678"), MainActivity.class);
    }

    /** Edit keeps the row's place; deleting a row before the chosen one keeps the choice on the same server; the last row stays. */
    @Test
    public void editAndDeleteKeepTheChoice() throws Exception {
        open(SplashActivity.class, new Intent());
        Activity list = open(SelectServerAddressActivity.class, new Intent());
        list.findViewById(R.id.layout_title).findViewById(R.id.tv_right).performClick();
        // Adds a second row at position 1 on port 8443, which the next click then chooses.
        saveAddress(list, "https://second.example", "8443");
        row(list, 1).findViewById(R.id.cb_address).performClick();
        // The row's right icon opens the same add and edit screen for row 1; saving a new port
        // keeps the row at index 1.
        row(list, 1).findViewById(R.id.iv_right).performClick();
        saveAddress(list, "https://second.example", "9443");
        assertEquals("9443", stored().getServerbeans().get(1).getPort());
        // menuText is the row's delete action: deleting row 0 moves the chosen server from index 1
        // to 0, and the saved choice follows it.
        row(list, 0).findViewById(R.id.menuText).performClick();
        assertEquals(1, stored().getServerbeans().size());
        assertEquals(0, stored().getChoosedPosition());
        // A second delete with one row left keeps that row, as the next assertion checks.
        row(list, 0).findViewById(R.id.menuText).performClick();
        assertEquals("https://second.example", stored().getServerbeans().get(0).getServerAddress());
    }
}
