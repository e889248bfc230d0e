/*
 * Passes only when e_2.o returns the same absolute path as the context's
 * getExternalFilesDir(null).
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class e_2Test {

    @Test
    public void storageRootIsTheAppsOwnExternalFilesFolder() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getExternalFilesDir(null).getAbsolutePath(), e_2.o(context));
    }
}
