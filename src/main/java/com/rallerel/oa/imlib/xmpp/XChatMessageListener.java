/*
 * Handles incoming one-to-one and group XMPP messages. Each body is parsed into a ChatMessage,
 * marked with state 1, decrypted and then sorted by type. Read receipts (26) and recalls (202)
 * update stored rows and dispatch a state change, while types 100 to 130 go to ListenerManager
 * without being stored. Group tip types go to GroupTipHelper. Other messages are saved and the
 * conversation row is created or updated before listeners are notified, so a message the DAO does
 * not save produces no UI event. Empty bodies are ignored.
 */
package com.rallerel.oa.imlib.xmpp;

import android.text.TextUtils;

import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.FriendDao;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.EntityBareJid;

/**
 * 收到的单聊、群聊消息：保存、更新会话、群提示，然后通知界面
 */
public class XChatMessageListener implements IncomingChatMessageListener {
    /**
     * Service handed to GroupTipHelper when a group tip message is processed.
     */
    private final CoreService mService;

    public XChatMessageListener(CoreService service) {
        mService = service;
    }

    /**
     * ChatMessage is built from the raw body. When the body carries no packetId, the stanza id is
     * used instead, so later lookups by packetId always have a key.
     */
    private static ChatMessage parse(Message message) {
        ChatMessage chatMessage = new ChatMessage(message.getBody());
        if (TextUtils.isEmpty(chatMessage.getPacketId())) {
            chatMessage.setPacketId(message.getStanzaId());
        }
        chatMessage.setMessageState(1);
        ChatMessageDao.getInstance().decryptDES(chatMessage);
        return chatMessage;
    }

    /**
     * 单聊消息（含本账号其他终端发出的）
     */
    @Override
    public void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {
        if (TextUtils.isEmpty(message.getBody())) {
            return;
        }
        String loginUserId = CoreManager.getSelf().getUserId();
        ChatMessage chatMessage = parse(message);
        // Messages this account sent from another device arrive here too. For those the
        // conversation is keyed by the recipient, for all others by the sender: self "a" sending
        // to "b" gives friendId "b".
        boolean mySend = loginUserId.equals(chatMessage.getFromUserId());
        String friendId = mySend ? chatMessage.getToUserId() : chatMessage.getFromUserId();
        // Falls back to the local part of the sender JID when the body names no user id.
        if (TextUtils.isEmpty(friendId)) {
            friendId = from.getLocalpart().toString();
        }
        chatMessage.setMySend(mySend);
        switch (chatMessage.getType()) {
            case 26:
                // 对方已读：content 为被读消息的 packetId
                ChatMessageDao.getInstance().updateMessageRead(loginUserId, friendId, chatMessage.getContent(), true);
                // A read receipt only marks the referenced message read and reports state 3;
                // nothing is saved and no new-message event is sent.
                ListenerManager.getInstance().notifyMessageSendStateChange(loginUserId, friendId, chatMessage.getContent(), 3);
                return;
            case 202:
                recall(loginUserId, friendId, chatMessage);
                return;
            default:
                break;
        }
        // These messages are dispatched unsaved and leave the conversation list untouched.
        if (chatMessage.getType() >= 100 && chatMessage.getType() <= 130) {
            ListenerManager.getInstance().notifyNewMesssage(loginUserId, friendId, chatMessage, false);
            return;
        }
        // When the DAO reports that it did not save, the conversation row and listeners are left
        // alone.
        if (!ChatMessageDao.getInstance().saveNewSingleChatMessage(loginUserId, friendId, chatMessage)) {
            return;
        }
        // The conversation is named after the other party: the recipient's name for own messages
        // and the sender's for the rest. isRoom 0 marks a one-to-one conversation.
        updateFriend(friendId, chatMessage.getContent(), chatMessage, mySend ? chatMessage.getToUserName() : chatMessage.getFromUserName(), 0);
        ListenerManager.getInstance().notifyNewMesssage(loginUserId, friendId, chatMessage, false);
    }

