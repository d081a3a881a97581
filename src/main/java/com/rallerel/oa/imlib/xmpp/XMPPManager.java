/*
 * Keeps one shared connection between the app and the XMPP CoreService, a foreground service it
 * starts and binds, and exposes it through IMCoreInterface. init registers the singleton with
 * CoreManager; initIMService, autoReconnect and reLogin start the service with the current user's
 * credentials and bind to it. When the bind completes, mService becomes usable and a one-shot
 * callback tells the caller the core is ready. The chat and room methods copy mService once and do
 * nothing, or return a default, while it is null. destroy and logout unbind and clear the shared
 * state, so a later bind starts afresh.
 */
package com.rallerel.oa.imlib.xmpp;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.imlib.bean.login.User;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.core.CoreStatusListener;
import com.rallerel.oa.imlib.core.IMCoreInterface;
import com.rallerel.oa.imlib.utils.AsyncUtils;
import com.rallerel.oa.imlib.utils.HttpUtil;
import com.rallerel.oa.imlib.utils.Reporter;

public class XMPPManager implements IMCoreInterface{
    private String TAG ="XMPPManager";
    private Context mContext;

    private CoreService mService;
    private ServiceConnection mCoreServiceConnection;
    /**
     * Holds the result of bindService, so true means a bind was accepted, not that it has
     * finished; isServiceReady also needs mService.
     */
    private boolean isBind = false;
    /**
     * Runs at most once from onServiceConnected and then nulls itself, so a later connection does
     * not notify the listener again.
     */
    private Runnable connectedCallback;

    private XMPPManager() {
    }

