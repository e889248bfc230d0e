package androidx.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class C2Test {

    /** A posted failure surfaces as itself when unchecked, else wrapped with it as the cause. */
    @Test
    public void cRethrowsTheFailure() {
        IllegalStateException unchecked = new IllegalStateException("x");
        try {
            c_2.C(unchecked);
            fail();
        } catch (IllegalStateException e) {
            assertSame(unchecked, e);
        }
        IOException checked = new IOException("y");
        try {
            c_2.C(checked);
            fail();
        } catch (RuntimeException e) {
            assertSame(checked, e.getCause());
        }
    }
}
