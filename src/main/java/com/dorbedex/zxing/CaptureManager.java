/*
 * Connects a scanner view to an activity. It restores a saved orientation lock, sets up the
 * decoder from the intent, starts continuous decoding and opens the picture picker from the album
 * button. It also decodes a picked picture. All results, from the camera or from a picture, go
 * through one main-thread path: they are dropped after onDestroy, and held back while paused until
 * onResume. The activity must forward its lifecycle calls and pass the picked picture's Uri to
 * decodeFromUri.
 */
package com.dorbedex.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Drives a BarcodeViewHolder for an activity: decoder set-up from the intent, the decoded text to
 * the listener, the album button and decoding a picked picture.
 */
public class CaptureManager {

    private static final String TAG = CaptureManager.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState keeps the orientation lock and
     * initializeFromIntent reads it back.
     */
    private static final String SAVED_ORIENTATION_LOCK = "SAVED_ORIENTATION_LOCK";

    /**
     * Request code of the album picker; the picked picture comes back to the activity's onActivityResult.
     */
    public static final int REQUEST_CODE_ALBUM = 0x2A1;

    /**
     * Longest side a picked picture is decoded at.
     */
    private static final int MAX_ALBUM_SIDE = 1600;

    private final Activity activity;
    private final BarcodeViewHolder barcodeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BarcodeResultListener resultListener;
    /**
     * Left unspecified unless a saved state brings another value; only then is the activity's
     * orientation set.
     */
    private int orientationLock = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean destroyed;
    /**
     * A result that arrives while paused (an album decode finishing before the activity is back)
     * waits for onResume.
     */
    private boolean paused = true;
    /**
     * Kept apart from pendingText so that a null text, a picture with no code, can still wait.
     */
    private boolean pending;
    private String pendingText;

    /**
     * The scanner callback passed to the view. A single code from either path goes to deliver, and
     * a list of several codes is ignored here.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void scanCodeResult(List<QRCodeResult> results) {
            // Several codes wait for the user's tap, which comes back here as a single one.
            if (results != null && results.size() == 1) {
                deliver(results.get(0).getResult());
            }
        }

        @Override
        public void scanFinish() {
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            // The library's single-result path reports the plain text.
            deliver(result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public CaptureManager(Activity activity, BarcodeViewHolder barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        // Registered at construction, so the album button works before decode is called.
        barcodeView.addAlbumListener(this::openAlbum);
    }

    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
        // The saved value wins over the current field only when there is a saved state.
        if (savedInstanceState != null) {
            orientationLock = savedInstanceState.getInt(SAVED_ORIENTATION_LOCK, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (orientationLock != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(orientationLock);
        }
        if (intent != null) {
            barcodeView.initializeFromIntent(intent);
        }
    }

    public void setBarcodeResultListener(BarcodeResultListener listener) {
        resultListener = listener;
    }

    /**
     * Decodes until a result; the holder's resume lets the next one through.
     */
    public void decode() {
        // Decoding continues through the view's own pause and resume as the holder handles them.
        barcodeView.decodeContinuous(callback);
    }

    public void onResume() {
        paused = false;
        // Only the last result held while paused is delivered, and only once.
        if (pending) {
            pending = false;
            deliver(pendingText);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        // Drops deliveries already posted. Any that still run see destroyed and return.
        handler.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_ORIENTATION_LOCK, orientationLock);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen picture returns to the activity, which then passes its Uri to decodeFromUri.
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Decodes a picture on the calling thread; the text, or null when no code is found, goes to the
     * listener on the main thread.
     */
    public void decodeFromUri(Uri uri) {
        // Stays null when the picture cannot be loaded or holds no code, so the listener is still
        // told.
        String text = null;
        try {
            Bitmap bitmap = loadBitmap(uri);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One int per pixel: a 1600×1200 picture needs 1,920,000 ints, which the size cap
                // in loadBitmap keeps bounded.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // The pixels are already copied, so the bitmap's memory is freed before decoding.
                bitmap.recycle();
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                // Tries every supported format with the harder search. decode throws when no code
                // is found, and that is caught below.
                text = new MultiFormatReader().decode(binaryBitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            }
        } catch (Exception e) {
            Log.d(TAG, "decodeFromUri() " + e);
        }
        deliver(text);
    }

    /**
     * Decodes in two passes over the stream: the first reads only the size, and the second decodes
     * at a power-of-two sample size that brings the longer side to 1600 or less.
     */
    private Bitmap loadBitmap(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Example: 4000×3000 tries 1 (4000), then 2 (2000), then stops at 4 (1000), giving about
        // 1000×750. An unreadable size leaves the sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_ALBUM_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // May return null for data that is not an image, which the caller treats as no code.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void deliver(String text) {
        // Posted even when called on the main thread, so the listener is always called later and
        // never from inside the caller.
        handler.post(() -> {
            // With no listener the result is dropped, not held as pending.
            if (destroyed || resultListener == null) {
                return;
            }
            if (paused) {
                // A later result while still paused replaces this one.
                pending = true;
                pendingText = text;
                return;
            }
            resultListener.onQRcodeResult(text);
        });
    }

    public interface BarcodeResultListener {
        void onQRcodeResult(String resultString);
    }
}
