/*
 * The tests open a group chat with createGroup and the given member ids, then read the room id
 * from the activity intent's userId extra. Other members act in one of two ways. asUser logs in as
 * them and calls the IM HTTP API on the test server. toRoom sends a raw JSON body into the room
 * over XMPP from an ImPeer. The tests wait for the screen to react: the title's member count, the
 * notice bar, the chat closing on a kick or dissolve, and meeting invites sent and answered.
 * title, atPick and the two HTTP helpers are shared by several tests.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.rallerel.oa.im.rtc.RTCActivity;
import com.rallerel.oa.im.rtc.RTCMemberSelectActivity;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;
import java.time.Duration;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.widget.EditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.jitsi.meet.sdk.BroadcastEvent;
import android.widget.PopupWindow;
import com.rallerel.oa.im.widget.input.SelectGroupMemberPopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The group chat screen's title, notice bar, @ picker and its reactions to what other members do. */
public class GroupChatScreenTest extends ImTestBase {

    /** Another user's own IM client calls the IM API (user/login, then the path with its access_token). */
    JSONObject asUser(String uid, String path, String... params) throws Exception {
        // Each call logs in afresh with the fixed password and puts data.access_token first in the
        // query.
        StringBuilder query = new StringBuilder("access_token=" + call("user/login?userId=" + uid + "&password=12345678").getJSONObject("data").getString("access_token"));
        // params are name and value pairs, with values URL-encoded. For example, ("roomId", "r1",
        // "notice", "a b") appends &roomId=r1&notice=a+b. An odd count fails at params[i + 1].
        for (int i = 0; i < params.length; i += 2) query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        JSONObject answer = call(path + "?" + query);
        // A resultCode other than 1 fails the test, and the whole answer is shown as the message.
        assertEquals(answer.toJSONString(), 1, answer.getIntValue("resultCode"));
        return answer;
    }

