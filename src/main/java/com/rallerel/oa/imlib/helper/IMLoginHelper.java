/*
 * Keeps the logged-in IM user in step across CoreManager, IMProxy and MMKV storage. setLoginUser
 * turns a successful login result into a User and checks it with isUserValidation. Only then does
 * it write the id, telephone, token, password and nick name to MMKV and mark
 * STATUS_USER_VALIDATION on both CoreManager and IMProxy. logout reverses this through
 * ChatNetManager and CoreManager, clears the same keys with clearUserIMData and posts an
 * EventIMLogin. isAccountLogout reads only the stored access_token, so it reports logged out after
 * clearUserIMData.
 */
package com.rallerel.oa.imlib.helper;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.liveeventbus.core.LiveEventBus;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.imlib.bean.eventbus.EventIMLogin;
import com.rallerel.oa.imlib.bean.login.User;
import com.rallerel.oa.imlib.bean.login.UserStatus;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.net.ChatNetManager;
import com.rallerel.oa.imlib.net.result.LoginRegisterResult;
import com.rallerel.oa.imlib.net.result.ObjectResult;
import com.rallerel.oa.imlib.net.result.Result;
import com.rallerel.oa.imlib.proxy.IMProxy;

/**
 * for IM user
 */
public class IMLoginHelper {
    private static final String TAG = "IMLoginHelper";

    /**
     * 0 :用户没有在本地留下记录
     */
    public static final int STATUS_NO_USER = 0;

    /**
     * 1 ：用户接口传过来的data过于简陋，没有权限验证去UserDetailStatus里面筛选
     */
    public static final int STATUS_USER_SIMPLE_TELPHONE = 1;
    /**
     * 2 :用户之前登陆过
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final int STATUS_USER_TOKEN_OVERDUE = 2;
    /**
     * 3: 当前本地登录用户和上次记录的用户重合,但是数据不同,需要更新本地数据
     */
    public static final int STATUS_USER_NO_UPDATE = 3;

    /**
     * 4: 当前本地登录用户和上次记录的用户重合,但是数据相同
     */
    public static final int STATUS_USER_TOKEN_CHANGE = 4;

    /**
     * 5 :当前登录的UserInfo完整的，也通过了权限验证
     */
    public static final int STATUS_USER_FULL = 5;

    /**
     * 6：当前登录的UserInfo完整的，也通过了权限验证,并将此User存入本地文件MMKVUtil中
     */
    public static final int STATUS_USER_VALIDATION = 6;


