/*
 * One no-argument callback; the implementer decides what closing does.
 */
package app.animation;

/**
 * Told when the back key closes the text editor (EditTextBackEvent.setKeyEvent).
 */
public interface TimerCallback {
    void onBackKey();
}
