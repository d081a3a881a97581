/*
 * Handles app scheme URIs: hosts lists the paths read from a bundled YAML config, and jump sends a
 * URI whose host is mainActivity to ImEntrance.openSingleChatActivity. Any other host, or a null
 * context or URI, yields false.
 */
package com.rallerel.oa.scheme

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oversea.scheme.core.ISchemeCallback
import com.rallerel.oversea.scheme.core.SchemeJumper
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity
import com.rallerel.oversea.scheme.core.config.SchemaConfigManager

/**
 * 自定义Scheme跳转配置
 *
 */
class AppSchemeJumper : SchemeJumper {

    // region  变量
    private val ACTION_PRIVATE_Main = "mainActivity"
    private var mComponentConfigEntity: ComponentConfigEntity? = null
    private var mHosts: Array<String>? = null
    // endregion
    // region SchemeJumper 接口实现

    override fun hosts(): Array<String> {
        // The config is read on first use and its paths are cached; if readConfig gives null, an
        // empty array is returned and the next call reads the file again.
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = SchemaConfigManager.readConfig(
                    AppUtils.getContext(),
                    "schema/MGAppRouterConfig.yaml",
                    true
                )
            }
            mComponentConfigEntity?.let {
                mHosts = it.getPaths()
            }
        }
        return mHosts ?: arrayOf()
    }

    override fun jump(context: Context?, uri: Uri?, bundle: Bundle?, callback: ISchemeCallback?): Boolean {
        if (context != null && uri != null) {
            when(uri.host) {
                ACTION_PRIVATE_Main -> return goMainActivity(context, uri)
            }
        }


        return false
    }

    // endregion

    // region 私有方法

    private fun goMainActivity(context: Context, uri: Uri): Boolean {
        uri.getBooleanQueryParameter("isFromOutside", false)
        val mBundle = Bundle()
        // Opens with an empty Bundle and reports the URI as handled.
        ImEntrance.openSingleChatActivity(context, mBundle)
        return true
    }

    // endregion
}
