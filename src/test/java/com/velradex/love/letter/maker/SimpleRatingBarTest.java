/*
 * Exercises SimpleRatingBar under Robolectric. A touch sets the rating to a half star and tells
 * the listener. The hint animation built by getAnimationBuilder only moves the shown rating up and
 * back to zero, leaving rating and the listener untouched.
 */
package com.velradex.love.letter.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import java.time.Duration;

import app.animation.AnimationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleRatingBarTest {

    @Test
    public void touchPicksTheHalfStarUnderItAndTellsTheListener() {
        SimpleRatingBar bar = new SimpleRatingBar(RuntimeEnvironment.getApplication());
        // A 500 px width gives each of the five stars 100 px, which the touch arithmetic below
        // depends on.
        bar.layout(0, 0, 500, 100);
        // A one-element array lets the lambda record a value; -1 stays there if the listener is
        // never called.
        float[] told = {-1f};
        bar.setOnRatingBarChangeListener(rating -> told[0] = rating);

        // 5 stars of 100 px: x = 330 lies in the left half of the fourth star.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 330f, 50f, 0));

        // 330 px is 3.3 star widths, and a touch in the left half of the fourth star gives 3.5.
        assertEquals(3.5f, bar.rating, 0f);
        assertEquals(3.5f, told[0], 0f);
    }

    @Test
    public void hintAnimationFillsTheStarsAndEmptiesThemWithoutRatingOrTellingTheListener() {
        float[] highest = {0f};
        // The subclass records the highest value passed to setShownRating, because the animation
        // ends back at zero and only the peak shows that the stars were filled.
        SimpleRatingBar bar = new SimpleRatingBar(RuntimeEnvironment.getApplication()) {
            @Override
            public void setShownRating(float value) {
                highest[0] = Math.max(highest[0], value);
                super.setShownRating(value);
            }
        };
        bar.layout(0, 0, 500, 100);
        float[] told = {-1f};
        bar.setOnRatingBarChangeListener(rating -> told[0] = rating);

        // As ShareAnimationListener runs it: no delay, linear, up to all five stars.
        AnimationBuilder hint = bar.getAnimationBuilder();
        hint.delay = 0;
        hint.interpolator = new LinearInterpolator();
        hint.scale = 5.0f;
        hint.start();
        // Advancing the main looper by two seconds runs the hint animation, and the checks below
        // expect it to have finished within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The 0.2 tolerance allows for the last animation frame landing short of exactly 5.
        assertEquals(5f, highest[0], 0.2f);
        assertEquals(0f, bar.shownRating, 0f);
        assertEquals(0f, bar.rating, 0f);
        // A -1 still here means the animation never reached the listener.
        assertEquals(-1f, told[0], 0f);
    }
}
