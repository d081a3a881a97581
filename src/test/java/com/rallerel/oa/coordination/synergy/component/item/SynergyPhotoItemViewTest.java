/*
 * Checks the form's photo field. Tapping the first grid cell opens a choice dialog, and the photo
 * entry starts the camera screen. A capture is pressed there, and the result is fed back to the
 * form. The new photo must then appear in the grid and open a viewer dialog when tapped. As in the
 * other flow tests, started activities are opened by hand and their results are returned with
 * receiveResult.
 */
package com.rallerel.oa.coordination.synergy.component.item;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.synergy.NewSynergyActivity;
import com.rallerel.oa.media.CameraActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SynergyPhotoItemViewTest extends FlowTestBase {

    /** A photo taken into the form's photo field opens full screen when tapped. */
    @Test
    public void photoTakenIntoTheFormOpensFullScreen() throws Exception {
        logIn("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewSynergyActivity form = open(NewSynergyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewSynergyActivity.class).putExtra("mTplid", "1"));
        // The photo field is found by type, after waiting until the form has built at least one
        // SynergyPhotoItemView.
        waitUntil("the form", () -> !views(form.getWindow().getDecorView(), SynergyPhotoItemView.class).isEmpty());
        SynergyPhotoItemView photos = views(form.getWindow().getDecorView(), SynergyPhotoItemView.class).get(0);
        RecyclerView grid = views(photos, RecyclerView.class).get(0);
        // Before anything is added, the grid's first child is the only cell the test can tap, and
        // tapping it opens the dialog with the take-photo entry.
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent shoot = waitForStarted(form, CameraActivity.class);
        CameraActivity camera = open(CameraActivity.class, shoot);
        ArrayList<View> capture = new ArrayList<>();
        // The capture control is located by its text rather than by an id, and the first view
        // found is clicked.
        camera.getWindow().getDecorView().findViewsWithText(capture, "\u25CB", View.FIND_VIEWS_WITH_TEXT);
        capture.get(0).performClick();
        shadowOf(form).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Two items means the original cell plus the returned photo. The test also waits for a
        // view holder at position 0 because the adapter count can change before the grid has laid
        // out that row.
        waitUntil("the uploaded photo", () -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The dialog is showing at once, but the test still waits for its photoView to be found
        // inside it.
        waitUntil("photo page", () -> viewer.findViewById(R.id.photoView) != null);
    }
}
