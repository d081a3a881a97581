/*
 * Requests a count of recently added friends, but only while the IM core reports a login. The
 * request is sent with the IM common parameters. A success posts the count string to liveData. A
 * non-success result or a failed request shows a toast and posts null, so observers can tell there
 * is no count.
 */
package com.rallerel.oa.contacts.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.model.RecentlyAddFriendModel
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class RedDotViewModel : BaseViewModel() {
    /**
     * Created lazily on first access. A null value means no count is available.
     */
    val liveData by lazy { MutableLiveData<String?>() }

    fun getRecentlyFriendsNum() {
        // Without an IM login it returns without posting, so liveData keeps its previous value.
        if (!CoreManager.isIMLogin) {
            return
        }
        val params = PostHttpParams().apply {
            putParams(HttpParamsHelper.getCommonParams())
        }
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(IMConfig.getConfig().getRecentlyFriends,
            params,
            object : HttpCallBack<RecentlyAddFriendModel?>() {
                override fun success(model: RecentlyAddFriendModel?) {
                    // A null model compares as not equal to true, so it takes the error branch.
                    val isSuccess = model?.isSuccess() == true
                    if (isSuccess) {
                        // Posts null when data or num is missing.
                        liveData.postValue(model?.data?.num)
                    } else {
                        // Falls back to a localized string resource when the server sends no
                        // message.
                        ToastUtil.showToastShort(model?.resultMsg ?: getString(R.string.contacts_request_failed))
                        liveData.postValue(null)
                    }
                }

                override fun failed(resultData: RecentlyAddFriendModel?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                    liveData.postValue(null)
                }

                override fun previewCache(resultData: RecentlyAddFriendModel?) {
                }
            },
        )
    }
}