    /**
     * 登录成功后 存入用户数据
     *
     * @param context
     * @param telephone 用户手机号
     * @param password  用户密码
     */
    public static boolean setLoginUser(Context context, CoreManager coreManager,
                                       String telephone, String password, ObjectResult<LoginRegisterResult> result) {
        LogUtils.e(TAG, "setLoginUser() called with: context = [" + context + "], telephone = [" + telephone + "], result = [" + result + "]");

        // A null result, a result code other than CODE_SUCCESS, or missing data each return false
        // before anything is stored.
        if (result == null) {
            return false;
        }

        if (result.getResultCode() != Result.CODE_SUCCESS) {
            return false;

        }
        if (result.getData() == null) {
            return false;
        }

        String areaCode = result.getData().getAreaCode();
        try {
            // An empty area code is stored as 86 under the key "areCode"; a non-numeric one makes
            // Integer.valueOf throw, which is logged and skipped.
            MMKVUtil.putInt("areCode", TextUtils.isEmpty(areaCode) ? 86 : Integer.valueOf(result.getData().getAreaCode()));
        } catch (Exception e) {
            LogUtils.e(TAG, "没有areaCode");
        }
        try {
            String data_Password = result.getData().getPassword();
            // A password returned by the server replaces the one passed in; otherwise the argument
            // is kept.
            password = TextUtils.isEmpty(data_Password) ? password : data_Password;
        } catch (Exception e) {
            LogUtils.e(TAG, "没有password");
        }
        try {
            String data_telephone = result.getData().getTelephone();
            if (!TextUtils.isEmpty(data_telephone)) {
                // The area code prefix is stripped from the server telephone, e.g. area code "86"
                // and "86123456" give "123456"; without a matching prefix the server value is used
                // unchanged, and an empty server value keeps the argument.
                if (!TextUtils.isEmpty(areaCode) && data_telephone.startsWith(areaCode)) {
                    telephone = data_telephone.substring(areaCode.length());
                } else {
                    telephone = data_telephone;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "没有telephone");
        }

        // The existing self object is reused and overwritten when present, so anything holding it
        // sees the new fields.
        User user = CoreManager.getSelf();
        if (user == null) {
            user = new User();
        }

        user.setPhone(telephone);
        user.setTelephone(telephone);
        user.setPassword(password);
        user.setUserId(result.getData().getUserId());
        user.setNickName(result.getData().getNickName());
        user.setRole(result.getData().getRole());
        user.setAccount(result.getData().getAccount());
        user.setSetAccountCount(result.getData().getSetAccountCount());
        user.setMyInviteCode(result.getData().getMyInviteCode());

        // Validation needs userId, telephone and password; on failure nothing is written to MMKV
        // and no status is set.
        if (!isUserValidation(user)) {
            return false;
        }

        LogUtils.e(TAG, "userId   " + result.getData().getUserId());
        MMKVUtil.putString("user_id", result.getData().getUserId());
        MMKVUtil.putString("telephone", telephone);
        MMKVUtil.putString("access_token", result.getData().getAccess_token());
        MMKVUtil.putString("user_password", password);
        MMKVUtil.putString("user_nick_name", result.getData().getNickName());


        // The status object and the IMProxy fields are set after the MMKV writes, both to
        // STATUS_USER_VALIDATION.
        UserStatus userStatus = new UserStatus();

        userStatus.setAccessToken(result.getData().getAccess_token());
        userStatus.setUserStatusChecked(true);
        userStatus.setUserStatus(STATUS_USER_VALIDATION);

        CoreManager.setSelf(user);
        CoreManager.setStaticSelfStatus(userStatus);
        IMProxy.getInstance().mUserStatusChecked = true;
        IMProxy.getInstance().mUserStatus = STATUS_USER_VALIDATION;

        return true;
    }

    /**
     * 退出登录 清空用户相关数据
     */
    public static void logout() {
        LogUtils.e(TAG, " logout  ");
        // IMProxy drops to STATUS_USER_SIMPLE_TELPHONE before the network logout, and stored
        // credentials are cleared only after the CoreManager logout.
        IMProxy.getInstance().mUserStatus = STATUS_USER_SIMPLE_TELPHONE;
        ChatNetManager.INSTANCE.logoutIM();
        CoreManager.getInstance().logout();
        CoreManager.appBackstage(true);
        clearUserIMData();
        CoreManager.isIMLogin = false;
        // Listeners of EventIMLogin receive the logout action only after all local state has been
        // cleared.
        LiveEventBus.get(EventIMLogin.class).post(new EventIMLogin("action_login_out_im_success"));

    }

    /**
     * 清除本地保存的 userId、telephone、access_token等信息
     */
    public static void clearUserIMData() {
        // Keys are overwritten with empty values rather than removed, so isAccountLogout finds an
        // empty token and reports logged out.
        MMKVUtil.putBoolean("islogined", false);
        MMKVUtil.putString("telephone", "");
        MMKVUtil.putString("user_id", "");
        MMKVUtil.putString("access_token", "");
        MMKVUtil.putString("user_password", "");
        MMKVUtil.putString("user_nick_name", "");
        CoreManager.setStaticSelfStatus(null);
        CoreManager.setSelf(null);
    }

    /**
     * 获取access_token 判断是否登陆
     *
     * @return true 未登录 false 已登陆
     */
    public static boolean isAccountLogout() {
        // Only the token is checked; a stored user id without a token still counts as logged out.
        String token = MMKVUtil.getString("access_token", "");
        return TextUtils.isEmpty(token);
    }

    /**
     * According to the following filed:
     * userId
     * telephone
     * password
     *
     * @return true if those fields are valid
     */
    public static boolean isUserValidation(User user) {
        // Returns false at the first null or empty field among userId, telephone and password.
        if (user == null) {
            return false;
        }
        if (TextUtils.isEmpty(user.getUserId())) {
            return false;
        }
        if (TextUtils.isEmpty(user.getTelephone())) {
            return false;
        }
        if (TextUtils.isEmpty(user.getPassword())) {
            return false;
        }
        return true;
    }


}
