/*
 * Lets the user pick one or more chat contacts as targets for a forward, or for a file shared in
 * from another app via ACTION_SEND. Forward details arrive as intent extras and are kept in
 * ChatForwardViewModel. Taps from the recent list and the search fragment go through LiveData into
 * doItemClick. In multi-select mode, mSelectItems holds the chosen contacts and drives both the
 * title label and the bottom selection bar. A confirmation dialog then either returns the chosen
 * contacts to the caller as a result, or uploads the shared file itself and closes when the upload
 * callbacks fire.
 */
package com.rallerel.oa.im.widget.chatmenu.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.UriUtils
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityChatForwardBinding
import com.rallerel.oa.im.widget.chatmenu.ChatForwardViewModel
import com.rallerel.oa.im.widget.chatmenu.adapter.ChatForwardAdapter
import com.rallerel.oa.im.widget.chatmenu.helper.ChatMenuEventHelper
import com.rallerel.oa.im.widget.chatmenu.widget.ChatForwardTipsDialog
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.SingleChatDataHelper
import com.rallerel.oa.imlib.helper.upload.IMUploadEngine
import com.rallerel.oa.ui.widget.dialog.LoadingDialog

import java.io.File

/**
 * Passes itself as the upload callback to SingleChatDataHelper and GroupChatDataHelper, so the
 * three upload methods below end the shared-file flow.
 */
class ForwardChatActivity : BaseActivity<ActivityChatForwardBinding>(), IMUploadEngine.ImFileUploadResponse {

    companion object {
        private const val TAG = "ForwardChatActivity"
        /**
         * Used both to launch the contacts picker and to match its reply in onActivityResult.
         */
        private const val REQUEST_CODE = 126
    }

    /**
     * Created on the first non-empty search keyword and reused for every later one.
     */
    private var mSuggestionFragment: ForwardSuggestionFragment? = null
    private var mSelectedBottomFragment: SelectedBottomFragment? = null
    /**
     * Contacts ticked in multi-select mode, in tap order; its size sets the submit label and
     * decides whether the bottom bar may hide.
     */
    private val mSelectItems = mutableListOf<BaseContacts>()
    private val mLoadingDialog by lazy { LoadingDialog(this) }
    private val mRecentAdapter by lazy { ChatForwardAdapter<Friend>() }
    internal val mViewModel by lazy {
        ViewModelProvider(this).get(ChatForwardViewModel::class.java)
    }

    /**
     * Copies the forward parameters into the view model; missing extras fall back to false, null,
     * an empty string or 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.isMultiForward = intent.getBooleanExtra("is_multi_forward", false)
        mViewModel.isMergeForward = intent.getBooleanExtra("is_merge", false)
        mViewModel.roomId = intent.getStringExtra("roomId")
        mViewModel.messageId = intent.getStringExtra("message_id")
        mViewModel.messageContent = intent.getStringExtra("message_content").orEmpty()
        mViewModel.messageCount = intent.getIntExtra("message_count", 0)
    }

    /**
     * A share from another app stores its intent, which later switches getMsgContent and the
     * dialog's send path to the shared-file branch; storage permission is requested only when not
     * already granted.
     */
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        when (intent?.action) {
            Intent.ACTION_SEND -> {
                mViewModel.outSideFileIntent = intent
                if (!checkPermission()) {
                    requestPermission()
                }
            }
        }
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        // 访客版本隐藏创建群聊入口
        binding.createChatTv.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        binding.divider.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE

        // The right title text also serves as the mode state that updateTitle compares against, so
        // it must start as multi_choose.
        binding.layoutTitle.setRightTitle(getString(R.string.multi_choose))
        // 第三方分享不需要多选
        if (mViewModel.outSideFileIntent == null) {
            binding.layoutTitle.setTextRightVisibility(View.VISIBLE)
        } else {
            binding.layoutTitle.setTextRightVisibility(View.GONE)
        }
        // 绑定搜索
        ChatSearchView(this, object : ChatSearchView.OnKeywordListener {
            override fun onKeyword(keyword: String) {
                // Clearing the search box hides the suggestion fragment instead of running an
                // empty query.
                if (TextUtils.isEmpty(keyword)) {
                    hideSuggestionFragment()
                    return
                }
                doSuggestion(keyword)
            }
        }).initSearch()

