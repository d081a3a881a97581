/*
 * Holds the app-wide listeners for chat messages, group events, notifications and call signalling,
 * and delivers each event to them on the main thread. Every notify method wraps its dispatch in
 * runOnMain, which runs inline when already on the main looper and otherwise posts to a
 * main-thread Handler. Dispatch loops go over a copy of each list, so a listener can add or remove
 * itself during a callback. notifyNewMesssage also routes types 100 to 130 to the single RTC
 * listener, updates unread counts and notifications, and broadcasts a UI refresh.
 * notifyMessageSendStateChange writes the state to the local database before dispatch.
 */
package com.rallerel.oa.imlib.xmpp;

import android.os.Handler;
import android.os.Looper;

import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.broadcast.MsgBroadcast;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.listener.ChatMessageListener;
import com.rallerel.oa.imlib.listener.MucListener;
import com.rallerel.oa.imlib.listener.NotificationListener;
import com.rallerel.oa.imlib.proxy.IMProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 把收发消息和群事件分发给界面，全部在主线程回调
 */
public class ListenerManager {
    /**
     * Handler bound to the main looper; runOnMain posts here when it is called from any other
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Registration order is the dispatch order, and add skips a listener already present, so each
     * listener is called once per event.
     */
    private final List<ChatMessageListener> mChatMessageListeners = new ArrayList<>();
    private final List<MucListener> mMucListeners = new ArrayList<>();
    /**
     * Only one notification listener and one RTC listener are held; setting a new one replaces the
     * old one, and null turns that callback off.
     */
    private NotificationListener mNotificationListener;
    private RTCMsgListener mRTCListener;

    private ListenerManager() {
    }

    /**
     * INSTANCE is created when LazyHolder is first loaded, which the JVM does once and
     * thread-safely, so there is no explicit locking.
     */
    public static ListenerManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ListenerManager INSTANCE = new ListenerManager();
    }

    public void addChatMessageListener(ChatMessageListener listener) {
        if (!mChatMessageListeners.contains(listener)) {
            mChatMessageListeners.add(listener);
        }
    }

    public void removeChatMessageListener(ChatMessageListener listener) {
        mChatMessageListeners.remove(listener);
    }

    public void addMucListener(MucListener listener) {
        if (!mMucListeners.contains(listener)) {
            mMucListeners.add(listener);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see the registered listeners and can
     * change them.
     */
    public List<MucListener> getMucListeners() {
        return mMucListeners;
    }

    public void setNotificationListener(NotificationListener listener) {
        mNotificationListener = listener;
    }

    public void setRTCListener(RTCMsgListener listener) {
        mRTCListener = listener;
    }

    /**
     * On the main thread r runs synchronously and finishes before the notify method returns; from
     * any other thread it runs later, after the caller has moved on.
     */
    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /**
     * 新消息：界面未显示时计入会话未读并交给通知栏，最后刷新消息列表
     */
    public void notifyNewMesssage(String loginUserId, String fromUserId, ChatMessage message, boolean isGroupMsg) {
        runOnMain(() -> {
            // Types 100 to 130 go only to the RTC listener and skip the chat listeners, unread
            // counts, notification and UI broadcast; with no RTC listener set they are dropped.
            if (message.getType() >= 100 && message.getType() <= 130) {
                if (mRTCListener != null) {
                    mRTCListener.handleRTCMsg(message);
                }
                return;
            }
            boolean shown = false;
            // A copy is iterated, so a listener may unregister inside its callback without a
            // ConcurrentModificationException. Every listener is called even after one returns
            // true; shown ends true if any of them returned true.
            for (ChatMessageListener l : new ArrayList<>(mChatMessageListeners)) {
                if (l.onNewMessage(fromUserId, message, isGroupMsg)) {
                    shown = true;
                }
            }
            // The unread count and notification apply only when no listener reported showing the
            // message and it was not sent by this account, checked by both the mySend flag and the
            // sender id. Example: a friend's message with no chat open bumps that friend's unread
            // number by one.
            if (!shown && !message.isMySend() && !loginUserId.equals(message.getFromUserId())) {
                FriendDao.getInstance().addUnReadNum(fromUserId);
                if (mNotificationListener != null) {
                    mNotificationListener.notificationMessage(message, false);
                }
            }
            // The broadcast goes out for every message outside 100 to 130, whether or not a
            // listener showed it.
            MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
        });
    }

    /**
     * 发送状态变化（同时写入本地）
     */
    public void notifyMessageSendStateChange(String loginUserId, String toUserId, String msgId, int messageState) {
        // Only states up to 2 are written here. Callers pass 3 for read receipts and 4 for
        // recalls, and they write those through their own DAO calls before this one, so here those
        // states are only dispatched.
        if (messageState <= 2) {
            // The database write runs on the calling thread, before the listeners are told.
            ChatMessageDao.getInstance().updateMessageState(loginUserId, toUserId, msgId, messageState);
        }
        runOnMain(() -> {
            for (ChatMessageListener l : new ArrayList<>(mChatMessageListeners)) {
                l.onMessageSendStateChange(messageState, msgId);
            }
        });
    }

    /**
     * Passes the message list and both flags unchanged to each chat listener on the main thread.
     */
    public void notifyMessageByCompensation(String friendId, List<ChatMessage> messages, boolean isGroup, boolean isFromMaxSeq) {
        runOnMain(() -> {
            for (ChatMessageListener l : new ArrayList<>(mChatMessageListeners)) {
                l.onMessagesByCompensation(friendId, messages, isGroup, isFromMaxSeq);
            }
        });
    }

    /**
     * Group events go only to the MUC listeners, never to the chat listeners.
     */
    public void notifyNickNameChanged(String roomJid, String changedUserId, String changedName) {
        runOnMain(() -> {
            for (MucListener l : new ArrayList<>(mMucListeners)) {
                l.onNickNameChange(roomJid, changedUserId, changedName);
            }
        });
    }

    public void notifyDeleteMucRoom(String roomJid) {
        runOnMain(() -> {
            for (MucListener l : new ArrayList<>(mMucListeners)) {
                l.onDeleteMucRoom(roomJid);
            }
        });
    }

    public void notifyMyBeDelete(String roomJid) {
        runOnMain(() -> {
            for (MucListener l : new ArrayList<>(mMucListeners)) {
                l.onMyBeDelete(roomJid);
            }
        });
    }
}
