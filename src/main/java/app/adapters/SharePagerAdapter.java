/*
 * Pages through a list of Media for the share screen, inflating one page per position and showing
 * its path in one of three views: a GifImageView loaded through Glide when isGif is set, a
 * VideoView with a play button when isVideo is set, or a subsampling image view otherwise. The
 * views that are not used on a page are hidden, so each page shows a single preview.
 * instantiateItem adds each page to the container and destroyItem removes it, and the inflated
 * view itself serves as the page key for isViewFromObject.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imaging.UriParser;
import androidx.viewpager.widget.PagerAdapter;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;
import com.velradex.love.letter.maker.samplingimageview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

public final class SharePagerAdapter extends PagerAdapter {
    public final Context context;
    public final boolean isGif;
    public final ArrayList media;
    public final boolean isVideo;
    /**
     * Replaced on every instantiateItem call, so it refers to the most recently built page's
     * VideoView, which is not necessarily the visible page.
     */
    public VideoView videoView;

    @Override 
    public final Object instantiateItem(ViewGroup container, int position) {
        View inflate = null;
        Context context = this.context;
        // Failures while building a page are printed; if one happens before inflation finishes,
        // inflate stays null and requireNonNull below throws NullPointerException instead of
        // returning a null page.
        try {
            inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_pager_adapter_item, container, false);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) inflate.findViewById(R.id.preview_image_dialog);
            GifImageView gifView = (GifImageView) inflate.findViewById(R.id.gifView);
            this.videoView = (VideoView) inflate.findViewById(R.id.videoView);
            ImageView playImageView = (ImageView) inflate.findViewById(R.id.play_imageView);
            ArrayList<Media> arrayList = this.media;
            if (this.isGif) {
                gifView.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(context).asGif().load(arrayList.get(position).path).into(gifView);
            } else if (this.isVideo) {
                this.videoView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.GONE);
                this.videoView.setVideoURI(Uri.parse(arrayList.get(position).path));
                // Seeking to 1 ms places the video at its start before the user presses play.
                this.videoView.seekTo(1);
                playImageView.setVisibility(View.VISIBLE);
                // When the video ends the play button is shown again; the button's click handler
                // is built with this adapter and the button.
                this.videoView.setOnCompletionListener(new VisibilityOnCompletionListener(playImageView));
                playImageView.setOnClickListener(new androidx.appcompat.widget.c_2(2, this, playImageView));
            } else {
                gifView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                // UriParser.parse converts the stored path string into the source passed to
                // setImage.
                imageView.setImage(UriParser.parse(arrayList.get(position).path));
            }
            container.addView(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(inflate);
        return inflate;
    }

    public SharePagerAdapter(Activity context, ArrayList sharedList, boolean isGif) {
        this.context = context;
        this.media = sharedList;
        this.isGif = isGif;
        this.isVideo = false;
    }

    @Override 
    public final void destroyItem(ViewGroup container, int i, Object obj) {
        // The object is the root view returned by instantiateItem, cast to ConstraintLayout before
        // it is removed.
        container.removeView((ConstraintLayout) obj);
    }

    @Override 
    public final int getCount() {
        return media.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Since the page key is the view itself, an identity comparison is enough.
        return view == obj;
    }
}
