package com.rallerel.oa.contacts;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.R;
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

    /** The contacts tab of the main screen, picked from the bottom bar; returns its page. */
    protected static Fragment openContactsTab(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(3);
        waitUntil("contacts tab", () -> main.getSupportFragmentManager().findFragmentByTag("3") != null
                && main.getSupportFragmentManager().findFragmentByTag("3").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("3");
    }
}
