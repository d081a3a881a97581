/*
 * Static helpers that a group chat screen calls to load message history, fetch room members and
 * room info, build and send typed messages, and change group settings. History loads read the
 * local ChatMessageDao first. When the local page is empty they fall back to
 * ChatNetManager.synchronizeChatHistory with a true flag. initData and loadData do the DAO read on
 * a ThreadManager executor and hand the result back through ThreadManager.post. Each send builder
 * fills a new ChatMessage with the current user from CoreManager.getSelf(), sets a type code and
 * file details, and passes it to sendMessage.
 */
package com.rallerel.oa.imlib.helper;

import com.rallerel.oa.base.entity.BaseContacts;
import com.rallerel.oa.base.utils.CollectionUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.ThreadManager;
import com.rallerel.oa.base.utils.TimeUtils;
import com.rallerel.oa.base.utils.ToastUtil;
import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.bean.room.MucRoom;
import com.rallerel.oa.imlib.bean.room.RoomMember;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;
import com.rallerel.oa.imlib.helper.upload.IMUploadEngine;
import com.rallerel.oa.imlib.net.ChatNetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupChatDataHelper extends BaseChatDataHelper {
    private static String TAG = " GroupChatDataHelper";

    /**
     * 预加载群聊消息，本地没有消息时从服务器同步
     */
    public static void preLoadDta(String chatKey, int lastMessageSeqSize, IMNetCallBack<List<ChatMessage>> callBack) {
        // Runs the DAO query on the calling thread; when local messages exist nothing further
        // happens and callBack is never invoked.
        List<ChatMessage> firstChatMessages = ChatMessageDao.getInstance().getLastChatMessages(CoreManager.getSelf().getUserId(), chatKey, lastMessageSeqSize);
        if (firstChatMessages == null || firstChatMessages.size() == 0) {
            // Seq 0 is passed as the start point for a first sync from the server.
            synchronizeGroupChatHistory(chatKey, 0, lastMessageSeqSize, callBack);
        }
    }

    /**
     * Loads the newest lastMessageSeqSize local messages for chatKey on a high-priority executor,
     * then either syncs from the server when none exist or passes the local page to
     * dealDataAndCompensate; both branches hand on the callback rather than calling it here.
     */
    public static void initData(String chatKey, int lastMessageSeqSize, IMNetCallBack<List<ChatMessage>> callBack) {
        ThreadManager.getSystemExecutorServiceForHigh().execute(() -> {
            List<ChatMessage> firstChatMessages = ChatMessageDao.getInstance().getLastChatMessages(CoreManager.getSelf().getUserId(), chatKey, lastMessageSeqSize);
            // The empty-or-present decision runs inside the posted task, so whichever path reports
            // to the callback starts from there.
            ThreadManager.post(() -> {
                if (firstChatMessages == null || firstChatMessages.size() == 0) {
                    synchronizeGroupChatHistory(chatKey, 0, lastMessageSeqSize, callBack);
                } else {
                    // The two true flags go to ChatNetManager unchanged, and the callback is
                    // reported from there, not from this class.
                    ChatNetManager.INSTANCE.dealDataAndCompensate(chatKey,callBack,firstChatMessages,true,true);
                }
            });
        });
    }

    /**
     * Shared by preLoadDta and initData for the empty-cache path; it passes the same true flag
     * that loadData passes on its own server fallback.
     */
    private static void synchronizeGroupChatHistory(String chatKey, int lastSeq, int lastMessageSeqSize, IMNetCallBack<List<ChatMessage>> callBack) {
        ChatNetManager.INSTANCE.synchronizeChatHistory(chatKey, lastSeq, lastMessageSeqSize, true,callBack);
    }

    /**
     * 上拉加载，加载更多历史消息
     *
     * @param chatKey             聊天信息key
     * @param startSeq            开始的seq
     * @param lastMessageSeqSize  加载的消息数量
     * @param callBack   加载更多历史消息的回调
     */
    public static synchronized void loadData(String chatKey, int startSeq, int lastMessageSeqSize, IMNetCallBack<List<ChatMessage>> callBack) {
        // A start seq of 1 is answered with onFail at once, without touching the database or the
        // network.
        if (startSeq == 1) {
            callBack.onFail();
            return;
        }
        LogUtils.e(TAG, "loadData seq  " + startSeq);
        // The class lock taken by synchronized covers only the seq check and this hand-off; the
        // DAO read and the callback run later, outside the lock.
        ThreadManager.execute(() -> {
            List<ChatMessage> chatMessages = ChatMessageDao.getInstance().getChatMessagesBySeq(CoreManager.getSelf().getUserId(), chatKey, startSeq, lastMessageSeqSize);
            ThreadManager.post(() -> {
                if (chatMessages == null || chatMessages.size() == 0) {
                    // On an empty local page the server sync starts one below startSeq with the
                    // same page size, e.g. startSeq 50 requests from 49.
                    ChatNetManager.INSTANCE.synchronizeChatHistory(chatKey, startSeq - 1, lastMessageSeqSize, true,callBack);
                } else {
                    callBack.onSuccess(chatMessages);
                }
            });
        });

    }

    /**
     * Looks up the Friend stored for chatKey and, only when RoomMemberDao holds no members for
     * that friend's userId, loads the group members from the server with no callback.
     */
    public static void initRoomMember(String chatKey) {
        Friend friend = FriendDao.getInstance().getFriend(chatKey);
        if (friend == null || friend.getUserId() == null) {
            return;
        }
        List<RoomMember> roomMembers = RoomMemberDao.getInstance().getRoomMember(friend.getUserId());
        if (roomMembers.size() == 0 && friend.getUserId() != null) {
            loadGroupMembers(friend.getUserId(), null);
        }
    }

    private static void loadGroupMembers(String groupId, IMNetCallBack<MucRoom> back) {
        ChatNetManager.INSTANCE.loadGroupMembers(groupId,back);
    }

    /**
     * Unlike the one-argument overload, this requests members from the server whenever the friend
     * has a userId, whatever is stored locally; when the friend or its userId is missing the
     * callback is never called.
     */
    public static void initRoomMember(String chatKey, IMNetCallBack<MucRoom> back) {
        Friend friend = FriendDao.getInstance().getFriend(chatKey);
        if (friend != null && friend.getUserId() != null) {
            loadGroupMembers(friend.getUserId(), back);
        }
    }

    public static void getMyRoomInfo(String roomId, IMNetCallBack<MucRoom> callBack) {
        ChatNetManager.INSTANCE.getMyInfoInGroup(roomId,callBack);
    }

    public static void createGroupChat(String nickName, List<BaseContacts> selectCompanyMembers, IMNetCallBack<String> back) {
        // A null or empty selection shows a toast and returns without calling back.
        if (CollectionUtil.isEmpty(selectCompanyMembers)) {
            ToastUtil.showToastShort(R.string.tip_create_group_at_lease_one_friend);
            return;
        }
        ChatNetManager.INSTANCE.createGroupChatNew(nickName,selectCompanyMembers,back);
    }

    /**
     * Instance method, unlike the others; it always marks the deletion as a group chat message
     * sent by the current user and passes no callback.
     */
    public void deleteMessage(String to, String messageId) {
        boolean isGroupChat = true;
        boolean isCurrentSelfMsg = true;
        ChatNetManager.INSTANCE.deleteMessages(messageId, isGroupChat, isCurrentSelfMsg, to,null);
    }

    public static void sendMessage(String toUserId, ChatMessage message,
                                   IMUploadEngine.ImFileUploadResponse callback) {
        // When isAuthenticated() returns true the message is not sent from here and the callback
        // is never called.
        if (isAuthenticated()){
            return;
        }
        // The trailing true is passed to the base class overload the same way by onSendAgain and
        // backMessage below.
        sendMessage(toUserId, message, callback, true);
    }


    public static void onSendAgain(String toUserId, ChatMessage message, IMUploadEngine.ImFileUploadResponse callBack) {
        onSendAgain(toUserId, message, callBack, true);
    }

    public static void backMessage(String room, ChatMessage history, IMNetCallBack<ChatMessage> callback) {
        backMessage(room, history, true, callback);
    }

    /**
     * Builds a type 1 text message; a non-null quoteMessage switches it to type 94 and stores the
     * quoted message's JSON in objectId. The message is returned after sendMessage with no upload
     * callback.
     */
    public static ChatMessage sendText(String toUserId, ChatMessage quoteMessage, String content) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(1);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent(content);
        //引用消息
        if (quoteMessage != null) {
            chatMessage.setType(94);
            chatMessage.setObjectId(quoteMessage.toJsonString());
        }
        sendMessage(toUserId, chatMessage, null);
        return chatMessage;
    }

    /**
     * Marks the message for upload and keeps the local path in content rather than in filePath,
     * unlike sendImage.
     */
    public static ChatMessage sendGif(String toUserId, String filePath) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(2);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setUpload(true);
        chatMessage.setContent(filePath);
        sendMessage(toUserId, chatMessage, null);
        return chatMessage;
    }

    public static ChatMessage sendAtMessage(String toUserId, String content, ChatMessage chatMessage, ArrayList<RoomMember> ids) {
        ChatMessage message = new ChatMessage();
        message.setType(1);
        message.setContent(content);
        message.setFromUserName(CoreManager.getSelf().getNickName());
        message.setFromUserId(CoreManager.getSelf().getUserId());
        message.setTimeSend(TimeUtils.sk_time_current_time_double());
        // objectId holds the mentioned ids: content containing "@所有人" stores toUserId itself,
        // otherwise the ids are joined with commas, e.g. members A, B, C give "A,B,C" and an empty
        // list gives an empty string.
        String userIds = "";
        if (content.contains("@所有人")) {
            userIds = toUserId;
        } else {
            for (int i = 0; i < ids.size(); i++) {
                if (i == ids.size() - 1) {
                    userIds = userIds + ids.get(i).getUserId();
                } else {
                    userIds = userIds + ids.get(i).getUserId() + ",";
                }
            }
        }
        //被@的用户id放置这里
        message.setObjectId(userIds);
        //引用消息
        if (chatMessage != null) {
            // A quoted message sets type 94 and overwrites objectId with its JSON, replacing the
            // mention id list built above.
            message.setType(94);
            message.setObjectId(chatMessage.toJsonString());
        }
        sendMessage(toUserId, message, null);
        return message;
    }

    /**
     * Sends content as a type 2 message like sendImage, but with no file path, size or location
     * values.
     */
    public static ChatMessage sendCollection(String to, String content, IMUploadEngine.ImFileUploadResponse response) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(2);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent(content);

        sendMessage(to, chatMessage, response);
        return chatMessage;
    }

    public static ChatMessage sendVoice(String toUserId, String filePath, int timeLen, IMUploadEngine.ImFileUploadResponse response) {
        // File.length() returns 0 when the file does not exist, and that size is sent as is.
        long fileSize = new File(filePath).length();
        ChatMessage message = new ChatMessage();
        message.setType(3);
        message.setFromUserId(CoreManager.getSelf().getUserId());
        message.setFromUserName(CoreManager.getSelf().getNickName());
        message.setContent("");
        message.setFilePath(filePath);
        message.setFileSize(fileSize);
        message.setTimeLen(timeLen);
        sendMessage(toUserId, message, response);
        return message;
    }

    public static ChatMessage sendImage(String toUserId, File file, IMUploadEngine.ImFileUploadResponse callback) {
        long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(2);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent("");
        String filePath = file.getAbsolutePath();
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize(fileSize);
        // The first two values from getImageParamByIntsFile go into location_x and location_y; if
        // it returns null the method returns null and nothing is sent.
        int[] ints = FileDataHelper.getImageParamByIntsFile(filePath);
        if (ints == null) {
            return null;
        }
        chatMessage.setLocation_x(String.valueOf(ints[0]));
        chatMessage.setLocation_y(String.valueOf(ints[1]));

        sendMessage(toUserId, chatMessage, callback);
        return chatMessage;
    }


    public static ChatMessage sendVideo(String toUserId, File file, IMUploadEngine.ImFileUploadResponse callback) {
        long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(6);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent("");
        String filePath = file.getAbsolutePath();
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize(fileSize);
        // Same pattern as sendImage, using the two string values from getVideoParamByStrFile.
        String[] strings = FileDataHelper.getVideoParamByStrFile(filePath);
        chatMessage.setLocation_x(String.valueOf(strings[0]));
        chatMessage.setLocation_y(String.valueOf(strings[1]));
        sendMessage(toUserId, chatMessage, callback);
        return chatMessage;
    }

    public static ChatMessage sendFile(String toUserId, File file, IMUploadEngine.ImFileUploadResponse callback) {
        long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        // Type 9 file message; content stays empty and the path and size travel in their own
        // fields.
        chatMessage.setType(9);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent("");
        chatMessage.setTimeSend(TimeUtils.sk_time_current_time_double());
        String filePath = file.getAbsolutePath();
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize(fileSize);
        sendMessage(toUserId, chatMessage, callback);
        return chatMessage;
    }

    /**
     * Member removal and ownership transfer pass the room id and the target user id straight to
     * ChatNetManager.
     */
    public static void deleteMember(String mRoomId, String userId, IMNetCallBack<Void> back) {
        ChatNetManager.INSTANCE.deleteMember(mRoomId, userId, back);
    }

    public static void transferGroup(String mRoomId, String userId, IMNetCallBack<Void> back) {
        ChatNetManager.INSTANCE.transferGroup(mRoomId, userId, back);
    }

    /**
     * userId is not used; state code 1 marks the top state, with true calling updateChatState and
     * false calling deleteChatState.
     */
    public static void updateGroupTopState(String userId, String groupId, boolean topState, IMNetCallBack<Void> back){
        if (topState) {
            ChatNetManager.INSTANCE.updateChatState(groupId,1, back);
        } else {
            ChatNetManager.INSTANCE.deleteChatState(groupId,1, back);
        }
    }

    public static void updateGroupDisturbState(String userId, String groupId, boolean groupDisturbState,IMNetCallBack<Void> back) {
        // Same split as the top state, using state code 2 for the disturb setting.
        if (groupDisturbState) {
            ChatNetManager.INSTANCE.updateChatState(groupId,2, back);
        } else {
            ChatNetManager.INSTANCE.deleteChatState(groupId,2, back);
        }
    }
}
