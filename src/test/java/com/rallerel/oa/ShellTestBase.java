package com.rallerel.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import com.rallerel.oa.imlib.xmpp.CoreService;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * OaTestBase with the IM CoreService bound as the app binds it, so a login can open the main
 * screen; ARouter (initialised once per JVM) starts activities from this test's application.
 */
public abstract class ShellTestBase extends OaTestBase {

    @Before
    public void bindCoreService() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                Robolectric.buildService(CoreService.class).create().get().onBind(null));
    }
}
