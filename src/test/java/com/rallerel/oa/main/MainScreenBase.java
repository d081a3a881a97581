package com.rallerel.oa.main;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;

/** Logs in and opens the main screen. */
public abstract class MainScreenBase extends OaTestBase {

    protected MainActivity openMainScreen(String account) throws InterruptedException {
        return open(MainActivity.class, logIn(account));
    }

    /** Selects a bottom tab (MainConstant.Main order) and waits until its page shows a view. */
    protected static void showTab(MainActivity main, int tab, int viewId) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(tab);
        waitUntil("tab " + tab, () -> main.findViewById(viewId) != null);
    }
}
