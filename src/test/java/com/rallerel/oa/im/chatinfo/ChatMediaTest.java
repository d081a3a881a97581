/*
 * Sends media from a one-to-one chat and checks what the peer's client receives. The cases are a
 * gallery video, a camera photo and video, voice held on the record button, a picked document, a
 * tapped sent image, and an image resent after a dropped connection. Each test opens the chat with
 * ImPeer user "10002" and drives the chat's more panel or input. Results of started activities are
 * handed back with receiveResult. The test then takes the peer's received message for a given
 * number and checks its content, usually a server file URL. The static helpers grant, tapMore,
 * photo, shoot, holdRecord and field keep these steps in one place.
 */
package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.rallerel.oa.im.chatinfo.SingleChatTest.shown;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.db.dao.InternationalizationDao;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.im.util.input.IMRecordController;
import com.rallerel.oa.im.widget.input.ChatBottomView;
import com.rallerel.oa.media.CameraActivity;
import com.rallerel.oa.media.DocumentActivity;
import com.rallerel.oa.media.FakeMediaStore;
import com.rallerel.oa.media.PictureSelectorSupporterActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A fixed 400 by 800 dp screen gives the chat and picker layouts a real size, so their
 * RecyclerViews create the rows the tests click.
 */
@Config(qualifiers = "w400dp-h800dp")
public class ChatMediaTest extends ImTestBase {

    static void grant(String... permissions) {
        // Permissions are granted on Robolectric's shadow application, so later checks for them
        // succeed without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the entry of the chat's "more" panel that carries this text. */
    static void tapMore(SingleChatActivity chat, int text) {
        chat.findViewById(R.id.more_btn).performClick();
        // The main looper runs 200 ms of queued work so the panel opened by more_btn is shown
        // before its entries are searched. The label found by text is then climbed to its ancestor
        // with id item, which is the view that gets clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View entry = ChatMessageActionsTest.withText(chat.getWindow().getDecorView(), chat.getString(text));
        while (entry.getId() != R.id.item) entry = (View) entry.getParent();
        entry.performClick();
    }

    /** A photo of some kilobytes (the picker leaves out files under 1 KB). */
    public static File photo(File dir, String name) throws Exception {
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        // Every pixel gets a different value (7919 at x=1, y=1 and 15838 at x=2, y=1), so the JPEG
        // stays well above the 1 KB the picker skips.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 150; y++) image.setRGB(x, y, x * y * 7919);
        File file = new File(dir, name);
        // Parent directories are created first so the image can be written into a folder that does
        // not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void videoPickedInTheGalleryIsUploadedAndSentAsVideo() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // Both media files sit in a DCIM/Camera folder under the app's external files
            // directory.
            File camera = new File(chat.getExternalFilesDir(null), "DCIM/Camera");
            File clip = new File(camera, "clip.mp4");
            camera.mkdirs();
            // Files.write with a list writes each "v" followed by a line separator, so 4096
            // entries give 8192 bytes with "\n", which is above the picker's 1 KB floor.
            Files.write(clip.toPath(), Collections.nCopies(4096, "v"));
            // Both files are handed with their MIME types to FakeMediaStore.holding before the
            // picker opens, and the test then expects exactly two rows.
            FakeMediaStore.holding(photo(camera, "photo.jpg"), "image/jpeg", clip, "video/mp4");
            grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
            tapMore(chat, R.string.chat_poto);
            Intent pick = waitForStarted(chat, PictureSelectorSupporterActivity.class);
            PictureSelectorSupporterActivity picker = open(PictureSelectorSupporterActivity.class, pick);
            RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
            waitUntil("both files listed", () -> grid.getChildCount() == 2);
            // Row order is not fixed, so the video row is whichever of the two children has a
            // tv_duration view.
            View video = grid.getChildAt(0).findViewById(com.luck.picture.lib.R.id.tv_duration) != null ? grid.getChildAt(0) : grid.getChildAt(1);
            video.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
            picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
            // The test waits until the picker is finishing so its result code and intent are set
            // before they are read.
            waitUntil("picker closed", picker::isFinishing);
            shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            JSONObject got = received(lisi, 6);
            assertTrue(got.getString("content"), got.getString("content").startsWith(server.baseUrl() + "/file/"));
            // The sent content must be a file URL on the test server that keeps the original file
            // name.
            assertTrue(got.getString("content"), got.getString("content").endsWith("clip.mp4"));
        }
    }

