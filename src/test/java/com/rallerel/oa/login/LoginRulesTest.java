package com.rallerel.oa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ServerHostUtil;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.ui.widget.dialog.LoadingDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginRulesTest extends OaTestBase {

    static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (its own toast view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** "Remember password" fills the login form in again with the account and the plain password. */
    @Test
    public void rememberedPasswordFillsTheForm() throws Exception {
        MMKVUtil.putBoolean("is_skip_gestures", true);
        Activity login = open(LoginActivity.class, new Intent());
        AccountScreensTest.type(login, R.id.et_account, "wangwu");
        AccountScreensTest.type(login, R.id.et_password, "12345678");
        ((CheckBox) login.findViewById(R.id.cb_password)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        AccountScreensTest.tapSubmit(login, R.id.button_login);
        waitForStarted(login, MainActivity.class);
        Activity again = open(LoginActivity.class, new Intent());
        assertEquals("wangwu", text(again, R.id.et_account));
        assertEquals("12345678", text(again, R.id.et_password));
    }

    /** Without consent the privacy dialog asks first; agreeing continues the login. */
    @Test
    public void privacyConsentAskedBeforeLogin() throws Exception {
        MMKVUtil.putBoolean("is_skip_gestures", true);
        Activity login = open(LoginActivity.class, new Intent());
        AccountScreensTest.type(login, R.id.et_account, "wangwu");
        AccountScreensTest.type(login, R.id.et_password, "12345678");
        AccountScreensTest.tapSubmit(login, R.id.button_login);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_agree).performClick();
        waitForStarted(login, MainActivity.class);
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agree_privacy)).isChecked());
    }

    /** A wrong password keeps the login screen, logged out, and says the login failed. */
    @Test
    public void wrongPasswordFailsTheLogin() throws Exception {
        Activity login = AccountScreensTest.submitLoginWith("wangwu", "wrong-one");
        String failed = login.getString(R.string.login_login_fail);
        waitUntil("error toast", () -> failed.equals(toast()));
        assertTrue(MMKVUtil.getString("oatoken", "").isEmpty());
        assertEquals(null, nextStarted(login));
    }

    /**
     * With no server address chosen, login says so and leaves no loading dialog over the form. Asked for
     * again once the screen is finishing (as a late callback does), the loading stays hidden.
     */
    @Test
    public void loginWithoutServerAddressClosesTheLoading() throws Exception {
        ServerHostUtil.INSTANCE.saveServerUrl("");
        Activity login = AccountScreensTest.submitLoginWith("wangwu", "12345678");
        assertEquals(login.getString(R.string.login_server_address_error), toast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
        login.finish();
        ((LoadingDialog) loading).showLoading();
        assertFalse(loading.isShowing());
    }
}
