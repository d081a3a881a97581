/*
 * Builds and sends one-to-one chat messages and loads their history by combining local storage
 * with server sync. Loading reads ChatMessageDao for the signed-in user and the peer first, and
 * asks ChatNetManager for server history only when that read comes back null or empty. Database
 * work runs on ThreadManager executors, and results come back through ThreadManager.post. Each
 * send method fills a new ChatMessage with a type code, the sender's id and nickname, and any file
 * data, then passes it to sendMessage, which calls the inherited variant with false as the extra
 * argument. Read receipts skip that path and go straight to CoreManager.
 */
package com.rallerel.oa.imlib.helper;

import android.text.TextUtils;

import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.ThreadManager;
import com.rallerel.oa.base.utils.TimeUtils;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.helper.upload.IMUploadEngine;
import com.rallerel.oa.imlib.net.ChatNetManager;
import com.rallerel.oa.imlib.xmpp.util.XmppUtil;

import java.io.File;
import java.util.List;

/**
 * 单聊数据的帮助类
 */
public class SingleChatDataHelper extends BaseChatDataHelper {

    private static String TAG = " SingleChatDataHelper";


    /**
     * 预加载数据
     *
     * @param userId   用户id
     * @param curSeq   消息的seq 纠错辅助使用
     * @param iMNetCallBack 数据返回回调
     */
    public static void preLoadDta(String userId, int curSeq, IMNetCallBack<List<ChatMessage>> iMNetCallBack) {
        String mLoginUserId = CoreManager.getSelf().getUserId();
        List<ChatMessage> chatMessages = ChatMessageDao.getInstance()
                .getLastChatMessages(mLoginUserId, userId, curSeq );
        // The stored messages are read on the calling thread. When local data exists nothing else
        // happens, so the callback fires only through the server sync below.
        if (chatMessages == null || chatMessages.size() == 0) {
            // Server sync starts at seq 0, and curSeq is passed in the limit-size position.
            synchronizeSingleChatHistory(userId, 0, curSeq, iMNetCallBack);
        }
    }

    /**
     * 初始化数据
     *
     * @param userId   用户id
     * @param curSeq   消息的seq 纠错辅助使用
     * @param iMNetCallBack 数据返回回调
     * @param userInfoNetCallBack 用户信息回调
     */
    public synchronized static void initData(String userId, int curSeq, IMNetCallBack<List<ChatMessage>> iMNetCallBack, IMNetCallBack<String> userInfoNetCallBack) {
        // The database read runs on the high-priority executor. The synchronized lock is held only
        // while the task is queued, not while it runs, so overlapping calls can still run their
        // tasks in parallel.
        ThreadManager.getSystemExecutorServiceForHigh().execute(() -> {
            String mLoginUserId = CoreManager.getSelf().getUserId();
            List<ChatMessage> chatMessages = ChatMessageDao.getInstance()
                    .getLastChatMessages(mLoginUserId, userId, curSeq );
            // The message result is handed over through ThreadManager.post, while the friend
            // lookup below keeps running on the executor thread. The user-info callback may
            // therefore arrive before or after the message callback.
            ThreadManager.post(() -> {
                if (chatMessages == null || chatMessages.size() == 0) {
                    // An empty local store falls back to server history, and the return skips the
                    // local-data handling.
                    synchronizeSingleChatHistory(userId, 0, curSeq, iMNetCallBack);
                    return;
                }
                // 处理数据
                ChatNetManager.INSTANCE.dealDataAndCompensate(userId, iMNetCallBack, chatMessages, true, false);
            });
            // 好友存在时获取用户信息
            if (FriendDao.getInstance().getFriend(userId) != null) {

                // User info is requested only for peers found in FriendDao; for anyone else
                // userInfoNetCallBack is never called.
                ChatNetManager.INSTANCE.getUserInfo(userId,userInfoNetCallBack);
            }
        });
    }

