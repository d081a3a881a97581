/*
 * Holds state for the message-forward screen. The companion keys name the forwarding parameters,
 * and the plain fields keep them: multi or merge forward, room, message id, content and count.
 * Lazily created LiveData carry recent chats and selection events between parts of the screen.
 * getRecentChatFriend reads recent chat friends from FriendDao and posts them to mNearlyFriends.
 */
package com.rallerel.oa.im.widget.chatmenu

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.FriendDao

/**
 * 消息转发
 */
class ChatForwardViewModel : BaseViewModel() {
    companion object {
        const val PARAMS_CREATE_CHAT_GROUP = "message_chat_group"
        const val PARAMS_MESSAGE_COUNT = "message_count"

        const val PARAM_IS_MULTI_FORWARD = "is_multi_forward"
        const val PARAM_ROOM_ID = "roomId"
        const val PARAM_MESSAGE_ID = "message_id"
        const val PARAM_MESSAGE_CONTENT = "message_content"
        const val PARAM_IS_MERGE = "is_merge"
    }

    val mNearlyFriends by lazy { MutableLiveData<List<Friend>>() } //最近聊天

    val mSelectedPersonRecent by lazy { MutableLiveData<BaseContacts>() } //从最近聊天
    val mSelectedPersonSearch by lazy { MutableLiveData<BaseContacts>() } // 从搜索结果, 已选人
    val mSelectedPersonBottom by lazy {
        MutableLiveData<BaseContacts>()
    } //底部已选人item //从搜索结果,移除已选人 //详情移除, 只做记录

    val mSelectDetail by lazy { MutableLiveData<BaseContacts>() } //从移除, 开始移除
    val mCheckMode by lazy { MutableLiveData<Boolean>() } // false:跳转会话, true:选中模式 //搜索结果.模式切换

    //外部过来的文件, 图片链接
    var outSideFileIntent: Intent? = null

    var isMultiForward = false
    var isMergeForward = false
    var roomId: String? = ""
    var messageId: String? = ""
    var messageContent: String = ""
    var messageCount: Int = 0

    /**
     * postValue may be called from a background thread. If several posts happen before the main
     * thread runs, observers receive only the last list.
     */
    fun getRecentChatFriend() {
        mNearlyFriends.postValue(FriendDao.getInstance().nearlyChatMsg)
    }
}
