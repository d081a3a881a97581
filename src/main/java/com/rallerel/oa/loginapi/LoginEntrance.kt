/*
 * Opens login-module screens through ARouter by the route paths in LoginRouterConfig, so a caller
 * needs only a Context. Each method builds a route, attaches a Bundle and navigates. Only the
 * privacy-policy method fills its Bundle, putting the policy address under the Privacy URL key.
 */
package com.rallerel.oa.loginapi

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

class LoginEntrance {

    companion object {
        fun openForgetPasswordActivity(context: Context) {
            // An empty Bundle is attached, so these screens receive no arguments.
            ARouter.getInstance().build(LoginRouterConfig.PATH_FORGET_PASSWORD_ACTIVITY)
                    .with(Bundle()).navigation(context)
        }

        fun openUpdatePasswordActivity(context: Context) {
            ARouter.getInstance().build(LoginRouterConfig.PATH_UPDATE_PASSWORD_ACTIVITY)
                    .with(Bundle()).navigation(context)
        }

        fun openDrawPasswordActivity(context: Context) {
            ARouter.getInstance().build(LoginRouterConfig.PATH_GESTURE_PASSWORD_ACTIVITY)
                    .with(Bundle()).navigation(context)
        }

        //跳转隐私政策链接页
        fun openPrivacyPolicyActivity(context: Context) {
            val bundle = Bundle()
            bundle.putString(LoginRouterConfig.Privacy.URL, LoginRouterConfig.Privacy.PROTOCOL_URL)
            ARouter.getInstance().build(LoginRouterConfig.PATH_PRIVACY_POLICY_ACTIVITY)
                    .with(bundle).navigation(context)
        }
    }

}
