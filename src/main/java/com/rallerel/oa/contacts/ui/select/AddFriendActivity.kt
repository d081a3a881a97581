/*
 * Lets the user send a friend request to one person, and closes itself after the server accepts
 * it. onIntentAction reads the phone and user id from the intent extras. The add button shows a
 * loading view and posts those values with a remark through the task starter. Every callback
 * dismisses that view with a success or failure state. Both buttons ignore taps that arrive within
 * 500 ms of the last accepted one.
 */
package com.rallerel.oa.contacts.ui.select

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.Md5Util
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ActivityAddFriendLayoutBinding
import com.rallerel.oa.contacts.widget.RequestFriendLoading
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.network.IMBaseResponse
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

/**
 * @className: AddFriendActivity
 * @description: 加好友页面
 */
class AddFriendActivity : BaseActivity<ActivityAddFriendLayoutBinding>() {

    private val mTaskStarter: TaskStarter by lazy {
        TaskStarter(this)
    }
    private val mLoading: RequestFriendLoading by lazy {
        RequestFriendLoading(this)
    }
    /**
     * Bound to the main looper, so the delayed finish after a success runs on the UI thread.
     */
    private val mHandle: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Both default to empty strings when an extra is missing, and the request then sends those
     * empty values as they are.
     */
    private var mPhone = ""
    private var mFriendUserId = ""

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mPhone = intent?.getStringExtra("AddFriendActivity_phone_key") ?: ""
        mFriendUserId = intent?.getStringExtra("useruid") ?: ""
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        // The hint embeds the stored user name; it is also sent as the remark when the field is
        // left empty.
        val name = MMKVUtil.getString("username", "")
        binding.remarkEt.hint = getString(R.string.contacts_send_remark, name)
        binding.back.setOnClickListener(object : View.OnClickListener {
            private var lastTime = 0L
            private val minClickTime = 500L
            override fun onClick(v: View) {
                if (minClickTime > 0) {
                    val timer = System.currentTimeMillis()
                    // Only accepted clicks move lastTime. For clicks at 1000, 1300 and 1600 ms,
                    // the second is dropped because its gap is 300 ms. The third is accepted
                    // because it comes 600 ms after 1000.
                    if (timer - lastTime > minClickTime) {
                        lastTime = timer
                    } else {
                        LogUtil.e("onClick", "点击过快，取消触发")
                        return
                    }
                }
                onBackPressed()
            }
        })
        binding.addFriend.setOnClickListener(object : View.OnClickListener {
            private var lastTime = 0L
            private val minClickTime = 500L
            override fun onClick(v: View) {
                if (minClickTime > 0) {
                    val timer = System.currentTimeMillis()
                    if (timer - lastTime > minClickTime) {
                        lastTime = timer
                    } else {
                        LogUtil.e("onClick", "点击过快，取消触发")
                        return
                    }
                }
                // Shown before the request starts; every callback path dismisses it, and it passes
                // true only for a successful result.
                mLoading.show()
                addFriend()
            }
        })
    }

    /** 发送请求 */
    private fun addFriend() {
        val inviteUrl = IMConfig.getConfig().postInviteFriend
        val inviteParams = HttpParams()
        inviteParams.putParams(HttpParamsHelper.getCommonParams())
        inviteParams.put("phone", mPhone)
        inviteParams.put("userId", mFriendUserId)
        // An empty field falls back to the hint built in onInitializeUI, so a remark is always
        // sent.
        inviteParams.put("remark",
            if (TextUtils.isEmpty(binding.remarkEt.text.toString())) binding.remarkEt.hint.toString()
            else binding.remarkEt.text.toString())
        mTaskStarter.setHttpWholeResponse(true)
            .startTask(inviteUrl, inviteParams, object : HttpCallBack<IMBaseResponse>() {
                override fun previewCache(resultData: IMBaseResponse?) {

                }

                override fun success(resultData: IMBaseResponse) {
                    // A response can reach success and still report failure; the server's message
                    // is then shown and the page stays open.
                    if (resultData.isSuccess()) {
                        mLoading.dismiss(true)
                        // The activity closes one second after the loading view is dismissed in
                        // its success state.
                        mHandle.postDelayed({
                            finish()
                        }, 1000L)
                    } else {
                        mLoading.dismiss(false)
                        ToastUtil.showToastShort(resultData.resultMsg)
                    }
                }

                override fun failed(resultData: IMBaseResponse?, httpStatus: Int, code: Int, info: String?, err: Throwable?) {
                    super.failed(resultData, httpStatus, code, info, err)
                    mLoading.dismiss(false)
                    // Shows the failure's info text when it has one; otherwise it shows a fixed
                    // resource string.
                    ToastUtil.showToastShort(if (TextUtils.isEmpty(info)) getResString(R.string.contacts_send_request_friend_failed) else info)
                }
            })
    }

    /**
     * Returns the MD5 of the current time, the user id and the access token, joined in that order
     * with no separator. For example, time 1700, user 42 and token abc hash the string 170042abc.
     */
    fun getSecret(): String {
        val time = TimeUtils.sk_time_current_time().toString()
        val mLoginStatus = CoreManager.getSelfStatus()
        val userID = CoreManager.getSelf().userId
        val baseString = time + userID + mLoginStatus.accessToken
        return Md5Util.toMD5(baseString)
    }
}
