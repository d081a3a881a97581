/*
 * Checks the chat-notification path end to end. A Smack XMPP client logs in as user 10001 against
 * the test server and sends a chat stanza whose body is the app's JSON message format. The
 * logged-in app's core service receives it and posts a notification on channel "message". Each
 * test then replays the notification's content intent into NotificationTempActivity to see where
 * it routes. Routing is checked with the main screen open, with it closed, with no chat named, and
 * for two different senders. Every sending test first waits for the core service's XMPP login, so
 * the message reaches an authenticated session.
 */
package com.rallerel.oa.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.main.MainActivity;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends OaTestBase {

    /** A chat message from zhangsan (10001), sent as the app writes it, over a plain XMPP client. */
    void sendFromZhangsan(String toUserId, String text) throws Exception {
        // Removes PLAIN from Smack's SASL mechanism blacklist so the unencrypted connection below
        // can log in with a username and password.
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");
        // The connection targets the local test server's XMPP port with TLS disabled; resource
        // "peer" separates this session from any other session of user 10001.
        XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword("10001", "12345678").setXmppDomain(server.xmppDomain()).setHost("127.0.0.1")
                .setPort(server.xmppPort()).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).setResource("peer").build());
        peer.connect().login();
        // The JSON keys mirror the app's own message body; type 1 is sent together with plain text
        // content.
        JSONObject body = new JSONObject();
        body.put("type", 1);
        body.put("content", text);
        body.put("fromUserId", "10001");
        body.put("fromUserName", "张三");
        body.put("toUserId", toUserId);
        // timeSend is seconds as a fraction, e.g. 12345 ms becomes 12.345.
        body.put("timeSend", System.currentTimeMillis() / 1000.0);
        // nanoTime keeps ids distinct between calls in one run, and the stanza id reuses the same
        // value.
        body.put("messageId", "n" + System.nanoTime());
        // Addressed to the bare JID userId@domain, with no resource.
        Message message = new Message(JidCreate.entityBareFrom(toUserId + "@" + server.xmppDomain()), Message.Type.chat);
        message.setStanzaId(body.getString("messageId"));
        message.setBody(body.toJSONString());
        peer.sendStanza(message);
        peer.disconnect();
    }

    /** A message while its chat is not open posts a notification on "message"; tapping it opens that chat. */
    @Test
    public void messageNotificationOpensTheChat() throws Exception {
        MainActivity main = open(MainActivity.class, logIn("lisi"));
        // The lambda runs the started core service on each poll and reports done once its XMPP
        // session is authenticated.
        waitUntil("XMPP login", () -> {
            runStartedCoreService();
            return coreService.isAuthenticated();
        });
        sendFromZhangsan("10002", "下午开会");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda store the found notification, since captured locals
        // must be effectively final; if several match, the last one wins.
        Notification[] n = new Notification[1];
        waitUntil("notification on channel message", () -> {
            shadowOf(nm).getAllNotifications().stream().filter(m -> "message".equals(m.getChannelId())).forEach(m -> n[0] = m);
            return n[0] != null;
        });
        assertEquals("下午开会", shadowOf(n[0]).getContentText().toString());
        // getSavedIntent unwraps the PendingIntent, and the intent is then launched by hand,
        // standing in for the user's tap.
        Intent tap = shadowOf(n[0].contentIntent).getSavedIntent();
        NotificationTempActivity temp = open(NotificationTempActivity.class, tap);
        Intent chat = waitForStarted(temp, SingleChatActivity.class);
        assertEquals("10001", chat.getStringExtra("userId"));
        // Opening the chat from the tap must also have cleared every notification.
        assertEquals(0, shadowOf(nm).size());
    }

    /** The chat notification's tap with the main screen closed starts the app (splash, main screen) and then that chat. */
    @Test
    public void tapWithMainScreenClosedOpensTheAppThenTheChat() throws Exception {
        // Only logs in; the main screen is never opened, so the tap must route through the splash
        // screen.
        logIn("lisi");
        waitUntil("XMPP login", () -> {
            runStartedCoreService();
            return coreService.isAuthenticated();
        });
        sendFromZhangsan("10002", "明天见");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] n = new Notification[1];
        waitUntil("notification on channel message", () -> {
            shadowOf(nm).getAllNotifications().stream().filter(m -> "message".equals(m.getChannelId())).forEach(m -> n[0] = m);
            return n[0] != null;
        });
        NotificationTempActivity temp = open(NotificationTempActivity.class, shadowOf(n[0].contentIntent).getSavedIntent());
        SplashActivity splash = open(SplashActivity.class, waitForStarted(temp, SplashActivity.class));
        // Clicking the skip control moves the splash on without waiting for its timer.
        splash.findViewById(R.id.tv_jump_out).performClick();
        MainActivity main = open(MainActivity.class, waitForStarted(splash, MainActivity.class));
        // The main screen, once started from the splash, is expected to open the chat with the
        // sender's id.
        assertEquals("10001", waitForStarted(main, SingleChatActivity.class).getStringExtra("userId"));
    }

    /** A notification that names no chat only brings the app up. */
    @Test
    public void tapWithoutChatOnlyStartsTheApp() throws Exception {
        // pendingIntentForSpecial carries no chat, so the temp activity only starts the splash
        // screen and finishes itself.
        NotificationTempActivity temp = open(NotificationTempActivity.class, shadowOf(NotificationHelper.getInstance().pendingIntentForSpecial()).getSavedIntent());
        waitForStarted(temp, SplashActivity.class);
        assertTrue(temp.isFinishing());
    }

    /**
     * Collects every notification on channel "message"; the count shows whether a second sender
     * adds a notification or replaces the first.
     */
    static java.util.List<Notification> messages(NotificationManager nm) {
        return shadowOf(nm).getAllNotifications().stream().filter(m -> "message".equals(m.getChannelId())).collect(java.util.stream.Collectors.toList());
    }

    /** Messages from two senders leave two notifications; the older one still opens its own sender's chat. */
    @Test
    public void eachSendersNotificationOpensItsOwnChat() throws Exception {
        open(MainActivity.class, logIn("lisi"));
        waitUntil("XMPP login", () -> {
            runStartedCoreService();
            return coreService.isAuthenticated();
        });
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        sendFromZhangsan("10002", "下午开会");
        waitUntil("first notification", () -> messages(nm).size() == 1);
        // User 10003 sends through ImPeer, and try-with-resources closes that peer once the second
        // notification is seen.
        try (ImPeer wangwu = new ImPeer(server, "10003")) {
            wangwu.sendText("10002", "收到");
            waitUntil("second notification", () -> messages(nm).size() == 2);
        }
        // The older notification is picked by its text, so the check does not depend on list
        // order; get() throws if none matches.
        Notification first = messages(nm).stream()
                .filter(m -> "下午开会".equals(shadowOf(m).getContentText().toString())).findFirst().get();
        NotificationTempActivity temp = open(NotificationTempActivity.class, shadowOf(first.contentIntent).getSavedIntent());
        assertEquals("10001", waitForStarted(temp, SingleChatActivity.class).getStringExtra("userId"));
    }
}
