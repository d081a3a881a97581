// Stands for CJT2325 CameraView's ClickListener (com.cjt2325.cameralibrary): the back button.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}
