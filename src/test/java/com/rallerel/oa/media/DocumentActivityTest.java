/*
 * Tests the document picker from two ways in: from a chat's file action, where a document already
 * in the app's Documents folder is listed, picked and returned as its absolute path; and opened
 * directly, where a file chosen through the system picker joins the list already selected. Both
 * tests start from a logged-in main screen given by MainScreenBase.
 */
package com.rallerel.oa.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.imapi.ImEntrance;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DocumentActivityTest extends MainScreenBase {

    @Test
    public void documentPickedFromTheChatComesBackAsItsPath() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        // The file goes under the app's external Documents folder, where the picker is expected to
        // find it; its 2048 lines of "x" give it a size above zero.
        File report = new File(main.getExternalFilesDir(null), "Documents/周报.docx");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), Collections.nCopies(2048, "x"));
        Bundle bundle = new Bundle();
        bundle.putString("userId", "10002");
        // Opens a one-to-one chat with user 10002 through the IM entry point; the main screen
        // starts the chat, so the chat's intent is taken from there.
        ImEntrance.Companion.openSingleChatActivity(main, bundle);
        SingleChatActivity chat = open(SingleChatActivity.class, waitForStarted(main, SingleChatActivity.class));
        chat.clickFile();
        Intent pick = waitForStarted(chat, DocumentActivity.class);
        DocumentActivity documents = open(DocumentActivity.class, pick);
        RecyclerView rows = documents.findViewById(R.id.recycler);
        // Exactly one row is expected, the report written above.
        waitUntil("the document listed", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Tapping the row selects it, and the counter text then contains 1.
        assertTrue(((TextView) documents.findViewById(R.id.select_count)).getText().toString().contains("1"));
        documents.findViewById(R.id.send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(documents).getResultCode());
        // Paths come back as a string list under document_result_path; the first must be the
        // report's absolute path.
        assertEquals(report.getAbsolutePath(), shadowOf(documents).getResultIntent().getStringArrayListExtra("document_result_path").get(0));
    }

    /** A file picked from the phone's storage is listed as selected, even one whose name has no known extension. */
    @Test
    public void aFilePickedFromStorageIsListedAndSelected() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        File picked = new File(main.getCacheDir(), "会议纪要");
        Files.write(picked.toPath(), Collections.nCopies(100, "x"));
        DocumentActivity documents = open(DocumentActivity.class, new Intent(main, DocumentActivity.class));
        // The title opens a popup whose storage_folder entry starts the system file picker; the
        // popup is reached through Robolectric's latest popup window.
        documents.findViewById(R.id.title_ll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.storage_folder).performClick();
        Intent pick = shadowOf(documents).getNextStartedActivity();
        // Hands back a file URI as the picker's result; the name has no extension, yet the row
        // must be listed and the send button enabled, because the file arrives selected.
        shadowOf(documents).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView rows = documents.findViewById(R.id.recycler);
        waitUntil("the picked file listed", () -> rows.getChildCount() == 1);
        assertTrue(documents.findViewById(R.id.send).isEnabled());
    }
}
