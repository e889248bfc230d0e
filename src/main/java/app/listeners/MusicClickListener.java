/*
 * Handles clicks for CustomMusicActivity, choosing its behavior from the action code passed at
 * construction. Code 0 closes the activity; any other code starts MusicListActivityForCutter for a
 * result, except when CacheManager.isAtLeastTiramisu() is true and READ_MEDIA_AUDIO is not
 * granted, in which case it requests that permission instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velradex.love.letter.maker.activities.CustomMusicActivity;
import com.velradex.love.letter.maker.activities.MusicListActivityForCutter;

import androidx.core.app.ActivityCompat;
import storage.CacheManager;

public final class MusicClickListener implements View.OnClickListener {

    public MusicClickListener(CustomMusicActivity customMusicActivity, int i) {
        this.action = i;
        this.ac = customMusicActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        int action = this.action;
        CustomMusicActivity customMusicActivity = this.ac;
        switch (action) {
            case 0:
                customMusicActivity.finish();
                return;
            default:
                boolean isAndroid13OrAbove = CacheManager.isAtLeastTiramisu();
                if (isAndroid13OrAbove) {
                    String str = "android.permission.READ_MEDIA_AUDIO";

                    // A result of 0 is PackageManager.PERMISSION_GRANTED.
                    boolean isGranted = ActivityCompat.checkSelfPermission(customMusicActivity, str) == 0;

                    if (!isGranted) {
                        // This click ends after the permission request without starting the music
                        // list.
                        ActivityCompat.requestPermissions(customMusicActivity, new String[]{str}, 113);
                        return;
                    }
                    intent = new Intent(customMusicActivity.getApplicationContext(), MusicListActivityForCutter.class);
                } else {
                    intent = new Intent(customMusicActivity.getApplicationContext(), MusicListActivityForCutter.class);
                }
                // The result returns to customMusicActivity with request code 100.
                customMusicActivity.startActivityForResult(intent, 100);
        }
    }

    /**
     * Selects the behavior in onClick: 0 means close, any other value means open the music list.
     */
    public final int action;

    public final CustomMusicActivity ac;
}
