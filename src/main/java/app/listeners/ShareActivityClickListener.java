/*
 * One listener per button, holding its action code. The share buttons only record shareTarget and
 * start the scale animation, and the share itself happens when that animation ends. Delete shows a
 * dialog, whose confirm button (12) deletes the shown item. Exceptions, including a missing
 * shareUri, are printed only.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.activities.ShareVideoActivity;
import com.velradex.love.letter.maker.activities.VideoFullScreenActivity;
import com.velradex.love.letter.maker.media.Media;

import app.splitinstall.BitmapLoader;

/**
 * The share screen's buttons, by action: 0 play the shared video; 1 and 5..9 the share options
 * (ShareActivity.shareTarget 6 for 1, else action - 4: 1 Facebook, 2 WhatsApp profile picture,
 * 3 WhatsApp, 4 Twitter, 5 Instagram, 6 any app), sent when the button's scale animation ends;
 * 2 the media frame (plays a video); 3 delete (asks first); 4 back; 10 and 11 close the delete
 * dialog; 12 deletes the item shown.
 */
public final class ShareActivityClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final int action;

    public ShareActivityClickListener(ShareActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        ShareActivity activity = this.activity;
        try {
            switch (action) {
                case 0:
                    // onResume shows the button again
                    view.setVisibility(View.GONE);
                    // Needs shareUri to be set already.
                    activity.startActivity(new Intent(activity, ShareVideoActivity.class).putExtra("uri", activity.shareUri.toString()));
                    return;
                case 2:
                    // Images have nothing to play, so the tap does nothing.
                    if (!activity.isVideo) {
                        return;
                    }
                    if (activity.isFrom) {
                        // the result (request 100) brings back the page shown last
                        Intent intent = new Intent(activity, VideoFullScreenActivity.class);
                        intent.putParcelableArrayListExtra("media_list", activity.mediaList);
                        // The indicator position is the shown item's index in mediaList, which the
                        // delete path also uses.
                        intent.putExtra("videoPosition", activity.loopingPager.getIndicatorPosition());
                        activity.startActivityForResult(intent, 100);
                    } else {
                        activity.startActivity(new Intent(activity, ShareVideoActivity.class).putExtra("uri", activity.shareUri.toString()));
                    }
                    return;
                case 3:
                    // Only shows the dialog; its own buttons (10, 11, 12) do the rest.
                    activity.deleteDialog.show();
                    return;
                case 4:
                    activity.onBackPressed();
                    return;
                case 10:
                case 11:
                    activity.deleteDialog.dismiss();
                    return;
                case 12:
                    activity.deleteDialog.dismiss();
                    deleteShownItem(activity);
                    return;
                default:
                    // For example, action 1 gives 6 (any app), action 5 gives 1 and action 9 gives
                    // 5.
                    activity.shareTarget = action == 1 ? 6 : action - 4;
                    // in list mode the uri is made again for the page shown now
                    if (activity.isFrom) {
                        activity.shareUri = null;
                    }
                    // Every share button plays the same scaleAnimation, whose end sends the share.
                    view.startAnimation(activity.scaleAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deleted at once, or after the system asks the user (request 40045); onActivityResult then
    // drops the item from the pager.
    private static void deleteShownItem(ShareActivity activity) throws IntentSender.SendIntentException {
        Media media = (Media) activity.mediaList.get(activity.loopingPager.getIndicatorPosition());
        // Stored so that the result handler knows which item to drop.
        activity.selectedMedia = media;
        IntentSender consent = BitmapLoader.deleteMedia(activity.getApplicationContext(), media);
        if (consent != null) {
            // Both branches use request 40045, so they reach the same result handling.
            activity.startIntentSenderForResult(consent, 40045, null, 0, 0, 0);
        } else {
            // When no consent is needed, the result handler is called directly with RESULT_OK, as
            // if the user had agreed.
            activity.onActivityResult(40045, Activity.RESULT_OK, null);
        }
    }
}
