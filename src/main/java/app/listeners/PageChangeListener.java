/*
 * Reacts when a ViewPager settles on a new page, storing the position on the target. Kind 0
 * updates a LoveImagesActivity's page counter and download button. Kind 1 makes a
 * VideoFullScreenActivity switch to the fragment at the new page and restart playback there. Any
 * other kind only records the position on an ExpandImageDialog.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import app.creations.ExpandImageDialog;
import app.creations.VideoPlayerFragment;
import app.frame.model.FrameItem;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.VideoFullScreenActivity;
import com.velradex.love.letter.maker.media.Media;

/**
 * Only onPageSelected reacts. onPageScrollStateChanged and onPageScrolled are left empty. kind picks the class that target is cast to.
 */
public final class PageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final Object target;

    public final int kind;

    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageScrolled(int pos, float selectedSize, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0: {
                try {
                    final LoveImagesActivity imagesActivity = (LoveImagesActivity) target;


                    // Stored first, so other code on the screen sees the new position even if the
                    // label update below throws.
                    imagesActivity.imagePosition = position;

                    // The label reads the pager's current item, not position, and shows it
                    // one-based. The third of five pages reads (3/5).
                    imagesActivity.binding.text.setText("(" + (imagesActivity.binding.imagePager.getCurrentItem() + 1) + "/" + imagesActivity.imageItems.size() + ")");
                    // The download button is shown only for items with a status.
                    if (((FrameItem) imagesActivity.imageItems.get(position)).status != null) {
                        imagesActivity.binding.downloadImage.setVisibility(View.VISIBLE);
                    } else {
                        imagesActivity.binding.downloadImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 1: {
                try {
                    final VideoFullScreenActivity videoActivity = (VideoFullScreenActivity) target;

                    videoActivity.videoPosition = position;


                    // The fragment and media entry at the new position are looked up, and the
                    // media uri is parsed.
                    videoActivity.currentPage = (VideoPlayerFragment) videoActivity.adapter.getItem(videoActivity.videoPosition);
                    VideoPlayerFragment page = videoActivity.currentPage;
                    // adapter and mediaList are indexed by the same position, so they must hold
                    // the same items in the same order.
                    Uri uri = Uri.parse(((Media) videoActivity.mediaList.get(videoActivity.videoPosition)).uri);
                    // The inner try lets a playback failure be printed while currentPage and
                    // videoPosition keep their new values.
                    try {
                        VideoView videoView = page.videoView;
                        // When videoView is null nothing plays and the play button stays.
                        // Otherwise playback restarts from 0.
                        if (videoView != null) {
                            videoView.setVideoURI(uri);
                            page.playButton.setVisibility(View.GONE);
                            page.videoView.requestFocus();
                            // Seeking to 0 before start makes each page switch play from the
                            // beginning rather than from where that video last stopped.
                            page.videoView.seekTo(0);
                            page.videoView.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default: {
                // The cast is outside any try, so a target of another class throws to the pager.
                final ExpandImageDialog imageDialog = (ExpandImageDialog) target;


                imageDialog.viewPagerPosition = position;

                return;
            }
        }
    }
}
