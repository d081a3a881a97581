/*
 * Creates a leave approval with an uploaded PDF through the HTTP API, opens its detail as zhangsan
 * and follows the attachments entry to the attachment list. Preview must download the file to the
 * path given in the preview intent, with the uploaded bytes, and open a preview showing the file
 * name. After the local copy is deleted, the download button must write it again at the same path.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.coordination.FilePreviewActivity;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.workspace.announcement.activity.AttachmentListActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AttachmentPreviewTest extends PickerFlowBase {

    /** From the detail's attachments zhangsan previews the file (downloaded, then shown), and downloads it again. */
    @Test
    public void anAttachmentIsPreviewedAndDownloaded() throws Exception {
        String file = upload("zhangsan", "病假条.pdf", "%PDF-1.4 sick".getBytes());
        String id = post("zhangsan", "/api/approval/create", "template_id", "1", "leave_type", "病假",
                "leave_time", "1700000000,1700086400", "reason", "看病", "attachment", file)
                .getAsJsonObject("data").get("id").getAsString();
        SynergyDetailActivity detail = detail("zhangsan", id);
        // Robolectric starts no manifest provider while the application has no process name;
        // this creates OkDownload's provider (its context) as Android does at start.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.rallerel.oa.com.liulishuo.okdownload").close();
        waitUntil("the attachment count", () -> !texts(detail.getWindow().getDecorView(), "附件(1)").isEmpty());
        detail.findViewById(R.id.layout_attachment).performClick();
        AttachmentListActivity list = open(AttachmentListActivity.class, waitForStarted(detail, AttachmentListActivity.class));
        // layOut gives the recycler bound rows; findViewHolderForAdapterPosition returns null for
        // a row that was never laid out.
        RecyclerView rows = layOut(list.findViewById(R.id.recyclerView));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview).performClick();
        Intent preview = waitForStarted(list, FilePreviewActivity.class);
        File local = new File(preview.getStringExtra("file_preview_path"));
        assertEquals("%PDF-1.4 sick", new String(Files.readAllBytes(local.toPath())));
        FilePreviewActivity shown = open(FilePreviewActivity.class, preview);
        assertTrue(!texts(shown.getWindow().getDecorView(), "病假条.pdf").isEmpty());
        // Deleting the preview copy first means the length check below can pass only on a new
        // download.
        assertTrue(local.delete());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download).performClick();
        // "%PDF-1.4 sick" is 13 characters, so this polls until the downloaded file holds all 13
        // bytes.
        waitUntil("the downloaded file", () -> local.length() == "%PDF-1.4 sick".length());
    }
}
