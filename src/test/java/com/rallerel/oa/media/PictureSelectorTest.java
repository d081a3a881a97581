/*
 * Walks the avatar change from the Me tab through the profile and edit screens into the picture
 * picker, with FakeMediaStore holding two JPEGs, a GIF and a video. The picker's result is fed
 * back to the edit screen by hand, the profile is saved, and the avatar the test server then
 * serves is compared byte for byte with the chosen file.
 */
package com.rallerel.oa.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.R;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.Util;
import com.rallerel.oa.im.chatinfo.ChatMediaTest;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.EditUserInfoActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fixes the screen size in dp for every layout in this test.
 */
@Config(qualifiers = "w400dp-h800dp")
public class PictureSelectorTest extends OaTestBase {

    /** The avatar picker lists pictures only (no GIF, no video), takes one, and the saved profile carries it. */
    @Test
    public void avatarPickerListsStillPicturesOnlyAndTakesOne() throws Exception {
        MainActivity main = open(MainActivity.class, logIn("zhaoliu"));
        File camera = new File(main.getExternalFilesDir(null), "DCIM/Camera");
        File first = ChatMediaTest.photo(camera, "a.jpg");
        File second = ChatMediaTest.photo(camera, "b.jpg");
        File gif = new File(camera, "c.gif");
        File clip = new File(camera, "d.mp4");
        Files.write(gif.toPath(), Collections.nCopies(2048, "g"));
        Files.write(clip.toPath(), Collections.nCopies(2048, "v"));
        // The GIF and the video sit between the two JPEGs in the store's order; the picker must
        // leave both out, so two rows are expected.
        FakeMediaStore.holding(first, "image/jpeg", gif, "image/gif", clip, "video/mp4", second, "image/jpeg");
        // Grants both the older storage permissions and the newer media ones, so the picker's
        // check passes whichever of them it asks for.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(4);
        // The Me tab's fragment is tagged "4", its id in the bottom bar.
        waitUntil("me tab", () -> main.getSupportFragmentManager().findFragmentByTag("4") != null);
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.detail_ll).performClick();
        NewUserInfoActivity profile = open(NewUserInfoActivity.class, waitForStarted(main, NewUserInfoActivity.class));
        profile.findViewById(R.id.iv_edit).performClick();
        // The edit screen is started for a result, so its intent comes from the queue of
        // activities started for results.
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        edit.findViewById(R.id.head_view_cl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.man_button).performClick();
        Intent pick = waitForStarted(edit, PictureSelectorSupporterActivity.class);
        PictureSelectorSupporterActivity picker = open(PictureSelectorSupporterActivity.class, pick);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        waitUntil("pictures listed", () -> grid.getChildCount() == 2);
        // Both rows are ticked, yet the result must hold one item, so the avatar picker keeps a
        // single pick.
        for (int i = 0; i < 2; i++) grid.getChildAt(i).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // The result code is read only after the picker is finishing, since confirming does not
        // close it at once.
        waitUntil("picker closed", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<LocalMedia> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_result_media");
        assertEquals(1, picked.size());
        // Robolectric does not deliver the result, so it is handed to the edit screen with the
        // same request intent.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        edit.findViewById(R.id.save).performClick();
        waitUntil("profile saved", edit::isFinishing);
        // The avatar is fetched from the URL built for the stored user uid; equal bytes show the
        // upload carried the picked file unchanged.
        try (InputStream avatar = new URL(Util.getAvatarUrl(MMKVUtil.getString("useruid", ""))).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(picked.get(0).getRealPath()).toPath()), avatar.readAllBytes());
        }
    }
}
