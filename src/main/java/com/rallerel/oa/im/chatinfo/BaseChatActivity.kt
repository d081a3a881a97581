/*
 * Hosts the shared screen logic for a one-to-one or group chat. It reads the peer id from the
 * launching intent, loads that peer's Friend record and wires a load-more RecyclerView to
 * SingleChatAdapter. It reacts to MessageViewModel LiveData (menu actions, adapter actions,
 * message updates) by editing the adapter list and the local message database. Messages delivered
 * through ChatMessageListener are appended or inserted by seq, and a new-message badge appears
 * when the user is scrolled away from the bottom. Captured, picked and forwarded results come back
 * through onActivityResult and go to open send hooks for subclasses to fill in, while the input
 * draft is restored on first window focus and saved with the conversation preview in onDestroy.
 */
package com.rallerel.oa.im.chatinfo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.iielse.imageviewer.utils.Config
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.imgo.notch.StatusBarHelper
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.event.FriendChangeEvent
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewer.CameraPermissionSettingDialog
import com.rallerel.oa.im.chatinfo.viewer.StoragePermissionSettingDialog
import com.rallerel.oa.im.chatinfo.viewmodel.MessageViewModel
import com.rallerel.oa.im.databinding.ActivitySingleChatBinding
import com.rallerel.oa.im.util.KeyBoardListenerHelper
import com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuEvent
import com.rallerel.oa.im.widget.chatmenu.helper.ChatActionSheetUtil
import com.rallerel.oa.im.widget.chatmenu.helper.ChatMenuEventHelper
import com.rallerel.oa.im.widget.input.ChatBottomView
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.eventbus.EventIMCreateGroup
import com.rallerel.oa.imlib.bean.eventbus.EventMsgRead
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.InternationalizationDao
import com.rallerel.oa.imlib.helper.BaseChatDataHelper
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.helper.upload.IMUploadEngine
import com.rallerel.oa.imlib.listener.ChatMessageListener
import com.rallerel.oa.imlib.xmpp.ListenerManager
import com.luck.picture.lib.entity.LocalMedia
import com.rallerel.oa.mediaapi.MediaEntrance
import com.rallerel.oa.mediaapi.MediaRouterConfig
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import com.rallerel.oa.ui.widget.watermark.WaterMarkUtil
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider
import java.io.File

/**
 * Subclasses supply the real send implementations (sendImage, sendVideo, sendFile and the @
 * helpers) and may extend initView; this base owns list state, multi-select and draft handling.
 * The ListenerManager registration made in onCreate is paired with removal in onDestroy, as are
 * the two LiveEventBus forever-observers added in initData.
 */
