/*
 * Fades views in and out over 300 ms with ViewPropertyAnimator, optionally sliding them
 * horizontally or vertically. Each hide sets the view to GONE when its animation ends, and each
 * show makes it VISIBLE again. Hidden views start from alpha 0, so a fade-in always starts from
 * nothing.
 */
package com.evmero.hband.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationUtil {


    public static final long ANIMATION_DURING_TIME=300;


    /**
     * The view becomes VISIBLE before the fade starts; a hidden view starts from alpha 0 while
     * alpha rises.
     */
    public void showView(final View v)
    {
        // clearAnimation stops any view Animation still running before the property animation
        // starts.
        v.clearAnimation();
        if (v.getVisibility() != View.VISIBLE) {
            v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
        }
        // When the view was already visible, the fade starts from its current alpha, not from 0.
        v.animate().alpha(1f).setDuration(ANIMATION_DURING_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.VISIBLE);
            }
        });

    }


    public void unShowView(final View v){

        // The view stays laid out until the fade ends; only then does GONE release its space.
        v.animate().alpha(0f).setDuration(ANIMATION_DURING_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });

    }

    /**
     * X轴移回原位
     * 淡入
     */
    public void showViewX(final View v) {
        v.clearAnimation();
        if (v.getVisibility() != View.VISIBLE) {
            v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
        }
        v.animate().alpha(1).translationX(0).setDuration(ANIMATION_DURING_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * X轴移动到右边
     * 淡出
     */
    public void unShowViewX(final View v) {
        // Slides right by the view's own width; a view that has not been laid out has width 0 and
        // only fades.
        v.animate().translationX(v.getWidth()).alpha(0).setDuration(ANIMATION_DURING_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Y轴移回原位
     * 淡入
     */
    public void showViewY(final View v) {
        v.clearAnimation();
        if (v.getVisibility() != View.VISIBLE) {
            v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
        }
        // Moving translationY back to 0 undoes the offset left by unShowViewY.
        v.animate().alpha(1).translationY(0).setDuration(ANIMATION_DURING_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Y轴移出（isUp 为 true 时向上，否则向下）
     * 淡出
     */
    public void unShowViewY(final View v, boolean isUp) {
        final int height = v.getHeight();
        int target = height;
        if (isUp) {
            // For a height of 120, isUp gives -120 (upward) and otherwise 120 (downward).
            target = -height;
        }
        v.animate().translationY(target).alpha(0).setDuration(ANIMATION_DURING_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });
    }

}
