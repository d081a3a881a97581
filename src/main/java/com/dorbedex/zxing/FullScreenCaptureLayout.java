/*
 * Runs a full-screen barcode scanning screen. It inflates a layout that holds the camera preview,
 * a finder overlay, an album button, a torch toggle, an animated scan line and a tip text, and it
 * passes the BarcodeViewHolder calls on to the preview. initializeFromIntent gives the preview its
 * camera settings and decoder factory. resume fills in default sizes, restarts the camera, clears
 * old marks, starts the animation and schedules the tip, and pause undoes the camera, tip and
 * animation parts. Decode callbacks are wrapped so that a scan result pauses the preview, hides
 * the controls, vibrates and hands the points to the finder, where the user confirms a code by
 * tapping it when there are several.
 */
package com.dorbedex.zxing;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ResultPoint;
import com.rallerel.oa.thirdparty.R;
import com.google.zxing.client.android.DecodeFormatManager;
import com.google.zxing.client.android.DecodeHintManager;
import com.dorbedex.zxing.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.dorbedex.zxing.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FullScreenCaptureLayout extends RelativeLayout implements BarcodeViewHolder {


    /**
     * Default preview size, surface size and surface rectangle that setCameraSize writes into the
     * preview only when those fields are still null; the surface height works out to 1041 and the
     * rectangle spans 0..1080 across and -9..1431 down.
     */
    private static final Size SIZE_DEFAULT_MIDDLE = new Size(1080, 1440);
    private static final Size SURFACE_SIZE_DEFAULT_MIDDLE = new Size(1080, 1080 - 39);
    private static final Rect RECT_DEFAULT_MIDDLE = new Rect(0, -9, 1080, 1440 - 9);

    private BarcodeView mBarcodeView;
    private FullScreenFinderView mViewfinder;
    private View mIvOpenAlbum;
    private ImageView mIvTorToggle;
    /**
     * Mirrors the last torch request made through setTorchOn or setTorchOff, not a state read back
     * from the camera; the toggle button flips based on it.
     */
    private boolean isTorOn;
    private AlbumListener mAlbumListener;
    private ImageView mIvAnimView;
    private AnimatorSet mLinearAnimatorSet;
    /**
     * InternalHandler created in initView; it carries the delayed MSG_SHOW_TIP and MSG_HIDE_TIP
     * messages that drive the tip text.
     */
    private Handler mHandler;

    /**
     * Used twice: as the wait before the tip appears after resume, and as the wait before it hides
     * again after showTip.
     */
    private static final long MSG_DELAY_TIME = 5 * 1000;

    private static final int MSG_SHOW_TIP = 1;
    private static final int MSG_HIDE_TIP = 2;

    // 渐变时间
    private static final long ANIM_DURATION = 3 * 1000;

    // 渐变起始透明度
    private static final float ALPHA_FROM = 0.2f;

    // 渐变结束透明度
    private static final float ALPHA_TO = 0.6f;

    private TextView mTipView;

    /**
     * Vibration length in milliseconds, used when a scan result arrives.
     */
    private static final long VIBRATE_DURATION = 150;

    public FullScreenCaptureLayout(Context context) {
        this(context, null);
    }

    public FullScreenCaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initView, since initView looks up every child by id.
     */
    public FullScreenCaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_fullscreen_capture, this);
        initView(attrs);
    }


    /**
     * Also reached from the volume-up key and the toggle button; the icon swap keeps the button in
     * step with isTorOn.
     */
    public void setTorchOn() {
        mBarcodeView.setTorch(true);
        isTorOn = true;
        mIvTorToggle.setImageResource(R.drawable.icon_capture_toron);
    }

    public void setTorchOff() {
        mBarcodeView.setTorch(false);
        isTorOn = false;
        mIvTorToggle.setImageResource(R.drawable.icon_capture_toroff);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys act as torch controls, down for off and up for on, and both are consumed
        // so the system volume is not changed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                setTorchOff();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                setTorchOn();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initializeFromIntent(Intent intent) {
        // Formats, hints and camera id come from the launching intent; a missing or negative
        // SCAN_CAMERA_ID leaves the camera choice in the settings at its default.
        Set<BarcodeFormat> formats = DecodeFormatManager.parseDecodeFormats(intent);
        Map<DecodeHintType, Object> hints = DecodeHintManager.parseDecodeHints(intent);
        CameraSettings settings = new CameraSettings();

        if (intent.hasExtra("SCAN_CAMERA_ID")) {
            int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
            if (cameraId >= 0) {
                settings.setRequestedCameraId(cameraId);
            }
        }

        String character_set = intent.getStringExtra("CHARACTER_SET");

        MultiFormatReader multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        mBarcodeView.setCameraSettings(settings);
        // Hands the parsed formats, hints and character set to the preview through a
        // DefaultDecoderFactory.
        DefaultDecoderFactory defaultDecoderFactory = new DefaultDecoderFactory(formats, hints, character_set, 0);
        mBarcodeView.setDecoderFactory(defaultDecoderFactory);
    }


    /**
     * Add a StateListener to listen to camera events
     *
     * @param stateListener the listener to add
     * @see BarcodeView#addStateListener(StateListener)
     */
    @Override
    public void addStateListener(CameraPreview.StateListener stateListener) {
        mBarcodeView.addStateListener(stateListener);
    }

    /**
     * Decode a single scan.
     *
     * @param callback Callback to be invoked for the first barcode result.
     */
    @Override
    public void decodeSingle(BarcodeCallback callback) {
        // Wrapping routes results through WrappedCallback, whose constructor also registers it as
        // the finder's confirm listener, so the most recent decode call owns finder taps.
        mBarcodeView.decodeSingle(new WrappedCallback(callback));
    }

    /**
     * Decode scans continuously.
     *
     * @param callback Callback to be invoked for every barcode result.
     */
    @Override
    public void decodeContinuous(BarcodeCallback callback) {
        mBarcodeView.decodeContinuous(new WrappedCallback(callback));
    }


    @Override
    public void resume() {
        // Fills any still-null size fields before the preview resumes, then clears the last result
        // and the finder's marks and brings back the controls that hideViews removed after a scan.
        setCameraSize();
        mBarcodeView.resume();
        mBarcodeView.resetResult();
        mViewfinder.clearLastResult();
        showViews();
        startLinearAnim();
        // The tip appears only if the layout stays resumed for the full delay; pause removes this
        // message.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP, MSG_DELAY_TIME);
    }

    @Override
    public void pause() {
        // Removing the pending show message here and the hide message in hideTip means no tip
        // change fires after the layout is paused.
        mBarcodeView.pause();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SHOW_TIP);
        }
        cancelAnimation();
        hideTip();
    }

    @Override
    public void addAlbumListener(AlbumListener callback) {
        // Only one album listener is kept; a later call replaces the earlier one, and with null
        // the album button does nothing.
        mAlbumListener = callback;
    }

    private void initView(AttributeSet attrs) {

        // Created first; it reaches this layout only through a weak reference.
        mHandler = new InternalHandler(this);

        mBarcodeView = findViewById(R.id.zxing_barcode_surface);
        // The preview reads the same XML attributes that were passed to this layout.
        mBarcodeView.initializeAttributes(attrs);

        mViewfinder = findViewById(R.id.zxing_viewfinder_view);
        mIvOpenAlbum = findViewById(R.id.rl_open_album);
        mIvTorToggle = findViewById(R.id.iv_tor_toggle);

        mIvTorToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTorOn) {
                    setTorchOff();
                } else {
                    setTorchOn();
                }
            }
        });

        mIvOpenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ZxingCaptureLayout", "onClick() 请求打开相册");
                if (null != mAlbumListener) {
                    mAlbumListener.openAlbum();
                }
            }
        });
        mIvAnimView = findViewById(R.id.iv_anim_linear);
        mTipView = findViewById(R.id.zxing_status_view);// 提示文字

        // Links the finder to the camera preview it overlays.
        mViewfinder.setCameraPreview(mBarcodeView);
    }

    private void startLinearAnim() {
        // A running set is cancelled first so that repeated resume calls do not stack animators on
        // the same view.
        cancelAnimation();

        if (null == mIvAnimView) {
            return;
        }
        // Alpha goes from 0.2 to 0.6 and back while the line moves down by one screen height, both
        // over three seconds and repeating without end, so the line is brightest half way down.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvAnimView, "alpha",
                new float[]{ALPHA_FROM, ALPHA_TO, ALPHA_FROM});

        ObjectAnimator translationY = ObjectAnimator.ofFloat(mIvAnimView,
                "translationY", new float[]{0, getScreenHeight(getContext())});

        alpha.setDuration(ANIM_DURATION);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);

        translationY.setDuration(ANIM_DURATION);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);

        mLinearAnimatorSet = new AnimatorSet();
        mLinearAnimatorSet.playTogether(alpha, translationY);
        mLinearAnimatorSet.start();
    }

    private void cancelAnimation() {
        if (null != mLinearAnimatorSet) {
            mLinearAnimatorSet.cancel();
        }
    }

    /**
     * After a result, the scan line and the buttons are hidden so that only the preview and the
     * finder marks remain; showViews in resume restores them.
     */
    private void hideViews() {
        if (null != mIvAnimView) {
            mIvAnimView.setVisibility(View.GONE);
        }
        if (null != mIvOpenAlbum) {
            mIvOpenAlbum.setVisibility(View.GONE);
        }
        if (null != mIvTorToggle) {
            mIvTorToggle.setVisibility(View.GONE);
        }
    }

    private void showViews() {
        if (null != mIvAnimView) {
            mIvAnimView.setVisibility(View.VISIBLE);
        }
        if (null != mIvOpenAlbum) {
            mIvOpenAlbum.setVisibility(View.VISIBLE);
        }
        if (null != mIvTorToggle) {
            mIvTorToggle.setVisibility(View.VISIBLE);
        }
    }

    private void showTip() {
        if (null != mTipView) {
            mTipView.setVisibility(VISIBLE);
            // Each tip that is shown schedules its own hide one delay later.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP, MSG_DELAY_TIME);
        }
    }

    private void hideTip() {
        if (null != mTipView) {
            if (null != mHandler) {
                // Drops any pending hide message, since the tip is being hidden now.
                mHandler.removeMessages(MSG_HIDE_TIP);
            }
            mTipView.setVisibility(GONE);
        }
    }

    /**
     * Static, holding the layout through a weak reference, so delayed messages do not keep a
     * detached layout alive; messages for a collected layout are ignored.
     */
    public static class InternalHandler extends Handler {

        public WeakReference<FullScreenCaptureLayout> ref;

        public InternalHandler(FullScreenCaptureLayout layout) {
            ref = new WeakReference<FullScreenCaptureLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == ref || null == ref.get()) {
                return;
            }
            FullScreenCaptureLayout layout = ref.get();
            switch (msg.what) {
                case MSG_SHOW_TIP:
                    layout.showTip();
                    break;
                case MSG_HIDE_TIP:
                    layout.hideTip();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取屏幕高度
     */
    private static int getScreenHeight(Context context) {
        // Falls back to 1080 pixels if the display metrics cannot be read; the value only sets how
        // far the scan line travels.
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return 1080;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the camera is open, every touch goes to the camera instance and is consumed; once
        // the camera is closed, normal view handling applies.
        if (!mBarcodeView.isCameraClosed()) {
            mBarcodeView.getCameraInstance().onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Plain results and possible points pass straight through to the caller's callback, while
     * scanCodeResult and finder taps add this layout's own handling.
     */
    private final class WrappedCallback implements BarcodeCallback, FullScreenFinderView.ResultConfirmListener {
        private BarcodeCallback delegate;

        public WrappedCallback(BarcodeCallback delegate) {
            this.delegate = delegate;
            if (null != mViewfinder) {
                mViewfinder.setResultConfirmListener(this);
            }
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            delegate.barcodeResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            delegate.possibleResultPoints(resultPoints);
        }

        @Override
        public void scanCodeResult(List<QRCodeResult> results) {
            // Every call, even one with no codes, pauses scanning, hides the controls and vibrates
            // briefly with amplitude 1, the weakest nonzero level on API 26 and later.
            pause();
            hideViews();
            vibrate(getContext().getApplicationContext(), VIBRATE_DURATION, 1);
            // With no codes nothing is drawn or passed on, so the screen stays paused until
            // resume.
            if (null == results || results.isEmpty()) {
                return;
            }
            // Every code is drawn on the finder. A single code is delivered at once, while with
            // two or more the caller waits for confirmQRCode after the user taps a mark.
            mViewfinder.addOpenCVResult(results);
            if (results.size() == 1) {
                delegate.scanCodeResult(results);
            }
        }

        @Override
        public void scanFinish() {
            delegate.scanFinish();
        }

        @Override
        public void confirmQRCode(QRCodeResult result) {
            // A tapped mark is delivered as a one-element list through the same scanCodeResult
            // path that the single-code case uses.
            if (null != result && null != delegate) {
                delegate.scanCodeResult(Arrays.asList(result));
            }
        }
    }

    /**
     * Writes the defaults into previewSize, currentSurfaceSize and surfaceRect, found two
     * superclasses above the preview's class, and only where each is still null, so values the
     * preview already holds are kept. A reflection error, such as a missing field, is logged, and
     * any fields after the failing one are left as they were.
     */
    private void setCameraSize() {
        if (null == mBarcodeView) {
            Log.d("CameraPreview", "setCameraSize() null == mBarcodeView");
            return;
        }
        if (null == mBarcodeView.getClass() || null == mBarcodeView.getClass().getSuperclass()) {
            Log.d("CameraPreview", "mBarcodeView.getClass() == null");
        }
        // Fill in default sizes through reflection where the preview has none yet
        Class clazz = mBarcodeView.getClass().getSuperclass().getSuperclass();
        if (null == clazz) {
            return;
        }
        try {
            Field previewSizeField = clazz.getDeclaredField("previewSize");
            previewSizeField.setAccessible(true);
            if (null == previewSizeField.get(mBarcodeView)) {
                previewSizeField.set(mBarcodeView, SIZE_DEFAULT_MIDDLE);
            }

            Field surfaceSizeField = clazz.getDeclaredField("currentSurfaceSize");
            surfaceSizeField.setAccessible(true);
            if (null == surfaceSizeField.get(mBarcodeView)) {
                surfaceSizeField.set(mBarcodeView, SURFACE_SIZE_DEFAULT_MIDDLE);
            }

            Field surfaceRectField = clazz.getDeclaredField("surfaceRect");
            surfaceRectField.setAccessible(true);
            if (null == surfaceRectField.get(mBarcodeView)) {
                surfaceRectField.set(mBarcodeView, RECT_DEFAULT_MIDDLE);
            }
            Log.d("CameraPreview", "setCameraSize()");
        } catch (Exception e) {
            Log.d("CameraPreview", "setCameraSize() : " + e.toString());
        }
    }

    /**
     * Uses a one-shot VibrationEffect on API 26 and later and the older duration call below that;
     * devices without a vibrator are skipped.
     */
    private static void vibrate(Context context, long duration, int amplitude) {
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null && vib.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    vib.vibrate(VibrationEffect.createOneShot(duration, amplitude));
                } else {
                    vib.vibrate(duration);
                }
            }
        } catch (Throwable t) {
            // vibration is optional, failures are ignored
        }
    }
}
