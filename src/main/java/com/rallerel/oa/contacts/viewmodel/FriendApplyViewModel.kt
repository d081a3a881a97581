/*
 * Wraps three friend-request endpoints: loading pending friend applications, answering one, and
 * deleting a friend. Each method first checks that the IM session is logged in. It then starts a
 * request through mTaskStarter, whose callback posts the model on success or null on any failure
 * to its own LiveData. A response counts as success only when the model is non-null and isSuccess
 * returns true; any other response shows resultMsg, or a generic request-failed string, as a
 * toast. Transport failures toast the error info first, then the exception message, then an empty
 * string.
 */
package com.rallerel.oa.contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.model.FriendApplyDisposeModel
import com.rallerel.oa.contacts.model.FriendApplyModel
import com.rallerel.oa.contacts.model.FriendDeleteModel
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class FriendApplyViewModel : BaseViewModel() {

    /**
     * Receives the application list, or null when the user is not logged in or the request fails
     * in any way.
     */
    val applyFriendList: MutableLiveData<FriendApplyModel> by lazy { MutableLiveData<FriendApplyModel>() }

    val applyFriendDispose: MutableLiveData<FriendApplyDisposeModel> by lazy {
        MutableLiveData<FriendApplyDisposeModel>()
    }

    val deleteFriend: MutableLiveData<FriendDeleteModel> by lazy { MutableLiveData<FriendDeleteModel>() }

    fun friendApplyList() {
        // Unlike the other two methods, this one emits null before returning when the IM session
        // is not logged in, so the list screen still gets a result.
        if (!CoreManager.isIMLogin) {
            applyFriendList.postValue(null)
            return
        }

        val httpParams = PostHttpParams()
        httpParams.putParams(HttpParamsHelper.getCommonParams())
        val url = IMConfig.getConfig().friendApplyList
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url,
            httpParams,
            object : HttpCallBack<FriendApplyModel>() {
                // A null model makes the safe-call comparison false, so an empty body is handled
                // the same way as a server-side rejection.
                override fun success(model: FriendApplyModel?) {
                    if (model?.isSuccess() == true) {
                        applyFriendList.postValue(model)
                    } else {
                        ToastUtil.showToastShort(model?.resultMsg
                            ?: getString(R.string.contacts_request_failed))
                        applyFriendList.postValue(null)
                    }
                }

                override fun previewCache(model: FriendApplyModel?) {
                }

                override fun failed(
                    userInfo: FriendApplyModel?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    applyFriendList.postValue(null)
                    // The message comes from the server info if present, then the exception
                    // message, then an empty string. For example, a null info with an exception
                    // whose message is "timeout" shows "timeout".
                    ToastUtil.showToastShort(if (info == null) {
                        if (e != null) {
                            e.message ?: ""
                        } else {
                            ""
                        }
                    } else {
                        info
                    })
                }
            })
    }

    /**
     * The caller builds the full parameter set, and unlike the list and delete requests, no common
     * parameters are added here. When the user is not logged in, the call returns with no LiveData
     * update.
     */
    fun friendApplyDispose(params: PostHttpParams) {
        if (!CoreManager.isIMLogin) {
            return
        }

        val url = IMConfig.getConfig().friendApplyDispose
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url,
            params,
            object : HttpCallBack<FriendApplyDisposeModel>() {
                override fun success(model: FriendApplyDisposeModel?) {
                    if (model?.isSuccess() == true) {
                        applyFriendDispose.postValue(model)
                    } else {
                        applyFriendDispose.value = null
                        ToastUtil.showToastShort(model?.resultMsg
                            ?: getString(R.string.contacts_request_failed))
                    }
                }

                override fun previewCache(model: FriendApplyDisposeModel?) {
                }

                override fun failed(
                    userInfo: FriendApplyDisposeModel?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    applyFriendDispose.value = null
                    ToastUtil.showToastShort(if (info == null) {
                        if (e != null) {
                            e.message ?: ""
                        } else {
                            ""
                        }
                    } else {
                        info
                    })
                }

            })
    }

    fun deleteFriend(userId: String) {
        if (!CoreManager.isIMLogin) {
            return
        }

        val url = IMConfig.getConfig().deleteFriend
        val httpParams = PostHttpParams()
        // The target user id is sent alongside the common parameters from HttpParamsHelper.
        httpParams.put("userId", userId)
        httpParams.putParams(HttpParamsHelper.getCommonParams())
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url,
            httpParams,
            object : HttpCallBack<FriendDeleteModel>() {
                override fun success(model: FriendDeleteModel?) {
                    // Observers of deleteFriend get the model only on a confirmed success and null
                    // otherwise, so they can tell completed deletions from failed ones.
                    if (model?.isSuccess() == true) {
                        deleteFriend.postValue(model)
                    } else {
                        ToastUtil.showToastShort(model?.resultMsg
                            ?: getString(R.string.contacts_request_failed))
                        deleteFriend.postValue(null)
                    }
                }

                override fun previewCache(model: FriendDeleteModel?) {
                }

                override fun failed(
                    userInfo: FriendDeleteModel?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    ToastUtil.showToastShort(if (info == null) {
                        if (e != null) {
                            e.message ?: ""
                        } else {
                            ""
                        }
                    } else {
                        info
                    })

                    deleteFriend.postValue(null)
                }

            })
    }


}
