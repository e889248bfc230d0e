package helpers;

/**
 * Type of LoveLetterActivity.letterHelper, a field the first commit declares and nothing reads or
 * writes; no member of it is called anywhere.
 */
public final class LetterHelper {
}
