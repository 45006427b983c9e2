/*
 * Checks AnimationHelper's static helpers and its grid layout controller under Robolectric.
 * assertStarts runs one helper on a fresh View and compares the animation then set on that view
 * with one loaded from the expected resource. Because the two are separate instances, it compares
 * class, duration and repeat count rather than identity. The controller test reads the grid's
 * delays and the order of the two animations in its set.
 */
package com.welrozo.android.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.learningroots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BiConsumer;

/**
 * Each named helper starts its own animation resource on the view; the grid controller fades and
 * slides each cell in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * If a helper starts no animation, getAnimation returns null and started.getClass() throws,
     * which also fails the test.
     */
    private void assertStarts(BiConsumer<View, Context> helper, int animRes) {
        View view = new View(context);
        helper.accept(view, context);
        Animation started = view.getAnimation();
        Animation expected = AnimationUtils.loadAnimation(context, animRes);
        assertEquals(expected.getClass(), started.getClass());
        assertEquals(expected.getDuration(), started.getDuration());
        assertEquals(expected.getRepeatCount(), started.getRepeatCount());
    }

    @Test
    public void eachHelperStartsItsAnimation() {
        assertStarts(AnimationHelper::clockwise, R.anim.clockwise);
        assertStarts(AnimationHelper::zoom, R.anim.custom_animation);
        assertStarts(AnimationHelper::fade, R.anim.fade);
        assertStarts(AnimationHelper::blink, R.anim.blink);
        assertStarts(AnimationHelper::move, R.anim.move);
        assertStarts(AnimationHelper::slide, R.anim.slide);
    }

    @Test
    public void layoutAnimationIsTheGridController() {
        GridLayoutAnimationController controller = AnimationHelper.getLayoutAnimation();
        // GridLayoutAnimationController delays are fractions of the cell animation's duration:
        // each column starts two durations after the previous one, and each row four.
        assertEquals(2f, controller.getColumnDelay(), 0f);
        assertEquals(4f, controller.getRowDelay(), 0f);
        AnimationSet set = (AnimationSet) controller.getAnimation();
        assertEquals(2, set.getAnimations().size());
        // Order matters: the fade comes first in the set and the slide second.
        assertTrue(set.getAnimations().get(0) instanceof AlphaAnimation);
        assertTrue(set.getAnimations().get(1) instanceof TranslateAnimation);
    }
}
