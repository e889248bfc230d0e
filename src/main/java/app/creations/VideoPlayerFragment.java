/*
 * Plays one video from a uri in a VideoView with a play button over it. The uri comes from the
 * constructor or, after recreation, from the saved bundle. onCreateView loads the uri, wires
 * VideoControlListener actions 0 and 1 to the video and the button, and passes completion to a
 * MediaCompletionListener. onResume also hides the button, and onDestroyView clears the view
 * fields.
 */
package app.creations;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.listeners.MediaCompletionListener;
import bindings.ColorItemBinding;

/**
 * Player for one video uri. Playback starts in onResume and pauses in onPause.
 */
public class VideoPlayerFragment extends Fragment {
    public static final int ZERO = 0;
    public VideoView videoView;
    public ImageButton playButton;
    public ConstraintLayout controlsLayout;
    public ColorItemBinding binding;
    public Uri videoUri;

    /**
     * Stores the uri for onCreateView; it is also what onSaveInstanceState writes.
     */
    public VideoPlayerFragment(Uri uri) {
        this.videoUri = uri;
    }

    @Override
    public final void onPause() {
        super.onPause();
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
    public final void onResume() {
        super.onResume();
        try {
            VideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.start();
            }
            // The button is hidden whatever the video state; after onDestroyView playButton is
            // null, so this throws into the catch.
            this.playButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the view and binding references; onPause and onResume check videoView for null after this.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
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
     * Leaves videoUri null, so onCreateView takes it from the saved bundle or leaves the view without a
     * source.
     */
    public VideoPlayerFragment() {
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Saves the uri as a string so onCreateView can rebuild it. A null uri throws, and then nothing is saved.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            bundle.putString("videoUri", this.videoUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = ColorItemBinding.inflateVideo(getLayoutInflater());
        // The root is taken before the try, so it is returned even if the setup below fails.
        this.controlsLayout = (ConstraintLayout) this.binding.getRoot();
        try {
            this.videoView = (VideoView) this.binding.primaryView;
            this.playButton = (ImageButton) this.binding.secondaryView;
            if (bundle != null) {
                // After recreation the saved string replaces any uri from the constructor.
                this.videoUri = Uri.parse(bundle.getString("videoUri"));
            }
            Uri uri = this.videoUri;
            // Without a uri the view is left with no source but still gets its listeners.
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
