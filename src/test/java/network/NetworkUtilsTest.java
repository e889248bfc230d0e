/*
 * Checks that NetworkUtils' three connectivity checks follow the active network that Robolectric's
 * shadow ConnectivityManager reports. A connected Wi-Fi network counts as present, while a
 * disconnected one or no active network at all does not. The test asks each method once, one per
 * state, and calls them in order, so it proves each method only for the state it is given.
 */
package network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void followsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each step replaces the shadow's active network before asking. The same application
        // context therefore sees all three states without a new setup.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isOnline(context));
        // Null is the case of no active network at all, which
        // ConnectivityManager.getActiveNetworkInfo reports as null.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isConnected(context));
    }
}
