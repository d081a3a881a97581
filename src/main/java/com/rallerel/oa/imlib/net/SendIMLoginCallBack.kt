/*
 * Finishes IM login once the server answers. On a success code it first aligns the clock using the
 * server's currentTime and then stores the login user. Only if that store works does it apply the
 * privacy settings, start the multi-device setup, start pulling the recent chat history, tell the
 * caller, set CoreManager.isIMLogin and post a login-success event. A bad reply, a failed store or
 * a transport failure each end in the caller's onFail.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.imlib.bean.eventbus.EventIMLogin
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.helper.IMLoginHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.helper.PrivacySettingHelper
import com.rallerel.oa.imlib.net.result.LoginRegisterResult
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.rallerel.oa.imlib.proxy.IMProxy
import com.cyvenor.task.http.HttpCallBack

/**
 * @Description 发送IM登录请求回调
 */
class SendIMLoginCallBack(private val imNetCallBack: IMNetCallBack<Void>?, private val userId: String, private val password: String) : HttpCallBack<ObjectResult<LoginRegisterResult>>() {

    override fun success(result: ObjectResult<LoginRegisterResult>?) {
        // Only a non-null reply with a success code goes on to the clock step.
        if (result != null && result.resultCode == Result.CODE_SUCCESS) {
            // 首先初始化时间矫正
            TimeUtils.responseTime(result.currentTime)

            // 向本地保存该登录用户的user信息
            val success = IMLoginHelper.setLoginUser(AppUtils.getContext(), CoreManager.getInstance(), MMKVUtil.getString("mobile", ""), password, result)
            // The stored user is built from the "mobile" value in MMKV (empty string if absent),
            // the password and the whole reply.
            if (success) {
                // 设置用户的PrivacySetting到本地
                val loginRegisterResult: LoginRegisterResult? = result.data
                // result.data may be null, and then null settings are passed on.
                PrivacySettingHelper.setPrivacySettings(loginRegisterResult?.settings)
                IMProxy.getInstance().initMulti()
                // 拉取最近的聊天记录
                ChatNetManager.getLastChatHistory(LoginChatStateCallBack())

                // The caller's onSuccess runs before isIMLogin is set to true, so code that runs
                // inside onSuccess still sees the old flag.
                imNetCallBack?.onSuccess(null)
                CoreManager.isIMLogin = true

                // Observers of EventIMLogin receive this only after the login flag is set.
                LiveEventBus.get(EventIMLogin::class.java).post(EventIMLogin("action_login_im_success"))

            } else {
                // The reply succeeded, but the local user record could not be stored.
                imNetCallBack?.onFail()
            }
        } else {
            imNetCallBack?.onFail()
        }
    }

    /**
     * Transport or HTTP failure: the base handling runs first, then the info and exception are
     * logged under "loginIM" and the caller is told.
     */
    override fun failed(resultData: ObjectResult<LoginRegisterResult>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        super.failed(resultData, httpStatus, code, info, e)
        LogUtils.e("loginIM", "$info  $e")
        imNetCallBack?.onFail()
    }

    override fun previewCache(resultData: ObjectResult<LoginRegisterResult>?) {}
}
