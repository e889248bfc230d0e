/*
 * Opens the frame editor once an ad closes, starting from either the frames screen or the GIF
 * screen depending on kind. The caller's frames data, selected position and selected resource go
 * into the intent along with the chosen image URI. The result comes back to the calling activity
 * under request code 143.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;

import base.BaseActivity;
import ads2.AdClosedListener;

public final class FrameEditLauncher implements AdClosedListener {
    public final BaseActivity target;
    public final Uri imageUri;
    /**
     * 0 casts target to FramesActivity and every other value casts it to GifsActivity, so a target
     * of the wrong class throws ClassCastException when the ad closes.
     */
    public final int kind;

    @Override
    public final void onAdClosed() {
        int kind = this.kind;
        Uri imageUri = this.imageUri;
        BaseActivity target = this.target;
        switch (kind) {
            case 0: {
                FramesActivity activity = (FramesActivity) target;
                Bundle bundle = new Bundle();
                // framesData travels inside a Bundle added with putExtras, while the URI, position
                // and resource are added as separate extras on the same intent.
                bundle.putParcelable("framesData", activity.framesData);
                Intent intent = new Intent(activity.getApplicationContext(), LoveFramesEditActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("image_uri", imageUri);
                intent.putExtra("position", activity.selectedPosition);
                intent.putExtra("selectedResource", activity.selectedResource);
                activity.startActivityForResult(intent, 143);
                // This flag is set only after startActivityForResult returns, so if the launch
                // throws, the flag keeps its old value.
                activity.isResultProcessStarted = true;
                return;
            }
            default: {
                GifsActivity activity = (GifsActivity) target;
                Bundle bundle = new Bundle();
                bundle.putParcelable("framesData", activity.framesData);
                Intent intent = new Intent(activity.getApplicationContext(), LoveFramesEditActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("image_uri", imageUri);
                intent.putExtra("position", activity.selectedPosition);
                intent.putExtra("selectedResource", activity.selectedResource);
                activity.startActivityForResult(intent, 143);
                activity.isResultProcessStarted = true;
                return;
            }
        }
    }

    public FrameEditLauncher(BaseActivity target, Uri imageUri, int kind) {
        this.kind = kind;
        this.target = target;
        this.imageUri = imageUri;
    }
}
