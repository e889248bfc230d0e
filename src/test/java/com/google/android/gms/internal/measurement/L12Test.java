package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class L12Test {

    /** j(end, start, fraction, start) lies that fraction of the way from start to end. */
    @Test
    public void jInterpolatesFromStartToEnd() {
        assertEquals(0.6f, l1_2.j(1.0f, 0.2f, 0.5f, 0.2f), 1e-6f);
        assertEquals(0.1f, l1_2.j(0.0f, 0.4f, 0.75f, 0.4f), 1e-6f);
    }
}
