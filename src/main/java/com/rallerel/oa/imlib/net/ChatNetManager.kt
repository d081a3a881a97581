/*
 * Wraps the IM server's HTTP endpoints for chat history, seq-based message compensation, group
 * management, login and logout, collected emoji and chat state. Most request methods build an
 * HttpParams with the session access token, a digest from getSecret and the current time. They
 * pick an endpoint URL from getConfig() and hand both to a TaskStarter together with a dedicated
 * callback object. dealDataAndCompensate takes a fetched batch, returns its non-deleted messages
 * to the caller, and then issues getMessageBySeq requests for newer messages and for gaps in the
 * seq run. checkResult is the shared check that turns two result codes into a forced logout and a
 * relogin event. Nearly every request reads CoreManager's current user and token when it is
 * called, so callers need a logged-in session first.
 */
package com.rallerel.oa.imlib.net

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.Md5Util
import com.rallerel.oa.base.utils.RegexUtils
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.imlib.R
import com.rallerel.oa.imlib.bean.chat.CreateGroupBean
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.collection.EmotionCollection
import com.rallerel.oa.imlib.bean.eventbus.EventGroupStatus
import com.rallerel.oa.imlib.bean.eventbus.EventIMCreateGroup
import com.rallerel.oa.imlib.bean.eventbus.EventIMLogin
import com.rallerel.oa.imlib.bean.login.User
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.bean.room.MucRoomMember
import com.rallerel.oa.imlib.bean.room.RoomMember
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.config.IMConfig.getConfig
import com.rallerel.oa.imlib.config.ImDataLoadService
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.InternationalizationDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMLoginHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.helper.SingleChatDataHelper
import com.rallerel.oa.imlib.listener.OnResultCallback
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.imlib.utils.AsyncUtils
import com.rallerel.oa.imlib.utils.ToastUtil
import com.rallerel.oa.imlib.xmpp.util.XmppUtil
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams
import com.tencent.bugly.crashreport.CrashReport

/**
 * 聊天的一些网络请求
 */
object ChatNetManager {

