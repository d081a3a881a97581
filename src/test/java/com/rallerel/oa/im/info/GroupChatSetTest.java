/*
 * Tests for the group settings screen and the screens it opens: the member grid, the member list,
 * adding and removing members, ownership transfer, notices, pin and mute, leaving and dissolving,
 * and changes the server pushes. Each test first calls `openSettings`, which creates a group and
 * fills `roomId` and `group`; the helpers `room`, `members` and `states` read those fields, so
 * they cannot run before it. Server state is checked with plain GETs on the `/im/` API using an
 * access token, and local state through `FriendDao` and `RoomMemberDao`. `cell` scrolls to a row
 * and waits for it to be bound, and `confirm` taps the latest dialog's confirm button.
 */
package com.rallerel.oa.im.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.conatcts_api.ContactsEntrance;
import com.rallerel.oa.conatcts_api.model.PersonList;
import com.rallerel.oa.contacts.ui.select.SelectContactsActivity;
import com.rallerel.oa.im.R;
import com.rallerel.oa.im.chatinfo.GroupChatActivity;
import com.rallerel.oa.im.info.adapter.SelectMemAdapter;
import com.rallerel.oa.imlib.bean.room.RoomMember;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;
import com.rallerel.oa.main.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupChatSetTest extends ImTestBase {
    /**
     * Id of the group created by `openSettings`, used by every server query below.
     */
    String roomId;
    /**
     * The group chat left open behind the settings, which the last two tests expect to close.
     */
    GroupChatActivity group;

    /** zhangsan creates a group with the colleagues from the message tab's "+" and opens its settings once loaded. */
    GroupChatSetActivity openSettings(String... uids) throws Exception {
        group = createGroup(uids);
        // The room id arrives in the group chat's "userId" extra.
        roomId = group.getIntent().getStringExtra("userId");
        group.findViewById(R.id.iv_right).performClick();
        GroupChatSetActivity settings = open(GroupChatSetActivity.class, waitForStarted(group, GroupChatSetActivity.class));
        // Waits for the room info LiveData, so the settings views are filled before tests read or
        // click them.
        waitUntil("room loaded", () -> settings.getMViewModel().getMRoomInfo().getValue() != null);
        return settings;
    }

    /** GET on the stand-in's IM API as the logged-in user; the whole answer. */
    JSONObject im(String path, String query) throws Exception {
        return imAs(CoreManager.getSelfStatus().getAccessToken(), path, query);
    }

    JSONObject imAs(String token, String path, String query) throws Exception {
        // The query is appended after `&` as given, so callers URL-encode values themselves.
        URL url = new URL(server.baseUrl() + "/im/" + path + "?access_token=" + token + "&" + query);
        try (InputStream in = url.openStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    JSONObject room() throws Exception {
        // Returns the room under "data"; error texts such as `resultMsg` sit at the top level, so
        // the dissolve test reads them from `im` directly.
        return im("room/get", "roomId=" + roomId).getJSONObject("data");
    }

    List<String> members() throws Exception {
        List<String> ids = new ArrayList<>();
        // Ids are kept in the server's order, and the tests compare them against ordered lists.
        for (Object m : room().getJSONArray("members")) ids.add(((JSONObject) m).getString("userId"));
        return ids;
    }

    static View cell(Activity screen, int listId, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        // Scrolling to the position makes the list bind that row;
        // `findViewHolderForAdapterPosition` returns null until it is laid out.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int gridSize(GroupChatSetActivity settings) {
        return ((RecyclerView) settings.findViewById(R.id.v_members)).getAdapter().getItemCount();
    }

    static String lastToast() {
        return text(ShadowToast.getLatestToast());
    }

    static String text(Toast toast) {
        // Toasts here use a custom view, so the text is read from its `tvToast` view.
        return ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** Confirms the GroupMemDialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Opens the member screen the given one started and taps the member's row. */
    static GroupSelectMemActivity pickMember(Activity from, String userId) throws InterruptedException {
        GroupSelectMemActivity select = open(GroupSelectMemActivity.class, waitForStarted(from, GroupSelectMemActivity.class));
        List<RoomMember> rows = ((SelectMemAdapter) ((RecyclerView) select.findViewById(R.id.recyclerview)).getAdapter()).getData();
        int at = 0;
        while (!rows.get(at).getUserId().equals(userId)) at++;
        cell(select, R.id.recyclerview, at).performClick();
        return select;
    }

    @Test
    public void memberGridAndAllMembersScreenShowTheRoom() throws Exception {
        GroupChatSetActivity settings = openSettings("10002", "10003");
        // three members, then the owner's add and remove cells
        waitUntil("grid", () -> gridSize(settings) == 5);
        // Position 0 is the owner, so position 1 is the first invited member, 10002.
        assertEquals("李四", ((TextView) cell(settings, R.id.v_members, 1).findViewById(R.id.tv_name)).getText().toString());
        // "more" shows from 17 members on and the seed has five people: its listener is driven while hidden
        settings.findViewById(R.id.tv_more).performClick();
        GroupSelectMemActivity all = open(GroupSelectMemActivity.class, waitForStarted(settings, GroupSelectMemActivity.class));
        RecyclerView rows = all.findViewById(R.id.recyclerview);
        // The member list holds only the 3 members, without the add or remove cells.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void addingAColleagueFromTheGridPutsHimInTheRoom() throws Exception {
        GroupChatSetActivity settings = openSettings("10002");
        // One invited member gives 2 members plus add and remove, so 4 cells, and position 2 is
        // the add cell.
        waitUntil("grid", () -> gridSize(settings) == 4);
        cell(settings, R.id.v_members, 2).findViewById(R.id.iv_avatar).performClick();
        Intent picker = waitForStarted(settings, SelectContactsActivity.class);
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, picked("10004"));
        waitUntil("grid refreshed", () -> gridSize(settings) == 5);
        // The new member must be appended after the existing ones.
        assertEquals(List.of("10001", "10002", "10004"), members());
    }

    @Test
    public void removingAMemberTakesHimOutOfTheRoom() throws Exception {
        GroupChatSetActivity settings = openSettings("10002", "10003");
        waitUntil("grid", () -> gridSize(settings) == 5);
        // With 3 members at positions 0 to 2 and the add cell at 3, position 4 is the remove cell.
        cell(settings, R.id.v_members, 4).findViewById(R.id.iv_avatar).performClick();
        GroupSelectMemActivity remove = pickMember(settings, "10003");
        confirm();
        waitUntil("removed", remove::isFinishing);
        assertEquals(List.of("10001", "10002"), members());
        waitUntil("local row gone", () -> RoomMemberDao.getInstance().getSingleRoomMember(roomId, "10003") == null);
    }

    @Test
    public void transferringOwnershipMakesThePickedMemberTheOwner() throws Exception {
        GroupChatSetActivity settings = openSettings("10002", "10003");
        // The manage line is visible only because 10001 is the owner here.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.info_line_manage).getVisibility());
        settings.findViewById(R.id.info_line_manage).performClick();
        GroupChangeManagerActivity manage = open(GroupChangeManagerActivity.class, waitForStarted(settings, GroupChangeManagerActivity.class));
        manage.findViewById(R.id.v_change).performClick();
        GroupSelectMemActivity select = pickMember(manage, "10002");
        confirm();
        waitUntil("transferred", select::isFinishing);
        assertEquals("10002", room().getString("userId"));
        assertEquals("10002", FriendDao.getInstance().getFriend(roomId).getRoomCreateUserId());
    }

    @Test
    public void noticeSentFromTheNoticeListIsStoredAndShown() throws Exception {
        GroupChatSetActivity settings = openSettings("10002");
        settings.findViewById(R.id.info_line_notice).performClick();
        GroupNoticeActivity notices = open(GroupNoticeActivity.class, waitForStarted(settings, GroupNoticeActivity.class));
        cell(notices, R.id.v_Notices, 0).findViewById(R.id.v_add_notice).performClick();
        Intent sendIntent = waitForStarted(notices, GroupNoticeSendActivity.class);
        GroupNoticeSendActivity send = open(GroupNoticeSendActivity.class, sendIntent);
        ((EditText) send.findViewById(R.id.et_write)).setText("周五下午三点开会");
        send.findViewById(R.id.title_bar).findViewById(R.id.right_text).performClick();
        waitUntil("notice sent", send::isFinishing);
        // Passes the send screen's result back to the notice list by hand, as the list would
        // receive it when the send screen returns.
        shadowOf(notices).receiveResult(sendIntent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // Row 0 is the add row, so row 1 is the newly sent notice, shown with its author.
        assertEquals("周五下午三点开会", ((TextView) cell(notices, R.id.v_Notices, 1).findViewById(R.id.tv_notice_info)).getText().toString());
        assertEquals("张三", ((TextView) cell(notices, R.id.v_Notices, 1).findViewById(R.id.tv_name)).getText().toString());
        JSONArray stored = room().getJSONArray("notices");
        assertEquals(1, stored.size());
        assertEquals("周五下午三点开会", stored.getJSONObject(0).getString("text"));
    }

    @Test
    public void pinAndMuteOfTheGroupAreSavedOnTheServerAndLocally() throws Exception {
        GroupChatSetActivity settings = openSettings("10002");
        // Both switches share the id `sb_top_chat`, so each lookup goes through its own info line
        // first.
        settings.findViewById(R.id.info_line_top).findViewById(R.id.sb_top_chat).performClick();
        settings.findViewById(R.id.info_line_silence).findViewById(R.id.sb_top_chat).performClick();
        waitUntil("pinned and muted", () -> FriendDao.getInstance().getFriend(roomId).isTop() == 1
                && FriendDao.getInstance().getFriend(roomId).getOfflineNoPushMsg() == 1);
        // Type 1 is the pin state and type 2 the mute state; after unpinning, only "roomId|2"
        // remains.
        assertEquals("[" + roomId + "|1, " + roomId + "|2]", states());
        settings.findViewById(R.id.info_line_top).findViewById(R.id.sb_top_chat).performClick();
        waitUntil("unpinned", () -> FriendDao.getInstance().getFriend(roomId).isTop() == 0);
        assertEquals("[" + roomId + "|2]", states());
    }

    /** The caller's chat states on the stand-in, as "target|type", sorted. */
    String states() throws Exception {
        List<String> l = new ArrayList<>();
        for (Object x : im("chat/state/list", "").getJSONArray("data")) l.add(((JSONObject) x).getString("targetJid") + "|" + ((JSONObject) x).getString("type"));
        // Sorting makes the comparison independent of the order the server lists the states in.
        java.util.Collections.sort(l);
        return l.toString();
    }

    /** Exits (member) or dissolves (owner) from the settings' bottom button, confirming; returns the question asked. */
    static String exitOrDissolve(GroupChatSetActivity settings) {
        settings.findViewById(R.id.exit_room).performClick();
        // The question is read before confirming, while the dialog is still the latest one shown.
        String question = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
        confirm();
        return question;
    }

    @Test
    public void memberLeavingTheGroupLeavesItOnTheServerAndHere() throws Exception {
        // The owner's settings are closed, then the room is handed to 10002 on the server, and the
        // reopened settings show 10001 as a plain member.
        openSettings("10002", "10003").finish();
        im("room/transfer", "roomId=" + roomId + "&toUserId=10002");
        GroupChatSetActivity settings = open(GroupChatSetActivity.class, new Intent().putExtra("userId", roomId));
        // Waits until the bottom button reads as "exit" rather than "dissolve", which shows the
        // member view has loaded.
        waitUntil("member's view", () -> settings.getString(R.string.string_group_exit).equals(((TextView) settings.findViewById(R.id.exit_room)).getText().toString()));
        assertEquals("确定退出该群聊吗？", exitOrDissolve(settings));
        waitForStarted(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
        // the open group chat may toast its own tip after this one
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .map(GroupChatSetTest::text).anyMatch("已退出群聊"::equals));
        // The server keeps the other two members, while the local group record is deleted.
        assertEquals(List.of("10002", "10003"), members());
        assertNull(FriendDao.getInstance().getFriend(roomId));
    }

    @Test
    public void ownerDissolvingTheGroupRemovesItOnTheServerAndHere() throws Exception {
        GroupChatSetActivity settings = openSettings("10002");
        assertEquals(settings.getString(R.string.string_group_clear), ((TextView) settings.findViewById(R.id.exit_room)).getText().toString());
        assertEquals("确定解散该群聊吗？", exitOrDissolve(settings));
        waitForStarted(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("群聊已解散", lastToast());
        // The server answers a query for a deleted room with this message.
        assertEquals("群组不存在", im("room/get", "roomId=" + roomId).getString("resultMsg"));
        assertNull(FriendDao.getInstance().getFriend(roomId));
    }

    @Test
    public void refusedDissolveKeepsTheGroupAndTheScreen() throws Exception {
        GroupChatSetActivity settings = openSettings("10002");
        // meanwhile the owner handed the group on elsewhere, so the server refuses to dissolve it
        im("room/transfer", "roomId=" + roomId + "&toUserId=10002");
        exitOrDissolve(settings);
        // Waits for the dissolve answer to arrive in its LiveData; a refusal must leave the
        // screen, the local record and the members unchanged.
        waitUntil("answer", () -> settings.getMViewModel().getDelRoomStateLiveData().getValue() != null);
        assertFalse(settings.isFinishing());
        assertNotNull(FriendDao.getInstance().getFriend(roomId));
        assertEquals(List.of("10001", "10002"), members());
    }

    @Test
    public void noticesOnTheServerAreListedEachWithItsAuthor() throws Exception {
        GroupChatSetActivity settings = openSettings("10002");
        // Logs in as 10002 to post the second notice under that user's name.
        String lisi = imAs("", "user/login", "userId=10002&password=12345678").getJSONObject("data").getString("access_token");
        im("room/update", "roomId=" + roomId + "&notice=" + java.net.URLEncoder.encode("本周值班：张三", "UTF-8"));
        imAs(lisi, "room/update", "roomId=" + roomId + "&notice=" + java.net.URLEncoder.encode("下周值班：李四", "UTF-8"));
        // Reloads the room, so the two notices posted directly on the server reach the screen.
        settings.getMViewModel().getGroupChatInfo(roomId);
        waitUntil("notices loaded", () -> settings.getMViewModel().getMRoomInfo().getValue().getNotices().size() == 2);
        // The notice line shows the newest notice.
        assertEquals("下周值班：李四", ((com.rallerel.oa.im.info.view.InfoLineView) settings.findViewById(R.id.info_line_notice)).getMDes());
        settings.findViewById(R.id.info_line_notice).performClick();
        GroupNoticeActivity notices = open(GroupNoticeActivity.class, waitForStarted(settings, GroupNoticeActivity.class));
        // 3 rows are the add row plus the 2 notices.
        assertEquals(3, ((RecyclerView) notices.findViewById(R.id.v_Notices)).getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            View row = cell(notices, R.id.v_Notices, i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ":" + ((TextView) row.findViewById(R.id.tv_notice_info)).getText());
        }
        // Notices are listed newest first, each with its author's name.
        assertEquals(List.of("李四:下周值班：李四", "张三:本周值班：张三"), rows);
    }

    @Test
    public void memberWithoutRightsGetsNoManagementRemovalOrNewNotice() throws Exception {
        openSettings("10002", "10003").finish();
        im("room/transfer", "roomId=" + roomId + "&toUserId=10002");
        GroupChatSetActivity settings = open(GroupChatSetActivity.class, new Intent().putExtra("userId", roomId));
        waitUntil("member's view", () -> settings.findViewById(R.id.info_line_manage).getVisibility() == View.GONE);
        // three members and the add cell, no remove cell
        waitUntil("grid", () -> gridSize(settings) == 4);
        settings.findViewById(R.id.info_line_name).performClick();
        // Renaming is refused for a member, with a warning toast.
        assertEquals(settings.getString(R.string.string_group_change_warn), lastToast());
        settings.findViewById(R.id.info_line_notice).performClick();
        GroupNoticeActivity notices = open(GroupNoticeActivity.class, waitForStarted(settings, GroupNoticeActivity.class));
        // The member sees the notice list's empty view.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.empty_rl).getVisibility());
    }

    @Test
    public void noticeIsCutAt600CharactersAndAnEmptyOneIsRefused() throws Exception {
        openSettings("10002").finish();
        // The send screen is opened directly with the room in its "roomJid" extra.
        GroupNoticeSendActivity send = open(GroupNoticeSendActivity.class, new Intent().putExtra("roomJid", roomId));
        EditText text = send.findViewById(R.id.et_write);
        View sendButton = send.findViewById(R.id.title_bar).findViewById(R.id.right_text);
        sendButton.performClick();
        // An empty notice is refused with a tip toast and nothing is sent.
        assertEquals(send.getString(R.string.string_send_notice_tip), lastToast());
        text.setText("通".repeat(650));
        // 650 characters typed are cut to 600, so the counter shows 600/600 and the stored text
        // has exactly 600.
        assertEquals("600/600", ((TextView) send.findViewById(R.id.tv_count)).getText().toString());
        sendButton.performClick();
        waitUntil("notice sent", send::isFinishing);
        JSONArray stored = room().getJSONArray("notices");
        assertEquals(1, stored.size());
        assertEquals("通".repeat(600), stored.getJSONObject(0).getString("text"));
    }

    /** zhangsan's group with lisi, its chat left open, handed over to lisi elsewhere; lisi's IM token. */
    String groupHandedToLisi() throws Exception {
        openSettings("10002").finish();
        // The room is transferred while the group chat stays open, since only the settings were
        // finished.
        im("room/transfer", "roomId=" + roomId + "&toUserId=10002");
        return imAs("", "user/login", "userId=10002&password=12345678").getJSONObject("data").getString("access_token");
    }

    @Test
    public void memberRemovedByTheOwnerIsToldByTheRoomAndItsChatCloses() throws Exception {
        // As the new owner, 10002 removes 10001; the local group status becomes 1 and the open
        // chat must close.
        imAs(groupHandedToLisi(), "room/member/delete", "roomId=" + roomId + "&userId=10001");
        waitUntil("told", () -> FriendDao.getInstance().getFriend(roomId).getGroupStatus() == 1);
        waitUntil("chat closed", group::isFinishing);
    }

    @Test
    public void groupDissolvedByItsOwnerElsewhereIsMarkedHereAndItsChatCloses() throws Exception {
        imAs(groupHandedToLisi(), "room/delete", "roomId=" + roomId);
        // When the room is deleted by its owner elsewhere, the local group status becomes 2 and
        // the open chat closes.
        waitUntil("told", () -> FriendDao.getInstance().getFriend(roomId).getGroupStatus() == 2);
        waitUntil("chat closed", group::isFinishing);
    }
}
