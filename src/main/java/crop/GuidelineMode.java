/*
 * There is one constant only, so any non-null setting draws the lines.
 */
package crop;

/**
 * When the square-crop screen draws its rule-of-thirds lines. The editors set ON; left unset
 * (null), no lines are drawn.
 */
public enum GuidelineMode {
    ON
}
