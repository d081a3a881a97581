/*
 * Checks the settings and about-us screens for logged-in test accounts: the chosen default tab,
 * clearing and sizing the cache directory, the upgrade check, and what a guest account lacks.
 * State such as files in the app cache directory is created before the screen opens, because the
 * cache size is asserted right after opening.
 */
package com.rallerel.oa.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.rallerel.oa.R;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.personal.ui.AboutUsActivity;
import com.rallerel.oa.personal.ui.PersonCenterFragment;
import com.rallerel.oa.personal.ui.SettingsActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends OaTestBase {

    /** The default tab chosen in settings is the one the main screen opens on. */
    @Test
    public void defaultTabChosenInSettings() throws Exception {
        // The login intent is kept so the main screen can be opened afterwards with the new
        // setting in place.
        Intent main = logIn("wangwu");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.main_page_setting_rl).performClick();
        // The dialog's item5 is checked by its label first, so the click below is known to pick
        // the "me" tab.
        TextView me = ShadowDialog.getLatestDialog().findViewById(R.id.item5);
        assertEquals(settings.getString(R.string.home_me), me.getText().toString());
        me.performClick();
        // The settings row must show the chosen tab's name at once.
        assertEquals(settings.getString(R.string.home_me), ((TextView) settings.findViewById(R.id.tab_name)).getText().toString());
        MainActivity screen = open(MainActivity.class, main);
        // A freshly opened main screen must start on the fragment tagged "4", a
        // PersonCenterFragment.
        waitUntil("me tab", () -> screen.getSupportFragmentManager().findFragmentByTag("4") instanceof PersonCenterFragment);
    }

    /** Clear cache empties the cache folders and hides the size. */
    @Test
    public void clearCache() throws Exception {
        logIn("wangwu");
        // A 4096-byte file in a subfolder of the cache directory makes the size non-zero, so it
        // shows when settings opens.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "x/cached.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cache_size).getVisibility());
        settings.findViewById(R.id.clear_cache_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Both checks run right after the confirm click, so clearing and hiding the size must
        // happen synchronously.
        assertFalse(cached.exists());
        assertEquals(View.GONE, settings.findViewById(R.id.cache_size).getVisibility());
    }

    /** Cached files under 1000 bytes each still add up to a size shown. */
    @Test
    public void smallCachedFilesAddUpToAShownSize() throws Exception {
        logIn("wangwu");
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "small");
        dir.mkdirs();
        // Five 800-byte files make 4000 bytes in total, which must be shown as "4KB".
        for (int i = 0; i < 5; i++) {
            Files.write(new File(dir, i + ".bin").toPath(), new byte[800]);
        }
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cache_size).getVisibility());
        assertEquals("4KB", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
    }

    /** About us checks for an upgrade: the IT email, the new-version badge and the upgrade dialog. */
    @Test
    public void aboutUsUpgradeCheck() throws Exception {
        logIn("wangwu");
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        // The contact email is filled from the upgrade check's response, so its expected text
        // marks that check as finished.
        waitUntil("upgrade check", () -> "it@lanshi.example".contentEquals(((TextView) about.findViewById(R.id.contact_email)).getText()));
        assertEquals(View.VISIBLE, about.findViewById(R.id.has_new_version).getVisibility());
        about.findViewById(R.id.check_version_rl).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // The dialog title shows the offered version string.
        assertEquals("5.1.0", ((TextView) upgrade.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.tv_delay).getVisibility());
        // the dialog is wide enough for its text on one line and holds its buttons
        waitUntil("upgrade dialog laid out", () -> upgrade.findViewById(R.id.tv_download).getHeight() > 0);
        // The content text must fit on exactly one line.
        assertEquals(1, ((TextView) upgrade.findViewById(R.id.tv_content)).getLineCount());
    }

    /** A guest account has no default-tab setting and no join-days strip on the "me" tab. */
    @Test
    public void guestHasNoDefaultTabSetting() throws Exception {
        Intent main = logIn("guest01");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        // For a guest the default-tab row is gone rather than merely disabled.
        assertEquals(View.GONE, settings.findViewById(R.id.main_page_setting_rl).getVisibility());
        MainActivity screen = open(MainActivity.class, main);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) screen.findViewById(R.id.mBottomNavigationView)).setSelectedItemId(4);
        waitUntil("me tab", () -> screen.getSupportFragmentManager().findFragmentByTag("4") != null);
        // The join-days strip on the guest's "me" tab must be gone as well.
        assertEquals(View.GONE, screen.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.bottom_text_ll).getVisibility());
    }
}
