/*
 * Tests the contact settings screen reached from a user profile, in two cases. For a colleague who
 * is not a friend, the delete entry stays hidden, and saving writes the name and mobile through a
 * content provider registered under the contacts authority. That provider records every insert.
 * For a friend reached through the external contacts list, confirming delete must finish the
 * screen with RESULT_OK and empty that list. It must also remove the local IM friend record and
 * drop the friendship on the server for both accounts. settingsOf is the shared step: it waits for
 * the profile fragment, then taps the settings icon.
 */
package com.rallerel.oa.personal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.contacts.ContactsTestBase;
import com.rallerel.oa.contacts.adapter.ContactsAdapter;
import com.rallerel.oa.contacts.ui.ExternalContactsActivity;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactsSettingTest extends ContactsTestBase {

    /** The phone's contacts as far as saving one touches them: no match for a number, inserts kept. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static, so it keeps its entries across tests; any test that checks it clears it first.
         * Each entry is a copy of the values passed in.
         */
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * An empty cursor with the requested columns, so any lookup finds no existing contact.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(new ContentValues(values));
            // Returns ids 1, 2, 3 and so on by insert count, so each insert gets its own row Uri.
            return ContentUris.withAppendedId(uri, inserted.size());
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the profile's settings, as its settings icon does, once the profile has loaded. */
    static ContactsSettingActivity settingsOf(NewUserInfoActivity profile) throws InterruptedException {
        // Waits until a fragment sits in R.id.content before tapping the settings icon.
        waitUntil("profile", () -> profile.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        profile.findViewById(R.id.iv_setting).performClick();
        return open(ContactsSettingActivity.class, waitForStarted(profile, ContactsSettingActivity.class));
    }

    /** A colleague who is no friend: delete is hidden, and save puts name and mobile into the phone's contacts. */
    @Test
    public void saveColleagueToPhone() throws Exception {
        logIn("zhangsan");
        PhoneContacts.inserted.clear();
        // Registers the provider under the contacts authority, so the save path's queries and
        // inserts land in it.
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // User 10002 is opened directly by id, as a colleague who is not a friend.
        ContactsSettingActivity settings = settingsOf(open(NewUserInfoActivity.class, new Intent().putExtra("USER_ID", "10002")));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_delete).getVisibility());
        settings.findViewById(R.id.save_contacts).performClick();
        // Three inserts are expected. The asserts read the name from the second (data2) and the
        // mobile from the third (data1).
        waitUntil("saved", () -> PhoneContacts.inserted.size() == 3);
        assertEquals("李四", PhoneContacts.inserted.get(1).getAsString("data2"));
        assertEquals("13800000002", PhoneContacts.inserted.get(2).getAsString("data1"));
        // The toast is waited for on its own, and its text is read from the toast's custom view
        // rather than the default one.
        waitUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(settings.getString(R.string.user_save_contact_success), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());
    }

    /** Deleting a friend from the friend's profile settings removes it from the friends list, the IM conversations and the server. */
    @Test
    public void deleteFriend() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        RecyclerView tab = openContactsTab(main).getView().findViewById(R.id.recycler_view);
        ((ContactsAdapter<?>) tab.getAdapter()).getFooterLayout().findViewById(R.id.external_contacts).performClick();
        // The external contacts entry sits in the footer of the contacts tab's adapter.
        Activity external = open(ExternalContactsActivity.class, waitForStarted(main, ExternalContactsActivity.class));
        RecyclerView friends = external.findViewById(R.id.recyclerView);
        // The list must show exactly one friend before its first row is tapped.
        waitUntil("friend listed", () -> ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 1);
        Friend chat = new Friend();
        chat.setUserId("10009");
        // Creates a local IM friend record for id 10009, so its removal can be checked after the
        // delete.
        FriendDao.getInstance().createOrUpdateFriend(chat);
        assertNotNull(FriendDao.getInstance().getFriend("10009"));
        clickRow(friends, 0);
        ContactsSettingActivity settings = settingsOf(open(NewUserInfoActivity.class, waitForStarted(external, NewUserInfoActivity.class)));
        waitUntil("delete shown", () -> settings.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.tv_delete).performClick();
        // Agrees in the confirmation dialog that the delete click shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        waitUntil("settings closed", settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // With its only friend gone, the list view itself becomes GONE.
        waitUntil("gone from the friends list", () -> friends.getVisibility() == View.GONE);
        waitUntil("conversation deleted by the IM provider", () -> FriendDao.getInstance().getFriend("10009") == null);
        // Asks the IM server for each side's friend list: zhangsan's must no longer contain 10009,
        // and guest01's data array must be empty.
        assertFalse(imPost("friend/list", "access_token", imToken("zhangsan")).contains("10009"));
        assertTrue(imPost("friend/list", "access_token", imToken("guest01")).contains("\"data\":[]"));
    }
}
