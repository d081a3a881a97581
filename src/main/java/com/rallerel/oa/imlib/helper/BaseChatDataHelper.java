/*
 * Builds and dispatches outgoing chat messages, and loads pages of local messages for in-chat
 * search. Each send path fills in sender, target, time and a packet id, stores the message through
 * ChatMessageDao, then hands it to CoreManager's group or single-chat sender depending on isGroup.
 * Messages of the listed upload types go through IMUploadEngine first when they are not yet
 * uploaded. Search loads run the DAO query on a ThreadManager worker and post the result back
 * through the callback. Retraction asks ChatNetManager to delete on the server, and only on
 * success sends a notice, updates the stored row and rewrites the local message.
 */
package com.rallerel.oa.imlib.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.ThreadManager;
import com.rallerel.oa.base.utils.TimeUtils;
import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.InternationalizationDao;
import com.rallerel.oa.imlib.helper.upload.IMUploadEngine;
import com.rallerel.oa.imlib.net.ChatNetManager;
import com.rallerel.oa.imlib.xmpp.util.XmppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理消息发送/搜索数据
 */
public class BaseChatDataHelper {

    /**
     * 聊天搜索-首次加载的数据
     *
     * @param mFriendId 聊天好友id
     * @param seq       当前消息序列号
     * @param count     分页数
     */
    public static synchronized void searchInitData(String mFriendId, int seq, int count, IMNetCallBack<List<ChatMessage>> callBack) {
        // Starts the first search page 20 sequence numbers before the current one, clamped at
        // zero: seq 35 queries from 15, and seq 12 queries from 0.
        if (seq > 20) {
            seq -= 20;
        } else {
            seq = 0;
        }
        // Copied into a new local because seq is reassigned above, and the lambda can only capture
        // effectively final variables.
        int finalSeq = seq;
        ThreadManager.execute(() -> {
            // Runs the DAO query on a worker, then hands the list to callBack.onSuccess through
            // ThreadManager.post rather than calling it from the worker.
            List<ChatMessage> chatMessages = ChatMessageDao.getInstance().getSearchMessagesBySeq(CoreManager.getSelf().getUserId(), mFriendId,
                    finalSeq, count, false);
            ThreadManager.post(() -> callBack.onSuccess(chatMessages));
        });
    }

    /**
     * 聊天搜索-下拉加载的数据
     *
     * @param mFriendId 聊天好友id
     * @param seq       当前消息序列号
     * @param count     分页数
     */
    public static synchronized void searchLoadPullData(String mFriendId, int seq, int count, IMNetCallBack<List<ChatMessage>> callBack) {
        // Unlike searchInitData, seq is passed through unchanged, so the caller supplies the exact
        // starting sequence for the pulled page.
        ThreadManager.execute(() -> {
            List<ChatMessage> chatMessages = ChatMessageDao.getInstance().getSearchMessagesBySeq(CoreManager.getSelf().getUserId(), mFriendId,
                    seq, count, false);
            ThreadManager.post(() -> callBack.onSuccess(chatMessages));
        });
    }

    /**
     * 发送消息
     *
     * @param mFriendId 好友id
     * @param isGroup   是否群聊
     */
    public static void sendMessage(String mFriendId, ChatMessage message, IMUploadEngine.ImFileUploadResponse callBack, boolean isGroup) {
        message.setToUserId(mFriendId);
        message.setMySend(true);
        message.setReSendCount(ChatMessageDao.fillReCount(message.getType()));
        // The packet id is generated after toUserId, mySend and reSendCount are filled, and before
        // the send time and seq are set.
        message.setPacketId(XmppUtil.generateMsgId(message));
        message.setTimeSend(TimeUtils.sk_time_current_time_double());
        // The next sequence is one past the last stored message of this conversation, so a last
        // seq of 41 gives 42. With no stored message, the seq already on the message is kept.
        if (ChatMessageDao.getInstance().getLastChatMessageSeq(CoreManager.getSelf().getUserId(), mFriendId) != null) {
            message.setSeq(ChatMessageDao.getInstance().getLastChatMessageSeq(CoreManager.getSelf().getUserId(), mFriendId).getSeq() + 1);
        }

        //Description 登录多端
        PrivacySetting privacySettings = PrivacySettingHelper.getPrivacySettings();
        // A multipleDevices value of exactly 1 marks the message with the "android" fromId; any
        // other value gives the other fixed id.
        boolean multipleDevices = privacySettings.getMultipleDevices() == 1;
        if (multipleDevices) {
            message.setFromId("android");
        } else {
            message.setFromId("youjob");
        }

        //Description 消息加密
        boolean isEncrypt = privacySettings.getIsEncrypt() == 1;
        // Only an isEncrypt setting of exactly 1 turns encryption on; every other value stores 0.
        if (isEncrypt) {
            message.setIsEncrypt(1);//开启加密
        } else {
            message.setIsEncrypt(0);
        }

        //Description 发送消息
        ChatMessageDao.getInstance().saveNewSingleChatMessage(CoreManager.getSelf().getUserId(), mFriendId, message);
        // For types 3, 2, 6 and 9, an already uploaded message is sent directly. Otherwise
        // IMUploadEngine uploads it and receives callBack, and this method sends nothing itself on
        // that path.
        if (message.getType() == 3 || message.getType() == 2 || message.getType() == 6 ||
                message.getType() == 9) {
            if (message.isUpload()) {
                if (isGroup) {
                    CoreManager.getInstance().sendMucChatMessage(mFriendId, message);
                } else {
                    CoreManager.getInstance().sendChatMessage(mFriendId, message);
                }
            } else {
                IMUploadEngine.uploadImFile(mFriendId, message, callBack, isGroup);
            }
        } else {
            // All other types go straight to the group sender when isGroup is true, otherwise to
            // the single-chat sender.
            if (isGroup) {
                CoreManager.getInstance().sendMucChatMessage(mFriendId, message);
            } else {
                CoreManager.getInstance().sendChatMessage(mFriendId, message);
            }
        }
    }

