/*
 * Loads group chat data through GroupChatDataHelper and BaseChatDataHelper, and publishes each
 * kind of result to its own LiveData. Every callback uses postValue, so the helpers may call back
 * from any thread. A failed request posts null, the same value as a missing id, so observers treat
 * "no data" and "failed" alike. Each request is independent and needs no call order, although
 * getMoreData and getHistoryMessageBySeq take a seq value that the caller obtains from earlier
 * results.
 */
package com.rallerel.oa.im.chatinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.helper.BaseChatDataHelper
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack

class GroupChatViewModel : ViewModel() {
    val chatMessagesLiveData = MutableLiveData<List<ChatMessage>?>()
    val moreMessagesLiveData = MutableLiveData<List<ChatMessage>?>()
    val missingMessagesByXMPPLiveData = MutableLiveData<List<ChatMessage>?>()
    val missingMessagesByMaxSeqLiveData = MutableLiveData<List<ChatMessage>?>()
    val mucRoomsLiveData = MutableLiveData<MucRoom?>()
    val historyMessagesLiveData = MutableLiveData<List<ChatMessage>?>()
    /**
     * Loads the first page of 20 messages. A null userId posts null right away and makes no
     * request.
     */
    fun getGroupChatInfo(userId: String?) {
        if (userId == null) {
            chatMessagesLiveData.postValue(null)
            return
        }
        GroupChatDataHelper.initData(userId, 20, object : IMNetCallBack<List<ChatMessage>> {
            override fun onSuccess(chatMessageList: List<ChatMessage>?) {
                chatMessagesLiveData.postValue(chatMessageList)
            }

            override fun onFail() {
                chatMessagesLiveData.postValue(null)
            }
        })
    }

    /**
     * Requests the next page of 50 messages starting from seq. There is no null check here, so a
     * null userId is passed straight to the helper.
     */
    fun getMoreData(userId: String?, seq: Int) {
        GroupChatDataHelper.loadData(userId, seq, 50, object : IMNetCallBack<List<ChatMessage>> {
            override fun onSuccess(chatMessageList: List<ChatMessage>?) {
                moreMessagesLiveData.postValue(chatMessageList)
            }

            override fun onFail() {
                moreMessagesLiveData.postValue(null)
            }
        })
    }

    /**
     * Fetches the room and its members. A null friendId posts null without making a request.
     */
    fun getMucRooms(friendId: String?) {
        if (friendId == null) {
            mucRoomsLiveData.postValue(null)
            return
        }
        GroupChatDataHelper.initRoomMember(friendId, object : IMNetCallBack<MucRoom> {
            override fun onSuccess(obj: MucRoom?) {
                mucRoomsLiveData.postValue(obj)
            }

            override fun onFail() {
                mucRoomsLiveData.postValue(null)
            }
        })
    }

    /**
     * A null friendId returns without posting anything, so observers keep whatever history value
     * they last saw.
     */
    fun getHistoryMessageBySeq(friendId: String?, seq: Int) {
        if (friendId == null) {
            return
        }
        BaseChatDataHelper.searchInitData(friendId, seq, 50, object : IMNetCallBack<List<ChatMessage>> {
            override fun onSuccess(chatMessageList: List<ChatMessage>?) {
                historyMessagesLiveData.postValue(chatMessageList)
            }

            override fun onFail() {
                historyMessagesLiveData.postValue(null)
            }
        })
    }
}
