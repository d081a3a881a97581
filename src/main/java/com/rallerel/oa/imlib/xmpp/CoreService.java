/*
 * A foreground service that owns the single XMPP connection for one-to-one chat, group chat and
 * delivery receipts. Login, logout, group join and leave, and group sends run as tasks on one
 * connect thread, so they happen in submission order. One-to-one sends, room creation and join
 * checks run on the caller's thread. A start intent carrying a user id triggers login, which
 * builds and connects the connection, installs the listeners, logs in and joins the stored groups.
 * Logout clears that state and disconnects in the background.
 */
package com.rallerel.oa.imlib.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.broadcast.MsgBroadcast;
import com.rallerel.oa.imlib.config.IMConfig;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.proxy.IMProxy;
import com.rallerel.oa.imlib.utils.ThreadManager;
import com.rallerel.oa.imlib.xmpp.util.XmppUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.Map;

/**
 * 前台服务：持有到 IM 服务器的 XMPP 连接（单聊、群聊、回执）
 */
public class CoreService extends Service {
    private static final String TAG = "CoreService";
    private static final String EXTRA_USER_ID = "login_user_id";
    private static final String EXTRA_PASSWORD = "login_password";
    private static final String EXTRA_NICK_NAME = "login_nick_name";
    private static final String CHANNEL_ID = "im_core";
    /**
     * Must be non-zero for startForeground.
     */
    private static final int NOTIFY_ID = 0x1001;

    private final CoreServiceBinder mBinder = new CoreServiceBinder();
    private final ConnectionManager mConnectionManager = new ConnectionManager();
    /**
     * Concurrent because isJoinRoom and createMucRoom read or fill it from the caller's thread
     * while connect-thread tasks change it.
     */
    private final Map<String, MultiUserChat> mMucChats = new java.util.concurrent.ConcurrentHashMap<>();
    private XChatManager mXChatManager;
    private XChatMessageListener mMessageListener;
    /**
     * A single thread, so connect, login, logout, join, leave and group sends queue here and never
     * overlap.
     */
    private final java.util.concurrent.ExecutorService mConnectExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();

