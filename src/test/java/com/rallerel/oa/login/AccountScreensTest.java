/*
 * Drives the account screens end to end against the test server: phone-and-SMS login,
 * registration, forgotten-password reset and password change, plus their refusal paths. Each test
 * types into fields, taps a button, then waits for the next activity or a toast. Codes the app
 * would send by SMS or show as an image are read back from the server only after polling until it
 * has recorded one. The static helpers are shared with LoginRulesTest, so changing their
 * signatures affects that class too.
 */
package com.rallerel.oa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.login.ui.activity.ForgetPasswordActivity;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.login.ui.activity.UpdatePasswordActivity;
import com.rallerel.oa.login.ui.fragment.RegisterActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class AccountScreensTest extends OaTestBase {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The SMS button is the inner tv_sms_code view inside the tv_get_sms_code container; looking
     * up the container first scopes the search to it.
     */
    static void tapSmsButton(Activity screen) {
        screen.findViewById(R.id.tv_get_sms_code).findViewById(R.id.tv_sms_code).performClick();
    }

    /**
     * Submit buttons are included layouts whose clickable child always has the id button, so the
     * outer id picks which one is tapped.
     */
    static void tapSubmit(Activity screen, int id) {
        screen.findViewById(id).findViewById(R.id.button).performClick();
    }

    /** The phone tab: a code is sent to the number and logging in with it opens the main screen. */
    @Test
    public void phoneAndSmsCodeLogin() throws Exception {
        // Without this flag a first login opens the gesture set-up instead of MainActivity, and
        // the wait below would not see the main screen.
        MMKVUtil.putBoolean("is_skip_gestures", true);
        FragmentActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.tab_login_phone).performClick();
        // The phone fragment is added asynchronously after the tab click; reading its view before
        // it exists would fail on a null fragment.
        waitUntil("phone tab", () -> login.getSupportFragmentManager().findFragmentByTag(LoginActivity.PHONE_LOGIN_TAG) != null);
        android.view.View phone = login.getSupportFragmentManager().findFragmentByTag(LoginActivity.PHONE_LOGIN_TAG).getView();
        ((EditText) phone.findViewById(R.id.et_account)).setText("13800000003");
        phone.findViewById(R.id.tv_get_sms_code).findViewById(R.id.tv_sms_code).performClick();
        // lastSmsCode stays null until the server has handled the send request, so the code can
        // only be typed after this wait.
        waitUntil("SMS code", () -> server.lastSmsCode("13800000003") != null);
        ((EditText) phone.findViewById(R.id.et_password)).setText(server.lastSmsCode("13800000003"));
        ((CheckBox) phone.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        phone.findViewById(R.id.button_login).findViewById(R.id.button).performClick();
        waitForStarted(login, MainActivity.class);
        // A successful phone login stores the number under the mobile key.
        assertEquals("13800000003", MMKVUtil.getString("mobile", ""));
    }

    /** Register with phone, SMS code, password twice and invite code; the new account then logs in. */
    @Test
    public void registerThenLogin() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.phone_num_et, "13700000077");
        type(register, R.id.invite_num_et, "LANSHI2024");
        tapSmsButton(register);
        waitUntil("SMS code", () -> server.lastSmsCode("13700000077") != null);
        type(register, R.id.verify_num_et, server.lastSmsCode("13700000077"));
        type(register, R.id.password_num_et, "newpass99");
        type(register, R.id.password_num_again_et, "newpass99");
        ((CheckBox) register.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        register.findViewById(R.id.button_register).findViewById(R.id.button).performClick();
        // A successful registration returns to the login screen; logging in with the new
        // credentials then proves the server created the account.
        waitForStarted(register, LoginActivity.class);
        waitForStarted(submitLoginWith("13700000077", "newpass99"), MainActivity.class);
    }

    /** Forgotten password: image captcha, SMS code, new password; ends logged out at the login screen. */
    @Test
    public void forgottenPasswordReset() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, new Intent());
        // The captcha is requested when the screen opens, so its value is read only once the
        // server has issued one.
        waitUntil("captcha", () -> server.lastCaptchaCode() != null);
        type(forget, R.id.et_input_account, "lisi");
        type(forget, R.id.ed_image_verify, server.lastCaptchaCode());
        tapSmsButton(forget);
        // The code for account lisi goes to 13800000002, the number the server holds for that
        // account.
        waitUntil("SMS code", () -> server.lastSmsCode("13800000002") != null);
        type(forget, R.id.et_sms_code, server.lastSmsCode("13800000002"));
        type(forget, R.id.et_input_new_password, "changed88");
        type(forget, R.id.et_sure_new_password, "changed88");
        tapSubmit(forget, R.id.button_submit);
        waitForStarted(forget, LoginActivity.class);
        waitForStarted(submitLoginWith("lisi", "changed88"), MainActivity.class);
    }

    /** Change password while logged in: the session ends at the login screen and the new password works. */
    @Test
    public void changePassword() throws Exception {
        // The change screen needs a logged-in session, so logIn runs before it is opened.
        logIn("zhaoliu");
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class, new Intent());
        type(update, R.id.et_input_old_password, "12345678");
        type(update, R.id.et_input_new_password, "another77");
        type(update, R.id.et_sure_new_password, "another77");
        tapSubmit(update, R.id.button_submit);
        waitForStarted(update, LoginActivity.class);
        // The loginsucucess flag reads false once the password change has ended the session.
        assertFalse(MMKVUtil.getBoolean("loginsucucess", false));
        waitForStarted(submitLoginWith("zhaoliu", "another77"), MainActivity.class);
    }

    /**
     * Returns the login activity without waiting, so callers can wait on it for MainActivity or
     * check a toast.
     */
    static Activity submitLoginWith(String account, String password) {
        MMKVUtil.putBoolean("is_skip_gestures", true);
        Activity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        tapSubmit(login, R.id.button_login);
        return login;
    }

    /** Register refuses unequal passwords before asking the server. */
    @Test
    public void registerRefusesUnequalPasswords() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.phone_num_et, "13700000088");
        type(register, R.id.verify_num_et, "123456");
        type(register, R.id.password_num_et, "newpass99");
        type(register, R.id.password_num_again_et, "newpass98");
        type(register, R.id.invite_num_et, "LANSHI2024");
        ((CheckBox) register.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        // The toast is checked at once with no wait, because the mismatch is caught before any
        // request is sent.
        tapSubmit(register, R.id.button_register);
        assertEquals(register.getString(R.string.login_password_is_not_same), LoginRulesTest.toast());
        assertFalse(register.isFinishing());
    }

    /** A wrong image code gets the server's refusal and no SMS code. */
    @Test
    public void forgottenPasswordWrongCaptchaSendsNoCode() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, new Intent());
        waitUntil("captcha", () -> server.lastCaptchaCode() != null);
        type(forget, R.id.et_input_account, "lisi");
        // Prefixing x makes the typed code differ from the issued one whatever its value.
        type(forget, R.id.ed_image_verify, "x" + server.lastCaptchaCode());
        tapSmsButton(forget);
        waitUntil("refusal", () -> "图形验证码错误".equals(LoginRulesTest.toast()));
        // No SMS was recorded for lisi's number, so the refusal stopped the send.
        assertEquals(null, server.lastSmsCode("13800000002"));
    }

    /** A wrong old password keeps the session and the old password. */
    @Test
    public void changePasswordWrongOldKeepsTheSession() throws Exception {
        logIn("zhaoliu");
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class, new Intent());
        type(update, R.id.et_input_old_password, "not-mine");
        type(update, R.id.et_input_new_password, "another77");
        type(update, R.id.et_sure_new_password, "another77");
        tapSubmit(update, R.id.button_submit);
        waitUntil("refusal", () -> "原密码错误".equals(LoginRulesTest.toast()));
        // The flag stays true, showing the refused change kept the session.
        assertTrue(MMKVUtil.getBoolean("loginsucucess", false));
        assertFalse(update.isFinishing());
    }
}
