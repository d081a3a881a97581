/*
 * Sends one-to-one XMPP chat messages for the logged-in user through Smack's ChatManager, and
 * registers an XChatMessageListener for incoming chats. The constructor reads the user ID and XMPP
 * domain once, then initXChat attaches the listener; release detaches it and drops the
 * ChatManager. Each outgoing ChatMessage goes through sendMessageForWorkThread, which fills in the
 * recipient name, may DES-encrypt the content, wraps the JSON in a Smack Message and sends it
 * through a Chat that getChat caches per user ID. The result of each send is reported through
 * ListenerManager.
 */
package com.rallerel.oa.imlib.xmpp;

import android.text.TextUtils;

import com.rallerel.oa.base.utils.DES;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.Md5Util;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.config.IMConfig;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.proxy.IMProxy;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XChatManager extends BaseChatManager {

    private String TAG = "XChatManager";

    private XMPPConnection mConnection;
    private CoreService mService;

    private ChatManager mChatManager;
    private XChatMessageListener mMessageListener;

	// 按用户ID缓存的Chat
    private Map<String, Chat> mChatMaps = new HashMap<>();

    /**
     * Set only in the constructor and compared with toUserId to spot messages the user sends to
     * themself.
     */
    private String mLoginUserId;
    /**
     * Appended after "@" in getChat to turn a user ID into a bare JID.
     */
    private String mServerName;

    public XChatManager(CoreService service, XMPPConnection connection) {
        LogUtils.e(TAG," XChatManager  ");
        this.mService = service;
        this.mConnection = connection;
        this.mLoginUserId = CoreManager.getSelf().getUserId();
        mServerName = IMConfig.getConfig().XMPPDomain;
        LogUtils.e(TAG,"mServerName   " + mServerName);
        initXChat();
    }

    private void initXChat() {
        mChatManager = ChatManager.getInstanceFor(mConnection);
        mChatManager.setXhmtlImEnabled(true);
        mMessageListener = new XChatMessageListener(mService);
        // The listener is added here and removed only in release, so each instance keeps receiving
        // until it is released.
        mChatManager.addIncomingListener(mMessageListener);
    }

    /**
     * Once the cache is empty, getChat builds fresh Chat objects from the ChatManager on the next
     * send.
     */
    public void reset() {
		// 清除Chat缓存
        mChatMaps.clear();
    }

    /**
     * 移除消息监听并释放ChatManager
     */
    @Override
    public void release() {
        try {
            if (mChatManager != null && (mMessageListener != null)) {
                mChatManager.removeIncomingListener(mMessageListener);
            }
            mChatManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void sendMessageForWorkThread(WorkParams params) {
        try {
            String toUserId = params.mToUserId;
            final ChatMessage message = params.mMessage;
            LogUtil.i(TAG, "toUserId  " + toUserId + "     sendMessage   " + message.toString() + ",type:"
                    + message.getType());
            // A message to oneself with a positive sequence number is dropped without sending and
            // without any state notification.
            if (mLoginUserId.equals(toUserId) && (message.getSeq() > 0)) {
                return;
            }
            Chat chat = getChat(toUserId);

            Friend friend = FriendDao.getInstance().getFriend(toUserId);
            if (friend != null) {
                // 如果未设置接收方名称，则使用好友的备注名或昵称
                if (TextUtils.isEmpty(message.getToUserName())) {
                    // Fills only a missing name, and a non-empty remark name wins over the
                    // nickname.
                    message.setToUserName(!TextUtils.isEmpty(friend.getRemarkName())
                            ? friend.getRemarkName()
                            : friend.getNickName());
                }
            }

            if (!mLoginUserId.equals(toUserId)) {
                // 加密消息
                if (message.getIsEncrypt() == 1) {
                    // 如果当前消息需要加密，则先加密消息
                    try {
                        // The key is the MD5 of the send time followed by the packet ID. For
                        // example, time 1700 and packet ID "ab" hash the string "1700ab".
                        String key = Md5Util.toMD5(String.valueOf(message.getTimeSend()) + message.getPacketId());
                        String newCont = DES.encryptDES(message.getContent(), key);
                        message.setContent(newCont);
                    } catch (Exception e2) {
                        // If hashing or encryption throws, setContent is never reached, so the
                        // plaintext content stays and the flag now says so.
                        message.setIsEncrypt(0); // 标识这条消息是不加密的
                    }
                }
            } else {
                // 如果是给自己发的消息，则不加密
                message.setIsEncrypt(0);
            }

            Message msg = new Message();
            msg.setType(Message.Type.chat);

            // The body is serialized after the name and encryption changes above, so the JSON
            // carries both.
            msg.setBody(message.toJsonString());

            // 保证发出去和本地的packetId一样
            msg.setPacketID(message.getPacketId());
            // 附加消息版本扩展
            msg.addExtension(new MsgVersion());

            // 请求回执
            if (IMProxy.getInstance().IS_OPEN_RECEIPT) {
                DeliveryReceiptManager.addDeliveryReceiptRequest(msg);
            }

            try {
                LogUtils.e(TAG,"发送消息给其他人");
                sendMessage(chat, msg);

                // State 0 is reported once sendMessage returns, and state 2 if it throws. Both use
                // the local packet ID so listeners can match the message.
                ListenerManager.getInstance().notifyMessageSendStateChange(mLoginUserId,
                        toUserId,
                        message.getPacketId(),
                        0);
            } catch (Exception e) {
                ListenerManager.getInstance().notifyMessageSendStateChange(mLoginUserId,
                        toUserId,
                        message.getPacketId(),
                        2);
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 获取缓存的Chat，没有则创建一条
     *
     * @param userId 对方用户ID
     */
    private Chat getChat(String userId) {
        EntityBareJid jid = null;
        String jidStr = userId + "@" + mServerName;
        try {
            // The cache is keyed by the plain user ID, and a hit returns before any JID is built.
            Chat chat = mChatMaps.get(userId);
            if (chat != null) {
                return chat;
            }
            jid = JidCreate.entityBareFrom(jidStr);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        // Reached only on a cache miss, and the new Chat is stored for later sends to the same
        // user.
        Chat chat = mChatManager.chatWith(jid);
        mChatMaps.put(userId, chat);
        return chat;
    }

    /**
     * 发送消息
     *
     * @param chat 目标Chat
     * @param msg 要发送的消息
     * @throws SmackException.NotConnectedException
     */
    private void sendMessage(Chat chat, Message msg) throws SmackException.NotConnectedException, InterruptedException {

        LogUtils.e(TAG,"最终调用的消息发送   msg " + msg.toString() + "xml:" + msg.toXML(""));
        // A null chat or msg sends nothing and throws nothing, so the caller still reports state
        // 0.
        if (chat != null && msg != null) {
            // 清除锁定的resource，使消息发往bare JID
            try {
                // The private Smack field is reached through reflection. If the lookup or
                // assignment fails, the error is only printed and the send goes ahead with
                // whatever resource the Chat had locked.
                Field f1 = chat.getClass().getDeclaredField("lockedResource");
                f1.setAccessible(true);
                f1.set(chat, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            chat.send(msg);
        }
    }
}
