package com.welrozo.android.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.learningroots.R;

/**
 * Static helpers that start an XML-defined animation on a view, plus a builder for a staggered
 * grid entrance.
 */
public class AnimationHelper
{
    /**
     * performs clockwise type animation
     * @param view
     */
    public static void clockwise(View view, Context context)
    {
        // The application context is used so the loaded animation holds no reference to a
        // short-lived context such as an activity.
        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.clockwise));
    }

    /**
     * performs zoom type animation
     * @param view
     */
    public static void zoom(View view, Context context)
    {
        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.custom_animation));
    }

    /**
     * performs fade type animation
     * @param view
     */
    public static void fade(View view, Context context)
    {
        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.fade));
    }

    /**
     * performs blink type animation
     * @param view
     */
    public static void blink(View view, Context context)
    {
        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.blink));
    }

    /**
     * performs move type animation
     * @param view
     */
    public static void move(View view, Context context)
    {
        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.move));
    }

    /**
     * performs slide type animation
     * @param view
     */
    public static void slide(View view, Context context)
    {
        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.slide));
    }
    //-------------------------------------------------------------------------
    // getLayoutAnimation
    // Helper for creating a combined animation on list items
    //-------------------------------------------------------------------------
    public static GridLayoutAnimationController getLayoutAnimation()
    {
        // Fade-in Animation
        AnimationSet set = new AnimationSet(true);

        // Each cell fades in over 30 ms. The shared-interpolator set lasts as long as its longest
        // child, 35 ms. The grid delays of 2 and 4 are multiples of that, so each column starts
        // about 70 ms later and each row about 140 ms later.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(30);
        set.addAnimation(animation);

        // Slide-down Animation from one item height above
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The move runs from one cell height above to its resting place, because -1.0 is relative
        // to the view's own height.
        animation.setDuration(35);
        set.addAnimation(animation);

        // Set the above animations to apply to each menu item
        GridLayoutAnimationController controller = new GridLayoutAnimationController(set, 2, 4);

        // Return the controller
        return controller;
    }
}
