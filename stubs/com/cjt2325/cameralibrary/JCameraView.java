// Stands for CJT2325 CameraView's JCameraView (com.cjt2325.cameralibrary, a camera device, not served):
// a plain screen with back, take-picture and record buttons as the feature flags allow; a picture is
// a bitmap of the preview area, a recording is a file written in the save path.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;

public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final Button backButton;
    private final Button captureButton;
    private final Button recordButton;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private String saveVideoPath;
    private int mediaQuality;
    private boolean previewing;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        backButton = new Button(context);
        backButton.setText("\u2190");
        captureButton = new Button(context);
        captureButton.setText("\u25CB");
        recordButton = new Button(context);
        recordButton.setText("\u25CF");
        bar.addView(backButton);
        bar.addView(captureButton);
        bar.addView(recordButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        backButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        captureButton.setOnClickListener(v -> capture());
        recordButton.setOnClickListener(v -> record());
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
        new File(path).mkdirs();
    }

    public void setFeatures(int state) {
        captureButton.setVisibility(state == BUTTON_STATE_ONLY_RECORDER ? GONE : VISIBLE);
        recordButton.setVisibility(state == BUTTON_STATE_ONLY_CAPTURE ? GONE : VISIBLE);
    }

    /**
     * The quality is only stored and changes nothing here.
     */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * Resume and pause only switch the flag that enables the buttons; no camera is opened or
     * released, unlike the library.
     */
    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /**
     * The "picture" is a bitmap of the view's size, at least 1 by 1, filled dark grey instead of a
     * camera frame.
     */
    private Bitmap frame() {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    private void capture() {
        if (previewing && jCameraListener != null) {
            jCameraListener.captureSuccess(frame());
        }
    }

    /**
     * Recording writes an empty .mp4 in the save path and reports at once, with a grey frame as
     * the first frame. If no save path is set, or writing fails, the url passed on is null.
     */
    private void record() {
        if (!previewing || jCameraListener == null) {
            return;
        }
        String url = null;
        if (saveVideoPath != null) {
            File file = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[0]);
                url = file.getAbsolutePath();
            } catch (Exception e) {
                url = null;
            }
        }
        jCameraListener.recordSuccess(url, frame());
    }
}
