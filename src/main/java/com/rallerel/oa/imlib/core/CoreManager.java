/*
 * Process-wide facade over a pluggable IM service. A lazily created singleton forwards login,
 * group join and exit, room creation and message sending to one static IMCoreInterface. Until
 * setImCoreInterface installs it, each forwarder does nothing or returns false or "". The current
 * user and access-token status are cached statically, built on first use from MMKV strings, and
 * replaceable through setters. onResume and dealXmppLogin drive recovery when the app returns to
 * the foreground: they rebind the service, log in again with a 6-second fallback reconnect, or
 * rejoin groups once logged in.
 */
package com.rallerel.oa.imlib.core;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.imlib.bean.login.User;
import com.rallerel.oa.imlib.bean.login.UserStatus;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.bean.message.MGMessage;
import com.rallerel.oa.imlib.config.Constants;
import com.rallerel.oa.imlib.db.dao.MachineDao;
import com.rallerel.oa.imlib.helper.IMLoginHelper;
import com.rallerel.oa.imlib.helper.IMNetCallBack;
import com.rallerel.oa.imlib.net.ChatNetManager;
import com.rallerel.oa.imlib.utils.Reporter;
import com.rallerel.oa.imlib.xmpp.ListenerManager;
import com.rallerel.oa.imlib.xmpp.XMPPManager;
import com.rallerel.oa.imlib.xmpp.util.XmppUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CoreStatusListener so init can hand itself to initIMService and fan the ready
 * callback out to every registered listener.
 */
public class CoreManager implements CoreStatusListener {
    private static final String TAG = "CoreManager";
    /**
     * onResume reads this flag to decide whether to fetch the last chat history; this class itself
     * does not assign it.
     */
    public static boolean isIMLogin = false;
    private Context mContext;
    private List<CoreStatusListener> coreStatusListeners;
    /**
     * Both caches are volatile so the double-checked locking in getSelf and getSelfStatus never
     * exposes a half-built object to another thread.
     */
    private static volatile User staticSelf;
    private static volatile UserStatus staticSelfStatus;
    //app是否在前台
    public static boolean isAppForeground = false;
    /**
     * Static and set at most once, so it is shared by the singleton and by every static caller.
     */
    private static IMCoreInterface imCoreInterface;

    private boolean isAuthenticated;
    /**
     * Created on the first unauthenticated resume and then reused; each later pass through that
     * branch calls start on the same timer.
     */
    private CountDownTimer mCountDownTimer;
    private Limit limit = new Limit(this);


    private CoreManager() {
        mContext = AppUtils.INSTANCE.getContext();
        if (coreStatusListeners == null) {
            coreStatusListeners = new ArrayList<>();
        }
    }

    /**
     * LazyHolder is initialized only on the first call here, so the JVM's class-initialization
     * rules make creation lazy and thread-safe without locking.
     */
    public static CoreManager getInstance() {
        return CoreManager.LazyHolder.INSTANCE;
    }

    //静态内部类的单例
    private static class LazyHolder {
        private static final CoreManager INSTANCE = new CoreManager();
    }


    /**
     * The first non-null value wins and later calls are ignored, so the implementation cannot be
     * swapped; passing null leaves the slot open.
     */
    public static void setImCoreInterface(IMCoreInterface imCoreInterface) {
        if (CoreManager.imCoreInterface == null) {
            CoreManager.imCoreInterface = imCoreInterface;
        }
    }


    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addCoreStatusListener(CoreStatusListener listener) {
        coreStatusListeners.add(listener);
    }



    @Override
    public void onCoreReady() {
        // Iterates a plain ArrayList, so adding a listener from inside onCoreReady throws
        // ConcurrentModificationException.
        for (CoreStatusListener l : coreStatusListeners) {
            l.onCoreReady();
        }
    }

    /**
     * The result is never null. If nothing is stored, the User has empty id, password, nickname
     * and phone. After caching, later MMKV writes are not seen until setSelf replaces the object.
     */
    public static User getSelf() {
        if (staticSelf == null) {
            synchronized (CoreManager.class) {
                if (staticSelf == null) {
                    User user = new User();
                    user.setUserId(MMKVUtil.getString(Constants.KEY_USER_ID, ""));
                    user.setPassword(MMKVUtil.getString(Constants.KEY_USER_PASSWORD, ""));
                    user.setNickName(MMKVUtil.getString(Constants.KEY_USER_NICK_NAME, ""));
                    user.setTelephone(MMKVUtil.getString(Constants.KEY_TELEPHONE, ""));
                    staticSelf = user;
                }
            }

        }
        return staticSelf;
    }


