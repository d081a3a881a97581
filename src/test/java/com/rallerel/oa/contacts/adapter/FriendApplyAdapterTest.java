/*
 * Lays out a real RecyclerView holding FriendApplyAdapter and two friend requests, then reads the
 * bound rows. Per the assertions, state "1" shows the tv_look action and hides tv_status. State
 * "2" hides the action and shows the pass label in tv_status.
 */
package com.rallerel.oa.contacts.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.model.Data;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friend-request list binds each request: name, remark, and the action or label of its state. */
@RunWith(RobolectricTestRunner.class)
public class FriendApplyAdapterTest {

    private static Data apply(String nickname, String state) {
        // Only the nickname and state vary. The remark is 附言 followed by the nickname, so 王五's row
        // must read 附言王五, and the remaining arguments are fixed.
        return new Data("1", "", 0, "", nickname, "", "附言" + nickname, 0, state, 0, "u-" + nickname);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsEachRequestWithItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FriendApplyAdapter adapter = new FriendApplyAdapter();
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(apply("王五", "1"), apply("赵六", "2")));
        // A RecyclerView creates rows only during layout. An exact 480 by 1600 measure followed by
        // layout gives room for both rows, so children 0 and 1 are positions 0 and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        // Two children confirms that each request got exactly one row.
        assertEquals(2, list.getChildCount());
        View waiting = list.getChildAt(0), passed = list.getChildAt(1);
        assertEquals("王五", text(waiting, R.id.tv_name));
        assertEquals("附言王五", text(waiting, R.id.tv_remark));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_look).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, passed.findViewById(R.id.tv_look).getVisibility());
        assertEquals(activity.getString(R.string.contacts_apply_pass), text(passed, R.id.tv_status));
    }
}
