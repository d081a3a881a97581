/*
 * Robolectric tests of the voice and video call flow. An ImPeer connected to the test server plays
 * the other side, and signal() sends typed call signals as JSON chat bodies addressed to the
 * logged-in user 10001. Each test reaches the call screen in one of two ways: an incoming invite
 * through MainActivity, or starting RTCActivity directly in its waiting state. It then clicks
 * buttons or sends more signals, and checks the screen's views, the signal types the peer receives
 * and whether the screen finishes. Timed behaviour is driven by idling the main looper by fixed
 * amounts inside waitUntil polls, or by running the screen's timer task directly.
 */
package com.rallerel.oa.im.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.main.MainActivity;
import java.time.Duration;
import org.jitsi.meet.sdk.BroadcastEvent;
import org.jitsi.meet.sdk.JitsiMeetView;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class RTCCallTest extends ImTestBase {

    /**
     * Runs before each test: every data source gets an empty media info, so the ring tone can be
     * set up on the shadow media player.
     */
    @Before
    public void ringTonePlays() {
        // what the platform's player knows of the ring tone asset
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The peer sends a call signal of this type (100.., 123, 124) as the app writes it. */
    static void signal(ImPeer peer, String toUserId, int type, double timeSend) throws Exception {
        // The body carries the signal type, an empty content and both user ids; fromUserName is
        // "peer" plus the id, the inviter name the ringing screen is checked for.
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("content", "");
        body.put("fromUserId", peer.userId);
        body.put("fromUserName", "peer" + peer.userId);
        body.put("toUserId", toUserId);
        // timeSend is in seconds and may be fractional: 1234567 ms becomes 1234.567.
        body.put("timeSend", timeSend);
        // nanoTime keeps message ids distinct even for two signals sent in the same millisecond.
        body.put("messageId", "rtc" + System.nanoTime());
        // The stanza goes as a chat message to toUserId at the peer connection's own XMPP service
        // domain.
        Message message = new Message(JidCreate.entityBareFrom(toUserId + "@" + peer.connection.getXMPPServiceDomain()), Message.Type.chat);
        message.setBody(body.toJSONString());
        peer.connection.sendStanza(message);
    }

    static void signal(ImPeer peer, String toUserId, int type) throws Exception {
        // Stamps the signal with the current time, so the receiver treats it as fresh.
        signal(peer, toUserId, type, System.currentTimeMillis() / 1000.0);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * compares the characters of any CharSequence, styled text included, and null means no match.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The instanceof test sits in the loop condition, so a leaf view runs no iterations and
        // falls through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void grant(String... permissions) {
        // Grants to the application itself, so the call screen's permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** zhangsan is logged in with the main screen open; the peer rings with this invite type. */
    RTCActivity ringed(ImPeer peer, int inviteType) throws Exception {
        // The main screen must be open to receive the invite; the RTCActivity intent it then
        // starts is captured and the activity built from it.
        MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
        signal(peer, "10001", inviteType);
        return open(RTCActivity.class, waitForStarted(main, RTCActivity.class));
    }

    static JitsiMeetView conference(RTCActivity call) {
        android.view.ViewGroup rtc = call.findViewById(R.id.v_rtc);
        // Null until the call screen adds the conference view as the first child of v_rtc, which
        // lets the tests poll for the join.
        return rtc.getChildCount() == 0 ? null : (JitsiMeetView) rtc.getChildAt(0);
    }

    static String room(JitsiMeetView view) {
        // The room name is read as the text of the conference view's first child.
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void incomingVideoCallRingsIsAnsweredJoinsTheRoomAndEndsWhenTheCallerHangsUp() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            RTCActivity call = ringed(lisi, 110);
            View calling = call.findViewById(R.id.v_calling);
            assertEquals(View.VISIBLE, calling.getVisibility());
            assertEquals("peer10002", ((TextView) calling.findViewById(R.id.tv_inviter_name)).getText().toString());
            assertTrue(RTCManager.INSTANCE.isInCalling());
            grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            calling.findViewById(R.id.iv_rtc_answer).performClick();
            // Answering sends signal 112 back to the caller, from 10001.
            assertEquals("10001", received(lisi, 112).getString("fromUserId"));
            waitUntil("conference shown", () -> conference(call) != null);
            // The answering side joins the room named by the caller's id, 10002; the outgoing test
            // instead sees the own id.
            assertEquals("10002", room(conference(call)));
            // joining starts the keep-alive pings to the other side
            received(lisi, 123);
            // A 114 from the caller ends the call and closes the screen.
            signal(lisi, "10001", 114);
            waitUntil("call screen closed", call::isFinishing);
        }
    }

    @Test
    public void voiceCallFromTheChatInvitesWaitsEntersWhenAcceptedAndTellsTheEnd() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            grant(Manifest.permission.RECORD_AUDIO);
            chat.findViewById(R.id.more_btn).performClick();
            // Gives the more panel 200 ms of looper time to appear before it is searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The tool label is a TextView inside the panel; the loop below climbs to its ancestor
            // with id item, which takes the click.
            View tool = withText(chat.getWindow().getDecorView(), chat.getString(R.string.chat_video_chat));
            while (tool.getId() != R.id.item) tool = (View) tool.getParent();
            // The click opens a dialog; the audio option's parent row is clicked to choose a voice
            // call.
            tool.performClick();
            ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    chat.getString(R.string.string_audio_chat)).getParent()).performClick();
            // The voice invite reaches the peer as type 100 addressed to 10002.
            assertEquals("10002", received(lisi, 100).getString("toUserId"));
            RTCActivity call = open(RTCActivity.class, waitForStarted(chat, RTCActivity.class));
            assertEquals(View.VISIBLE, call.findViewById(R.id.v_waiting).getVisibility());
            // A 102 from the called peer accepts; the waiting screen then shows the conference in
            // state CALLING.
            signal(lisi, "10001", 102);
            waitUntil("conference shown", () -> conference(call) != null);
            assertEquals(RTCActivity.State.CALLING, call.getState());
            // As caller, the room is the own id 10001.
            assertEquals("10001", room(conference(call)));
            // hanging up inside the conference ends it
            LocalBroadcastManager.getInstance(call).sendBroadcast(new Intent(BroadcastEvent.Type.CONFERENCE_TERMINATED.getAction()));
            received(lisi, 104);
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void whileRingingAnotherCallerIsToldBusyAndStaleInvitesDoNotRing() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002"); ImPeer wangwu = new ImPeer(server, "10003")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            // an invite older than 30 s (offline) is dropped; the fresh one after it rings
            signal(lisi, "10001", 100, System.currentTimeMillis() / 1000.0 - 60);
            signal(lisi, "10001", 110);
            Intent ring = waitForStarted(main, RTCActivity.class);
            // The 110 invite rings as a video call.
            assertEquals(RTCManager.RTC_VIDEO, ring.getStringExtra("type"));
            open(RTCActivity.class, ring);
            signal(wangwu, "10001", 100);
            // While ringing, the second caller's invite is answered with 124 addressed to that
            // caller.
            assertEquals("10003", received(wangwu, 124).getString("toUserId"));
            shadowOf(Looper.getMainLooper()).idle();
            // Idling flushes posted work first, so a null here shows no second call screen was
            // started.
            assertEquals(null, nextStarted(main));
        }
    }

    @Test
    public void rejectingTheRingTellsTheCaller() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            RTCActivity call = ringed(lisi, 100);
            // Hang-up on the ringing view rejects: 103 goes to the caller and the screen finishes.
            call.findViewById(R.id.v_calling).findViewById(R.id.iv_rtc_hangup).performClick();
            assertEquals("10002", received(lisi, 103).getString("toUserId"));
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void unansweredRingTimesOutAndTellsTheCaller() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            RTCActivity call = ringed(lisi, 110);
            // what the call screen's timer runs after 60 s without an answer
            call.getTimerTask().run();
            assertEquals("10002", received(lisi, 114).getString("toUserId"));
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void busyAnswerClosesTheCallersWaitingScreen() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            // Opens the screen as an outgoing voice call waiting on 10002, with no invite
            // involved.
            RTCActivity.Companion.startActivity("10002", "", "10001", "lisi", RTCManager.RTC_VOICE, null, false, RTCActivity.State.WAIT, null);
            RTCActivity call = open(RTCActivity.class, waitForStarted(main, RTCActivity.class));
            // A 124 from the called peer reports busy.
            signal(lisi, "10001", 124);
            waitUntil("busy shown", () -> {
                // Each poll advances the looper 500 ms, so a delayed close is reached within a few
                // polls; the busy tip toast is expected by then.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return call.isFinishing();
            });
            assertNotNull(withText(ShadowToast.getLatestToast().getView(), call.getString(R.string.tip_opposite_busy_call)));
        }
    }

    @Test
    public void ringMinimisedToAFloatingWindowComesBackWhenAnswered() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            RTCActivity.Companion.startActivity("10002", "", "10001", "lisi", RTCManager.RTC_VIDEO, null, false, RTCActivity.State.WAIT, null);
            RTCActivity call = open(RTCActivity.class, waitForStarted(main, RTCActivity.class));
            // Allows drawing overlays, so the minimise button starts the floating service.
            ShadowSettings.setCanDrawOverlays(true);
            call.findViewById(R.id.v_waiting).findViewById(R.id.iv_scale).performClick();
            assertTrue(RTCManager.INSTANCE.isFloatState());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(RTCFloatService.class.getName(), started.getComponent().getClassName());
            // Robolectric only records service starts, so the service is built from the captured
            // intent to read its timer text.
            RTCFloatService floating = Robolectric.buildService(RTCFloatService.class, started).create().get();
            assertEquals(call.getString(R.string.string_rtc_waiting), floating.getTimer().getText().toString());
            // A 112 while waiting accepts: the conference shows, the screen starts itself again to
            // come to the front and the floating state is cleared.
            signal(lisi, "10001", 112);
            waitUntil("conference shown", () -> conference(call) != null);
            waitForStarted(call, RTCActivity.class);
            assertFalse(RTCManager.INSTANCE.isFloatState());
        }
    }

    @Test
    public void callerCancellingTheRingClosesIt() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            RTCActivity call = ringed(lisi, 100);
            // A 103 from the caller cancels the ring.
            signal(lisi, "10001", 103);
            waitUntil("ring stopped", () -> {
                // 250 ms of looper time per poll lets the close take effect.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                return call.isFinishing();
            });
        }
    }

    @Test
    public void hangingUpWhileWaitingTellsTheCalledUser() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            MainActivity main = open(MainActivity.class, logInIm("zhangsan"));
            RTCActivity.Companion.startActivity("10002", "", "10001", "lisi", RTCManager.RTC_VOICE, null, false, RTCActivity.State.WAIT, null);
            RTCActivity call = open(RTCActivity.class, waitForStarted(main, RTCActivity.class));
            // Hang-up on the waiting view sends 104 to the called user.
            call.findViewById(R.id.v_waiting).findViewById(R.id.iv_rtc_hangup).performClick();
            assertEquals("10002", received(lisi, 104).getString("toUserId"));
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void callEndsWhenTheOtherSideStopsAnsweringThePings() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            RTCActivity call = ringed(lisi, 110);
            grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            call.findViewById(R.id.v_calling).findViewById(R.id.iv_rtc_answer).performClick();
            // The first keep-alive ping after joining; answering it once keeps the call up.
            received(lisi, 123);
            // one ping answered keeps the call; then the other side goes silent for about 33 s
            signal(lisi, "10001", 123);
            waitUntil("call ended", () -> {
                // Each poll advances 3 s, so a 33 s silence ends the call after about eleven
                // polls; the screen then sends 114 and shows the offline toast.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                return call.isFinishing();
            });
            assertEquals("10002", received(lisi, 114).getString("toUserId"));
            assertNotNull(withText(ShadowToast.getLatestToast().getView(), call.getString(R.string.tip_opposite_offline_auto__end_call)));
        }
    }
}
