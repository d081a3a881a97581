// Stands for CJT2325 CameraView's JCameraListener (com.cjt2325.cameralibrary, not served): a taken
// picture or a finished recording.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
