/*
 * From the contacts tab's add icon, SearchFriendActivity looks people up by phone. A known number
 * opens that user's profile. An unknown number shows the empty view, whose send-message button
 * sends an invite and confirms it with a toast.
 */
package com.rallerel.oa.contacts.ui.select;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchFriendActivityTest extends ContactsTestBase {

    @Test
    public void phoneSearchOpensTheProfileOrOffersAnInvite() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        openContactsTab(main).getView().findViewById(R.id.iv_add).performClick();
        SearchFriendActivity search = open(SearchFriendActivity.class, waitForStarted(main, SearchFriendActivity.class));
        EditText edit = search.findViewById(R.id.edit);
        edit.setText("13800000002");
        // The search row is tapped rather than an IME action being sent. 13800000002 belongs to
        // user 10002.
        search.findViewById(R.id.search_help_ll).performClick();
        assertEquals("10002", waitForStarted(search, NewUserInfoActivity.class).getStringExtra("USER_ID"));

        Thread.sleep(600); // taps within half a second of the last one are dropped
        edit.setText("13900000000");
        search.findViewById(R.id.search_help_ll).performClick();
        // 13900000000 is not registered, so the empty layout is what appears.
        waitUntil("nobody found", () -> search.findViewById(R.id.empty_cl).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.send_msg).performClick();
        waitUntil("invite sent", () -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        // Compared with the string resource rather than a literal, so the wording can change
        // without breaking the test.
        assertEquals(search.getString(R.string.contacts_send_invite_success), toast.getText().toString());
    }
}
