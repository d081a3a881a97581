/*
 * Runs the screen for a one-to-one or group voice or video call. It reads the call parameters from
 * the launching intent, shows either the outgoing waiting view or the incoming invitation view
 * with a ringtone and a 60 s timeout, and joins a Jitsi Meet conference once the call is answered
 * or connected. Jitsi reports its events as local broadcasts. Joining starts a per-second duration
 * clock for the floating window and, for single calls, a 3 s keep-alive exchange of type 123
 * messages with the other side. Hang-up paths send a hangup message through RTCManager for single
 * calls and then finish. Call state is shared with other code through RTCManager flags and the
 * companion's broadcast action strings.
 */
package com.rallerel.oa.im.rtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetFileDescriptor
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.modules.core.PermissionListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.GroupTipDialog
import com.rallerel.oa.im.databinding.ActivityRtcBinding
import com.rallerel.oa.im.rtc.inter.IRTCBaseControl
import com.rallerel.oa.im.rtc.inter.IRTCBusinessListener
import com.rallerel.oa.im.widget.chatmenu.widget.ChatTipsDialog
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.utils.HttpUtil
import com.rallerel.oa.ui.widget.dialog.DialogCallback

import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate
import org.jitsi.meet.sdk.JitsiMeetActivityInterface
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo
import org.jitsi.meet.sdk.JitsiMeetView

/**
 * Acts as the Jitsi host, so permission requests go through JitsiMeetActivityDelegate. Also acts
 * as the IRTCBusinessListener that RTCManager calls back once onInitializeUI registers it.
 */
class RTCActivity : BaseActivity<ActivityRtcBinding>(), JitsiMeetActivityInterface, IRTCBusinessListener {
    /**
     * WAIT shows the outgoing vWaiting view and CALL shows the vCalling invitation. CALLING is set
     * by enterRTCing once the conference view is created.
     */
    enum class State {
        WAIT, CALL, CALLING
    }

    /**
     * Comes from the "state" extra. It is null when that extra is absent, and then
     * handleSingleChat shows neither view.
     */
    var state: State? = null

    /**
     * Compared against "rtc_voice" and "rtc_video" throughout. Any other value leaves the
     * conference options at their defaults and gives the answer message no type.
     */
    var type: String? = null

    var otherSideUid: String? = null

    /**
     * Used as the Jitsi room name. Group voice calls prefix it with "audio".
     */
    var fromUid: String? = null

    /**
     * Falls back to the configured Jitsi server when null or empty. It is then parsed by URL,
     * which throws on a malformed value.
     */
    var meetUrl: String? = null

    var otherSideName: String? = null

    var isGroup = false

    /**
     * For group invitations, the participant ids handed to the invitation view.
     */
    var uids: MutableList<String>? = null

    var groupId: String? = null

    /**
     * Set true each time a ping is sent and cleared when the other side's type 123 reply arrives.
     * If it is still true when the 3 s timer expires, that round counts as a missed reply.
     */
    private var isEndCallOpposite = false

    var mJitsiMeetView: JitsiMeetView? = null

    private var mediaPlayer: MediaPlayer? = null
    private var mAssetFileDescriptor: AssetFileDescriptor? = null

    /**
     * Milliseconds before the ringing screen gives up. It is used as both the delay and the period
     * of timerTask.
     */
    val waitingTime: Long = 60000

    /**
     * Set when the conference is joined. formatTime subtracts it from the current time.
     */
    var startTime: Long = 0

    private var stopTime: Long = 0

    /**
     * Only single calls react. They close the floating window, show the optional string resource
     * as a toast and finish. Group calls ignore this.
     */
    override fun endShow(msg: Int?) {
        if (!isGroup) {
            sendBroadcast(Intent(CLOSE_FLOATING))
            if (msg != null) {
                ToastUtil.showToastShort(msg)
            }
            finish()
        }
    }

    override fun endCallingShow(msg: Int?) {

    }

    override fun endWaitingShow(msg: Int?) {

    }

