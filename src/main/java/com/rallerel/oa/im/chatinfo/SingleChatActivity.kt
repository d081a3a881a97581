/*
 * Runs a one-to-one chat screen on top of BaseChatActivity. It loads the friend's messages through
 * SingleChatViewModel, either the latest page or the history around a sequence passed in with the
 * intent, and prepends older pages when the refresh layout asks for more. Incoming messages and
 * send-state changes from the base class are matched against this friend and patched into the
 * shared adapter. Outgoing text, gif, voice, image, video, file and collection messages are built
 * by SingleChatDataHelper and appended at the bottom. Calls go from an action sheet, through an
 * optional meeting-URL request and a permission request, to an invite message and RTCActivity.
 */
package com.rallerel.oa.im.chatinfo

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewmodel.SingleChatViewModel
import com.rallerel.oa.im.databinding.ActivitySingleChatBinding
import com.rallerel.oa.im.rtc.RTCActivity
import com.rallerel.oa.im.rtc.RTCManager
import com.rallerel.oa.im.widget.chatmenu.helper.ChatActionSheetUtil
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.helper.SingleChatDataHelper
import com.rallerel.oa.imlib.proxy.IMProxy
import com.tencent.bugly.crashreport.CrashReport
import java.io.File

class SingleChatActivity : BaseChatActivity() {
    private var TAG = "SingleChatActivity"
    /**
     * Created lazily on first use, so it is only built after the activity exists;
     * ViewModelProvider scopes it to this activity.
     */
    private val mSingleChatViewModel by lazy { ViewModelProvider(this).get(SingleChatViewModel::class.java) }

