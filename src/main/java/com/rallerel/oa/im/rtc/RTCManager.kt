/*
 * Runs voice and video calls over the chat channel. It fetches a meeting URL from the server,
 * sends invite, hang-up and busy signals as typed chat messages, and reacts to the same messages
 * when they come from other users. As a Kotlin object it holds one shared call state (isInCalling,
 * callingUid) and one optional screen listener for the whole process. regist must run first so
 * that incoming call messages reach handleRTCMsg. That method opens RTCActivity for a fresh
 * invite, answers busy when another call is active, or passes events to the listener on the main
 * thread. An invite carries its meeting URL in filePath, and the receiving side reads it back from
 * the same field.
 */
package com.rallerel.oa.im.rtc

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.rtc.inter.IRTCBusinessListener
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.bean.room.RTCMemBean
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.InternationalizationDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager
import com.rallerel.oa.imlib.xmpp.ListenerManager
import com.rallerel.oa.imlib.xmpp.RTCMsgListener
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams
import java.util.UUID

object RTCManager : RTCMsgListener {
    /**
     * Call-kind tags compared with == in sendInviteMsg and sendHangupMsg. A type string matching
     * neither leaves the message type and content at their ChatMessage defaults.
     */
    const val RTC_VIDEO = "rtc_video"
    const val RTC_VOICE = "rtc_voice"

    // 状态
    var isInCalling = false
    /**
     * Together with isInCalling, this drives the busy check in handleRTCMsg. Busy replies go out
     * only when both are set and the incoming caller differs from this id.
     */
    var callingUid: String? = ""

    // 是否处于悬浮窗状态
    var isFloatState = false
    /**
     * Read inside each posted main-thread runnable, not when the runnable is posted. If
     * removeListener runs before the runnable executes, the callback is skipped.
     */
    var businessListener: IRTCBusinessListener? = null

    var isInJitsi = false


    /**
     * Registers this object with ListenerManager so incoming call messages reach handleRTCMsg.
     * Until this runs, invites are not acted on here.
     */
    fun regist() {
        ListenerManager.getInstance().setRTCListener(this)
    }

    /**
     * Clears the state the busy check depends on. If this step is missed after a call ends, later
     * invites from other users get an automatic busy reply.
     */
    fun reset() {
        isInCalling = false
        callingUid = ""
    }

