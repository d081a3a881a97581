package com.rallerel.oa.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.imlib.xmpp.CoreService;
import com.rallerel.oa.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs in and opens the main screen; binding the IM service hands over the service's own binder. */
public abstract class ContactsTestBase extends OaTestBase {

    protected MainActivity openMain(String account) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                Robolectric.buildService(CoreService.class).create().get().onBind(null));
        return open(MainActivity.class, logIn(account));
    }
}
