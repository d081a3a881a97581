package com.rallerel.oa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.base.utils.ServerHostUtil;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.login.ui.activity.GesturePasswordActivity;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import server.StandInServer;

public class LoginTest extends OaTestBase {

    /**
     * As a fresh install that keeps the preset server: only the host is saved, as the first start
     * saves it (the stand-in's, through the app's host setting), no IM settings address.
     */
    @Override
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        ServerHostUtil.INSTANCE.saveServerUrl(server.baseUrl());
    }

    @Test
    public void firstAccountLoginLeadsToTheGestureSetUp() throws Exception {
        waitForStarted(submitLogin("zhangsan"), GesturePasswordActivity.class);
        assertFalse(MMKVUtil.getString("oatoken", "").isEmpty());
        assertEquals("zhangsan", MMKVUtil.getString("loginaccount", ""));
    }

    @Test
    public void loginOpensTheMainScreenAndLogsInToIm() throws Exception {
        waitForStarted(open(SplashActivity.class, new Intent()), LoginActivity.class);
        logIn("lisi");
        waitUntil("IM login", () -> {
            runStartedCoreService();
            return coreService.isAuthenticated();
        });
    }
}
