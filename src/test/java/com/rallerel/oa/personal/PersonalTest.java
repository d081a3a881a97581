/*
 * Exercises the "me" tab and profile screens against the test server. Logging out must end the
 * server session. Editing one's own profile saves name, gender and a gallery-picked avatar.
 * Another user's profile shows a pane chosen by whether that user is a colleague or an external
 * contact. meTab opens the main screen on item 4 and returns the fragment tagged "4", and body
 * fetches a URL raw for server-side checks. Child screens' results are handed back by hand with
 * receiveResult, so steps follow the order in which those screens would return.
 */
package com.rallerel.oa.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.Util;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.EditUserInfoActivity;
import com.rallerel.oa.personal.ui.InputUserInfoActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PersonalTest extends OaTestBase {

    /** Logs in, opens the main screen on the "me" tab and returns the tab's view. */
    View meTab(String account) throws Exception {
        MainActivity main = open(MainActivity.class, logIn(account));
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(4);
        // The main screen is expected to add the selected tab's fragment under tag "4", matching
        // the item id chosen above.
        waitUntil("me tab", () -> main.getSupportFragmentManager().findFragmentByTag("4") != null);
        return main.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    /**
     * Fetches a URL's raw response, sending the token in the oatoken header only when it is
     * non-null.
     */
    static String body(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("oatoken", token);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("ISO-8859-1");
        }
    }

    /** Log out from the "me" tab: the server session ends and the login screen opens. */
    @Test
    public void meTabLogOut() throws Exception {
        View me = meTab("wangwu");
        assertEquals("王五", ((TextView) me.findViewById(R.id.user_name)).getText().toString());
        // The token is read before logout because logout clears it, as asserted below.
        String token = MMKVUtil.getString("oatoken", "");
        me.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitForStarted((Activity) me.getContext(), LoginActivity.class);
        assertTrue(MMKVUtil.getString("oatoken", "").isEmpty());
        // The old token is replayed against bootInfo, and a response containing "1006" counts as
        // the session ended; request errors count as not yet.
        waitUntil("server session ended", () -> {
            try {
                return body(server.baseUrl() + "/api/check/bootInfo", token).contains("1006");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Own profile from the "me" tab; edit name, gender and avatar (from the gallery) and save to the server. */
    @Test
    public void editOwnProfile() throws Exception {
        View me = meTab("zhaoliu");
        // The stored password hash is kept so that saving the profile can be shown to leave it
        // untouched.
        String hashedPassword = MMKVUtil.getString("loginpassward", "");
        me.findViewById(R.id.detail_ll).performClick();
        NewUserInfoActivity profile = open(NewUserInfoActivity.class, waitForStarted((Activity) me.getContext(), NewUserInfoActivity.class));
        waitUntil("profile", () -> "赵六".contentEquals(((TextView) profile.findViewById(R.id.tv_username)).getText()));
        profile.findViewById(R.id.iv_edit).performClick();
        // The edit screen was started for a result, and its intent is kept so the result can be
        // delivered back to the profile at the end.
        Intent editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, editIntent);
        // a title bar of normal height, the rows below it on screen
        int[] row = new int[2];
        edit.findViewById(R.id.company_cl).getLocationInWindow(row);
        // The company row's top must lie in the upper half of the window.
        assertTrue(row[1] < edit.getWindow().getDecorView().getHeight() / 2);

        edit.findViewById(R.id.name_cl).performClick();
        Intent nameIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity input = open(InputUserInfoActivity.class, nameIntent);
        ((EditText) input.findViewById(R.id.edit)).setText("赵小六");
        input.findViewById(R.id.finish).findViewById(R.id.button).performClick();
        // Relays the input screen's result code and data to the edit screen, as the system would
        // on return.
        shadowOf(edit).receiveResult(nameIntent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        edit.findViewById(R.id.gender_cl).performClick();
        // man_button picks male, which is later expected as stored gender "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.man_button).performClick();

        // Storage permissions are granted first so the avatar choice can go on to the picker
        // without a permission request.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.head_view_cl).performClick();
        // The avatar dialog reuses the man_button id, and clicking it is expected to start the
        // gallery picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.man_button).performClick();
        Intent gallery = waitForStarted(edit, com.rallerel.oa.media.PictureSelectorSupporterActivity.class);
        File picture = File.createTempFile("avatar", ".jpg");
        // These six bytes become the picked picture; the same array is later compared with what
        // the server serves as the avatar.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath("file://" + picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // A one-item list under "extra_result_media" with RESULT_OK stands for the picker's
        // return.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));

        edit.findViewById(R.id.save).performClick();
        // Saving runs asynchronously, and the edit screen finishes when it is done, so finishing
        // marks the save as complete.
        waitUntil("profile saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("赵小六", MMKVUtil.getString("username", ""));
        assertEquals("1", MMKVUtil.getString("gender", ""));
        assertEquals(hashedPassword, MMKVUtil.getString("loginpassward", ""));
        // The avatar URL is built from the stored user uid, and the downloaded bytes must equal
        // those written above.
        assertArrayEquals(bytes, body(Util.getAvatarUrl(MMKVUtil.getString("useruid", "")), null).getBytes("ISO-8859-1"));
        // RESULT_OK with null data is enough to make the profile reload and show the new name.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitUntil("profile reloaded", () -> "赵小六".contentEquals(((TextView) profile.findViewById(R.id.tv_username)).getText()));
    }

    /** A colleague's profile shows the colleague pane, an external contact's the contact pane. */
    @Test
    public void colleagueAndExternalProfiles() throws Exception {
        logIn("lisi");
        // Each pair holds a user id and the simple name of the fragment expected for it.
        String[][] cases = {{"10001", "UserInfoFragment"}, {"10009", "ContactsInfoFragment"}};
        for (String[] c : cases) {
            NewUserInfoActivity profile = open(NewUserInfoActivity.class, new Intent().putExtra("USER_ID", c[0]));
            waitUntil(c[1], () -> profile.getSupportFragmentManager().findFragmentById(R.id.content) != null);
            Fragment pane = profile.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(c[1], pane.getClass().getSimpleName());
            // The settings icon must be visible for both kinds of profile.
            assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_setting).getVisibility());
        }
    }
}