    /**
     * 群消息；roomId 为群 id
     */
    public void onMucMessage(String roomId, Message message) {
        if (TextUtils.isEmpty(message.getBody())) {
            return;
        }
        String loginUserId = CoreManager.getSelf().getUserId();
        ChatMessage chatMessage = parse(message);
        boolean mySend = loginUserId.equals(chatMessage.getFromUserId());
        chatMessage.setMySend(mySend);
        // A packetId already stored for this room means the message was seen before. Only a
        // positive seq is copied onto the stored row, and nothing else runs.
        if (ChatMessageDao.getInstance().findMsgById(loginUserId, roomId, chatMessage.getPacketId()) != null) {
            // 自己发出的消息由群转回（带服务器 seq），或已处理过
            if (chatMessage.getSeq() > 0) {
                ChatMessageDao.getInstance().updateMessageSeq(loginUserId, roomId, chatMessage.getPacketId(), chatMessage.getSeq());
            }
            return;
        }
        int type = chatMessage.getType();
        if (type == 202) {
            recall(loginUserId, roomId, chatMessage);
            return;
        }
        // The room id is set before the tip branch, so GroupTipHelper receives it.
        chatMessage.setRoomJid(roomId);
        Friend friend = FriendDao.getInstance().getFriend(roomId);
        // Types 901 to 925, 505 and 510 go to GroupTipHelper with the raw body and are not saved
        // here. If the room has no record in FriendDao, they are dropped.
        if ((type >= 901 && type <= 925) || type == 505 || type == 510) {
            if (friend != null) {
                if (mySend) {
                    GroupTipHelper.chatGroupTipFromMe(message.getBody(), chatMessage, friend, mService);
                } else {
                    GroupTipHelper.chatGroupTipForMe(message.getBody(), chatMessage, friend, mService);
                }
            }
            return;
        }
        // The group flag is set only after the tip branch, so only types 100 to 130 and stored
        // group messages carry it.
        chatMessage.setGroup(true);
        if (type >= 100 && type <= 130) {
            ListenerManager.getInstance().notifyNewMesssage(loginUserId, roomId, chatMessage, true);
            return;
        }
        // Group messages are stored through the same DAO method as single chats, keyed by the room
        // id.
        if (!ChatMessageDao.getInstance().saveNewSingleChatMessage(loginUserId, roomId, chatMessage)) {
            return;
        }
        String content = chatMessage.getContent();
        // The preview is prefixed with the sender's name, as in "Ann : hello". Types 10 and 905,
        // and messages without a sender name, keep the bare content.
        if (type != 10 && type != 905 && !TextUtils.isEmpty(chatMessage.getFromUserName())) {
            content = chatMessage.getFromUserName() + " : " + content;
        }
        // The room's stored nickname names the conversation. For a room with no record, the
        // message's toUserName is used, and isRoom 1 marks a group.
        updateFriend(roomId, content, chatMessage, friend == null ? chatMessage.getToUserName() : friend.getNickName(), 1);
        // @我：objectId 为被 @ 的用户 id 列表，@所有人 时为群 id
        String atIds = chatMessage.getObjectId();
        // Only type 1 messages from others are checked. An objectId equal to the room id sets
        // status 2. Otherwise both sides are wrapped in commas so ids match whole: "12,345"
        // becomes ",12,345,", which does not contain ",34,", so user "34" is not matched.
        if (!mySend && type == 1 && !TextUtils.isEmpty(atIds)) {
            if (atIds.equals(roomId)) {
                FriendDao.getInstance().updateAtMeStatus(roomId, 2);
            } else if (("," + atIds + ",").contains("," + loginUserId + ",")) {
                FriendDao.getInstance().updateAtMeStatus(roomId, 1);
            }
        }
        ListenerManager.getInstance().notifyNewMesssage(loginUserId, roomId, chatMessage, true);
    }

    /**
     * Creates the conversation row on its first message; otherwise updates its preview content,
     * type, send time and seq.
     */
    private void updateFriend(String friendId, String content, ChatMessage chatMessage, String nickName, int isRoom) {
        if (FriendDao.getInstance().getFriend(friendId) == null) {
            FriendDao.getInstance().CreateLastFriend(friendId, content, chatMessage.getType(), chatMessage.getTimeSend(),
                    chatMessage.getSeq(), 0, nickName, isRoom);
        } else {
            FriendDao.getInstance().updateFriendContent(friendId, content, chatMessage.getType(), chatMessage.getTimeSend(), chatMessage.getSeq());
        }
    }

    /**
     * 撤回：content 为被撤回消息的 packetId
     */
    private void recall(String loginUserId, String friendId, ChatMessage chatMessage) {
        // Marks the recalled message with the name of the user who recalled it, then reports state
        // 4 under the recalled message's packetId, so listeners find the original message rather
        // than the recall notice.
        String packetId = chatMessage.getContent();
        ChatMessageDao.getInstance().updateMessageBack(loginUserId, friendId, packetId, chatMessage.getFromUserName());
        ListenerManager.getInstance().notifyMessageSendStateChange(loginUserId, friendId, packetId, 4);
    }
}
