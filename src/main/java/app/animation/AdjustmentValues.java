/*
 * Plain mutable holder for seven public int fields, with no behavior.
 */
package app.animation;

public final class AdjustmentValues {
    public int valueA;
    public int valueB;
    public int valueC;
    public int valueD;
    public int valueE;
    public int valueF;
    public int valueG;
}
