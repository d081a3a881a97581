/*
 * Follows one friend request from end to end across two logins in the same process. The lisi
 * account opens the profile of user 10001, finds only the internal add button, and sends a request
 * with a remark. The zhangsan account then opens the new-friends list, reads that remark, and
 * opens the dispose screen to accept with an alias. Accepting opens the new friend's profile and
 * stores them in the local friend table, and once the dispose result is handed back, the request
 * row reports state 2.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.contacts.adapter.FriendApplyAdapter;
import com.rallerel.oa.contacts.db.dao.FriendListDaoImpl;
import com.rallerel.oa.contacts.ui.select.AddFriendActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import java.time.Duration;
import org.junit.Test;

public class FriendApplyTest extends ContactsTestBase {

    @Test
    public void requestSentFromAColleaguesProfileIsAcceptedByTheOtherUser() throws Exception {
        openMainScreen("lisi");
        NewUserInfoActivity profile = open(NewUserInfoActivity.class, new Intent().putExtra("USER_ID", "10001"));
        // Between two colleagues, the internal add button is shown and the external one stays
        // hidden.
        waitUntil("add friend offered", () -> profile.findViewById(R.id.internal_add_friend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.external_add_friend).getVisibility());
        profile.findViewById(R.id.internal_add_friend).performClick();
        AddFriendActivity add = open(AddFriendActivity.class, waitForStarted(profile, AddFriendActivity.class));
        ((EditText) add.findViewById(R.id.remark_et)).setText("我是李四");
        add.findViewById(R.id.add_friend).performClick();
        // Each check moves the main looper on by 200 ms, so posts scheduled with a delay can run
        // while the test waits for the screen to finish.
        waitUntil("request sent", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return add.isFinishing();
        });

        MainActivity zhangsan = openMainScreen("zhangsan");
        RecyclerView tab = openContactsTab(zhangsan).getView().findViewById(R.id.recycler_view);
        ((ContactsAdapter<?>) tab.getAdapter()).getFooterLayout().findViewById(R.id.new_add).performClick();
        Activity applies = open(FriendApplyActivity.class, waitForStarted(zhangsan, FriendApplyActivity.class));
        RecyclerView list = applies.findViewById(R.id.recyclerView);
        FriendApplyAdapter adapter = (FriendApplyAdapter) list.getAdapter();
        waitUntil("the request from lisi", () -> adapter.getData().size() == 1);
        assertEquals("我是李四", adapter.getData().get(0).getRemark());
        clickRow(list, 0);
        // The view holder at position 0 exists because the row was bound. Its tv_look button leads
        // to the dispose screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look).performClick();
        Intent disposeIntent = waitForStarted(applies, FriendApplyDisposeActivity.class);
        Activity dispose = open(FriendApplyDisposeActivity.class, disposeIntent);
        ((EditText) dispose.findViewById(R.id.et_remark)).setText("老李");
        dispose.findViewById(R.id.button_dispose).performClick();
        assertEquals("10002", waitForStarted(dispose, NewUserInfoActivity.class).getStringExtra("USER_ID"));
        waitUntil("lisi stored as a friend", () -> new FriendListDaoImpl().selectFriendById("10002") != null);
        // Activities built separately by the test do not pass results to each other, so the
        // dispose screen's result code is handed to the list screen here.
        shadowOf(applies).receiveResult(disposeIntent, shadowOf(dispose).getResultCode(), null);
        // Once it gets the result, the list reports state "2" for the accepted request.
        waitUntil("the request shown accepted", () -> "2".equals(adapter.getData().get(0).getState()));
    }
}
