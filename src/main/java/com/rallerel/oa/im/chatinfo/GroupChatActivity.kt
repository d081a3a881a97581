/*
 * Runs the screen for one group chat: it loads and pages the room's messages, sends every kind of
 * outgoing message, and keeps the title, member list and notice banner up to date. Data arrives on
 * three paths: GroupChatViewModel LiveData streams, LiveEventBus events about notices and
 * membership, and MucListener callbacks that arrive once this activity registers with
 * ListenerManager. Each send method first calls getGroupStatus, which blocks sending and shows a
 * tip when the local record says the user was removed or the group was disbanded; otherwise
 * GroupChatDataHelper builds the message and addMessageToBottom appends it. @-mentions are
 * collected in atSelectedRoomMemberList, which is checked against the edit box text before each
 * insert or send and cleared after sending. onDestroy removes the notice observer and the room
 * listener.
 */
package com.rallerel.oa.im.chatinfo

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewmodel.GroupChatViewModel
import com.rallerel.oa.im.rtc.RTCManager
import com.rallerel.oa.im.util.ShowTimeUtil
import com.rallerel.oa.im.widget.chatmenu.helper.ChatActionSheetUtil
import com.rallerel.oa.im.widget.input.SelectGroupMemberPopupWindow
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.eventbus.EventGroupStatus
import com.rallerel.oa.imlib.bean.eventbus.EventNewNotice
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.bean.room.RoomMember
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.listener.MucListener
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.imlib.xmpp.ListenerManager
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import com.tencent.bugly.crashreport.CrashReport
import java.io.File

/**
 * @Title GroupChatActivity
 * @Description 群内聊天界面
 **/
class GroupChatActivity : BaseChatActivity(), SelectGroupMemberPopupWindow.SendMemberCallBack, MucListener {
    /**
     * Created on first access through ViewModelProvider, so it is scoped to this activity and
     * survives configuration changes.
     */
    private val mGroupChatViewModel: GroupChatViewModel by lazy {
        ViewModelProvider(this).get(GroupChatViewModel::class.java)
    }
    /**
     * One dialog is reused for every kick or disband tip. It is created on the first call to tip.
     */
    private var mTipDialog: GroupTipDialog? = null
    private var mNickName: String? = null

    /**
     * Filled from the room info the view model loads. onNickNameChange reads it so that a room
     * rename keeps the member count in the title.
     */
    private var mCurrentMemberSize: Int? = null// 当前群人数

    /**
     * @Title GroupChatActivity
     * @Description 监听新公告入口
     **/
    private val mNewNoticeObserver: Observer<EventNewNotice?> = object : Observer<EventNewNotice?> {
        // The banner changes only for a new-notice action whose roomJid equals mUserId, the room
        // on screen. Events for other rooms and other actions are ignored.
        override fun onChanged(newNoticeEvent: EventNewNotice?) {
            if (newNoticeEvent == null) {
                return
            }
            if ("action_new_notice" == newNoticeEvent.action) {
                if (TextUtils.equals(
                        mUserId,
                        newNoticeEvent.roomJid
                    )
                ) showNotice(newNoticeEvent.text)
            }
        }
    }
    /**
     * @Title GroupChatActivity
     * @Description 群聊状态监听
     **/
    private val mGroupStatusObserver: Observer<EventGroupStatus?> =
        object : Observer<EventGroupStatus?> {
            // A status event with whichStatus 10001 reloads room info from the view model. A
            // member add, delete or refresh event rereads members from RoomMemberDao, hands them
            // to the message view model for mentions, and rewrites the title as nickname(count).
            // An empty result leaves the title as it was.
            override fun onChanged(s: EventGroupStatus?) {
                if (s == null) return
                if ("action_event_group_status" == s.action) {
                    if (s.whichStatus == 10001) {
                        mGroupChatViewModel.getMucRooms(mUserId)
                    }
                } else if ("action_event_group_add_member" == s.action || "action_event_group_delete_member" == s.action || "action_event_group_refresh_member" == s.action) {
                    val roomMembers = RoomMemberDao.getInstance().getRoomMember(
                        mFriend?.userId
                    )
                    //更新群信息
                    mMessageViewModel.roomMemberList = roomMembers
                    //更新群名字
                    if (!roomMembers.isNullOrEmpty()) {
                        binding.layoutTitle.tvTitle.text =
                            mFriend?.nickName + "(" + roomMembers.size + ")"
                    }
                }
            }
        }

