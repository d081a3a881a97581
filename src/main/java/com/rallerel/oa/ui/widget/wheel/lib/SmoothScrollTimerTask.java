/*
 * Eases a WheelView by a fixed pixel offset over timer ticks. Each tick moves totalScrollY by a
 * tenth of what remains, at least 1 in its direction, and posts message 1000. When nothing
 * remains, the task clamps to the first or last item if the wheel does not loop, then cancels and
 * posts message 3000.
 */
package com.rallerel.oa.ui.widget.wheel.lib;

import java.util.TimerTask;

final class SmoothScrollTimerTask extends TimerTask {
    final WheelView loopView;
    int offset;
    int realTotalOffset;
    int realOffset;

    SmoothScrollTimerTask(WheelView loopview, int offset) {
        loopView = loopview;
        this.offset = offset;
        // Sentinel meaning the first run has not yet loaded offset.
        realTotalOffset = 2147483647;
        realOffset = 0;
    }

    @Override
    public final void run() {
        if (realTotalOffset == 2147483647) {
            realTotalOffset = offset;
        }
        // The int cast truncates toward zero and the step never exceeds the remainder, so the
        // remainder lands exactly on 0: 25 moves 2, leaving 23, and later steps shrink to 1.
        realOffset = (int) ((float) realTotalOffset * 0.1F);
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        if (Math.abs(realTotalOffset) <= 0) {
            if (!loopView.isLoop) {
                float f = loopView.maxTextHeight * 3F;
                if (loopView.totalScrollY <= (int) ((float) (-loopView.initPosition) * f)) {
                    loopView.totalScrollY = (int) ((float) (-loopView.initPosition) * f);
                    loopView.handler.sendEmptyMessage(1000);
                } else if (loopView.totalScrollY >= (int) ((float) (loopView.getItemsCount() - 1 - loopView.initPosition) * f)) {
                    loopView.totalScrollY = (int) ((float) (loopView.getItemsCount() - 1 - loopView.initPosition) * f);
                    loopView.handler.sendEmptyMessage(1000);
                }
            }
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(3000);
            return;
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(1000);
            realTotalOffset = realTotalOffset - realOffset;
            return;
        }
    }
}
