/*
 * A plain mutable holder; b reads 0 until something sets it.
 */
package androidx.recyclerview.widget;

/** Target of PlaybackCompleteListener action 0: b holds the time playback completed (epoch ms). */
public class d_2 {
    public long b;
}