    override fun initView() {
        super.initView()
        // Older pages are anchored on the seq of the first, oldest item in the adapter. With an
        // empty adapter there is no anchor, so loading more is switched off instead.
        binding.srlSingleChat.setOnLoadMoreListener {
            if (mAdapter.data.isNotEmpty()) {
                mSingleChatViewModel.getMoreData(mUserId, mAdapter.data.first().seq)
            } else {
                binding.srlSingleChat.finishLoadMore()
                binding.srlSingleChat.setEnableLoadMore(false)
                binding.srlSingleChat.setEnableAutoLoadMore(false)
            }
        }
        binding.layoutTitle.ivRight.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("userId", mUserId)
            ImEntrance.openSingleChatSetActivity(this, bundle)
        }
    }

    override fun initData() {
        super.initData()
        // Without a friend the screen closes, and the return keeps the observers and the first
        // load from being set up.
        if (mFriend == null) {
            ToastUtil.showToast(R.string.tip_friend_not_found, 300, false)
            finish()
            return
        }
        binding.layoutTitle.tvTitle.text = mFriend?.nickName
        val userId = mFriend?.userId
        // This page replaces the whole list. A null or empty result switches off load-more, since
        // there is nothing older to page from.
        mSingleChatViewModel.chatMessagesLiveData
            .observe(this) { messages ->
                messages?.let {
                    if (messages.isNotEmpty()) {
                        mAdapter.setList(messages)
                        scrollToBottom()
                    } else {
                        binding.srlSingleChat.setEnableLoadMore(false)
                        binding.srlSingleChat.setEnableAutoLoadMore(false)
                    }
                }
                if (messages == null) {
                    binding.srlSingleChat.setEnableLoadMore(false)
                    binding.srlSingleChat.setEnableAutoLoadMore(false)
                }
            }
        // Older messages go in at index 0 so they appear above the current ones. finishLoadMore
        // runs in every branch, including null, so the loading footer always stops.
        mSingleChatViewModel.moreMessagesLiveData.observe(this) { moreMessages ->
            moreMessages?.let {
                if (moreMessages.isNotEmpty()) {
                    mAdapter.addData(0, moreMessages)
                } else {
                    binding.srlSingleChat.setEnableLoadMore(false)
                    binding.srlSingleChat.setEnableAutoLoadMore(false)
                }
                binding.srlSingleChat.finishLoadMore()
            }
            if (moreMessages == null) {
                binding.srlSingleChat.finishLoadMore()
                binding.srlSingleChat.setEnableLoadMore(false)
                binding.srlSingleChat.setEnableAutoLoadMore(false)
            }
        }

        // History found by seq is appended after the current items before setSeqSelection runs.
        mSingleChatViewModel.historyMessagesLiveData.observe(this) { historyMessages ->
            historyMessages?.let {
                if (historyMessages.isNotEmpty()) {
                    mAdapter.addData(historyMessages)
                    setSeqSelection()
                }
            }
        }
        // The title changes only for a non-empty name that differs from the text already shown.
        mSingleChatViewModel.friendNickNameLiveData.observe(this, Observer { name->
            if(name!=null&& name.isNotEmpty()&&name!=binding.layoutTitle.tvTitle.text){
                binding.layoutTitle.tvTitle.text =name
            }
        })
        // A seq of 0 or more opens the history around that message; a negative value such as -1
        // loads the normal chat page.
        if (mSeqByIntent >= 0) {
            mSingleChatViewModel.getHistoryMessageBySeq(userId, mSeqByIntent)
        } else {
            mSingleChatViewModel.getSingleChatInfo(userId)
        }
    }
    /**
     * State 3 and state 4 get special handling, and any other state is copied onto the message.
     * Each lambda returns whether it changed the message.
     */
    override fun onMessageSendStateChange(messageState: Int, msgId: String?) {
        LogUtil.d("testdevuser","state:${messageState}")
        when(messageState){
            3-> {
                // Marks the message as read by the other side only once; a message that is already
                // marked returns false.
                refreshDestMessage(msgId) { message: ChatMessage ->
                    if (message.sendRead) {
                        false
                    } else {
                        message.sendRead = true
                        true
                    }
                }
            }
            // For state 4 the message takes its type and content back from the stored copy in
            // ChatMessageDao, looked up by login user, friend and msgId.
            4-> {
                refreshDestMessage(msgId) { message: ChatMessage ->
                    // stop the audio of a failed voice message if it is playing
                    if (message.type == 3) {
                        if (mMessageViewModel.toPlayAudioMessage?.isPlaying == true
                                && msgId == mMessageViewModel.toPlayAudioMessage?.packetId) {
                            mMessageViewModel.stopPlayAudio()
                        }
                    }
                    val dbMessage: ChatMessage? = ChatMessageDao.getInstance().findMsgById(
                        mLoginUserId, mFriend?.userId, msgId
                    )
                    if (dbMessage != null) {
                        message.type = dbMessage.type
                        message.content = dbMessage.content
                    }
                    true
                }
            }
            else->{
                refreshDestMessage(msgId) { message: ChatMessage ->
                    message.messageState = messageState
                    true
                }
            }
        }
    }

    /**
     * Returns true only when the message was added to this chat. Group messages, messages for
     * other chats and repeats of the last item return false.
     */
    override fun onNewMessage(fromUserId: String?, message: ChatMessage, isGroupMsg: Boolean):Boolean {
        if (isGroupMsg)
            return false
        //发送已读 (only for messages of this chat's friend)
        if (mFriend?.userId.equals(fromUserId)) {
            SingleChatDataHelper.sendReadMessage(
                if (message.fromUserId.equals(message.toUserId)) mLoginUserId else mUserId,
                CoreManager.getSelf().nickName,
                message.packetId,message
            )
        }
        val list = mAdapter.data
        // A message from the logged-in user addressed to this friend is shown as one of ours, with
        // messageState set to 1.
        if (fromUserId.equals(mLoginUserId) && !TextUtils.isEmpty(message.toUserId) && message.toUserId.equals(mFriend?.userId)) {
            message.mySend = true
            message.messageState = 1
            mAdapter.addData(message)
            dealScrollToBottom()
        } else if (mFriend?.userId.equals(fromUserId)) {
            // A repeat is found only by comparing the packetId with the last adapter item.
            if (list.isNotEmpty() && list[list.size - 1].packetId.equals(message.packetId)) {
                LogUtil.e("devuser", "收到一条重复消息")
                return false
            }
            mAdapter.addData(message)
            dealScrollToBottom()
        }else{
            return false
        }
        return true
    }

    /**
     * An @-message is sent as plain text in a single chat.
     */
    override fun sendAtMessage(text: String?) {
        sendText(text)
    }

    /**
     * The reply target is passed into the message and then cleared, so the next text is not sent
     * as a reply too.
     */
    override fun sendText(text: String?) {
        val message =
            SingleChatDataHelper.sendText(mFriend?.userId, replayMessage, text)
        replayMessage=null
        addMessageToBottom(message)
    }

    override fun sendGif(text: String?) {
        val msg = SingleChatDataHelper.sendGif(mFriend?.userId, text)
        addMessageToBottom(msg)
    }

    override fun sendCollection(collection: String?) {
        val message = SingleChatDataHelper.sendCollection(mFriend?.userId,collection, this)
        addMessageToBottom(message)
    }

    override fun sendVoice(filePath: String?, timeLen: Int) {
        val message = SingleChatDataHelper.sendVoice(mFriend?.userId,filePath,timeLen,this)
        addMessageToBottom(message)

    }

    override fun deleteReply() {
        replayMessage = null
    }

    /**
     * While RTCManager reports a call in progress, only a toast is shown and no sheet opens.
     */
    override fun clickVideoChat() {
        if (RTCManager.isInCalling) {
            ToastUtil.showToastShort(R.string.rtc_in_roomed)
        } else {
            val items = arrayOf(
                baseContext.resources.getString(R.string.string_video_chat),
                baseContext.resources.getString(R.string.string_audio_chat)
            )
            ChatActionSheetUtil.showActionSheet(
                this@SingleChatActivity, items,
                object : ChatActionSheetUtil.OnActionSheetSelectListener {

                    override fun itemSelect(
                        actionSheet: Dialog, position: Int
                    ) {
                        // With IS_OPEN_CLUSTER a meeting URL is fetched first and the call starts
                        // in its callback. Without it the call starts with a null URL. Position 1
                        // gives rtc_video and any other position gives rtc_voice.
                        if (IMProxy.getInstance().IS_OPEN_CLUSTER) {
                            RTCManager.getMeetUrl(
                                mFriend?.userId ?: "",
                                object : IMNetCallBack<String?> {
                                    override fun onSuccess(url: String?) {
                                        LogUtil.e("MEET_URL", url)
                                        enterRTC(
                                            url, if (position == 1) "rtc_video" else "rtc_voice"
                                        )
                                        actionSheet.dismiss()
                                    }

                                    // On failure nothing happens, and the sheet stays open.
                                    override fun onFail() {}
                                })
                        } else {
                            enterRTC(
                                null, if (position == 1) "rtc_video" else "rtc_voice"
                            )
                            actionSheet.dismiss()
                        }
                    }
                })
        }
    }
    /**
     * The invite and RTCActivity start only when every requested permission is granted. The
     * activity opens in the WAIT state, and a null URL or friend id is passed as an empty string.
     * A denial does nothing.
     */
    fun enterRTC(meetUrl: String?, type: String) {
        // Video asks for the camera and the microphone, and voice only for the microphone.
        val permission =
            if (type == "rtc_video") listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) else listOf(Manifest.permission.RECORD_AUDIO)
        XXPermissions.with(this).permission(permission)
            .request(object : OnPermissionCallback {

                override fun onGranted(
                    permissions: List<String?>, all: Boolean
                ) {
                    if (all) {
                        RTCManager.sendInviteMsg(
                            false, type, meetUrl, mFriend?.userId ?: "",
                            null
                        )
                        RTCActivity.startActivity(
                            mFriend?.userId ?: "",
                            meetUrl ?: "",
                            CoreManager.getSelf().userId,
                            mFriend?.nickName ?: "",
                            type,
                            null,
                            false,
                            RTCActivity.State.WAIT,
                            null
                        )
                    }
                }

                override fun onDenied(permissions: List<String?>, never: Boolean) {}
            })
    }

    /**
     * Exceptions raised while building the message are reported to Bugly and not shown to the
     * user. A null message adds nothing.
     */
    override fun sendImage(file: File) {
        try {
            val message = SingleChatDataHelper.sendImage(mFriend?.userId, file,this)
            message?.let { addMessageToBottom(message) }
        } catch (e: java.lang.Exception) {
            CrashReport.postCatchedException(e)
        }

    }

    /**
     * A failure while building the video message is reported to Bugly, and nothing is added.
     */
    override fun sendVideo(file: File) {
        try {
            val message = SingleChatDataHelper.sendVideo(mFriend?.userId, file, this)
            addMessageToBottom(message)
        }catch (e: java.lang.Exception){
            CrashReport.postCatchedException(e)
        }

    }

    /**
     * A failure while building the file message is reported to Bugly, and nothing is added.
     */
    override fun sendFile(file: File) {
        try {
            val message = SingleChatDataHelper.sendFile(mFriend?.userId, file, this)
            addMessageToBottom(message)
        }catch (e: java.lang.Exception){
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * This override is empty, so it does nothing in a single chat.
     */
    override fun sendAt() {}
}
