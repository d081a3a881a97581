/*
 * Sends a one-to-one chat's pin and do-not-disturb switches to the server through ChatNetManager,
 * and reports each outcome on its own LiveData. For each setting, a checked switch becomes an
 * update call and an unchecked switch becomes a delete call. Pin uses state code 1 and
 * do-not-disturb uses code 2. The LiveData carries whether the request succeeded, not the new
 * on/off state, so observers must remember the isChecked value they passed.
 */
package com.rallerel.oa.im.chatinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager

class SingleSettingViewModel : ViewModel() {
    /**
     * 设置单聊置顶状态
     */
    val setSingleTopStateLiveData = MutableLiveData<Boolean>()
    fun setSingleTopState(mFriendId: String, isChecked: Boolean){
      if(isChecked){
          //请求接口设置置顶
          ChatNetManager.updateChatState(mFriendId, 1, object : IMNetCallBack<Void> {
              override fun onSuccess(e: Void?) {
                  setSingleTopStateLiveData.postValue(true)
              }

              override fun onFail() {
                  setSingleTopStateLiveData.postValue(false)
              }
          })
      }else{
          //请求删除置顶接口
          ChatNetManager.deleteChatState(mFriendId, 1, object : IMNetCallBack<Void> {
              override fun onSuccess(e: Void?) {
                  setSingleTopStateLiveData.postValue(true)
              }

              override fun onFail() {
                  setSingleTopStateLiveData.postValue(false)
              }
          })
      }
    }


    /**
     * 设置单聊消息免打扰状态
     */
    val setSingleDisturbStateLiveData = MutableLiveData<Boolean>()
    /**
     * Follows the same pattern as setSingleTopState, with code 2. A success after an unchecked
     * switch also posts true, so true never means "muted" by itself.
     */
    fun setSingleDisturbState(mFriendId: String, isChecked: Boolean){
      if(isChecked){
          //请求接口设置免打扰
          ChatNetManager.updateChatState(mFriendId, 2, object : IMNetCallBack<Void> {
              override fun onSuccess(e: Void?) {
                  setSingleDisturbStateLiveData.postValue(true)
              }

              override fun onFail() {
                  setSingleDisturbStateLiveData.postValue(false)
              }
          })


      }else{
          //请求删除免打扰接口
          ChatNetManager.deleteChatState(mFriendId, 2, object : IMNetCallBack<Void> {
              override fun onSuccess(e: Void?) {
                  setSingleDisturbStateLiveData.postValue(true)
              }

              override fun onFail() {
                  setSingleDisturbStateLiveData.postValue(false)
              }
          })


      }
    }
}
