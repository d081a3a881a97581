/*
 * Calls the dialog's static result handler directly with a faked camera result and counts how many
 * files it keeps. No activity or dialog is shown. Only the file extension differs between the
 * three cases.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SynergyPhotoSelectDialogTest {

    private int kept(String name) throws Exception {
        // Each call creates a real temporary file whose name ends with the given suffix, so the
        // path in the result exists.
        File shot = Files.createTempFile("camera", name).toFile();
        Intent data = new Intent().putExtra("camera_result_path", shot.getPath());
        // The request code 888 and RESULT_OK are passed as they are. The returned list's size is
        // the number of files kept from the one path.
        return SynergyPhotoSelectDialog.handleActivityResult(888, Activity.RESULT_OK, data).size();
    }

    /** The camera offers photo and video: both are uploaded, anything else is not. */
    @Test
    public void aCameraPhotoOrVideoIsKeptForUpload() throws Exception {
        assertEquals(1, kept(".jpg"));
        assertEquals(1, kept(".mp4"));
        assertEquals(0, kept(".txt"));
    }
}