    /** Opens the camera from the chat, presses the stand-in's button with this text and hands the result back. */
    static void shoot(SingleChatActivity chat, String button) throws InterruptedException {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tapMore(chat, R.string.chat_camera);
        Intent shoot = waitForStarted(chat, CameraActivity.class);
        CameraActivity camera = open(CameraActivity.class, shoot);
        ArrayList<View> buttons = new ArrayList<>();
        // The camera's buttons are matched by their text, and the first match is clicked.
        camera.getWindow().getDecorView().findViewsWithText(buttons, button, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The camera's result goes back to the chat with the same intent, shoot, that the chat
        // started.
        shadowOf(chat).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void photoTakenWithTheCameraIsSentAsImage() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            // The photo test and the video test call shoot with different button texts, and each
            // then waits for a different received number.
            shoot(openChatFromMessageTab(lisi), "\u25CB");
            JSONObject got = received(lisi, 2);
            assertTrue(got.getString("content"), got.getString("content").matches(".*/file/.*\\.jpg"));
        }
    }

    @Test
    public void videoRecordedWithTheCameraIsSentAsVideo() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            shoot(openChatFromMessageTab(lisi), "\u25CF");
            JSONObject got = received(lisi, 6);
            assertTrue(got.getString("content"), got.getString("content").matches(".*/file/.*\\.mp4"));
        }
    }

    /** In voice mode: presses the record button, lets the "microphone" write, holds for this long and lifts at this height. */
    static String holdRecord(SingleChatActivity chat, long millis, float liftY) throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        View record = chat.findViewById(R.id.record_btn);
        waitUntil("record button", () -> record.getVisibility() == View.VISIBLE);
        // The down event at (10, 10) lands on the record button and starts a recording, which
        // creates the controller's file path read below.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // what the microphone would have written meanwhile (Robolectric's recorder writes nothing)
        Object controller = field(ChatBottomView.class, "mRecordController").get(chat.findViewById(R.id.layout_bottom));
        String path = (String) field(IMRecordController.class, "mFilePath").get(controller);
        // 2048 zero bytes are written so the recording file exists with content before the button
        // is released.
        Files.write(new File(path).toPath(), new byte[2048]);
        // The hold is a real sleep, and the up event also carries millis as its event time.
        Thread.sleep(millis);
        // A liftY of 10 releases on the button. A negative value, as in the -50 used below,
        // releases above it.
        record.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 10, liftY, 0));
        return path;
    }

    @Test
    public void voiceHeldOnTheRecordButtonIsSentWithItsLength() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            chat.findViewById(R.id.voice_img_btn).performClick();
            // The button is held for 2100 ms, and the assertion below expects a timeLen of 2.
            holdRecord(chat, 2100, 10);
            JSONObject got = received(lisi, 3);
            assertTrue(got.getString("content"), got.getString("content").matches(".*/file/.*\\.amr"));
            assertEquals(2, got.getIntValue("timeLen"));
        }
    }

    @Test
    public void voiceUnderASecondOrSlidOffTheButtonIsNotSent() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            int before = shown(chat).size();
            chat.findViewById(R.id.voice_img_btn).performClick();
            holdRecord(chat, 300, 10);
            // A 300 ms hold only brings up the too-short toast, whose text is looked up through
            // InternationalizationDao.
            assertEquals(InternationalizationDao.getString("JXChatVC_TimeLess"), ShadowToast.getTextOfLatestToast());
            // Holding 1200 ms and lifting at -50 must leave no recording file at the returned
            // path.
            assertFalse(new File(holdRecord(chat, 1200, -50)).exists());
            // The looper idles one second so any late message would have reached the list before
            // the count is compared with the count taken before recording.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(before, shown(chat).size());
        }
    }

    @Test
    public void documentPickedInTheChatIsSentAsFile() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            File report = new File(chat.getExternalFilesDir(null), "Documents/周报.docx");
            report.getParentFile().mkdirs();
            // 2048 lines of "x" plus a separator come to 4096 bytes, the fileSize asserted below.
            Files.write(report.toPath(), Collections.nCopies(2048, "x"));
            tapMore(chat, R.string.chat_file);
            Intent pick = waitForStarted(chat, DocumentActivity.class);
            DocumentActivity documents = open(DocumentActivity.class, pick);
            RecyclerView rows = documents.findViewById(com.rallerel.oa.R.id.recycler);
            waitUntil("the document listed", () -> rows.getChildCount() == 1);
            // The single listed row is selected first, then send returns it as the picker's
            // result.
            rows.getChildAt(0).performClick();
            documents.findViewById(com.rallerel.oa.R.id.send).performClick();
            shadowOf(chat).receiveResult(pick, shadowOf(documents).getResultCode(), shadowOf(documents).getResultIntent());
            JSONObject got = received(lisi, 9);
            assertTrue(got.getString("content"), got.getString("content").startsWith(server.baseUrl() + "/file/"));
            // filePath keeps the local file name, while content is the uploaded URL.
            assertTrue(got.getString("filePath"), got.getString("filePath").endsWith("/周报.docx"));
            assertEquals(4096, got.getIntValue("fileSize"));
        }
    }

    @Test
    public void sentImageOpensFullScreenWhenTapped() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            tapMore(chat, R.string.chat_camera);
            Intent shoot = waitForStarted(chat, CameraActivity.class);
            // The photo is written into the chat's OA_image folder. The camera screen is never
            // opened: its result is built directly with camera_result_path.
            File shot = photo(chat.getExternalFilesDir("OA_image"), "1.jpg");
            shadowOf(chat).receiveResult(shoot, Activity.RESULT_OK, new Intent().putExtra("camera_result_path", shot.getPath()));
            received(lisi, 2);
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            int last = shown(chat).size() - 1;
            // The newest shown message has type 2, the same number that received waited for above.
            assertEquals(2, shown(chat).get(last).getType());
            waitUntil("image shown", () -> list.findViewHolderForAdapterPosition(last) != null);
            list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_chat_image).performClick();
            Dialog viewer = ShadowDialog.getLatestDialog();
            assertTrue(viewer.isShowing());
            waitUntil("photo page", () -> viewer.findViewById(com.rallerel.oa.R.id.photoView) != null);
        }
    }

    @Test
    public void imageThatFailedToGoOutIsMarkedAndResentOnTap() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            // Dropping the connection before sendImage makes the send fail, which the row shows
            // through iv_failed.
            coreService.getmConnectionManager().getConnection().disconnect();
            chat.sendImage(photo(chat.getExternalFilesDir("OA_image"), "2.jpg"));
            RecyclerView list = chat.findViewById(R.id.rv_single_chat);
            int last = shown(chat).size() - 1;
            waitUntil("failure marked", () -> list.findViewHolderForAdapterPosition(last) != null
                    && list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_failed).getVisibility() == View.VISIBLE);
            // runStartedCoreService is run on every check until the service is authenticated
            // again, so the resend tap goes out over a live connection.
            waitUntil("the app logged in again", () -> {
                runStartedCoreService();
                return coreService.isAuthenticated();
            });
            list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_failed).performClick();
            JSONObject got = received(lisi, 2);
            // The resent URL ends in /2.jpg, so the same file from the failed attempt is uploaded
            // again.
            assertTrue(got.getString("content"), got.getString("content").matches(".*/file/.*/2\\.jpg"));
        }
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        // setAccessible lets the tests read private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
