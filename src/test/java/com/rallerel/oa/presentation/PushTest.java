package com.rallerel.oa.presentation;

import static org.junit.Assert.assertFalse;

import com.igexin.sdk.PushManager;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.main.MainActivity;
import java.lang.reflect.Field;
import java.util.Set;
import org.junit.Test;

public class PushTest extends OaTestBase {

    /**
     * The main screen starts vendor push: with the push host out of reach it falls back to the
     * channel this phone supports (Getui), whose client id comes back and is tagged with the version.
     */
    @Test
    public void mainScreenStartsPushAndTagsTheVersion() throws Exception {
        Field field = PushManager.class.getDeclaredField("tags");
        field.setAccessible(true);
        Set<?> tags = (Set<?>) field.get(PushManager.getInstance());
        tags.clear();
        open(MainActivity.class, logIn("wangwu"));
        waitUntil("push tag", () -> tags.contains("5.0.0"));
        assertFalse(MGPushFacade.getOneOpenedPushRegId().isEmpty());
    }
}