    /**
     * Left empty so the back key does nothing. The call is left through the controls, a Jitsi
     * termination event or the timers.
     */
    override fun onBackPressed() {

    }

    /**
     * A type 123 message from the other side counts as a live reply. It resets the miss counter
     * and the pending flag, so the next timer expiry just sends another ping.
     */
    override fun isCalling(msg: ChatMessage) {
        if (msg.type == 123 && msg.fromUserId == otherSideUid) {
            mPingReceiveFailCount = 0
            isEndCallOpposite = false
        }
    }

    /**
     * If the call was minimized with scale(), OPEN_ACT_RTC is broadcast before joining.
     */
    override fun enterCalling() {
        if (RTCManager.isFloatState) {
            sendBroadcast(Intent(OPEN_ACT_RTC))
        }
        enterRTCing()
    }

    /**
     * Reads the extras written by the companion startActivity. It then marks RTCManager as being
     * in a call with the other side's uid.
     */
    override fun onIntentAction(intent: Intent?, extras: Bundle?) {
        super.onIntentAction(intent, extras)
        fromUid = intent?.getStringExtra("fromUid")
        otherSideUid = intent?.getStringExtra("otherSideUid")
        meetUrl = intent?.getStringExtra("meetUrl")
        type = intent?.getStringExtra("type")
        uids = intent?.getStringArrayListExtra("uids")
        otherSideName = intent?.getStringExtra("otherSideName")
        state = intent?.getSerializableExtra("state") as State?
        isGroup = intent?.getBooleanExtra("isGroup", false) ?: false
        groupId = intent?.getStringExtra("groupId")
        RTCManager.isInCalling = true
        RTCManager.callingUid = otherSideUid
    }

