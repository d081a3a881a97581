package com.rallerel.oa.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.imlib.xmpp.CoreService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs in and opens the main screen with the IM core service bound the way a device binds it. */
public abstract class MainScreenBase extends OaTestBase {

    protected MainActivity openMainScreen(String account) throws InterruptedException {
        Intent intent = logIn(account);
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CoreService.class), service.onBind(intent));
        return open(MainActivity.class, intent);
    }

    /** Selects a bottom tab (MainConstant.Main order) and waits until its page shows a view. */
    protected static void showTab(MainActivity main, int tab, int viewId) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(tab);
        waitUntil("tab " + tab, () -> main.findViewById(viewId) != null);
    }
}
