/*
 * Drives the sign-in feature from the workbench at set locations. standAt grants the screen's
 * permissions and sets a last known GPS fix, and openSign opens the first common app on tab 2.
 * Inside the headquarters circle the button offers plain sign-in. Far away it offers field
 * sign-in, which goes through the location screen, the photo sign screen and the camera screen,
 * whose result is passed back by the test. takePhoto keeps the photo file in a field so a test can
 * delete it before submitting. fieldSign then submits with a place name.
 */
package com.rallerel.oa.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallerel.oa.R;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import com.rallerel.oa.media.CameraActivity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignTest extends MainScreenBase {

    /** Grants what the sign-in screen asks for and puts the device at the given place. */
    static void standAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only a last known location is set on an enabled GPS provider; no location updates are
        // pushed.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    SignActivity openSign(String account) throws Exception {
        MainActivity main = openMainScreen(account);
        showTab(main, 2, R.id.rv_common);
        RecyclerView common = main.findViewById(R.id.rv_common);
        // Exactly two app icons must be laid out; the first one opens sign-in.
        waitUntil("apps", () -> common.getChildCount() == 2);
        common.getChildAt(0).performClick();
        return open(SignActivity.class, waitForStarted(main, SignActivity.class));
    }

    @Test
    public void signInInsideTheHeadquartersCircleShowsTodaysRecord() throws Exception {
        // A point inside the headquarters circle, whose record title is checked below.
        standAt(28.2285, 112.9390);
        SignActivity sign = openSign("wangwu");
        TextView button = sign.findViewById(R.id.sign_button_text);
        // The button shows the plain sign-in text only once the location has been judged to be
        // inside a circle.
        waitUntil("sign-in button", () -> sign.getString(R.string.sign_in_text).contentEquals(button.getText()));
        sign.findViewById(R.id.sign_container).performClick();
        RecyclerView records = sign.findViewById(R.id.recycler);
        waitUntil("today's record", () -> records.getChildCount() == 1);
        assertEquals("总部大楼", ((TextView) records.getChildAt(0).findViewById(R.id.arrive_sign_title)).getText().toString());
    }

    /** The photo that the last takePhoto took. */
    private File photo;

    /** The field sign-in screen, opened from the workbench far from every circle, with a photo taken through the camera screen. */
    private SignOutSideActivity takePhoto(String account) throws Exception {
        // About 0.07 degrees north and 0.16 degrees east of the headquarters point: outside every
        // circle, so the button shows the field sign text.
        standAt(28.3000, 113.1000);
        SignActivity sign = openSign(account);
        TextView button = sign.findViewById(R.id.sign_button_text);
        waitUntil("field sign button", () -> sign.getString(R.string.sign_out_text).contentEquals(button.getText()));
        sign.findViewById(R.id.sign_container).performClick();
        LocationActivity location = open(LocationActivity.class, waitForStarted(sign, LocationActivity.class));
        location.findViewById(R.id.take_photo_sign).performClick();
        SignOutSideActivity outside = open(SignOutSideActivity.class, waitForStarted(location, SignOutSideActivity.class));
        outside.findViewById(R.id.capture_entry_iv).performClick();
        Intent cameraIntent = waitForStarted(outside, CameraActivity.class);
        CameraActivity camera = open(CameraActivity.class, cameraIntent);
        ArrayList<View> capture = new ArrayList<>();
        // The capture control is found by its text.
        camera.getWindow().getDecorView().findViewsWithText(capture, "\u25CB", View.FIND_VIEWS_WITH_TEXT);
        // The click finishes the camera screen at once, as the next assert checks.
        capture.get(0).performClick();
        assertTrue(camera.isFinishing());
        // Delivers the camera's result code and intent to the photo screen, against the request
        // the photo screen started.
        shadowOf(outside).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        photo = new File(shadowOf(camera).getResultIntent().getStringExtra("camera_result_path"));
        return outside;
    }

    /** Field sign-in with a photo; returns the field sign-in screen. */
    private Activity fieldSign(String account) throws Exception {
        SignOutSideActivity outside = takePhoto(account);
        ((EditText) outside.findViewById(R.id.edit_location)).setText("客户公司");
        outside.findViewById(R.id.submit_button).performClick();
        // A finished screen marks a successful submit.
        waitUntil("field sign-in recorded", outside::isFinishing);
        return outside;
    }

    /** A photo gone from the disk before sending is reported as a failed upload, and the screen stays. */
    @Test
    public void fieldSignInWhosePhotoIsGoneReportsTheFailedUpload() throws Exception {
        SignOutSideActivity outside = takePhoto("zhaoliu");
        // delete must return true, which shows the photo file existed.
        assertTrue(photo.delete());
        ((EditText) outside.findViewById(R.id.edit_location)).setText("客户公司");
        outside.findViewById(R.id.submit_button).performClick();
        // Runs the pending main-looper work so the failure toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals(outside.getString(R.string.sign_upload_pic_fail), toast.getText().toString());
        // On a failed upload the screen must stay open.
        assertFalse(outside.isFinishing());
    }

    @Test
    public void fieldSignInFarFromEveryCircleTakesAPhotoAndIsRecorded() throws Exception {
        fieldSign("zhaoliu");
    }

    @Test
    public void fieldSignInPhotoOpensInTheImageViewer() throws Exception {
        Activity first = fieldSign("lisi");
        // Opening sign-in again from the finished screen loads today's records.
        SignActivity sign = open(SignActivity.class, new Intent(first, SignActivity.class));
        RecyclerView records = sign.findViewById(R.id.recycler);
        waitUntil("today's record", () -> records.getChildCount() == 1);
        records.getChildAt(0).findViewById(R.id.sign_img).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The photo page may appear after the dialog is shown, so its view is polled for.
        waitUntil("photo page", () -> viewer.findViewById(R.id.photoView) != null);
    }

    /** Clock-in, clock-out and two field sign-ins with photos: each record can be scrolled into view below the map. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void everyRecordOfTheDayIsReachableByScrolling() throws Exception {
        standAt(28.2285, 112.9390);
        SignActivity office = openSign("zhaoliu");
        TextView button = office.findViewById(R.id.sign_button_text);
        waitUntil("sign-in button", () -> office.getString(R.string.sign_in_text).contentEquals(button.getText()));
        RecyclerView clocked = office.findViewById(R.id.recycler);
        office.findViewById(R.id.sign_container).performClick();
        waitUntil("clock-in", () -> clocked.getAdapter().getItemCount() == 1);
        Thread.sleep(600); // past the button's guard against clicks within 500 ms (wall clock)
        office.findViewById(R.id.sign_container).performClick();
        waitUntil("clock-out", () -> clocked.getAdapter().getItemCount() == 2);
        fieldSign("zhaoliu");
        // A second field sign-in, making clock-in, clock-out and two field records. The screen it
        // returns is the launch context.
        SignActivity sign = open(SignActivity.class, new Intent(fieldSign("zhaoliu"), SignActivity.class));
        RecyclerView records = sign.findViewById(R.id.recycler);
        waitUntil("four records", () -> records.getAdapter().getItemCount() == 4);
        // each row laid out is scrolled into view and must show whole (the list is not clipped)
        Rect seen = new Rect();
        int shown = 0;
        for (int i = 0; i < records.getChildCount(); i++) {
            View row = records.getChildAt(i);
            // immediate=true scrolls without animation, so the positions read next are final.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            // A row counts only if its whole height is visible after the scroll; all four must
            // count.
            if (row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight()) shown++;
        }
        assertEquals(4, shown);
    }
}