    /**
     * 获取最近联系人
     */
    fun getLastChatHistory(mIMNetCallBack: IMNetCallBack<Void>?) {
        // Fetches the recent-conversation list. The start time sent to the server depends on local
        // state, and the whole-response flag plus a dedicated callback object handle the reply, as
        // in every request in this object.
        val params = HttpParams()
        params.setMethod("GET")
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        val currentUserId = CoreManager.getSelf().userId
        // The key is "offline_time" plus the user id, so each account on the device keeps its own
        // value, and 0 is returned when nothing was stored.
        val last_offline_time =
            MMKVUtil.getLong("offline_time" + currentUserId, 0)
        // The stored offline time is used only when the local friend table holds at least one
        // friend. With an empty table, for example after local data was cleared while offline_time
        // survived, startTime is 0 and the server is asked for history from the beginning.
        var currentTime = when(!FriendDao.getInstance().allFriends.isNullOrEmpty()){
            true-> last_offline_time
            else -> 0L
        }
        LogUtils.e("getLastChatHistory ", "  本地保存的离线时间   $currentTime")
        params.put("startTime", currentTime)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().GET_LAST_CHAT_LIST,
                params,
                LastChatHistoryCallback(mIMNetCallBack)
            )
    }


    /**
     * 预加载消息
     */
    fun preloadMessageByFriend(friend: Friend?) {
        // A null friend is ignored silently, and no callback exists here to report it.
        if (friend == null) {
            return
        }
        // Exactly four fixed account ids are excluded from preloading; YW_MESSAGE_TYPE and every
        // other user id still go through the checks below.
        if (TextUtils.equals(
                friend.userId,
                MsgNoticeConstant.GG_MESSAGE_TYPE
            )||TextUtils.equals(
                friend.userId,
                MsgNoticeConstant.XT_MESSAGE_TYPE
            )
            || TextUtils.equals(
                friend.userId,
                MsgNoticeConstant.UNI_APP_MESSAGE_TYPE
            )|| TextUtils.equals(
                friend.userId,
                MsgNoticeConstant.SYS_MESSAGE_TYPE
            )
        ) {
            //特殊账号不预加载
            return
        }
        //查询本地消息
        val chatMessage: ChatMessage? = ChatMessageDao.getInstance().getLastChatMessageBySeq(
            CoreManager.getSelf().userId,
            friend.userId
        )
        // With no local message the newest 30 are preloaded. A roomFlag of 0 means single chat;
        // any other value takes the group helper.
        if (chatMessage == null) {//本地没消息，直接预加载
            if (friend.roomFlag == 0) {
                //单聊消息
                SingleChatDataHelper.preLoadDta(
                    friend.userId, 30, null
                )
            } else {
                //群组消息
                GroupChatDataHelper.preLoadDta(
                    friend.userId, 30, null
                )
            }
        } else if (friend.seq > chatMessage.seq) {//远程的消息比本地的消息新，预加载最新的消息
            // Here only roomFlag 1 counts as a group, so a roomFlag other than 0 or 1 is a group
            // in the branch above but a single chat here. Example: friend.seq 42 and local seq 37
            // send "37" as clientMaxSeq. When friend.seq is equal to or lower than the local seq,
            // nothing is requested.
            val isGroup = friend.roomFlag == 1
            val toUserId: String? = friend.userId
            // userId comes from a Java bean and may be null; in that case no request is made.
            if (toUserId != null) {
                //预加载本地最新seq之后的所有消息
                getMessageBySeq(
                    toUserId,
                    chatMessage.seq.toString(),
                    null,
                    isGroup, true,
                    PreloadMessageCallBack(toUserId, isGroup)
                )
            }
        }

    }


    /***
     * 服务器存储的消息与本地同步
     */
    fun synchronizeChatHistory(
        friendId: String,
        seq: Int,
        pageSize: Int,
        isGroup: Boolean,
        imNetCallBack: IMNetCallBack<List<ChatMessage>>?
    ) {
        // Pulls one page of server history starting at seq. The same seq and pageSize are also
        // handed to the callback object, so it knows which page it is answering.
        val params = HttpParams()
        params.setMethod("GET")
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        val url: String
        // Group and single chats differ only in the id parameter name (roomId or receiver) and the
        // endpoint URL; the rest of the query is identical.
        if (isGroup) {
            params.put("roomId", friendId)
            url = getConfig().GET_CHAT_MSG_MUC
        } else {
            params.put("receiver", friendId)
            url = getConfig().GET_CHAT_MSG
        }
        params.put("seq", seq)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.put("pageSize", pageSize)

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                url,
                params,
                SynchronizeChatHistoryCallBack(isGroup, friendId, imNetCallBack, seq, pageSize)
            )
    }


    /**
     * Post-processes one batch of messages in a single pass. It expects chatMessages ordered by
     * ascending seq, because gaps are only found between increasing neighbours and the last
     * element is taken as the highest seq.
     */
    fun dealDataAndCompensate(
        friendId: String,
        imNetCallBack: IMNetCallBack<List<ChatMessage>>?,
        chatMessages: List<ChatMessage>,
        needRequestMaxSeq: Boolean = false,
        isGroup: Boolean = false
    ) {
        // Any exception, including one thrown from a callback, is printed and reported through
        // CrashReport. The caller's callback then gets no failure notice.
        try {
            val allChatMessages: MutableList<ChatMessage> = ArrayList()
            var stringBuilder = StringBuilder()
            var j = 0
            // j runs from 0 to size-1. An empty list skips the loop, leaves the builder empty and
            // still calls onSuccess with an empty list.
            val length_xmpp = chatMessages.size - 1
            while (j <= length_xmpp) {
                // Deleted messages are left out of the caller's list but still take part in gap
                // detection below, so a deleted message's seq is never requested as missing.
                if (!chatMessages[j].isDeleted) {
                    allChatMessages.add(chatMessages[j])
                }
                // Each message is compared with its predecessor. Example: seqs 1,2,5,6,9 build
                // "3,4,7,8", and seqs 1,2,3 build nothing.
                if (j > 0) {
                    stringBuilder =
                        buildSeqString(
                            stringBuilder,
                            chatMessages[j - 1].seq,
                            chatMessages[j].seq
                        )
                }
                j++
            }
            // The caller receives the filtered batch before any compensation request starts.
            // Messages fetched by the requests below reach their own callback objects later, not
            // this imNetCallBack.
            if (imNetCallBack != null) imNetCallBack.onSuccess(allChatMessages)

            // The seq of the last element is sent as clientMaxSeq. With an empty list this lookup
            // throws and ends up in the catch below, so the gap request is also skipped.
            if (needRequestMaxSeq) {
                val seqStartNumNet = (chatMessages[chatMessages.size - 1].seq).toString()
                getMessageBySeq(
                    friendId,
                    seqStartNumNet,
                    null,
                    isGroup,
                    true,
                    DealDataAndCompensateTrueCallback(friendId, isGroup) as IMNetCallBack<List<ChatMessage>>
                )
            }
            // All gaps go out in one request as a comma-separated "seq" list rather than one
            // request per missing seq.
            if (!TextUtils.isEmpty(stringBuilder)) {
                val finalStringBuilder = stringBuilder.toString()
                getMessageBySeq(
                    friendId,
                    finalStringBuilder,
                    null,
                    isGroup,
                    false,
                    DealDataAndCompensateFalseCallback(friendId, isGroup) as IMNetCallBack<List<ChatMessage>>
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * 把两个seq之间缺失的seq以逗号分隔追加到stringBuilder
     */
    private fun buildSeqString(
        stringBuilder: StringBuilder,
        oldSeq: Int,
        nowSeq: Int
    ): StringBuilder {
        // Appends only when at least one seq is missing, that is nowSeq >= oldSeq + 2.
        // Consecutive, equal or descending pairs leave the builder unchanged.
        if (nowSeq - 1 > oldSeq) {
            // A separator is written only when earlier gaps are already in the builder, so the
            // string never starts with a comma.
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",")
            }
            // size is the count of missing seqs. Example: oldSeq 3 and nowSeq 7 give size 3 and
            // append "4,5,6"; if the builder already held "1", it becomes "1,4,5,6".
            val size = nowSeq - 1 - oldSeq
            // The single-gap case produces the same text the loop would, e.g. oldSeq 3 and nowSeq
            // 5 append "4".
            if (size == 1) {
                stringBuilder.append(oldSeq + 1)
            } else {
                var n = 1
                while (n <= size) {
                    stringBuilder.append(oldSeq + n)
                    if (n != size) {
                        stringBuilder.append(",")
                    }
                    n++
                }
            }
        }
        // Returns the same builder it was given, mutated in place. The caller's reassignment
        // therefore keeps pointing at one growing builder.
        return stringBuilder
    }

    /**
     * 根据seq补偿消息
     */
    fun getMessageBySeq(
        friendId: String, seq: String, message: ChatMessage?, isGroup: Boolean,
        isClientMaxSeq: Boolean, imNetCallBack: IMNetCallBack<List<ChatMessage>>?
    ) {
        // Asks the server for specific messages by seq for one chat. Both preloading and
        // dealDataAndCompensate use this with their own callback objects.
        val params = HttpParams()
        params.setMethod("GET")
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        // type 2 with roomJid addresses a group, and type 1 with friendId a single chat.
        if (isGroup) {
            params.put("roomJid", friendId)
            params.put("type", 2)
        } else {
            params.put("friendId", friendId)
            params.put("type", 1)
        }
        // The same string goes out under one of two names: a single value such as "37" as
        // clientMaxSeq, or a comma list such as "3,4,7,8" from buildSeqString as seq.
        if (isClientMaxSeq) {
            params.put("clientMaxSeq", seq)
        } else {
            params.put("seq", seq)
        }
        // A fresh list is created for every request and handed to the callback object, so
        // concurrent compensation requests never share one collection.
        val finalAllChatMessages: ArrayList<ChatMessage> = ArrayList()

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().GET_CHAT_MSG_BY_SEQ,
                params,
                MessageBySeqCallback(isGroup, friendId, finalAllChatMessages, imNetCallBack)
            )
    }


    /**
     * 删除消息
     */
    fun deleteMessages(
        msgIdListStr: String, isGroupChat: Boolean, isDelete: Boolean,
        roomJid: String?, mIMNetCallBack: IMNetCallBack<Void>?
    ) {
        // msgIdListStr is sent unchanged as messageId, so any list format is decided by the
        // caller.
        val params = HttpParams()
        params.setMethod("GET")
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("messageId", msgIdListStr)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        // The delete flag is "1" when isDelete is true and "2" otherwise.
        if (isDelete) {
            params.put("delete", "1")
        } else {
            params.put("delete", "2")
        }
        // roomJid is sent only for group chats; for single chats it is ignored, even when
        // non-null.
        if (isGroupChat) {
            params.put("type", "2")
            params.put("roomJid", roomJid)
        } else params.put("type", "1")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().USER_DEL_CHATMESSAGE,
                params,
                DeleteMessagesCallback(mIMNetCallBack)
            )
    }

    /***
     * 创建群聊
     */
    fun createGroupChatNew(
        groupName: String,
        mSelect: List<BaseContacts>,
        callBack: IMNetCallBack<String>?
    ) {
        // createMucRoom is a blocking call, so it runs on the high-priority executor. Everything
        // after it, including the toast and the callbacks, is posted through ThreadManager.post.
        ThreadManager.getSystemExecutorServiceForHigh().execute {
            val groupChatId = CoreManager.getInstance().createMucRoom(groupName)
            ThreadManager.post {
                // A null or empty room id ends the flow with a toast and onFail, and no HTTP
                // request is sent.
                if (groupChatId.isNullOrEmpty()) {
                    ToastUtil.showToast(
                        AppUtils.getContext(),
                        AppUtils.getContext().getString(R.string.create_room_failed)
                    )
                    callBack?.onFail()
                    return@post
                }
                // The creator is always first in the member list sent to the server.
                val userIds: MutableList<String> = ArrayList()
                val currentUserId = CoreManager.getSelf().userId
                userIds.add(currentUserId)
                // Only PersonList (by uid, skipped when null) and Friend (by userId) entries
                // contribute, and other BaseContacts types are ignored. Duplicates among the
                // selected entries are kept. Example: self "u1" with PersonList u2, Friend u1 and
                // Friend u3 gives ["u1","u2","u3"].
                for (item in mSelect) {
                    if (item is PersonList) {
                        if (item.uid != currentUserId) {
                            item.uid?.let { userIds.add(it) }
                        }
                    }
                    if (item is Friend) {
                        if (item.userId != currentUserId) {
                            userIds.add(item.userId)
                        }
                    }
                }
                val params = HttpParams()
                params.put("access_token", CoreManager.getSelfStatus().accessToken)
                params.put("jid", groupChatId)
                params.put("name", groupName)
                params.put("desc", "")
                params.put("isLook", "1")
                // fastjson serialises the ids as a JSON array string such as ["u1","u2","u3"],
                // which is sent in the "text" field.
                val userIdsList = JSON.toJSONString(userIds)
                params.put("text", userIdsList)
                params.put("secret", getSecret())
                params.put("time", TimeUtils.sk_time_current_time())
                // This request uses POST, unlike most requests in this object.
                params.setMethod("POST")

                TaskStarter(AppUtils.getContext())
                    .setHttpWholeResponse(true)
                    .startTask(
                        getConfig().ROOM_ADD,
                        params,
                        object : HttpCallBack<ObjectResult<CreateGroupBean>>() {
                            override fun success(objectResult: ObjectResult<CreateGroupBean>?) {
                                // When checkResult reports a forced logout, nothing is saved
                                // locally and the caller's callback is not invoked.
                                if (checkResult(objectResult)) {
                                    return
                                }
                                val createGroupBean = objectResult?.data
                                val currentUser: User = CoreManager.getSelf()
                                //创建并保存好友对象
                                val friend = Friend()
                                friend.userId = groupChatId
                                friend.nickName = groupName
                                friend.description = ""
                                friend.roomFlag = 1
                                friend.roomCreateUserId = currentUser.userId
                                friend.timeSend = TimeUtils.sk_time_current_time_double()
                                friend.status = 2
                                FriendDao.getInstance().createOrUpdateFriend(friend)

                                // A local type 10 message is created. Its text comes from
                                // InternationalizationDao under "NEW_FRIEND_CHAT", and its
                                // packetId is generated from the message itself, so the id is set
                                // after the other fields.
                                val message: ChatMessage = ChatMessage()
                                message.type = 10
                                message.fromUserId = currentUser.userId
                                message.fromUserName = CoreManager.getSelf().nickName
                                message.toUserId = groupChatId
                                val content: String? =
                                    InternationalizationDao.getString("NEW_FRIEND_CHAT")
                                message.content = content
                                message.packetId = XmppUtil.generateMsgId(message)
                                val timeStamp: Double = TimeUtils.sk_time_current_time_double()
                                message.timeSend = timeStamp
                                //存入聊天信息
                                if (ChatMessageDao.getInstance().saveNewSingleChatMessage(
                                        currentUser.userId,
                                        groupChatId,
                                        message
                                    )
                                ) {
                                    // The UI refresh broadcast is sent only when the DAO reports
                                    // that the message was saved.
                                    MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
                                }
                                //发送通知，更新页面和消息列表
                                LiveEventBus.get(EventIMCreateGroup::class.java)
                                    .post(
                                        EventIMCreateGroup(
                                            "action_create_group_im", groupChatId,
                                            createGroupBean?.name
                                        )
                                    );
                                callBack?.onSuccess(groupChatId)

                            }

                            override fun previewCache(objectResult: ObjectResult<CreateGroupBean>?) {

                            }

                            override fun failed(
                                objectResult: ObjectResult<CreateGroupBean>?,
                                httpStatus: Int,
                                errorNo: Int,
                                errorMsg: String?,
                                error: Throwable?
                            ) {
                                // The base handling runs before onFail, so the caller is notified
                                // after it.
                                super.failed(objectResult, httpStatus, errorNo, errorMsg, error)
                                if (callBack != null) {
                                    callBack.onFail()
                                }

                            }
                        })


            }
        }
    }

    /**
     * 群组添加成员
     */
    fun inviteFriend(
        text: String,
        roomJid: String,
        mIMNetCallBack: IMNetCallBack<Void?>?
    ) {
        // text is passed unchanged as memberIds, so the caller decides how several ids are joined.
        val params = HttpParams()
        params.setMethod("GET")
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", roomJid)
        params.put("memberIds", text)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_MEMBER_ADD,
                params,
                InviteFriendCallback(mIMNetCallBack)
            )
    }

    /**
     * 获取IM配置
     */
    fun getIMConfig(imNetCallBack: IMNetCallBack<Void>?) {
        // This request carries no token, secret or time, and its URL comes from
        // IMConfig.readConfigUrl instead of getConfig(), so it can run before any login.
        val imConfigurationsUrl = IMConfig.readConfigUrl()
        val params = HttpParams()
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                imConfigurationsUrl,
                params,
                GetIMConfigCallback(imNetCallBack)
            )
    }


    /***
     * 调用服务端接口进行IM的登陆
     */
    fun loginIM(userId: String, password: String, imNetCallBack: IMNetCallBack<Void>?) {
        MMKVUtil.putInt("areCode", 86)
        MMKVUtil.putString("user_id", userId)
        MMKVUtil.putString("user_password", password)

        // Login parameters are fixed for Android: areaCode "86", xmppVersion "1", and model, OS
        // version and device serial from DeviceInfoUtil.
        val params = HttpParams()
        params.put("deviceKey", "android")
        params.put("areaCode", "86")
        params.put("userId", userId)
        params.put("password", password)
        params.put("xmppVersion", "1")
        params.put("model", DeviceInfoUtil.getModel())
        params.put("osVersion", DeviceInfoUtil.getOsVersion())
        params.put("serial", DeviceInfoUtil.getDeviceId(AppUtils.getContext()))
        params.setMethod("GET")
        // The area is sent only when clustering is enabled and a non-empty "cluster_area" value
        // has been stored.
        if (IMProxy.getInstance().IS_OPEN_CLUSTER) {//开启集群时带上区域
            val area = MMKVUtil.getString("cluster_area", "")
            if (!TextUtils.isEmpty(area)) {
                params.put("area", area)
            }
        }
        // The direct login needs USER_LOGIN to be a valid URL and a stored "configBean". Otherwise
        // the config is loaded first and LoginIMCallBack gets the prepared params and credentials,
        // while the caller's callback receives onFail right after the load is started.
        if (RegexUtils.isURL(getConfig().USER_LOGIN) && MMKVUtil.getString("configBean", null) != null) {
            sendIMLoginRequest(params, imNetCallBack, userId, password)
        } else {
            ImDataLoadService.startLoadConfig(
                AppUtils.getContext(),
                LoginIMCallBack(params, imNetCallBack, userId, password)
            )
            imNetCallBack?.onFail()
        }
    }


    internal fun sendIMLoginRequest(
        params: HttpParams,
        imNetCallBack: IMNetCallBack<Void>?,
        userId: String,
        password: String
    ) {
        // USER_LOGIN is read when this runs rather than when loginIM runs, so a config loaded
        // between the two calls is picked up.
        val loginIMUrl = getConfig().USER_LOGIN
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                loginIMUrl,
                params,
                SendIMLoginCallBack(imNetCallBack, userId, password)
            )
    }


    /***
     * xmpp连接及一些相关操作
     */
    fun xmppLink() {
        // The core is initialised before the XMPP login is handled, and the group list is then
        // refreshed over HTTP.
        CoreManager.getInstance().init()
        CoreManager.getInstance().dealXmppLogin()
        updateRoom()
    }

    /***
     * 更新用户离线时间
     */
    fun updateUserOutTime() {
        // Reports the current user's offline time. It sends only identity fields, and the reply is
        // handled by UpdateUserOutTimeCallback.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("userId", CoreManager.getSelf().userId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().USER_OUTTIME,
                params,
                UpdateUserOutTimeCallback()
            )
    }

    /***
     * IM登出
     */
    fun logoutIM() {
        val params = HttpParams()
        val phoneInfo = CoreManager.getSelf().telephone
        val phone: String
        // A leading "86" is stripped before hashing, e.g. "86555" becomes "555". The isEmpty check
        // runs first, so startsWith is never reached on an empty value.
        if (TextUtils.isEmpty(phoneInfo) == false && phoneInfo.startsWith("86")) {
            phone = phoneInfo.substring(2)
        } else {
            phone = phoneInfo
        }
        LogUtils.e("logoutIM", phoneInfo)
        // The phone number is sent only as an MD5 digest, and the parameter is omitted entirely
        // when the number is empty.
        if (!TextUtils.isEmpty(phone)) {
            val telephone = Md5Util.toMD5(phone)
            params.put("telephone", telephone)
        }
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("areaCode", "86")
        params.put("deviceKey", "android")
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().USER_LOGOUT,
                params,
                LogoutIMCallBack()
            )
    }


    /***
     * 更新群聊列表
     */
    fun updateRoom() {
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("type", "0")
        params.put("pageIndex", "0")
        // A single page with index 0 and at most 1000 rooms is requested; rooms beyond that are
        // not returned by this call.
        params.put("pageSize", "1000")
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_LIST_HIS,
                params,
                UpdateRoomCallback()
            )
    }

    /***
     * 收藏表情
     */
    fun collectionEmotion(
        message: ChatMessage,
        callback: OnResultCallback<ObjectResult<Void?>?>
    ) {
        val emotionPath = message.content
        // 收藏的表情不存在
        if (TextUtils.isEmpty(emotionPath)) {
            return
        }
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        // The single message is wrapped in a list so the same JSON builder serves one or many
        // messages.
        params.put("emoji", collectionEmotionParam(listOf(message)))
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().Collection_ADD,
                params,
                CollectionEmotionCallback(callback)
            )
    }

    /**
     * 查询收藏表情
     */
    fun getCollectionEmotionList(imNetCallBack: IMNetCallBack<List<EmotionCollection>?>?) {
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("userId", CoreManager.getSelf().userId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().Collection_LIST,
                params,
                GetCollectionEmotionListCallback(imNetCallBack as IMNetCallBack<List<EmotionCollection?>?>?)
            )
    }

    /**
     * Builds one JSON array entry per message. Each entry has type "6" and the message content as
     * both msg and url, e.g. one message with content "p" yields an array with a single object
     * holding type "6", msg "p" and url "p".
     */
    private fun collectionEmotionParam(chatMessages: List<ChatMessage>): String? {
        val array = JSONArray();
        for (chatMessage in chatMessages) {
            val o = JSONObject();
            o["type"] = 6.toString()
            o["msg"] = chatMessage.content
            o["url"] = chatMessage.content
            array.add(o)
        }
        return JSON.toJSONString(array)
    }

    /**
     * 删除表情
     */
    fun deleteEmotion(emojiId: String, imNetCallBack: IMNetCallBack<Void>?) {
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("emojiId", emojiId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().Collection_REMOVE,
                params,
                DeleteEmotionCallback(imNetCallBack)
            )
    }

    /**
     * 获取群组成员
     */
    fun loadGroupMembers(roomJid: String, imNetCallBack: IMNetCallBack<MucRoom>?) {
        // Loads the room details for roomJid. LoadGroupMembersCallBack receives the caller's
        // callback and handles the result.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", roomJid)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_GET,
                params,
                LoadGroupMembersCallBack(imNetCallBack)
            )
    }

    fun dealMucRoomData(mucRoom: MucRoom) {
        // Converts the server's room member data into RoomMember rows for the local table, then
        // saves them in the background.
        val roomMembers: MutableList<RoomMember> = ArrayList<RoomMember>()
        val resultMembers: List<MucRoomMember>? = mucRoom.members
        if (resultMembers != null) {
            for (i in resultMembers.indices) {
                val resultMember = resultMembers[i]
                val roomMember = RoomMember()
                roomMember.roomJid = mucRoom.jid
                roomMember.userId = resultMember?.userId
                roomMember.userName = resultMember?.nickname
                // The card name is the remark name when it is non-empty, otherwise the nickname.
                if (TextUtils.isEmpty(resultMember?.remarkName)) {
                    roomMember.cardName = resultMember?.nickname
                } else {
                    roomMember.cardName = resultMember?.remarkName
                }
                // A null member or null role or createTime is stored as 0.
                roomMember.role = resultMember?.role ?: 0
                roomMember.createTime = resultMember?.createTime ?: 0
                roomMember.position = resultMember?.position
                roomMembers.add(roomMember)
            }
        }

        // The separate member field is appended without any null check, so a null value still adds
        // a row with null ids. The same user can also appear in roomMembers twice when they are in
        // members as well.
        val owner: MucRoomMember? = mucRoom.member
        val roomMember = RoomMember()
        roomMember.roomJid = mucRoom.jid
        roomMember.userId = owner?.userId
        roomMember.userName = owner?.nickname
        if (TextUtils.isEmpty(owner?.remarkName)) {
            roomMember.cardName = owner?.nickname
        } else {
            roomMember.cardName = owner?.remarkName
        }
        roomMember.role = owner?.role ?: 0
        roomMember.createTime = owner?.createTime ?: 0
        roomMember.position = owner?.position
        roomMembers.add(roomMember)

        // The database writes run through AsyncUtils, and the refresh event is posted only after
        // the last save, so listeners see the complete member set.
        AsyncUtils.doAsync(this) {
            for (i in roomMembers.indices) {
                RoomMemberDao.getInstance().saveSingleRoomMember(mucRoom.jid, roomMembers[i])
            }
            //发送消息通知群组界面改变
            LiveEventBus.get(
                EventGroupStatus::class.java
            )
                .post(
                    EventGroupStatus(
                        0,
                        0, "action_event_group_refresh_member"
                    )
                )
        }
    }

    /**
     * 获取在此群中的信息
     */
    fun getMyInfoInGroup(roomJid: String, imNetCallBack: IMNetCallBack<MucRoom?>?) {
        // Fetches the room as seen by the current user. isSupportForwarded calls the same
        // ROOM_GET_ROOM endpoint with the same parameters but a different callback.
        val params = HttpParams()
        params.put("time", TimeUtils.sk_time_current_time())
        params.put("secret", getSecret())
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", roomJid)
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_GET_ROOM,
                params,
                MyInfoInGroupCallback(imNetCallBack)
            )
    }

    fun getUserInfo(userId: String, imNetCallBack: IMNetCallBack<String?>?) {
        // Looks up one user's profile. The userId is passed to the callback object along with the
        // caller's callback.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("userId", userId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().getUserInfo,
                params,
                UserInfoCallback(userId, imNetCallBack)
            )
    }

    /**
     * 删除成员
     */
    fun deleteMember(roomJid: String, userId: String, imNetCallBack: IMNetCallBack<Void>?) {
        // Removes one member from a room. The room and user ids are also given to the callback
        // object.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", roomJid)
        params.put("userId", userId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_MEMBER_DELETE,
                params,
                DeleteMemberCallback(roomJid, userId, imNetCallBack)
            )
    }

    /**
     * 转让群
     */
    fun transferGroup(mRoomJid: String, toUserId: String, imNetCallBack: IMNetCallBack<Void>?) {
        // Transfers the room to toUserId. Both ids reach the callback object along with the
        // caller's callback.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", mRoomJid)
        params.put("toUserId", toUserId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_TRANSFER,
                params,
                TransferGroupCallBack(mRoomJid, toUserId, imNetCallBack)
            )
    }

    /**
     * 修改群组名
     */
    fun changeGroupName(mRoomJid: String, roomName: String, imNetCallBack: IMNetCallBack<Void>?) {
        // Renames the room through ROOM_UPDATE with a GET request carrying roomName.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", mRoomJid)
        params.put("roomName", roomName)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_UPDATE,
                params,
                ChangeGroupNameCallback(mRoomJid, roomName, imNetCallBack)
            )
    }

    /***
     * 发送公告
     */
    fun sendNotice(mRoomJid: String, notice: String, imNetCallBack: IMNetCallBack<MucRoom.Notice>?) {
        // Posts a room notice through the same ROOM_UPDATE endpoint as the rename, but with POST
        // and a notice field. The notice text is also passed to the callback.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", mRoomJid)
        params.put("notice", notice)
        params.put("time", TimeUtils.sk_time_current_time())
        params.put("secret", getSecret())
        params.setMethod("POST")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_UPDATE,
                params,
                SendNoticeCallBack(notice, imNetCallBack)
            )
    }

    /**
     * 更新聊天状态
     */
    fun updateChatState(mFriendId: String, type: Int, imNetCallBack: IMNetCallBack<Void>?) {
        // type is sent as a string, and the request is a POST. type and the target id are handed
        // to the callback as well.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("targetJid", mFriendId)
        params.put("type", type.toString())
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("POST")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().UPDATE_CHAT_STATE,
                params,
                UpdateChatStateCallBack(type, mFriendId, imNetCallBack)
            )
    }

    /**
     * 删除聊天状态
     */
    fun deleteChatState(mFriendId: String, type: Int, imNetCallBack: IMNetCallBack<Void>?) {
        // Mirrors updateChatState with the same parameters but against DELETE_CHAT_STATE.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("targetJid", mFriendId)
        params.put("type", type.toString())
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("POST")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().DELETE_CHAT_STATE,
                params,
                DeleteChatStateCallback(type, mFriendId, imNetCallBack)
            )
    }

    /**
     * 获取当前用户的聊天状态
     */
    fun getChatState(imNetCallBack: IMNetCallBack<Void>?) {
        // Reads the current user's chat-state settings. Only identity fields are sent.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().GET_CHAT_STATE,
                params,
                GetChatStateCallback(imNetCallBack)
            )
    }

    /**
     * 是否有转发功能
     */
    fun isSupportForwarded(
        friend: Friend,
        imNetCallBack: IMNetCallBack<MucRoom?>?
    ) {
        // friend.userId is sent as roomId, so this expects a group entry rather than a single-chat
        // friend.
        val paras = HttpParams()
        paras.put("time", TimeUtils.sk_time_current_time())
        paras.put("secret", getSecret())
        paras.put("access_token", CoreManager.getSelfStatus().accessToken)
        paras.put("roomId", friend.userId)
        paras.setMethod("GET")

        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_GET_ROOM,
                paras,
                IsSupportForwardedCallback(imNetCallBack)
            )
    }

    /**
     * 获取群组全部成员
     */
    fun loadMembers(roomJid: String, imNetCallBack: IMNetCallBack<List<MucRoomMember>>) {
        // Unlike most methods here, the callback parameter is non-null.
        val params = HttpParams()
        params.put("time", TimeUtils.sk_time_current_time())
        params.put("secret", getSecret())
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", roomJid)
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_MEMBER_LIST,
                params,
                LoadMembersCallBack(imNetCallBack)
            )
    }

    fun deleteRoom(roomJid: String, imNetCallBack: IMNetCallBack<Void>?) {
        // Deletes the room identified by roomJid through ROOM_DELETE.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("roomId", roomJid)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().ROOM_DELETE,
                params,
                DeleteRoomCallback(imNetCallBack)
            )
    }


    /**
     * 隐私设置
     */
    fun handlePrivateSettingsUpdate(imNetCallBack: IMNetCallBack<Void?>?) {
        // Reads the current user's privacy settings for the caller through
        // PrivateSettingsUpdateCallback.
        val params = HttpParams()
        params.put("access_token", CoreManager.getSelfStatus().accessToken)
        params.put("userId", CoreManager.getSelf().userId)
        params.put("secret", getSecret())
        params.put("time", TimeUtils.sk_time_current_time())
        params.setMethod("GET")
        TaskStarter(AppUtils.getContext())
            .setHttpWholeResponse(true)
            .startTask(
                getConfig().USER_GET_PRIVACY_SETTING,
                params,
                PrivateSettingsUpdateCallback(imNetCallBack)
            )
    }


    internal fun checkResult(objectResult: Result?): Boolean {
        LogUtils.e("resultCode", "result?.resultCode    " + objectResult?.resultCode)
        // Only these two result codes count. A null result or any other code returns false and
        // leaves the session untouched.
        if (objectResult?.resultCode == 1030101 || objectResult?.resultCode == 1030102) {
            // The user status is set before the logout runs, and the relogin event is posted last.
            // A true return tells the calling callback to stop processing.
            IMProxy.getInstance().mUserStatus = 2
            IMLoginHelper.logout()
            LogUtils.e("checkResult", " gotoLoginActivity ")
            LiveEventBus.get(EventIMLogin::class.java)
                .post(EventIMLogin("action_relogin_im"));
            return true
        }
        return false
    }

    /**
     * 组装token并加密
     */
    fun getSecret(): String {
        // The digest input is time, user id and access token concatenated in that order. Example:
        // time 100, user "u1" and token "t" hash the string "100u1t". The time is read again here,
        // separately from the "time" parameter the callers add.
        val realToken: String =
            TimeUtils.sk_time_current_time().toString() + CoreManager.getSelf().userId + CoreManager.getSelfStatus().accessToken
        return Md5Util.toMD5(realToken)
    }

    /**
     * Fixed account ids compared with Friend.userId. Four of them, all except YW_MESSAGE_TYPE,
     * exclude a conversation from preloadMessageByFriend.
     */
    object MsgNoticeConstant {
        const val YW_MESSAGE_TYPE = "10000046"

        const val XT_MESSAGE_TYPE = "10000018"

        const val GG_MESSAGE_TYPE = "10000015"

        const val SYS_MESSAGE_TYPE = "10000017"

        const val UNI_APP_MESSAGE_TYPE = "10000024"

        const val PRE_LOAD_SIZE: Int = 100
    }

}
