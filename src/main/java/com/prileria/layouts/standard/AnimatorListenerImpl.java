package com.prileria.layouts.standard;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty bodies, so a subclass overrides only what it needs.
 */
public class AnimatorListenerImpl implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
