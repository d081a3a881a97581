/*
 * Removes a group member or hands group ownership to another member through GroupChatDataHelper,
 * posting true or false to a separate LiveData for each action.
 */
package com.rallerel.oa.im.info.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack

class GroupSelectMemViewModel : BaseViewModel() {

    // 移除成员
    val removeMemStateLiveData = MutableLiveData<Boolean>()

    // 转换群主
    val changeLordStateLiveData = MutableLiveData<Boolean>()

    /**
     * Removes userId from the room mRoomJid, and false on removeMemStateLiveData means the removal
     * failed.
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
     * Ownership goes to userId in the room roomJid, and the outcome lands on
     * changeLordStateLiveData.
     */
    fun changeLord(mRoomId: String, roomJid: String, userId: String) {
        GroupChatDataHelper.transferGroup(roomJid, userId, object : IMNetCallBack<Void?> {
            override fun onSuccess(result: Void?) {
                changeLordStateLiveData.postValue(true)
            }

            override fun onFail() {
                changeLordStateLiveData.postValue(false)
            }
        })
    }


}