    /**
     * 重新发送
     **/
    public static void onSendAgain(String mFriendId, ChatMessage message, IMUploadEngine.ImFileUploadResponse callBack, boolean isGroup) {
        // Same upload split as sendMessage, with type 4 also included. The message is not saved
        // again and gets no new packet id or time, so the resend reuses what is already stored.
        if (message.getType() == 3 || message.getType() == 2 || message.getType() == 6
                || message.getType() == 9 || message.getType() == 4) {
            if (message.isUpload()) {
                // isAuthenticated starts an automatic reconnect when logged out and returns false
                // in every case, so the send below still runs.
                if (isAuthenticated()) {
                    return;
                }
                if (isGroup) {
                    CoreManager.getInstance().sendMucChatMessage(mFriendId, message);
                } else {
                    CoreManager.getInstance().sendChatMessage(mFriendId, message);
                }
            } else {
                // Resets the stored send state to 0 by the local _id before the upload is retried.
                ChatMessageDao.getInstance().updateMessageSendState(CoreManager.getSelf().getUserId(), mFriendId,
                        message.get_id(), 0);
                IMUploadEngine.uploadImFile(mFriendId, message, callBack, isGroup);
            }
        } else {
            if (isAuthenticated()) {
                return;
            }
            if (isGroup) {
                CoreManager.getInstance().sendMucChatMessage(mFriendId, message);
            } else {
                CoreManager.getInstance().sendChatMessage(mFriendId, message);
            }
        }
    }

    /**
     * 逐条转发
     **/
    public static void forwardOneByOne(String mFriendId, List<ChatMessage> messageMapList, boolean isGroup) {
        // Each message in the list is changed in place into a new outgoing message from the
        // current user. It is marked uploaded so no upload step runs, has encryption off, and gets
        // a fresh send time and a new packet id before being saved and sent. An empty list does
        // nothing.
        for (int i = 0; i < messageMapList.size(); i++) {
            ChatMessage chatMessage = messageMapList.get(i);
            chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
            chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
            chatMessage.setToUserId(mFriendId);
            chatMessage.setUpload(true);
            chatMessage.setMySend(true);
            chatMessage.setReSendCount(0);
            chatMessage.setSendRead(false);
            chatMessage.setIsEncrypt(0);
            chatMessage.setTimeSend(TimeUtils.sk_time_current_time_double());
            chatMessage.setPacketId(XmppUtil.generateMsgId(chatMessage));
            ChatMessageDao.getInstance().saveNewSingleChatMessage(CoreManager.getSelf().getUserId(), mFriendId, chatMessage);
            if (isGroup) {
                CoreManager.getInstance().sendMucChatMessage(mFriendId, chatMessage);
            } else {
                CoreManager.getInstance().sendChatMessage(mFriendId, chatMessage);
            }
        }
    }

