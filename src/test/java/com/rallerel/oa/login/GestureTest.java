package com.rallerel.oa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.login.ui.activity.GesturePasswordActivity;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.login.ui.activity.SignLoginActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GestureTest extends OaTestBase {

    /** Draws a pattern through the numbered nodes (1-9, rows of three) of the lock view. */
    static void draw(Activity screen, int... nodes) {
        View lock = screen.findViewById(R.id.lock_9_view);
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= nodes.length; i++) {
            int n = nodes[Math.min(i, nodes.length - 1)] - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (n % 3 + 0.5f) * cell, (n / 3 + 0.5f) * cell, 0));
        }
    }

    /** First login opens the gesture set-up; the pattern drawn twice is kept and the main screen opens. */
    @Test
    public void gestureSetAfterFirstLogin() throws Exception {
        Intent setUp = waitForStarted(submitLogin("wangwu"), GesturePasswordActivity.class);
        GesturePasswordActivity screen = open(GesturePasswordActivity.class, setUp);
        draw(screen, 1, 2, 3, 6);
        draw(screen, 1, 2, 3, 6);
        waitForStarted(screen, MainActivity.class);
        assertEquals("1236", MMKVUtil.getString("wangwusignpassward", ""));
        assertTrue(MMKVUtil.getBoolean("wangwuissignopen", false));
    }

    /** Too short or unequal patterns are refused; opened from settings it returns without a second main screen. */
    @Test
    public void shortOrUnequalPatternRefusedAndSettingsReturn() throws Exception {
        logIn("wangwu");
        GesturePasswordActivity screen = open(GesturePasswordActivity.class, new Intent());
        draw(screen, 1, 2, 3);
        draw(screen, 1, 5, 9, 6);
        draw(screen, 1, 5, 9, 8);
        TextView hint = screen.findViewById(R.id.tv_error_hint);
        assertEquals(screen.getString(R.string.login_password_error), hint.getText().toString());
        assertFalse(MMKVUtil.getBoolean("wangwuissignopen", false));
        draw(screen, 1, 5, 9, 6);
        assertTrue(screen.isFinishing());
        assertNull(nextStarted(screen));
        assertEquals("1596", MMKVUtil.getString("wangwusignpassward", ""));
    }

    /** On start a set gesture must be drawn: a wrong one is refused, the right one opens the main screen. */
    @Test
    public void unlockOnStart() throws Exception {
        logIn("zhaoliu");
        MMKVUtil.putString("zhaoliusignpassward", "7415");
        MMKVUtil.putBoolean("zhaoliuissignopen", true);
        Intent unlock = waitForStarted(open(SplashActivity.class, new Intent()), SignLoginActivity.class);
        SignLoginActivity screen = open(SignLoginActivity.class, unlock);
        draw(screen, 7, 4, 1, 2);
        assertFalse(screen.isFinishing());
        draw(screen, 7, 4, 1, 5);
        waitForStarted(screen, MainActivity.class);
        assertFalse(MMKVUtil.getBoolean("firststartapp", true));
        // a later start of the app asks for it again
        RuntimeEnvironment.getApplication().onCreate();
        waitForStarted(open(SplashActivity.class, new Intent()), SignLoginActivity.class);
    }

    /** "Forget gesture" logs out fully: the next start goes to the login screen. */
    @Test
    public void forgetGestureLogsOut() throws Exception {
        logIn("zhaoliu");
        MMKVUtil.putString("zhaoliusignpassward", "7415");
        MMKVUtil.putBoolean("zhaoliuissignopen", true);
        SignLoginActivity screen = open(SignLoginActivity.class, new Intent());
        screen.findViewById(R.id.layout_title).findViewById(R.id.tv_right).performClick();
        waitForStarted(screen, LoginActivity.class);
        assertFalse(MMKVUtil.getBoolean("zhaoliuissignopen", false));
        waitForStarted(open(SplashActivity.class, new Intent()), LoginActivity.class);
    }
}