    /**
     * Each branch finds the message by packet id through refreshDestMessage and changes it inside
     * a lambda that returns true. State 4 stops audio playback and copies type and content from
     * the database. State 3 sets sendRead. Every other state is stored as messageState.
     */
    override fun onMessageSendStateChange(messageState: Int, msgId: String?) {
        LogUtil.d("testwxy", "state:" + messageState)
        when (messageState) {
            4 -> refreshDestMessage(
                msgId
            ) { message: ChatMessage ->
                if (message.type == 3) {
                    val playAudioMessage = mMessageViewModel!!.toPlayAudioMessage
                    if (playAudioMessage != null && playAudioMessage.isPlaying) {
                        // Playback stops only when the message currently playing is this one, so
                        // audio from another message keeps playing.
                        if (msgId == mMessageViewModel!!.toPlayAudioMessage?.packetId) {
                            mMessageViewModel!!.stopPlayAudio()
                        }
                    }
                }
                // The stored copy decides the new type and content. If no stored row is found, the
                // item keeps what it had.
                val message1 = ChatMessageDao.getInstance()
                    .findMsgById(mLoginUserId, mFriend?.userId, msgId)
                if (message1 != null) {
                    message.type = message1.type
                    message.content = message1.content
                }
                true
            }
            3 -> refreshDestMessage(
                msgId
            ) { message: ChatMessage ->
                message.sendRead = true
                true
            }
            else -> refreshDestMessage(
                msgId
            ) { message: ChatMessage ->
                message.messageState
                message.messageState = messageState
                true
            }
        }
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        // initData uses this as the title while the member list is unknown or empty.
        mNickName = intent?.getStringExtra("nickName")
    }

