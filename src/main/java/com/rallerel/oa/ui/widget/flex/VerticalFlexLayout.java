/*
 * Lays out child views in horizontal rows, wrapping to a new row when the next child would exceed
 * the allowed width. Each row is an InnerVerticalFlexLayout that records its used width, and
 * addFlexView calls itself again after creating a row or clamping a width. An optional custom view
 * is placed at the end of the first row once that row overflows. Rows after the first can be shown
 * or hidden together, with or without an animation. A force-line mode limits the layout to two
 * rows.
 */
package com.rallerel.oa.ui.widget.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.rallerel.oa.ui.widget.MgLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 仅表示竖直方向的流式布局
 */
public class VerticalFlexLayout extends MgLinearLayout {

    /**
     * 当前列表最大宽度控制
     */
    protected int mMaxWidth;

    /**
     * Keeps the gap between the screen width and the requested maximum. addFlexView can then
     * recompute the maximum from the current screen width: with a 1080 screen, setMaxWidth(1000)
     * stores 80, so later rows use 1000.
     */
    protected int mMaxWidthDiff;

    /**
     * 自定义控件
     */
    protected View mCustomView;

    /**
     * 是否显示多行
     */
    protected boolean mShowMoreLine;

    /**
     * 自定义控件的宽
     */
    protected int mCustomViewWidth;

    /**
     * Called with the index of each newly inserted row.
     */
    protected IRowChange mRowChange;

    private Context mContext;

    /**
     * 是否强制两行显示
     */
    private boolean mForceLine;

    /**
     * 允许的误差范围
     */
    private int mForceAddWidth;

    /**
     * 用于预估宽度
     */
    protected final FlexMeasureHelper mMeasureHelper = new FlexMeasureHelper();

    public interface IRowChange {
        void row(int currentRow);
    }

    public VerticalFlexLayout(Context context) {
        this(context, null);
    }

    public VerticalFlexLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalFlexLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Until setMaxWidth is called, the maximum is the full display width.
        mMaxWidth = getScreenWidth(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * 添加控件
     *
     * @param child
     * @param params
     */
    public void addFlexView(View child, LinearLayout.LayoutParams params) {
        if (child == null || params == null) {
            return;
        }
        final int count = getChildCount();
        // 强制两行，并且已有两行则不添加了
        if (mForceLine && count >= 2) {
            return;
        }

        mMaxWidth = getScreenWidth(mContext) - mMaxWidthDiff;
        // New rows are only ever appended, so the last row is the one being filled.
        final int index = count == 0 ? 0 : count - 1;
        // 第一行
        if (count == 0) {
            // After the first row is created, the recursive call runs again with one row and fills
            // index 0.
            createNewRow(count);
            addFlexView(child, params);
            return;
        }

        InnerVerticalFlexLayout flexLayout = (InnerVerticalFlexLayout) getChildAt(index);
        // The width of the child includes both margins. An explicit positive layout width is used,
        // otherwise the measure helper's x value.
        int measureWidth = (params.width > 0 ? params.width + params.leftMargin : mMeasureHelper.getMaxMeasure(child).x + params.leftMargin) + params.rightMargin;
        int totalWidth = flexLayout.getCurrentWidth() + measureWidth;
        if (index == 0) {
            // On the first row, room is kept for the custom view, whether or not it is attached
            // yet.
            totalWidth += mCustomViewWidth;
        }

        int realMaxWidth = mMaxWidth - (getPaddingLeft() + getPaddingRight());
        // 如果是第一行，并且有自定义控件并且超过要求则需要优先添加自定义控件
        if (index == 0 && totalWidth >= realMaxWidth && mCustomView != null && mCustomView.getParent() == null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCustomView.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = params.leftMargin;
                lp.rightMargin = params.rightMargin;
                lp.gravity = Gravity.CENTER;
            }
            flexLayout.addView(mCustomView, lp);
            flexLayout.setCurrentWidth(totalWidth - measureWidth);

            // 新添加一行重新走一遍
            createNewRow(count);
            addFlexView(child, params);
        }
        // 超过一行的固定宽度
        else if (totalWidth > realMaxWidth && flexLayout.getChildCount() == 0) {
            // 根据剩余尺寸给定当前的宽度
            params.width = (realMaxWidth - params.leftMargin - params.rightMargin);
            // After clamping, the child's measured width equals the row limit, so the recursive
            // call places it in the empty row.
            addFlexView(child, params);
        }
        // 添加到对应的流式布局容器内
        else if (totalWidth <= realMaxWidth) {
            flexLayout.addView(child, params);
            // The custom view's reserve is removed again before storing, because it is added back
            // on every check of the first row.
            flexLayout.setCurrentWidth(index == 0 ? totalWidth - mCustomViewWidth : totalWidth);
        }
        // 强制两行且只有一行时，剩余宽度足够才添加
        else if (mForceLine && getChildCount() == 1) {
            // When the leftover space is not larger than the tolerance, the child is neither added
            // nor moved to a new row.
            if (realMaxWidth - flexLayout.getCurrentWidth() > mForceAddWidth) {
                flexLayout.addView(child, params);
                flexLayout.setCurrentWidth(index == 0 ? totalWidth - mCustomViewWidth : totalWidth);
            }
        }
        // 需要换行
        else {
            // The recursive call measures the child against the fresh, empty row.
            createNewRow(count);
            addFlexView(child, params);
        }
    }

