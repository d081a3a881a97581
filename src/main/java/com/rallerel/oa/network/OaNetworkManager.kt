/*
 * Sets up the shared HTTP client: an extra body field, the executor, the user agent, the trust-all
 * flag and a header interceptor, then calls HttpClientUtil.initClient.
 */
package com.rallerel.oa.network

import android.app.Application
import com.cyvenor.task.http.HttpClientUtil
import java.util.concurrent.ExecutorService
import okhttp3.Interceptor

/**
 * 网络公共模块
 * 1，配置公共参数
 * 2，配置是否信任全部证书
 */
object OaNetworkManager {
    /**
     * @param isTrustAllHttps 是否统一全部trustall
     */
    fun initNetworkModule(
        application: Application,
        ua: String,
        isTrustAllHttps: Boolean,
        executorService: ExecutorService
    ) {
        val networkModuleConfig = HttpClientUtil.NetworkModuleConfig()
        val bodyParamMap = HashMap<String, String>()
        // Passed through setAppendBodyMap to be appended to request bodies; the value is used
        // exactly as written.
        bodyParamMap["_support"] = "10100001"
        networkModuleConfig.setAppendBodyMap(bodyParamMap)
        networkModuleConfig.setExecutorService(executorService)
        networkModuleConfig.setCustomUa(ua)
        networkModuleConfig.setTrustAll(isTrustAllHttps)
        // Every request goes through OaCommonHeadHelper before it proceeds, so the common headers
        // are set even when the caller added none.
        networkModuleConfig.addIntercepter(Interceptor {
            val request = it.request()
            it.proceed(
                OaCommonHeadHelper.addCommonHeader(request).build()
            )
        })
        HttpClientUtil.initClient(application, networkModuleConfig)
        // Applies the trust-all flag again, this time on the config that HttpClientUtil holds
        // after init.
        changeNetCapture(isTrustAllHttps)
    }

    //是否可以抓包
    private fun changeNetCapture(surportProxy: Boolean) {
        HttpClientUtil.getNetworkModuleConfig().setTrustAll(surportProxy)
    }


}