    override fun initData() {
        super.initData()
        // Both bus subscriptions use observe(this, ...), so they follow this activity's lifecycle.
        val newNoticeBus = LiveEventBus.get(
            EventNewNotice::class.java
        )
        newNoticeBus.observe(this, mNewNoticeObserver)

        val noticeBus = LiveEventBus.get(EventGroupStatus::class.java)
        noticeBus.observe(this, mGroupStatusObserver)

        // 添加监听对象
        val listenerManager = ListenerManager.getInstance()
        // Registering here is what delivers onMyBeDelete, onNickNameChange and onDeleteMucRoom to
        // this screen.
        listenerManager.addMucListener(this)
        mMessageViewModel.isGroup = true
        // Status 0 fetches room info. Status 1 shows the removed tip, which closes the screen on
        // confirm. Status 2 shows the disbanded tip and keeps the screen open. A null mFriend or
        // any other value does nothing here.
        when (mFriend?.groupStatus) {
            0 -> mGroupChatViewModel.getMucRooms(mUserId!!)
            1 -> tip(getString(R.string.tip_been_kick_self), true)
            2 -> tip(getString(R.string.tip_group_been_disbanded), false)
        }
        // Example: with 5 cached members and nickname "Team" the title reads "Team(5)"; with no
        // cached members it reads "Team". The room-info observer later replaces it with the server
        // name and userSize.
        val roomMembers = RoomMemberDao.getInstance().getRoomMember(mFriend?.userId)
        mMessageViewModel.roomMemberList = roomMembers
        if (roomMembers == null || roomMembers.isEmpty()) {
            binding.layoutTitle.tvTitle.text = mNickName
        } else {
            binding.layoutTitle.tvTitle.text = mNickName + "(" + roomMembers.size + ")"
        }

        // Resets the stored at-me flag to 0 when mFriend is null or its isAtMe is not 0.
        if (mFriend == null || mFriend!!.isAtMe != 0) {
            //把群组的is_at_me更新为无消息
            FriendDao.getInstance().updateAtMeStatus(mFriend?.userId, 0)
        }

        // A null or empty first load turns off paging because there is nothing older to fetch.
        // Otherwise the adapter list is replaced and the view scrolls down.
        mGroupChatViewModel.chatMessagesLiveData.observe(
            this
        ) { chatMessageList ->
            if (chatMessageList == null || chatMessageList.isEmpty()) {
                binding.srlSingleChat.setEnableLoadMore(false)
                binding.srlSingleChat.setEnableAutoLoadMore(false)
            } else {
                mAdapter.setList(chatMessageList)
                scrollToBottom()
            }
        }
        // A non-empty page is inserted at index 0, so older messages sit above the ones already
        // shown. A null or empty page ends paging. finishLoadMore runs in every branch so the
        // loading indicator always stops.
        mGroupChatViewModel.moreMessagesLiveData.observe(
            this
        ) { chatMessages ->
            if (chatMessages == null) {
                binding.srlSingleChat.finishLoadMore()
                binding.srlSingleChat.setEnableLoadMore(false)
                binding.srlSingleChat.setEnableAutoLoadMore(false)
            } else {
                if (!chatMessages.isEmpty()) {
                    mAdapter.addData(0, chatMessages)
                } else {
                    binding.srlSingleChat.setEnableLoadMore(false)
                    binding.srlSingleChat.setEnableAutoLoadMore(false)
                }
                binding.srlSingleChat.finishLoadMore()
            }
        }
        // Messages that fill gaps are appended at the end, and the number added is passed to
        // dealScrollToBottom. The max-seq stream below is handled the same way.
        mGroupChatViewModel.missingMessagesByXMPPLiveData.observe(
            this
        ) { chatMessages: List<ChatMessage>? ->
            if (chatMessages != null && !chatMessages.isEmpty()) {
                mAdapter.addData(chatMessages)
                dealScrollToBottom(chatMessages.size)
            }
        }
        mGroupChatViewModel.missingMessagesByMaxSeqLiveData.observe(
            this
        ) { chatMessages: List<ChatMessage>? ->
            if (chatMessages != null && !chatMessages.isEmpty()) {
                mAdapter.addData(chatMessages)
                dealScrollToBottom(chatMessages.size)
            }
        }
        mGroupChatViewModel.mucRoomsLiveData?.observe(
            this
        ) { mucRoom ->
            if (mucRoom != null) {
                // A room whose member field is null is treated as the user having been removed: a
                // toast shows and the screen closes. Otherwise the title becomes name(userSize),
                // the count is kept for renames, and the room's current notice is shown.
                if (mucRoom.member == null) {
                    ToastUtil.showToastShort(R.string.tip_been_kick_self)
                    finish()
                } else {
                    val layoutTitle = binding.layoutTitle
                    mCurrentMemberSize = mucRoom.userSize
                    layoutTitle.tvTitle.text = mucRoom.name + "(" + mucRoom.userSize + ")"
                    showNotice(mucRoom.notice?.text)
                }
            }
        }
        // Messages for a jump into history are appended, then setSeqSelection is called.
        mGroupChatViewModel.historyMessagesLiveData.observe(
            this
        ) { chatMessages ->
            if (chatMessages != null && !chatMessages.isEmpty()) {
                mAdapter.addData(chatMessages)
                setSeqSelection()
            }
        }

        // A seq of zero or more passed in the intent, for example 120, loads history from that
        // seq. A negative value loads the normal chat info instead.
        if (mSeqByIntent >= 0) {
            mGroupChatViewModel.getHistoryMessageBySeq(mUserId!!, mSeqByIntent)
        } else {
            mGroupChatViewModel.getGroupChatInfo(mUserId!!)
        }
    }

