package com.dorbedex.zxing;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewfinder that keeps the codes found in the last frame, for the marks drawn over them.
 */
public class ViewfinderView extends com.journeyapps.barcodescanner.ViewfinderView {

    protected List<QRCodeResult> mResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearLastResult() {
        mResultPoints.clear();
        invalidate();
    }

    public void addOpenCVResult(List<QRCodeResult> results) {
        mResultPoints.clear();
        mResultPoints.addAll(results);
        invalidate();
    }
}
