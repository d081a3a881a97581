/*
 * Runs one step of fling deceleration per timer tick on a WheelView. The first run clamps the
 * speed to 2000 either way; each later step moves totalScrollY by speed*10/1000, cuts the speed by
 * 20 toward zero and posts message 1000. Once the speed is within 20 of zero, the task cancels
 * through cancelFuture and posts message 2000.
 */
package com.rallerel.oa.ui.widget.wheel.lib;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    final WheelView loopView;
    final float velocityY;

    float currentSpeed;

    InertiaTimerTask(WheelView loopView, float velocityY) {
        this.loopView = loopView;
        this.velocityY = velocityY;
        // Sentinel meaning the first run has not yet loaded velocityY.
        currentSpeed = 2147483647F;
    }

    @Override
    public final void run() {
        if (currentSpeed == 2147483647F) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentSpeed = 2000F;
                } else {
                    currentSpeed = -2000F;
                }
            } else {
                currentSpeed = velocityY;
            }
        }
        if (Math.abs(currentSpeed) >= 0.0F && Math.abs(currentSpeed) <= 20F) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // Example: speed 2000 moves 20 per tick; starting from 2000, the speed falls to 20 after
        // 99 ticks.
        int i = (int) ((currentSpeed * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        if (!loopView.isLoop) {
            // Without looping, the scroll is held between the first and last item at a pitch of
            // maxTextHeight*3. At an edge the speed is set to ±40, which the decay below cuts to
            // ±20, so the next tick stops.
            float f = loopView.maxTextHeight * 3F;
            if (loopView.totalScrollY <= (int) ((float) (-loopView.initPosition) * f)) {
                currentSpeed = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.initPosition) * f);
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.getItemsCount() - 1 - loopView.initPosition) * f)) {
                loopView.totalScrollY = (int) ((float) (loopView.getItemsCount() - 1 - loopView.initPosition) * f);
                currentSpeed = -40F;
            }
        }
        float f1;
        if (currentSpeed < 0.0F) {
            f1 = currentSpeed + 20F;
            currentSpeed = f1;
        } else {
            f1 = currentSpeed - 20F;
            currentSpeed = f1;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