    private fun tip(content: String?, finish: Boolean) {
        // No dialog is shown on a finishing activity. The finish flag is captured by the callback
        // when the dialog is first created; later calls change only the text.
        if (isFinishing) {
            return
        }
        if (mTipDialog == null) {
            mTipDialog =
                GroupTipDialog(this, object : DialogCallback {
                    override fun onConfirm() {
                        if (finish) finish()
                    }

                    override fun onCancel() {}
                })
        }
        // An open dialog is dismissed before showing again, so a second tip replaces the first
        // one's text.
        if (mTipDialog!!.isShowing()) {
            mTipDialog!!.dismiss()
        }
        mTipDialog!!.contentText = content
        mTipDialog!!.show()
    }


    private fun showNotice(notice: String?) {
        // A null or empty notice hides the banner. A non-empty one shows the text, requests focus
        // on it, and calls dealScrollToBottom(0).
        if (notice == null || notice.isEmpty()) {
            binding.llNotice.visibility = View.GONE
            return
        }
        binding.llNotice.visibility = View.VISIBLE
        binding.tvNotice.text = notice
        binding.tvNotice.requestFocus()
        dealScrollToBottom(0)
    }

    override fun sendAtInGroup() {
        // Members come from the local database with the current user left out. The picker opens at
        // the bottom of the root layout with the window at half alpha, and alpha returns to 1 when
        // it is dismissed. An empty member list shows no picker.
        if (getGroupStatus()) return;
        LogUtils.e("TAG"," sendAtInGroup ");
        val roomMembers = RoomMemberDao.getInstance().getRoomMember(mFriend?.userId)
        val all: MutableList<RoomMember> = ArrayList<RoomMember>()
        if (roomMembers.size > 0) {
            binding.layoutBottom.reset()
            for (i in 0..roomMembers.size - 1) {
                if (!roomMembers[i].userId.equals(mLoginUserId)) {
                    all.add(roomMembers[i])
                }
            }

            val menuWindow = SelectGroupMemberPopupWindow(
                this,
                this,
                all
            )
            menuWindow.isOutsideTouchable = true
            // Posting to layoutBottom runs the show call as a later UI-thread task, after the
            // reset call above.
            binding.layoutBottom.post(Runnable {
                menuWindow.showAtLocation(
                    binding.rootLinearLayout,
                    Gravity.BOTTOM,
                    0,
                    0
                )
                pupBgAlpha(0.5f);
                menuWindow.setOnDismissListener { pupBgAlpha(1f); }
            })
        }
    }

