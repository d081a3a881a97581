/*
 * Loads the chat app configuration. A successful reply with data is stored locally and updates the
 * cluster address and the cluster switch; otherwise the previously stored configuration is read
 * back. If neither gives a configuration, the default one is saved. Each call of success ends in
 * onSuccess, and failure reaches the caller only through failed().
 */
package com.rallerel.oa.imlib.net

import android.text.TextUtils
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.imlib.config.ConfigBean
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.rallerel.oa.imlib.proxy.IMProxy
import com.cyvenor.task.http.HttpCallBack

/**
 * 获取聊天-应用配置信息（功能开启等）
 */
class GetIMConfigCallback(private val imNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<ObjectResult<ConfigBean>?>() {
    override fun success(result: ObjectResult<ConfigBean>?) {
        var config: ConfigBean? = null
        // A missing data object and a non-success code both fall back to IMConfig.readConfigBean.
        if (result?.data != null) {
            if (result.resultCode == Result.CODE_SUCCESS) {
                LogUtils.e("getIMConfig", "获取网络配置成功，使用服务端返回的配置并更新本地配置")
                config = result.data
                // An empty or null address keeps whatever cluster_area was stored before.
                if (!TextUtils.isEmpty(config!!.address)) {
                    // 更新集群地址
                    MMKVUtil.putString("cluster_area", config.address)
                }
                IMConfig.saveConfigBean(config)
                // 更新集群是否开启
                IMProxy.getInstance().IS_OPEN_CLUSTER = config.isOpenCluster == 1
            } else {
                LogUtils.e("getIMConfig", "获取网络配置失败，使用已经保存了的配置")
                config = IMConfig.readConfigBean()
            }
        } else {
            LogUtils.e("getIMConfig", "获取网络配置失败，使用已经保存了的配置")
            config = IMConfig.readConfigBean()
        }
        // config can be null here only when no stored copy is read back, because the success
        // branch needs non-null data. In that case the default is saved, but IS_OPEN_CLUSTER is
        // left as it was.
        if (config == null) {
            IMConfig.saveConfigBean(IMConfig.getDefaultConfig(AppUtils.getContext()))
        }
        imNetCallBack?.onSuccess(null)
    }

    override fun failed(resultData: ObjectResult<ConfigBean>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        // On request failure no configuration is read or saved here; the caller only gets onFail
        // after the base class handling.
        super.failed(resultData, httpStatus, code, info, e)
        imNetCallBack?.onFail()
    }

    override fun previewCache(resultData: ObjectResult<ConfigBean>?) {}
}
