package com.rallerel.oa.contacts;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.main.MainActivity;

/** Logs in and opens the main screen. */
public abstract class ContactsTestBase extends OaTestBase {

    protected MainActivity openMain(String account) throws Exception {
        return open(MainActivity.class, logIn(account));
    }

    /** Lays the list out and taps the row at position, as a finger would. */
    protected static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
