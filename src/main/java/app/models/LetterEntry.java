/*
 * An immutable holder of one letter text.
 */
package app.models;

/** One letter text that LoveLetterActivity.applyEntry shows. */
public final class LetterEntry {
    public final String text;

    public LetterEntry(String text) {
        this.text = text;
    }
}
