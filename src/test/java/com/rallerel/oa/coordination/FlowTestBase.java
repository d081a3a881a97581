package com.rallerel.oa.coordination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Assert;
import org.robolectric.annotation.Config;

/** Approvals set up through the stand-in's HTTP API, and finding shown texts (on a tall screen). */
@Config(qualifiers = "h2000dp")
public abstract class FlowTestBase extends OaTestBase {

    /** Uploads a file as the account; returns its attachment id. */
    protected String upload(String account, String name, byte[] data) throws Exception {
        return send(account, "/api/oss/upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(data, MediaType.get("application/octet-stream"))).build())
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** The account's approval list of a type ("need", "tack", ...), page 1, as the stand-in answers it. */
    protected JsonObject list(String account, String type) {
        try {
            return post(account, "/api/approval/getList", "type", type).getAsJsonObject("data").getAsJsonObject(type + "_list");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected int count(String account, String type) {
        return list(account, type).get("count").getAsInt();
    }

    /** Logs in and opens the main screen on its OA tab. */
    protected MainActivity openOaTab(String account) throws Exception {
        MainActivity main = open(MainActivity.class, logIn(account));
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(1);
        waitUntil("the OA tab", () -> main.findViewById(com.rallerel.oa.coordination.R.id.oa_start) != null);
        return main;
    }

    /** The views of the given class under root. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Taps the list row that shows the text. */
    protected static void tapRow(View root, String text) throws InterruptedException {
        waitUntil(text + " shown", () -> !texts(root, text).isEmpty());
        View row = texts(root, text).get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The shown text views under root whose text is exactly text. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }

    /** Every form item shows its title above its value, and a shown arrow at the end of the value's row. */
    protected static void assertTitlesAboveValues(View screen) {
        for (BaseSynergyComponent item : views(screen, BaseSynergyComponent.class)) {
            TextView title = item.findViewById(com.rallerel.oa.coordination.R.id.tv_title);
            for (int id : new int[]{com.rallerel.oa.coordination.R.id.tv_content, com.rallerel.oa.coordination.R.id.edit_content,
                    com.rallerel.oa.coordination.R.id.tv_start_time, com.rallerel.oa.coordination.R.id.tv_end_time}) {
                View value = item.findViewById(id);
                if (value != null && value.isShown()) {
                    Assert.assertTrue(title.getText() + " above its value", at(value)[1] >= at(title)[1] + title.getHeight());
                }
            }
            View arrow = item.findViewById(com.rallerel.oa.coordination.R.id.iv_arrow);
            View content = item.findViewById(com.rallerel.oa.coordination.R.id.tv_content);
            if (arrow != null && arrow.isShown()) {
                Assert.assertTrue(title.getText() + "'s arrow after its value", at(arrow)[0] >= at(content)[0] + content.getWidth()
                        && at(arrow)[1] < at(content)[1] + content.getHeight() && at(content)[1] < at(arrow)[1] + arrow.getHeight());
            }
        }
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }
}
