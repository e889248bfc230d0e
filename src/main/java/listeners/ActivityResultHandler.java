/*
 * Same signature as Activity.onActivityResult, so results can be forwarded unchanged.
 */
package listeners;

import android.content.Intent;

/** Result hook of the images tab (CreationsFragment): CreationsActivity passes results on to it. */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