    /**
     * 获取视频／语音会议地址
     * @param toUid 接收方UserId
     */
    fun getMeetUrl(toUid: String, netCallback: IMNetCallBack<String?>) {
        // access_token and area are added only when present, so an unauthenticated or area-less
        // request simply omits those keys.
        val params = HttpParams()
        val accessToken = CoreManager.getSelfStatus().accessToken
        if (accessToken != null) {
            params.put("access_token", accessToken)
        }
        val area = MMKVUtil.getString("cluster_area", "")
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area)
        }
        params.put("toUserId", toUid)
        params.put("secret", ChatNetManager.getSecret())
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                IMConfig.getConfig().OPEN_MEET, params,
                object : HttpCallBack<String?>() {
                    // Cached previews are ignored; only the live response reaches netCallback.
                    override fun previewCache(resultData: String?) {}
                    override fun success(resultData: String?) {
                        // An empty body is reported as onSuccess(null), not as a failure. A
                        // non-empty body is parsed as JSON, and a missing meetUrl key yields null
                        // through fastjson getString, so callers must treat null as "no URL".
                        if (!TextUtils.isEmpty(resultData)) {
                            val `object` = JSONObject.parseObject(resultData)
                            netCallback.onSuccess(`object`.getString("meetUrl"))
                        } else {
                            netCallback.onSuccess(null)
                        }
                    }

                    override fun failed(
                        resultData: String?,
                        httpStatus: Int,
                        code: Int,
                        info: String?,
                        e: Throwable?
                    ) {
                        // The superclass handling runs first, then the caller is told only that it
                        // failed, without status or error details.
                        super.failed(resultData, httpStatus, code, info, e)
                        netCallback.onFail()
                    }
                })
    }

    /**
     * 发送视频／语音消息
     *
     * @param type        RTC_VIDEO/RTC_VOICE
     * @param toUid       接收方UserId
     * @param meetUrl     会议地址
     * @param invitUids   邀请Uid(用群视频会议)
     * @param isGroup     是否是群会议
     */
    fun sendInviteMsg(
        isGroup: Boolean, type: String, meetUrl: String?,
        toUid: String, invitUids: MutableList<RTCMemBean>?
    ) {
        // Voice invites use type 100 and video invites type 110. handleRTCMsg on the receiving
        // side branches on exactly these two values.
        val message = ChatMessage()
        if (type == RTC_VOICE) {
            message.type = 100
            message.content = (InternationalizationDao.getString("JXSip_invite") + " "
                    + InternationalizationDao.getString("JX_VoiceChat"))
        } else if (type == RTC_VIDEO) {
            message.type = 110
            message.content = (InternationalizationDao.getString("JXSip_invite") + " "
                    + InternationalizationDao.getString("JX_VideoChat"))
        }
        message.fromUserId = CoreManager.getSelf().userId
        message.fromUserName = CoreManager.getSelf().nickName
        message.toUserId = toUid
        if (!TextUtils.isEmpty(meetUrl)) {
            // The meeting URL travels in filePath; the receiver passes chatMessage.filePath
            // straight into RTCActivity.startActivity.
            message.filePath = meetUrl
        }
        var uuid: String = UUID.randomUUID().toString()
        // A random UUID has 36 characters including 4 hyphens. Stripping them leaves a
        // 32-character hex packetId.
        uuid = uuid.replace("-".toRegex(), "")
        message.packetId = uuid
        message.timeSend = TimeUtils.sk_time_current_time_double()
        if (isGroup) {
            // For a group call the invitee list rides on the message. Each receiver converts it
            // with getList and opens the call only if its own userId is in it.
            message.meetPeopleList = invitUids
            CoreManager.getInstance().sendMucChatMessage(toUid, message)
        } else {
            CoreManager.getInstance().sendChatMessage(toUid, message)
        }
    }

    /**
     * 发送挂断消息提示
     *
     * @param type     RTC_VIDEO/RTC_VOICE
     * @param overType 为0时与其他值发送不同的挂断消息类型
     */
    fun sendHangupMsg(type: String, toUid: String, overType: Int) {
        val message = ChatMessage()
        if (type == RTC_VOICE) {
            // overType 0 selects 103 (video: 113), and any other value selects 104 (video: 114).
            // On the receiving side the first kind closes the call screen after a one-second delay
            // and the second closes it at once.
            message.type = if (overType == 0) 103 else 104
            message.content = (InternationalizationDao.getString("JXSip_Canceled") + " "
                    + InternationalizationDao.getString("JX_VoiceChat"))
        } else if (type == RTC_VIDEO) {
            message.type = if (overType == 0) 113 else 114
            message.content = (InternationalizationDao.getString("JXSip_Canceled") + " "
                    + InternationalizationDao.getString("JX_VideoChat"))
        }
        message.fromUserId = CoreManager.getSelf().userId
        message.fromUserName = CoreManager.getSelf().nickName
        message.toUserId = toUid
        var uuid: String = UUID.randomUUID().toString()
        uuid = uuid.replace("-".toRegex(), "")
        message.packetId = uuid
        message.timeSend = TimeUtils.sk_time_current_time_double()
        CoreManager.getInstance().sendChatMessage(toUid, message)
    }

    fun sendBusyMsg(toUid: String?) {
        val message = ChatMessage()
        // Type 124 is the busy signal. handleRTCMsg sends it to a second caller while a call is
        // active, and shows a busy tip when it arrives.
        message.type = 124
        message.fromUserId = CoreManager.getSelf().userId
        message.fromUserName = CoreManager.getSelf().nickName
        message.toUserId = toUid
        message.timeSend = TimeUtils.sk_time_current_time_double()
        var uuid: String = UUID.randomUUID().toString()
        uuid = uuid.replace("-".toRegex(), "")
        message.packetId = uuid
        CoreManager.getInstance().sendChatMessage(toUid, message)
    }

    /**
     * Two independent chains run for every message. The first handles busy/calling, voice invites
     * (100) and the one-to-one 102/103/104 events; the second handles video invites (110) and
     * 112/113/114. Each chain only reacts to its own types, so a message hits at most one branch.
     */
    override fun handleRTCMsg(chatMessage: ChatMessage) {
        val type = chatMessage.type
        // Messages sent by this user are dropped, so echoes of our own invites or hang-ups never
        // trigger the call logic.
        if (chatMessage.fromUserId == CoreManager.getSelf().userId) {
            return
        }
        // Only one-to-one 123/124 messages are handled here. A group message of these types falls
        // through both chains without matching anything, so it is ignored.
        if ((chatMessage.type == 123 || chatMessage.type == 124)
            && !chatMessage.nativeIsGroup
        ) {
            if (chatMessage.type == 124) {
                // 对方正忙
                LogUtil.e("zq", "收到" + chatMessage.fromUserName + "的busy消息")
                // The busy tip is shown after a 2000 ms delay, on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    run {
                        LogUtil.e("zq", "发送busy通知给" + chatMessage.fromUserName)
                        if (businessListener != null) {
                            businessListener!!.endShow(R.string.tip_opposite_busy_call)
                        }
                    }
                }, 2000)
            } else {
                // 通知当前通话界面
                Handler(Looper.getMainLooper()).post {
                    if (businessListener != null) {
                        businessListener!!.isCalling(chatMessage)
                    }
                }
            }
            return
        }

        if (chatMessage.type == 100) {
            // While a call is active, any voice invite is consumed here. A different caller gets a
            // busy reply (one-to-one only), while a repeat invite from the current peer is
            // silently dropped.
            if (isInCalling && !TextUtils.isEmpty(callingUid)) {
                if (callingUid != chatMessage.fromUserId) {
                    if (!chatMessage.nativeIsGroup) {
                        // 非群组通话 直接发送busy消息通知给对方
                        sendBusyMsg(chatMessage.fromUserId)
                    }
                    LogUtil.e("zq", "发送busy消息给" + chatMessage.fromUserName)
                }
                return
            }
            LogUtil.e("AVI", (TimeUtils.sk_time_current_time()
                    - chatMessage.timeSend).toString() + "")
            // 超过30秒,过期消息不做处理
            if (TimeUtils.sk_time_current_time()
                - chatMessage.timeSend > 30
            ) {
                LogUtil.e("AVI", "离线消息")
                return
            }
            // 跳转具体页面
            if (chatMessage.nativeIsGroup) {
                // getList always returns a list, possibly empty, so the non-null assertion holds.
                // The caller's activity opens only if this user's id appears among the invitees.
                val meetPeoples = getList(chatMessage.meetPeopleList)
                if (meetPeoples!!.isNotEmpty()) {
                    for (meetPeople in meetPeoples) {
                        if (TextUtils.equals(CoreManager.getSelf().userId, meetPeople)) {
                            // Group calls pass the message's toUserId in the third position and as
                            // the last argument, where one-to-one calls pass the caller's id and
                            // null.
                            RTCActivity.startActivity(
                                chatMessage.fromUserId,
                                chatMessage.filePath,
                                chatMessage.toUserId,
                                chatMessage.fromUserName,
                                RTC_VOICE,
                                meetPeoples as ArrayList<String>,
                                true,
                                RTCActivity.State.CALL,
                                chatMessage.toUserId
                            )
                        }
                    }
                }
            } else {
                RTCActivity.startActivity(
                    chatMessage.fromUserId,
                    chatMessage.filePath,
                    chatMessage.fromUserId,
                    chatMessage.fromUserName,
                    RTC_VOICE,
                    null,
                    false,
                    RTCActivity.State.CALL,
                    null
                )
            }
        } else if (!chatMessage.nativeIsGroup) {
            if (chatMessage.type == 102) {
                Handler(Looper.getMainLooper()).post {
                    run {
                        if (businessListener != null) {
                            businessListener!!.enterCalling()
                        }
                    }
                }
            } else if (chatMessage.type == 103) {
                // Type 103 (overType 0 on the sender) closes the screen after one second; 104
                // closes it immediately.
                Handler(Looper.getMainLooper()).postDelayed({ if (businessListener != null) businessListener!!.endShow(null) }, 1000L)
            } else if (chatMessage.type == 104) {
                Handler(Looper.getMainLooper()).post {
                    run {
                        if (businessListener != null) {
                            businessListener!!.endShow(null)
                        }
                    }
                }
            }
        }

        if (type == 110) {
            // Same busy rule as for voice invites: a different active caller gets a busy reply on
            // one-to-one calls, and a repeat from the current peer is ignored.
            if (isInCalling && !TextUtils.isEmpty(callingUid)) {
                if (callingUid != chatMessage.fromUserId) {
                    LogUtil.e("zq", "发送busy消息给" + chatMessage.fromUserName)
                    if (!chatMessage.nativeIsGroup) {
                        // 非群组通话 直接发送busy消息通知给对方
                        sendBusyMsg(chatMessage.fromUserId)
                    }
                }
                return
            }
            LogUtil.e("AVI", (TimeUtils.sk_time_current_time()
                    - chatMessage.timeSend).toString() + "")
            // 超过30秒,过期消息不做处理
            if (TimeUtils.sk_time_current_time()
                - chatMessage.timeSend > 30
            ) {
                LogUtil.e("AVI", "离线消息")
                return
            }
            // 跳转具体页面
            if (chatMessage.nativeIsGroup) {
                val meetPeoples = getList(chatMessage.meetPeopleList)
                if (meetPeoples!!.isNotEmpty()) {
                    for (meetPeople in meetPeoples) {
                        if (TextUtils.equals(CoreManager.getSelf().userId, meetPeople)) {
                            RTCActivity.startActivity(
                                chatMessage.fromUserId,
                                chatMessage.filePath,
                                chatMessage.toUserId,
                                chatMessage.fromUserName,
                                RTC_VIDEO,
                                meetPeoples as ArrayList<String>,
                                true,
                                RTCActivity.State.CALL,
                                chatMessage.toUserId
                            )
                            // Stops after the first match, so the video screen is opened at most
                            // once per invite.
                            break
                        }
                    }
                }
            } else {
                RTCActivity.startActivity(
                    chatMessage.fromUserId,
                    chatMessage.filePath,
                    chatMessage.fromUserId,
                    chatMessage.fromUserName,
                    RTC_VIDEO,
                    null,
                    false,
                    RTCActivity.State.CALL,
                    null
                )
            }
        } else if (!chatMessage.nativeIsGroup) {
            when (type) {
                112 -> Handler(Looper.getMainLooper()).post {
                    run {
                        if (businessListener != null) {
                            businessListener!!.enterCalling()
                        }
                    }
                }
                // Mirrors the voice case: 113 ends the screen after 1000 ms, and 114 ends it right
                // away.
                113 -> Handler(Looper.getMainLooper()).postDelayed({ if (businessListener != null) businessListener!!.endShow(null) }, 1000L)
                114 -> Handler(Looper.getMainLooper()).post {
                    run {
                        if (businessListener != null) {
                            businessListener!!.endShow(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置音视频通话拨号界面的监听器
     */
    fun setRTCListener(rtcBusinessListener: IRTCBusinessListener) {
        // Only one listener is held. Setting a new one replaces the previous one without notifying
        // it.
        businessListener = rtcBusinessListener
    }

    /**
     * 取消音视频通话拨号界面的监听器
     */
    fun removeListener() {
        businessListener = null
    }

    /**
     * Turns the invitee beans into user id strings, skipping entries whose userId is null. A null
     * input gives an empty list, never null.
     */
    private fun getList(str: MutableList<RTCMemBean>?): ArrayList<String>? {
        val array: ArrayList<String> = ArrayList()
        if (str != null) {
            for (当前循环值 in str.indices) {
                if (str[当前循环值].userId != null) {
                    array.add(str[当前循环值].userId.toString())
                }
            }
        }
        return array
    }
}
