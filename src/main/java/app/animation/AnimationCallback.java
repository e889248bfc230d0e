package app.animation;

/**
 * Marker for the host of a TypeWriter animation (TypeWriter.animationCallback); callers cast it to
 * the activity, so it declares no methods.
 */
public interface AnimationCallback {
}
