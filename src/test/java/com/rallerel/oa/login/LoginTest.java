package com.rallerel.oa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.login.ui.activity.GesturePasswordActivity;
import org.junit.Test;

public class LoginTest extends OaTestBase {

    @Test
    public void firstAccountLoginLeadsToTheGestureSetUp() throws Exception {
        waitForStarted(submitLogin("zhangsan"), GesturePasswordActivity.class);
        assertFalse(MMKVUtil.getString("oatoken", "").isEmpty());
        assertEquals("zhangsan", MMKVUtil.getString("loginaccount", ""));
    }

    @Test
    public void loginOpensTheMainScreenAndLogsInToIm() throws Exception {
        logIn("lisi");
        waitUntil("IM login", () -> !MMKVUtil.getString("configBean", "").isEmpty());
    }
}
