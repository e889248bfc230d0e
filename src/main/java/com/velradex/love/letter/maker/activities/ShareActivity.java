/*
 * Shows a media item chosen for sharing, with share, delete and navigation buttons and a native ad
 * popup. onCreate reads the mode flags (isFrom, isGif, isVideo), the start position, the media
 * list and shareUri from the launching intent, or from the saved bundle and y_2.c().d after
 * recreation, and onSaveInstanceState writes the same values back. With isFrom set, the items are
 * paged through loopingPager, whose item number runs one ahead of the mediaList index, so reads
 * subtract one and writes add one. Otherwise the single shareUri is drawn into an image view with
 * Glide. A confirmed delete moves an item from mediaList into deletedList, which
 * finishWithDeletedList hands back to the caller as the result.
 */
package com.velradex.love.letter.maker.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.y_2;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.ItemClickListener;
import app.pager.LoopingMediaAdapter;

import network.NetworkUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.love.letter.maker.databinding.ActivityShareBinding;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.ads.AdsManager;
import com.velradex.love.letter.maker.custom_pager.LoopingViewPager;
import com.velradex.love.letter.maker.custom_pager.PageIndicatorView;
import com.velradex.love.letter.maker.media.Media;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import base.BaseActivity;

import app.tasks.BackgroundTask;

import ads2.EmptyAdListener;

import app.animation.MediaScanClient;
import app.creations.AudioPlayerControls;
import app.listeners.ActivityCallback;
import app.listeners.AdHolder;
import app.listeners.MultiCallback;
import app.listeners.ShareActivityClickListener;
import app.listeners.ShareAction;
import app.listeners.ShareAnimationListener;
import app.media.MediaUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements AudioPlayerControls and ItemClickListener; in video list mode this activity, reached
 * through listenerRef, becomes the adapter's click listener.
 */
public class ShareActivity extends BaseActivity implements AudioPlayerControls, ItemClickListener {
    /**
     * Fallback for the start-position extras; as a list index it sits at pager item 1.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * SHARE_URI, IS_FROM, IS_GIF and IS_VIDEO are read from both the launch intent and the saved
     * bundle. The intent's start position uses the separate key "imagePosition", so IMAGE_POSITION
     * and BACK_STACK_NAME apply only to the saved bundle.
     */
    private static final String SHARE_URI = "shareUri";
    private static final String IS_FROM = "isFrom";
    private static final String IS_GIF = "isGif";
    private static final String IS_VIDEO = "isVideo";
    private static final String BACK_STACK_NAME = "backStackName";
    private static final String IMAGE_POSITION = "position";
    /**
     * Media removed after a confirmed delete, returned under "deleted_list" by
     * finishWithDeletedList. While it is non-empty, the back key returns it instead of doing a
     * plain back.
     */
    public final ArrayList deletedList = new ArrayList();
    /**
     * Built by showDeleteDialog during onCreate and dismissed in onDestroy if it is still showing.
     */
    public Dialog deleteDialog;
    public Uri shareUri;
    /**
     * True when the screen pages through mediaList, false when it shows only shareUri; it decides
     * the layout, which share option is hidden and which uri createShareUri returns.
     */
    public boolean isFrom = false;
    public boolean isGif = false;
    public boolean isVideo = false;
    /**
     * A mediaList index, not a pager item: the pager is set to imagePosition + 1 and the indicator
     * to imagePosition.
     */
    public int imagePosition = DEFAULT_POSITION;  //initial position
    public String mimeType = "image/*";
    /** The share option last tapped, sent when its button animation ends (ShareAnimationListener). */
    public int shareTarget;
    public ViewPager imagePager;
    public PageIndicatorView indicator;
    public LoopingViewPager loopingPager;
    public ActivityShareBinding binding;
    public NativeAd nativeAd, pendingNativeAd;
    public NativeAdView nativeAdView;
    public View adView;
    public BackgroundTask adController;
    public AdHolder adHolder;
    public FrameLayout popupAdContainer;
    public ArrayList mediaList = new ArrayList();
    public Animation scaleAnimation;
    public FrameLayout rootFrame;
    public int state;
    /**
     * listenerRef and contextRef both point at this activity and are cleared in onDestroy; the
     * adapters and the delete dialog obtain the activity through them.
     */
    public WeakReference listenerRef;
    public WeakReference contextRef;
    /**
     * The item checked when request 40045 returns; it is set to null once it has been removed from
     * the list.
     */
    public Media selectedMedia;
    public LoopingMediaAdapter mediaAdapter;
    /**
     * Restored only from the saved bundle; onBackPressed pops fragments down to the entry with
     * this name.
     */
    public String backStackName;

