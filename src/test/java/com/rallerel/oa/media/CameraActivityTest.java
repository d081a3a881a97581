/*
 * Checks CameraActivity's buttons and results from outside, finding each button by its text in the
 * window's view tree. camera() opens the activity with or without the camera_type extra; the test
 * takes a photo on one instance and leaves another to see both result codes.
 */
package com.rallerel.oa.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.rallerel.oa.OaTestBase;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CameraActivityTest extends OaTestBase {

    /** The shown button with this text (hidden ones are not found), or null. */
    static View button(Activity camera, String text) {
        ArrayList<View> found = new ArrayList<>();
        camera.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // When several views carry the text, the first in tree order is used.
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean shows(Activity camera, String text) {
        return button(camera, text) != null;
    }

    static CameraActivity camera(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        // A null type leaves the extra out entirely, the case that shows both buttons.
        return open(CameraActivity.class, type == null ? intent : intent.putExtra("camera_type", type));
    }

    /** camera_type decides the buttons (photo only, video only, both when missing); a photo lands in OA_image, leaving is a cancel. */
    @Test
    public void cameraTypeDecidesTheButtonsAndThePhotoLandsInTheImageFolder() {
        CameraActivity photoOnly = camera("camera_capture");
        assertTrue(shows(photoOnly, "\u25CB") && !shows(photoOnly, "\u25CF"));
        CameraActivity videoOnly = camera("camera_video");
        assertTrue(!shows(videoOnly, "\u25CB") && shows(videoOnly, "\u25CF"));
        CameraActivity both = camera(null);
        assertTrue(shows(both, "\u25CB") && shows(both, "\u25CF"));

        // The photo button must finish with RESULT_OK and a path extra pointing at a non-empty
        // .jpg inside the app's external OA_image folder.
        button(photoOnly, "\u25CB").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photoOnly).getResultCode());
        File photo = new File(shadowOf(photoOnly).getResultIntent().getStringExtra("camera_result_path"));
        assertEquals(new File(photoOnly.getExternalFilesDir(null), "OA_image"), photo.getParentFile());
        assertTrue(photo.getName().endsWith(".jpg") && photo.length() > 0);

        button(both, "\u2190").performClick();
        assertTrue(both.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(both).getResultCode());
    }
}
