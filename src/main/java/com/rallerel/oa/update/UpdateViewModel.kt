/*
 * Asks the server for boot info, keeps the logged-in account in step with the returned user data,
 * and publishes the response through liveData. checkBootInfo builds the request from stored tokens
 * and device details. Success merges user_info into the saved account before posting, and failure
 * posts null when checkResponse accepts the code. onCleared stops the task starter and drops it,
 * after which checkBootInfo sends nothing.
 */
package com.rallerel.oa.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallerel.oa.OaApplication
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.igexin.sdk.PushManager
import com.cyvenor.task.TaskManager
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class UpdateViewModel : ViewModel() {
    private var mTaskStarter: TaskStarter?

    init {
        val manager =
            TaskManager(ThreadManager.getNetWorkExecutorService(), false)
        mTaskStarter = TaskStarter(AppUtils.getContext(), manager, null)
    }

    /**
     * 带刷新用户信息
     */
    fun checkBootInfo() {
        val httpParams =
            HttpParams()
        httpParams.put(
            "brand",
            DeviceInfoUtil.getModel()
        )
        // Missing stored values fall back to an empty string.
        httpParams.put("oatoken", MMKVUtil.getString("oatoken", ""))
        // cid
        httpParams.put("cid", PushManager.getInstance().getClientid(OaApplication.context))
        // 用户id
        httpParams.put("uid", MMKVUtil.getString("useruid", ""))
        // 手机标识deviceid
        httpParams.put("deviceid", DeviceInfoUtil.getDeviceId(AppUtils.getContext()))
        // ostype
        httpParams.put("ostype", "1")
        // version
        httpParams.put("version", AppUtils.getVersionName())
        // The ?. chain sends nothing once onCleared has nulled the starter.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            UpdateService.getCheckBootInfo(),
            httpParams,
            object : HttpCallBack<CheckBootInfo?>() {
                override fun previewCache(userInfo: CheckBootInfo?) {}
                override fun success(userInfo: CheckBootInfo?) {
                    // A code rejected by checkResponse ends here, leaving liveData and the saved
                    // account untouched.
                    if (!OaCommonResponseHelper.checkResponse(userInfo?.code)) return
                    userInfo?.data?.user_info?.let {
                        updateUserInfo(it)
                    }
                    // Set after the merge, so observers see the account already saved.
                    liveData.value = userInfo
                }

                override fun failed(
                    userInfo: CheckBootInfo?,
                    httpStatus: Int,
                    code: Int,
                    info: String,
                    throwable: Throwable
                ) {
                    if (!OaCommonResponseHelper.checkResponse(userInfo?.code)) return
                    liveData.value = null
                }
            })
    }

    /**
     * Keeps the session fields (time, token, oatoken, IM password) from the stored login,
     * overwriting those in the server copy, then saves it; with no stored login it saves nothing.
     */
    private fun updateUserInfo(newUserInfo: ContractBean) {
        val accountInfo: ContractBean =
            LoginAccountHelper.getHelper().loginInfo
                ?: return
        newUserInfo.time = accountInfo.time
        newUserInfo.token = accountInfo.token
        newUserInfo.oatoken = accountInfo.oatoken
        newUserInfo.setIMPassword(accountInfo.getIMPassword())
        // Saved under the stored login account key, or an empty key when none is stored.
        LoginAccountHelper.getHelper().saveAccountInfo(
            MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, ""),
            null,
            newUserInfo
        )
    }

    /**
     * Initialized after the init block runs, so init must not read it.
     */
    val liveData: MutableLiveData<CheckBootInfo> = MutableLiveData()


    override fun onCleared() {
        super.onCleared()
        mTaskStarter?.stopTask(null)
        mTaskStarter = null
    }
}
