/*
 * Loads one-to-one chat data through SingleChatDataHelper and BaseChatDataHelper, and publishes
 * each result to its own LiveData via postValue. It follows the same null-on-failure rule as the
 * group chat model. The initial load also delivers the friend's nickname through a second,
 * separate callback.
 */
package com.rallerel.oa.im.chatinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.helper.BaseChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.helper.SingleChatDataHelper

class SingleChatViewModel : ViewModel() {
    val chatMessagesLiveData = MutableLiveData<List<ChatMessage>?>()
    val moreMessagesLiveData = MutableLiveData<List<ChatMessage>?>()
    val historyMessagesLiveData = MutableLiveData<List<ChatMessage>?>()
    val friendNickNameLiveData = MutableLiveData<String?>()

    fun getSingleChatInfo(userId: String?) {
        // A null userId posts null for the messages only. friendNickNameLiveData is left
        // unchanged.
        if (userId == null) {
            chatMessagesLiveData.postValue(null)
            return
        }
        // The message callback and the nickname callback are independent, so one may fail while
        // the other succeeds.
        SingleChatDataHelper.initData(userId, 20, object : IMNetCallBack<List<ChatMessage>> {
            override fun onSuccess(chatMessageList: List<ChatMessage>?) {
                chatMessagesLiveData.postValue(chatMessageList)
            }

            override fun onFail() {
                chatMessagesLiveData.postValue(null)
            }
        },
                object : IMNetCallBack<String> {
                    override fun onSuccess(obj: String?) {
                        friendNickNameLiveData.postValue(obj)
                    }

                    override fun onFail() {
                        friendNickNameLiveData.postValue(null)
                    }
                })
    }

    /**
     * Requests the next page of 50 messages starting from seq. A null userId is passed to the
     * helper unchecked.
     */
    fun getMoreData(userId: String?, seq: Int) {
        SingleChatDataHelper.loadData(userId, seq, 50, object : IMNetCallBack<List<ChatMessage>> {
            override fun onSuccess(chatMessageList: List<ChatMessage>?) {
                moreMessagesLiveData.postValue(chatMessageList)
            }

            override fun onFail() {
                moreMessagesLiveData.postValue(null)
            }
        })
    }

    fun getHistoryMessageBySeq(friendId: String?, seq: Int) {
        // A null friendId does nothing, and historyMessagesLiveData keeps its last value.
        if (friendId != null) {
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
}
