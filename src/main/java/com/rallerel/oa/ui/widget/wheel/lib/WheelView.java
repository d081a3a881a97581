/*
 * The wheel's position is totalScrollY pixels away from the row of initPosition, and onDraw and
 * currentIndex both turn that offset into adapter indices, wrapping when isLoop is set and
 * clamping otherwise. Finger drags change totalScrollY directly; release calls smoothScroll, which
 * schedules the snap task, while scrollBy schedules the inertia task. Every scheduling call first
 * cancels the previous future, so only one task is live. setCurrentItem rebases the wheel by
 * resetting totalScrollY to 0.
 */
package com.rallerel.oa.ui.widget.wheel.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.rallerel.oa.ui.widget.wheel.adapter.WheelAdapter;
import com.rallerel.oa.ui.widget.wheel.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮控件。InertiaTimerTask（惯性）与 SmoothScrollTimerTask（对齐）在后台线程改 totalScrollY，
 * 再经 handler 回到主线程：1000 重绘，2000 惯性结束后对齐，3000 选中项回调。
 * A row is 3 × maxTextHeight high (the timer tasks use the same factor); maxTextHeight is half
 * the text size, so a row is one and a half text sizes.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * Bound to the main looper, so messages posted from the executor thread touch the view only on
     * the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 2000) {
                smoothScroll(true);
            } else if (msg.what == 3000) {
                onItemSelected();
            }
        }
    };

    /**
     * A single thread, so the inertia and snap tasks never run in parallel; it is replaced after a
     * detach shuts it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Volatile because the timer tasks write it on the executor thread while drawing reads it on
     * the main thread; positive values move towards higher indices.
     */
    volatile int totalScrollY;
    boolean isLoop = true;
    int maxTextHeight;
    int initPosition;

    private int selectedItem;
    private int gravity = Gravity.CENTER;
    private int paddingRight;
    private boolean touchFlag = true;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        // With long press off, a finger held still and then moved still produces scroll events
        // instead of stopping at a long press.
        gestureDetector.setIsLongpressEnabled(false);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintLine.setColor(0xFFD5D5D5);
        setTextSize(16f);
    }

    /**
     * Size in dp.
     */
    public final void setTextSize(float size) {
        // Converts dp to px, truncated: 16 at density 2 gives 32 px, maxTextHeight 16, rows 48 px
        // high and a view 240 px tall.
        int px = (int) (getResources().getDisplayMetrics().density * size);
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        // At least 1, so the row height never becomes 0 and the divisions by it stay finite.
        maxTextHeight = Math.max(1, px / 2);
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        invalidate();
    }

    /**
     * False stops the wheel from following touches.
     */
    public void setTouchFlag(boolean touchFlag) {
        this.touchFlag = touchFlag;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        // Cancels any running task so it cannot keep changing totalScrollY after the rebase; the
        // listener is not called here.
        cancelFuture();
        initPosition = currentItem;
        selectedItem = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    /**
     * Index of the selected item in the adapter, the same value as getCurrentItem.
     */
    public final int getSelectedItemindex() {
        return selectedItem;
    }

    final int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    final void scrollBy(float velocityY) {
        cancelFuture();
        // A fresh inertia task runs every 5 ms with the given velocity.
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    private float itemHeight() {
        return maxTextHeight * 3F;
    }

    /**
     * Scrolls by the remainder of a row so that a row sits exactly in the middle. toNearest false
     * keeps the offset at 0 and only finishes the scroll.
     */
    private void smoothScroll(boolean toNearest) {
        cancelFuture();
        // Scheduling on a shut-down executor would throw RejectedExecutionException, which can
        // happen after onDetachedFromWindow.
        if (executor.isShutdown()) {
            return;
        }
        int offset = 0;
        if (toNearest) {
            float h = itemHeight();
            // The double modulo keeps the remainder in 0..h even for negative scroll; with h 48,
            // 70 gives 22 and -10 gives 38.
            offset = (int) ((totalScrollY % h + h) % h);
            // Remainders above half a row go forward to the next row and others go back: 22 gives
            // -22, back to 48, and 38 gives 10, on to 0.
            offset = offset > h / 2F ? (int) (h - offset) : -offset;
        }
        future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private int currentIndex() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounding picks the row nearest the centre: initPosition 2, totalScrollY 70 and h 48 give
        // 2 + 1 = 3.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            // In loop mode the index wraps into range, so with 5 items -1 becomes 4; otherwise it
            // is clamped to the ends.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    private void onItemSelected() {
        selectedItem = currentIndex();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float h = itemHeight();
        float centerTop = h * (VISIBLE_ITEMS / 2);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paintLine);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, paintLine);
        if (count == 0) {
            return;
        }
        // Uses floor rather than a cast so negative scroll rounds down: -10 with h 48 gives base
        // initPosition - 1 and offset 38.
        int base = initPosition + (int) Math.floor(totalScrollY / h);
        float offset = totalScrollY - (float) Math.floor(totalScrollY / h) * h;
        // Draws seven rows, one above and one below the five visible, so partly scrolled rows at
        // the edges are drawn too.
        for (int i = -1; i <= VISIBLE_ITEMS; i++) {
            int index = base + i - VISIBLE_ITEMS / 2;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float top = i * h - offset;
            // A row counts as centred when its midpoint lies in the middle slot, so at most one
            // row gets the centre paint.
            boolean center = top + h / 2F > centerTop && top + h / 2F <= centerTop + h;
            drawItem(canvas, String.valueOf(adapter.getItem(index)), top, h, center ? paintCenter : paintOuter);
        }
    }

    private void drawItem(Canvas canvas, String text, float top, float h, Paint paint) {
        float width = paint.measureText(text);
        float x;
        // Only the horizontal part of gravity is used; RIGHT keeps the paddingRight field clear of
        // the edge, and anything else centres the text.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            x = getWidth() - width - paddingRight;
        } else {
            x = (getWidth() - width) / 2F;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline by half of ascent plus descent so the glyphs sit centred in the row.
        float baseline = top + h / 2F - (fm.ascent + fm.descent) / 2F;
        canvas.drawText(text, x, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchFlag || getItemsCount() == 0) {
            return false;
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen Y; moving the finger up gives a positive dy and brings higher
                // indices into view.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY = totalScrollY + (int) dy;
                if (!isLoop) {
                    float h = itemHeight();
                    // Without looping, the scroll is clamped so item 0 or the last item can reach
                    // the centre but not pass it: 10 items, initPosition 3 and h 48 give
                    // -144..288.
                    int min = (int) (-initPosition * h);
                    int max = (int) ((getItemsCount() - 1 - initPosition) * h);
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                smoothScroll(true);
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the executor that a previous detach shut down, so scrolling works after
        // reattaching.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        handler.removeMessages(2000);
        executor.shutdownNow();
    }
}
