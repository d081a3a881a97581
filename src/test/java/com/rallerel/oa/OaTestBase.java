package com.rallerel.oa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ServerHostUtil;
import com.rallerel.oa.contacts.constant.ContactsConstants;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;
import com.rallerel.oa.imlib.xmpp.CoreService;
import com.rallerel.oa.imlib.xmpp.ListenerManager;
import com.rallerel.oa.imlib.xmpp.XMPPManager;
import com.rallerel.oa.login.util.LoginConfig;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;
import server.StandInServer;

/**
 * The app (OaApplication from the manifest) pointed at the server stand-in on a free loopback
 * port through its own host setting, with the IM CoreService bound the way the app binds it; opens
 * screens as the app does and waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OaTestBase {

    protected StandInServer server;
    protected CoreService coreService;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // What choosing this server in the server address list saves.
        ServerHostUtil.INSTANCE.saveServerUrl(server.baseUrl());
        LoginConfig.Companion.saveConfigUrl(server.baseUrl());
    }

    /** The storage has room, as on a device (Robolectric's StatFs reports none; downloads of a known length check it). */
    @Before
    public void giveStorageRoom() {
        ShadowStatFs.registerStats("/", 1 << 16, 1 << 15, 1 << 15);
    }

    @Before
    public void bindCoreService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first test's application as the context it starts activities from
        field(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext").set(null, app);
        field(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext").set(null, app);
        // The IM singletons would still hold the previous test's service, databases and screens
        field(XMPPManager.class, "mService").set(XMPPManager.getInstance(), null);
        field(XMPPManager.class, "isBind").set(XMPPManager.getInstance(), false);
        ((Map<?, ?>) field(IMSQLiteHelper.class, "sDbMap").get(null)).clear();
        // OrmLite's helper manager would still hold the contacts helper on the previous test's files
        field(OpenHelperManager.class, "helper").set(null, null);
        field(OpenHelperManager.class, "instanceCount").set(null, 0);
        ContactsConstants.Companion.setLoadedDepartmentList(false);
        CoreManager.isIMLogin = false;
        ((Map<?, ?>) field(ChatMessageDao.class, "mDaoMap").get(ChatMessageDao.getInstance())).clear();
        ((Map<?, ?>) field(RoomMemberDao.class, "mDaoMap").get(RoomMemberDao.getInstance())).clear();
        ((List<?>) field(ListenerManager.class, "mChatMessageListeners").get(ListenerManager.getInstance())).clear();
        ((List<?>) field(ListenerManager.class, "mMucListeners").get(ListenerManager.getInstance())).clear();
        // The binder is registered before the service's creation runs the looper, where a bind
        // made by the app's start may wait
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class);
        coreService = service.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), coreService.onBind(null));
        service.create();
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

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void stopServer() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
        coreService.logout();
        server.stop();
    }

    /** Posts a form to the stand-in as the given account (seeded password) and returns the answer. */
    protected JsonObject post(String account, String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        return send(account, path, form.build());
    }

    protected JsonObject send(String account, String path, RequestBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body);
        if (account != null) request.header("oatoken", post(null, "/api/login/doLogin", "username", account,
                "password", "12345678").getAsJsonObject("data").get("oatoken").getAsString());
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** zhangsan asks for leave (template 1: lisi, then wangwu); returns the approval id. */
    protected String askForLeave(String reason) throws Exception {
        return post("zhangsan", "/api/approval/create", "template_id", "1", "title", reason, "leave_type", "年假",
                "leave_time", "1700000000,1700086400", "reason", reason).getAsJsonObject("data").get("id").getAsString();
    }

    /** Runs the main looper until the condition holds, or fails after about twenty seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    /** A finger's tap (down, then up 50 ms later) at a point of the view, as a user's touch reaches it. */
    protected static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Builds the screen through setup(); it is closed after the test (the app's buses outlive it). */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(0, screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The next activity started from this one, or from the application (ARouter starts there). */
    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent waitForStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            for (Intent next = nextStarted(from); next != null; next = nextStarted(from)) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Fills in the login screen with account and password (seeded password 12345678), consent
     * ticked, and submits; returns the login screen.
     */
    protected static Activity submitLogin(String account) {
        Activity login = open(com.rallerel.oa.login.ui.activity.LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("12345678");
        ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        login.findViewById(R.id.button_login).findViewById(R.id.button).performClick();
        return login;
    }

    /** Logs in with the gesture set-up skipped and returns the intent of the main screen it opens. */
    protected Intent logIn(String account) throws InterruptedException {
        MMKVUtil.putBoolean("is_skip_gestures", true);
        return waitForStarted(submitLogin(account), com.rallerel.oa.main.MainActivity.class);
    }
}
