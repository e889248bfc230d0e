/*
 * Hands on results that the activity receives, with the same arguments as
 * Activity.onActivityResult.
 */
package app.listeners;

import android.content.Intent;

/** Result hook of the videos tab (CreationsFragment3): CreationsActivity passes results on to it. */
public interface CreationsCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
