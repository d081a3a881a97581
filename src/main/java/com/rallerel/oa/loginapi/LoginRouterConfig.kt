/*
 * Holds the ARouter paths of the login module's screens and the Bundle key and address used to
 * open the privacy-policy page. All paths share the /login first segment, which ARouter takes as
 * the route group by default.
 */
package com.rallerel.oa.loginapi

class LoginRouterConfig {
    companion object {
        //登录相关页面,以/login作为path前缀
        const val PATH_LOGIN_ACTIVITY = "/login/LoginActivity"
        const val PATH_SIGN_LOGIN_ACTIVITY = "/login/SignLoginActivity"
        const val PATH_FORGET_PASSWORD_ACTIVITY = "/login/ForgetPasswordActivity"
        const val PATH_UPDATE_PASSWORD_ACTIVITY = "/login/UpdatePasswordActivity"
        const val PATH_GESTURE_PASSWORD_ACTIVITY = "/login/GesturePasswordActivity"

        const val PATH_SET_SERVER_ADDRESS_ACTIVITY = "/login/SetServerAddressActivity"
        const val PATH_SELECT_SERVER_ADDRESS_ACTIVITY = "/login/SelectServerAddressActivity"
        const val PATH_SPLASH_ACTIVITY = "/login/SplashActivity"
        const val PATH_PRIVACY_POLICY_ACTIVITY = "/login/PrivacyPolicyActivity"
    }

    class Privacy {
        companion object {
            /**
             * LoginEntrance uses this as the Bundle key for the policy address.
             */
            const val URL = "url"
            const val PROTOCOL_URL = "https://oa.example/Home/Index/protocol"
        }
    }
}