    protected void createNewRow(int firstRow) {
        // 强制两行，并且已有两行则不再创建
        if (mForceLine && getChildCount() > 1) {
            // A refused row leaves the count at two, so the recursive addFlexView call then
            // returns at its two-row check.
            return;
        }
        super.addView(InnerVerticalFlexLayout.create(getContext()), firstRow, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        if (mRowChange != null) {
            mRowChange.row(firstRow);
        }
    }

    /**
     * 添加自定义控件（展示多行按钮）
     *
     * @param child
     */
    public void addCustomView(View child) {
        if (child == null) {
            return;
        }
        mCustomView = child;
        ViewGroup.LayoutParams params = mCustomView.getLayoutParams();
        // The view is only stored here. addFlexView attaches it when the first row overflows.
        mCustomViewWidth = params != null && params.width > 0 ? params.width : mMeasureHelper.getMaxMeasure(mCustomView).x;
    }

    /**
     * 隐藏多行，展示一行
     */
    public void showLine() {
        showLineAnimation(null);
    }

    /**
     * 显示多行
     */
    public void showMoreLine() {
        showMoreLineAnimation(null);
    }

    /**
     * 显示多行
     * @param animation
     */
    public void showMoreLineAnimation(Animation animation) {
        mShowMoreLine = true;
        InneaAnimationListener listener = new InneaAnimationListener(true);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Row 0 is always left as it is, and only the later rows are toggled.
            if (view != null && i != 0) {
                if (animation != null) {
                    listener.addView(view);
                    // The same Animation object runs on every row and carries one listener, which
                    // sets all collected rows visible when the animation ends.
                    animation.setAnimationListener(listener);
                    view.startAnimation(animation);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏多行
     * @param animation
     */
    public void showLineAnimation(Animation animation) {
        mShowMoreLine = false;
        InneaAnimationListener listener = new InneaAnimationListener(false);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && i != 0) {
                if (animation != null) {
                    listener.addView(view);
                    animation.setAnimationListener(listener);
                    view.startAnimation(animation);
                } else {
                    // The rows are hidden but kept, so showMoreLine can bring them back.
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isShowMoreLine() {
        return mShowMoreLine;
    }

    public void setShowMoreLine(boolean showMoreLine) {
        // Only the flag changes; row visibility is not touched.
        mShowMoreLine = showMoreLine;
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        mMaxWidthDiff = getScreenWidth(mContext) - mMaxWidth;
    }

    /**
     * 强制两行显示
     */
    public void forceLine(int forceAddWidth) {
        mForceLine = true;
        mForceAddWidth = forceAddWidth;
    }

    public void setMaxLines(int maxLines) {
        int count = getChildCount();
        if (count >= maxLines) {
            // Rows are removed from the end down to index maxLines. With four rows and maxLines 2,
            // rows 3 and 2 are removed.
            for (int i = count - 1; i >= maxLines; i--) {
                removeViewAt(i);
            }
        }
    }

    /**
     * Applies the final visibility to all collected rows when an animation ends. The rows are held
     * through weak references, so rows that have already been collected are skipped.
     */
    protected static class InneaAnimationListener implements Animation.AnimationListener {

        private final boolean mVisible;

        InneaAnimationListener(boolean visible) {
            mVisible = visible;
        }

        private List<WeakReference<View>> mViews = new ArrayList<>();

        public void addView(View view) {
            mViews.add(new WeakReference<>(view));
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            for (WeakReference<View> ref : mViews) {
                View view = ref.get();
                if (view != null) {
                    view.setVisibility(mVisible ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    private int getScreenWidth(Context context) {
        // The width of the current display metrics, in pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