        val quickRv = binding.recycler
        quickRv.layoutManager = LinearLayoutManager(quickRv.context)
        quickRv.adapter = mRecentAdapter
    }

    override fun initListener() {
        // Left action closes the screen; right action goes to updateTitle(true), which toggles the
        // mode or submits depending on the current label.
        binding.layoutTitle.setClickListener(
            { finish() },
            { updateTitle(true) }
        )

        // The picked contacts return through onActivityResult and are submitted with isGroupCreate
        // set to true.
        binding.createChatTv.setOnClickListener {
            ContactsEntrance.openSelectContactsActivity(
                ContactsRequestParams(this, REQUEST_CODE, 5)
            )
        }

        mRecentAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as BaseContacts
            // The check mark is flipped before posting, so doItemClick sees the new state; in
            // single mode the item is posted unchanged and submitted at once.
            if (mRecentAdapter.isCheckMode) {
                item.isMoreSelected = !item.isMoreSelected
                adapter.notifyItemChanged(position)
            }
            mViewModel.mSelectedPersonRecent.postValue(item)
        }
    }

    override fun initData() {

        // Taps from the recent list and from the search fragment both end in doItemClick, followed
        // by a refresh of the title count.
        mViewModel.mSelectedPersonRecent.observe(this, {
            if (it != null) {
                doItemClick(mRecentAdapter.isCheckMode, it)
                updateTitle(false)
            }
        })
        mViewModel.mSelectDetail.observe(this) {
            if (it != null) {
                // Removing from the detail list drops the contact from the selection and clears
                // its check mark in the recent list.
                mSelectItems.remove(it)
                if (mRecentAdapter.data.contains(it)) {
                    it.isMoreSelected = false
                    mRecentAdapter.notifyDataSetChanged()
                }
                updateTitle(false)
                hideSelectedFragment()
            }
        }
        mViewModel.mSelectedPersonSearch.observe(this) {
            if (it != null) {
                doItemClick(mRecentAdapter.isCheckMode, it)
                updateTitle(false)
            }
        }

        // A null or empty result is ignored, so any list already shown stays.
        mViewModel.mNearlyFriends.observe(this) {
            if (!it.isNullOrEmpty()) {
                mRecentAdapter.setNewInstance(it.toMutableList())
            }
        }

        // Every mode switch clears all check marks through updateCheckBoxVisible.
        mViewModel.mCheckMode.observe(this) {
            updateCheckBoxVisible(it)
        }

        // Starts loading recent chats, which arrive through mNearlyFriends.
        mViewModel.getRecentChatFriend()
    }

    /**
     * With isClick false, the label is rebuilt from the selection count: 0 gives signal_choose,
     * and 3 gives select_choose_submit_btn filled with "3". With isClick true, the current label
     * selects the action: multi_choose enters check mode, signal_choose leaves it, and a count
     * label submits mSelectItems.
     */
    private fun updateTitle(isClick: Boolean) {
        if (!isClick) {
            if (mSelectItems.size == 0) {
                binding.layoutTitle.setRightTitle(getString(R.string.signal_choose))
            } else {
                binding.layoutTitle.setRightTitle(getString(R.string.select_choose_submit_btn, "${mSelectItems.size}"))
            }
            return
        }
        val title = binding.layoutTitle.rightTitle
        if (title == getString(R.string.multi_choose)) {
            binding.layoutTitle.setRightTitle(getString(R.string.signal_choose))
            mViewModel.mCheckMode.postValue(true)
        } else if (title == getString(R.string.signal_choose)) {
            binding.layoutTitle.setRightTitle(getString(R.string.multi_choose))
            mViewModel.mCheckMode.postValue(false)
        } else {
            doSubmit(mSelectItems, false)
        }
    }

    private fun updateCheckBoxVisible(checkMode: Boolean) {
        // Marks are reset before the adapter learns the new mode, so no stale ticks show after a
        // switch.
        mRecentAdapter.data.forEach {
            it.isMoreSelected = false
        }

        mRecentAdapter.isCheckMode = checkMode
        mRecentAdapter.notifyDataSetChanged()
    }

    private fun showSelectedFragment() {
        // Returning early while the container is visible avoids a second transaction for a bar
        // that is already shown.
        if (binding.selectFloatContainer.visibility == View.VISIBLE) {
            return
        }
        binding.selectFloatContainer.visibility = View.VISIBLE
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        if (mSelectedBottomFragment == null) {
            mSelectedBottomFragment = SelectedBottomFragment()
        }
        mSelectedBottomFragment?.let { fragment ->
            if (fragment.isAdded) {
                ft.show(fragment)
            } else {
                // Added once under the tag "select"; later calls only show it.
                ft.add(R.id.select_float_container, fragment, "select")
            }
        }
        ft.commitAllowingStateLoss()
    }

    private fun hideSelectedFragment() {
        // The bar stays up while anything is still selected, so removing one of several items
        // keeps it visible.
        if (mSelectItems.size > 0) {
            return
        }
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        mSelectedBottomFragment?.let { fragment ->
            fragment.clearData()
            if (fragment.isAdded) {
                ft.hide(fragment)
                ft.commitAllowingStateLoss()
            }
        }
        binding.selectFloatContainer.visibility = View.GONE
    }

    /**
     * Uses replace, so the container holds at most one detail list fragment at a time.
     */
    fun gotoSelectDetailFragment(selectDetailFragment: SelectedDetailListFragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.base_slide_in_right,
                R.anim.base_slide_out_right
            )
            .replace(R.id.select_detail_contianer, selectDetailFragment)
            .commitAllowingStateLoss()
    }

    private fun doSuggestion(keyword: String) {
        if (mSuggestionFragment == null) {
            // The check mode and keyword are captured at creation; later keywords reuse this
            // instance through doSuggestion.
            mSuggestionFragment = ForwardSuggestionFragment(mRecentAdapter.isCheckMode, keyword)
            showSuggestionFragment()
            return
        }

        showSuggestionFragment()
        mSuggestionFragment?.doSuggestion(keyword)
    }

    private fun showSuggestionFragment() {
        binding.suggestionContainer.visibility = View.VISIBLE
        // The transaction is committed only when a suggestion fragment exists.
        supportFragmentManager.beginTransaction().apply {
            mSuggestionFragment?.let {
                if (it.isAdded) {
                    show(it)
                } else {
                    add(R.id.suggestion_container, it, "suggestion")
                }
                commitAllowingStateLoss()
            }
        }
    }

    private fun hideSuggestionFragment() {
        binding.suggestionContainer.visibility = View.GONE
        supportFragmentManager.beginTransaction().apply {
            mSuggestionFragment?.let {
                if (it.isAdded) {
                    hide(it)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * In check mode the item's flag was already toggled by the tap: a selected item shows the bar
     * and is appended, and an unselected one is removed, possibly hiding the bar. In single mode
     * the lone item is submitted at once.
     */
    private fun doItemClick(checkMode: Boolean, item: BaseContacts) {
        if (checkMode) {
            if (item.isMoreSelected) {
                showSelectedFragment()
                mSelectItems.add(item)
            } else {
                mSelectItems.remove(item)
                hideSelectedFragment()
            }
            return
        }
        doSubmit(arrayListOf(item), false)
    }

    /**
     * Shows a confirmation dialog with a content summary and the targets; on confirm, a stored
     * shared intent is uploaded here, otherwise the selection is returned to the caller.
     */
    private fun doSubmit(selectItems: List<BaseContacts>, isGroupCreate: Boolean) {
        val content = getMsgContent()
        ChatForwardTipsDialog(this).apply {
            setMessage(content).setList(selectItems as ArrayList<BaseContacts>).setPositive(getString(R.string.send))
                .isCanceledOnTouchOutside(false)
                .setOnClickBottomListener(object : ChatForwardTipsDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dismiss()
                        if (mViewModel.outSideFileIntent != null) {
                            sendOutsideFile(mViewModel.outSideFileIntent!!, selectItems)
                        } else {
                            send(selectItems, isGroupCreate)
                        }
                    }

                    override fun onNegativeClick() {
                        dismiss()
                    }
                }).show()
        }
    }

    /**
     * Precedence: a shared intent with a MIME type, then multi-forward (merge or one-by-one
     * count), then a lookup of the single forwarded message. A shared intent without a type falls
     * through to the later branches.
     */
    private fun getMsgContent(): String {
        mViewModel.outSideFileIntent?.let {
            if (it.type != null) {
                return getMsgContentFromIntentType(it.type!!, it)
            }
        }
        if (mViewModel.isMultiForward) {
            return if (mViewModel.isMergeForward) {
                val friend = FriendDao.getInstance().getFriend(mViewModel.roomId)
                // The remark name wins when it is non-empty; otherwise the nickname is used.
                val name = if (TextUtils.isEmpty(friend.remarkName)) {
                    friend.nickName
                } else {
                    friend.remarkName
                }
                getString(R.string.chat_merge_forward_tips, CoreManager.getSelf().nickName, name)
            } else {
                getString(R.string.chat_one_by_one_forward_tips, mViewModel.messageCount)
            }
        }
        // Looks up the forwarded message in the local store by the current user id, room id and
        // message id.
        val chatMessage = ChatMessageDao.getInstance().findMsgById(
            CoreManager.getSelf().userId,
            mViewModel.roomId,
            mViewModel.messageId
        )
        // 按消息类型显示摘要：2 图片，3 语音，6 视频，9 文件，85 聊天记录
        return when (chatMessage.type) {
            2 -> {
                getString(R.string.chat_image)
            }
            3 -> {
                getString(R.string.chat_voice)
            }
            6 -> {
                getString(R.string.chat_video)
            }
            9 -> {
                getString(R.string.chat_file_default)
            }
            85 -> {
                getString(R.string.chat_chat_history)
            }
            else -> {
                // Content passed in by the caller takes priority over the stored message content.
                if (TextUtils.isEmpty(mViewModel.messageContent)) {
                    chatMessage.content
                } else {
                    mViewModel.messageContent
                }
            }
        }
    }

    /**
     * Checks MIME prefixes in order: "image/png" gives chat_image, and "application/pdf" gives
     * chat_file_name with the resolved file name, or chat_file_default when no usable file can be
     * resolved.
     */
    private fun getMsgContentFromIntentType(type: String, intent: Intent): String {
        if (type.startsWith("image/")) {
            return getString(R.string.chat_image)
        }
        if (type.startsWith("video/")) {
            return getString(R.string.chat_video)
        }
        if (type.startsWith("audio/")) {
            return getString(R.string.chat_voice)
        }
        val sendFile = getFileFromIntent(intent)
        if (sendFile == null) {
            return getString(R.string.chat_file_default)
        }
        return getString(R.string.chat_file_name, sendFile.name)
    }

    /**
     * Nothing is sent here; the contacts and forward flags go back to the launching screen in the
     * result intent, and the activity closes.
     */
    fun send(selectItems: ArrayList<BaseContacts>, isGroupCreate: Boolean) {
        val intent = ContactsEntrance.generateResultIntentV2(selectItems)
        intent.putExtra("is_merge", mViewModel.isMergeForward)
        intent.putExtra("is_multi_forward", mViewModel.isMultiForward)
        intent.putExtra("message_id", mViewModel.messageId)
        intent.putExtra("message_chat_group", isGroupCreate)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 将外部分享的文件发送给选中的联系人
     */
    internal fun sendOutsideFile(intent: Intent, selectItems: ArrayList<BaseContacts>) {
        // Friend targets are used directly; PersonList entries from the picker are first turned
        // into a Friend. Entries of any other type are skipped.
        selectItems.forEach {
            if (it is Friend) {
                handleSendIntentFile(it, intent)
            }

            if (it is PersonList) {
                val friend = ChatMenuEventHelper.createOrUpdateFriend(it)
                handleSendIntentFile(friend, intent)
            }
        }
    }

    private fun handleSendIntentFile(friend: Friend, intent: Intent) {
        // The file is resolved again for each recipient; if it cannot be resolved, the method
        // returns before any loading dialog is shown.
        val sendFile = getFileFromIntent(intent) ?: return
        // A roomFlag of 0 uses SingleChatDataHelper and 1 uses GroupChatDataHelper; any other
        // value sends nothing.
        when (friend.roomFlag) {
            0 -> {
                showLoading()
                if (intent.type?.startsWith("image/") == true) {
                    // A null return from sendImage hides the loading dialog here, since no upload
                    // callback will dismiss it.
                    if (SingleChatDataHelper.sendImage(friend.userId, sendFile, this) == null)
                        hideLoading()
                } else if (intent.type?.startsWith("video/") == true) {
                    SingleChatDataHelper.sendVideo(friend.userId, sendFile, this)
                } else {
                    SingleChatDataHelper.sendFile(friend.userId, sendFile, this)
                }
            }
            1 -> {
                showLoading()
                if (intent.type?.startsWith("image/") == true) {
                    if (GroupChatDataHelper.sendImage(friend.userId, sendFile, this) == null)
                        hideLoading()
                } else if (intent.type?.startsWith("video/") == true) {
                    GroupChatDataHelper.sendVideo(friend.userId, sendFile, this)
                } else {
                    GroupChatDataHelper.sendFile(friend.userId, sendFile, this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker reply with at least one contact opens the confirmation dialog,
        // flagged as a group creation.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val list = ContactsEntrance.parseSelectResultFromIntent(data)
            if (list != null && list.size > 0) {
                doSubmit(list, true)
            }
        }
    }

    //获取文件
    private fun getFileFromIntent(intent: Intent): File? {
        // Only ACTION_SEND with a Uri in EXTRA_STREAM can yield a file; any other action, a
        // missing Uri or an unresolved path returns null.
        var sendFile: File? = null
        when (intent.action) {
            Intent.ACTION_SEND -> {
                val imageUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                if (imageUri != null) {
                    val filePath = UriUtils.getFileAbsolutePath(this, imageUri)
                    LogUtil.d(TAG, "getFileFromIntent: origin=$imageUri ,filePath=$filePath")
                    if (filePath != null) {
                        val file = File(filePath)
                        // Paths inside this app's own data directory are rejected, so such a share
                        // resolves to null and nothing is sent.
                        if (!isInsideAppDataDir(file)) {
                            sendFile = file
                        }
                    }
                }
            }
        }
        return sendFile
    }

    /**
     * Canonical paths remove ".." and symbolic links before the prefix test. With a data dir of
     * "/data/user/0/app", "/data/user/0/app/../app/x" resolves inside and returns true. The
     * separator suffix keeps "/data/user/0/app2" from matching. If a path cannot be resolved, the
     * result is true, so the file is rejected.
     */
    private fun isInsideAppDataDir(file: File): Boolean {
        return try {
            val dataDir = File(applicationInfo.dataDir).canonicalPath
            val path = file.canonicalPath
            path == dataDir || path.startsWith(dataDir + File.separator)
        } catch (e: Exception) {
            true
        }
    }

    override fun onUploadSuccess(toUserId: String?, message: ChatMessage?) {
        LogUtil.d(TAG, "onUploadSuccess: ，来自:${message?.fromUserName}，发送给：${message?.toUserName}")
        // UI work is posted through ThreadManager rather than run on the callback's thread. The
        // first success hides loading, shows a toast, broadcasts a message-list refresh and
        // finishes.
        ThreadManager.post {
            hideLoading()
            ToastUtil.showToastShort(R.string.tip_outside_file_upload_success)
            MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
            finish()
        }
    }

    /**
     * Progress is only logged; the loading dialog shows no percentage.
     */
    override fun onUploadProgress(progress: Int, message: ChatMessage?) {
        LogUtil.d(TAG, "onUploadProgress: $progress，来自:${message?.fromUserName}，发送给：${message?.toUserName}")
    }

    override fun onUploadFailure(toUserId: String?, message: ChatMessage?) {
        LogUtil.d(TAG, "onUploadFailure: ，来自:${message?.fromUserName}，发送给：${message?.toUserName}")
        // On failure the loading dialog is closed, an error toast is shown and the screen
        // finishes.
        ThreadManager.post {
            hideLoading()
            ToastUtil.showToastShort(R.string.img_file_error)
            finish()
        }
    }

    private fun showLoading() {
        // Showing a dialog on a finishing or destroyed activity is skipped; an already visible
        // dialog is dismissed first so showLoading starts fresh.
        if (isFinishing || isDestroyed) return
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
        mLoadingDialog.showLoading()
    }

    private fun hideLoading() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    private fun checkPermission(): Boolean {
        // Checks the read storage permission that the shared file path relies on.
        return XXPermissions.isGranted(baseContext, "android.permission.READ_EXTERNAL_STORAGE")
    }

    private fun requestPermission() {
        XXPermissions.with(this)
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                // A denial only shows a toast; the shared intent stays stored and the selection
                // flow goes on.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    ToastUtil.showToastShort(getString(R.string.tip_permission_failed))
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                }
            })
    }
}
