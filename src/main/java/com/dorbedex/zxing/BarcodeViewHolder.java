package com.dorbedex.zxing;

import android.content.Intent;

import com.journeyapps.barcodescanner.CameraPreview;

/**
 * A scanner view that CaptureManager drives: decoder set-up from the intent, decoding, camera
 * state, pause/resume and the album button.
 */
public interface BarcodeViewHolder {

    void initializeFromIntent(Intent intent);

    void addStateListener(CameraPreview.StateListener stateListener);

    void decodeSingle(BarcodeCallback callback);

    void decodeContinuous(BarcodeCallback callback);

    void resume();

    void pause();

    void addAlbumListener(AlbumListener callback);

    /**
     * Tapping the album button asks the host to pick a picture to decode.
     */
    interface AlbumListener {
        void openAlbum();
    }
}