    /**
     * Sets alpha on the whole activity window: 0.5 while the picker is open and 1 when it closes.
     * FLAG_DIM_BEHIND is added on every call.
     */
    fun pupBgAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp

    }

    override fun sendAtMessageInGroup(text: String?) {
        if (getGroupStatus()) return;
        // The message body is read from the edit box, not from the text parameter.
        val content = binding.layoutBottom.chatEdit?.text.toString()
        val iterator = atSelectedRoomMemberList.iterator()
        while (iterator.hasNext()) {
            val roomMember = iterator.next()
            val name = if (roomMember.userName == null) "" else roomMember.userName
            // A member whose name is no longer in the text is dropped, for example after the user
            // deletes "Ann". A null userName becomes "", and every string contains "", so such
            // members are always kept.
            if (!content.contains(name)) {
                //如果当前content不包含选中的@的人员名字就把这个@的人员移除
                iterator.remove()
            }
        }
        // The message is built from the text, the reply target and the remaining members. The
        // reply and the selection are then cleared so the next message starts fresh.
        val message = GroupChatDataHelper.sendAtMessage(
            mUserId,
            content,
            replayMessage,
            atSelectedRoomMemberList
        )
        replayMessage = null
        atSelectedRoomMemberList.clear()
        addMessageToBottom(message)
    }

    /**
     * Members picked through @ for the current draft. They are checked against the text before
     * each insert or send and cleared after sending.
     */
    private val atSelectedRoomMemberList = ArrayList<RoomMember>()
    override fun sendAtContent(member: RoomMember?) {
        // Stale entries are removed first. If a member with the same userName is still selected,
        // nothing changes. Otherwise the name and a space are appended and the cursor moves to the
        // end: for example "hi " plus "Ann" becomes "hi Ann ".
        val oldContent = binding.layoutBottom.chatEdit?.text.toString()
        val iterator = atSelectedRoomMemberList.iterator()
        while (iterator.hasNext()) {
            val roomMember = iterator.next()
            val name = if (roomMember.userName == null) "" else roomMember.userName
            if (!oldContent.contains(name)) {
                //如果当前content不包含选中的@的人员名字就把这个@的人员移除
                iterator.remove()
                continue
            }
            if (roomMember.userName == member?.userName) {
                return
            }
        }
        val newContent = oldContent + member?.userName + " "
        if (member != null) {
            atSelectedRoomMemberList.add(member)
        }
        binding.layoutBottom.chatEdit?.setText(newContent)
        binding.layoutBottom.chatEdit?.setSelection(newContent.length)
    }

    /**
     * 获取群状态
     * @return
     */
    fun getGroupStatus(): Boolean {
        // Returns true and shows the matching tip when groupStatus is 1 or 2. Every send method
        // and the settings button stop when it returns true.
        var flag = false
        when (mFriend?.groupStatus) {
            1 -> {
                tip(getString(R.string.tip_been_kick_self), true)
                flag = true
            }
            2 -> {
                tip(getString(R.string.tip_group_been_disbanded), false)
                flag = true
            }
        }
        return flag
    }

    override fun sendEveryOne(everyOne: String?) {
        try {
            // Appends the text and a space and moves the cursor to the end. Any exception is
            // reported to CrashReport instead of being thrown.
            val newContent = binding.layoutBottom.chatEdit?.text.toString() + everyOne + " "
            binding.layoutBottom.chatEdit?.setText(newContent)
            binding.layoutBottom.chatEdit?.setSelection(newContent.length)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    override fun sendAt() {
        LogUtils.e("TAG","sendAt");

        sendAtInGroup();
    }

    override fun sendAtMessage(text: String?) {
        sendAtMessageInGroup(text)
    }

    override fun sendText(text: String?) {
        // Only text and @ messages use and clear replayMessage. The other send methods leave it
        // set.
        if (getGroupStatus()) return
        val message = GroupChatDataHelper.sendText(mFriend?.userId, replayMessage, text)
        replayMessage = null
        addMessageToBottom(message)
    }

    override fun sendGif(text: String?) {
        if (getGroupStatus()) return
        val message = GroupChatDataHelper.sendGif(mFriend?.userId, text)
        addMessageToBottom(message)
    }

    override fun sendCollection(collection: String?) {
        if (getGroupStatus()) return
        val message = GroupChatDataHelper.sendCollection(mFriend?.userId, collection, this)
        addMessageToBottom(message)
    }

    override fun sendVoice(filePath: String?, timeLen: Int) {
        if (getGroupStatus()) return
        val message = GroupChatDataHelper.sendVoice(mFriend?.userId, filePath, timeLen, this)
        addMessageToBottom(message)
    }

    override fun sendImage(file: File) {
        // A null image message is not added. Any failure while building it is reported to
        // CrashReport.
        if (getGroupStatus()) return
        try {
            val message = GroupChatDataHelper.sendImage(mFriend?.userId, file, this)
            if (message != null) {
                addMessageToBottom(message)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    override fun sendVideo(file: File) {
        if (getGroupStatus()) return
        try {
            val message = GroupChatDataHelper.sendVideo(mFriend?.userId, file, this)
            addMessageToBottom(message)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    override fun sendFile(file: File) {
        if (getGroupStatus()) return
        // The base class handling runs first, and then the group file message is built and
        // appended.
        super.sendFile(file)
        try {
            val message = GroupChatDataHelper.sendFile(mFriend?.userId, file, this)
            addMessageToBottom(message)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    override fun deleteReply() {
        replayMessage = null
    }

    override fun clickVideoChat() {
        // No new call starts while RTCManager reports one in progress.
        if(RTCManager.isInCalling) {
            ToastUtil.showToastShort(R.string.rtc_in_roomed)
            return
        }
        val items = arrayOf(
                baseContext.resources.getString(R.string.string_video_chat),
                baseContext.resources.getString(R.string.string_audio_chat)
        )
        ChatActionSheetUtil.showActionSheet(
                this, items, object : ChatActionSheetUtil.OnActionSheetSelectListener {
            override fun itemSelect(actionSheet: Dialog, index: Int) {
                // Without clustering, enterRTC runs with no meeting URL. With clustering, the URL
                // is fetched first and the sheet closes only on success. On failure the sheet
                // stays open.
                if (!IMProxy.getInstance().IS_OPEN_CLUSTER) {
                    enterRTC(null, if (index == 1) "rtc_video" else "rtc_voice")
                    actionSheet.dismiss()
                } else {
                    RTCManager.getMeetUrl(mFriend?.userId ?: "", object: IMNetCallBack<String?> {
                        override fun onSuccess(data: String?) {
                            LogUtil.e("MEET_URL", data)
                            enterRTC(data,  if (index == 1) "rtc_video" else "rtc_voice")
                            actionSheet.dismiss()
                        }

                        override fun onFail() {
                        }
                    })
                }
            }
        })
    }

    fun enterRTC(meetUrl: String?, type: String) {
        // Video asks for the camera and audio recording, voice only for audio recording. The room
        // opens only when all requested permissions are granted, and a denial does nothing.
        XXPermissions.with(this)
                .permission(if (type == "rtc_video") listOf(Permission.CAMERA, Permission.RECORD_AUDIO) else listOf(Permission.RECORD_AUDIO))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                        // Both roomJid and userId carry the group id. meetUrl may be null.
                        if (all) {
                            val bundle = Bundle()
                            bundle.putString("roomJid", mFriend?.userId)
                            bundle.putString("userId", mFriend?.userId)
                            bundle.putString("rtcType", type)
                            bundle.putString("meetUrl", meetUrl)
                            ImEntrance.openRTCSelectActivity(baseContext, bundle)
                        }
                    }

                    override fun onDenied(permissions: List<String?>, never: Boolean) {}
                })
    }

    override fun initView() {
        super.initView()
        binding.layoutTitle.ivRight.setOnClickListener {
            // The settings button does nothing while the group is in a removed or disbanded state.
            if (getGroupStatus()) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("userId", mUserId)
            ImEntrance.openGroupChatSetActivity(this@GroupChatActivity, bundle)
        }
        binding.srlSingleChat.setOnLoadMoreListener {
            // Paging starts from the seq of the first adapter item, the oldest one shown. An empty
            // adapter turns paging off instead.
            if (!mAdapter.data.isEmpty()) {
                val minSeq = mAdapter.data[0].seq //获取当前显示的消息的最小的Seq
                mGroupChatViewModel.getMoreData(mUserId!!, minSeq)
            } else {
                binding.srlSingleChat.setEnableLoadMore(false)
                binding.srlSingleChat.setEnableAutoLoadMore(false)
            }
        }
        binding.llNotice.setOnClickListener {
            val mucRoom = mGroupChatViewModel.mucRoomsLiveData.value
            if (mucRoom != null) {
                val notices = mucRoom.notices
                // Notices are split into parallel string lists. A null id, userId, nickname or
                // text is skipped only in its own list, while every notice adds a time, so the
                // lists can differ in length.
                if (notices != null && notices.size > 0) {
                    val noticeIds = ArrayList<String>()
                    val noticeUserIds = ArrayList<String>()
                    val noticeNicknames = ArrayList<String>()
                    val noticeTimes = ArrayList<String>()
                    val noticeTexts = ArrayList<String>()
                    for (bean: MucRoom.Notice in notices) {
                        if (bean.id != null) {
                            noticeIds.add(bean.id!!)
                        }
                        if (bean.userId != null) {
                            noticeUserIds.add(bean.userId!!)
                        }
                        if (bean.nickname != null) {
                            noticeNicknames.add(bean.nickname!!)
                        }
                        noticeTimes.add(ShowTimeUtil.getFriendlyTimeDesc(applicationContext, bean.time))
                        if (bean.text != null) {
                            noticeTexts.add(bean.text!!)
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("roomJid", mucRoom.jid)
                    // Role is added only when the room has a member entry.
                    mucRoom.member?.let { bundle.putInt("role", it.role) }
                    bundle.putStringArrayList("noticeIdList", noticeIds)
                    bundle.putStringArrayList("noticeUserIdList", noticeUserIds)
                    bundle.putStringArrayList("noticeNicknameList", noticeNicknames)
                    bundle.putStringArrayList("noticeTimeList", noticeTimes)
                    bundle.putStringArrayList("noticeTextList", noticeTexts)
                    ImEntrance.openGroupNoticeActivity(bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putString("roomJid", mucRoom.jid)
                    mucRoom.member?.let { bundle.putInt("role", it.role) }
                    ImEntrance.openGroupNoticeActivity(bundle)
                }
            }
            // The banner hides after every tap, even when no room info has loaded.
            it.visibility = View.GONE
        }
    }

    override fun onNewMessage(fromUserId: String, message: ChatMessage, isGroupMsg: Boolean): Boolean {
        // Non-group messages return false. Matching the room id ignores case; a match is appended,
        // scrolled to and returns true, and a message for another room returns false.
        if (!isGroupMsg) return false
        mAdapter.data
        // if message from me, mark it as sent by me.
        if (!TextUtils.isEmpty(message.fromUserId) && message.fromUserId == mLoginUserId) {
            message.setMySend(true)
        }
        LogUtil.d("testwxy", "mUserId '$mUserId' 和fromUserId '$fromUserId'")
        if (mUserId != null &&
            fromUserId.equals(mUserId, ignoreCase = true)
        ) {
            mAdapter.addData(message)
            dealScrollToBottom()
            return true
        }
        return false
    }

    override fun onDestroy() {
        // The notice observer and the room listener are removed explicitly here.
        LiveEventBus.get(EventNewNotice::class.java).removeObserver(mNewNoticeObserver)
        ListenerManager.getInstance().mucListeners.remove(this)
        super.onDestroy()
    }

    override fun onMyBeDelete(toUserId: String?) {
        // Only removal from this room closes the screen.
        if (toUserId != null && toUserId == mUserId) {
            ToastUtil.showToastShort(R.string.tip_been_kick_self)
            finish()
        }
    }

    override fun onNickNameChange(toUserId: String?, changedUserId: String?, changedName: String?) {
        // A changedUserId of "ROOMNAMECHANGE" marks a rename of this room. The new name is stored
        // on mFriend and shown with the last known count, for example "New Name(8)".
        if (toUserId != null && toUserId == mUserId && changedUserId == "ROOMNAMECHANGE") {
            if (mFriend != null) {
                mFriend!!.nickName = changedName
            }
            binding.layoutTitle.tvTitle.text =
                changedName + "(" + mCurrentMemberSize + ")"
        }
    }

    /**
     * Mute events are ignored on this screen.
     */
    override fun onMyVoiceBanned(toUserId: String?, time: Int) {}
    override fun onDeleteMucRoom(toUserId: String?) {
        // Only a disband of this room closes the screen.
        if (toUserId != null && toUserId == mUserId) {
            ToastUtil.showToastShort(R.string.tip_group_been_disbanded)
            finish()
        }
    }
}
