/*
 * Supplies storage key names for remembered login credentials, and reads and writes a per-account
 * gesture-password switch in MMKV. Credential keys come from encoding a fixed field name with
 * DES302Util; the gesture flag's key joins the stored login account with a fixed suffix.
 */
package com.rallerel.oa.login.util;

import com.rallerel.oa.base.encrypt.DES302Util;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.login.constant.LoginConstants;
import com.tencent.bugly.crashreport.CrashReport;

public class PassWordHelp {
    /**
     * 返回用户名加密后的 key
     */
    public static String getUserNameKey() {
        try {
            // On any encoding failure the exception is printed and reported to Bugly, and the
            // method falls through to return an empty string instead of throwing.
            return DES302Util.encode("PLACEHOLDER_DES_KEY_24CH", "userName");

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return "";
    }

    public static String getPassWordKey() {
        try {
            return DES302Util.encode("PLACEHOLDER_DES_KEY_24CH", "password");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return "";
    }

    public static String getSaveKey() {
        return "savePassword";
    }

    public static void saveGesturePassword(boolean isOpen) {
        // With no stored account the lookup default is empty, so the key is just the IS_SIGN_OPEN
        // suffix and every such case shares it.
        MMKVUtil.putBoolean(MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "") + LoginConstants.GesturesPassword.IS_SIGN_OPEN, isOpen);
    }

    public static void clearGesturePassword() {
        MMKVUtil.removeKey(MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "") + LoginConstants.GesturesPassword.IS_SIGN_OPEN);
    }

    // 是否打开了手势
    public static boolean getGesturePassword() {
        // Reads false when nothing was saved under the current account's key.
        return MMKVUtil.getBoolean(MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "") + LoginConstants.GesturesPassword.IS_SIGN_OPEN, false);

    }
}
