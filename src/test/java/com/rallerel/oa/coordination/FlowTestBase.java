package com.rallerel.oa.coordination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.annotation.Config;

/** Approvals set up through the stand-in's HTTP API, and finding shown texts (on a tall screen). */
@Config(qualifiers = "h2000dp")
public abstract class FlowTestBase extends OaTestBase {

    /** Posts a form to the stand-in as the given account (seeded password) and returns the answer. */
    protected JsonObject post(String account, String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        return send(account, path, form.build());
    }

    /** Uploads a file as the account; returns its attachment id. */
    protected String upload(String account, String name, byte[] data) throws Exception {
        return send(account, "/api/oss/upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(data, MediaType.get("application/octet-stream"))).build())
                .getAsJsonObject("data").get("id").getAsString();
    }

    private JsonObject send(String account, String path, RequestBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body);
        if (account != null) request.header("oatoken", post(null, "/api/login/doLogin", "username", account,
                "password", "12345678").getAsJsonObject("data").get("oatoken").getAsString());
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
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

    /** zhangsan asks for leave (template 1: lisi, then wangwu); returns the approval id. */
    protected String askForLeave(String reason) throws Exception {
        return post("zhangsan", "/api/approval/create", "template_id", "1", "title", reason, "leave_type", "年假",
                "leave_time", "1700000000,1700086400", "reason", reason).getAsJsonObject("data").get("id").getAsString();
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
}
