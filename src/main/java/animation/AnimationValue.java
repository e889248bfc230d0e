package animation;

/** One frame of a page indicator animation, handed to a drawer. */
public interface AnimationValue {
}
