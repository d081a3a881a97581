/*
 * A RecyclerView whose rows slide left to show a menu on their right. onInterceptTouchEvent
 * records the down point, finds the touched row (mFlingView) and reads its menu width from its
 * second child. It claims the gesture once a horizontal swipe is fast enough or passes the touch
 * slop. onTouchEvent then scrolls that row's content and, on release, settles it open or closed
 * through a Scroller that computeScroll advances. Touching a different row scrolls the earlier one
 * back. Dragging needs rows that are ViewGroups with exactly two children and a
 * LinearLayoutManager.
 */
package com.rallerel.oa.message.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description: 自定义滑动菜单item
 */

public class MgLeftSlideRecyclerView extends RecyclerView {
    /**
     * Invalid position.
     */
    private static final int INVALID_POSITION = -1;
    /**
     * Stored in mMenuViewWidth when the touched row is not a two-child ViewGroup, which stops that
     * row from moving.
     */
    private static final int INVALID_CHILD_WIDTH = -1;
    /**
     * Speed in pixels per second, matching computeCurrentVelocity(1000).
     */
    private static final int SNAP_VELOCITY = 600;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private Rect mTouchFrame;
    private final Scroller mScroller;
    private float mFirstX;
    private float mFirstY;
    private float mLastX;
    private int mPosition;
    /**
     * Row being dragged or left open, shared by both touch methods, computeScroll, setWidth and
     * closeMenu.
     */
    private ViewGroup mFlingView;
    private int mMenuViewWidth;
    /**
     * Set when interception claims a horizontal swipe; onTouchEvent drags only while it is true.
     */
    private boolean mIsSlide;

    public MgLeftSlideRecyclerView(Context context) {
        this(context, null);
    }

