/*
 * Opens three routed screens through ARouter. Each companion function builds a request for a path
 * from CoordinationRouterConfig, attaches the caller's Bundle as extras and navigates to it.
 */
package com.rallerel.oa.coordinationapi

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class CoordinationEntrance {

    companion object {

        /**
         * 跳转到编辑流程页面
         */
        fun openMakeProcessActivity(bundle: Bundle) {
            ARouter.getInstance().build(CoordinationRouterConfig.PATH_COORDINATION_PROCESS_ACTIVITY)
                .with(bundle).navigation()
        }

        /**
         * 跳转到搜索模板页面
         */
        fun openCoordinationSearchPage(bundle: Bundle) {
            ARouter.getInstance()
                .build(CoordinationRouterConfig.PATH_TEMPLATE_SEARCH_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 跳转到转发页面
         */
        fun openForwardingOaActivity(activity: Activity, bundle: Bundle, requestCode: Int) {
            // Passing the activity and requestCode lets that activity receive the forwarding
            // screen's result in its activity-result callback. The other two functions start their
            // screens without asking for a result.
            ARouter.getInstance()
                .build(CoordinationRouterConfig.PATH_FORWARDING_OA_ACTIVITY)
                .with(bundle)
                .navigation(activity, requestCode)
        }
    }

}