    private JSONObject call(String pathAndQuery) throws Exception {
        // The request goes to baseUrl + "/im/" + path. The body is read in full as UTF-8 and
        // parsed as one JSON object.
        try (java.io.InputStream in = new URL(server.baseUrl() + "/im/" + pathAndQuery).openStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void toRoom(ImPeer peer, String roomId, JSONObject body) throws Exception {
        // nanoTime gives each room message its own messageId across calls.
        body.put("messageId", "room" + System.nanoTime());
        Message message = new Message();
        message.setBody(body.toJSONString());
        // The room JID is roomId@conference.<service domain of the peer's connection>.
        MultiUserChatManager.getInstanceFor(peer.connection)
                .getMultiUserChat(JidCreate.entityBareFrom(roomId + "@conference." + peer.connection.getXMPPServiceDomain())).sendMessage(message);
    }

    static String title(GroupChatActivity group) {
        return ((TextView) group.findViewById(R.id.layout_title).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Types "@" into the input and picks the row at this adapter position (0 is "everyone"). */
    static void atPick(GroupChatActivity group, int position) throws Exception {
        // The popup that is latest before typing is kept, so the wait below only passes for a new
        // picker and not one left from an earlier @.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) group.findViewById(R.id.chat_edit)).append("@");
        waitUntil("@ picker shown", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SelectGroupMemberPopupWindow
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        // The rows are measured and laid out by hand so the view holder at the requested position
        // exists.
        rows.layout(0, 0, 1000, 2000);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // the "everyone" row is the list's header, held in the adapter's header layout
        (position == 0 ? ((android.view.ViewGroup) row).getChildAt(0) : row).performClick();
    }

    @Test
    public void titleCountsMembersAndTheAtPickerAddressesAMemberOrEveryone() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            // Two other members are added, and the title's "(3)" also counts the current user.
            GroupChatActivity group = createGroup("10002", "10003");
            String roomId = group.getIntent().getStringExtra("userId");
            lisi.joinRoom(roomId);
            waitUntil("title with member count", () -> title(group).endsWith("(3)"));
            // Position 1 is the first member row after the everyone header.
            atPick(group, 1);
            String picked = ((EditText) group.findViewById(R.id.chat_edit)).getText().toString();
            group.findViewById(R.id.send_btn).performClick();
            JSONObject at = received(lisi, 1);
            assertEquals(picked, at.getString("content"));
            // Either invited member may be first in the picker, so objectId may be 10002 or 10003.
            assertTrue(at.getString("objectId"), at.getString("objectId").matches("1000[23]"));
            atPick(group, 0);
            // Picking everyone leaves "@", the all-people string and one space in the input.
            assertEquals("@" + group.getString(R.string.string_all_people) + " ", ((EditText) group.findViewById(R.id.chat_edit)).getText().toString());
            group.findViewById(R.id.send_btn).performClick();
            // A message to everyone carries the room id as its objectId.
            assertEquals(roomId, received(lisi, 1).getString("objectId"));
        }
    }

    @Test
    public void atPickerShowsTheLetterOverTheFirstMember() throws Exception {
        GroupChatActivity group = createGroup("10002", "10003");
        String roomId = group.getIntent().getStringExtra("userId");
        // The test waits until all three members are stored so the picker lists them before @ is
        // typed.
        waitUntil("members loaded", () -> RoomMemberDao.getInstance().getRoomMember(roomId).size() == 3);
        ((EditText) group.findViewById(R.id.chat_edit)).append("@");
        waitUntil("@ picker shown", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SelectGroupMemberPopupWindow);
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The first member row, at position 1, shows its tv_index letter.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_index).getVisibility());
    }

    @Test
    public void noticePostedByAnotherMemberShowsInTheBarWhichOpensTheNotices() throws Exception {
        GroupChatActivity group = createGroup("10002");
        String roomId = group.getIntent().getStringExtra("userId");
        // The notice is set through the HTTP API as member 10002, not from this screen.
        asUser("10002", "room/update", "roomId", roomId, "notice", "周五下午三点开会");
        waitUntil("notice bar", () -> group.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE);
        assertEquals("周五下午三点开会", ((TextView) group.findViewById(R.id.tv_notice)).getText().toString());
        group.findViewById(R.id.ll_notice).performClick();
        waitForStarted(group, com.rallerel.oa.im.info.GroupNoticeActivity.class);
    }

    @Test
    public void renameByAnotherMemberRetitlesAndBeingKickedClosesTheChat() throws Exception {
        GroupChatActivity group = createGroup("10002", "10003");
        String roomId = group.getIntent().getStringExtra("userId");
        waitUntil("room loaded", () -> title(group).endsWith("(3)"));
        asUser("10002", "room/update", "roomId", roomId, "roomName", "项目组");
        waitUntil("renamed", () -> title(group).equals("项目组(3)"));
        // The rename also reaches the stored friend record's nickname.
        assertEquals("项目组", FriendDao.getInstance().getFriend(roomId).getNickName());
        // zhangsan had handed the group over to lisi (from another device), who then removes him
        asUser("10001", "room/transfer", "roomId", roomId, "toUserId", "10002");
        // Once 10002 owns the room, it removes 10001, and the open chat finishes and stores group
        // status 1.
        asUser("10002", "room/member/delete", "roomId", roomId, "userId", "10001");
        waitUntil("chat closed", group::isFinishing);
        assertEquals(1, FriendDao.getInstance().getFriend(roomId).getGroupStatus());
    }

    @Test
    public void groupDissolvedByItsOwnerClosesTheChatAndReopeningItOnlyTellsSo() throws Exception {
        GroupChatActivity group = createGroup("10002");
        String roomId = group.getIntent().getStringExtra("userId");
        // Ownership passes to 10002 first, then 10002 deletes the room. After that, the chat
        // finishes and group status 2 is stored.
        asUser("10001", "room/transfer", "roomId", roomId, "toUserId", "10002");
        asUser("10002", "room/delete", "roomId", roomId);
        waitUntil("chat closed", group::isFinishing);
        assertEquals(2, FriendDao.getInstance().getFriend(roomId).getGroupStatus());
        // Reopening the chat with the same intent shows a dialog with the disbanded text instead
        // of the chat.
        GroupChatActivity again = open(GroupChatActivity.class, group.getIntent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(again.getString(R.string.tip_group_been_disbanded),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void groupMeetingInvitesThePickedMembersIntoTheGroupsConference() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            GroupChatActivity group = createGroup("10002", "10003");
            String roomId = group.getIntent().getStringExtra("userId");
            lisi.joinRoom(roomId);
            // The test waits until all three members are stored so the member picker lists them.
            waitUntil("members loaded", () -> RoomMemberDao.getInstance().getRoomMember(roomId).size() == 3);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            group.findViewById(R.id.more_btn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View tool = ChatMessageActionsTest.withText(group.getWindow().getDecorView(), group.getString(R.string.chat_video_chat));
            while (tool.getId() != R.id.item) tool = (View) tool.getParent();
            // The video-chat tool opens a dialog, and the parent of the matching label in that
            // dialog is clicked.
            tool.performClick();
            ((View) ChatMessageActionsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    group.getString(R.string.string_video_chat)).getParent()).performClick();
            RTCMemberSelectActivity select = open(RTCMemberSelectActivity.class, waitForStarted(group, RTCMemberSelectActivity.class));
            RecyclerView members = select.findViewById(R.id.v_member_list);
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
                // Rows are matched to select.getMembers() by position, and only the row for 10002
                // is clicked.
                if ("10002".equals(select.getMembers().get(i).getUserId())) members.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
            // The selection is settled on the main looper before tv_sure is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            select.findViewById(R.id.tv_sure).performClick();
            JSONObject invite = received(lisi, 110);
            assertEquals(10002, invite.getJSONArray("meetPeopleList").getJSONObject(0).getIntValue("userId"));
            // The invite the peer receives, under 110, lists exactly one person, 10002.
            assertEquals(1, invite.getJSONArray("meetPeopleList").size());
            RTCActivity call = open(RTCActivity.class, waitForStarted(select, RTCActivity.class));
            // The conference view's first text shows the room id.
            assertEquals(roomId, ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) call.findViewById(R.id.v_rtc)).getChildAt(0)).getChildAt(0)).getText().toString());
            // "add people" inside the conference opens the picker for the same group again
            LocalBroadcastManager.getInstance(call).sendBroadcast(new Intent(BroadcastEvent.Type.ENDPOINT_MESSAGE_RECEIVED.getAction()).putExtra("event", "add"));
            // The new picker must be started with the same room id under userId.
            assertEquals(roomId, waitForStarted(call, RTCMemberSelectActivity.class).getStringExtra("userId"));
        }
    }

    @Test
    public void invitedMemberIsRungForTheGroupMeetingAndAnswersIntoItsRoom() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            GroupChatActivity group = createGroup("10002", "10003");
            String roomId = group.getIntent().getStringExtra("userId");
            lisi.joinRoom(roomId);
            waitUntil("members loaded", () -> RoomMemberDao.getInstance().getRoomMember(roomId).size() == 3);
            JSONObject invite = new JSONObject();
            invite.put("type", 100);
            invite.put("fromUserId", "10002");
            invite.put("fromUserName", "lisi");
            invite.put("toUserId", roomId);
            // timeSend is given in seconds with a fraction, as currentTimeMillis / 1000.0.
            invite.put("timeSend", System.currentTimeMillis() / 1000.0);
            // The invite names 10001 and 10003, so the calling screen lists one other member
            // beside the inviter.
            invite.put("meetPeopleList", com.alibaba.fastjson.JSONArray.parseArray("[{\"userId\":10001},{\"userId\":10003}]"));
            // Every media source gets an empty MediaInfo, so a player used while the call rings
            // has media info under Robolectric.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            toRoom(lisi, roomId, invite);
            RTCActivity call = open(RTCActivity.class, waitForStarted(group, RTCActivity.class));
            View calling = call.findViewById(R.id.v_calling);
            assertEquals(View.VISIBLE, calling.getVisibility());
            // the other invited member is listed beside the inviter
            assertEquals(1, ((RecyclerView) calling.findViewById(R.id.v_other_mem)).getAdapter().getItemCount());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            calling.findViewById(R.id.iv_rtc_answer).performClick();
            // After answering, the test waits until the conference view holds one child.
            waitUntil("conference", () -> ((android.view.ViewGroup) call.findViewById(R.id.v_rtc)).getChildCount() == 1);
            // An answered invite opens the room with the "audio" prefix before the room id.
            assertEquals("audio" + roomId, ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) call.findViewById(R.id.v_rtc)).getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }
}
