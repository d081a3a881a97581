package com.dorbedex.zxing;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.Collections;
import java.util.List;

/**
 * Preview that decodes: a decoded code goes to the scanner callback as a result list once, until
 * resetResult() lets the next one through.
 */
public class BarcodeView extends com.journeyapps.barcodescanner.BarcodeView {

    private boolean resultDelivered;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initializeAttributes(AttributeSet attrs) {
        super.initializeAttributes(attrs);
    }

    @Override
    protected CameraInstance createCameraInstance() {
        CameraInstance cameraInstance = new CameraInstance(getContext());
        cameraInstance.setCameraSettings(getCameraSettings());
        return cameraInstance;
    }

    @Override
    public CameraInstance getCameraInstance() {
        return (CameraInstance) super.getCameraInstance();
    }

    public void resetResult() {
        resultDelivered = false;
    }

    @Override
    public void decodeSingle(com.journeyapps.barcodescanner.BarcodeCallback callback) {
        super.decodeSingle(wrap(callback));
    }

    @Override
    public void decodeContinuous(com.journeyapps.barcodescanner.BarcodeCallback callback) {
        super.decodeContinuous(wrap(callback));
    }

    private com.journeyapps.barcodescanner.BarcodeCallback wrap(com.journeyapps.barcodescanner.BarcodeCallback callback) {
        if (!(callback instanceof BarcodeCallback)) {
            return callback;
        }
        BarcodeCallback scanCallback = (BarcodeCallback) callback;
        return new com.journeyapps.barcodescanner.BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (resultDelivered) {
                    return;
                }
                resultDelivered = true;
                QRCodeResult qrCodeResult = new QRCodeResult();
                qrCodeResult.setResult(result.getText());
                qrCodeResult.setPoint(center(result.getTransformedResultPoints()));
                scanCallback.scanCodeResult(Collections.singletonList(qrCodeResult));
                scanCallback.scanFinish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
                scanCallback.possibleResultPoints(resultPoints);
            }
        };
    }

    private static Point center(List<ResultPoint> points) {
        if (points == null || points.isEmpty()) {
            return new Point();
        }
        float x = 0;
        float y = 0;
        for (ResultPoint point : points) {
            x += point.getX();
            y += point.getY();
        }
        return new Point((int) (x / points.size()), (int) (y / points.size()));
    }
}
