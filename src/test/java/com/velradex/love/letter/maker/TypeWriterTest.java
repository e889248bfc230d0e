/*
 * Checks that TypeWriter.playText clears the text at once and then appends one character of the
 * new text every CHAR_DELAY on the main looper. It also checks that removing typingRunnable from
 * typingHandler stops the typing.
 */
package com.velradex.love.letter.maker;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TypeWriterTest {

    @Test
    public void typesOneCharacterPerDelayUntilStopped() {
        TypeWriter writer = new TypeWriter(RuntimeEnvironment.getApplication());
        // Old text is set first to show that playText replaces it rather than typing after it.
        writer.setText("old");
        writer.playText("love", null);
        assertEquals("", writer.getText().toString());
        Duration step = Duration.ofMillis(TypeWriter.CHAR_DELAY);
        shadowOf(Looper.getMainLooper()).idleFor(step);
        assertEquals("l", writer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(step);
        assertEquals("lo", writer.getText().toString());
        // Removing the pending runnable stops the typing, so five more delays add nothing to "lo".
        writer.typingHandler.removeCallbacks(writer.typingRunnable);
        shadowOf(Looper.getMainLooper()).idleFor(step.multipliedBy(5));
        assertEquals("lo", writer.getText().toString());
    }
}
