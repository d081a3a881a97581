// Stands for TakWolf's Lock9View (com.takwolf.android.lock9, not served): a 3x3 gesture pad; touches
// connect nodes (numbered 1 to 9), each new node and the finished pattern go to the GestureCallback.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface GestureCallback {

        void onNodeConnected(int[] numbers);

        void onGestureFinished(int[] numbers);
    }

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> connected = new ArrayList<>();
    private GestureCallback gestureCallback;
    private float touchX;
    private float touchY;

    public Lock9View(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View. The library's own lock9_ attributes for node images, line colour
     * and line width are not read, so nodes are always grey circles and the line is a fixed blue
     * 6dp stroke.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodePaint.setColor(Color.GRAY);
        linePaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setGestureCallback(GestureCallback callback) {
        gestureCallback = callback;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int number) {
        return ((number - 1) % 3 + 0.5f) * cellSize();
    }

    private float centerY(int number) {
        return ((number - 1) / 3 + 0.5f) * cellSize();
    }

    private int nodeAt(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return 0;
        }
        for (int number = 1; number <= 9; number++) {
            float dx = x - centerX(number);
            float dy = y - centerY(number);
            if (dx * dx + dy * dy <= size * size / 9f) {
                return number;
            }
        }
        return 0;
    }

    private int[] numbers() {
        int[] numbers = new int[connected.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = connected.get(i);
        }
        return numbers;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                connected.clear();
            case MotionEvent.ACTION_MOVE:
                int node = nodeAt(touchX, touchY);
                if (node > 0 && !connected.contains(node)) {
                    connected.add(node);
                    if (gestureCallback != null) {
                        gestureCallback.onNodeConnected(numbers());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!connected.isEmpty() && gestureCallback != null) {
                    gestureCallback.onGestureFinished(numbers());
                }
                connected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                connected.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 6f;
        for (int number = 1; number <= 9; number++) {
            nodePaint.setColor(connected.contains(number) ? linePaint.getColor() : Color.GRAY);
            canvas.drawCircle(centerX(number), centerY(number), radius, nodePaint);
        }
        for (int i = 1; i < connected.size(); i++) {
            canvas.drawLine(centerX(connected.get(i - 1)), centerY(connected.get(i - 1)),
                    centerX(connected.get(i)), centerY(connected.get(i)), linePaint);
        }
        if (!connected.isEmpty()) {
            int last = connected.get(connected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }
}