    /**
     * 合并转发
     **/
    public static ChatMessage forward(String mFriendId, Friend friend, List<ChatMessage> messageMapList, boolean isGroup) {
        // Collects the JSON string of each selected message, skipping any that serialize to an
        // empty string. fastjson then writes the list as a JSON array of strings, so two messages
        // become ["{...}","{...}"].
        List<String> jsonArray = new ArrayList<>();
        for (int i = 0; i < messageMapList.size(); i++) {
            ChatMessage msg = messageMapList.get(i);
            String msgJsonString = msg.toJsonString();
            if (!TextUtils.isEmpty(msgJsonString)) {
                jsonArray.add(msgJsonString);
            }
        }
        String content = JSON.toJSONString(jsonArray);
        ChatMessage newChatMessage = new ChatMessage();
        // The merged result is a single new type 85 message that carries that array as its
        // content.
        newChatMessage.setType(85);
        newChatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        newChatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        newChatMessage.setToUserId(mFriendId);
        newChatMessage.setContent(content);
        newChatMessage.setMySend(true);
        newChatMessage.setReSendCount(0);
        newChatMessage.setSendRead(false);
        newChatMessage.setIsEncrypt(0);
        newChatMessage.setIsReadDel(0);
        // 被转发人
        String finalFriendName;
        // The remark name wins over the nickname whenever it is non-empty.
        if (TextUtils.isEmpty(friend.getRemarkName())) {
            finalFriendName = friend.getNickName();//聊天对象的姓名
        } else {
            finalFriendName = friend.getRemarkName();//聊天对象的备注姓名
        }
        // 转发人
        String forwardName = CoreManager.getSelf().getNickName();
        // objectId holds the chat_history_place_holder string, formatted with the chat partner's
        // name first and the forwarder's nickname second.
        newChatMessage.setObjectId(AppUtils.INSTANCE.getContext().getString(R.string.chat_history_place_holder, finalFriendName, forwardName));

        newChatMessage.setTimeSend(TimeUtils.sk_time_current_time_double());
        newChatMessage.setPacketId(XmppUtil.generateMsgId(newChatMessage));
        ChatMessageDao.getInstance().saveNewSingleChatMessage(CoreManager.getSelf().getUserId(), mFriendId, newChatMessage);
        if (isGroup) {
            CoreManager.getInstance().sendMucChatMessage(mFriendId, newChatMessage);
        } else {
            CoreManager.getInstance().sendChatMessage(mFriendId, newChatMessage);
        }
        // The returned object is the same instance that was stored and sent.
        return newChatMessage;
    }

    /**
     * 撤回单条消息
     */
    public static void backMessage(String mFriendId, ChatMessage chatMessage, boolean isGroup, IMNetCallBack<ChatMessage> imNetCallBack) {
        // Nothing changes locally until the server delete for this packet id succeeds. On failure
        // only imNetCallBack.onFail runs, and a null callback is tolerated on both paths.
        ChatNetManager.INSTANCE.deleteMessages(chatMessage.getPacketId(), isGroup, false, mFriendId, new IMNetCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                if (imNetCallBack != null) {
                    // The caller is notified before the notice is sent and before chatMessage is
                    // rewritten below, so at this moment it still has its original type and
                    // content.
                    imNetCallBack.onSuccess(chatMessage);
                }
                ChatMessage backNotifyMessage = new ChatMessage();// 通知接收方撤回了一条消息
                // A type 202 notice, whose content is the retracted packet id, is sent to the same
                // chat target with a fresh time and packet id.
                backNotifyMessage.setType(202);
                backNotifyMessage.setFromUserId(CoreManager.getSelf().getUserId());
                backNotifyMessage.setFromUserName(CoreManager.getSelf().getNickName());
                backNotifyMessage.setToUserId(mFriendId);
                backNotifyMessage.setContent(chatMessage.getPacketId());

                backNotifyMessage.setTimeSend(TimeUtils.sk_time_current_time_double());
                backNotifyMessage.setPacketId(XmppUtil.generateMsgId(backNotifyMessage));
                if (isGroup) {
                    CoreManager.getInstance().sendMucChatMessage(mFriendId, backNotifyMessage);
                } else {
                    CoreManager.getInstance().sendChatMessage(mFriendId, backNotifyMessage);
                }
                // The stored row is marked retracted with the localized "you" string. The
                // in-memory object is then switched to type 10 with the localized withdrawn text.
                ChatMessageDao.getInstance().updateMessageBack(CoreManager.getSelf().getUserId(), mFriendId, chatMessage.getPacketId(), AppUtils.INSTANCE.getContext().getString(R.string.you));
                chatMessage.setType(10);
                chatMessage.setContent(InternationalizationDao.getString("JX_AlreadyWithdraw"));
            }

            @Override
            public void onFail() {
                if (imNetCallBack != null) {
                    imNetCallBack.onFail();
                }
            }
        });
    }

    /**
     * 未登录时触发自动重连
     */
    public static boolean isAuthenticated() {
        // Triggers CoreManager's automatic reconnect only when not logged in; the result is false
        // in both cases.
        if (!CoreManager.getInstance().isLogin()) {
            CoreManager.getInstance().autoReconnect(AppUtils.INSTANCE.getContext());
        }
        return false;
    }
}
