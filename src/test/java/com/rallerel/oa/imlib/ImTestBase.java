package com.rallerel.oa.imlib;

import android.content.Intent;
import com.rallerel.oa.OaTestBase;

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
}
