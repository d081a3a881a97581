package com.rallerel.oa.im.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.ImPeer;
import com.rallerel.oa.imlib.ImTestBase;
import com.rallerel.oa.media.FakeMediaStore;
import com.rallerel.oa.media.PictureSelectorSupporterActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w400dp-h800dp")
public class ChatMediaTest extends ImTestBase {

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the entry of the chat's "more" panel that carries this text. */
    static void tapMore(SingleChatActivity chat, int text) {
        chat.findViewById(R.id.more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View entry = ChatMessageActionsTest.withText(chat.getWindow().getDecorView(), chat.getString(text));
        while (entry.getId() != R.id.item) entry = (View) entry.getParent();
        entry.performClick();
    }

    /** A photo of some kilobytes (the picker leaves out files under 1 KB). */
    static File photo(File dir, String name) throws Exception {
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 150; y++) image.setRGB(x, y, x * y * 7919);
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void videoPickedInTheGalleryIsUploadedAndSentAsVideo() throws Exception {
        try (ImPeer lisi = new ImPeer(server, "10002")) {
            SingleChatActivity chat = openChatFromMessageTab(lisi);
            File camera = new File(chat.getExternalFilesDir(null), "DCIM/Camera");
            File clip = new File(camera, "clip.mp4");
            camera.mkdirs();
            Files.write(clip.toPath(), Collections.nCopies(4096, "v"));
            FakeMediaStore.holding(photo(camera, "photo.jpg"), "image/jpeg", clip, "video/mp4");
            grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
            tapMore(chat, R.string.chat_poto);
            Intent pick = waitForStarted(chat, PictureSelectorSupporterActivity.class);
            PictureSelectorSupporterActivity picker = open(PictureSelectorSupporterActivity.class, pick);
            RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
            waitUntil("both files listed", () -> grid.getChildCount() == 2);
            View video = grid.getChildAt(0).findViewById(com.luck.picture.lib.R.id.tv_duration) != null ? grid.getChildAt(0) : grid.getChildAt(1);
            video.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
            picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
            waitUntil("picker closed", picker::isFinishing);
            shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            JSONObject got = received(lisi, 6);
            assertTrue(got.getString("content"), got.getString("content").startsWith(server.baseUrl() + "/file/"));
            assertTrue(got.getString("content"), got.getString("content").endsWith("clip.mp4"));
        }
    }
}
