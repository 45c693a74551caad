/*
 * Holds two phase factors that a chart can read while drawing. animate drives phaseY from 0 to 1
 * with an ObjectAnimator, which finds setPhaseY by name. After each update, it calls the optional
 * listener so that the owner can redraw. Each call to animate creates and starts a new animator.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * 相位动画器
 */

public class PhaseAnimator {
    /**
     * Both phases start at 1, so drawing with no animation shows everything in full; nothing here
     * changes phaseX.
     */
    protected float phaseX = 1f;

    protected float phaseY = 1f;
    //监听
    private ValueAnimator.AnimatorUpdateListener updateListener;
    //构造器
    public PhaseAnimator(){
    }
    //构造器
    public PhaseAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
    //创建动画工具
    private ObjectAnimator createAnimator(int duration, Interpolators.EasingFunction easing){
        // The property name "phaseY" is matched to setPhaseY by reflection; renaming that setter
        // would leave the value unanimated.
        ObjectAnimator animatorPhaseY = ObjectAnimator.ofFloat(this, "phaseY", new float[]{0, 1});
        animatorPhaseY.setInterpolator(easing);
        animatorPhaseY.setDuration(duration);
        return animatorPhaseY;
    }
    //执行动画
    public void animate(int duration, Interpolators.EasingFunction easing){
        ObjectAnimator animator = createAnimator(duration, easing);
        // The no-argument constructor leaves the listener null; the animation still runs, but no
        // one is told about updates.
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        animator.start();
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /** Called by the ObjectAnimator ("phaseY") on every frame. */
    public void setPhaseY(float phaseY) {
        this.phaseY = phaseY;
    }
}
