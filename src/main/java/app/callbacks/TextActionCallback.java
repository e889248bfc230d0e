/*
 * Each action receives the card's text as a CharSequence, one method per action.
 */
package app.callbacks;

/**
 * Actions on the text of a quote card.
 */
public interface TextActionCallback {

    void onCopyText(CharSequence text);

    void onShareText(CharSequence text);

    void onEditText(CharSequence text);
}