    public static Intent getIntent(Context context, String userId, String password, String nickName) {
        Intent intent = new Intent(context, CoreService.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        return intent;
    }

    /**
     * Has no extras, so onStartCommand will not log in; it needs IMProxy.init to have set the
     * context.
     */
    public static Intent getIntent() {
        return new Intent(IMProxy.getInstance().getContext(), CoreService.class);
    }

    public class CoreServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    /**
     * 持有当前 XMPP 连接
     */
    public static class ConnectionManager {
        private XMPPTCPConnection mConnection;

        public XMPPTCPConnection getConnection() {
            return mConnection;
        }
    }

    public ConnectionManager getmConnectionManager() {
        return mConnectionManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 on; minimum importance keeps this
        // notification silent and collapsed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.im_core_channel), NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.oa_launcher)
                .setContentTitle(getString(R.string.im_core_channel))
                .build();
        // Called in onCreate so the service enters the foreground right away.
        startForeground(NOTIFY_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An empty user id skips login. A sticky restart delivers a null intent, so the service
        // comes back without logging in until login is requested again.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_USER_ID))) {
            String userId = intent.getStringExtra(EXTRA_USER_ID);
            String password = intent.getStringExtra(EXTRA_PASSWORD);
            login(userId, password);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // logout is queued before shutdown. shutdown still runs queued tasks, so the clean-up
        // happens but no new task is accepted.
        logout();
        mConnectExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * 在连接线程上连接并登录；已登录时不做事
     */
    public void login(String userId, String password) {
        mConnectExecutor.execute(() -> doLogin(userId, password));
    }

    private void doLogin(String userId, String password) {
        try {
            XMPPTCPConnection connection = mConnectionManager.mConnection;
            // An authenticated connection is kept as it is; a leftover one, whether failed or
            // dropped, is disconnected and replaced below.
            if (connection != null && connection.isAuthenticated()) {
                return;
            }
            if (connection != null) {
                connection.disconnect();
            }
            IMConfig config = IMConfig.getConfig();
            // Allows the PLAIN mechanism and skips roster loading at login; both are static Smack
            // settings that apply to every later connection.
            SASLAuthentication.unBlacklistSASLMechanism("PLAIN");
            Roster.setRosterLoadedAtLoginDefault(false);
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(userId, password)
                    .setXmppDomain(config.XMPPDomain)
                    .setResource("android")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                    .setSendPresence(true);
            // Host and port are optional: without a host, Smack resolves the domain itself, and
            // without a positive port it uses its default.
            if (!TextUtils.isEmpty(config.XMPPHost)) {
                builder.setHost(config.XMPPHost);
            }
            if (config.XMPPPort > 0) {
                builder.setPort(config.XMPPPort);
            }
            connection = new XMPPTCPConnection(builder.build());
            // Stored before connect, so a connect or login failure leaves an unauthenticated
            // connection here, which the next doLogin disconnects and replaces.
            mConnectionManager.mConnection = connection;
            // Smack reconnects this connection by itself after an unexpected drop.
            ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
            DeliveryReceiptManager receiptManager = DeliveryReceiptManager.getInstanceFor(connection);
            // Always answers incoming receipt requests.
            receiptManager.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
            // A receipt reports state 1 for the message with receiptId. The conversation id is the
            // sender's local part, or "" for a jid without one.
            receiptManager.addReceiptReceivedListener((fromJid, toJid, receiptId, receipt) ->
                    ListenerManager.getInstance().notifyMessageSendStateChange(CoreManager.getSelf().getUserId(),
                            fromJid.getLocalpartOrNull() == null ? "" : fromJid.getLocalpartOrNull().toString(), receiptId, 1));
            connection.connect();
            // The old chat manager and the cached rooms belong to the previous connection, so they
            // are dropped before the new ones are built.
            if (mXChatManager != null) {
                mXChatManager.release();
            }
            mMucChats.clear();
            mMessageListener = new XChatMessageListener(this);
            // listening before the login, whose presence lets the server deliver waiting messages
            mXChatManager = new XChatManager(this, connection);
            connection.login();
            LogUtil.d(TAG, "xmpp login ok " + userId);
            // the message tab shows its connection status anew
            MsgBroadcast.broadcastMsgUiUpdate(this);
            // Joins the same groups as joinExistGroup, inline on this thread; a group counts only
            // when its groupStatus is 0.
            for (Friend friend : FriendDao.getInstance().getNearlyFriendGroup()) {
                if (friend.getGroupStatus() == 0) {
                    doJoin(friend.getUserId());
                }
            }
        } catch (Exception e) {
            // Any failure ends here with only a log line; nothing retries until login is called
            // again.
            LogUtil.e(TAG, "xmpp login failed " + e);
        }
    }

    public boolean isAuthenticated() {
        XMPPTCPConnection connection = mConnectionManager.mConnection;
        return connection != null && connection.isAuthenticated();
    }

    public void logout() {
        // The field is cleared first so that later sends see no connection. The blocking
        // disconnect runs on the shared pool, which leaves this thread free for the next login.
        mConnectExecutor.execute(() -> {
            XMPPTCPConnection connection = mConnectionManager.mConnection;
            mConnectionManager.mConnection = null;
            if (mXChatManager != null) {
                mXChatManager.release();
                mXChatManager = null;
            }
            mMucChats.clear();
            if (connection != null) {
                ThreadManager.getPool().execute(connection::disconnect);
            }
        });
    }

    private String mucDomain() {
        return "conference." + IMConfig.getConfig().XMPPDomain;
    }

    /**
     * Returns null without a connection. Otherwise it creates and caches the room object once per
     * id and adds one message listener. That listener reads mMessageListener as each message
     * arrives, so it uses the listener of the latest login.
     */
    private MultiUserChat getMuc(String roomId) throws Exception {
        XMPPTCPConnection connection = mConnectionManager.mConnection;
        if (connection == null) {
            return null;
        }
        MultiUserChat muc = mMucChats.get(roomId);
        if (muc == null) {
            EntityBareJid jid = JidCreate.entityBareFrom(roomId + "@" + mucDomain());
            muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(jid);
            muc.addMessageListener(message -> mMessageListener.onMucMessage(roomId, message));
            mMucChats.put(roomId, muc);
        }
        return muc;
    }

    /**
     * 加入本地记录的所有有效群
     */
    public void joinExistGroup() {
        mConnectExecutor.execute(() -> {
            for (Friend friend : FriendDao.getInstance().getNearlyFriendGroup()) {
                if (friend.getGroupStatus() == 0) {
                    doJoin(friend.getUserId());
                }
            }
        });
    }

    /**
     * 新建群（即时房间），返回群 id；失败返回 ""
     */
    public String createMucRoom(String roomName) {
        try {
            // Runs on the caller's thread and blocks on the server; the new id comes from the
            // message-id generator.
            String roomId = XmppUtil.generateMsgId(null);
            MultiUserChat muc = getMuc(roomId);
            if (muc == null) {
                return "";
            }
            // Creates the room with the user's own id as nickname and accepts the server's default
            // configuration; the id is then remembered in IMProxy.mRoomKeyLastCreate.
            muc.create(Resourcepart.from(CoreManager.getSelf().getUserId())).makeInstant();
            IMProxy.getInstance().mRoomKeyLastCreate = roomId;
            return roomId;
        } catch (Exception e) {
            LogUtil.e(TAG, "createMucRoom failed " + e);
            return "";
        }
    }

    public boolean isJoinRoom(String roomId) {
        // Only cached rooms count, so after logout or a new login this is false until the room is
        // joined again.
        MultiUserChat muc = mMucChats.get(roomId);
        return muc != null && muc.isJoined();
    }

    /**
     * 进群，不取服务器历史（历史由接口补偿）
     */
    public void joinMucChat(String roomId, long historyTime) {
        mConnectExecutor.execute(() -> doJoin(roomId));
    }

    private void doJoin(String roomId) {
        try {
            MultiUserChat muc = getMuc(roomId);
            // Rooms already joined are skipped, so repeated calls cost nothing; the nickname is
            // the user's own id.
            if (muc != null && !muc.isJoined()) {
                MucEnterConfiguration config = muc.getEnterConfigurationBuilder(Resourcepart.from(CoreManager.getSelf().getUserId()))
                        .requestNoHistory().build();
                muc.join(config);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "joinMucChat failed " + roomId + " " + e);
        }
    }

    public void exitMucChat(String roomId) {
        mConnectExecutor.execute(() -> {
            // Removed from the cache first, so a later join builds a fresh room object even if
            // leaving fails.
            MultiUserChat muc = mMucChats.remove(roomId);
            if (muc != null && muc.isJoined()) {
                try {
                    muc.leave();
                } catch (Exception e) {
                    LogUtil.e(TAG, "exitMucChat failed " + e);
                }
            }
        });
    }

    public void sendChatMessage(String toUserId, ChatMessage chatMessage) {
        // Read once into a local so a concurrent logout cannot null it between the check and the
        // use. Without a manager, the message is reported failed (state 2) at once.
        XChatManager chatManager = mXChatManager;
        if (chatManager != null) {
            chatManager.sendMessage(toUserId, chatMessage);
        } else {
            ListenerManager.getInstance().notifyMessageSendStateChange(CoreManager.getSelf().getUserId(), toUserId, chatMessage.getPacketId(), 2);
        }
    }

    public void sendMucChatMessage(String roomId, ChatMessage chatMessage) {
        mConnectExecutor.execute(() -> {
            String loginUserId = CoreManager.getSelf().getUserId();
            try {
                // Joins first, which does nothing when already joined. With no connection, getMuc
                // gives null, the send throws and the catch reports state 2.
                doJoin(roomId);
                MultiUserChat muc = getMuc(roomId);
                Message msg = muc.createMessage();
                msg.setBody(chatMessage.toJsonString());
                // The stanza id is the message's packet id, so state changes refer to the same id.
                msg.setStanzaId(chatMessage.getPacketId());
                msg.addExtension(new MsgVersion());
                muc.sendMessage(msg);
                // Reports state 1 once sendMessage returns without error.
                ListenerManager.getInstance().notifyMessageSendStateChange(loginUserId, roomId, chatMessage.getPacketId(), 1);
            } catch (Exception e) {
                LogUtil.e(TAG, "sendMucChatMessage failed " + e);
                ListenerManager.getInstance().notifyMessageSendStateChange(loginUserId, roomId, chatMessage.getPacketId(), 2);
            }
        });
    }
}
