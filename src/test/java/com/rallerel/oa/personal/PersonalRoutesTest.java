/*
 * Covers navigation out of the personal-area screens. The tests follow the account-security rows
 * and the gesture-lock switch, the privacy policy page reached from about us, and a scanned link
 * routed into the in-app web view. Each test logs in as wangwu and opens its screen directly with
 * an empty intent. It then clicks through and checks the intent captured by waitForStarted.
 */
package com.rallerel.oa.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.ThirdWebViewActivity;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.login.ui.activity.ForgetPasswordActivity;
import com.rallerel.oa.login.ui.activity.GesturePasswordActivity;
import com.rallerel.oa.login.ui.activity.PrivacyPolicyActivity;
import com.rallerel.oa.login.ui.activity.UpdatePasswordActivity;
import com.rallerel.oa.personal.ui.AboutUsActivity;
import com.rallerel.oa.personal.ui.AccountSecurityActivity;
import com.rallerel.oa.personal.ui.CaptureScanActivity;
import org.junit.Test;

public class PersonalRoutesTest extends OaTestBase {

    /** Account security opens forgotten and change password, and the gesture switch sets up or turns off the lock. */
    @Test
    public void accountSecurityRoutes() throws Exception {
        logIn("wangwu");
        // The key is the account name followed by "issignopen"; presetting true makes the switch
        // start on, so the first click turns it off.
        MMKVUtil.putBoolean("wangwuissignopen", true);
        AccountSecurityActivity security = open(AccountSecurityActivity.class, new Intent());
        security.findViewById(R.id.forget_password_rl).performClick();
        waitForStarted(security, ForgetPasswordActivity.class);
        security.findViewById(R.id.modify_password_rl).performClick();
        waitForStarted(security, UpdatePasswordActivity.class);
        CompoundButton gesture = security.findViewById(R.id.gesture_switch);
        gesture.performClick();
        // The default of true means this passes only if false was actually stored.
        assertFalse(MMKVUtil.getBoolean("wangwuissignopen", true));
        gesture.performClick();
        // Turning the switch back on starts gesture setup; the assertion below also passes if the
        // isfromlogin extra is absent, since its default is false.
        Intent setUp = waitForStarted(security, GesturePasswordActivity.class);
        assertFalse(setUp.getBooleanExtra("isfromlogin", false));
    }

    /** About us opens the privacy policy page, which loads its address. */
    @Test
    public void privacyPolicyPage() throws Exception {
        logIn("wangwu");
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        about.findViewById(R.id.privacy_policy_rl).performClick();
        Intent page = waitForStarted(about, PrivacyPolicyActivity.class);
        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class, page);
        WebView web = privacy.findViewById(R.id.webview);
        // The web view must have loaded exactly the url extra the page was started with.
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    /** A scanned link is looked up on the server and opens in the in-app web view. */
    @Test
    public void scannedLinkOpensTheWebView() throws Exception {
        logIn("wangwu");
        CaptureScanActivity scan = open(CaptureScanActivity.class, new Intent());
        // A link on the test server's base URL; onQRcodeResult is called directly in place of a
        // camera scan.
        String link = server.baseUrl() + "/Home/card?uid=10001";
        scan.onQRcodeResult(link);
        Intent web = waitForStarted(scan, ThirdWebViewActivity.class);
        // The web view is started with the scanned string unchanged.
        assertEquals(link, web.getStringExtra("url"));
    }
}
