/*
 * Serves as the app's home screen, with a drawer menu and a set of option views, and it also
 * starts ad loading. onCreate inflates the drawer layout, works out an adaptive banner size,
 * styles three labels with a font and vertical gradients, and gives every option view a click
 * listener. The ad loader thread starts only when the storage permission check passes and the
 * network is up. The mode field chooses where openSelectedOption goes, and mode 3 leads into
 * loadFiles, which maps the files request on the io scheduler and delivers it on the main thread.
 * Back either closes the drawer or opens the exit screen, whose result then finishes this
 * activity.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.l_2;

import network.NetworkUtils;

import com.google.android.gms.ads.AdSize;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.ads.AdsManager;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import ads.AdsLoaderThread;

import io.reactivex.rxjava3.schedulers.Schedulers;

import base.BaseActivity;

import app.env.ProgressChangeListener;

import androidx.core.content.ContextCompat;

import app.databinding.ActivityQuotesEditBinding;
import app.databinding.DrawerLayoutBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.listeners.ActivityActions;
import app.listeners.ClickDispatcher;
import app.listeners.DelegatingCallback;
import app.listeners.LauncherActionHandler;
import app.listeners.LauncherClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import navigation.LauncherNavigator;


import io.reactivex.rxjava3.core.Observable;

import storage.CacheManager;

public class Launcher extends BaseActivity {
    public static boolean isOpen;

    /**
     * openSelectedOption reads this to pick a destination. Values 1 to 8 each lead somewhere, and
     * any other value returns without doing anything.
     */
    public int mode;

    /**
     * Created by initAds. onDestroy detaches its context and host, sets enabled to false, then
     * drops the reference.
     */
    public AdsLoaderThread loaderThread;
    /**
     * Handed to the loader thread when it is built, and set to null in onDestroy.
     */
    public l_2 adCallback;

    public int state;

    public DrawerLayout drawerLayout;
    public ScrollView scrollView;
    /**
     * Holds the subscription made by loadFiles, so the pending result is tracked together with
     * this activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static, and works on the launcher that is passed in rather than on an instance. Example:
     * mode 1 opens LoveQuotesActivity with isLetter true, which changes that screen's title and
     * its edit target. Mode 4 opens the same activity without the extra, so isLetter reads false
     * there. Any exception is printed and swallowed.
     */
    public static void openSelectedOption(Launcher launcher) {
        try {
            switch (launcher.mode) {
                case 1:
                    Intent intent = new Intent(launcher.getApplicationContext(), LoveQuotesActivity.class);
                    intent.putExtra("isLetter", true);
                    launcher.startActivity(intent);
                    return;
                case 2:
                    launcher.startActivity(new Intent(launcher.getApplicationContext(), FramesActivity.class));
                    return;
                case 3:
                    // Mode 3 starts no activity here. It goes through the asynchronous loadFiles
                    // chain instead.
                    launcher.loadFiles();
                    return;
                case 4:
                    launcher.startActivity(new Intent(launcher.getApplicationContext(), LoveQuotesActivity.class));
                    return;
                case 5:
                    launcher.startActivity(new Intent(launcher.getApplicationContext(), LoveSymbolPhotosRecyclerViewActivity.class));
                    return;
                case 6:
                    launcher.startActivity(new Intent(launcher.getApplicationContext(), LoveImagesRecyclerViewActivity.class));
                    return;
                case 7:
                    launcher.startActivity(new Intent(launcher.getApplicationContext(), GifsActivity.class));
                    return;
                case 8:
                    launcher.startActivity(new Intent(launcher.getApplicationContext(), NameEditTextActivity.class));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Back first closes the drawer when scrollView is open in it. Only
            // otherwise does it open the exit screen.
            if (this.drawerLayout.isDrawerOpen(this.scrollView)) {
                this.drawerLayout.closeDrawer(this.scrollView);
            } else {
                // Request code 40 is the value onActivityResult looks for. Coming back from the
                // exit screen with any result code therefore finishes this activity.
                startActivityForResult(new Intent(getApplicationContext(), ExitActivity.class), 40);
                // adDisabled keeps app-open ads off the exit screen. Set after the start call, so
                // the flag stays unchanged if startActivityForResult throws.
                LoveLetterApplication.instance.adsManager.adDisabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            LauncherNavigator.init(this, getString(R.string.app_name));
            DrawerLayoutBinding inflate = DrawerLayoutBinding.inflate(getLayoutInflater());
            ActivityQuotesEditBinding mainOptions = inflate.mainOptions;
            setContentView(inflate.rootView);

            AppCompatImageView frames_recyclerView = (AppCompatImageView) mainOptions.framesRecyclerview;
            TextView bg_text = mainOptions.backgroundTextView;
            TextView bG_gradientText = mainOptions.backgroundGradientTextView;
            TextView bgGallery = mainOptions.backgroundGalleryImageTextView;
            ImageView text_addText = (ImageView) mainOptions.textAddTextView;
            ConstraintLayout text_navigation = (ConstraintLayout) mainOptions.textNavigation;

            // Width in dp is widthPixels divided by density, cut down to an int by the cast. For
            // example, 1080 px at density 3.0 gives 360 dp. The banner size derived from it is
            // stored on the application-wide AdsManager.
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
            LoveLetterApplication.instance.adsManager.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), width);
            this.drawerLayout = inflate.drawer;
            this.scrollView = inflate.drawerScrollView;
            // The drawer listener gets the whole binding, not just the drawer.
            DelegatingCallback drawerListener = new DelegatingCallback(inflate);
            this.drawerLayout.addDrawerListener(drawerListener);

            // The frames image uses ClickDispatcher with code 1 and the binding, unlike the other
            // views, which use LauncherClickListener.
            frames_recyclerView.setOnClickListener(new ClickDispatcher(1, this, inflate));
            // Each LauncherClickListener gets this activity and a code. Across these calls, codes
            // 0 through 19 are each given out exactly once.
            inflate.homeOption.setOnClickListener(new LauncherClickListener(this, 10));
            inflate.shareOption.setOnClickListener(new LauncherClickListener(this, 12));
            text_navigation.setOnClickListener(new LauncherClickListener(this, 13));
            inflate.rateOption.setOnClickListener(new LauncherClickListener(this, 14));
            text_addText.setOnClickListener(new LauncherClickListener(this, 15));
            inflate.moreOption.setOnClickListener(new LauncherClickListener(this, 16));

            mainOptions.subTextOptionsLayout.setOnClickListener(new LauncherClickListener(this, 17));
            // One Typeface is loaded and shared by three labels. If the asset is missing,
            // createFromAsset throws. The outer catch then skips the rest of setup, ads included.
            Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/MISTRAL.TTF");
            bgGallery.setTypeface(createFromAsset);
            bG_gradientText.setTypeface(createFromAsset);
            bg_text.setTypeface(createFromAsset);

            // The gradient runs vertically from y=0 to one line height, and REPEAT tiles it so
            // every text line gets the same band. The line height is read now, before layout, so
            // it reflects the text size already set on the view.
            Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, bgGallery.getLineHeight(), Color.parseColor("#FAB575"), Color.parseColor("#834409"), Shader.TileMode.REPEAT);
            bgGallery.getPaint().setShader(linearGradient);

            Shader linearGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, bG_gradientText.getLineHeight(), Color.parseColor("#C8FF00"), Color.parseColor("#8DAC1B"), Shader.TileMode.REPEAT);
            bG_gradientText.getPaint().setShader(linearGradient2);

            Shader linearGradient3 = new LinearGradient(0.0f, 0.0f, 0.0f, bg_text.getLineHeight(), Color.parseColor("#00F7FF"), Color.parseColor("#15A4A8"), Shader.TileMode.REPEAT);
            bg_text.getPaint().setShader(linearGradient3);

            mainOptions.subBgOptionsLayout.setOnClickListener(new LauncherClickListener(this, 18));
            mainOptions.rootLayout.setOnClickListener(new LauncherClickListener(this, 19));
            mainOptions.editOptionsLayout.setOnClickListener(new LauncherClickListener(this, 0));
            ((ImageView) mainOptions.textSizeTextView).setOnClickListener(new LauncherClickListener(this, 1));
            ((RelativeLayout) mainOptions.textFontTextView).setOnClickListener(new LauncherClickListener(this, 2));
            ((ImageView) mainOptions.titleTextView).setOnClickListener(new LauncherClickListener(this, 3));
            ((RelativeLayout) mainOptions.textStyleTextView).setOnClickListener(new LauncherClickListener(this, 4));
            ((ImageView) mainOptions.linear).setOnClickListener(new LauncherClickListener(this, 5));
            ((RelativeLayout) mainOptions.textLinear).setOnClickListener(new LauncherClickListener(this, 6));
            ((ImageView) mainOptions.textAlignTextView).setOnClickListener(new LauncherClickListener(this, 7));
            ((RelativeLayout) mainOptions.textColorTextView).setOnClickListener(new LauncherClickListener(this, 8));
            ((ImageView) mainOptions.textShadowView).setOnClickListener(new LauncherClickListener(this, 9));
            ((RelativeLayout) mainOptions.shadowView).setOnClickListener(new LauncherClickListener(this, 11));

            // Ads start only when no storage permission is still pending.
            boolean permissionMissing = CacheManager.usesMediaImagesPermission()
                    ? LauncherNavigator.permissionRequired && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0
                    : CacheManager.usesReadStoragePermission()
                            ? LauncherNavigator.permissionRequired && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0
                            : LauncherNavigator.permissionRequired && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0;
            // The permission checked depends on CacheManager: media images first, then read
            // storage, otherwise write storage. It counts as missing only when
            // LauncherNavigator.permissionRequired is set and the check is not 0 (granted). When
            // it is missing, ads are not started here.
            if (!permissionMissing) {
                initAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs after super.onDestroy. Each stage has its own try, so one failure does not
        // stop the rest.
        super.onDestroy();
        try {
            AdsManager adsManager = LoveLetterApplication.instance.adsManager;
            try {
                // Clears the helper on the shared AdsManager, which outlives this activity.
                if (adsManager.adHelper != null) {
                    adsManager.adHelper = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.loaderThread != null) {
                try {
                    try {
                        // This inner try lets enabled still be set to false if clearing the fields
                        // throws. The outer try makes sure the reference is still nulled.
                        this.loaderThread.context = null;
                        this.loaderThread.host = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.loaderThread.enabled = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.loaderThread = null;
            }
            if (adCallback != null) {
                adCallback = null;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Does nothing when no network is available, which leaves loaderThread and adCallback null.
     * onDestroy checks for that case.
     */
    public final void initAds() {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                try {
                    adCallback = new l_2(2, this);
                    this.loaderThread = new AdsLoaderThread(getApplicationContext(), adCallback);
                    this.loaderThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void loadFiles() {
        // Emits the single string "files". The handler maps it on the io scheduler, and
        // ActivityActions receives the result on the main thread.
        final Observable filesResult = Observable.just("files");
        final LauncherActionHandler handler = new LauncherActionHandler(this, 0);
        final Observable observable = filesResult.map(handler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final ActivityActions activityActions = new ActivityActions(1, this);
        observable.subscribe(activityActions);
        // ActivityActions is both the observer and the disposable kept in disposables.
        this.disposables.add(activityActions);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the exit screen's request code matters here. The result code and data are
            // ignored.
            if (requestCode == 40) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is handed to LauncherNavigator, together with a ProgressChangeListener built
        // with code 27 and this activity.
        LauncherNavigator.handlePermissionsResult(this, requestCode, permissions, grantResults, new ProgressChangeListener(27, this));
    }

}
