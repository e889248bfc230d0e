package app.creations;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.s_2;

import app.listeners.MediaCompletionListener;
import bindings.ColorItemBinding;

/**
 * Player for one video uri. Playback starts in D and pauses in C.
 */
public class VideoPlayerFragment extends s_2 {
    public static final int ZERO = 0;
    public VideoView videoView;
    public ImageButton playButton;
    public ConstraintLayout controlsLayout;
    public ColorItemBinding binding;
    public Uri videoUri;

    public VideoPlayerFragment(Uri uri) {
        this.videoUri = uri;
    }

    @Override
    public final void C() {
        Z = true;
        try {
            VideoView videoView = this.videoView;
            if (videoView != null && videoView.isPlaying()) {
                this.videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void D() {
        Z = true;
        try {
            VideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.start();
            }
            // Runs even when videoView is null. If playButton is also null, the exception is
            // caught.
            this.playButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the view and binding references; C and D check videoView for null after this.
     */
    @Override
    public final void z() {
        Z = true;
        try {
            this.controlsLayout = null;
            this.videoView = null;
            this.playButton = null;
            this.binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves videoUri null, so x takes it from the saved bundle or leaves the view without a
     * source.
     */
    public VideoPlayerFragment() {
    }

    @Override
    public final void A() {
        Z = true;
    }

    /**
     * Saves the uri as a string so x can rebuild it. A null uri throws, and then nothing is saved.
     */
    @Override
    public final void E(Bundle bundle) {
        try {
            bundle.putString("videoUri", this.videoUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = ColorItemBinding.inflateVideo(i());
        this.controlsLayout = (ConstraintLayout) this.binding.getRoot();
        try {
            this.videoView = (VideoView) this.binding.primaryView;
            this.playButton = (ImageButton) this.binding.secondaryView;
            if (bundle != null) {
                // A saved uri replaces the one given to the constructor.
                this.videoUri = Uri.parse(bundle.getString("videoUri"));
            }
            Uri uri = this.videoUri;
            if (uri != null) {
                this.videoView.setVideoURI(uri);
            }
            this.videoView.setOnClickListener(new VideoControlListener(this, 0));
            this.videoView.setOnCompletionListener(new MediaCompletionListener(2, this));
            this.playButton.setOnClickListener(new VideoControlListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.controlsLayout;
    }
}
