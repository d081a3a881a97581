/*
 * Renames a group chat through ChatNetManager and reports the outcome on changeNameStateLiveData,
 * true on success and false on failure, for the screen to observe.
 */
package com.rallerel.oa.im.info.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager

/**
 * 修改群名界面的ViewModel
 */
class GroupChangeNameViewModel : BaseViewModel() {

    // 修改成功的结果回调
    val changeNameStateLiveData = MutableLiveData<Boolean>()

    /**
     * 修改群名
     * @param mRoomId 群Id
     * @param mJid 群Jid
     * @param roomName 修改后的名字
     */
    fun changeName(mRoomId: String, mJid: String, roomName: String) {
        // Only the group Jid and the new name go to the server, and postValue lets the callback
        // publish from whatever thread it runs on.
        ChatNetManager.changeGroupName(mJid, roomName, object : IMNetCallBack<Void> {
            override fun onSuccess(result: Void?) {
                changeNameStateLiveData.postValue(true)
            }

            override fun onFail() {
                changeNameStateLiveData.postValue(false)
            }
        })
    }
}
