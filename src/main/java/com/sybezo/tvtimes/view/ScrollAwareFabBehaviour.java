/*
 * A CoordinatorLayout behaviour for a floating action button that hides the button on a downward
 * scroll, shows it again on an upward scroll, and always shows it when a nested scroll stops. It
 * also keeps the button lifted above a dependency view. On API 14 and above it animates scale and
 * alpha to zero, and sets the button to GONE when the hide finishes. On older versions it plays a
 * slide animation resource instead. The animating flag, written by the hide listeners, stops a
 * second hide from starting while one is running.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.sybezo.tvtimes.R;

public class ScrollAwareFabBehaviour extends FloatingActionButton.Behavior {
    /**
     * One interpolator instance is shared by every hide and show animation of this class.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Set true when a hide starts and false when it ends or is cancelled. It keeps repeated
     * downward scroll events from restarting the hide.
     */
    boolean animating = false;

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        final FloatingActionButton button = child;
        super.onNestedScroll(coordinatorLayout, button, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        // Only scroll distance that was actually consumed counts. Positive dyConsumed is a
        // downward scroll, and a button that is already hidden or mid-hide is left alone.
        if (dyConsumed > 0 && !animating && button.getVisibility() == View.VISIBLE) { // dy>0 check scrolling direction.
            // User scrolled down and the FAB is currently visible -> hide the FAB
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                // withLayer renders the shrink on a hardware layer. The listener keeps the
                // animating flag in step with the animation.
                ViewCompat.animate(button).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setInterpolator(interpolator)
                        .withLayer()
                        .setListener(new ViewPropertyAnimatorListener() {
                            public void onAnimationStart(View view) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                                animating = false;
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                animating = false;
                                // Setting GONE at the end is what makes the upward-scroll branch
                                // below see the button as hidden.
                                view.setVisibility(View.GONE);
                            }
                        }).start();
            } else {
                Animation slideInFromLeft = AnimationUtils.loadAnimation(button.getContext(), R.anim.slide_in_from_left);
                slideInFromLeft.setInterpolator(interpolator);
                // The slide is forced to 200 ms regardless of the duration set in the resource.
                slideInFromLeft.setDuration(200);
                slideInFromLeft.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                        animating = true;
                    }

                    public void onAnimationEnd(Animation animation) {
                        animating = false;
                        button.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                button.startAnimation(slideInFromLeft);
            }
        } else if (dyConsumed < 0 && button.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            show(button);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // Show the FAB when the user stops scrolling
        show(child);
    }

    /**
     * CoordinatorLayout creates behaviours named in layout XML through this two-argument
     * constructor signature.
     */
    public ScrollAwareFabBehaviour(Context context, AttributeSet attrs) {
    }

    /**
     * Sets VISIBLE before animating so the grow is seen. Passing a null listener removes the hide
     * listener from the view's animator, so a pending hide end cannot set GONE again after this
     * show.
     */
    private static void show(FloatingActionButton button) {
        // The view has already been hidden/is invisible -> ensure that it's visible
        button.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            ViewCompat.animate(button).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setInterpolator(interpolator).withLayer().setListener((ViewPropertyAnimatorListener) null).
                    start();
        else {
            Animation slideFromLeft = AnimationUtils.loadAnimation(button.getContext(), R.anim.slide_in_from_left);

            slideFromLeft.setDuration(200);
            slideFromLeft.setInterpolator(interpolator);

            button.startAnimation(slideFromLeft);
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // The button is lifted by the part of the dependency still on screen, and never pushed
        // down. For example, a dependency 100 high with translation 0 gives -100. The same
        // dependency translated down by 100 gives 0.
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
