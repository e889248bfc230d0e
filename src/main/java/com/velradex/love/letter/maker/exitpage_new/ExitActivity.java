/*
 * Runs an exit screen that fills six app slots from a JSON ad list and offers a rate-the-app
 * dialog. onCreate builds the slot holders first, then sets adsFilePath, then reads that file
 * through readAdsFile and parses it with parseAds. If the file gives nothing, it falls back to six
 * built-in names and store links, and populateAds then binds the list to the slots. showRateDialog
 * creates the dialog views that showRatingText later updates as the star rating changes. onDestroy
 * cancels what the handlers, animations and dialog still hold, and clears both weak references.
 */
package com.velradex.love.letter.maker.exitpage_new;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.SimpleRatingBar;

import base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import ads.AdsLoaderThread;
import ads.ActionClickListener;
import ads.ExitClickListener;
import ads.ExitTask;
import ads.ItemViewHolder;
import ads.RevealRunnable;

import models.AdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.animation.RatingChangeListener;

import app.listeners.DialogDismissListener;

import storage.CacheManager;

public class ExitActivity extends BaseActivity implements RatingChangeListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Raw list of AdInfo entries, either parsed from the cached script or built from the fallback
     * arrays; it is replaced whole in onCreate.
     */
    public ArrayList ads;
    public SharedPreferences.Editor editor;
    public String adsFilePath;
    public String adsJson;
    public RelativeLayout rateUsLayout;
    public TextView rateUsText;
    public SharedPreferences preferences;
    public TextView rateFiveStarsText;
    public Dialog rateDialog;
    public SimpleRatingBar ratingBar;
    /**
     * Last rating passed to showRatingText; showRateDialog resets it to 0 each time the dialog is
     * opened.
     */
    public float rating;
    /**
     * Both weak references point at this activity: activityRef serves as the dialog's Context,
     * listenerRef as the rating bar's listener, and onDestroy clears both.
     */
    public WeakReference activityRef;
    public WeakReference listenerRef;
    public Animator enterAnimator, exitAnimator;
    public ImageView handImageView;
    public Animation handAnimation;


    /**
     * Expects an object holding an "exit_ads" array and returns a list that is never null;
     * malformed JSON or a missing array yields an empty list. An entry is skipped if it lacks
     * app_name, app_icon_link, app_play_store_link or an integer version_number, so an array of
     * three whose second entry has no version_number gives two ads.
     */
    public static ArrayList parseAds(String jsonStr) {
        ArrayList ads = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject == JSONObject.NULL) {
                return ads;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("exit_ads");
            if ((jsonArray != null) && (jsonArray.length() > 0)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject adsObj = jsonArray.getJSONObject(i);
                    if (adsObj != JSONObject.NULL) {
                        try {
                            AdInfo adInfo = new AdInfo();
                            adInfo.appName = adsObj.getString("app_name");
                            adInfo.iconLink = adsObj.getString("app_icon_link");
                            // The local icon path is optional, so it has its own try; its absence
                            // leaves localIconPath unset without dropping the entry.
                            try {
                                String localPath = adsObj.getString("local_path_for_app_icon");
                                if (localPath != null) {
                                    adInfo.localIconPath = localPath;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            adInfo.storeLink = adsObj.getString("app_play_store_link");
                            adInfo.versionNumber = adsObj.getInt("version_number");
                            ads.add(adInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ads;
    }

    /**
     * Main-thread handler that carries the reveal runnable posted in onCreate; onDestroy removes
     * everything queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Walks the slots rather than the ads, so extra ads beyond the slot count are ignored. Slots
     * past ads.size() keep their layout content and get no click listener; with four ads, slots 0
     * to 3 are filled and 4 and 5 stay as laid out.
     */
    public final void populateAds(ArrayList ads) {
        for (int i = 0; i < appViews.size(); i++) {
            try {
                ItemViewHolder holder = (ItemViewHolder) appViews.get(i);

                if (i < ads.size()) {
                    holder.label.setText(((AdInfo) ads.get(i)).appName);
                    holder.image.setContentDescription(((AdInfo) ads.get(i)).appName);
                    if (((AdInfo) ads.get(i)).localIconPath != null) {
                        try {
                            File adIconFile = new File(((AdInfo) ads.get(i)).localIconPath);
                            // The icon is set only when the cached file exists, so otherwise the
                            // slot keeps whatever image the layout gave it.
                            if (adIconFile.exists()) {
                                Uri adIconUri;
                                // From API 23 the file is exposed through FileProvider, whose
                                // authority comes from R.string.provider and must match a provider
                                // declared for the app; older versions use a plain file Uri.
                                if (Build.VERSION.SDK_INT > 22) {
                                    adIconUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider), adIconFile);
                                } else {
                                    adIconUri = Uri.fromFile(adIconFile);
                                }

                                holder.image.setImageURI(adIconUri);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The listener receives the whole list plus the slot index, so the index must
                    // stay in step with the list order.
                    holder.image.setOnClickListener(new ActionClickListener(this, ads, i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Parallel to appTitleIds: index i pairs an image view with its title view, so both arrays
     * must keep the same length and order.
     */
    public final int[] appImageIds = new int[]{R.id.app_image_1, R.id.app_image_2, R.id.app_image_3, R.id.app_image_4, R.id.app_image_5, R.id.app_image_6};
    public final int[] appTitleIds = new int[]{R.id.app_title_1, R.id.app_title_2, R.id.app_title_3, R.id.app_title_4, R.id.app_title_5, R.id.app_title_6};
    /**
     * ItemViewHolder per slot, filled in onCreate before populateAds reads it; a slot whose views
     * fail to load is never added, which shifts later ads one slot forward.
     */
    public final ArrayList appViews = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is the no-title window feature, and it has to be requested before
        // setContentView.
        getDelegate().requestWindowFeature(1);
        this.setContentView(R.layout.activity_exit_net);

        try {
            this.activityRef = new WeakReference(this);
            this.listenerRef = new WeakReference(this);
            String scriptPath;
            // CacheManager decides whether the script lives under the app-specific directory or
            // the shared external storage root; both use the same relative path.
            if (CacheManager.useAppStorage()) {
                scriptPath = e_2.o(this.getApplicationContext()) + "/.AdStudio/scripts/vs_exitAds.txt";
            } else {
                scriptPath = Environment.getExternalStorageDirectory() + "/.AdStudio/scripts/vs_exitAds.txt";
            }

            this.adsFilePath = scriptPath;
            // One Animation instance drives all six icons, so they animate in sync over 1700 ms.
            Animation exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_anim);
            exitAnimation.setDuration(1700L);
            this.handAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hand_up);
            this.rateUsLayout = (RelativeLayout) this.findViewById(R.id.rate_us_relative_layout);
            this.rateUsText = (TextView) this.findViewById(R.id.rate_us);
            Button exitBtn = (Button) this.findViewById(R.id.exit);
            // Mode 0 opens the preference file as private to the app.
            this.preferences = this.getApplicationContext().getSharedPreferences("RatePreference", 0);
            // The integer passed to ExitClickListener tells it which of the tapped views it
            // serves: 0 the text, 1 the layout, 2 the exit button.
            this.rateUsText.setOnClickListener(new ExitClickListener(this, 0));
            this.rateUsLayout.setOnClickListener(new ExitClickListener(this, 1));
            exitBtn.setOnClickListener(new ExitClickListener(this, 2));

            for (int i = 0; i < appImageIds.length; ++i) {
                try {
                    ItemViewHolder holder = new ItemViewHolder();
                    // If an id is missing, findViewById returns null and startAnimation throws;
                    // the catch then skips that slot rather than aborting the loop.
                    holder.image = (ImageView) this.findViewById(appImageIds[i]);
                    holder.label = (TextView) this.findViewById(appTitleIds[i]);
                    holder.image.startAnimation(exitAnimation);
                    this.appViews.add(holder);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.ads = new ArrayList();

            try {
                this.adsJson = this.readAdsFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only an absent or empty file triggers the fallback; a file that parses to zero ads
            // leaves the list empty and no slot is filled.
            if (this.adsJson != null && this.adsJson.length() > 0) {
                this.ads = parseAds(this.adsJson);
            } else {
                // No cached script: fall back to the built-in app list
                for (int j = 0; j < 6; ++j) {
                    try {
                        AdInfo adInfo = new AdInfo();
                        adInfo.storeLink = AdsLoaderThread.storeLinks[j];
                        adInfo.appName = AdsLoaderThread.appNames[j];
                        this.ads.add(adInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            this.populateAds(this.ads);
            long delay = 0L;
            // A zero delay still defers the runnable until after onCreate returns and the layout
            // has been queued for drawing.
            this.mainHandler.postDelayed(new RevealRunnable(this, 1), delay);
            // This task is posted on a separate handler that onDestroy does not clear, so it can
            // still run after the activity is destroyed.
            new Handler(Looper.getMainLooper()).postDelayed(new ExitTask(this, 0), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the hand hint and picks the prompt from the rating: 3.0 or below shows the feedback
     * text, and 3.5 or above asks for five stars. If the dialog has not been built yet,
     * handImageView is null; the inner catch absorbs that so the text update still runs.
     */
    public final void showRatingText(float rating) {
        try {
            this.rating = rating;

            try {
                this.delayHandler.removeCallbacksAndMessages(null);
                this.handImageView.clearAnimation();
                this.handImageView.setVisibility(4);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The negated comparison also sends NaN to the five-star branch, since NaN <= 3.0 is
            // false.
            if (!(rating <= 3.0F)) {
                this.rateFiveStarsText.setText(this.getString(R.string.rate_5_star));
            } else {
                this.rateFiveStarsText.setText(this.getString(R.string.feedback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cleared in showRatingText and onDestroy; other code can post delayed hint work on it.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final Handler hintHandler = new Handler(Looper.getMainLooper());
    /**
     * Built with code 0 and removed from hintHandler in onDestroy before the field is nulled.
     */
    public RevealRunnable hintRunnable = new RevealRunnable(this, 0);

    /**
     * Builds a fresh dialog on every call and rebinds handImageView, rateFiveStarsText and
     * ratingBar to it, so these fields always refer to the most recent dialog.
     */
    public final void showRateDialog() {
        try {
            this.rating = 0.0F;
            this.rateDialog = new Dialog((Context) this.activityRef.get());
            this.rateDialog.requestWindowFeature(1);
            this.rateDialog.setContentView(R.layout.dialog_rate_app);
            this.rateDialog.setCanceledOnTouchOutside(false);
            this.rateDialog.setCancelable(true);
            android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
            // Starts from the window's current attributes and then sets both dimensions to -2
            // (wrap content); they are applied only later, together with the transparent
            // background.
            layoutParams.copyFrom(Objects.requireNonNull(this.rateDialog.getWindow()).getAttributes());
            layoutParams.width = -2;
            layoutParams.height = -2;
            this.handImageView = (ImageView) this.rateDialog.findViewById(R.id.hand_image_view);
            ImageView cancelImage = (ImageView) this.rateDialog.findViewById(R.id.close_rate_dialog);
            this.rateFiveStarsText = (TextView) this.rateDialog.findViewById(R.id.rate_5_stars);
            this.ratingBar = (SimpleRatingBar) this.rateDialog.findViewById(R.id.simple_rating_bar);
            // The rating bar reports changes to this activity through the weak reference, which is
            // non-null while the activity is alive.
            this.ratingBar.setOnRatingBarChangeListener((RatingChangeListener) this.listenerRef.get());
            cancelImage.setOnClickListener(new ExitClickListener(this, 3));
            long delay = 200L;
            (new Handler(Looper.getMainLooper())).postDelayed(new ExitTask(this, 1), delay);
            this.rateFiveStarsText.setOnClickListener(new ExitClickListener(this, 4));
            this.rateDialog.getWindow().setAttributes(layoutParams);
            this.rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.rateDialog.setOnDismissListener(new DialogDismissListener(this, 5));
            // Showing a dialog for a finishing activity would fail because its window token is
            // going away, so the dialog is shown only while the activity is live and not already
            // showing it.
            if (!this.isFinishing() && this.rateDialog != null && !this.rateDialog.isShowing()) {
                this.rateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        // The dialog reference is dropped only when it was showing; a dialog already dismissed
        // stays referenced until the activity is collected.
        super.onDestroy();

        try {
            if (this.mainHandler != null) {
                this.mainHandler.removeCallbacksAndMessages(null);
            }

            if (this.delayHandler != null) {
                this.delayHandler.removeCallbacksAndMessages(null);
            }

            if (this.hintHandler != null) {
                this.hintHandler.removeCallbacks(this.hintRunnable);
            }

            if (this.hintRunnable != null) {
                this.hintRunnable = null;
            }

            this.rateUsLayout = null;
            if (this.rateDialog != null && this.rateDialog.isShowing()) {
                this.rateDialog.dismiss();
                this.rateDialog = null;
            }

            if (this.handImageView != null) {
                this.handImageView.clearAnimation();
                this.handImageView = null;
            }

            if (this.handAnimation != null) {
                this.handAnimation.cancel();
                this.handAnimation = null;
            }

            if (this.enterAnimator != null) {
                this.enterAnimator.removeAllListeners();
                this.enterAnimator.cancel();
                this.enterAnimator = null;
            }

            if (this.exitAnimator != null) {
                this.exitAnimator.removeAllListeners();
                this.exitAnimator.cancel();
                this.exitAnimator = null;
            }

            if (this.activityRef != null) {
                this.activityRef.clear();
                this.activityRef = null;
            }

            if (this.listenerRef != null) {
                this.listenerRef.clear();
                this.listenerRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the file's lines with no separator, which keeps JSON valid because line breaks are
     * only whitespace there. A missing file gives an empty string, which sends onCreate to the
     * fallback list.
     */
    public final String readAdsFile() {
        StringBuilder sb = new StringBuilder();
        File f = new File(this.adsFilePath);
        if (f.exists()) {
            BufferedReader br = null;

            try {
                br = new BufferedReader(new FileReader(f));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (sb.length() > 0) {
                    sb.delete(0, sb.length() - 1);
                }
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Tries the market scheme for this package first; ActivityNotFoundException falls through to
     * the web rate link. If that also has no handler, a short toast (duration 0) reports it. Any
     * other exception in either attempt ends the method at once.
     */
    public final void openStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent("android.intent.action.VIEW");
            goToMarket.setData(uri);
            this.startActivity(goToMarket);
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            Uri uri = Uri.parse(this.getString(R.string.rate_link));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            this.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_app_found), 0).show();
    }

}
