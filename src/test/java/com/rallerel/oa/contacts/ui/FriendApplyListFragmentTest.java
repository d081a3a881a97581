/*
 * Two friend requests to user 10001 are listed in FriendApplyActivity, and the search field
 * filters them by phone when the IME search action fires. A number one digit short matches
 * nothing, and the full number 13800000003 keeps only that requester. Clearing the text restores
 * both rows without another search action.
 */
package com.rallerel.oa.contacts.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.FriendApplyAdapter;
import com.rallerel.oa.contacts.model.Data;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FriendApplyListFragmentTest extends ContactsTestBase {

    static List<String> nicknames(FriendApplyAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Data d : adapter.getData()) names.add(d.getNickname());
        return names;
    }

    @Test
    public void phoneSearchKeepsOnlyTheWholeNumberAndClearingRestoresTheList() throws Exception {
        imPost("friend/apply", "access_token", imToken("lisi"), "userId", "10001", "remark", "");
        imPost("friend/apply", "access_token", imToken("wangwu"), "userId", "10001", "remark", "");
        openMainScreen("zhangsan");
        // The list needs no extras, so it is started with an empty intent once the zhangsan
        // session is open.
        Activity applies = open(FriendApplyActivity.class, new Intent());
        FriendApplyAdapter adapter = (FriendApplyAdapter) ((RecyclerView) applies.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil("both requests", () -> adapter.getData().size() == 2);
        EditText search = applies.findViewById(R.id.search_edit);
        search.setText("1380000000");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 1380000000 is the start of both requesters' numbers yet matches neither, so the filter
        // compares the whole number, not a prefix.
        assertEquals(List.of(), nicknames(adapter));
        search.setText("13800000003");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("王五"), nicknames(adapter));
        // No editor action follows, so clearing the text alone refills the list. The later
        // request, from 10003, comes back first.
        search.setText("");
        assertEquals(List.of("王五", "李四"), nicknames(adapter));
    }
}
