/*
 * A boolean query polled before each frame, so turning it false stops a read at the next frame.
 */
package app.audio;

/** Asked by SoundFile while it reads: loading goes on only while this says enabled. */
public interface Initialiser {
    boolean isEnabled();
}
