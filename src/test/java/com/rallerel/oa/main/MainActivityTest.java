/*
 * Covers the main screen after a login made through the test helpers: its bottom tabs, the two
 * ways a session ends (an expired OA token and an IM relogin event) that lead back to the login
 * screen, the help page on first open, a shared item passed on to the forward screen, and the
 * boot-info refresh. Each test gets a ready login intent from logIn, opens MainActivity with it,
 * then waits for the next started activity or for a stored value.
 */
package com.rallerel.oa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.imgo.liveeventbus.core.LiveEventBus;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.imlib.bean.eventbus.EventIMLogin;
import com.rallerel.oa.login.util.LoginAccountHelper;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import org.junit.Test;

public class MainActivityTest extends OaTestBase {

    @Test
    public void fiveTabsSwitch() throws Exception {
        MainActivity main = open(MainActivity.class, logIn("lisi"));
        BottomNavigationView nav = main.findViewById(R.id.mBottomNavigationView);
        assertEquals(5, nav.getMenu().size());
        // The contacts tab (3) is its own job's test.
        for (int tab : new int[]{4, 2, 1, 0}) {
            // Tab ids are menu positions; each page's fragment is added with its tab id as its
            // tag, so finding that tag shows the page was created.
            nav.setSelectedItemId(tab);
            waitUntil("tab shown", () -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(nav.getSelectedItemId())) != null);
        }
    }

    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        Intent intent = logIn("lisi");
        // Overwrites the token that logIn stored, so the main screen's first request carries a
        // token the server rejects; the login screen must then start and the saved username must
        // be cleared.
        MMKVUtil.putString("oatoken", "expired");
        MainActivity main = open(MainActivity.class, intent);
        waitForStarted(main, LoginActivity.class);
        assertTrue(MMKVUtil.getString("username", "").isEmpty());
    }

    /** The permission help page opens on the first main screen only; it loads the server's help page. */
    @Test
    public void permissionHelpOnFirstOpenOnly() throws Exception {
        Intent intent = logIn("wangwu");
        MainActivity main = open(MainActivity.class, intent);
        // The help page starts by itself when the main screen opens after a first login; its
        // WebView is added at runtime as the container's first child.
        MainPermissionActivity help = open(MainPermissionActivity.class, waitForStarted(main, MainPermissionActivity.class));
        WebView web = (WebView) ((ViewGroup) help.findViewById(R.id.web_view_container)).getChildAt(0);
        // The help page is loaded from the chosen server's base URL plus the help path and its
        // type parameter.
        assertEquals(server.baseUrl() + "/Home/index/help?type=notice", shadowOf(web).getLastLoadedUrl());
        // Opening the help page clears app_first_open, which keeps the next main screen from
        // opening it again.
        assertFalse(MMKVUtil.getBoolean("app_first_open", true));
    }

    /** A shared item reaching the start screen goes through the main screen on to the forward screen. */
    @Test
    public void sharedItemForwarded() throws Exception {
        logIn("wangwu");
        // The URI is only compared by this test, never opened.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, picture);
        // With the session logIn stored, the splash screen sends the share to the main screen
        // rather than to login, and the main screen's intent carries it on.
        Intent main = waitForStarted(open(SplashActivity.class, share), MainActivity.class);
        Intent forward = waitForStarted(open(MainActivity.class, main), ForwardChatActivity.class);
        assertEquals(Intent.ACTION_SEND, forward.getAction());
        assertEquals(picture, forward.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The boot-info refresh keeps the session (token, stored password hash) while taking the server's profile. */
    @Test
    public void bootInfoRefreshKeepsTheSession() throws Exception {
        Intent intent = logIn("wangwu");
        String token = MMKVUtil.getString("oatoken", "");
        String hash = MMKVUtil.getString("loginpassward", "");
        open(MainActivity.class, intent);
        // The wait ends once the helper's login info has request_time 0, which this test takes as
        // the refresh having landed; token and password hash must still equal their earlier
        // values.
        waitUntil("boot info", () -> LoginAccountHelper.Companion.getHelper().getLoginInfo().getRequest_time() == 0);
        assertEquals(token, MMKVUtil.getString("oatoken", ""));
        assertEquals(hash, MMKVUtil.getString("loginpassward", ""));
    }

    /** The IM server refusing the session (its relogin event) also logs out to the login screen. */
    @Test
    public void imReloginEventLogsOut() throws Exception {
        MainActivity main = open(MainActivity.class, logIn("lisi"));
        // Posts the event the IM layer raises for a refused session; the main screen must start
        // the login screen and clear the token.
        LiveEventBus.get(EventIMLogin.class).post(new EventIMLogin(EventIMLogin.Action.RELOGIN_IM));
        waitForStarted(main, LoginActivity.class);
        assertTrue(MMKVUtil.getString("oatoken", "").isEmpty());
    }
}