    public static XMPPManager getInstance() {
        return XMPPManager.LazyHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily without explicit locking.
     */
    private static class LazyHolder {
        private static final XMPPManager INSTANCE = new XMPPManager();
    }

    public void init() {
        CoreManager.setImCoreInterface(this);
    }


    @Override
    public void initIMService(Context context, CoreStatusListener coreStatusListener) {
        User selfUser = CoreManager.getSelf();
        // The credentials travel in the start intent; the bind intent below carries none.
        ContextCompat.startForegroundService(context, CoreService.getIntent(context, selfUser.getUserId(),selfUser.getPassword(),selfUser.getNickName()));
        // Set before bindService, so it is already in place when onServiceConnected fires.
        connectedCallback = () -> {
            coreStatusListener.onCoreReady();
            connectedCallback = null;  //回调执行一次以后，就置空
        };
        isBind = context.bindService(CoreService.getIntent(), createCoreServiceConnection(), Context.BIND_AUTO_CREATE);
        mContext = context;
        return;
    }

    private ServiceConnection createCoreServiceConnection(){
        return new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only mService and the saved connection are cleared here; isBind stays true, so
                // isServiceReady is false and reLogin treats the state as a bind still in
                // progress.
                mService = null;
                mCoreServiceConnection = null;
            }

            //CoreService绑定后的回调
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil.d(TAG, "onServiceConnected() called with: name = [" + name + "], service = [" + service + "]");
                mService = ((CoreService.CoreServiceBinder) service).getService();
                LogUtil.d(TAG, "onServiceConnected() service:" + mService);
                // Saved so destroy can pass the same connection object to unbindService.
                mCoreServiceConnection = this;
                //连接完成后执行一次回调
                if (connectedCallback!=null){
                    connectedCallback.run();
                }
            }
        };
    }

    @Override
    public boolean isServiceReady() {
        return isBind && mService != null;
    }

    /**
     * 异步断开当前连接
     */
    @Override
    public void disconnectService(){
        LogUtil.d(TAG, "disconnectService ");
        AsyncUtils.doAsync(this, e -> {
        }, c -> {
            // Read once into a local so a concurrent clear by destroy or onServiceDisconnected
            // cannot null it between the check and the calls.
            CoreService service = mService;
            if (isBind && service != null) {
                if (service.getmConnectionManager() != null && service.getmConnectionManager().getConnection() != null) {
                    service.getmConnectionManager().getConnection().disconnect();
                }
            }
        });
    }

    /**
     *关闭服务
     */
    @Override
    public void destroy(Context context) {
        LogUtil.d(TAG, "destroy isBind:" + isBind +",mCoreServiceConnection:"+mCoreServiceConnection);
        ServiceConnection serviceConnection = mCoreServiceConnection;
        if (isBind && serviceConnection!=null) {
            try {
                // If unbinding throws, the error is reported and the fields below are still reset,
                // so the next bind starts from a clean state.
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                Reporter.unreachable(e);
                LogUtil.d(TAG, "destroy Exception:" + e.getMessage());
            }
            isBind = false;
            mService = null;
            mCoreServiceConnection = null;
        }
    }

    /**
     * 自动重连
     */
    @Override
    public void autoReconnect(Context context) {
        //自动重连，判断当前网络
        if (!HttpUtil.isGprsOrWifiConnected(context)) {
            return;
        }
        // When the service is ready, logout also unbinds through destroy, so the new bind below
        // replaces the old one. connectedCallback is left as it is.
        logout();//注销已登陆的用户
        //开始重新登录,获取当前登录用户的用户数据
        User loginUser = CoreManager.getSelf();
        if (loginUser != null) {
            LogUtil.d(TAG,"自动重连--->重新启动服务");
            ContextCompat.startForegroundService(context, CoreService.getIntent(context, loginUser.getUserId(),loginUser.getPassword(),loginUser.getNickName()));
            isBind = context.bindService(CoreService.getIntent(), createCoreServiceConnection(), Context.BIND_AUTO_CREATE);
            mContext = context;
        } else {
            Log.e(TAG, "自动重连--->本地用户数据空了");
        }
    }

    @Override
    public void login() {
        User self = CoreManager.getSelf();
        CoreService service = mService;
        if (service != null) {
            service.login(self.getUserId(),self.getPassword());
        }
    }

    @Override
    public boolean isLogin() {
        // isServiceReady is checked first, so mService is not null when isAuthenticated is called.
        return isServiceReady() && mService.isAuthenticated();
    }

    @Override
    public void reLogin(Context context) {
        LogUtil.d(TAG, "relogin() called   isLogin " + isLogin());
        // A bind still in progress logs in by itself once the service starts.
        if (!isLogin() && !(isBind && mService == null)) {
            //开始重新登录,获取当前登录用户的用户数据
            User self = CoreManager.getSelf();
            ContextCompat.startForegroundService(context, CoreService.getIntent(context, self.getUserId(),self.getPassword(),self.getNickName()));
            // Cleared so this rebind does not call onCoreReady again.
            connectedCallback = null;
            // Unbinds with the context of the previous bind before binding again with the new one.
            destroy(mContext);
            isBind = context.bindService(CoreService.getIntent(), createCoreServiceConnection(), Context.BIND_AUTO_CREATE);
            mContext = context;
        }
    }

    @Override
    public void logout() {
        if (isServiceReady()) {
            try {
                // The service logs out before it is unbound; if either step throws, the error is
                // reported and the bind state is kept.
                mService.logout();
                destroy(mContext);
                LogUtil.d(TAG, "logout成功" );
            }catch (Exception e){
                Reporter.unreachable(e);
                LogUtil.d(TAG, "logout失败1" );
            }
        } else {
            LogUtil.d(TAG, "logout失败2" );
        }
    }

    @Override
    public void joinExistGroup() {
        CoreService service = mService;
        if (service != null) {
            service.joinExistGroup();
        }
    }

    @Override
    public String createMucRoom(String userName) {
        LogUtil.d("createMucRoom", "mService  " + mService);
        // Returned unchanged, as an empty string, when no service is bound.
        String groupJid = "";
        CoreService service = mService;
        if (service != null) {
            groupJid = service.createMucRoom(userName);
        }
        return groupJid;
    }

    @Override
    public boolean isJoinRoom(String roomJid) {
        CoreService service = mService;
        if (service != null) {
            return service.isJoinRoom(roomJid);
        }
        // Not being bound counts as not joined.
        return false;
    }

    @Override
    public void joinMucChat(String roomId, int time_send) {
        CoreService service = mService;
        if (service != null) {
            service.joinMucChat(roomId,time_send);
        }
    }

    @Override
    public void exitMucChat(String roomJid) {
        CoreService service = mService;
        if (service != null) {
            service.exitMucChat(roomJid);
        }
    }

    @Override
    public void sendChatMessage(String to, ChatMessage chatMessage) {
        CoreService service = mService;
        if (service != null) {
            service.sendChatMessage(to, chatMessage);
        }
    }

    @Override
    public void sendMucChatMessage(String roomJid, ChatMessage chatMessage) {
        CoreService service = mService;
        if (service != null) {
            service.sendMucChatMessage(roomJid,chatMessage);
        }
    }

    @Override
    public void cancelJoinRoom() {

    }
}
