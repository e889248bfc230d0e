/*
 * Shows a VideoView with a play button and wires them to handlers in app.listeners, passing the
 * host activity as AudioPlayerControls to the button's ClickDispatcher. onCreateView shows the
 * button with the play icon. onPause pauses a playing video and brings the button back with the
 * play icon, and onResume fades the video view in to full opacity. Nothing is written to the saved
 * state.
 */
package app.creations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.velradex.love.letter.maker.R;

import app.listeners.ActivityClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.MediaCompletionListener;
import bindings.ColorItemBinding;

/**
 * Video preview with a play button. The view references are cleared again in onDestroyView.
 */
public class VideoPreviewFragment extends Fragment {
    public static final int ZERO;
    public VideoView videoView;
    public ImageButton playButton;
    public ConstraintLayout linearLayout;

    static {
        ZERO = 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            VideoView videoView = this.videoView;
            // The button and icon are restored only if the video was playing, so a paused or
            // finished preview keeps its current button.
            if (videoView != null && videoView.isPlaying()) {
                this.videoView.pause();
                this.playButton.setVisibility(0);
                this.videoView.getCurrentPosition();
                this.playButton.setImageResource(R.drawable.ic_play);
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
                // The fade runs from whatever alpha the view has; on a view that is already fully
                // opaque, nothing visible changes.
                videoView.animate().alpha(1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            this.linearLayout = null;
            this.videoView = null;
            this.playButton = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final ColorItemBinding binding = ColorItemBinding.inflateVideo(getLayoutInflater());
        this.linearLayout = (ConstraintLayout) binding.getRoot();
        try {
            // The host is cast first, so a host that is not AudioPlayerControls throws before any
            // child view is bound, leaving videoView and playButton null and no listeners set.
            final AudioPlayerControls audioPlayerControls = (AudioPlayerControls) requireActivity();
            VideoView videoView = (VideoView) binding.primaryView;
            this.videoView = videoView;
            ImageButton imageButton = (ImageButton) binding.secondaryView;
            this.playButton = imageButton;
            imageButton.setVisibility(0);
            this.playButton.setImageResource(R.drawable.ic_play);
            this.videoView.setOnClickListener(new ActivityClickListener(12, this));
            this.videoView.setOnCompletionListener(new MediaCompletionListener(1, this));
            this.playButton.setOnClickListener(new ClickDispatcher(11, this, audioPlayerControls));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.linearLayout;
    }
}
