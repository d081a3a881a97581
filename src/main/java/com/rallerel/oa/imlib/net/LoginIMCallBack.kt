/*
 * Links two login steps: when the earlier step succeeds, it sends the actual IM login request with
 * the stored params and credentials. When that step fails, it only shows a toast.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.imlib.R
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.cyvenor.task.http.HttpParams

/**
 * @Description IM 登录回调
 */
class LoginIMCallBack(private val params: HttpParams, private val imNetCallBack: IMNetCallBack<Void>?, private val userId: String, private val password: String) : IMNetCallBack<Void> {

    override fun onSuccess(result: Void?) {
        ChatNetManager.sendIMLoginRequest(params, imNetCallBack, userId, password)
    }

    /**
     * The caller's imNetCallBack is not told of this failure, so any waiting it does must end some
     * other way.
     */
    override fun onFail() {
        ToastUtil.showToastShort(R.string.get_im_config_error)
    }
}
