/*
 * Divides the padded height evenly among the index items and draws each label centred in its slot,
 * with a filled circle behind the highlighted one. A touch's Y is mapped to a slot. The listener
 * fires only when the touched slot changes, and lifting or cancelling clears the highlight without
 * a callback.
 */
package com.rallerel.oa.ui.widget.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * 字母索引侧边栏：竖排显示索引字母，按下或滑动到某个字母时高亮并回调该字母
 */
public class WaveSideBarView extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }

    /**
     * Default list: 26 letters plus "#", so 27 slots.
     */
    private List<String> mIndexItems = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelected = -1;
    private OnSelectIndexItemListener mListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(0xFF969696);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint.setColor(0xFF2C96FF);
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = Arrays.asList(indexItems);
        // Clears the highlight so an old index cannot point past a shorter new list.
        mSelected = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Example: height 540 with no padding and 27 items gives 20 px per slot; an empty list
        // gives 0.
        return mIndexItems.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexItems.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float cx = getWidth() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mIndexItems.size(); i++) {
            float cy = getPaddingTop() + h * i + h / 2f;
            if (i == mSelected) {
                // The radius is the smaller of half the width and half a slot, so the circle fits
                // both ways.
                canvas.drawCircle(cx, cy, Math.min(cx, h / 2f), mSelectPaint);
                // The one text paint is recoloured for each item, which is why the other branch
                // must set the grey back.
                mTextPaint.setColor(0xFFFFFFFF);
            } else {
                mTextPaint.setColor(0xFF969696);
            }
            // Shifting by half of ascent plus descent centres the glyphs on cy.
            canvas.drawText(mIndexItems.get(i), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        // With no items, or no height yet, touches are not consumed.
        if (h <= 0) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSelected = -1;
            invalidate();
            return true;
        }
        // Y 105 with h 20 gives slot 5, "F"; the clamp keeps drags beyond either end on the first
        // or last item.
        int index = (int) ((event.getY() - getPaddingTop()) / h);
        index = Math.max(0, Math.min(mIndexItems.size() - 1, index));
        if (index != mSelected) {
            mSelected = index;
            invalidate();
            if (mListener != null) {
                mListener.onSelectIndexItem(mIndexItems.get(index));
            }
        }
        return true;
    }
}