    /**
     * Asks PackageManager for the package named by uri; any exception, including the one thrown
     * for a package that is not installed, gives false.
     */
    public static boolean isAppInstalled(ShareActivity context, String uri) {

        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_META_DATA);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Converts the looping pager's current item to a mediaList index by subtracting one and
     * clamping at 0, so item 3 gives index 2 and item 0 gives index 0. If the lookup or the parse
     * throws, for example on an index past the end of the list, it returns null.
     */
    public static Uri getCurrentMediaUri(ShareActivity context) {
        Uri uri = null;
        try {
            int itemPosition;
            int newPosition;
            // Video mode also pages through the looping pager, whose items are shifted by one.
            if (context.isVideo) {
                itemPosition = context.loopingPager.getCurrentItem() - 1;
                newPosition = itemPosition < 0 ? 0 : itemPosition;
                Media currentMedia = (Media) context.mediaList.get(newPosition);
                uri = Uri.parse(currentMedia.uri);
            } else {
                itemPosition = context.loopingPager.getCurrentItem() - 1;
                newPosition = itemPosition < 0 ? 0 : itemPosition;
                Media currentMedia = (Media) context.mediaList.get(newPosition);
                uri = Uri.parse(currentMedia.uri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uri;
    }

    /** The uri to share: the page shown in list mode, else the uri the screen was started with. */
    public static Uri createShareUri(ShareActivity activity) {
        return activity.isFrom ? getCurrentMediaUri(activity) : activity.shareUri;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 40045 && resultCode == RESULT_OK) {
                // The item is treated as deleted only when the query for selectedMedia returns
                // null; otherwise the list stays unchanged.
                if (MediaUtils.queryMedia(getApplicationContext(), selectedMedia) == null) {
                    try {
                        // If selectedMedia is not in the list, indexOf gives -1, get throws, and
                        // the inner catch leaves both lists as they were.
                        int index = mediaList.indexOf(selectedMedia);
                        Media media = (Media) mediaList.get(index);
                        String imageLocation = media.uri;
                        mediaList.remove(index);
                        deletedList.add(media);
                        new MediaScanClient(getApplicationContext(), imageLocation);
                        selectedMedia = null;
                        // The position is read after the removal. For example, at pager item 5
                        // (index 4) with four items left, 4 >= 4, so the pager jumps to item 0.
                        int itemPosition = loopingPager.getCurrentItem() - 1;
                        int newPosition = itemPosition < 0 ? 0 : itemPosition;
                        // fall back to the first page when the current one no longer exists
                        boolean outOfRange = newPosition >= mediaList.size();
                        // The adapter receives the shortened list before the pager is moved and
                        // the indicator is recounted, so both see the new size.
                        mediaAdapter.setItems(mediaList);
                        if (outOfRange) {
                            loopingPager.setCurrentItem(0);
                        }
                        indicator.setCount(loopingPager.getIndicatorCount());
                        // Deleting the last item closes the screen and returns deletedList.
                        if (mediaList.size() == 0) {
                            finishWithDeletedList();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (requestCode == 100 && resultCode == RESULT_OK) {
                // The extra is a list index, so the pager item is one higher: index 2 selects item
                // 3, and a missing extra gives item 1. A null data intent throws here and is
                // swallowed by the outer catch.
                imagePosition = data.getIntExtra("videoPosition", DEFAULT_POSITION);
                loopingPager.setCurrentItem(imagePosition + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            int backStackEntryCount = fm.getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                // Flag 0 pops the entries above the one named backStackName and keeps that entry;
                // with a null name, only the top entry is popped.
                fm.popBackStack(backStackName, 0);
                return;
            } else if (deletedList.size() > 0) {
                finishWithDeletedList();
                return;
            }
            super.onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView((LinearLayout) binding.a);
        ImageView imageView;
        try {
            // Both weak references hold this activity so that the adapter and the dialog do not
            // keep a strong reference to it.
            listenerRef = new WeakReference(this);
            // The application's adHelper may already hold a loaded native ad; it is reused below
            // if it is recent enough.
            adHolder = LoveLetterApplication.instance.adsManager.adHelper;
            popupAdContainer = findViewById(R.id.popup_ad_placeholder);

            contextRef = new WeakReference(ShareActivity.this);
            imageView = (ImageView) binding.n;
            rootFrame = (FrameLayout) binding.d;
            loopingPager = (LoopingViewPager) binding.t;
            imagePager = (ViewPager) binding.u;
            indicator = (PageIndicatorView) binding.g;

            if (savedInstanceState == null) {
                //initialise members from the intent
                imagePosition = getIntent().getIntExtra("imagePosition", DEFAULT_POSITION);
                // Gives null when the extra is absent; list mode then finishes the screen further
                // down.
                mediaList = getIntent().getParcelableArrayListExtra("media_list");
                isFrom = getIntent().getBooleanExtra(IS_FROM, false);
                isGif = getIntent().getBooleanExtra(IS_GIF, false);
                isVideo = getIntent().getBooleanExtra(IS_VIDEO, false);
                shareUri = Uri.parse(getIntent().getStringExtra(SHARE_URI));
            } else {
                try {
                    //initialise members with saved data
                    imagePosition = savedInstanceState.getInt(IMAGE_POSITION);
                    // The list comes back from y_2.c().d, where onSaveInstanceState put it, rather
                    // than from the bundle; it is appended to the empty list the field was
                    // initialised with.
                    ArrayList savedList = (ArrayList) y_2.c().d;
                    isFrom = savedInstanceState.getBoolean(IS_FROM, false);
                    isGif = savedInstanceState.getBoolean(IS_GIF, false);
                    isVideo = savedInstanceState.getBoolean(IS_VIDEO, false);
                    shareUri = Uri.parse(savedInstanceState.getString(SHARE_URI));
                    backStackName = savedInstanceState.getString(BACK_STACK_NAME);
                    // An empty or missing stored list leaves mediaList empty but not null, so the
                    // null check in list mode does not finish the screen.
                    if(savedList != null && savedList.size() > 0) {
                        mediaList.addAll(savedList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try {
            //setup ads
            if (adHolder != null) {
                // A holder whose ad is null leaves nativeAd null, and a new ad is requested
                // instead.
                nativeAd = (NativeAd) (adHolder).ad;
            }
            //if a stored nativeAd had been found
            if (nativeAd != null) {
                try {
                    SharedPreferences prefs = getSharedPreferences("appOpenAd", MODE_PRIVATE);
                    AdsManager adsManager = LoveLetterApplication.instance.adsManager;
                    final long hours = prefs.getLong("adShareTime", 0); //get time of the last ad shown from shared preference
                    // A cached ad is shown only when isWithinHours(4.0, ...) is true for the
                    // stored time; a missing preference reads as 0. Otherwise the ad is dropped
                    // from adsManager.adHelper and a new one is requested.
                    if (AdsManager.isWithinHours(4.0, hours)) {
                        //inflate and populate the ad view and set it to ad container
                        adView = getLayoutInflater().inflate(R.layout.ad_unified, null);
                        nativeAdView = adView.findViewById(R.id.ad);
                        try {
                            //populate ad
                            LoveLetterApplication.instance.adsManager.populateNativeAdView(nativeAd, nativeAdView);
                            // The container is cleared first so that only this ad view stays in
                            // it.
                            popupAdContainer.removeAllViews();
                            popupAdContainer.addView(adView);
                            popupAdContainer.invalidate();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        loadNativeAd(); //request a new native ad
                        LoveLetterApplication.instance.adsManager.adHelper = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                loadNativeAd(); //request a new native ad
            }
            //load scale animation
            scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
            if (!isFrom) {
                //if something is shared from other app
                //hide the loopingPager and indicator
                loopingPager.setVisibility(View.GONE);
                imagePager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                //set the shareUri for respective media file
                if (isVideo) {
                    // For a video, Glide draws shareUri into binding.r and the button in binding.l
                    // is shown. The main image view is made invisible rather than gone, so it
                    // still keeps its layout space.
                    try {
                        com.bumptech.glide.Glide
                                .with(getApplicationContext())
                                .load(shareUri)
                                .into((ImageView) binding.r);
                        ((ImageView) binding.r).setVisibility(View.VISIBLE);
                        ((ImageButton) binding.l).setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.INVISIBLE);
                        ((ImageButton) binding.l).setOnClickListener(new ShareActivityClickListener(this, 0));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (isGif) {
                    try {
                        ((ImageView) binding.r).setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        // asGif decodes shareUri as an animated GIF into the main image view.
                        com.bumptech.glide.Glide
                                .with(getApplicationContext())
                                .asGif()
                                .load(shareUri)
                                .into((ImageView) binding.n);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        ((ImageView) binding.r).setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        // asBitmap loads shareUri as a still image into the same view.
                        com.bumptech.glide.Glide
                                .with(getApplicationContext())
                                .asBitmap()
                                .load(shareUri)
                                .into((ImageView) binding.n);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                try {
                    //if a media is selected from the list within the app
                    loopingPager.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);   // hide image view
                    ((ImageView) binding.r).setVisibility(View.GONE);
                    // A missing "media_list" extra leaves mediaList null, and with nothing to page
                    // the screen closes.
                    if (mediaList == null) {
                        finish();
                        return;
                    }
                    try {
                        // Each mode builds a LoopingMediaAdapter over mediaList with a different
                        // boolean pair: true,false for GIF, false,true for video and false,false
                        // otherwise.
                        if (isGif) {
                            imagePager.setVisibility(View.GONE);
                            loopingPager.setVisibility(View.VISIBLE);
                            mediaAdapter = new LoopingMediaAdapter((Context) contextRef.get(), mediaList, true, false);
                            loopingPager.setAdapter(mediaAdapter);
                            // For example, index 2 sets pager item 3 and indicator selection 2;
                            // the indicator count comes from the pager, not from mediaList.
                            loopingPager.setCurrentItem(imagePosition + 1);
                            indicator.setCount(loopingPager.getIndicatorCount());
                            indicator.setSelection(imagePosition);
                            loopingPager.setIndicatorPageChangeListener(new androidx.fragment.app.l_2(7, this));
                        } else if (isVideo) {
                            loopingPager.setVisibility(View.VISIBLE);
                            loopingPager.setAdapter(mediaAdapter = new LoopingMediaAdapter((Context) contextRef.get(), mediaList, false, true));
                            loopingPager.setCurrentItem(imagePosition + 1);
                            // Only video mode sets the adapter's listener, to this activity taken
                            // from listenerRef.
                            mediaAdapter.listener = (ItemClickListener) listenerRef.get();
                            indicator.setCount(loopingPager.getIndicatorCount());
                            indicator.setSelection(imagePosition);
                            loopingPager.setIndicatorPageChangeListener(new ActivityCallback(this, 4));
                        } else {
                            imagePager.setVisibility(View.GONE);
                            loopingPager.setVisibility(View.VISIBLE);
                            loopingPager.setAdapter(mediaAdapter = new LoopingMediaAdapter((Context) contextRef.get(), mediaList, false, false));
                            loopingPager.setCurrentItem(imagePosition + 1);
                            indicator.setCount(loopingPager.getIndicatorCount());
                            indicator.setSelection(imagePosition);
                            loopingPager.setIndicatorPageChangeListener(new androidx.fragment.app.l_2(7, this));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Posting to the root view runs ShareAction on the UI thread after onCreate
                    // returns.
                    findViewById(R.id.root).post(new ShareAction(this, 0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Each ShareActivityClickListener takes this activity and its own code: 0 for the play
            // button, 2 for the root frame, 3 and 4 for the two icons, 1 and 5 to 9 for the share
            // options, and 10 to 12 for the delete dialog buttons.
            rootFrame.setOnClickListener(new ShareActivityClickListener(this, 2));
            // Only builds the dialog; nothing here shows it.
            showDeleteDialog(); //initialise delete conformation dialog
            if (isFrom) {
                ((AppCompatImageView) binding.c).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatImageView) binding.c).setVisibility(View.GONE);
            }
            ((AppCompatImageView) binding.c).setOnClickListener(new ShareActivityClickListener(this, 3));
            ((AppCompatImageView) binding.f).setOnClickListener(new ShareActivityClickListener(this, 4));
            //initialise Share options
            ((LinearLayout) binding.e).setOnClickListener(new ShareActivityClickListener(this, 5));
            ((LinearLayout) binding.w).setOnClickListener(new ShareActivityClickListener(this, 6));
            ((LinearLayout) binding.v).setOnClickListener(new ShareActivityClickListener(this, 7));
            ((LinearLayout) binding.q).setOnClickListener(new ShareActivityClickListener(this, 8));
            ((LinearLayout) binding.h).setOnClickListener(new ShareActivityClickListener(this, 9));
            ((LinearLayout) binding.k).setOnClickListener(new ShareActivityClickListener(this, 1));
            //hide this option for list media and for shared video or gif
            if (!isFrom) {
                if (isVideo || isGif) {
                    ((LinearLayout) binding.w).setVisibility(View.GONE);
                }
            } else {
                ((LinearLayout) binding.w).setVisibility(View.GONE);
            }
            //set up scaleAnimation Listener
            scaleAnimation.setAnimationListener(new ShareAnimationListener(this, 0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            //Save all important Members to the bundle
            outState.putBoolean(IS_FROM, isFrom);
            outState.putBoolean(IS_GIF, isGif);
            outState.putBoolean(IS_VIDEO, isVideo);
            outState.putInt(IMAGE_POSITION, imagePosition);
            // If shareUri is null, toString throws, and the catch also skips saving the back stack
            // name and the list.
            outState.putString(SHARE_URI, shareUri.toString());
            outState.putString(BACK_STACK_NAME, backStackName);
            y_2.c().d = mediaList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //request a new native ad, or hide the ad container when offline
    public final void loadNativeAd() {
        //load native ad if network is working
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager adsManager = LoveLetterApplication.instance.adsManager;
            String adUnitId = getString(R.string.common_native_id);
            MultiCallback callback = new MultiCallback(4, this);
            // The loader is built with the application context held by adsManager, not with this
            // activity.
            Context context = adsManager.application;
            try {
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                builder.forNativeAd(new MultiCallback(6, callback));
                // Video inside the native ad starts muted.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                AdLoader adLoader = builder.withAdListener(new EmptyAdListener(2)).build();
                // One test device id from the resources is set on the global request configuration
                // before the ad is loaded.
                List<String> testDevices = Collections.singletonList(context.getString(R.string.test_device));
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            popupAdContainer.setVisibility(View.GONE);
        }
    }

    //initialise delete conformation dialog
    public final void showDeleteDialog() {
        try {
            deleteDialog = null;
            deleteDialog = new Dialog((Context) contextRef.get());
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A missing inflater service becomes an exception that the catch handles, leaving
            // deleteDialog created but without content.
            Objects.requireNonNull(inflater);
            View view = inflater.inflate(R.layout.delete_conformation_dialog, null);
            deleteDialog.setContentView(view);
            deleteDialog.setCancelable(true);
            if (deleteDialog.getWindow() != null) {
                // A transparent window background lets the inflated layout's own shape show, and
                // the dialog is centred on screen.
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
            }
            ImageView conformationDeleteDialogCloseBtn = view.findViewById(R.id.cancel_conformationDialog);
            conformationDeleteDialogCloseBtn.setOnClickListener(new ShareActivityClickListener(this, 10));
            Button no = view.findViewById(R.id.no);
            Button yes = view.findViewById(R.id.yes);
            no.setOnClickListener(new ShareActivityClickListener(this, 11));
            yes.setOnClickListener(new ShareActivityClickListener(this, 12));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // A dialog still showing is dismissed so that it does not outlive the activity's
            // window.
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }
            if (contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }
            if (pendingNativeAd != null) {
                pendingNativeAd = null;
            }
            if (nativeAd != null) {
                nativeAd = null;
            }
            if (nativeAdView != null) {
                //destroy popup ad
                nativeAdView.destroy();
                nativeAdView = null;
            }
            if (adController != null) {
                //release ad controller
                adController.release();
            }
            if (adHolder != null) {
                //release ad holder
                adHolder = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (!isFrom) {
                if (isVideo) {
                    try {
                        ((ImageButton) binding.l).setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //return the deleted list to the caller and finish
    public final void finishWithDeletedList() {
        try {
            Intent intent = new Intent();
            // RESULT_OK is set before finish so that the caller receives the list under
            // "deleted_list".
            intent.putExtra("deleted_list", deletedList);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
