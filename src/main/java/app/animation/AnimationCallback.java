package app.animation;

/**
 * The owner of a TypeWriter's animation (LoveLetterActivity), set through TypeWriter.setListener.
 * No member is called through this type: PreparedDispatcher casts it back to the activity.
 */
public interface AnimationCallback {
}
