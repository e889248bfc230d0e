/*
 * Lets the activity pass its results on, with Activity.onActivityResult's arguments.
 */
package app.listeners;

import android.content.Intent;

/** Result hook of the GIFs tab (CreationsFragment2): CreationsActivity passes results on to it. */
public interface GifActionListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
