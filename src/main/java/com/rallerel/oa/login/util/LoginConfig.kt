/*
 * Builds the login config endpoint from a server base address and stores it in MMKV under the
 * APP_SERVICE_CONFIG key.
 */
package com.rallerel.oa.login.util

import android.content.Context
import com.rallerel.oa.base.utils.MMKVUtil

/**
 * @Package:        com.rallerel.oa.login.util
 * @Description:    保存服务器配置地址  startLoadConfig 暂时只是占位
 */
class LoginConfig {

    companion object{

        private var CONFIG_URL : String = "/api/login/imConfig"

        var APP_SERVICE_CONFIG = "APP_SERVICE_CONFIG"

        fun startLoadConfig(context: Context){
        }

        fun saveConfigUrl(str: String){
            // No separator is added, so a str ending in a slash yields a double slash.
            val url = str + CONFIG_URL

            MMKVUtil.putString(APP_SERVICE_CONFIG, url)
        }

    }

}
