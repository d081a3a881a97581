/*
 * Static entry points that open activities through ARouter, using the paths in AppRouterConfig and
 * passing the given Bundle as extras. openSearchActivity is the only one that hands its Context to
 * navigation. The two string constants are extra keys.
 */
package com.rallerel.oa.app_api

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class AppEntrance {

    companion object {
        /**
         * The context argument is not passed on; ARouter navigates without it.
         */
        fun openMainActivity(context: Context, bundle: Bundle) {
            ARouter.getInstance().build(AppRouterConfig.PATH_MAIN_ACTIVITY)
                .with(bundle).navigation()
        }

        fun openUserInfoActivity(bundle: Bundle) {
            ARouter.getInstance().build(AppRouterConfig.PATH_USER_INFO_ACTIVITY)
                .with(bundle).navigation()
        }

        fun openSearchActivity(context: Context) {
            ARouter.getInstance().build(AppRouterConfig.PATH_SEARCH_ACTIVITY).navigation(context)
        }

        /**
         * Key string "SESSION_ID" for a bundle entry.
         */
        const val SESSION_ID = "SESSION_ID"
        fun openAnnouncementDetailActivity(context: Context, bundle: Bundle) {
            ARouter.getInstance().build(AppRouterConfig.PATH_ANNOUNCEMENT_DETAIL_ACTIVITY)
                .with(bundle).navigation()
        }

        /**
         * The key is "USER_ID", which differs from the constant's name.
         */
        const val USER_INFO_USER_ID = "USER_ID"

        fun openMsgNoticeActivity(bundle: Bundle) {
            ARouter.getInstance().build(AppRouterConfig.PATH_MSG_NOTICE_ACTIVITY)
                .with(bundle).navigation()
        }

    }


}
