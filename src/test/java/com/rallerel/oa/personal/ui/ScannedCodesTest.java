/*
 * Scans two QR codes that are in the live camera view at the same time. The test registers a back
 * camera and opens the scan screen. It gives the preview's TextureView a SurfaceTexture so the
 * camera preview starts, then feeds NV21 frames through the camera's preview callback until the
 * finder view holds two result marks. After one draw of the finder, it taps the mark whose result
 * is the about link and expects that link in the web view screen. Private fields of the scanner
 * classes are read through the field helper.
 */
package com.rallerel.oa.personal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import com.dorbedex.zxing.BarcodeView;
import com.dorbedex.zxing.FullScreenFinderView;
import com.dorbedex.zxing.QRCodeResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rallerel.oa.R;
import com.rallerel.oa.base.ThirdWebViewActivity;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainScreenBase;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ScannedCodesTest extends MainScreenBase {

    /**
     * Looks up the field on the given type only, not inherited ones, so callers pass the declaring
     * class rather than the runtime class.
     */
    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Depth-first search that returns the first TextureView, or null. For a view that is not a
     * ViewGroup, the loop ends before its first pass.
     */
    static TextureView texture(View view) {
        if (view instanceof TextureView) return (TextureView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextureView found = texture(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A 640x480 camera frame (NV21, white) with each text's QR code drawn side by side at the middle. */
    static byte[] frame(String... texts) throws Exception {
        // NV21 holds a luma plane of width*height bytes, then interleaved chroma of half that
        // size: 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Luma 0xff is white.
        Arrays.fill(frame, (byte) 0xff);
        // Chroma 0x80 is neutral, so only the luma plane carries the codes.
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 0x80);
        for (int n = 0; n < texts.length; n++) {
            // Margin 0 keeps the 84x84 matrix all code; the white frame around it serves as the
            // quiet zone.
            BitMatrix code = new QRCodeWriter().encode(texts[n], BarcodeFormat.QR_CODE, 84, 84, Map.of(EncodeHintType.MARGIN, 0));
            for (int x = 0; x < code.getWidth(); x++)
                for (int y = 0; y < code.getHeight(); y++)
                    if (code.get(x, y)) frame[(196 + y) * 640 + 224 + n * 98 + x] = 0;
        }
        return frame;
    }

    /** Two codes in the camera's view are marked; the one tapped is the one opened. */
    @Test
    public void twoCodesInViewAreMarkedAndTheTappedOneOpens() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as back-facing, so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        MainActivity main = openMainScreen("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.message_action_start).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_ll).performClick();
        CaptureScanActivity scan = open(CaptureScanActivity.class, waitForStarted(main, CaptureScanActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the capture manager starts after 200 ms
        // what the display does once the preview's texture exists
        BarcodeView preview = scan.findViewById(R.id.zxing_barcode_surface);
        TextureView view = texture(preview);
        SurfaceTexture surface = new SurfaceTexture(0);
        Field texture = TextureView.class.getDeclaredField("mSurface");
        texture.setAccessible(true);
        // Sets the private surface field, so the view reports this texture as its own when the
        // listener below is told it is available.
        texture.set(view, surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        Object cameraManager = field(preview.getCameraInstance(), com.journeyapps.barcodescanner.camera.CameraInstance.class, "cameraManager");
        Class<?> managerType = com.journeyapps.barcodescanner.camera.CameraManager.class;
        // Polls the camera manager's private previewing flag; a failed read counts as not running
        // yet.
        waitUntil("preview running", () -> {
            try {
                return Boolean.TRUE.equals(field(cameraManager, managerType, "previewing"));
            } catch (Exception e) {
                return false;
            }
        });
        String help = server.baseUrl() + "/Home/index/help";
        String about = server.baseUrl() + "/Home/index/about";
        // The Camera the manager opened, whose preview callback the frames are fed to.
        Camera camera = (Camera) field(cameraManager, managerType, "camera");
        FullScreenFinderView finder = scan.findViewById(R.id.zxing_viewfinder_view);
        @SuppressWarnings("unchecked")
        List<QRCodeResult> marks = (List<QRCodeResult>) field(finder, com.dorbedex.zxing.ViewfinderView.class, "mResultPoints");
        waitUntil("both codes marked", () -> {
            try {
                // A new frame goes in on every poll until two marks exist.
                shadowOf(camera).invokePreviewCallback(frame(help, about));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return marks.size() == 2;
        });
        // Draws the finder once onto an offscreen bitmap of its size before a mark's point is read
        // and tapped.
        finder.draw(new Canvas(Bitmap.createBitmap(finder.getWidth(), finder.getHeight(), Bitmap.Config.ARGB_8888)));
        // Picks the mark whose decoded text is the about link; get() fails the test if there is
        // none.
        Point mark = marks.stream().filter(m -> about.equals(m.getResult())).findFirst().get().getPoint();
        tapAt(finder, mark.x, mark.y);
        assertEquals(about, waitForStarted(scan, ThirdWebViewActivity.class).getStringExtra("url"));
    }
}
