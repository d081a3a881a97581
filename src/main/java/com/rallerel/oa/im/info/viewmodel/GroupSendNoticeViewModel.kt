/*
 * Sends a group notice through ChatNetManager and posts the Notice returned by the server to
 * sendNoticeStateLiveData, or null when sending fails.
 */
package com.rallerel.oa.im.info.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager

class GroupSendNoticeViewModel : BaseViewModel() {

    // 公告
    val sendNoticeStateLiveData = MutableLiveData<MucRoom.Notice?>()

    fun sendNotice(mRoomJid: String, notice: String) {
        ChatNetManager.sendNotice(mRoomJid, notice, object : IMNetCallBack<MucRoom.Notice> {
            override fun onSuccess(result: MucRoom.Notice?) {
                // A successful call whose result is null also posts null, which looks the same as
                // a failure on the LiveData.
                sendNoticeStateLiveData.postValue(result)
            }

            override fun onFail() {
                sendNoticeStateLiveData.postValue(null)
            }
        })
    }

}
