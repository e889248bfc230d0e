/*
 * Holds one linear interpolation helper.
 */
package com.google.android.gms.internal.measurement;

/** Static helpers of app code that the shrinker placed here. */
public final class l1_2 {
    /** (a - b) * c + d: with (end, start, fraction, start) the value that far from start to end. */
    public static float j(float a, float b, float c, float d) {
        // For example, j(10, 2, 0.25f, 2) gives 8 * 0.25 + 2 = 4, a quarter of the way from 2 to
        // 10.
        return (a - b) * c + d;
    }
}
