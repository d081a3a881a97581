/*
 * Backs the group chat settings screen, where each action calls GroupChatDataHelper or
 * ChatNetManager and turns its callback into true or false on its own LiveData. Loading the room
 * also rebuilds memberIdSet from the room's members. The member loop runs on an IO thread, and the
 * set is filled on the main thread before the room is posted to mRoomInfo, so an observer of
 * mRoomInfo reads matching ids. A null on mRoomInfo means either no user id or a failed load.
 */
package com.rallerel.oa.im.info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.bean.room.MucRoomMember
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 群聊设置界面的ViewModel
 */
class GroupChatSetViewModel : ViewModel() {

    // 群聊信息
    val mRoomInfo: MutableLiveData<MucRoom> by lazy { MutableLiveData<MucRoom>() }

    // 移除成员的结果回调
    val removeMemStateLiveData = MutableLiveData<Boolean>()

    // 邀请成功的结果回调
    val inviteStateLiveData = MutableLiveData<Boolean>()

    // 删除群聊的结果回调
    val delRoomStateLiveData = MutableLiveData<Boolean>()

    // 成员ID
    val memberIdSet = HashSet<String>()

    // 将该群聊设置为置顶或不置顶的操作结果回调
    val setSingleTopStateLiveData = MutableLiveData<Boolean>()

    // 设置消息免打扰的操作结果回调
    val setSingleDisturbStateLiveData = MutableLiveData<Boolean>()

    /**
     * 获取群聊信息
     */
    fun getGroupChatInfo(userId: String?) {
        // No request is made without a user id.
        if (userId == null) {
            mRoomInfo.postValue(null)
            return
        }
        GroupChatDataHelper.initRoomMember(userId, object : IMNetCallBack<MucRoom> {
            override fun onSuccess(result: MucRoom?) {
                postResult(result)
            }

            override fun onFail() {
                mRoomInfo.postValue(null)
            }
        })
    }

    /**
     * The coroutine runs on the main thread, so memberIdSet is changed only there while the member
     * loop runs on Dispatchers.IO.
     */
    private fun postResult(result: MucRoom?) {
        viewModelScope.launch(Dispatchers.Main) {
            // 在IO线程收集成员ID，再发布群聊信息
            val ids = withContext(Dispatchers.IO) {
                // A fresh set is built and returned, so the shared memberIdSet is not touched from
                // the IO thread.
                val collected = HashSet<String>()
                result?.members?.let {
                    if (it.isNotEmpty()) {
                        for (member: MucRoomMember in result.members as ArrayList<MucRoomMember>) {
                            // Members without a userId are skipped and repeats collapse, so
                            // userIds "a", null, "a" give the set {"a"}.
                            collected.add(member.userId ?: continue)
                        }
                    }
                }
                collected
            }
            // Clearing first replaces ids from an earlier load instead of merging with them, and a
            // null room or an empty member list leaves the set empty.
            memberIdSet.clear()
            memberIdSet.addAll(ids)
            mRoomInfo.postValue(result)
        }
    }

    /**
     * Pins or unpins the group for mFriendId according to isChecked and reports the result on
     * setSingleTopStateLiveData.
     */
    fun setSingleTopState(roomId: String, mFriendId: String, isChecked: Boolean) {
        GroupChatDataHelper.updateGroupTopState(roomId, mFriendId, isChecked, object : IMNetCallBack<Void?> {
            override fun onSuccess(result: Void?) {
                setSingleTopStateLiveData.postValue(true)
            }

            override fun onFail() {
                setSingleTopStateLiveData.postValue(false)
            }
        })
    }

    /**
     * Turns do-not-disturb on or off according to isChecked, keyed by the room Jid.
     */
    fun setSingleDisturbState(roomJid: String, mFriendId: String, isChecked: Boolean) {
        GroupChatDataHelper.updateGroupDisturbState(roomJid, mFriendId, isChecked, object : IMNetCallBack<Void?> {
            override fun onSuccess(result: Void?) {
                setSingleDisturbStateLiveData.postValue(true)
            }

            override fun onFail() {
                setSingleDisturbStateLiveData.postValue(false)
            }
        })
    }

    /**
     * userIds is passed on as one string, and false on inviteStateLiveData means the invite
     * failed.
     */
    fun inviteFriends(userIds: String, roomJid: String) {
        ChatNetManager.inviteFriend(userIds, roomJid, object : IMNetCallBack<Void?> {
            override fun onSuccess(result: Void?) {
                inviteStateLiveData.postValue(true)
            }

            override fun onFail() {
                inviteStateLiveData.postValue(false)
            }
        })
    }

    /**
     * Removes one member by userId.
     */
    fun deleteMem(mRoomJid: String, userId: String) {
        GroupChatDataHelper.deleteMember(mRoomJid, userId, object : IMNetCallBack<Void?> {
            override fun onSuccess(result: Void?) {
                removeMemStateLiveData.postValue(true)
            }

            override fun onFail() {
                removeMemStateLiveData.postValue(false)
            }
        })
    }


    /**
     * Deletes the whole room through ChatNetManager.deleteRoom and reports on delRoomStateLiveData
     * rather than removeMemStateLiveData.
     */
    fun removeMem(mRoomJid: String) {
        ChatNetManager.deleteRoom(mRoomJid, object : IMNetCallBack<Void> {
            override fun onSuccess(result: Void?) {
                delRoomStateLiveData.postValue(true)
            }

            override fun onFail() {
                delRoomStateLiveData.postValue(false)
            }
        })
    }
}
