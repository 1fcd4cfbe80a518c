/*
 * Builds view animations but never starts them, so callers must start or attach the returned
 * objects. show and hide return alpha fades whose listeners switch the view's enabled state, and
 * for hide its visibility, only when the fade ends. createSlide returns a ValueAnimator that
 * writes each animated value into a MapView's layout height.
 */
package ru.garnetix.common.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.gms.maps.MapView;

public final class AnimatorUtil {


    private AnimatorUtil() {
    }

    public static AlphaAnimation show(View view, float start, float end, int duration) {
        // The view is made visible before the fade, so a fade-in can be seen, but setEnabled(true)
        // runs only in onAnimationEnd.
        view.setVisibility(View.VISIBLE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        // fillAfter keeps the end alpha after the animation finishes; without it the view snaps
        // back to its own alpha.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }

    public static AlphaAnimation hide(final View view, float start, float end, int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(false);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }


    /**
     * Each frame sets the layout height and requests layout, so the MapView must already have
     * layout params; ofInt(0, 300) grows it from 0 to 300 pixels.
     */
    public static ValueAnimator createSlide(final int heightFrom, final int heightTo, final MapView view) {
        ValueAnimator va = ValueAnimator.ofInt(heightFrom, heightTo);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });

        return va;
    }
}
