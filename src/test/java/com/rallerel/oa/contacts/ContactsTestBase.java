package com.rallerel.oa.contacts;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.R;
import com.google.gson.JsonParser;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The main screen's contacts tab; IM API calls as another client would make them. */
public abstract class ContactsTestBase extends MainScreenBase {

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

    /** Posts a form to the IM API of the stand-in as another client would; returns the answer. */
    protected String imPost(String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/im/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs the account in to the IM API as another client would; returns its access token. */
    protected String imToken(String account) throws Exception {
        return JsonParser.parseString(imPost("user/login", "userId", account, "password", "12345678"))
                .getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
    }
}
