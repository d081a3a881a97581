/*
 * Draws scan results over the camera preview and lets the user pick one by tapping it. When there
 * are results, onDraw dims the whole canvas with the mask color, scales each result's point from
 * preview to canvas coordinates once, and draws the select icon centered on it. A short tap inside
 * a result's icon square is reported through ResultConfirmListener, which the capture layout's
 * wrapped callback registers.
 */
package com.dorbedex.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.rallerel.oa.thirdparty.R;
import com.journeyapps.barcodescanner.Size;
import com.dorbedex.zxing.ViewfinderView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class FullScreenFinderView extends ViewfinderView {

    private Bitmap selectBitmap;
    private int bitmapHeight;
    private int touchSlop;
    public ResultConfirmListener mResultConfirmListener;
    private float downX;
    private float downY;
    /**
     * Results whose point has already been scaled, compared by identity; without this check every
     * redraw would scale the stored point again and move the mark.
     */
    private final Set<QRCodeResult> scaledResults = Collections.newSetFromMap(new IdentityHashMap<>());

    public FullScreenFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_capture_select);
        // The icon's height also serves as its width for centering and hit testing, so each mark
        // is treated as a square.
        bitmapHeight = selectBitmap.getHeight();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == mResultPoints) {
            return;
        }
        if (mResultPoints.isEmpty()) {
            return;
        }

        refreshSizes();
        if (previewSize == null) {
            return;
        }
        Size frame = previewSize;

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Draw the opaque area
        if (null == mResultPoints || mResultPoints.isEmpty()) {
            return;
        }
        {
            paint.setColor(maskColor);
            canvas.drawRect(0, 0, width, height, paint);
        }

        for (QRCodeResult qrCodeResult : mResultPoints) {
            if (null != frame && scaledResults.add(qrCodeResult)) {
                // Maps preview coordinates to canvas pixels, once per result. For example, a preview
                // 1080 wide on a 720 wide canvas turns x = 540 into 540 * 720 / 1080 = 360.
                // Multiplying first keeps integer precision. The result is written back into the
                // point, which getRectF later reads.
                qrCodeResult.getPoint().x = qrCodeResult.getPoint().x * width / frame.width;
                qrCodeResult.getPoint().y = qrCodeResult.getPoint().y * height / frame.height;
            }
            // Subtracting half the icon height on both axes centers the icon on the scaled point.
            canvas.drawBitmap(selectBitmap, qrCodeResult.getPoint().x - bitmapHeight / 2, qrCodeResult.getPoint().y - bitmapHeight / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Returning true on a down inside a mark claims the gesture, so the matching up
                // event reaches this view.
                for (QRCodeResult qrCodeResult : mResultPoints) {
                    if (qrCodeResult.getRectF(bitmapHeight).contains(downX, downY)) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                // Only a short tap counts, with movement under the system touch slop on both axes;
                // a tap that misses every mark falls back to performClick.
                if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                    for (QRCodeResult qrCodeResult : mResultPoints) {
                        if (qrCodeResult.getRectF(bitmapHeight).contains(upX, upY)) {
                            notifyClickListener(qrCodeResult);
                            return true;
                        }
                    }
                    performClick();
                }
                break;
            }

        }
        return super.onTouchEvent(event);
    }

    private void notifyClickListener(QRCodeResult path) {
        if (null != mResultConfirmListener) {
            mResultConfirmListener.confirmQRCode(path);
        }
    }

    public void setResultConfirmListener(ResultConfirmListener listener) {
        mResultConfirmListener = listener;
    }

    public interface ResultConfirmListener {
        void confirmQRCode(QRCodeResult result);
    }
}
