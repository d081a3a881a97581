package com.rallerel.oa.imlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.imlib.xmpp.CoreService;
import com.rallerel.oa.imlib.xmpp.XMPPManager;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;
import com.rallerel.oa.imlib.xmpp.ListenerManager;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * OaTestBase with the IM CoreService bound the way the app binds it, so logging in connects XMPP
 * to the stand-in's Vysper.
 */
public abstract class ImTestBase extends OaTestBase {

    protected CoreService coreService;

    @Before
    public void bindCoreService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first test's application as the context it starts activities from
        field(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext").set(null, app);
        // The IM singletons would still hold the previous test's service, databases and screens
        field(XMPPManager.class, "mService").set(XMPPManager.getInstance(), null);
        field(XMPPManager.class, "isBind").set(XMPPManager.getInstance(), false);
        ((Map<?, ?>) field(IMSQLiteHelper.class, "sDbMap").get(null)).clear();
        ((Map<?, ?>) field(ChatMessageDao.class, "mDaoMap").get(ChatMessageDao.getInstance())).clear();
        ((Map<?, ?>) field(RoomMemberDao.class, "mDaoMap").get(RoomMemberDao.getInstance())).clear();
        ((List<?>) field(ListenerManager.class, "mChatMessageListeners").get(ListenerManager.getInstance())).clear();
        ((List<?>) field(ListenerManager.class, "mMucListeners").get(ListenerManager.getInstance())).clear();
        coreService = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), coreService.onBind(null));
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void closeCoreService() {
        coreService.logout();
    }

    /** Logs in (OA and IM) and waits for the XMPP login; returns the main screen's intent. */
    protected Intent logInIm(String account) throws InterruptedException {
        Intent main = logIn(account);
        waitUntil("XMPP login", () -> {
            runStartedCoreService();
            return coreService.isAuthenticated();
        });
        return main;
    }

    /** Delivers the app's start requests for CoreService to the bound service, as Android does. */
    protected void runStartedCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (CoreService.class.getName().equals(next.getComponent().getClassName())) {
                coreService.onStartCommand(next, 0, 1);
            }
        }
    }
}
