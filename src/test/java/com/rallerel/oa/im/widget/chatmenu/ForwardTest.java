/*
 * Robolectric tests of forwarding. Sources are messages picked from a chat's long-press menu,
 * alone or several at once (merged or one by one), and files shared from outside. Targets are a
 * recent chat, a searched colleague, a group found by a member's name, or a group created on the
 * spot. Each test drives the chat until it starts ForwardChatActivity, builds that screen from the
 * captured intent, picks a target and confirms the dialog. It then hands the forward screen's
 * result intent back to the chat with receiveResult, as the two screens are built separately.
 * Success is checked by the type and content an ImPeer receives, or for groups by room records
 * read from the server by reflection.
 */
package com.rallerel.oa.im.widget.chatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ForwardTest extends ImTestBase {

    /**
     * Depth-first search returning the first TextView whose characters equal the text, or null;
     * public so other tests can share it.
     */
    public static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses the shown message with this text and picks the menu item. */
    public static void longPressMenu(Activity chat, RecyclerView list, String content, int menuLabel) throws Exception {
        // Waits until the message is bound into the list before pressing it.
        waitUntil("message shown", () -> withText(list, content) != null);
        withText(list, content).performLongClick();
        // The long press shows a popup window whose content view lists the menu items in a
        // RecyclerView.
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Measuring with 0 specs and laying out at 2000 by 400 makes the popup's list create its
        // item views, which exist only after a layout pass.
        items.measure(0, 0);
        items.layout(0, 0, 2000, 400);
        // The found label is a TextView inside a menu item; the loop below climbs to the list's
        // direct child, the item view that takes the click.
        View label = withText(items, chat.getString(menuLabel));
        while (label.getParent() != items) label = (View) label.getParent();
        label.performClick();
        // Runs what the menu action posted to the main looper, such as starting the forward screen
        // or entering multi-choose.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the forward screen's rows and checks that each shows its name (the name has room beside the avatar). */
    static void assertNamesShown(RecyclerView rows) {
        // Forces a 1000 by 2000 layout so each bound row has real sizes.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A zero tv_name width means the row left the name no room; the failure message names
            // the row index.
            assertTrue("row " + i + " name width", rows.getChildAt(i).findViewById(R.id.tv_name).getWidth() > 0);
        }
    }

    /** Taps the recent chat row of this user on the forward screen. */
    static void tapRecent(ForwardChatActivity forward, String userId) throws Exception {
        RecyclerView recent = forward.findViewById(R.id.recycler);
        // Waits for at least one recent chat before laying out and searching the list.
        waitUntil("recent chats", () -> recent.getAdapter().getItemCount() > 0);
        recent.measure(0, 0);
        recent.layout(0, 0, 1000, 2000);
        // -1 stays if no row matches, and then no view holder is found to click.
        int row = -1;
        // Scans the adapter's Friend data for this user id; if it occurs twice, the last row wins.
        for (int i = 0; i < recent.getAdapter().getItemCount(); i++) {
            if (userId.equals(((com.rallerel.oa.imlib.bean.chat.Friend) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recent.getAdapter()).getData().get(i)).getUserId())) row = i;
        }
        // The click only shows a confirmation dialog; forwardToRecent confirms it.
        recent.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Lets the click's posted work run so the dialog exists for the caller to read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the recent chat row of this user on the forward screen and confirms the dialog; returns the screen's result. */
    static Intent forwardToRecent(ForwardChatActivity forward, String userId) throws Exception {
        tapRecent(forward, userId);
        // Confirming is what makes the forward screen set its result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result intent is returned unsent; callers hand it to the chat screen, or leave it
        // for shares that send from the forward screen.
        return shadowOf(forward).getResultIntent();
    }

    @Test
    public void messageForwardedFromTheLongPressMenuReachesTheChosenRecentChat() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002"); ImPeer wangwu = new ImPeer(server, "10003")) {
            // wangwu writes first so his conversation is stored and listed among the recent chats.
            wangwu.sendText("10001", "早上好");
            // lisi's message comes last, so the chat opened from the message tab is lisi's
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // the IM database outlives a test in this JVM, so the messages used arrive with the chat open
            lisi.sendText("10001", "周五交周报");
            // Waits until wangwu's conversation is stored before the forward screen lists recent
            // chats.
            waitUntil("wangwu's conversation kept", () -> FriendDao.getInstance().getFriend("10003") != null);
            longPressMenu(chat, chat.findViewById(R.id.rv_single_chat), "周五交周报", R.string.chat_menu_item_forward);
            Intent started = waitForStarted(chat, ForwardChatActivity.class);
            ForwardChatActivity forward = open(ForwardChatActivity.class, started);
            Intent result = forwardToRecent(forward, "10003");
            // Delivers the result to the chat as onActivityResult with RESULT_OK; only after this
            // does the test expect the text at wangwu.
            shadowOf(chat).receiveResult(started, Activity.RESULT_OK, result);
            JSONObject got = received(wangwu, 1);
            assertEquals("周五交周报", got.getString("content"));
            // The forwarded copy comes from the forwarding user 10001, not from lisi who wrote it.
            assertEquals("10001", got.getString("fromUserId"));
        }
    }

    /** The forward screen, recreated (as on rotation) while its search results show, still forwards to a recent chat. */
    @Test
    public void forwardScreenRecreatedDuringASearchStillForwards() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            lisi.sendText("10001", "收到请回复");
            longPressMenu(chat, chat.findViewById(R.id.rv_single_chat), "收到请回复", R.string.chat_menu_item_forward);
            Intent started = waitForStarted(chat, ForwardChatActivity.class);
            // Built through a kept controller, unlike open, so the activity can later be recreated
            // and torn down.
            ActivityController<ForwardChatActivity> screen = Robolectric.buildActivity(ForwardChatActivity.class, started).setup();
            ((android.widget.EditText) screen.get().findViewById(R.id.search_edit)).setText("李四");
            // Typing a name starts a search; this waits until the suggestion container holds a
            // results list.
            waitUntil("search results", () -> screen.get().findViewById(R.id.suggestion_container).findViewById(R.id.recycler) != null);
            // recreate destroys and recreates the activity and returns the new instance, which
            // forwardToRecent then drives.
            ForwardChatActivity forward = screen.recreate().get();
            shadowOf(chat).receiveResult(started, Activity.RESULT_OK, forwardToRecent(forward, "10002"));
            assertEquals("收到请回复", received(lisi, 1).getString("content"));
            // Ends the recreated activity's lifecycle.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void twoMessagesPickedInMultiSelectAreMergedToASearchedColleagueWhoThenIsARecentChat() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002"); ImPeer wangwu = new ImPeer(server, "10003")) {
            // lisi's message gives zhangsan a conversation to open from the message list.
            lisi.sendText("10001", "在吗");
            com.rallerel.oa.main.MainActivity main = open(com.rallerel.oa.main.MainActivity.class, logInIm("zhangsan"));
            // the contacts tab, once visited, keeps the colleagues the forward search looks in
            com.google.android.material.bottomnavigation.BottomNavigationView tabs = main.findViewById(com.rallerel.oa.R.id.mBottomNavigationView);
            tabs.setSelectedItemId(3);
            // Polls the contacts store until a person matches 王五, the name searched later on the
            // forward screen.
            waitUntil("colleagues stored", () -> !new com.rallerel.oa.contacts.db.dao.PersonListDaoImpl().selectPersonByWord("王五").isEmpty());
            // Back to item id 0 before reading the message list.
            tabs.setSelectedItemId(0);
            RecyclerView rows = main.findViewById(com.rallerel.oa.R.id.message_recycler);
            // The holder exists only once the list has bound its first row; clicking it opens the
            // chat, captured as started from main.
            waitUntil("conversation row", () -> rows.findViewHolderForAdapterPosition(0) != null);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            SingleChatActivity chat = open(SingleChatActivity.class, waitForStarted(main, SingleChatActivity.class));
            lisi.sendText("10001", "第一版方案");
            lisi.sendText("10001", "方案发你了");
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            // Both messages must be shown, since the second row is later found by its text.
            waitUntil("second message", () -> withText(list, "方案发你了") != null);
            longPressMenu(chat, list, "第一版方案", R.string.chat_menu_item_multi_choose);
            // the long-pressed message is ticked; tick the other one on its row's mask
            View row = withText(list, "方案发你了");
            while (row.getParent() != list) row = (View) row.getParent();
            // The mask over the row's checkbox takes the tick; the long-pressed message is already
            // ticked.
            row.findViewById(R.id.checkbox_mask).performClick();
            // The forward bar opens a dialog of forward modes; the merge option's parent row is
            // clicked.
            chat.findViewById(R.id.menu_forward_container).performClick();
            ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.chat_merge_forward)).getParent()).performClick();
            Intent started = waitForStarted(chat, ForwardChatActivity.class);
            ForwardChatActivity forward = open(ForwardChatActivity.class, started);
            ((android.widget.EditText) forward.findViewById(R.id.search_edit)).setText("王五");
            // The search counts as done only when the results list exists, has rows and is
            // visible.
            waitUntil("colleague found", () -> {
                RecyclerView found = forward.findViewById(R.id.suggestion_container).findViewById(R.id.recycler);
                return found != null && found.getAdapter().getItemCount() > 0 && found.getVisibility() == View.VISIBLE;
            });
            RecyclerView found = forward.findViewById(R.id.suggestion_container).findViewById(R.id.recycler);
            found.measure(0, 0);
            found.layout(0, 0, 1000, 2000);
            // The first hit is taken as 王五.
            found.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirms the forward in the dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(chat).receiveResult(started, Activity.RESULT_OK, shadowOf(forward).getResultIntent());
            // The merged forward arrives as one message of type 85.
            JSONObject merged = received(wangwu, 85);
            // Its content is a JSON array of strings, each a whole message body in JSON whose own
            // content is the text.
            java.util.List<String> parts = com.alibaba.fastjson.JSON.parseArray(merged.getString("content"), String.class);
            java.util.Set<String> mergedTexts = new java.util.HashSet<>();
            for (String part : parts) mergedTexts.add(JSONObject.parseObject(part).getString("content"));
            // Compared as a set because the order of parts is not checked; the size check below
            // catches a duplicate part, which the set would hide.
            assertEquals(java.util.Set.of("第一版方案", "方案发你了"), mergedTexts);
            assertEquals(2, parts.size());
            // the conversation just written to is among the recent chats of the next forward
            RecyclerView recent = open(ForwardChatActivity.class, started).findViewById(R.id.recycler);
            waitUntil("wangwu among the recent chats", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recent.getAdapter()).getData().stream()
                    .anyMatch(f -> "10003".equals(((com.rallerel.oa.imlib.bean.chat.Friend) f).getUserId())));
        }
    }

    @Test
    public void fileSharedFromAnotherAppIsUploadedToTheChosenChat() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            lisi.sendText("10001", "把文件发我");
            // A real temp file with known UTF-8 text serves as the shared document.
            java.io.File shared = java.io.File.createTempFile("plan", ".txt");
            java.nio.file.Files.write(shared.toPath(), "年度计划".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // The share passes a file URI, so storage read permission is granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // The log-in intent gains ACTION_SEND with the file as EXTRA_STREAM; MainActivity
            // passes the share on to the forward screen.
            Intent share = logInIm("zhangsan").setAction(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(shared));
            com.rallerel.oa.main.MainActivity main = open(com.rallerel.oa.main.MainActivity.class, share);
            ForwardChatActivity forward = open(ForwardChatActivity.class, waitForStarted(main, ForwardChatActivity.class));
            // No chat screen is involved: the result intent is ignored, and the upload and send
            // follow the confirmation on the forward screen.
            forwardToRecent(forward, "10002");
            // The file arrives as type 9, whose content is a download URL.
            JSONObject got = received(lisi, 9);
            // Downloading that URL must give back the file's exact text.
            assertEquals("年度计划", new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(got.getString("content")).build()).execute().body().string());
            // The forward screen closes once the file is sent.
            waitUntil("forward screen closed", forward::isFinishing);
        }
    }

    /** Bodies of the room messages the stand-in recorded. */
    private java.util.List<JSONObject> roomMessagesOnServer() throws Exception {
        // Opens the server's private field im, then that object's private list records, with
        // setAccessible.
        java.lang.reflect.Field im = server.getClass().getDeclaredField("im");
        im.setAccessible(true);
        java.lang.reflect.Field records = im.getType().getDeclaredField("records");
        records.setAccessible(true);
        java.util.List<JSONObject> bodies = new java.util.ArrayList<>();
        // Reads the list while holding the server's monitor.
        synchronized (server) {
            for (Object r : (java.util.List<?>) records.get(im.get(server))) {
                // Each record's toString is a JSON object; records flagged room carry the message
                // body as a JSON string, parsed here.
                JSONObject record = JSONObject.parseObject(r.toString());
                if (record.getBooleanValue("room")) bodies.add(JSONObject.parseObject(record.getString("body")));
            }
        }
        return bodies;
    }

    @Test
    public void messageForwardedIntoANewGroupIsSentInThatGroup() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            lisi.sendText("10001", "拉个群说");
            longPressMenu(chat, chat.findViewById(R.id.rv_single_chat), "拉个群说", R.string.chat_menu_item_forward);
            Intent started = waitForStarted(chat, ForwardChatActivity.class);
            ForwardChatActivity forward = open(ForwardChatActivity.class, started);
            // Creating a new chat from the forward screen starts the contact picker.
            forward.findViewById(R.id.create_chat_tv).performClick();
            Intent picker = waitForStarted(forward, com.rallerel.oa.contacts.ui.select.SelectContactsActivity.class);
            java.util.ArrayList<com.rallerel.oa.base.entity.BaseContacts> picked = new java.util.ArrayList<>();
            // Two members, 10002 and 10003, each named by its uid.
            for (String uid : new String[]{"10002", "10003"}) {
                com.rallerel.oa.conatcts_api.model.PersonList person = new com.rallerel.oa.conatcts_api.model.PersonList();
                person.setUid(uid);
                person.setName(uid);
                picked.add(person);
            }
            // Returns the picked contacts to the forward screen as the picker would, through the
            // contacts module's result intent.
            shadowOf(forward).receiveResult(picker, Activity.RESULT_OK, com.rallerel.oa.conatcts_api.ContactsEntrance.INSTANCE.generateResultIntentV2(picked, null));
            shadowOf(Looper.getMainLooper()).idle();
            // Confirms forwarding into the new group.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(chat).receiveResult(started, Activity.RESULT_OK, shadowOf(forward).getResultIntent());
            // The group message is looked for among the server's room records.
            waitUntil("forward recorded in the new room", () -> {
                try {
                    // A type 1 text with the forwarded content.
                    return roomMessagesOnServer().stream().anyMatch(m -> m.getIntValue("type") == 1 && "拉个群说".equals(m.getString("content")));
                } catch (Exception e) {
                    // Wraps the checked exception, which the lambda cannot throw.
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Test
    public void messagesForwardedOneByOneReachEveryChosenChat() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002"); ImPeer wangwu = new ImPeer(server, "10003")) {
            // Gives wangwu a conversation, so there are two recent chats to choose.
            wangwu.sendText("10001", "早上好");
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            waitUntil("wangwu's conversation kept", () -> FriendDao.getInstance().getFriend("10003") != null);
            lisi.sendText("10001", "报销单");
            lisi.sendText("10001", "差旅单");
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            waitUntil("both shown", () -> withText(list, "差旅单") != null);
            // Multi-choose on 报销单 ticks it; 差旅单 is ticked below on its mask.
            longPressMenu(chat, list, "报销单", R.string.chat_menu_item_multi_choose);
            View row = withText(list, "差旅单");
            while (row.getParent() != list) row = (View) row.getParent();
            row.findViewById(R.id.checkbox_mask).performClick();
            chat.findViewById(R.id.menu_forward_container).performClick();
            ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.chat_one_by_one_forward)).getParent()).performClick();
            Intent started = waitForStarted(chat, ForwardChatActivity.class);
            ForwardChatActivity forward = open(ForwardChatActivity.class, started);
            RecyclerView recent = forward.findViewById(R.id.recycler);
            // At least two recent chats are needed, one per target.
            waitUntil("recent chats", () -> recent.getAdapter().getItemCount() > 1);
            // Names are checked both before and after switching to multi-choose.
            assertNamesShown(recent);
            forward.findViewById(R.id.right_text).performClick(); // multi-choose
            shadowOf(Looper.getMainLooper()).idle();
            assertNamesShown(recent);
            java.util.List<?> friends = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recent.getAdapter()).getData();
            for (int i = 0; i < friends.size(); i++) {
                String id = ((com.rallerel.oa.imlib.bean.chat.Friend) friends.get(i)).getUserId();
                // Ticks only the rows of 10002 and 10003; idling after each click lets the
                // selection update.
                if (id.equals("10002") || id.equals("10003")) {
                    recent.findViewHolderForAdapterPosition(i).itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            forward.findViewById(R.id.right_text).performClick(); // send to the two chosen
            shadowOf(Looper.getMainLooper()).idle();
            // Confirms sending each chosen message to each chosen chat.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(chat).receiveResult(started, Activity.RESULT_OK, shadowOf(forward).getResultIntent());
            for (ImPeer peer : new ImPeer[]{wangwu, lisi}) {
                // Two separate type 1 messages per peer, collected as a set since their order is
                // not fixed; both carrying the same text would fail the check.
                java.util.Set<String> got = new java.util.HashSet<>(java.util.List.of(received(peer, 1).getString("content"), received(peer, 1).getString("content")));
                assertEquals(java.util.Set.of("报销单", "差旅单"), got);
            }
        }
    }

    @Test
    public void aSharedFileInsideTheAppsOwnDataIsNeitherNamedNorSent() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            lisi.sendText("10001", "发我看看");
            logInIm("zhangsan");
            // The ../ steps collapse in the canonical path:
            // files/../shared_prefs/../files/secret.txt becomes files/secret.txt inside the app's
            // data.
            java.io.File own = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "../shared_prefs/../files/secret.txt");
            java.nio.file.Files.write(own.toPath(), "内部".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            java.io.File outside = java.io.File.createTempFile("list", ".txt");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // The outside file comes first as the control case, then the app's own file.
            for (java.io.File shared : new java.io.File[]{outside, own}) {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(shared));
                // The share intent goes straight to ForwardChatActivity.
                ForwardChatActivity forward = open(ForwardChatActivity.class, share.setClass(RuntimeEnvironment.getApplication(), ForwardChatActivity.class));
                tapRecent(forward, "10002");
                // The dialog's summary line for the shared file.
                String summary = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString();
                if (shared == outside) {
                    // The outside file is named in the summary through chat_file_name.
                    assertEquals(forward.getString(R.string.chat_file_name, outside.getName()), summary);
                } else {
                    // the canonical path lies in the app's data: it gets the plain label and goes nowhere
                    assertEquals(forward.getString(R.string.chat_file_default), summary);
                    ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    // A second of real time lets any background send happen before the looper runs
                    // again; the screen must stay open and lisi's queue stay empty.
                    Thread.sleep(1000);
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(false, forward.isFinishing());
                    assertEquals(null, lisi.received.poll());
                }
            }
        }
    }

    @Test
    public void messageForwardedToAGroupFoundByAMembersNameReachesTheGroup() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            lisi.sendText("10001", "在吗");
            com.rallerel.oa.main.MainActivity main = open(com.rallerel.oa.main.MainActivity.class, logInIm("zhangsan"));
            // a group with lisi and zhaoliu, made from the message tab's "+"
            main.findViewById(com.rallerel.oa.R.id.message_action_start).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.rallerel.oa.R.id.group_chat_ll).performClick();
            Intent picker = waitForStarted(main, com.rallerel.oa.contacts.ui.select.SelectContactsActivity.class);
            java.util.ArrayList<com.rallerel.oa.base.entity.BaseContacts> picked = new java.util.ArrayList<>();
            // Members lisi (10002) and 赵六 (10004).
            for (String[] person : new String[][]{{"10002", "李四"}, {"10004", "赵六"}}) {
                com.rallerel.oa.conatcts_api.model.PersonList member = new com.rallerel.oa.conatcts_api.model.PersonList();
                member.setUid(person[0]);
                member.setName(person[1]);
                picked.add(member);
            }
            // Delivers the picked members to main as the picker's result, after which the new
            // group's chat screen opens.
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, com.rallerel.oa.conatcts_api.ContactsEntrance.INSTANCE.generateResultIntentV2(picked, null));
            com.rallerel.oa.im.chatinfo.GroupChatActivity group = open(com.rallerel.oa.im.chatinfo.GroupChatActivity.class, waitForStarted(main, com.rallerel.oa.im.chatinfo.GroupChatActivity.class));
            // The new room's id travels as the userId extra.
            String roomId = group.getIntent().getStringExtra("userId");
            // lisi joins the room so he receives its messages.
            lisi.joinRoom(roomId);
            // Waits until at least two members of the room are stored before searching by a
            // member's name.
            waitUntil("members kept", () -> com.rallerel.oa.imlib.db.dao.RoomMemberDao.getInstance().getRoomMember(roomId).size() >= 2);

            // lisi's conversation, opened as its row on the message tab opens it
            SingleChatActivity chat = open(SingleChatActivity.class, new Intent(main, SingleChatActivity.class).putExtra("userId", "10002"));
            lisi.sendText("10001", "合同改好了");
            longPressMenu(chat, chat.findViewById(R.id.rv_single_chat), "合同改好了", R.string.chat_menu_item_forward);
            Intent started = waitForStarted(chat, ForwardChatActivity.class);
            ForwardChatActivity forward = open(ForwardChatActivity.class, started);
            ((android.widget.EditText) forward.findViewById(R.id.search_edit)).setText("赵六");
            // The search for 赵六, a member's name rather than the group's, must list results.
            waitUntil("group found", () -> {
                RecyclerView found = forward.findViewById(R.id.suggestion_container).findViewById(R.id.recycler);
                return found != null && found.getAdapter().getItemCount() > 0 && found.getVisibility() == View.VISIBLE;
            });
            RecyclerView found = forward.findViewById(R.id.suggestion_container).findViewById(R.id.recycler);
            found.measure(0, 0);
            found.layout(0, 0, 1000, 2000);
            // Hits can be of several kinds; only a Friend whose id is the room id, the group
            // itself, is clicked.
            java.util.List<?> hits = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData();
            for (int i = 0; i < hits.size(); i++) {
                if (hits.get(i) instanceof com.rallerel.oa.imlib.bean.chat.Friend && roomId.equals(((com.rallerel.oa.imlib.bean.chat.Friend) hits.get(i)).getUserId())) {
                    found.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(chat).receiveResult(started, Activity.RESULT_OK, shadowOf(forward).getResultIntent());
            // Skips other text messages lisi receives until the forwarded one arrives.
            JSONObject got = received(lisi, 1);
            while (!"合同改好了".equals(got.getString("content"))) got = received(lisi, 1);
            assertEquals("10001", got.getString("fromUserId"));
        }
    }
}
