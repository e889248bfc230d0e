/*
 * A single click listener that serves many screens. The caseId given at construction picks the
 * action onClick performs on target, and target must be of the type that case casts it to. Most
 * actions close a screen, go back, refresh an image or switch views. Every action that does more
 * than finish runs inside a try whose catch only prints the stack trace, so its failures stop at
 * the click. In most cases the cast happens before the try, so a caseId paired with the wrong
 * target throws ClassCastException out of onClick.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CroppingActivity;
import com.velradex.love.letter.maker.activities.FavouritesActivity;
import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveQuotesActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.activities.MusicListActivityForCutter;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.activities.VideoFullScreenActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;
import app.adapters.ImagePagerAdapter;
import app.adapters.LoveImagesActivityRef;
import app.pager.LoopingMediaAdapter;
import app.creations.ExpandImageDialog;
import app.creations.VideoPreviewFragment;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Both fields are fixed at construction. caseId chooses the branch in onClick, and target must
     * match the type that branch casts to.
     */
    public final int caseId;
    public final Object target;

    public ActivityClickListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.caseId;
        Object t = this.target;
        // Any caseId outside 0 to 12, negative ones included, falls to the default branch, which
        // expects a GalleryActivity.
        switch (id) {
            case 0: {
                CroppingActivity activity = (CroppingActivity) t;
                int defaultPosition = CroppingActivity.DEFAULT_POSITION;
                // getClass() throws NullPointerException here, before the try, when the activity
                // is null, so a null target is not swallowed by the catch.
                activity.getClass();
                try {
                    // The crop view is redrawn before refreshCrop runs. If either step fails, the
                    // failure is only logged and the click has no further effect.
                    activity.cropView.invalidate();
                    activity.refreshCrop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 1: {
                Activity activity = (FavouritesActivity) t;
                int defaultPosition = FavouritesActivity.DEFAULT_POSITION;
                // Cases 1 to 4 and 6 only close their screen. No result is set, so a caller that
                // waits for one receives RESULT_CANCELED.
                activity.finish();
                break;
            }
            case 2: {
                Activity activity = (FramesActivity) t;
                int defaultPosition = FramesActivity.DEFAULT_POSITION;
                activity.finish();
                break;
            }
            case 3: {
                Activity activity = (LoveQuotesActivity) t;
                int defaultPosition = LoveQuotesActivity.DEFAULT_POSITION;
                activity.finish();
                break;
            }
            case 4: {
                Activity activity = (LoveSymbolPhotosRecyclerViewActivity) t;
                int defaultPosition = LoveSymbolPhotosRecyclerViewActivity.DEFAULT_POSITION;
                activity.finish();
                break;
            }
            case 5: {
                MaskImageActivity activity = (MaskImageActivity) t;
                int initialIndex = MaskImageActivity.INITIAL_INDEX;
                activity.getClass();
                try {
                    // loadImage runs on the UI thread inside the click handler, and any exception
                    // it raises is logged and ignored.
                    activity.loadImage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 6: {
                Activity activity = (MusicListActivityForCutter) t;
                int defaultPosition = MusicListActivityForCutter.INITIAL_INDEX;
                activity.finish();
                break;
            }
            case 7: {
                // Toggles between the folder list and the song list of the music list.
                MusicListActivityForCutter activity = ((MusicLoadTask) t).activity;
                try {
                    // Exactly one of the two lists is VISIBLE after each click. A folder list
                    // that is INVISIBLE or GONE counts as hidden.
                    if (activity.folderListRecycler.getVisibility() == View.VISIBLE) {
                        activity.folderListRecycler.setVisibility(View.GONE);
                        activity.musicListRecycler.setVisibility(View.VISIBLE);
                    } else {
                        activity.folderListRecycler.setVisibility(View.VISIBLE);
                        activity.musicListRecycler.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 8: {
                VideoFullScreenActivity activity = (VideoFullScreenActivity) t;
                int defaultPosition = VideoFullScreenActivity.DEFAULT_POSITION;
                activity.getClass();
                try {
                    // setResult must come before finish for the result to reach the caller. The
                    // caller gets RESULT_OK with the playback position stored under the
                    // videoPosition key.
                    final Intent intent = new Intent();
                    intent.putExtra("videoPosition", activity.videoPosition);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 9: {
                ImagePagerAdapter adapter = (ImagePagerAdapter) t;
                final LoveImagesActivityRef photoPageListener = adapter.pageListener;
                // A null page listener turns the click into a no-op. A non-null listener must be a
                // LoveImagesActivity, otherwise the cast throws outside the try.
                if (photoPageListener != null) {
                    LoveImagesActivity activity = (LoveImagesActivity) photoPageListener;
                    try {
                        // Stickers are unlocked first, and then the edit panel is reset.
                        activity.unlockStickers();
                        activity.resetEditPanel();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            case 10: {
                LoopingMediaAdapter adapter = (LoopingMediaAdapter) t;
                adapter.getClass();
                try {
                    ((ShareActivity) adapter.context).rootFrame.performClick();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 11: {
                ExpandImageDialog dialog = (ExpandImageDialog) t;
                int defaultPosition = ExpandImageDialog.NO_ID;
                dialog.getClass();
                try {
                    Activity activity = dialog.activity;
                    // When the dialog has an owning activity, the click goes back through that
                    // activity's onBackPressed. Without one, the dialog dismisses itself directly.
                    if (activity != null) {
                        activity.onBackPressed();
                    } else {
                        dialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 12: {
                VideoPreviewFragment fragment = (VideoPreviewFragment) t;
                int defaultPosition = VideoPreviewFragment.ZERO;
                fragment.getClass();
                try {
                    // The button is always made visible. Its icon follows the current state: pause
                    // while the video plays, play while it does not.
                    fragment.playButton.setVisibility(View.VISIBLE);
                    if (fragment.videoView.isPlaying()) {
                        fragment.playButton.setImageResource(R.drawable.ic_pause1);
                    } else {
                        fragment.playButton.setImageResource(R.drawable.ic_play);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default: {
                GalleryActivity activity = (GalleryActivity) t;
                int defaultPosition = GalleryActivity.DEFAULT_POSITION;
                activity.getClass();
                try {
                    // Sends the tap through the gallery's normal back handling.
                    activity.onBackPressed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }
}
