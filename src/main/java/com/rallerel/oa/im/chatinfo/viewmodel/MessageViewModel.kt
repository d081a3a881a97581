/*
 * Holds the shared state of a chat screen: the page-mode flags, the voice message currently
 * playing, and the contact selection used when creating a group. playAudioMessage toggles playback
 * through AudioPlayManager. The listener in playAudio then keeps the message's playing flag and
 * toPlayAudioMessage in step, and pushes each change to messageUpdateLiveData through
 * postMessageUpdate. isCreateGroupChat and getCreateGroupChatName read mSelectItems and
 * isGroupCreate, so those fields must be filled in before either is called.
 */
package com.rallerel.oa.im.chatinfo.viewmodel

import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.conatcts_api.IContractsProvider
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.chatinfo.audio.AudioPlayManager
import com.rallerel.oa.im.chatinfo.audio.IAudioPlayListener
import com.rallerel.oa.im.chatinfo.itemprovider.AdapterActionEvent
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuEvent
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.bean.room.RoomMember
import com.rallerel.oa.imlib.core.CoreManager

import java.io.File

class MessageViewModel:ViewModel() {

    /**
     * Receives each message whose playing state has changed, so its row can be redrawn.
     */
    var messageUpdateLiveData = MutableLiveData<ChatMessage>()
    var chatMenuEvent = MutableLiveData<ChatMenuEvent>()
    var adapterActionEvent = MutableLiveData<AdapterActionEvent>()

    //流程图 begin
    var mUserId:String? = null
    var isGroup = false
    var isChatHistory:Boolean = false//用来判断是否是查找聊天记录的页面
    var isMerge = false
    var isMultiForward = false//多消息转发
    var messageId: String? = null
    /**
     * @see AudioPlayManager
     */
    var toPlayAudioMessage: ChatMessage? = null
    //流程图 end

    //创建群聊 begin
    var roomMemberList: List<RoomMember>? = null
    var mSelectItems: ArrayList<BaseContacts>? = null
    var isGroupCreate = false
    /**
     * Resolved through ARouter only on first access. The cast throws if navigation returns null or
     * an object of another type.
     */
    val mContractsProvider:IContractsProvider by lazy {
        ARouter.getInstance().build("/contracts/provider").navigation() as IContractsProvider
    }
    //创建群聊 end
    var mSelectText:String = ""


    fun playAudioMessage(message: ChatMessage?) {
        // Only messages of type 3 are handled; null and every other type are ignored.
        if (message != null && message.type == 3) {
            if (toPlayAudioMessage != null) {
                // Tapping the message that is already playing stops it and clears the state. A
                // different message goes on to startPlay without being stopped here first.
                if (toPlayAudioMessage == message) {
                    AudioPlayManager.getInstance().stopPlay()
                    toPlayAudioMessage = null
                    return
                }
            }
            val file = File(message.filePath)
            if (file.exists()) {
                playAudio(message, file)
            } else {
                Log.e("ConversationViewHolder", "audio not exist")
            }
        }
    }

    private fun playAudio(message: ChatMessage, file: File) {
        val uri = Uri.fromFile(file)
        AudioPlayManager.getInstance().startPlay(AppUtils.getApplication(), uri, object : IAudioPlayListener {
            override fun onStart(audioUri: Uri) {
                // Comparing URIs keeps callbacks for some other audio from changing this message's
                // state.
                if (uri == audioUri) {
                    toPlayAudioMessage = message
                    message.playing = true
                    postMessageUpdate(message)
                }
            }

            override fun onStop(audioUri: Uri) {
                if (uri == audioUri) {
                    message.playing = false
                    toPlayAudioMessage = null
                    postMessageUpdate(message)
                }
            }

            override fun onComplete(audioUri: Uri) {
                if (uri == audioUri) {
                    message.playing = false
                    toPlayAudioMessage = null
                    postMessageUpdate(message)
                }
            }
        })
    }

    fun stopPlayAudio() {
        AudioPlayManager.getInstance().stopPlay()
    }

    fun postMessageUpdate(message: ChatMessage?) {
        if (message != null) {
            // LiveData.setValue must be called on the main thread, so here it runs inside
            // ThreadManager.post rather than directly in the caller.
            ThreadManager.post(Runnable { messageUpdateLiveData.setValue(message) })
        }
    }

    /**
     * True only when isGroupCreate is set and at least two entries are selected. For example, one
     * selected contact gives false.
     */
    fun isCreateGroupChat(): Boolean {
        if (CollectionUtil.isEmpty(mSelectItems)) {
            return false
        }
        if(mSelectItems == null){
            return false
        }
        val size = mSelectItems!!.size
        return isGroupCreate && size >= 2
    }

    fun getCreateGroupChatName():String{
        var hasSelf = false
        var name = ""
        var max = 8
        // Caps the number of entries at the selection size. For example, 3 selected gives max 3,
        // while 12 selected keeps max 8.
        if (mSelectItems != null && mSelectItems!!.size < 8) {
            max = mSelectItems!!.size
        }

        // Join at most the first 8 selected people
        if (mSelectItems != null && max > 0) {
            val iterator = mSelectItems!!.iterator()
            var index = 0
            while (iterator.hasNext()) {
                ++index
                val contacts = iterator.next()
                // Only PersonList entries add a name, but every entry counts toward max.
                if (contacts is PersonList) {
                    if (CoreManager.getSelf().userId.equals(contacts.uid)) {
                        hasSelf = true
                    }
                    name = name + "、" + contacts.name
                }

                if (index >= max) {
                    break
                }
            }
        }
        // The name always starts with "、". If the current user is not among the selected people,
        // their nickname is put in front, which absorbs that leading separator. For example, with
        // A and B selected and nickname Me, "、A、B" becomes "Me、A、B". If the user is selected,
        // "、A、Me" becomes "A、Me".
        if (!hasSelf)
            name = CoreManager.getSelf().nickName + name
        else
            name = name.removePrefix("、")
        return name
    }
}
