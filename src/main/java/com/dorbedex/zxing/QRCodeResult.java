/*
 * Holds one decoded code's text and its point, and builds the square hit area around that point
 * that the finder uses for taps.
 */
package com.dorbedex.zxing;

import android.graphics.Point;
import android.graphics.RectF;

public class QRCodeResult {

    private String result;
    private Point mPoint;
    private RectF rectF;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Point getPoint() {
        return mPoint;
    }

    public void setPoint(Point point) {
        this.mPoint = point;
    }

    /**
     * The square is cached on the first call, so later calls ignore both bitmapHeight and any
     * later change to the point; for bitmapHeight 48 and point (100, 200) it spans 76..124 across
     * and 176..224 down.
     */
    public RectF getRectF(int bitmapHeight) {
        if (null == rectF) {
            rectF = new RectF();
            rectF.left = mPoint.x - bitmapHeight / 2;
            rectF.right = mPoint.x + bitmapHeight / 2;
            rectF.top = mPoint.y - bitmapHeight / 2;
            rectF.bottom = mPoint.y + bitmapHeight / 2;
        }
        return rectF;
    }
}
