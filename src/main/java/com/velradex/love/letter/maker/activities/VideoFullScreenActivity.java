/*
 * Shows a list of media items as full-screen video pages the user swipes through, and hands the
 * page they end on back to the caller. onCreate builds the binding and reads the list and start
 * position from saved state or from the launching intent. It wraps each item's URI in a player
 * fragment that a pager adapter holds, then attaches a page-change listener and a posted task. The
 * other lifecycle methods resume the current fragment, save state for recreation, return the
 * position as the result, and tear the adapter down.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;

import app.adapters.TabPagerAdapter;
import app.creations.VideoPlayerFragment;
import app.inject.FontApplyRunnable;
import app.listeners.ActivityClickListener;
import app.listeners.PageChangeListener;

import base.BaseActivity;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import bindings.ColorItemBinding;

public class VideoFullScreenActivity extends BaseActivity {

    public ViewPager viewPager;
    /**
     * Holds one pager page per item. onCreate replaces it with the list from saved state or from
     * the intent, and that list can be null.
     */
    public ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * Index of the page shown. It is set from saved state or the intent, written on recreation,
     * and sent back as the result on back press.
     */
    public int videoPosition;
    public static final int DEFAULT_POSITION = 0;
    public VideoPlayerFragment currentPage;

    public TabPagerAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_video_full_screen, null, false);

        // Id of the view that is looked up next, reported if it is missing
        int missingId = R.id.bt_close;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.bt_close);
        // Each lookup runs only if the one before it succeeded. A missing view therefore falls
        // through to the throw at the end, with missingId naming the first view not found.
        if (closeButton != null) {
            missingId = R.id.video_frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.video_frame_layout);
            if (frameLayout != null) {
                missingId = R.id.video_view_pager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, R.id.video_view_pager);
                if (pager != null) {
                    ColorItemBinding binding =
                            new ColorItemBinding((ConstraintLayout) root, closeButton, frameLayout, pager, 16);

                    setContentView(binding.getRoot());

                    try {
                        closeButton.setOnClickListener(new ActivityClickListener(8, this));

                        // Saved state takes precedence over the intent, so after recreation the
                        // list and position come from onSaveInstanceState. The two sources use
                        // different keys.
                        if (savedInstanceState != null) {
                            mediaList = savedInstanceState.getParcelableArrayList("videosList");
                            videoPosition = savedInstanceState.getInt("viewPagerPosition");
                        } else {
                            mediaList = getIntent().getParcelableArrayListExtra("media_list");
                            videoPosition = getIntent().getIntExtra("videoPosition", DEFAULT_POSITION);
                        }

                        adapter = new TabPagerAdapter(getSupportFragmentManager(), 1);

                        // A null list throws here and the outer handler catches it, leaving the
                        // pager with no adapter.
                        for (int i = 0; i < mediaList.size(); i++) {
                            // An item that fails is left out, so later items move down one page
                            // and adapter indexes stop matching mediaList indexes.
                            try {
                                Uri uri = Uri.parse(mediaList.get(i).uri);
                                VideoPlayerFragment videoFragment = new VideoPlayerFragment(uri);
                                adapter.addFragment(videoFragment, "page" + i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The adapter is set before setCurrentItem, so the start position refers
                        // to pages that already exist.
                        viewPager = (ViewPager) binding.videoViewPager;
                        ((ViewPager) binding.videoViewPager).setAdapter(adapter);
                        ((ViewPager) binding.videoViewPager).setCurrentItem(videoPosition);
                        PageChangeListener listener = new PageChangeListener(1, this);
                        ((ViewPager) binding.videoViewPager).addOnPageChangeListener(listener);
                        ((ViewPager) binding.videoViewPager).post(new FontApplyRunnable(14, this, listener));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here means the missing-view throw below runs only when a lookup
                    // failed.
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            if (adapter != null) {
                // Clearing the adapter's lists and notifying it before detaching it from the pager
                // drops its references to the fragments.
                adapter.fragments.clear();
                adapter.titles.clear();
                adapter.notifyDataSetChanged();
                adapter = null;
            }

            if (viewPager != null) {
                viewPager.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // super is not called. The activity sets RESULT_OK with the videoPosition it holds at
            // that moment and finishes itself.
            Intent intent = new Intent();
            intent.putExtra("videoPosition", videoPosition);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            if (adapter != null) {
                try {
                    // Fetches the fragment for the pager's current page and calls its onResume
                    // directly. A failed cast or index is caught and only logged.
                    currentPage = (VideoPlayerFragment) adapter.getItem(viewPager.getCurrentItem());
                    currentPage.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // These keys are the ones onCreate reads back when savedInstanceState is not null.
            outState.putInt("viewPagerPosition", videoPosition);
            outState.putParcelableArrayList("videosList", mediaList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
