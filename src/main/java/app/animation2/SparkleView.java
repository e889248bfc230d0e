package app.animation2;

/**
 * Type of LoveLetterActivity.sparkleView, a field the first commit declares and nothing reads or
 * writes; no member of it is called anywhere.
 */
public final class SparkleView {
}
