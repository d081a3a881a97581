package com.rallerel.oa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.base.utils.MMKVUtil;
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
            nav.setSelectedItemId(tab);
            waitUntil("tab shown", () -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(nav.getSelectedItemId())) != null);
        }
    }

    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        android.content.Intent intent = logIn("lisi");
        MMKVUtil.putString("oatoken", "expired");
        MainActivity main = open(MainActivity.class, intent);
        waitForStarted(main, LoginActivity.class);
        assertTrue(MMKVUtil.getString("username", "").isEmpty());
    }
}
