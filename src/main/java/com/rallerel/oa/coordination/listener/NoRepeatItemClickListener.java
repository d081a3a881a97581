/*
 * Wraps another item click listener and forwards a click only when at least 700 ms have passed
 * since the last forwarded click. The clicks in between are dropped.
 */
package com.rallerel.oa.coordination.listener;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 防重复点击监听
 */
public class NoRepeatItemClickListener implements OnItemClickListener {

    /**
     * 上次点击时间
     */
    private long lastClickTime = 0;
    /**
     * 点击间隔限制
     */
    private static final int MIN_CLICK_INTERVAL = 700;
    private OnItemClickListener mOnClickListener;


    public NoRepeatItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }


    /**
     * Only a click that is let through updates lastClickTime, so the gap is measured from the last
     * forwarded click. For example, with a click forwarded at 1000 ms, a click at 1500 ms gives
     * 500 < 700 and is dropped, and a click at 1800 ms gives 800 and is forwarded.
     */
    private boolean isFastDoubleClick() {
        long time =  SystemClock.elapsedRealtime();
        long timeD = time - lastClickTime;

        if (timeD < MIN_CLICK_INTERVAL){
            return true;
        }

        lastClickTime = time;
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Holding the lock keeps the time check and its update together, so two clicks cannot both
        // pass.
        synchronized (NoRepeatItemClickListener.this) {
            // With a null delegate every click is ignored, and the timer is not touched.
            if (null != mOnClickListener && !isFastDoubleClick()) {
                mOnClickListener.onItemClick(adapter,view,position);
            }
        }
    }
}
