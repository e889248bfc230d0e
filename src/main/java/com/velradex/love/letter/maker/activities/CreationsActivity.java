/*
 * Builds a three-tab pager of creations and routes screen-level events to whichever tab is
 * showing: onBackPressed and onActivityResult choose a handler by the selected tab position, and
 * each handler field is filled in by its tab. Each toolbar view is stored under several field
 * names, so tabs and listeners that use different names work on the same view. Clicks on back,
 * delete and cancel go to CreationsClickListener with modes 0, 1 and 2. The banner work runs in a
 * CreationsBannerRunnable posted to its container's message queue.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.velradex.love.letter.maker.R;

import app.adapters.TabPagerAdapter;
import app.creations.CreationsFragment;
import app.creations.CreationsFragment2;
import app.creations.CreationsFragment3;
import app.listeners.CreationsActionListener;
import app.listeners.CreationsBannerRunnable;
import app.listeners.CreationsCallback;
import app.listeners.CreationsClickListener;
import app.listeners.CreationsListener;
import app.listeners.GifActionListener;
import base.BaseActivity;
import listeners.ActivityResultHandler;
import listeners.BackPressHandler;

/**
 * My creations: tabs of saved images, GIFs and videos (extra current_fragment picks the first one
 * shown, show_ads adds the banner). A long press starts a selection, and the toolbar then shows
 * cancel, the count and delete instead of back and the title.
 */
public class CreationsActivity extends BaseActivity {
    // The tabs and listeners name each toolbar view differently; every name points at the same view.
    public View selectionView, selectionModeBar, selectionCloseView, selectionCancelView; // cancel selection
    public View defaultView, normalModeBar, defaultTitleView, backView; // back
    public TextView selectionCountView, selectedCountText, selectedCountView; // selected count
    public View selectionActionView, selectionModeActions, deleteView; // delete
    public View defaultActionView, normalModeActions, titleView; // title
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Fragment fragmentOne, fragmentTwo, fragmentThree;
    // Each tab registers itself in onStart: images, GIFs, videos.
    public BackPressHandler backPressHandler;
    public ActivityResultHandler resultHandler;
    public CreationsActionListener fragmentCallback;
    public GifActionListener fragmentListener;
    public CreationsListener creationsListener;
    public CreationsCallback creationsCallback;
    public FrameLayout bannerContainer, adContainer;
    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations);
        // Chained assignment: all four fields hold the same view, so showing or hiding it through
        // any name affects them all.
        selectionView = selectionModeBar = selectionCloseView = selectionCancelView = findViewById(R.id.creations_cancel_selection);
        defaultView = normalModeBar = defaultTitleView = backView = findViewById(R.id.creations_back);
        selectionCountView = selectedCountText = selectedCountView = findViewById(R.id.creations_selected_count);
        selectionActionView = selectionModeActions = deleteView = findViewById(R.id.creations_delete);
        defaultActionView = normalModeActions = titleView = findViewById(R.id.creations_title);
        bannerContainer = adContainer = findViewById(R.id.creations_banner);
        tabLayout = findViewById(R.id.creations_tabs);
        viewPager = findViewById(R.id.creations_pager);
        backView.setOnClickListener(new CreationsClickListener(this, 0));
        deleteView.setOnClickListener(new CreationsClickListener(this, 1));
        selectionView.setOnClickListener(new CreationsClickListener(this, 2));

        fragmentOne = new CreationsFragment();
        fragmentTwo = new CreationsFragment2();
        fragmentThree = new CreationsFragment3();
        // After a re-creation the pager gets back the tabs it had, so those are the ones to use.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreationsFragment) fragmentOne = fragment;
            else if (fragment instanceof CreationsFragment2) fragmentTwo = fragment;
            else if (fragment instanceof CreationsFragment3) fragmentThree = fragment;
        }
        // The order the tabs are added here (images, GIFs, videos) is what onBackPressed and
        // onActivityResult rely on when they map positions 0, 1 and 2 to handlers.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        adapter.addFragment(fragmentOne, getString(R.string.creations_images));
        adapter.addFragment(fragmentTwo, getString(R.string.creations_gifs));
        adapter.addFragment(fragmentThree, getString(R.string.creations_videos));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Without the current_fragment extra the pager opens on position 0, the images tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("current_fragment", 0));

        // Unless show_ads is true, the banner container is set to GONE, so it takes no space in
        // the layout.
        if (getIntent().getBooleanExtra("show_ads", false)) {
            bannerContainer.post(new CreationsBannerRunnable(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    // Back first ends the selection of the shown tab; only without one does it leave the screen.
    @Override
    public void onBackPressed() {
        // TabLayout reports the pager's page, since setupWithViewPager keeps the two in step.
        int tab = tabLayout.getSelectedTabPosition();
        boolean leave;
        if (tab == 0) {
            // Each handler returns true when there was no selection to end, which lets Back leave;
            // a tab that has not registered its handler also lets Back leave.
            leave = backPressHandler == null || backPressHandler.clearSelectionIfActive();
        } else if (tab == 1) {
            leave = fragmentCallback == null || fragmentCallback.exitSelectionMode();
        } else {
            leave = creationsListener == null || creationsListener.onBackPressed();
        }
        if (leave) {
            super.onBackPressed();
        }
    }

    // Results that reach the screen go on to the shown tab, which acts on its own request codes
    // (the system's delete consent 40046/40047, the share screen's 12345).
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is still called first, so the fragment manager does its own result dispatch before
        // the tab handlers run.
        super.onActivityResult(requestCode, resultCode, data);
        int tab = tabLayout.getSelectedTabPosition();
        // A result goes only to the handler of the tab shown when it arrives; if that tab has no
        // handler registered, nothing here acts on it.
        if (tab == 0 && resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        } else if (tab == 1 && fragmentListener != null) {
            fragmentListener.onActivityResult(requestCode, resultCode, data);
        } else if (tab == 2 && creationsCallback != null) {
            creationsCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Skipped while adView is null; the ad is destroyed before super.onDestroy runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
