/*
 * Extends the library's decoding preview so that its own scanner callback gets one result per
 * pass. When the decoded frame holds several QR codes, each one becomes an entry with its text and
 * centre point. Otherwise the library's single result is used. A flag closes the gate after the
 * first result, and resetResult opens it again. Callbacks of any other type go to the library
 * untouched. The camera is this package's CameraInstance, which carries the tap-to-focus handling.
 */
package com.dorbedex.zxing;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Preview that decodes: a decoded code, or every QR code of its frame when there are several, goes
 * to the scanner callback as a result list once, until resetResult() lets the next one through.
 */
public class BarcodeView extends com.journeyapps.barcodescanner.BarcodeView {

    /**
     * Set when a result goes out and cleared only by resetResult, so decodeContinuous yields one
     * result until then.
     */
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
        // The camera settings are copied before the instance is returned, so it opens with the
        // view's configuration.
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

    /**
     * Only callbacks of this package's scanner type are wrapped; any other callback is returned as
     * is and gets every library result without the once-only gate.
     */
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
                // The list goes out first and scanFinish follows, both on the same result.
                scanCallback.scanCodeResult(codes(result));
                scanCallback.scanFinish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
                // Hint points pass straight through, even after a result has been delivered.
                scanCallback.possibleResultPoints(resultPoints);
            }
        };
    }

    /**
     * Returns the text and centre point of every QR code in the frame when there are at least two,
     * and otherwise only the library's own result, so the list is never empty.
     */
    private static List<QRCodeResult> codes(BarcodeResult result) {
        List<QRCodeResult> list = new ArrayList<>();
        try {
            // The frame is kept in the library's protected field only.
            Field field = BarcodeResult.class.getDeclaredField("sourceData");
            field.setAccessible(true);
            SourceData sourceData = (SourceData) field.get(result);
            // decodeMultiple throws when it finds no code, and that lands in the catch below.
            Result[] results = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(sourceData.createSource())));
            // A single code found here is skipped: the fallback below reports the library result
            // instead.
            for (int i = 0; results.length > 1 && i < results.length; i++) {
                // The points are mapped from frame coordinates into the same space as the
                // library's transformed points.
                list.add(code(results[i].getText(), BarcodeResult.transformResultPoints(Arrays.asList(results[i].getResultPoints()), sourceData)));
            }
        } catch (Exception e) {
            // A failure part-way drops any codes already added, so a partial list is never mixed
            // with the fallback.
            list.clear();
        }
        if (list.isEmpty()) {
            list.add(code(result.getText(), result.getTransformedResultPoints()));
        }
        return list;
    }

    private static QRCodeResult code(String text, List<ResultPoint> points) {
        QRCodeResult qrCodeResult = new QRCodeResult();
        qrCodeResult.setResult(text);
        qrCodeResult.setPoint(center(points));
        return qrCodeResult;
    }

    /**
     * Centre of the points as their average. Example: (0,0), (10,0), (10,10) and (0,10) give
     * (5,5), and no points give (0,0).
     */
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
        // The cast truncates, so an average of 4.9 becomes 4.
        return new Point((int) (x / points.size()), (int) (y / points.size()));
    }
}
