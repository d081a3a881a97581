/*
 * Horizontal scroll container acting as a two-panel slide-out menu: on first measure it sizes its
 * inner LinearLayout's first child to the screen width and the second to 30% of it. On finger lift
 * it snaps fully open or closed depending on how far it was dragged, and openMenu notifies the
 * registered listener.
 */
package com.rallerel.oa.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.rallerel.oa.base.utils.ScreenUtil;

public class SlidingMenu extends HorizontalScrollView {

  //屏幕宽度
  private final int mScreenWidth;
  /**
   * Child widths are forced only on the first measure pass; later passes keep whatever was set
   * then.
   */
  private boolean once = true;
  //菜单宽度
  private final int mMenuWidth;
  private static final float radio = 0.3f;
  private boolean isOpen;
  private OnSlideMenuListener mOnSlideMenuListener;

  public SlidingMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    mScreenWidth = ScreenUtil.getScreenWidth(context);
    // For example a 1080 px wide screen gives a 324 px menu.
    mMenuWidth = (int) (mScreenWidth * radio);
    setOverScrollMode(View.OVER_SCROLL_NEVER);
    setHorizontalScrollBarEnabled(false);
  }


  public void closeMenu() {
    smoothScrollTo(0, 0);
    isOpen = false;
  }


  public void openMenu() {
    smoothScrollTo(mMenuWidth, 0);
    isOpen = true;
    if (mOnSlideMenuListener != null) {
      mOnSlideMenuListener.onOpenMenu(this);
    }

  }

  public boolean isOpen() {
    return isOpen;
  }

  /**
   * 设置子view的宽度
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (once) {
      // Expects the single child to be a LinearLayout holding at least two children, content first
      // and menu second.
      LinearLayout wrapper = (LinearLayout) getChildAt(0);
      //第一个子view内容view的 LinearLayout.LayoutParams
      ViewGroup.LayoutParams childLayoutParams = wrapper.getChildAt(0).getLayoutParams();
      // 改变其宽度为手机屏幕的宽度
      childLayoutParams.width = mScreenWidth;
      //第二个子view菜单view的 LinearLayout.LayoutParams
      ViewGroup.LayoutParams menuLayoutParams = wrapper.getChildAt(1).getLayoutParams();
      menuLayoutParams.width = mMenuWidth;
      once = false;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private long downTime = 0;

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downTime = System.currentTimeMillis();
        break;
      case MotionEvent.ACTION_UP:
        final int scrollX = getScrollX();
        // 短按且未滑动时不处理
        if ((System.currentTimeMillis() - downTime) <= 100 && scrollX == 0) {
          return false;
        }
        // With a 324 px menu the threshold is 162, so lifting at scrollX 200 opens and at 100
        // closes; returning false skips the scroll view's own handling of the lift.
        if (Math.abs(scrollX) > mMenuWidth / 2) {
          openMenu();
        } else {
          closeMenu();
        }
        return false;

      default:
        break;
    }
    return super.onTouchEvent(ev);
  }

  public void setOnSlideMenuListener(OnSlideMenuListener listener) {
    this.mOnSlideMenuListener = listener;
  }

  public interface OnSlideMenuListener {
    void onOpenMenu(SlidingMenu mSlidingMenu);
  }
}
