/*
 * Binds the parts shared by every chat message row (time header, avatar, nickname, send/read state
 * and multi-select checkbox) and routes clicks, long clicks and popup menu choices to the shared
 * MessageViewModel or to other screens. Subclasses do the row-specific binding and call the
 * protected helpers to open viewers or file pages, size image views, and fetch or play voice
 * files. Most actions are not carried out here but posted as ChatMenuEvent or AdapterActionEvent
 * values to the view model's LiveData for the screen to handle. Flags such as sendRead,
 * messageState and isSelected are changed on the message object itself, so a later rebind shows
 * the same state.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.SimpleDataProvider
import com.github.iielse.imageviewer.core.ViewerDataInterface
import com.rallerel.imgo.notch.DisplayHelper
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.im.chatinfo.viewer.SimpleImageLoader
import com.rallerel.oa.im.chatinfo.viewer.SimpleTransformer
import com.rallerel.oa.im.chatinfo.viewer.SimpleViewerCustomizer
import com.rallerel.oa.im.chatinfo.viewer.SimpleViewerData
import com.rallerel.oa.im.chatinfo.viewmodel.MessageViewModel
import com.rallerel.oa.im.util.ShowTimeUtil
import com.rallerel.oa.im.util.input.IMFileUtil
import com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuDataSource
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuEvent
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuItem
import com.rallerel.oa.im.widget.chatmenu.helper.ChatMenuEventHelper
import com.rallerel.oa.im.widget.chatmenu.helper.ChatMenuShowHelper
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.helper.SingleChatDataHelper
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.ui.widget.MgRelativeLayout
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.liulishuo.okdownload.kotlin.enqueue1

import java.io.File

abstract class  BaseChatItemProvider(): BaseItemProvider<ChatMessage>() {

    /**
     * Resolved on first access rather than at construction. Scoping it to the hosting activity
     * gives every provider on the same screen the same MessageViewModel instance, and it requires
     * context to be a FragmentActivity.
     */
    protected val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(MessageViewModel::class.java)
    }

    /**
     * Registers which child views the adapter forwards to onChildClick and onChildLongClick;
     * iv_chat_head is registered for both, so a tap opens a profile and a long press posts action
     * 3.
     */
    init {
        addChildLongClickViewIds(R.id.fl_wrap_view)
        addChildClickViewIds(R.id.iv_chat_head)
        addChildClickViewIds(R.id.iv_failed)
        addChildLongClickViewIds(R.id.iv_chat_head)
    }

    /**
     * One listener object serves every popup of this provider; onChildLongClick overwrites
     * position just before each popup is shown, so it always refers to the row last long-pressed.
     */
    private val menuItemClickListener = object : ChatMenuShowHelper.OnMenuItemClickListener {
        var position = -1
        var isGroup = false
        // Dispatches by comparing the item's id with each ChatMenuItemType in turn; an id that
        // matches none of them does nothing.
        override fun onItemClick(tabItem: ChatMenuItem, message: ChatMessage) {
            val type = tabItem.mId
            if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_COPY.id) {
                ChatMenuEventHelper.doCopy(message, context)
            } else if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_FORWARD.id) {
                // Forwarding passes the current room id, the message's packet id and the text
                // selected in the view model; the result returns to the activity under
                // REQUEST_FORWARD_CODE, so context must be an Activity.
                val intent = Intent(context, ForwardChatActivity::class.java)
                intent.putExtra("roomId", messageViewModel.mUserId)
                intent.putExtra("message_id", message.packetId)
                intent.putExtra("message_content", messageViewModel.mSelectText)
                (context as Activity).startActivityForResult(intent, ChatMenuEvent.REQUEST_FORWARD_CODE)
            } else if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_RETRACT.id) {
                // Retracting is skipped without notice when the view model has no current user id.
                val mUserId = messageViewModel.mUserId ?: return
                ChatMenuEventHelper.doRetract(context, mUserId, message, position, messageViewModel)
            } else if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_REPLY.id) {
                // Reply and multi-select are not handled here; they become events with an action
                // string for whoever observes chatMenuEvent.
                val event = ChatMenuEvent()
                event.position = position
                event.message = message
                event.action = "com.imgotv.oashow_reply_menu"
                messageViewModel.chatMenuEvent.postValue(event)
            } else if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_MULTI_CHOOSE.id) {
                val event = ChatMenuEvent()
                event.position = position
                event.action = "com.imgotv.oashow_more_select_menu"
                messageViewModel.chatMenuEvent.postValue(event)
            } else if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_DELETE.id) {
                // doDeleteServer works on a list, so the single message is wrapped in a
                // one-element list.
                val list = arrayListOf<ChatMessage>()
                list.add(message)
                ChatMenuEventHelper.doDeleteServer(context, position, list, messageViewModel)
            } else if (type == ChatMenuDataSource.ChatMenuItemType.MENU_ITEM_ADD_EXPRESSION.id) {
                ChatMenuEventHelper.addExpression(context, message)
            }
        }
    }

    /**
     * Every view is fetched with getViewOrNull, so a layout lacking a view is skipped rather than
     * crashing. Visibility is set on both branches because recycled holders keep whatever the
     * previous message left.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        val adapter = getAdapter() as? SingleChatAdapter
        // Without an adapter the position falls back to 0, which makes showTime always return a
        // formatted time.
        val showTime = showTime(getAdapter()?.getItemPosition(item) ?: 0, item)
        val chatTime = helper.getViewOrNull<TextView>(R.id.tv_chat_time)
        if(showTime.isNullOrEmpty()) {
            chatTime?.visibility = View.GONE
        } else {
            chatTime?.text = showTime
            chatTime?.visibility = View.VISIBLE

        }

        val iv_chat_head = helper.getViewOrNull<ImageView>(R.id.iv_chat_head)
        // Picks whose avatar to load: fromId when toId is non-empty and shorter than 8 characters,
        // otherwise fromUserId. For example a toId of "12345" selects fromId.
        val userId = if (!TextUtils.isEmpty(item.toId) && item.toId.length < 8) {
            item.fromId
        } else {
            item.fromUserId
        }

        if (iv_chat_head != null) {
            val imgUrl = Util.getAvatarUrl(userId)
            // Coil loads the avatar asynchronously, showing the default head icon while loading
            // and on error, with corners rounded by dp_5.
            iv_chat_head.load(imgUrl) {
                placeholder(R.drawable.default_head_icon)
                error(R.drawable.default_head_icon)
                transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_5)))
            }
        }

        val nickName = helper.getViewOrNull<TextView>(R.id.tv_nick_name)
        // The sender's nickname appears only on incoming messages in a group chat.
        if (!item.isMySend && messageViewModel.isGroup) {
            nickName?.visibility = View.VISIBLE
            nickName?.text = item.fromUserName
        } else {
            nickName?.visibility = View.GONE
        }

        showState(helper, item)

        val cb_chat = helper.getViewOrNull<CheckBox>(R.id.cb_chat)
        if (adapter != null && adapter.isCheckMode) {
            cb_chat?.visibility = View.VISIBLE
        } else {
            cb_chat?.visibility = View.GONE
        }
        // The checked state is written even outside check mode so a recycled checkbox never shows
        // a stale tick.
        cb_chat?.isChecked = item.isSelected

        val selectMask = helper.getViewOrNull<MgRelativeLayout>(R.id.checkbox_mask)
        if (adapter != null && adapter.isCheckMode) {
            selectMask?.visibility = View.VISIBLE
        } else {
            selectMask?.visibility = View.GONE
        }
        // While in check mode the mask takes the tap and flips isSelected on the message itself,
        // so the selection survives rebinding; outside check mode the mask is hidden and the
        // listener does nothing.
        selectMask?.setOnClickListener {
            if (adapter != null && adapter.isCheckMode) {
                item.isSelected = !item.isSelected
                cb_chat?.isChecked = item.isSelected
            }
        }
        // Runs on every bind of a qualifying row; sendReadMsg's own sendRead check keeps the
        // receipt from going out twice. Subclasses can opt out through enableSendRead.
        if (enableSendRead() && !messageViewModel.isChatHistory && !messageViewModel.isGroup) { //只有单人聊天才需要发送已读
            sendReadMsg(item)
        }

    }

    /**
     * 发送已读
     */
    fun sendReadMsg(item: ChatMessage) {
        // Only incoming messages not yet marked qualify. The flag is set in memory first, then
        // written to the local database for this user and peer, then a read message for the packet
        // id is sent.
        if (!item.isMySend && !item.sendRead) {
            item.sendRead = true
            ChatMessageDao.getInstance().updateMessageRead(CoreManager.getSelf().userId, messageViewModel.mUserId, item.packetId, true)
            SingleChatDataHelper.sendReadMessage(messageViewModel.mUserId, CoreManager.getSelf().nickName, item.packetId, item)
        }

    }

    private fun showState(helper: BaseViewHolder, message: ChatMessage) {
        // Incoming messages are always treated as state 1, and the message object is updated so
        // later binds see the same value.
        val mySend = message?.isMySend ?: false
        var messageState = message.messageState
        if (!mySend && 1 != messageState) {
            messageState = 1
            message.messageState = messageState
        }

        val tvReceiptFlag = helper.getViewOrNull<TextView>(R.id.tv_read)
        val unRead = helper.getViewOrNull<ImageView>(R.id.iv_unread)

        var needShowReceiptFlag = false
        if (1 == messageState) {
            // In state 1 the receipt label is wanted for own messages in a one-to-one chat and for
            // every message whose own isGroup is set; further down it is hidden again whenever the
            // view model's isGroup is true.
            needShowReceiptFlag = (!message.isGroup && message.isMySend) || message.isGroup

            if (enableUnRead()) {
                /** 显示未读红点 */
                val showUnRead = !message.sendRead && !message.isMySend && message.isReadDel != 1
                // Shows the red dot for incoming messages not yet read and with isReadDel other
                // than 1. Since enableUnRead defaults to false, in that case the dot's visibility
                // is left as it was in state 1.
                unRead?.visibility = if (showUnRead) View.VISIBLE else View.GONE
            }
        } else {
            unRead?.visibility = View.GONE
        }

        changeVisible(tvReceiptFlag, needShowReceiptFlag)
        // Clears any click listener a recycled label may still carry.
        tvReceiptFlag?.setOnClickListener(null)
        if (messageViewModel.isGroup) {//群聊的消息Item中直接隐藏
            tvReceiptFlag?.visibility = View.GONE
        } else {//单聊需要处理
            // In a one-to-one chat the label text and background follow sendRead: the read style
            // once the peer has read it, the sent style before.
            if (message.sendRead) {
                tvReceiptFlag?.setText(R.string.status_read)
                tvReceiptFlag?.setBackgroundResource(R.drawable.bg_send_read)
            } else {
                tvReceiptFlag?.setText(R.string.status_send)
                tvReceiptFlag?.setBackgroundResource(R.drawable.bg_send_to)
            }
        }
        val ivFailed = helper.getViewOrNull<View>(R.id.iv_failed)
        // The failed icon shows only for state 2; tapping it posts action 4 from onChildClick.
        changeVisible(ivFailed, messageState == 2)
    }

    open fun changeVisible(view: View?, isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 这里距离上个时间超过5分钟才展示
     */
    protected fun showTime(position: Int, message: ChatMessage): String? {

        // timeSend is treated as seconds: it is multiplied by 1000 before formatting and its gap
        // to the previous message is compared with 300. With the previous at 1000.0, a message at
        // 1250.0 (gap 250) gets no header and one at 1400.0 (gap 400) does; the first row always
        // gets one.
        var lastTime = 0.0
        val chatList = getAdapter()?.data
        var time: String? = null
        if (position >= 1) {
            if (chatList != null) {
                val last = chatList[position - 1]
                lastTime = last?.timeSend ?: 0.0
            }
            val tempTime = message.timeSend - lastTime
            if (tempTime > 300) {
                time = ShowTimeUtil.getMsgFormatTime((message.timeSend * 1000).toLong())
            }
        } else {
            time = ShowTimeUtil.getMsgFormatTime((message.timeSend * 1000).toLong())
        }
        return time
    }

    protected fun jumpImageViewer(item: ChatMessage, position: Int) {
        // The viewer is given every image-type message from createPhotoData and opened at
        // position, the same adapter position each SimpleViewerData is built with.
        LogUtil.d("testwxy", "photoId:" + position)
        val dataProvider = SimpleDataProvider(createPhotoData())
        val imageLoader = SimpleImageLoader()
        val transformer = SimpleTransformer()
        val builder = ImageViewerBuilder(context, imageLoader, dataProvider, transformer, position.toLong())
        SimpleViewerCustomizer().process(context as FragmentActivity, builder)
        builder.show()
    }

    protected fun jumpFileDownPage(item: ChatMessage) {
        // Passes the whole message as a Parcelable along with its packet id and the current room
        // id.
        val bundle = Bundle()
        bundle.putString("msgId", item.packetId)
        bundle.putString("userId", messageViewModel.mUserId)
        bundle.putParcelable("down_file_data", item)
        ImEntrance.openFileDownActivity(context, bundle)
    }

    protected fun jumpChatHistory(item: ChatMessage) {
        val bundle = Bundle()
        bundle.putParcelable("message_chat_history", item)
        ImEntrance.openChatHistoryActivity(context, bundle)
    }

    protected fun jumpTextPreview(item: ChatMessage) {
        val bundle = Bundle()
        bundle.putString("chatText", item.content)
        ImEntrance.openTextPreviewActivity(bundle)
    }

    private fun createPhotoData(): List<ViewerDataInterface> {
        val chatList = getAdapter()?.data
        return arrayListOf<ViewerDataInterface>().also { list ->
            chatList?.forEach {
                // Collects messages of type 6 or 2 in list order, each paired with its adapter
                // position, or -1 when there is no adapter.
                if (it?.type == 6 || it?.type == 2) {
                    list.add(SimpleViewerData(it, getAdapter()?.getItemPosition(it) ?: -1))
                }
            }
        }

    }


    fun getFile(parentFile: File, uri: String): File {
        // The file keeps the last path segment of the uri as its name inside parentFile.
        val path = fileNameGenerator(uri)
        return File(parentFile, path)
    }


    fun fileNameGenerator(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // Keeps what follows the last '/': "a/b/voice.amr" gives "voice.amr", a string with no
        // slash is returned whole, and "a/b/" gives an empty name.
        val lastPathSeparatorIndex = url.lastIndexOf("/")
        return if (lastPathSeparatorIndex == -1) {
            url
        } else {
            url.substring(lastPathSeparatorIndex + 1, url.length)
        }
    }

    fun isExist(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        return File(path).exists()
    }

    fun getParentFile(context: Context): File {
        // Voice downloads go to a per-user folder, the app directory then the self user id then
        // the Music directory name, created with mkdirs if missing.
        val fileName = (IMProxy.getInstance().mAppDir
                + File.separator + CoreManager.getSelf().userId + File.separator + Environment.DIRECTORY_MUSIC)
        if (!File(fileName).exists()) {
            File(fileName).mkdirs()
        }
        return File(fileName)
    }



    /**
     * 重新设置imageview的宽高
     */
    fun changeImageLayoutSize(message: ChatMessage, imageView: ImageView?,  defaultSmall: Int = 90, defaultBig: Int = 165, defaultMax: Int = 220) {
        // Sizes the view from location_x and location_y held as strings. With the defaults,
        // missing or non-positive values give 165x90 dp; 100x80 is within 165x90 and is used as
        // is; 300x150 is wider, so width becomes 220 dp and height 220*150/300 = 110 dp; 100x200
        // makes height 220 dp and width 110 dp. A non-numeric value throws, is caught and printed,
        // and the layout is left unchanged.
        imageView?.let {
            val imgWidth = imageView.layoutParams
            try {
                //先做图片的适配
                val location_x =
                    if (TextUtils.isEmpty(message.location_x)) 0f else message.location_x.toFloat()
                val location_y =
                    if (TextUtils.isEmpty(message.location_y)) 0f else message.location_y.toFloat()
                if (TextUtils.isEmpty(message.location_x) || TextUtils.isEmpty(message.location_y) || location_x <= 0 || location_y <= 0) {
                    imgWidth.width = DisplayHelper.dp2px(imageView.context, defaultBig)
                    imgWidth.height = DisplayHelper.dp2px(imageView.context, defaultSmall)
                } else {
                    if (location_x > defaultBig || location_y > defaultSmall) {
                        //压缩过
                        if (location_x > location_y) {
                            imgWidth.width = DisplayHelper.dp2px(imageView.context, defaultMax)
                            imgWidth.height =
                                (DisplayHelper.dp2px(imageView.context, defaultMax) * location_y / location_x).toInt()
                        } else {
                            imgWidth.height = DisplayHelper.dp2px(imageView.context, defaultMax)
                            imgWidth.width =
                                (DisplayHelper.dp2px(imageView.context, defaultMax) * location_x / location_y).toInt()
                        }
                    } else {
                        //未压缩过
                        imgWidth.width = DisplayHelper.dp2px(imageView.context, location_x.toInt())
                        imgWidth.height = DisplayHelper.dp2px(imageView.context, location_y.toInt())
                    }
                }
                // Assigning the params back is what requests a new layout with the changed size.
                imageView.layoutParams = imgWidth
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun enableSendRead(): Boolean {
        return true
    }

    open fun enableUnRead(): Boolean {
        return false
    }

    override fun onChildLongClick(
        baseViewHolder: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ): Boolean {
        val adapter = getAdapter() as? SingleChatAdapter
        // Returning false leaves the long press unconsumed in check mode and in chat history;
        // every other handled view returns true.
        if ((adapter != null && adapter.isCheckMode) || messageViewModel.isChatHistory) return false
        if (view.id  == R.id.fl_wrap_view
            || view.id == R.id.tv_chat_content
            || view.id == R.id.iv_chat_image ) {
            val pop = ChatMenuShowHelper(context, messageViewModel)
            menuItemClickListener.position = position
            pop.itemClickListener = menuItemClickListener
            // When the wrapper exists the popup is anchored to it, so a long press on the text or
            // image places the menu against the whole bubble.
            val showView =
                if ((view.id == R.id.tv_chat_content || view.id == R.id.iv_chat_image) && baseViewHolder.getViewOrNull<View>(R.id.fl_wrap_view) != null) {
                    baseViewHolder.getView(R.id.fl_wrap_view)
                } else {
                    view
                }
            pop.showPopWindow(data, showView)
        } else if (view.id == R.id.iv_chat_head){
            // A long press on the avatar posts action 3 with the message for the screen to handle.
            val event = AdapterActionEvent()
            event.action = 3
            event.message = data
            messageViewModel.adapterActionEvent.postValue(event)
        }

        return true
    }

    override fun onChildClick(
        baseViewHolder: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        if (view.id == R.id.iv_chat_head) {
            // Avatar taps do nothing when the current room id equals this fixed id.
            if("10000046" == messageViewModel.mUserId) {
                return
            }
            val bundle = Bundle()
            // Opens the self profile for own messages and the sender's profile otherwise.
            bundle.putString("USER_ID", if (data.isMySend) CoreManager.getSelf().userId else data.fromUserId)
                 AppEntrance.openUserInfoActivity(bundle)
        } else if (view.id == R.id.iv_failed) {//失败重发
            val event = AdapterActionEvent()
            event.action = 4
            event.message = data
            messageViewModel.adapterActionEvent.postValue(event)
        }
    }

    fun fileClick(data: ChatMessage, position:Int) {
        // A timeLen of 1 or 3 opens the in-app media viewer; any other value goes to the download
        // page.
        if(data.timeLen != 1 && data.timeLen != 3) {
           //走文件下载
            jumpFileDownPage(data)
        } else {
            jumpMediaFileViewer(data, position)
        }
    }

    fun jumpMediaFileViewer(data: ChatMessage, position: Int) {
        // Unlike jumpImageViewer, the viewer holds only this one message.
        val list = mutableListOf<ViewerDataInterface>()
        list.add(SimpleViewerData(data, position))
        val dataProvider = SimpleDataProvider(list)
        val imageLoader = SimpleImageLoader()
        val transformer = SimpleTransformer()

        ImageViewerBuilder(context, imageLoader, dataProvider, transformer, position.toLong()).also {
                SimpleViewerCustomizer().process(context as FragmentActivity, it)
        }.show()
    }

    fun downloadVoiceFile(item: ChatMessage, callBack: () -> Unit = {}) {
        val parentFile = getParentFile(context)
        // Downloads the URL in content into the per-user folder under the name from
        // fileNameGenerator, over a single connection, with the app's download headers added.
        val builder = DownloadTask.Builder(item.content,
                parentFile).setFilename(fileNameGenerator(item.content)).setConnectionCount(1)
        IMFileUtil.addFileDownloadHeader(builder, context, AppUtils.getVersionName())
        val task = builder.build()
        task.enqueue1 { _: DownloadTask, p1: EndCause, p2: Exception?, p3: Listener1Assist.Listener1Model ->
            if (p1 == EndCause.COMPLETED) { //下载成功后，保存文件路径到bean 字段
                item.filePath = task.getFile()!!.absolutePath
                callBack.invoke()
                Log.d("testwxy", "filePath:" + task.getFile()!!.getAbsolutePath())
            }
            if (p2 != null) {
                Log.d("testwxy", "error:" + p2.message)
            }
        }
    }

    fun voiceClick(data: ChatMessage) {
        // Plays at once when filePath points to an existing file; otherwise downloads first and
        // plays from the download callback after filePath has been set.
        val file = File(data.filePath)
        if (file != null && file.exists()) {
            messageViewModel.playAudioMessage(data)
        } else {
            downloadVoiceFile(data) {
                messageViewModel.playAudioMessage(data)
            }
        }
    }
}
