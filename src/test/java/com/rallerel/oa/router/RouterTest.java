/*
 * Checks ARouter routing once the application has started. Each module's entrance helper must
 * start its screen, checked by the component class of the next started intent. The IM and contacts
 * provider paths must resolve to implementations of their interfaces. A bare Activity built by
 * Robolectric is the starting point; the search and coordination entrances are not given it, yet
 * their intents are read through it all the same.
 */
package com.rallerel.oa.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.app_api.AppEntrance;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.IContractsProvider;
import com.rallerel.oa.coordinationapi.CoordinationEntrance;
import com.rallerel.oa.imapi.IImProvider;
import com.rallerel.oa.imapi.ImEntrance;
import com.rallerel.oa.loginapi.LoginEntrance;
import com.rallerel.oa.mediaapi.MediaEntrance;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** ARouter after the app's own Router.init (run by OaApplication) resolves each group's paths. */
public class RouterTest extends OaTestBase {

    /**
     * Compares by class name only. If nothing was started, next is null and getComponent throws.
     */
    private static void assertOpened(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachGroupsEntranceOpensItsScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Given the application context rather than the activity.
        AppEntrance.Companion.openSearchActivity(RuntimeEnvironment.getApplication());
        assertOpened(from, com.rallerel.oa.search.ui.SearchActivity.class);
        ImEntrance.Companion.openSingleChatActivity(from, new Bundle());
        assertOpened(from, com.rallerel.oa.im.chatinfo.SingleChatActivity.class);
        LoginEntrance.Companion.openForgetPasswordActivity(from);
        assertOpened(from, com.rallerel.oa.login.ui.activity.ForgetPasswordActivity.class);
        MediaEntrance.Companion.openDocumentActivity(from);
        assertOpened(from, com.rallerel.oa.media.DocumentActivity.class);
        ContactsEntrance.INSTANCE.openSearchFriendActivity(from);
        assertOpened(from, com.rallerel.oa.contacts.ui.select.SearchFriendActivity.class);
        // Given only a Bundle, no context.
        CoordinationEntrance.Companion.openCoordinationSearchPage(new Bundle());
        assertOpened(from, com.rallerel.oa.coordination.CoordinationSearchActivity.class);
    }

    @Test
    public void providersResolveByPath() {
        // navigation() on a provider path returns an instance, and only its type is checked.
        assertTrue(ARouter.getInstance().build(IImProvider.MAIN_PROVIDER).navigation() instanceof IImProvider);
        assertTrue(ARouter.getInstance().build(IContractsProvider.CONTRACTS_PROVIDER).navigation()
                instanceof IContractsProvider);
    }
}
