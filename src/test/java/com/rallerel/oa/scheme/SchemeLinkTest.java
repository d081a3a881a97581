package com.rallerel.oa.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.net.Uri;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SchemeLinkTest extends OaTestBase {

    /** A link as a browser sends it: the app picks the screen from its manifest. */
    static Intent link(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        return link;
    }

    /** A chat link opens the app (the splash), the main screen and then that chat. */
    @Test
    public void chatLinkOpensTheChat() throws Exception {
        logIn("lisi");
        Intent link = link("omgotv://privateChat?SESSION_ID=10001&isFromOutside=true");
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, link);
        splash.findViewById(R.id.tv_jump_out).performClick();
        MainActivity main = open(MainActivity.class, waitForStarted(splash, MainActivity.class));
        assertEquals("10001", waitForStarted(main, SingleChatActivity.class).getStringExtra("userId"));
    }

    /** The app link opens the single chat screen; a chat link without a session, or a host no jumper serves, opens nothing. */
    @Test
    public void linksByHost() throws Exception {
        logIn("lisi");
        waitForStarted(open(MainActivity.class, link("omgotv://mainActivity?isFromOutside=true")), SingleChatActivity.class);
        for (String uri : new String[] {"omgotv://privateChat?isFromOutside=true", "omgotv://unknownHost?SESSION_ID=10001"}) {
            MainActivity main = open(MainActivity.class, link(uri));
            for (Intent next = nextStarted(main); next != null; next = nextStarted(main)) {
                assertNotEquals(uri, SingleChatActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }
}
