/*
 * Checks that a QR code picked from the album opens its link. A QR code holding a server link is
 * drawn into a PNG in the activity's cache directory and handed back as the album's result, and
 * the scan screen must then open the web view with that exact link. The test goes from the main
 * screen's start action to the popup's scan entry, lets the main looper run past the scan screen's
 * delayed start, clicks the album button and answers the intent it launched.
 */
package com.rallerel.oa.personal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rallerel.oa.R;
import com.rallerel.oa.base.ThirdWebViewActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureScanTest extends MainScreenBase {

    /** A picture of a QR code holding text, as the album would hand it over. */
    public static Uri qrPicture(Activity context, String text) throws Exception {
        // Encodes the text as a 300x300 matrix, scaled by QRCodeWriter to the requested size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become opaque black and all others opaque white, so the decoder gets
                // full-contrast pixels.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // The file name is fixed, so each call overwrites the picture from the previous call.
        File file = new File(context.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, which becomes the data of the album result below.
        return Uri.fromFile(file);
    }

    @Test
    public void linkCodeInAnAlbumPictureOpensThePage() throws Exception {
        MainActivity main = openMainScreen("zhangsan");
        main.findViewById(R.id.message_action_start).performClick();
        // The start action shows a popup window, and Robolectric's latest popup gives the scan
        // entry to click.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_ll).performClick();
        CaptureScanActivity scan = open(CaptureScanActivity.class, waitForStarted(main, CaptureScanActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the capture manager starts after 200 ms
        scan.findViewById(R.id.rl_open_album).performClick();
        // Takes the intent the album button started, so the reply below answers that exact
        // request.
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        String link = server.baseUrl() + "/Home/index/help";
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(qrPicture(scan, link)));
        // The decoded link must reach the web view screen unchanged as its url extra.
        assertEquals(link, waitForStarted(scan, ThirdWebViewActivity.class).getStringExtra("url"));
    }
}
