/*
 * One momentum-scroll step, run repeatedly by a scheduler. Each run moves the wheel's scroll
 * offset by a hundredth of the current velocity, bounces off the ends of a non-looping wheel,
 * decays the speed by 20 and posts a redraw. Once the speed is at most 20, it cancels itself and
 * hands the settle step to the handler.
 */
package com.hikvision.minerva.wheel.scroll;

import com.hikvision.minerva.wheel.view.WheelView;

import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

/**
 * 中文：自动滚动任务
 */
public final class FlingTask extends TimerTask {

    private final WheelView wheelView;
    private final float initialVelocity;
    private float currentVelocity;
    public ScheduledFuture<?> self;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks that the first run has not yet clamped the starting velocity.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                // Clamped to ±2000; starting from 2000, that gives 99 moves, decaying by 20 each,
                // before the stop at 20.
                currentVelocity = initialVelocity > 0 ? 2000 : -2000;
            } else {
                currentVelocity = initialVelocity;
            }
        }

        if (Math.abs(currentVelocity) >= 0 && Math.abs(currentVelocity) <= 20) {
            synchronized (wheelView) {
                // Only the scroll still registered on the view may cancel it, so a stale task
                // simply ends.
                if (!wheelView.isCurrentScroll(self)) {
                    return;
                }
                this.wheelView.cancelScroll();
            }
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.FLAG_FLING);
            return;
        }
        int offset = (int) (currentVelocity / 100F);
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - offset);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();

            float top = (-this.wheelView.getInitPosition()) * itemHeight;
            float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;

            // Within a quarter item of an end, the bound becomes the position before this step, so
            // the clamp below undoes the step.
            if ((double) this.wheelView.getTotalScrollY() - (double) itemHeight * 0.25 < top) {
                top = this.wheelView.getTotalScrollY() + offset;
            } else if ((double) this.wheelView.getTotalScrollY() + (double) itemHeight * 0.25 > bottom) {
                bottom = this.wheelView.getTotalScrollY() + offset;
            }

            if (this.wheelView.getTotalScrollY() <= top) {
                // Reversing to ±40 makes a short bounce back from the end.
                this.currentVelocity = 40;
                this.wheelView.setTotalScrollY((int) top);
            } else if (this.wheelView.getTotalScrollY() >= bottom) {
                this.wheelView.setTotalScrollY((int) bottom);
                this.currentVelocity = -40;
            }
        }

        if (currentVelocity < 0) {
            currentVelocity = currentVelocity + 20;
        } else {
            currentVelocity = currentVelocity - 20;
        }

        this.wheelView.getHandler().sendEmptyMessage(WheelHandler.FLAG_INVALIDATE);
    }

}
