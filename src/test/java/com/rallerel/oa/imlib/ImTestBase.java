package com.rallerel.oa.imlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.imlib.xmpp.CoreService;
import org.robolectric.RuntimeEnvironment;

/** OaTestBase waiting for the XMPP login to the stand-in's Vysper. */
public abstract class ImTestBase extends OaTestBase {

    /** Logs in (OA and IM) and waits for the XMPP login; returns the main screen's intent. */
    protected Intent logInIm(String account) throws InterruptedException {
        Intent main = logIn(account);
        waitUntil("XMPP login", () -> {
            runStartedCoreService();
            return coreService.isAuthenticated();
        });
        return main;
    }

    /** Delivers the app's start requests for CoreService to the bound service, as Android does. */
    protected void runStartedCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (CoreService.class.getName().equals(next.getComponent().getClassName())) {
                coreService.onStartCommand(next, 0, 1);
            }
        }
    }
}
