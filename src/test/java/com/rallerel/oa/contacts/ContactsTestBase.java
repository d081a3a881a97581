package com.rallerel.oa.contacts;

import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.main.MainActivity;

/** Logs in and opens the main screen. */
public abstract class ContactsTestBase extends OaTestBase {

    protected MainActivity openMain(String account) throws InterruptedException {
        return open(MainActivity.class, logIn(account));
    }
}