    public MgLeftSlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgLeftSlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    private boolean mIsAllowed = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsAllowed)
            return super.onInterceptTouchEvent(ev);

        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        // Every event, the down included, goes into the tracker, so the velocity seen on a move
        // covers the whole gesture.
        obtainVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                // A fast, mostly horizontal fling is claimed at once. Otherwise distance decides:
                // with a slop of 8, a down at (100,50) and a move to (110,53) give 10 ≥ 8 and 10 >
                // 3, so the gesture is claimed.
                if (Math.abs(xVelocity) > SNAP_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    mIsSlide = true;
                    return true;
                } else {
                    if (Math.abs(x - mFirstX) >= mTouchSlop && Math.abs(x - mFirstX) > Math.abs(y - mFirstY)) {
                        mIsSlide = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    // Stops a settle animation and leaves the row where it currently is.
                    mScroller.abortAnimation();
                }
                mFirstX = x;
                mFirstY = y;
                mLastX = ev.getRawX();
                mPosition = pointToPosition(x, y);

                // A row is open and the down lands on another row. That row is scrolled back
                // below, and the up is then intercepted, so the tapped row gets a cancel instead
                // of a click.
                if (mFlingView != null && mFlingView.getScrollX() != 0) {
                    if (mPosition != mLastPosition) {
                        mIsIntercept = true;
                    } else {
                        mIsIntercept = false;
                    }
                } else {
                    mIsIntercept = false;
                }

                mLastPosition = mPosition;
                if (mPosition != INVALID_POSITION) {
                    ViewGroup tempView = mFlingView;
                    // The child index is the adapter position minus the first visible position,
                    // undoing pointToPosition. For example, first visible 5 and touched 7 give
                    // child 2.
                    mFlingView = (ViewGroup) getChildAt(mPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    if (tempView != null && (mFlingView != tempView)) {
                        if (tempView.getScrollX() != 0) {
                            tempView.scrollTo(0, 0);
                        }
                    }
                }
                if (mFlingView != null && mFlingView.getChildCount() == 2) {
                    // The menu width is read once per down and used as the open position for this
                    // gesture.
                    mMenuViewWidth = mFlingView.getChildAt(1).getWidth();
                } else {
                    mMenuViewWidth = INVALID_CHILD_WIDTH;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsIntercept)
                    return true;
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private int mLastPosition = INVALID_POSITION;
    private boolean mIsIntercept = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any event outside a claimed swipe closes an open menu and falls back to normal
        // RecyclerView handling.
        if (!mIsAllowed || !mIsSlide || mPosition == INVALID_POSITION) {
            closeMenu();
            releaseVelocity();
            mIsSlide = false;

            return super.onTouchEvent(ev);
        }

        float tempX = ev.getRawX();
        obtainVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mMenuViewWidth != INVALID_CHILD_WIDTH) {
                    // Raw coordinates; delta is positive when the finger moves left, which opens
                    // the menu.
                    float delta = mLastX - tempX;
                    if (mFlingView != null) {
                        // Four cases: clamp at closed, scroll within the menu width, cross the
                        // width, or pull past it. Beyond the width the menu child is widened to
                        // match the scroll. For example, with a width of 200, scrollX 190 and
                        // delta 30, the row scrolls 10 to reach 200, the menu is set to 230 wide,
                        // and the row scrolls 30 more to 230.
                        if (mFlingView.getScrollX() + delta <= 0) {
                            mFlingView.scrollTo(0, 0);
                        } else if (mFlingView.getScrollX() + delta >= 0 && (mFlingView.getScrollX() + delta <= mMenuViewWidth)) {
                            mFlingView.scrollBy((int) delta, 0);
                        } else if (mFlingView.getScrollX() < mMenuViewWidth && (mFlingView.getScrollX() + delta > mMenuViewWidth)) {
                            mFlingView.scrollBy(mMenuViewWidth - mFlingView.getScrollX(), 0);
                            setWidth((int) (mFlingView.getScrollX() + delta));
                            mFlingView.scrollBy((int) (mFlingView.getScrollX() + delta - mMenuViewWidth), 0);
                        } else if (mFlingView.getScrollX() >= mMenuViewWidth) {
                            mFlingView.scrollBy((int) delta, 0);
                            setWidth(mFlingView.getScrollX());
                        }
                    }
                    mLastX = tempX;
                }
                // Moves are consumed even when the row has no valid menu width.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMenuViewWidth != INVALID_CHILD_WIDTH && mFlingView != null) {
                    int scrollX = mFlingView.getScrollX();

                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    // A leftward fling opens the menu wherever it is. Otherwise it snaps by
                    // halves: with a width of 200, scrollX 90 closes and 120 opens.
                    if (velocityX < -SNAP_VELOCITY) {
                        mScroller.startScroll(scrollX, 0, mMenuViewWidth - scrollX, 0);

                    } else if (scrollX < mMenuViewWidth / 2) {
                        mScroller.startScroll(scrollX, 0, -scrollX, 0);

                    } else {
                        mScroller.startScroll(scrollX, 0, mMenuViewWidth - scrollX, 0);
                    }
                    // Returns a stretched menu child to the width measured at the down.
                    setWidth(mMenuViewWidth);
                    invalidate();
                }
                // Cleared so that the next down measures the row again.
                mMenuViewWidth = INVALID_CHILD_WIDTH;
                mIsSlide = false;
                mPosition = INVALID_POSITION;
                releaseVelocity();
                break;
        }

        return true;
    }

    /**
     * Sets the layout width of the second child of mFlingView, so mFlingView must be non-null and
     * have that child.
     */
    private void setWidth(int width) {
        View itemView = mFlingView.getChildAt(1);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width;
        itemView.setLayoutParams(lp);
    }

    @Override
    public void computeScroll() {
        // Each frame moves mFlingView to the Scroller's position, and invalidate asks for the next
        // frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            mFlingView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Children are scanned last to first, so on overlap the child drawn on top wins. The result is
     * the first visible position plus the child index, and one Rect is reused across touches.
     */
    public int pointToPosition(int x, int y) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        Rect frame = mTouchFrame;
        if (frame == null) {
            mTouchFrame = new Rect();
            frame = mTouchFrame;
        }

        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstVisiblePosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    private void obtainVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Snaps back with no animation. mFlingView is cleared only when the row was open.
     */
    public void closeMenu() {
        if (mFlingView == null) return;
        if (mFlingView.getScrollX() != 0) {
            mFlingView.scrollTo(0, 0);
            mFlingView = null;
        }
    }

    /**
     * Maps the raw action to a short label. Pointer actions and any others give unknown.
     */
    private String getActionStr(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return "down";
            case MotionEvent.ACTION_MOVE:
                return "move";
            case MotionEvent.ACTION_UP:
                return "up";
            case MotionEvent.ACTION_CANCEL:
                return "cancel";
            default:
                return "unknown";
        }
    }

    /**
     * With false, swipes are ignored, and the next touch event closes any open menu.
     */
    public void allowSlide(boolean allow) {
        mIsAllowed = allow;
    }

}