    /**
     * Builds the status from the stored access token, logs when that token is empty, and caches it
     * even then; later token writes to MMKV need setStaticSelfStatus to take effect.
     */
    public static UserStatus getSelfStatus() {
        if (staticSelfStatus == null) {
            synchronized (CoreManager.class) {
                if (staticSelfStatus == null) {
                    UserStatus userStatus = new UserStatus();
                    userStatus.setAccessToken(MMKVUtil.getString(Constants.KEY_ACCESS_TOKEN, ""));
                    if (TextUtils.isEmpty(userStatus.getAccessToken())) {
                        LogUtil.d(TAG, " 登录的accessToken为空， ");
                    }
                    CoreManager.setStaticSelfStatus(userStatus);
                }
            }

        }
        return staticSelfStatus;
    }

    /**
     * Passing null here or to setSelf clears the cache, so the next getter rebuilds it from MMKV.
     */
    public static void setStaticSelfStatus(UserStatus userStatus) {
        staticSelfStatus = userStatus;
    }

    public static void setSelf(User user) {
        staticSelf = user;
    }

    public Limit getLimit() {
        return this.limit;
    }

    /**
     * XMPPManager is initialized first. The service is started only when it is not already ready
     * and an implementation is installed. Any exception is printed and posted to Bugly instead of
     * reaching the caller.
     */
    public void init() {
        try {
            LogUtil.d(TAG, "CoreManager   init ");

            XMPPManager.getInstance().init();
            if (!isServiceReady() && imCoreInterface != null) {
                imCoreInterface.initIMService(mContext, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    public void destroy() {
        if (imCoreInterface != null) {
            imCoreInterface.destroy(mContext);
        }
    }

    /**
     * 登出
     */
    public void logout() {
        if (imCoreInterface != null) {
            imCoreInterface.logout();
        }
    }

    /**
     * 检查App的服务是否启动
     *
     * @return
     */
    public boolean isServiceReady() {
        if (imCoreInterface != null) {
            return imCoreInterface.isServiceReady();
        }
        return false;
    }

    /**
     * 服务未启动时上报
     */
    private void requireXmpp() {
        // Only reports; the caller still goes on to forward the call.
        if (!isServiceReady()) {
            Reporter.post("xmpp服务没启动");
        }
    }

    /**
     * Unlike requireXmpp, this returns readiness so the caller can stop; only exitMucChat uses it.
     */
    private boolean requireXmppOrReport() {
        boolean serviceReady = isServiceReady();
        if (!serviceReady) {
            Reporter.post("xmpp服务没启动");
        }
        return serviceReady;
    }

    /**
     * 服务绑定解绑
     */
    public void disconnect() {
        if (imCoreInterface != null) {
            imCoreInterface.disconnectService();
        }
    }

    /**
     * 解除绑定 重新登录
     */
    public void relogin() {
        if (imCoreInterface != null) {
            imCoreInterface.reLogin(mContext);
        }

    }

    public void loginXMPP() {
        LogUtil.d(TAG, "login() called");
        requireXmpp();
        if (imCoreInterface != null) {
            imCoreInterface.login();
        }
    }

    /**
     * 连接本地IM成功：查询是否在群里，如果不在就加群
     */
    public void joinExistGroup() {
        LogUtil.d(TAG, "joinExistGroup() called");
        requireXmpp();
        if (imCoreInterface != null) {
            imCoreInterface.joinExistGroup();
        }
    }

    /**
     * 取消加入已有群组
     */
    public void cancelJoinExistGroup() {
        LogUtil.d(TAG, "joinExistGroup() called");
        if (imCoreInterface != null) {
            imCoreInterface.cancelJoinRoom();
        }
    }


    /**
     * 创建房间
     */
    public String createMucRoom(String roomName) {
        // Returns "" when no implementation is installed, so callers cannot tell that case from an
        // empty room id.
        LogUtil.d(TAG, "createMucRoom() called with: roomName = [" + roomName + "]" + "imCoreInterface " + imCoreInterface);
        requireXmpp();
        if (imCoreInterface != null) {
            return imCoreInterface.createMucRoom(roomName);
        }
        return "";
    }

    /**
     * 判断是否已经加群
     *
     * @param roomId
     * @return
     */
    public boolean isJoinRoom(String roomId) {
        LogUtil.d(TAG, "isJoinRoom() called with: roomId = [" + roomId + "]");
        requireXmpp();
        if (imCoreInterface != null) {
            return imCoreInterface.isJoinRoom(roomId);
        }
        return false;
    }

    /**
     * 添加加群
     *
     * @param mRoomJid
     * @param historyDay
     */
    public void joinMucChat(String mRoomJid, int historyDay) {
        LogUtil.d(TAG, "群组添加群聊   joinMucChat() called with: mRoomJid = [" + mRoomJid + "], seq = [" + historyDay + "]");
        requireXmpp();
        if (imCoreInterface != null) {
            imCoreInterface.joinMucChat(mRoomJid, historyDay);
        }

    }

    /**
     * 退出群聊
     */
    public void exitMucChat(String roomId) {
        LogUtil.d(TAG, "exitMucChat() called with: mRoomJid = [" + roomId + "]");
        // Exiting is the one forwarder that skips the call entirely when the service is not ready;
        // the others report and forward anyway.
        if (!requireXmppOrReport()) {
            return;
        }
        if (imCoreInterface != null) {
            imCoreInterface.exitMucChat(roomId);
        }

    }

    /**
     * Generates an id only when the packet id is null or empty, so an id the caller already set is
     * kept.
     */
    private void requirePackageId(MGMessage message) {
        if(TextUtils.isEmpty(message.getPacketId())) {
            message.setPacketId(XmppUtil.generateMsgId(message));
        }
    }

    /**
     * ChatMessage is passed to requirePackageId as an MGMessage, so the id is assigned before
     * forwarding. Failures are printed and sent to Bugly, never thrown.
     */
    public void sendChatMessage(final String call_toUser, ChatMessage message) {
        try {
            LogUtil.d(TAG, "sendChatMessage() called with: call_toUser = [" + call_toUser + "], message = [" + message + "]");
            requireXmpp();
            requirePackageId(message);
            if (imCoreInterface != null) {
                imCoreInterface.sendChatMessage(call_toUser, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发送群消息
     *
     * @param mRoomJid
     * @param message
     */
    public void sendMucChatMessage(final String mRoomJid, ChatMessage message) {
        // Same flow as sendChatMessage: report if the service is not ready, ensure a packet id,
        // forward, and report any exception.
        try {
            LogUtil.d(TAG, "sendMucChatMessage() called with: mRoomJid = [" + mRoomJid + "], message = [" + message + "]");
            requireXmpp();

            requirePackageId(message);
            if (imCoreInterface != null) {
                imCoreInterface.sendMucChatMessage(mRoomJid, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    public boolean isLogin() {
        LogUtil.d(TAG, "isLogin() called");
        if (imCoreInterface != null) {
            return imCoreInterface.isLogin();
        }
        LogUtil.d(TAG, "isLogin()  false");
        return false;
    }


    public void autoReconnect(Context context) {
        if (imCoreInterface != null) {
            imCoreInterface.autoReconnect(context);
        }

    }


    /**
     * Activity onREsume 检查服务状态
     */
    public void onResume() {
        // Whether a group chat page is open is judged by at least one registered MUC listener; the
        // value is only logged.
        boolean isExistGroupChatPage = false;
        try {
            isAppForeground = true;

            //是否在群聊界面
            isExistGroupChatPage = (ListenerManager.getInstance().getMucListeners().size() > 0) ? true : false;
            LogUtil.d(TAG, "onResume   isAccountLogout() " + IMLoginHelper.isAccountLogout() + "  是否在群聊页面   " + isExistGroupChatPage);

            // Nothing is reconnected while the account is logged out.
            if (!IMLoginHelper.isAccountLogout()) {
                dealXmppLogin();
                if (isIMLogin) {
                    // Both callbacks are empty, so the fetch result and any failure are ignored
                    // here.
                    ChatNetManager.INSTANCE.getLastChatHistory(new IMNetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aData) {
                        }
                        @Override
                        public void onFail() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Three cases in order. If the service is not bound, relogin. If it is bound but not logged
     * in, log in and start a 6000 ms timer with 1000 ms ticks, which logs about six ticks and then
     * reconnects if still not logged in. If it is logged in, rejoin existing groups.
     */
    public void dealXmppLogin() {
        if (!isServiceReady()) {
            LogUtil.d("APP onResume", "CoreService为空，重新绑定");
            relogin();
        } else if (!isLogin()) {
            isAuthenticated = false;
            LogUtil.d("APP onResume", "XMPP未验证，重新登录");
            loginXMPP();
            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(1000 * 6, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtil.d("APP onResume", "XMPP未验证" + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.d("APP  onResume", "6s后xmpp还未连接上，重新创建一个mConnect对象登录xmpp");
                        // Reconnects only if the service has still not logged in.
                        if (!isLogin()) {
                            autoReconnect(AppUtils.INSTANCE.getContext());
                        }
                        mCountDownTimer.cancel();
                    }
                };
            }
            mCountDownTimer.start();
        } else {
            LogUtil.d("APP  onResume", "XMPP已认证，检查群组是否加入");
            joinExistGroup();
        }
    }


    /**
     * 程序切换前后台时调用，并更新离线时间
     *
     * @param background
     */
    public static void appBackstage(boolean background) {
        try {
            isAppForeground = false;
            if (staticSelf == null || staticSelfStatus == null) {
                return;
            }
            if (background) {
                LogUtil.d("appBackstage", "程序已到后台" +
                        "，开始--》将离线时间本存至本地");
            } else {
                MachineDao.getInstance().resetMachineStatus();
            }
            ChatNetManager.INSTANCE.updateUserOutTime();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
