/*
 * Adds tap handling to the scanner camera: when a finger lifts while the camera is open, the focus
 * mode is switched to auto if the camera supports it.
 */
package com.dorbedex.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;

/**
 * Camera of the scanner: a tap on the preview asks the camera to focus again.
 */
public class CameraInstance extends com.journeyapps.barcodescanner.camera.CameraInstance {

    public CameraInstance(Context context) {
        super(context);
    }

    public void onTouchEvent(MotionEvent event) {
        // Only the lift of a tap counts, and nothing is done before the camera opens.
        if (event.getAction() != MotionEvent.ACTION_UP || !isOpen()) {
            return;
        }
        changeCameraParameters(parameters -> {
            // A camera without auto focus, or with no list of focus modes, gets its parameters
            // back unchanged.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            return parameters;
        });
    }
}