    /**
     * Single calls choose a view, start the 60 s timeout and ring, and they ring even on the
     * outgoing WAIT screen. Group calls ring and time out only in CALL; CALLING joins at once and
     * WAIT shows nothing here. The listener is registered last.
     */
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        if (!isGroup) {
            handleSingleChat()
            timer.schedule(timerTask, waitingTime, waitingTime)
            bell()
        } else {
            if (state == State.CALL) {
                bell()
                timer.schedule(timerTask, waitingTime, waitingTime)
                binding.vCalling.mInviterName = otherSideName
                binding.vCalling.mInviterUid = otherSideUid
                uids?.let {
                    binding.vCalling.mOtherUids = it
                }
                binding.vCalling.visibility = View.VISIBLE
                binding.vWaiting.visibility = View.GONE
            } else if (state == State.CALLING) {
                enterRTCing()
            }
        }
        RTCManager.setRTCListener(this)
    }

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        // Android requires requestWindowFeature before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Both pre-call views share one control listener. The Jitsi receiver registered here is
     * unregistered in onDestroy.
     */
    override fun initListener() {
        super.initListener()
        binding.vCalling.controlListener = controlListener
        binding.vWaiting.controlListener = controlListener
        registRTCBroadcast()
    }

    /**
     * WAIT fills the outgoing view with the callee's name, uid and call type. CALL fills the
     * invitation with the inviter and an empty list of other uids, since only two people take
     * part.
     */
    private fun handleSingleChat() {
        if (state == State.WAIT) {
            binding.vWaiting.name = otherSideName
            binding.vWaiting.otherUid = otherSideUid
            binding.vWaiting.type = type
            binding.vWaiting.visibility = View.VISIBLE
            binding.vCalling.visibility = View.GONE
        } else if (state == State.CALL) {
            binding.vCalling.mInviterName = otherSideName
            binding.vCalling.mInviterUid = otherSideUid
            binding.vCalling.mOtherUids = ArrayList()
            binding.vCalling.visibility = View.VISIBLE
            binding.vWaiting.visibility = View.GONE
        }
    }

    /**
     * 开始通讯
     */
    fun enterRTCing() {
        // State is set first so a timerTask run already queued sends no hangup. abort stops the
        // ringtone and cancels the timeout. The waiting view's camera is released before Jitsi
        // takes it over.
        state = State.CALLING
        abort()
        binding.vWaiting.releaseCamera()
        if (meetUrl.isNullOrEmpty()) {
            meetUrl = IMConfig.getConfig().JitsiServer
        }
        mJitsiMeetView = JitsiMeetView(this@RTCActivity)
        binding.vRtc.addView(mJitsiMeetView)
        val builder = JitsiMeetConferenceOptions.Builder()
        // A type other than voice or video sets none of these options.
        when {
            type == "rtc_voice" -> {
                builder.setAudioMuted(false)
                builder.setVideoMuted(true)
                builder.setAudioOnly(true)
            }
            type == "rtc_video" -> {
                builder.setAudioMuted(false)
                builder.setVideoMuted(false)
                builder.setAudioOnly(false)
            }
        }
        val bundle = Bundle()
        // The conference shows the current user's avatar and nickname.
        bundle.putString("avatarURL", Util.getAvatarUrl(CoreManager.getSelf().userId))
        bundle.putString("displayName", CoreManager.getSelf().nickName)
        val build = JitsiMeetUserInfo(bundle)
        builder.setUserInfo(build)


        // For example, with fromUid "42" a group voice call joins room "audio42", and every other
        // call joins room "42".
        if (isGroup && type == "rtc_voice") {
            builder.setRoom("audio$fromUid")
        } else {
            builder.setRoom(fromUid)
        }
        builder.setServerURL(URL(meetUrl))
        builder.setFeatureFlag("chat.enabled", true)
        builder.setFeatureFlag("toolbox.alwaysVisible", true)
        // 语音群聊
        builder.setFeatureFlag("multiPeople", isGroup)

        mJitsiMeetView?.join(builder.build())

        // Hides both pre-call views and shows the container that holds the Jitsi view.
        binding.vWaiting.visibility = View.GONE
        binding.vCalling.visibility = View.GONE
        binding.vRtc.visibility = View.VISIBLE
    }

    /**
     * Lets the Jitsi SDK run its own permission requests and receive their results below.
     */
    override fun requestPermissions(permission: Array<String>, reqCode: Int, listener: PermissionListener?) {
        JitsiMeetActivityDelegate.requestPermissions(this, permission, reqCode, listener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Coming back to the foreground closes the floating window and resumes the Jitsi host.
     */
    override fun onResume() {
        super.onResume()
        sendBroadcast(Intent(CLOSE_FLOATING))
        JitsiMeetActivityDelegate.onHostResume(this)
    }


    /**
     * Stops ringing and both countdowns so no tick or expiry fires afterward. It then clears
     * RTCManager state, leaves the conference and drops the receiver and listener. The Jitsi view
     * is disposed after super.onDestroy, between the host pause and host destroy calls.
     */
    override fun onDestroy() {
        RTCManager.isInJitsi = false
        abort()
        sendBroadcast(Intent(CLOSE_FLOATING))
        mCountDownTimer.cancel()
        mCallingCountDownTimer.cancel()
        RTCManager.reset()
        mJitsiMeetView?.leave()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        RTCManager.removeListener()
        super.onDestroy()

        JitsiMeetActivityDelegate.onHostPause(this)

        mJitsiMeetView?.dispose()
        mJitsiMeetView = null
        JitsiMeetActivityDelegate.onHostDestroy(this)
    }

    /**
     * Caps the clock at 5 h (18,000,000 ms), ticking once a second. Each tick stores the elapsed
     * time in showTime and broadcasts REFRESH_FLOATING. onFinish does nothing, so updates simply
     * stop after 5 h.
     */
    var mCountDownTimer = object : CountDownTimer(5L * 60 * 60 * 1000, 1000) {
        override fun onTick(l: Long) {
            showTime = formatTime()
            sendBroadcast(Intent(REFRESH_FLOATING))
        }

        override fun onFinish() {}
    }


    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived(intent)
        }
    }

    /**
     * Subscribes to every Jitsi BroadcastEvent type. Types that are not handled fall into the else
     * branch.
     */
    private fun registRTCBroadcast() {
        val filter = IntentFilter()
        for (type in BroadcastEvent.Type.values()) {
            filter.addAction(type.action)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter)
    }

    private fun onBroadcastReceived(intent: Intent?) {
        if (intent != null) {
            val event = BroadcastEvent(intent)
            when (event.type) {
                // Joining marks the Jitsi session active, starts the duration clock and sends the
                // first ping. In group calls the ping timer stops after that first round while the
                // network is up.
                BroadcastEvent.Type.CONFERENCE_JOINED -> {
                    RTCManager.isInJitsi = true
                    startTime = System.currentTimeMillis()
                    mCountDownTimer.start()
                    sendCallingMessage()
                }
                // Jitsi ended the conference. Single calls tell the other side with hangup type 1,
                // and every call finishes.
                BroadcastEvent.Type.CONFERENCE_TERMINATED -> {
                    if (!isGroup) {
                        type?.let { rtcType ->
                            otherSideUid?.let { uid ->
                                RTCManager.sendHangupMsg(rtcType, uid, 1)
                            }
                        }
                    }
                    finish()
                }
                BroadcastEvent.Type.ENDPOINT_MESSAGE_RECEIVED -> {
                    // An endpoint message with event "minimize" asks for the overlay permission.
                    // When granted, the task moves to the back and the floating service starts.
                    if (event.data?.get("event") == "minimize") {
                        XXPermissions.with(this@RTCActivity)
                                .permission("android.permission.SYSTEM_ALERT_WINDOW")
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String?>?, all: Boolean) {
                                        moveTaskToBack(true)
                                        val intent = Intent(applicationContext, RTCFloatService::class.java)
                                        startService(intent)
                                    }

                                    override fun onDenied(permissions: MutableList<String?>?, never: Boolean) {
                                        super.onDenied(permissions, never)
                                    }

                                })
                    }

                    // In group calls, "add" looks up the Friend stored under groupId and opens the
                    // member picker. It passes that friend's userId along with this call's type
                    // and server URL. A missing friend passes a null userId.
                    if (event.data?.get("event") == "add" && isGroup) {
                        val friend: Friend? = FriendDao.getInstance().getFriend(groupId)

                        ImEntrance.openRTCSelectActivity(baseContext, Bundle().apply {
                            putString("userId", friend?.userId)
                            putString("rtcType", type)
                            putString("meetUrl", meetUrl)
                        })
                    }
                }
                else -> {
                    // Ignore other event types.
                }
            }
        }
    }


    private fun showScaleTip() {
        val tipDialog = ChatTipsDialog(this)
        tipDialog.setMessage(baseContext.resources.getString(R.string.rtc_exit_phone))
                .isCanceledOnTouchOutside(false)
                .setOnClickBottomListener(object : ChatTipsDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        mJitsiMeetView?.leave()
                        tipDialog.dismiss()
                        finish()
                    }

                    override fun onNegativeClick() {
                        tipDialog.dismiss()
                    }
                }).show()
    }

    /**
     * Created lazily on first access, which is in initListener. Both pre-call views share this one
     * instance.
     */
    val controlListener: IRTCBaseControl by lazy {
        object : IRTCBaseControl {
            /**
             * overType is forwarded to the other side only for single calls. Group calls just
             * close the screen.
             */
            override fun hangUp(overType: Int) {
                if (!isGroup) {
                    type?.let { rtcType ->
                        otherSideUid?.let { uid ->
                            RTCManager.sendHangupMsg(rtcType, uid, overType)
                        }
                    }
                }
                finish()
            }

            override fun answer() {
                // Video needs the camera and the microphone, voice needs the microphone. The call is
                // answered only after the permissions are granted.
                XXPermissions.with(this@RTCActivity)
                        .permission(if(type == "rtc_video") listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO") else listOf("android.permission.RECORD_AUDIO"))
                        .request(object : OnPermissionCallback {
                            // For single calls, an acceptance message goes to the caller before
                            // joining: type 102 for voice, 112 for video. Group calls join
                            // directly.
                            override fun onGranted(permissions: MutableList<String?>?, all: Boolean) {
                                if (!isGroup) {
                                    val message = ChatMessage()
                                    if (type == "rtc_voice") {
                                        message.type = 102
                                    } else if (type == "rtc_video") {
                                        message.type = 112
                                    }
                                    message.content = ""
                                    message.fromUserId = CoreManager.getSelf().userId
                                    message.toUserId = otherSideUid
                                    message.fromUserName = CoreManager.getSelf().nickName
                                    val uuid = UUID.randomUUID().toString()
                                    // A UUID such as 123e4567-e89b-12d3-a456-426614174000 becomes
                                    // the 32-character id 123e4567e89b12d3a456426614174000.
                                    message.packetId = uuid.replace("-".toRegex(), "")
                                    message.timeSend = TimeUtils.sk_time_current_time_double()
                                    CoreManager.getInstance().sendChatMessage(otherSideUid, message)
                                }
                                enterRTCing()
                            }

                            // On denial nothing happens. The invitation stays up until the user
                            // acts or the 60 s timeout ends it.
                            override fun onDenied(permissions: MutableList<String?>?, never: Boolean) {}
                        })
            }

            /**
             * Sets isFloatState so enterCalling later broadcasts OPEN_ACT_RTC. It then moves the
             * task to the back and starts the floating service.
             */
            override fun scale() {
                XXPermissions.with(this@RTCActivity)
                        .permission("android.permission.SYSTEM_ALERT_WINDOW")
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String?>?, all: Boolean) {
                                RTCManager.isFloatState = true
                                moveTaskToBack(true)
                                val intent = Intent(applicationContext, RTCFloatService::class.java)
                                startService(intent)
                            }

                            override fun onDenied(permissions: MutableList<String?>?, never: Boolean) {
                                super.onDenied(permissions, never)
                            }

                        })
            }

        }
    }


    /**
     * Counts consecutive ping rounds without a reply. isCalling resets it to 0.
     */
    private var mPingReceiveFailCount = 0

    /**
     * A one-shot 3 s timer, restarted by every sendCallingMessage, which makes the pings a 3 s
     * loop.
     */
    var mCallingCountDownTimer: CountDownTimer = object : CountDownTimer(3L * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // With no network, a dialog offers to end the call. The ping loop is not restarted on
            // this branch.
            if (!HttpUtil.isGprsOrWifiConnected(this@RTCActivity)) {  //判断是否开启网络
                val dialog = GroupTipDialog(this@RTCActivity, object : DialogCallback {
                    override fun onConfirm() { //是
                        if (!isGroup) {
                            type?.let { rtcType ->
                                otherSideUid?.let { uid ->
                                    RTCManager.sendHangupMsg(rtcType, uid, 1)
                                }
                            }
                        }
                        finish()
                    }

                    override fun onCancel() {}
                })
                dialog.contentText = getBaseContext()?.getResources()?.getString(R.string.check_network)
                dialog.show()
            } else {
                if (isGroup) {
                    return
                }
                // Worked trace: after an unanswered ping, expiries 1 to 10 raise the count from 0
                // to 10 and each sends another ping. The 11th expiry finds 10 and ends the call,
                // about 33 s after the first unanswered ping.
                if (isEndCallOpposite) {
                    if (mPingReceiveFailCount == 10) {
                        // The 3 s timer can still expire while the activity is being torn down.
                        if (!isDestroyed) {
                            stopTime = System.currentTimeMillis()
                            type?.let { rtcType ->
                                otherSideUid?.let { uid ->
                                    RTCManager.sendHangupMsg(rtcType, uid, 1)
                                }
                            }
                            ToastUtil.showToastShort(R.string.tip_opposite_offline_auto__end_call)
                            finish()
                        }
                    } else {
                        mPingReceiveFailCount++
                        sendCallingMessage()
                    }
                } else {
                    sendCallingMessage()
                }
            }
        }
    }

    /**
     * The pending flag is set before sending, so only a reply that arrives after this ping clears
     * it. The 3 s timer is then restarted.
     */
    private fun sendCallingMessage() {
        isEndCallOpposite = true
        val message = ChatMessage()
        message.type = 123
        message.fromUserId = CoreManager.getSelf().userId
        message.fromUserName = CoreManager.getSelf().nickName
        message.toUserId = otherSideUid
        message.timeSend = TimeUtils.sk_time_current_time_double()
        val uuid = UUID.randomUUID().toString()
        message.packetId = uuid.replace("-".toRegex(), "")
        CoreManager.getInstance().sendChatMessage(otherSideUid, message)

        mCallingCountDownTimer.start()
    }

    /**
     * A single Timer for the 60 s ringing timeout. abort cancels it.
     */
    var timer = Timer()
    var timerTask: TimerTask = object : TimerTask() {
        override fun run() {
            // TimerTask runs on the Timer thread, so the UI work is posted to the main thread.
            // Calls still not connected send hangup type 1 for single chats, and every run
            // finishes the screen.
            runOnUiThread {
                abort()
                if (state != State.CALLING && !isGroup) {
                    type?.let { rtcType ->
                        otherSideUid?.let { uid ->
                            RTCManager.sendHangupMsg(rtcType, uid, 1)
                        }
                    }
                }
                finish()
            }
        }
    }

    /**
     * Plays ring.mp3 from assets. The descriptor is closed right after setDataSource, which
     * MediaPlayer allows once that call returns. The completion listener restarts playback and
     * turns on looping, so the ring repeats. An IOException is only printed, and the screen stays
     * silent.
     */
    private fun bell() {
        try {
            mAssetFileDescriptor = assets.openFd("ring.mp3")
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            mAssetFileDescriptor?.let {
                mediaPlayer?.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                it.close()
            }
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener {
                mediaPlayer?.start()
                mediaPlayer?.isLooping = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * stop can throw IllegalStateException depending on the player's state. It is swallowed so
     * that release still runs. Called from enterRTCing, timerTask and onDestroy.
     */
    private fun abort() {
        timer.cancel()
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
        }
        mediaPlayer?.release()
    }

    /**
     * Formats elapsed milliseconds in UTC so the local time zone does not shift the result. For
     * example, 125,000 ms formats as "02:05".
     */
    private val mSimpleDateFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private fun formatTime(): String? {
        val date = Date(Date().time - startTime)
        return mSimpleDateFormat.format(date)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * The action strings are prefixed with the package name. showTime holds the last formatted
     * call duration and is rewritten on every tick.
     */
    companion object {
        var showTime: String? = null
        val REFRESH_FLOATING: String = AppUtils.application.packageName + "Refresh_Floating"

        val CLOSE_FLOATING: String = AppUtils.application.packageName + "Close_Floating"

        val OPEN_ACT_RTC: String = AppUtils.application.packageName + "Open_RTCing"

        /**
         * Opens this screen through the ARouter path "/im/RTCActivity" with the extras that
         * onIntentAction reads. groupId is stored as a Serializable String, which getStringExtra
         * still returns.
         */
        fun startActivity(otherSideUid: String, meetUrl: String?, fromUid: String, otherSideName: String?, type: String, uids: ArrayList<String>?, isGroup: Boolean, state: State, groupId: String?) {
            val postcard = ARouter.getInstance().build("/im/RTCActivity")
            val bundle = Bundle()
            bundle.putString("otherSideUid", otherSideUid)
            bundle.putString("meetUrl", meetUrl)
            bundle.putString("fromUid", fromUid)
            bundle.putString("type", type)
            bundle.putString("otherSideName", otherSideName)
            bundle.putStringArrayList("uids", uids)
            bundle.putBoolean("isGroup", isGroup)
            bundle.putSerializable("state", state)
            bundle.putSerializable("groupId", groupId)
            postcard.with(bundle).navigation()
        }
    }

}