abstract class BaseChatActivity : BaseActivity<ActivitySingleChatBinding>(),
    ChatMessageListener, IMUploadEngine.ImFileUploadResponse, View.OnClickListener,
    ChatBottomView.ChatBottomListener {

    /**
     * Messages that arrived while the list was scrolled up; grown by dealScrollToBottom and set
     * back to zero by resetNewMsgState, which also hides the badge.
     */
    private var newMsgCount: Int = 0
    protected val mAdapter by lazy { SingleChatAdapter(this) }
    /**
     * Peer id from the intent's userId extra; used as the chat key for database calls, the draft
     * key and the compensation filter.
     */
    protected var mUserId: String? = null
    protected var mFriend: Friend? = null
    /**
     * Message currently quoted in the reply bar, set by the reply menu action and by adapter
     * action 2.
     */
    protected var replayMessage: ChatMessage? = null
    /**
     * Target seq from the launching intent; -1 when the extra is absent or the intent is null, and
     * setSeqSelection compares it against each message's seq.
     */
    protected var mSeqByIntent = -1
    /**
     * Activity-scoped ViewModel, created on first access; onIntentAction and onNewIntent copy
     * mUserId into it.
     */
    protected val mMessageViewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(
            MessageViewModel::class.java
        )
    }

    private var keyBoardListenerHelper: KeyBoardListenerHelper? = null

    /**
     * Guards initData so the ViewModel observers are attached once even though onNewIntent calls
     * initData again; without it each new intent would add another set and handle every event
     * several times.
     */
    private var mViewModelObserversAdded = false

    /**
     * Read from CoreManager's self record the first time it is used, then fixed for the activity's
     * life.
     */
    protected val mLoginUserId by lazy { CoreManager.getSelf().userId }

    protected val mLoginUserName by lazy { CoreManager.getSelf().nickName }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity for chat callbacks such as onMessagesByCompensation; onDestroy
        // removes it.
        ListenerManager.getInstance().addChatMessageListener(this)
        // Sets the image viewer's global vertical transition offset to this device's status bar
        // height.
        Config.TRANSITION_OFFSET_Y = StatusBarHelper.getStatusBarHeight(this)
        // Draws a watermark behind the root view from the username and emp_no values stored in
        // MMKV, each defaulting to an empty string.
        WaterMarkUtil.markBackground(
            binding.clRoot,
            MMKVUtil.getString("username", ""),
            MMKVUtil.getString("emp_no", "")
        )
    }

    /**
     * Handles a new intent for an instance that is already running: switches the peer, reloads the
     * Friend, updates the title and reruns initData. The seq extra is not read here, so
     * mSeqByIntent keeps its earlier value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mUserId = intent?.getStringExtra("userId")
        mFriend = FriendDao.getInstance().getFriend(mUserId)
        mMessageViewModel.mUserId = mUserId
        binding.layoutTitle.tvTitle.text = mFriend?.nickName
        initData()
    }

    /**
     * Reads the launch extras and looks up the Friend for the given user id; the ViewModel gets
     * the same id.
     */
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mUserId = intent?.getStringExtra("userId")
        mSeqByIntent = intent?.getIntExtra("seq", -1) ?: -1
        mFriend = FriendDao.getInstance().getFriend(mUserId)
        mMessageViewModel.mUserId = mUserId
        LogUtils.e("BaseChatActivity", "  firendId :  $mUserId")
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        initView()
    }

    /**
     * Runs on first load and again from onNewIntent. The two event-bus observers are
     * forever-observers not bound to the lifecycle, so onDestroy removes them by hand. Marking the
     * peer's messages read and posting EventMsgRead happen on every call, while the ViewModel
     * observers below are added only once.
     */
    override fun initData() {
        LiveEventBus.get<EventIMCreateGroup>(EventIMCreateGroup::class.java)
            .observeForever(mCreateGroupObserver)
        LiveEventBus.get<FriendChangeEvent>(FriendChangeEvent::class.java)
            .observeForever(mFriendChangeObserver)
        FriendDao.getInstance().markUserMessageRead(mFriend?.userId)
        LiveEventBus.get<EventMsgRead>(EventMsgRead::class.java).post(EventMsgRead(mFriend?.userId))
        if (mViewModelObserversAdded) return
        mViewModelObserversAdded = true
        mMessageViewModel.chatMenuEvent.observe(this) { menuEvent ->
            menuEvent?.let { doChatMenuItemEvent(it) }
        }
        mMessageViewModel.messageUpdateLiveData.observe(this) { message ->
            message?.let { updateMessage(it) }
        }
        // Adapter actions are dispatched by numeric code; null events and codes other than 1 to 5
        // are ignored.
        mMessageViewModel.adapterActionEvent.observe(this) { event ->
            if (event != null) {
                when (event.action) {
                    // Action 1 sends a fixed acknowledgement text, but only in group chats.
                    1 -> {
                        if (mMessageViewModel.isGroup) {
                            sendText("👌 收到")
                        }
                    }

                    // Action 2 quotes the message in the reply bar and records it in
                    // replayMessage; in single chats it does nothing.
                    2 -> {
                        if (mMessageViewModel.isGroup && event.message != null) {
                            binding.layoutBottom.setReply(event.message!!)
                            scrollToBottom()
                            replayMessage = event.message
                        }
                    }

                    3 -> {
                        // 群聊中@消息发送者
                        if (mMessageViewModel.isGroup && event.message != null
                            && event.message!!.fromUserId != mLoginUserId
                        ) {
                            // Appends "@name " at the end of the input unless that exact text is
                            // already present, so tapping the same sender twice adds one mention.
                            // It then scrolls down and opens the keyboard. The sender must not be
                            // the logged-in user.
                            val editable = binding.layoutBottom.chatEdit?.text
                            val atText = SpannableString("@" + event.message!!.fromUserName + " ")
                            if (editable == null || !editable.contains(atText)) {
                                editable?.insert(editable.length, atText)
                                scrollToBottom()
                                binding.layoutBottom.showSoftKeyboard()
                            }
                        }
                    }

                    // Action 4 resends the message through BaseChatDataHelper with the peer's id
                    // and group flag, passing this activity as the callback.
                    4 -> {
                        if (event.message != null) {
                            BaseChatDataHelper.onSendAgain(
                                mFriend?.userId,
                                event.message,
                                this,
                                mMessageViewModel.isGroup
                            )
                        }
                    }

                    // Action 5 reloads the Friend record for the current peer and asks the
                    // contacts provider, if there is one, to open the add-friend screen with that
                    // friend's mobile.
                    5 -> {
                        val friend = FriendDao.getInstance().getFriend(mUserId)
                        mMessageViewModel.mContractsProvider
                            ?.openAddFriendActivity(friend?.mobile, mUserId)
                    }
                }
            }
        }
    }

    /**
     * Sets up the title, list and bottom bar. An override must keep the LinearLayoutManager
     * assignment, because scrollToBottom casts the layout manager to that type.
     */
    open fun initView() {
        binding.layoutTitle.apply {
            tvTitle.text = mFriend?.nickName
            tvTitle.paint.isFakeBoldText = true
        }
        // A finger down on the list collapses the input panel. Returning false leaves the touch to
        // the RecyclerView, so scrolling still works.
        binding.rvSingleChat.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.layoutBottom.reset()
            }
            return@setOnTouchListener false
        }
        binding.layoutTitle.ivRight.visibility = View.VISIBLE
        binding.layoutTitle.ivRight.setImageResource(R.drawable.icon_im_setting)
        binding.rvSingleChat.layoutManager = LinearLayoutManager(this)
        binding.rvSingleChat.adapter = mAdapter
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading it. Rows are redrawn often by updateMessage and refreshDestMessage.
        if (binding.rvSingleChat.itemAnimator is SimpleItemAnimator) {
            (binding.rvSingleChat.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        binding.rvSingleChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.layoutBottom.reset()
                }
            }

            // Reaching the bottom while the badge is visible clears the count, so scrolling down
            // by hand has the same effect as tapping the badge.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (binding.groupNewMsg.visibility == View.VISIBLE && !binding.rvSingleChat.canScrollVertically(
                        1
                    )
                ) {
                    // 滑动到底部,隐藏新消息提示
                    resetNewMsgState()
                }
            }
        })

        // The refresh layout is flipped vertically and only load-more is enabled. The boundary
        // decider below answers canLoadMore with the base class's refresh-edge check, so loading
        // more is tested at the edge where refresh normally would be.
        binding.srlSingleChat.layout.scaleY = -1f
        binding.srlSingleChat.setEnableRefresh(false)
        binding.srlSingleChat.setEnableAutoLoadMore(true)
        binding.srlSingleChat.setEnableNestedScroll(false)
        binding.srlSingleChat.setEnableScrollContentWhenLoaded(true)
        binding.srlSingleChat.setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
            override fun canLoadMore(content: View): Boolean {
                return super.canRefresh(content)
            }
        })

        // Tapping any message row only collapses the input panel.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            binding.layoutBottom.reset()
        }
        binding.layoutBottom.setChatBottomListener(this)
        binding.layoutBottom.setInputAwareLayout(binding.rootLinearLayout)
        binding.layoutTitle.ivLoginBack.setOnClickListener(this)
        binding.ivNewMsgTip.setOnClickListener(this)
    }

    /**
     * The back arrow goes through onBackPressed, so it leaves multi-select mode first; the badge
     * icon jumps to the newest message.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_login_back -> {
                onBackPressed()
            }

            R.id.iv_new_msg_tip -> {
                scrollToBottom()
            }
        }
    }


    /**
     * 刷新指定id的消息
     */
    protected fun refreshDestMessage(
        msgId: String?,
        operation: ((ChatMessage) -> Boolean) = { true }
    ) {
        // Scans from the newest message backwards and redraws every row whose packetId matches and
        // for which operation returns true. Unlike updateMessage it does not stop at the first
        // match, and operation may edit the message before the redraw.
        val data = mAdapter.data
        for (index in data.indices.reversed()) {
            val chatMessage = data[index]
            if (msgId == chatMessage.packetId) {
                if (operation.invoke(chatMessage)) {
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 设置选中目标消息
     */
    protected fun setSeqSelection() {
        // Scrolls to the first message, counted from the top, whose seq equals mSeqByIntent; if
        // none matches, the list position is left alone.
        val data = mAdapter.data
        var count = data.size
        if (count > 0) {
            for (index in 0 until count) {
                if (mSeqByIntent == data[index].seq) {
                    binding.rvSingleChat.scrollToPosition(index)
                    break
                }
            }
        }
    }


    /**
     * 添加消息并滚动到底部
     */
    protected fun addMessageToBottom(chatMessage: ChatMessage) {
        // Appends at the end of the adapter data and then scrolls to it, which also clears the
        // new-message badge.
        mAdapter.addData(chatMessage)
        scrollToBottom()
    }


    override fun clickPhoto() {

        // Both storage permissions are requested together. The picker opens only when all were
        // granted; a partial grant does nothing.
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        MediaEntrance.openMediaSelectActivity(this@BaseChatActivity)
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean,
                ) {
                    super.onDenied(permissions, doNotAskAgain)
                    // The settings dialog appears only when the system will no longer prompt and
                    // at least one of the two storage permissions is permanently denied;
                    // confirming opens the permission settings for the denied list.
                    if (doNotAskAgain && (XXPermissions.isPermanentDenied(
                            this@BaseChatActivity,
                            Permission.READ_EXTERNAL_STORAGE
                        )
                                || XXPermissions.isPermanentDenied(
                            this@BaseChatActivity,
                            Permission.WRITE_EXTERNAL_STORAGE
                        ))
                    ) {
                        StoragePermissionSettingDialog(this@BaseChatActivity,
                            object : DialogCallback {

                                override fun onConfirm() {
                                    XXPermissions.startPermissionActivity(
                                        this@BaseChatActivity,
                                        permissions
                                    )
                                }

                                override fun onCancel() {
                                }

                            }).show()
                    }
                }
            })

    }

    override fun clickCamera() {
        // Camera and microphone are requested together; the same all-granted and permanent-denial
        // rules as clickPhoto decide whether the camera or the settings dialog opens.
        XXPermissions.with(this).permission(Permission.CAMERA).permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        MediaEntrance.openCameraActivity(this@BaseChatActivity)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain && (XXPermissions.isPermanentDenied(
                            this@BaseChatActivity,
                            Permission.CAMERA
                        ) || XXPermissions.isPermanentDenied(
                            this@BaseChatActivity,
                            Permission.RECORD_AUDIO
                        ))
                    ) {
                        CameraPermissionSettingDialog(this@BaseChatActivity,
                            object : DialogCallback {
                                override fun onConfirm() {
                                    XXPermissions.startPermissionActivity(
                                        this@BaseChatActivity,
                                        permissions
                                    )
                                }

                                override fun onCancel() {
                                }
                            }).show()
                    }
                }
            })
    }

    /**
     * Handles four results: camera capture, media picker, document picker and forward-target
     * selection. Each branch also requires RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MediaRouterConfig.RequestCode.REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("camera_result_path")
            path?.let {
                // The capture path is routed by its ending, ignoring case: a name ending in jpg is
                // sent as an image, one ending in mp4 as a video, and anything else is dropped.
                if (it.endsWith("jpg", true)) {
                    sendImage(File(it))
                } else {
                    if (it.endsWith("mp4", true)) {
                        sendVideo(File(it))
                    }
                }
            }
        }
        if (requestCode == MediaRouterConfig.RequestCode.REQUEST_IMAGE_CODE && resultCode == Activity.RESULT_OK) {
            val data = data?.getParcelableArrayListExtra<LocalMedia>("extra_result_media")
            // A missing or empty selection returns from the whole method, skipping the remaining
            // branches.
            if (data == null || data.size == 0) return
            data.forEach {
                // Items without a path or MIME type are skipped. A file: URI is turned into a
                // plain path with Uri.parse, and any non-video type there is sent as an image.
                // content: URIs use realPath instead, and other paths are used as given; outside
                // the file: case, types that are neither video nor image are ignored.
                if (!TextUtils.isEmpty(it.path) && !TextUtils.isEmpty(it.mimeType)) {
                    if (it.path.startsWith("file")) {
                        val file = File(Uri.parse(it.path).path!!)
                        if (it.mimeType.startsWith("video")) sendVideo(file) else sendImage(file)
                    } else if (it.path.startsWith("content")) {
                        //content路径的媒体使用真实路径
                        if (it.mimeType.startsWith("video")) {
                            sendVideo(File(it.realPath))
                        } else if (it.mimeType.startsWith("image")) {
                            sendImage(File(it.realPath))
                        }
                    } else {
                        if (it.mimeType.startsWith("video")) {
                            sendVideo(File(it.path))
                        } else if (it.mimeType.startsWith("image")) {
                            sendImage(File(it.path))
                        }
                    }
                }
            }
        }
        if (requestCode == MediaRouterConfig.RequestCode.REQUEST_DOCUMENT_CODE && resultCode == Activity.RESULT_OK) {
            // Each returned document path is sent as its own file message, in list order.
            val doc = data?.getStringArrayListExtra("document_result_path")
            doc?.forEach {
                sendFile(File(it))
            }
        }
        // parseData fills the ViewModel with the chosen targets and forward flags. The selected
        // messages are collected before showMultiSelectVisible(false) runs, because that call
        // clears every isSelected flag and getMultiSelectedItems would then find nothing.
        if (requestCode == ChatMenuEvent.REQUEST_FORWARD_CODE && resultCode == Activity.RESULT_OK) {
            data?.let { it1 ->
                ChatMenuEventHelper.parseData(it1, mMessageViewModel)
                val messageList = mMessageViewModel.mSelectItems
                messageList?.let {
                    val selectedItems = getMultiSelectedItems()
                    if (mMessageViewModel.isCreateGroupChat()) {
                        groupChatForward(true, selectedItems)
                    } else {
                        // A Friend target counts as a group when roomFlag is non-zero. A
                        // PersonList target is first turned into a Friend through
                        // createOrUpdateFriend and is always forwarded as a single chat.
                        for (bean in messageList) {
                            if (bean is Friend) {
                                doForward(
                                    mMessageViewModel.isMultiForward,
                                    mMessageViewModel.isMerge,
                                    bean.roomFlag != 0, bean.userId, selectedItems,
                                    mMessageViewModel.messageId
                                )
                            }
                            if (bean is PersonList) {
                                val friend = ChatMenuEventHelper.createOrUpdateFriend(bean)
                                doForward(
                                    mMessageViewModel.isMultiForward,
                                    mMessageViewModel.isMerge,
                                    false,
                                    friend.userId,
                                    selectedItems,
                                    mMessageViewModel.messageId
                                )
                            }
                        }
                        // Closes multi-select once every target has been handed to doForward.
                        showMultiSelectVisible(false, -1)
                    }
                }
            }
        }
    }


    /**
     * Opens the document picker; its result returns under REQUEST_DOCUMENT_CODE in
     * onActivityResult.
     */
    override fun clickFile() {
        MediaEntrance.openDocumentActivity(this)
    }

    override fun stopVoicePlay() {
    }


    /**
     * Keeps the latest message in view when the input panel opens.
     */
    override fun onInputPanelExpanded() {
        scrollToBottom()
    }

    override fun onInputPanelCollapsed() {

    }

    override fun onInputState() {

    }

    override fun sendAtMessage(text: String?) {

    }

    /**
     * Empty here; subclasses implement sending. onActivityResult routes captured and picked videos
     * to it.
     */
    open fun sendVideo(file: File) {

    }

    /**
     * Upload callbacks are no-ops in this base; subclasses may override them.
     */
    override fun onUploadSuccess(toUserId: String?, message: ChatMessage?) {

    }

    override fun onUploadProgress(progress: Int, message: ChatMessage?) {

    }

    override fun onUploadFailure(toUserId: String?, message: ChatMessage?) {

    }

    /**
     * 新消息处理
     */
    fun dealScrollToBottom(count: Int = 1) {
        // If the list cannot scroll further down, the user is already at the bottom, so it jumps
        // to the newest item. Otherwise count is added to newMsgCount and the badge shows it; for
        // example 60 and then 50 new messages give 110, shown as 99+.
        if (!binding.rvSingleChat.canScrollVertically(1))
            scrollToBottom()
        else {
            newMsgCount += count
            if (newMsgCount > 0) {
                binding.groupNewMsg.visibility = View.VISIBLE
                binding.tvNewMsgCount.text = formatNumber(newMsgCount)
            }
        }
    }

    /**
     * Caps the badge text: 99 shows as 99, and 100 or more as 99+.
     */
    private fun formatNumber(newMsgCount: Int): String {
        if (newMsgCount > 99) return "99+"
        return newMsgCount.toString()
    }

    /**
     * RecyclerView 滚动到底部
     */
    protected fun scrollToBottom() {
        // The target is the last adapter position including header views; with one header and 20
        // messages it is 1 + 20 - 1 = 20. Offset 0 aligns that item's top with the top of the
        // list.
        val linearLayoutManager = binding.rvSingleChat.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(
            mAdapter.headerLayoutCount + mAdapter.data.size - 1, 0
        )
        resetNewMsgState()
    }

    private fun resetNewMsgState() {
        binding.groupNewMsg.visibility = View.GONE
        newMsgCount = 0
    }

    /**
     * 多选样式
     */
    private fun showMultiSelectVisible(isShow: Boolean, position: Int) {
        // Entering check mode preselects the row at position unless its isReadDel is 1; leaving
        // clears isSelected on every message. The full-list notify is needed because isCheckMode
        // applies to all rows, not only the touched one.
        binding.layoutBottom.updateMoreSelectMenuVisible(isShow)
        if (isShow) {
            val item = mAdapter.getItem(position)
            if (item?.isReadDel != 1) {
                item?.isSelected = true
            }
        } else {
            for (message in mAdapter.data) {
                message.isSelected = false
            }
        }
        mAdapter.isCheckMode = isShow
        mAdapter.notifyDataSetChanged()
    }

    var isInitDraft: Boolean = false //草稿只在首次获得焦点时恢复

    /**
     * Restores the saved draft into the input the first time the window gains focus. The key joins
     * WAIT_SEND, the peer id and the logged-in id, so each peer has its own draft per account; a
     * null mUserId becomes the text null inside the key.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        LogUtils.e("TAG", "onWindowFocusChanged   $hasFocus")
        // 获取焦点时重新赋值草稿数据
        if (hasFocus) {
            if (!isInitDraft) {
                isInitDraft = true
                val draft =
                    MMKVUtil.getString("WAIT_SEND" + mUserId + mLoginUserId, "")
                if (!TextUtils.isEmpty(draft)) {
                    binding.layoutBottom.chatEdit?.setText(draft)
                }
            }
        }
    }

    /**
     * Stops any playing voice message. An empty input clears the stored draft at once; non-empty
     * text is saved later by onSaveContent in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        mMessageViewModel.stopPlayAudio()
        val editContent = binding.layoutBottom.chatEdit?.text.toString()
        if (TextUtils.isEmpty(editContent)) {
            MMKVUtil.putString("WAIT_SEND" + mUserId + mLoginUserId, "")
        }
    }

    /**
     * onSaveContent runs first, before super.onDestroy. A UI-update broadcast is then sent, and
     * the chat listener and both event-bus observers registered in onCreate and initData are
     * removed.
     */
    override fun onDestroy() {
        onSaveContent()
        MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
        ListenerManager.getInstance().removeChatMessageListener(this)
        LiveEventBus.get<EventIMCreateGroup>(EventIMCreateGroup::class.java)
            .removeObserver(mCreateGroupObserver)
        LiveEventBus.get<FriendChangeEvent>(FriendChangeEvent::class.java)
            .removeObserver(mFriendChangeObserver)
        keyBoardListenerHelper?.destroy()
        super.onDestroy()
    }

    /**
     * Writes this peer's conversation preview and the draft. With no draft, the preview comes from
     * the last message in the list, if any. With a draft, it shows the localized JX_Draft label
     * plus the text, with type 1001 and seq 0, timed at the last message or at the current time
     * when the list is empty.
     */
    fun onSaveContent() {
        val editContent = binding.layoutBottom.chatEdit?.text.toString()
        // Input of only spaces and line breaks counts as empty; any other text is stored as the
        // draft as typed.
        val tempContent = if (editContent.isBlank()) "" else editContent
        if (TextUtils.isEmpty(tempContent)) {
            if (mAdapter.data.isNotEmpty()) {
                val messageLast = mAdapter.data[mAdapter.data.size - 1]
                // Group previews are prefixed with the sender name and " : " when a name exists
                // and the type is neither 10 nor 905; every other case, including all single
                // chats, stores the content alone.
                if (mMessageViewModel.isGroup && !TextUtils.isEmpty(messageLast.fromUserName) && messageLast.type != 10 && messageLast.type != 905) {
                    FriendDao.getInstance().updateFriendContent(
                        mUserId,
                        messageLast.fromUserName + " : " + messageLast.content,
                        messageLast.type,
                        messageLast.timeSend,
                        messageLast.seq
                    )
                } else {
                    FriendDao.getInstance().updateFriendContent(
                        mUserId,
                        messageLast.content,
                        messageLast.type,
                        messageLast.timeSend,
                        messageLast.seq
                    )
                }
            }
        } else {
            val currentTime = TimeUtils.sk_time_current_time()
            val time = if (mAdapter.data.isNotEmpty()) {
                mAdapter.data[mAdapter.data.size - 1].timeSend
            } else {
                currentTime
            }
            FriendDao.getInstance().updateFriendContent(
                mUserId,
                InternationalizationDao.getString("JX_Draft") + tempContent, 1001,
                time, 0
            )
        }
        // Always stores tempContent, so a blank input overwrites any earlier draft with an empty
        // string.
        MMKVUtil.putString("WAIT_SEND" + mUserId + mLoginUserId, tempContent)
    }

    /**
     * Closes this chat when a group-creation event with action action_create_group_im is posted;
     * other actions and null events are ignored.
     */
    private val mCreateGroupObserver =
        Observer<EventIMCreateGroup?> { eventIMCreateGroup ->
            if (eventIMCreateGroup != null) {
                if ("action_create_group_im" == eventIMCreateGroup.action) {
                    finish()
                }
            }
        }

    /**
     * A FriendChangeEvent of type 2 opens the main activity with an empty bundle; other types and
     * null events are ignored.
     */
    private val mFriendChangeObserver = Observer<FriendChangeEvent?> { event ->
        if (event != null) {
            event.type?.let {
                if (it == 2) {
                    AppEntrance.openMainActivity(this@BaseChatActivity, Bundle())
                }
            }
        }
    }

    /**
     * Called for each ViewModel message update. It redraws only the newest row whose packetId
     * matches and stops there; unknown messages are ignored.
     */
    private fun updateMessage(message: ChatMessage?) {
        if (message != null) {
            // 从后往前找到对应消息并刷新
            val data = mAdapter.data
            for (index in data.indices.reversed()) {
                if (message.packetId == data[index].packetId) {
                    mAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Routes ViewModel menu events by action string; unrecognized strings do nothing.
     */
    private fun doChatMenuItemEvent(it: ChatMenuEvent) {
        when (it.action) {
            "com.imgotv.oashow_more_select_menu" -> {
                showMultiSelectVisible(true, it.position)
            }
            "com.imgotv.oashow_reply_menu" -> {
                // A null message clears replayMessage without touching the reply bar, but the list
                // still scrolls to the bottom.
                replayMessage = it.message
                replayMessage?.let {
                    binding.layoutBottom.setReply(replayMessage!!)
                }
                scrollToBottom()
            }
            "com.imgotv.oachat_message_multi_delete" -> {
                doMultiDeleteUpdate(it.messageList)
            }
            "com.imgotv.oachat_message_delete" -> {
                doDeleteUpdate(it)
            }
            "com.imgotv.oachat_message_retract" -> {
                doRetractUpdate(it)

            }
        }
    }


    /**
     * The position must lie inside the adapter data, or nothing happens. The row is removed only
     * when the database delete reports success; otherwise a toast is shown and the list is
     * unchanged.
     */
    private fun doDeleteUpdate(it: ChatMenuEvent) {
        val position = it.position
        if (position < 0 || position >= mAdapter.data.size) return
        val deleteSuccess = ChatMessageDao.getInstance()
            .deleteSingleChatMessage(mLoginUserId, mUserId, it.message)
        if (deleteSuccess) {
            mAdapter.removeAt(position)
        } else {
            ToastUtil.showToastShort("删除消息失败")
            Log.e("menu_event", "----删除本地消息失败----")
        }
    }

    /**
     * Deletes each selected message from the database one by one and removes only those that
     * succeed, so rows that fail stay visible. Multi-select is then closed whatever the results,
     * while a null list leaves it open.
     */
    private fun doMultiDeleteUpdate(selectedItemList: List<ChatMessage>?) {
        if (selectedItemList != null) {
            selectedItemList.forEach {
                val deleteStatus = ChatMessageDao.getInstance()
                    .deleteSingleChatMessage(mLoginUserId, mUserId, it)
                if (deleteStatus) {
                    mAdapter.remove(it)
                    Log.e("menu_event", "----local多选删除：success---- " + it.content)
                } else {
                    Log.e("menu_event", "----删除本地消息失败----")
                }
            }
            showMultiSelectVisible(false, -1)
        }
    }

    /**
     * Writes the retraction to the database through updateMessageBack, then sets the in-memory
     * message to type 10 with fixed retraction text and redraws its row at position.
     */
    private fun doRetractUpdate(it: ChatMenuEvent) {
        val position = it.position
        if (position < 0 || position >= mAdapter.data.size) return
        val message = it.message
        val isRetract = ChatMessageDao.getInstance()
            .updateMessageBack(mLoginUserId, mFriend?.userId, message?.packetId, getString(R.string.you))
        Log.e("menu_event", "----撤回消息----：$isRetract")
        //更新消息状态
        message?.type = 10
        message?.content = "你撤回了一条消息"
        mAdapter.notifyItemChanged(position)
    }

    /**
     * At least one message must be selected. The server-side delete is handed to
     * ChatMenuEventHelper with position -1.
     */
    override fun onMultiDeleteClick() {
        val selectedItemList = getMultiSelectedItems()
        if (selectedItemList.isEmpty()) {
            ToastUtil.showToastShort("所选不能为空")
            return
        }
        ChatMenuEventHelper.doDeleteServer(this, -1, selectedItemList, mMessageViewModel)
    }

    /**
     * Offers one-by-one or merged forwarding. Either choice checks the selection first; if it is
     * empty, a toast is shown and the sheet stays open. Both start ForwardChatActivity with
     * REQUEST_FORWARD_CODE, whose result is handled in onActivityResult.
     */
    override fun onForwardClick() {
        val actions = arrayOf(
            getString(R.string.chat_one_by_one_forward),
            getString(R.string.chat_merge_forward)
        )
        ChatActionSheetUtil.showActionSheet(this, actions, object :
            ChatActionSheetUtil.OnActionSheetSelectListener {
            override fun itemSelect(actionSheet: Dialog, index: Int) {
                when (index) {
                    // Index 1 sends is_multi_forward with the message count; index 2 also sets
                    // is_merge and passes the current peer as roomId.
                    1 -> {
                        val selectedItems = getMultiSelectedItems()
                        if (selectedItems.isEmpty()) {
                            ToastUtil.showToastShort(R.string.chat_select_can_not_empty);
                            return
                        }
                        actionSheet?.dismiss()
                        val intent = Intent(this@BaseChatActivity, ForwardChatActivity::class.java)
                        intent.putExtra("is_multi_forward", true)
                        intent.putExtra("message_count", selectedItems.size)
                        startActivityForResult(intent, ChatMenuEvent.REQUEST_FORWARD_CODE)
                    }
                    2 -> {
                        val selectedItems = getMultiSelectedItems()
                        if (selectedItems.isEmpty()) {
                            ToastUtil.showToastShort(R.string.chat_select_can_not_empty)
                            return
                        }
                        actionSheet?.dismiss()
                        val intent = Intent(this@BaseChatActivity, ForwardChatActivity::class.java)
                        intent.putExtra("roomId", mUserId)
                        intent.putExtra("is_multi_forward", true)
                        intent.putExtra("is_merge", true)
                        startActivityForResult(intent, ChatMenuEvent.REQUEST_FORWARD_CODE)
                    }
                }
            }
        })
    }


    /**
     * 获取多选的数据
     */
    fun getMultiSelectedItems(): MutableList<ChatMessage> {
        // Outside check mode the result is always empty, even if isSelected flags remain set. In
        // check mode the selected messages come back in list order.
        val selectedItemList = mutableListOf<ChatMessage>()
        if (!mAdapter.isCheckMode) {
            return selectedItemList
        }
        mAdapter.data.forEach {
            if (it.isSelected) {
                selectedItemList.add(it)
            }
        }

        return selectedItemList
    }

    /**
     * 逐条转发、合并转发
     */
    fun doForward(
        isMultiForward: Boolean, isMerge: Boolean, isGroup: Boolean, toUserId: String?,
        selectMsgList: MutableList<ChatMessage>, selectMsgId: String?,
    ) {
        // In multi-forward mode the selected list goes to toUserId, and nothing is sent if that id
        // is null. Otherwise only the message named by selectMsgId is forwarded, together with the
        // ViewModel's mSelectText; on success the result is appended only when the target is this
        // chat.
        if (isMultiForward) {
            toUserId?.let { multiForward(isMerge, it, selectMsgList, isGroup) }
        } else {
            selectMsgId?.let {
                ChatMenuEventHelper.ordinaryForward(
                    this,
                    it,
                    mUserId,
                    toUserId as String,
                    isGroup,
                    mMessageViewModel.mSelectText,
                    object : IMNetCallBack<ChatMessage> {
                        override fun onSuccess(result: ChatMessage?) {
                            if (toUserId == mUserId && result != null) {
                                mAdapter.addData(result)
                            }
                        }

                        override fun onFail() {
                            ToastUtil.showToastShort("转发失败")
                        }
                    }
                )

            }
        }
    }

    /**
     * 多选转发（合并/逐条）
     */
    private fun multiForward(
        isMerge: Boolean,
        toUserId: String,
        selectMsgList: MutableList<ChatMessage>,
        isGroup: Boolean,
    ) {
        // An empty selection stops here with a toast.
        if (selectMsgList.isEmpty()) {
            ToastUtil.showToastShort("转发选中的消息为空")
            return
        }

        // Merge builds one combined message for the target, and one-by-one sends each message
        // separately. The list grows only when the target is this chat: by one new message after a
        // merge, or by the selected message objects themselves after one-by-one.
        if (isMerge) {
            val message = BaseChatDataHelper.forward(toUserId, mFriend, selectMsgList, isGroup)
            if (toUserId == mUserId) {
                // Add message to the list
                mAdapter.addData(message)
            }
        } else {
            BaseChatDataHelper.forwardOneByOne(toUserId, selectMsgList, isGroup)
            if (toUserId == mUserId) {
                // Add message to the list
                mAdapter.addData(selectMsgList)
            }
        }

    }

    /**
     * Creates a new group from the ViewModel's chosen contacts under its generated name, then
     * forwards into the returned room id. On failure it shows a toast and leaves multi-select.
     */
    private fun groupChatForward(isGroup: Boolean, selectMsgList: MutableList<ChatMessage>) {
        val groupName = mMessageViewModel.getCreateGroupChatName()
        LogUtils.e("menu_event", "groupName   $groupName")
        GroupChatDataHelper.createGroupChat(groupName,
            mMessageViewModel.mSelectItems,
            object : IMNetCallBack<String> {
                override fun onSuccess(roomName: String?) {
                    roomName?.let {
                        doForward(
                            mMessageViewModel.isMultiForward,
                            mMessageViewModel.isMerge,
                            isGroup,
                            it,
                            selectMsgList,
                            mMessageViewModel.messageId
                        )
                    }
                }

                override fun onFail() {
                    ToastUtil.showToastShort("转发失败")
                    showMultiSelectVisible(false, -1)
                }
            })
    }

    override fun onMessagesByCompensation(
        fromUserId: String?,
        messages: MutableList<ChatMessage>?,
        isGroupMsg: Boolean,
        isFromMaxSeq: Boolean,
    ) {
        // Ignores batches for another peer or for the other kind of chat, group versus single.
        if (fromUserId != mUserId || isGroupMsg != mMessageViewModel.isGroup) return

        val list = mAdapter.data
        // A null or empty batch, or an empty list, adds nothing. A batch from the max seq is
        // appended in order and counted toward the badge; otherwise each message is placed by seq
        // with downK.
        if (!messages.isNullOrEmpty()) {
            if (list.isNotEmpty()) {
                if (isFromMaxSeq) {
                    mAdapter.addData(messages)
                    dealScrollToBottom(messages.size)
                } else {
                    //按seq插入到对应位置
                    messages.forEach { newMsg ->
                        val indexOfData = downK(list, newMsg.seq)
                        mAdapter.addData(indexOfData, newMsg)
                    }
                }
            }
        }

    }

    /**
     * Lower-bound binary search that returns the first index whose seq is not below key, or
     * list.size when every seq is smaller; the list must be non-empty and sorted by ascending seq.
     * With seqs 3, 5, 8 and key 6, mid 1 holds 5 < 6, so i becomes 2 and 8 >= 6 returns 2. Key 9
     * also ends at i 2, but 8 < 9 returns 3. Key 5 returns 1, so an equal seq goes before the
     * existing one.
     */
    open fun downK(list: MutableList<out ChatMessage>, key: Int): Int {
        var i = 0
        var j = list.size - 1
        while (i < j) {
            val mid = (i + j) / 2
            if (list[mid].seq < key) {
                i = mid + 1
            } else {
                j = mid
            }
        }
        return if (list[i].seq < key) list.size else i
    }


    /**
     * In check mode, back only leaves multi-select; otherwise the activity finishes directly
     * without calling super.
     */
    override fun onBackPressed() {
        if (mAdapter.isCheckMode) {
            showMultiSelectVisible(false, -1);
            return
        }
        finish()
    }

    override fun clickStartRecord() {

    }

    /**
     * Empty here; subclasses implement image sending. Captured jpg files and picked images are
     * routed to it.
     */
    open fun sendImage(file: File) {

    }

    override fun sendAt() {

    }

    /**
     * Group-only @ hooks, empty here for subclasses to fill in.
     */
    open fun sendAtInGroup() {}

    open fun sendAtMessageInGroup(text: String?) {}

    /**
     * Empty here; it receives each document path returned from the document picker.
     */
    open fun sendFile(file: File) {

    }
}