    private static StringBuilder buildSeqString(StringBuilder stringBuilder, int startSeq, int endSeq) {
        int startMessageSeq = endSeq - 1;
        if (startMessageSeq > startSeq) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            int index = startMessageSeq - startSeq;
            if (index == 1) {
                stringBuilder.append(startSeq + 1);
            } else {
                for (int i = 1; i <= index; i++) {
                    stringBuilder.append(startSeq + i);
                    if (i != index) {
                        stringBuilder.append(",");
                    }
                }
            }
        }
        return stringBuilder;
    }

    /**
     * 从服务器同步单聊历史消息
     */
    public static void synchronizeSingleChatHistory(String beFrom, int startMessageSeq, int limitSize, IMNetCallBack<List<ChatMessage>> imNetCallBack) {
        // A thin wrapper, so every history request from this class passes false as the fourth
        // argument.
        ChatNetManager.INSTANCE.synchronizeChatHistory(beFrom, startMessageSeq, limitSize, false, imNetCallBack);
    }

    /**
     * 加载
     *
     * @param startSeq      起始seq
     * @param limitSize     加载数量
     * @param mIMNetCallBack 回调
     */
    public synchronized static void loadData(String beFrom, int startSeq, int limitSize, IMNetCallBack<List<ChatMessage>> mIMNetCallBack) {
        // Seq 1 is treated as the earliest message, so there is nothing older to load. The
        // callback fails at once on the caller's thread, unlike the other results, which arrive
        // via ThreadManager.post.
        if (startSeq == 1) {
            mIMNetCallBack.onFail();
            return;
        }
        LogUtils.e(TAG, "loadData seq  " + startSeq);
        ThreadManager.execute(() -> {
            String mLoginUserId = CoreManager.getSelf().getUserId();
            // Local rows are read first, using the signed-in user, the peer, startSeq and
            // limitSize.
            List<ChatMessage> list = ChatMessageDao.getInstance()
                    .getChatMessagesBySeq( mLoginUserId, beFrom, startSeq, limitSize);
            ThreadManager.post(() -> {
                if (list != null && list.size() != 0) {
                    mIMNetCallBack.onSuccess(list);
                } else {
                    // When no local rows are found, server history starts one below startSeq with
                    // the same limit. For example, startSeq 20 asks the server from seq 19.
                    ChatNetManager.INSTANCE.synchronizeChatHistory(beFrom, startSeq - 1, limitSize, false, mIMNetCallBack);
                }
            });
        });
    }

    /**
     * 删除消息
     *
     * @param messageId     消息id
     * @param imNetCallBack 数据回调
     */
    public static void deleteMessage(String messageId, IMNetCallBack<Void> imNetCallBack) {
        // Deletion goes straight to the ChatNetManager call with fixed flag values and an empty
        // string; this method does not touch the local database itself.
        ChatNetManager.INSTANCE.deleteMessages(messageId, false, true, "", imNetCallBack);
    }


    /**
     * 调用发送
     *
     * @param toUserId        发送给
     * @param chatMessage     消息实体
     * @param fileUploadListener 用于文件上传的回调 onCallBack上传过程
     */
    public static void sendMessage(String toUserId, ChatMessage chatMessage, IMUploadEngine.ImFileUploadResponse fileUploadListener) {
        if(isAuthenticated())
            return;
        // Delegates to the inherited four-argument version, passing false.
        sendMessage(toUserId, chatMessage, fileUploadListener, false);
    }


    /**
     * 用于消息重发的处理
     *
     * @param toUserId     发送给
     * @param chatMessage  消息实体
     * @param fileUploadResponse 用于文件上传的回调 onCallBack上传过程
     */

    public static void onSendAgain(String toUserId, ChatMessage chatMessage, IMUploadEngine.ImFileUploadResponse fileUploadResponse) {
        // Passes false, as sendMessage does, so a resend goes through the inherited method with
        // the same flag.
        onSendAgain(toUserId, chatMessage, fileUploadResponse, false);
    }

    /**
     * 撤回操作
     *
     * @param toUserId          发出去的用户
     * @param withdrawalMessage 被撤回的消息
     * @param imNetCallBack     撤回成功的回调  网络结果
     */
    public static void backMessage(String toUserId, ChatMessage withdrawalMessage, IMNetCallBack<ChatMessage> imNetCallBack) {
        backMessage(toUserId, withdrawalMessage, false, imNetCallBack);
    }

    /*
    以下是发送各种消息
     */

    /**
     * 文字
     *
     * @param replayMessage 回复的消息 可能为空
     * @param content       消息内容
     */
    public static  ChatMessage sendText(String toUserId, ChatMessage replayMessage, String content) {
        ChatMessage chatMessage = new ChatMessage();
        // Type 1 is plain text. A reply switches it to type 94 and stores the replied message as
        // JSON in objectId, while content stays the new text.
        chatMessage.setType(1);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent(content);
        if (replayMessage != null) {
            chatMessage.setType(94);
            chatMessage.setObjectId(replayMessage.toJsonString());
        }
        // Text needs no upload listener, so null is passed. The returned message is the same
        // object handed to sendMessage, so callers hold the instance that was sent.
        sendMessage(toUserId, chatMessage, null);
        return chatMessage;
    }


    public static ChatMessage sendGif(String toUserId, String realUrl) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(2);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        // sendCollection also uses type 2, but unlike it a GIF is flagged as already uploaded, and
        // its content is the remote URL rather than a local file path.
        chatMessage.setUpload(true);
        chatMessage.setContent(realUrl);
        sendMessage(toUserId, chatMessage, null);
        return chatMessage;
    }

    public static ChatMessage sendCollection(String toUserId, String realUrl, IMUploadEngine.ImFileUploadResponse imFileUploadResponse) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(2);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        // The URL goes into content, but the upload flag is left unset and the listener is passed
        // on.
        chatMessage.setContent(realUrl);
        sendMessage(toUserId, chatMessage, imFileUploadResponse);
        return chatMessage;
    }

    public static ChatMessage sendVoice(String toUserId, String filePath, int voiceLength, IMUploadEngine.ImFileUploadResponse imFileUploadResponse) {
        File file = new File(filePath);
        // File.length() returns 0 for a missing file, so a bad path gives a size of 0 rather than
        // an error here.
        Long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(3);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        // Content starts empty; for uploaded files, IMUploadEngine later replaces it with the
        // server URL.
        chatMessage.setContent("");
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize(fileSize);
        // voiceLength is stored as given, with no unit conversion.
        chatMessage.setTimeLen(voiceLength);
        sendMessage(toUserId, chatMessage, imFileUploadResponse);
        return chatMessage;
    }

    public static ChatMessage sendImage(String toUserId, File file, IMUploadEngine.ImFileUploadResponse imFileUploadResponse) {
        Long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(2);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent("");
        String filePath = file.getAbsolutePath();
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize(fileSize);
        // If the image parameters can't be read, the method returns null and nothing is sent, so
        // callers must handle a null result.
        int[] mNum = FileDataHelper.getImageParamByIntsFile(filePath);
        if (mNum == null)
            return null;
        // The first two values from the helper are stored as strings in location_x and location_y.
        chatMessage.setLocation_x(String.valueOf(mNum[0]));
        chatMessage.setLocation_y(String.valueOf(mNum[1]));
        sendMessage(toUserId, chatMessage, imFileUploadResponse);
        return chatMessage;
    }

    public static ChatMessage sendVideo(String toUserId, File file, IMUploadEngine.ImFileUploadResponse imFileUploadResponse) {
        Long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(6);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent("");
        String filePath = file.getAbsolutePath();
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize(fileSize);
        // The video parameters fill location_x and location_y the same way the image values do.
        String[] result = FileDataHelper.getVideoParamByStrFile(filePath);
        chatMessage.setLocation_x(String.valueOf(result[0]));
        chatMessage.setLocation_y(String.valueOf(result[1]));
        sendMessage(toUserId, chatMessage, imFileUploadResponse);
        return chatMessage;
    }

    public static ChatMessage sendFile(String toUserId, File file, IMUploadEngine.ImFileUploadResponse imFileUploadResponse) {
        Long fileSize = file.length();
        ChatMessage chatMessage = new ChatMessage();
        // Type 9 is the only send method here that sets timeSend itself before handing off.
        chatMessage.setType(9);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        chatMessage.setFromUserName(CoreManager.getSelf().getNickName());
        chatMessage.setContent("");
        // 设置发送时间
        chatMessage.setTimeSend(TimeUtils.sk_time_current_time_double());
        chatMessage.setFilePath(file.getAbsolutePath());
        chatMessage.setFileSize(fileSize);
        sendMessage(toUserId, chatMessage, imFileUploadResponse);
        return chatMessage;
    }

    /**
     * 已阅
     *
     * @param toUserId      发送给
     * @param objectId      作为发送者名称
     * @param oldPacketId   被阅读消息的内容
     * @param beReadMessage 被阅读的消息
     */
    public static void sendReadMessage(String toUserId, String objectId, String oldPacketId, ChatMessage beReadMessage) {
        if (beReadMessage.getType() == 510 ||
                beReadMessage.getType() == 505) {
            // 类型510和505的消息不发送已阅
            return;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(26);
        chatMessage.setFromUserId(CoreManager.getSelf().getUserId());
        // The sender-name field holds objectId, and content carries oldPacketId.
        chatMessage.setFromUserName(objectId);
        chatMessage.setToUserId(toUserId);
        chatMessage.setContent(oldPacketId);
        chatMessage.setSendRead(true);
        // The packet id is generated from the message after the sender, recipient and content are
        // set; the send time is set after that.
        chatMessage.setPacketId(XmppUtil.generateMsgId(chatMessage));
        chatMessage.setTimeSend(TimeUtils.sk_time_current_time_double());
        CoreManager coreManager = CoreManager.getInstance();
        // The receipt goes straight to CoreManager.sendChatMessage, bypassing sendMessage, its
        // isAuthenticated check and any upload handling.
        coreManager.sendChatMessage(toUserId, chatMessage);

    }
}
