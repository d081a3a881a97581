/*
 * Drives the new-form screen end to end under Robolectric: a form for template "1" is opened, its
 * attachment row is tapped, and a document is picked and uploaded. Robolectric does not start
 * activities, so the test opens each one itself. At each hop, waitForStarted reads the intent the
 * caller asked for, open starts that activity, and receiveResult hands its result back to the
 * caller along with the same request intent. The test passes once the form shows its attachment
 * label with a count of one.
 */
package com.rallerel.oa.coordination.synergy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.media.DocumentActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UploadAttachmentTest extends FlowTestBase {

    /** A document picked on the attachment screen is uploaded and counted on the new form. */
    @Test
    public void aPickedDocumentBecomesAnAttachmentOfTheForm() throws Exception {
        logIn("zhangsan");
        // Permissions are granted before any screen opens, so later permission checks find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewSynergyActivity form = open(NewSynergyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewSynergyActivity.class).putExtra("mTplid", "1"));
        // The form builds its fields after loading the template, so the test waits for one field
        // label to show before tapping the attachment row.
        waitUntil("the form", () -> !texts(form.getWindow().getDecorView(), "请假事由").isEmpty());
        form.findViewById(R.id.layout_attachment).performClick();
        Intent asked = waitForStarted(form, UploadAttachmentActivity.class);
        UploadAttachmentActivity upload = open(UploadAttachmentActivity.class, asked);
        // The title bar's right icon opens a dialog, and the upload entry is then tapped in the
        // latest dialog shown.
        upload.findViewById(R.id.titleBar).findViewById(R.id.icon_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_attachment_upload).performClick();
        Intent picker = waitForStarted(upload, DocumentActivity.class);
        // A file in a fresh temporary directory gives the picker result a real path with the same
        // name that the uploaded row is expected to show.
        File doc = new File(Files.createTempDirectory("docs").toFile(), "会议纪要.pdf");
        Files.write(doc.toPath(), "%PDF-1.4".getBytes());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(doc.getPath());
        // The picker result carries a list of paths under document_result_path, even though only
        // one file is picked.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("document_result_path", paths));
        waitUntil("the uploaded row", () -> !texts(upload.getWindow().getDecorView(), "会议纪要.pdf").isEmpty());
        // The test goes back before reading the upload screen's result code and intent, then
        // passes both to the form with the original intent, asked.
        upload.onBackPressed();
        shadowOf(form).receiveResult(asked, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        waitUntil("the count", () -> !texts(form.getWindow().getDecorView(), "附件(1)").isEmpty());
    }
}
