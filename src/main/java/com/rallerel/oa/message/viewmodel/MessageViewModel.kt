/*
 * Exposes chat-list data and a per-chat setting request to the UI through LiveData. Each get
 * method reads one list from the FriendDao singleton and posts it to its own LiveData, so that
 * stream's observers receive it on the main thread. requestChatTop sends an HTTP request through
 * the TaskStarter created at construction. Only on success does it post the same Friend to
 * mChatTopLiveData.
 */
package com.rallerel.oa.message.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.cyvenor.json.JsonVoid
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBackNoResult
import com.cyvenor.task.http.HttpParams

class MessageViewModel : ViewModel() {
    val mAllMsgLiveData = MutableLiveData<List<Friend>>()
    val mAtMeLiveData = MutableLiveData<List<Friend>>()
    val mUnreadLiveData = MutableLiveData<List<Friend>>()

    val mSingleLiveData = MutableLiveData<List<Friend>>()
    val mGroupLiveData = MutableLiveData<List<Friend>>()
    val mChatTopLiveData = MutableLiveData<Friend>()
    private var mTaskStarter: TaskStarter? = null

    init {
        mTaskStarter = TaskStarter(AppUtils.getContext())
    }


    /**
     * postValue lets these loaders run off the main thread. The DAO read itself runs on the
     * calling thread. If several posts land before the main thread runs, observers see only the
     * last list.
     */
    fun getNearlyFriendMsg() {
        mAllMsgLiveData.postValue(FriendDao.getInstance().nearlyFriendMsg)
    }

    fun getAtMeFriendMsg() {
        mAtMeLiveData.postValue(FriendDao.getInstance().nearlyAtMeFriendMsg)
    }

    fun getUnreadFriendMsg() {
        mUnreadLiveData.postValue(FriendDao.getInstance().nearlyUnreadFriendMsg)
    }

    fun getSingleFriendMsg() {
        mSingleLiveData.postValue(FriendDao.getInstance().nearlysingleFriendMsg)
    }

    fun getGroupFriendMsg() {
        mGroupLiveData.postValue(FriendDao.getInstance().nearlyGroupFriendMsg)
    }

    fun requestChatTop(friend: Friend) {
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("userId", CoreManager.getSelf().getUserId())
        var interfer: String
        // A roomFlag of 0 sends toUserId with type 2 to FRIENDS_NOPULL_MSG. Any other value sends
        // the same id as roomId with type 1 to ROOM_DISTURB.
        if (friend.getRoomFlag() == 0) {
            params.put("toUserId", friend.getUserId())
            params.put("type", "2")
            interfer = IMConfig.getConfig().FRIENDS_NOPULL_MSG
        } else {
            params.put("roomId", friend.getUserId())
            params.put("type", "1")
            interfer = IMConfig.getConfig().ROOM_DISTURB
        }
        // Sends the inverse of the current flag: an isTop() of 0 gives "1", and any other value
        // gives "0".
        params.put("offlineNoPushMsg", if (friend.isTop() == 0) "1" else "0")
        mTaskStarter?.startTask(interfer, params, object : HttpCallBackNoResult() {

            // On failure nothing is posted, and the friend's fields are left unchanged here.
            override fun failed(httpStatus: Int, code: Int, info: String?, t: Throwable?) {}
            override fun success(resultData: JsonVoid?) {
                mChatTopLiveData.postValue(friend)
            }
        })
    }


}
