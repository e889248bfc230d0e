/*
 * Drives loading UI on several screens from one RxJava stream, choosing the screen by kind and
 * casting target to the matching type: 0 CroppingActivity, 1 Launcher, 2
 * LoveSymbolPhotosRecyclerViewActivity, 3 MaskImageActivity, 4 CreationsFragment, 5
 * CreationsFragment2, any other value CreationsFragment3. The stream calls onStart first, which
 * shows that screen's progress view. Then onNext for each item, where only kind 0 keeps data: it
 * stores the emitted path. Then onComplete or onError hides the progress view and either returns a
 * result and finishes the activity or binds the loaded list. Kind 1 acts only in onNext, where a
 * Boolean picks between an interstitial ad and opening CreationsActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.activities.CroppingActivity;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import app.creations.CreationsFragment;
import app.creations.CreationsFragment2;
import app.creations.CreationsFragment3;
import app.loading.Loading;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Collections;

public final class ActivityActions extends DisposableObserver {
    /**
     * Picks the branch in every callback; values outside 0 to 5 all fall to the default branch and
     * are treated as CreationsFragment3.
     */
    public final int kind;
    /**
     * Each branch casts this to the type its kind implies, so kind and target must be passed as a
     * matching pair.
     */
    public final Object target;

    public ActivityActions(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNext(final Object o) {
        // Every branch except kind 1 casts the item to String and calls setResultPath, which
        // returns at once unless kind is 0, so only the cropping screen keeps emitted values.
        switch (this.kind) {
            case 0: {
                this.setResultPath((String)o);
                return;
            }
            case 1: {
                // For kind 1 the item must be a Boolean; true hands the next step to the ads
                // manager through a MultiCallback wrapping this observer, false opens the
                // creations screen directly.
                final Boolean booleanValue = (Boolean)o;
                final Object target = this.target;
                if (booleanValue) {
                    LoveLetterApplication.instance.adsManager.showInterstitial(new MultiCallback(1, this), 1);
                }
                else {
                    try {
                        // Passes show_ads as false and the launcher's current state as
                        // current_fragment.
                        final Intent intent = new Intent(((Launcher)target).getApplicationContext(), CreationsActivity.class);
                        intent.putExtra("show_ads", false);
                        intent.putExtra("current_fragment", ((Launcher)target).state);
                        ((Launcher)target).startActivity(intent);
                    }
                    catch (Exception ex) {
                        // A failure to build or start the intent is logged and the click is
                        // dropped.
                        ex.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                this.setResultPath((String)o);
                return;
            }
            case 3: {
                this.setResultPath((String)o);
                return;
            }
            case 4: {
                this.setResultPath((String)o);
                return;
            }
            case 5: {
                this.setResultPath((String)o);
                return;
            }
            default: {
                this.setResultPath((String)o);
                return;
            }
        }
    }
    
    @Override
    public final void onStart() {
        final int kind = this.kind;
        final Object target = this.target;
        // Runs on subscribe, before any item, so the progress UI is visible while the work runs.
        switch (kind) {
            case 0: {
                try {
                    ((CroppingActivity)target).progressView.setVisibility(0);
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            case 1: {
                // Kind 1 has no progress UI.
                break;
            }
            case 2: {
                try {
                    // Shows only when the indicator exists and is not already up, so a second
                    // subscribe does not show it twice.
                    if (((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator != null && !((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.isShowing()) {
                        ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.color = ContextCompat.getColor(((LoveSymbolPhotosRecyclerViewActivity)target).getApplicationContext(), R.color.background_color);
                        final Loading loadingIndicator = ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator;
                        final String label = ((LoveSymbolPhotosRecyclerViewActivity)target).getResources().getString(R.string.loading);
                        loadingIndicator.setLabel(((LoveSymbolPhotosRecyclerViewActivity)target).getResources().getColor(R.color.grey_600), label);
                        ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.show();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 3: {
                final MaskImageActivity maskImageActivity = (MaskImageActivity)target;
                // Switches the bar from GONE to VISIBLE only; a bar left INVISIBLE stays hidden.
                if (maskImageActivity.progressBar.getVisibility() == 8) {
                    maskImageActivity.progressBar.setVisibility(0);
                }
                return;
            }
            case 4: {
                final CreationsFragment creationsFragment5 = (CreationsFragment)target;
                creationsFragment5.progressBar.setVisibility(0);
                return;
            }
            case 5: {
                final CreationsFragment2 creationsFragment4 = (CreationsFragment2)target;
                creationsFragment4.progressBar.setVisibility(0);
                return;
            }
            default: {
                final CreationsFragment3 creationsFragment3 = (CreationsFragment3)target;
                creationsFragment3.progressBar.setVisibility(0);
                return;
            }
        }
    }
    
    /**
     * Logs the error, hides the progress indicator, and cancels and closes the activity for
     * kinds 0 and 3.
     */
    @Override
    public final void onError(final Throwable t) {
        t.printStackTrace();
        final Object target = this.target;
        // All cleanup sits in one try, so an exception in one step skips the steps after it in
        // that branch.
        try {
            switch (this.kind) {
                // Finishing with RESULT_CANCELED and no intent means the caller receives no
                // handCropPath.
                case 0: {
                    ((CroppingActivity)target).progressView.setVisibility(View.GONE);
                    ((CroppingActivity)target).setResult(Activity.RESULT_CANCELED);
                    ((CroppingActivity)target).finish();
                    break;
                }
                case 1: {
                    break;
                }
                case 2: {
                    // Dismisses only a showing indicator; the list is not set up on error, unlike
                    // onComplete.
                    if (((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator != null && ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.isShowing()) {
                        ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.dismiss();
                    }
                    break;
                }
                case 3: {
                    ((MaskImageActivity)target).progressBar.setVisibility(View.GONE);
                    ((MaskImageActivity)target).setResult(Activity.RESULT_CANCELED);
                    ((MaskImageActivity)target).finish();
                    break;
                }
                // The fragment kinds only hide the bar and leave the empty view as it was.
                case 4: {
                    ((CreationsFragment)target).progressBar.setVisibility(View.GONE);
                    break;
                }
                case 5: {
                    ((CreationsFragment2)target).progressBar.setVisibility(View.GONE);
                    break;
                }
                default: {
                    ((CreationsFragment3)target).progressBar.setVisibility(View.GONE);
                    break;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void onComplete() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                try {
                    ((CroppingActivity)target).progressView.setVisibility(8);
                    final Intent intent2 = new Intent();
                    intent2.putExtra("handCropPath", ((CroppingActivity)target).cropPath);
                    ((CroppingActivity)target).setResult(-1, intent2);
                    ((CroppingActivity)target).finish();
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return;
            }
            case 1: {
                break;
            }
            case 2: {
                try {
                    if (((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator != null && ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.isShowing()) {
                        ((LoveSymbolPhotosRecyclerViewActivity)target).loadingIndicator.dismiss();
                    }
                    // The list is built only after the indicator is gone and the stream has
                    // finished.
                    LoveSymbolPhotosRecyclerViewActivity.setUpRecyclerView((LoveSymbolPhotosRecyclerViewActivity)target);
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    if (((MaskImageActivity)target).progressBar.getVisibility() == 0) {
                        ((MaskImageActivity)target).progressBar.setVisibility(8);
                    }
                    final Intent intent = new Intent();
                    // Kind 3 stores nothing in onNext, so the result is always the path of the
                    // activity's cacheFile.
                    intent.putExtra("shapeCropPath", ((MaskImageActivity)target).cacheFile.getAbsolutePath());
                    ((MaskImageActivity)target).setResult(-1, intent);
                    ((MaskImageActivity)target).finish();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 4: {
                try {
                    final CreationsFragment creationsFragment3 = (CreationsFragment)target;
                    creationsFragment3.progressBar.setVisibility(8);
                    // A non-empty list hides the empty view and gets the adapter; on API 29 and
                    // above it is first reversed in place, so [a, b, c] is shown as [c, b, a].
                    if (creationsFragment3.mediaList.size() > 0) {
                        creationsFragment3.emptyView.setVisibility(8);
                        if (Build.VERSION.SDK_INT >= 29) {
                            Collections.reverse(creationsFragment3.mediaList);
                        }
                        creationsFragment3.recyclerView.setAdapter(creationsFragment3.adapter);
                    }
                    else if (creationsFragment3.emptyView != null) {
                        creationsFragment3.emptyView.setVisibility(0);
                    }
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                return;
            }
            case 5: {
                try {
                    final CreationsFragment2 creationsFragment2 = (CreationsFragment2)target;
                    creationsFragment2.progressBar.setVisibility(8);
                    // Same flow as kind 4, using creations, noImageView and gridView.
                    if (creationsFragment2.creations.size() > 0) {
                        creationsFragment2.noImageView.setVisibility(8);
                        if (Build.VERSION.SDK_INT >= 29) {
                            Collections.reverse(creationsFragment2.creations);
                        }
                        creationsFragment2.gridView.setAdapter(creationsFragment2.adapter);
                    }
                    else if (creationsFragment2.noImageView != null) {
                        creationsFragment2.noImageView.setVisibility(0);
                    }
                }
                catch (Exception ex5) {
                    ex5.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    final CreationsFragment3 creationsFragment4 = (CreationsFragment3)target;
                    creationsFragment4.progressBar.setVisibility(8);
                    // Same flow as kind 4, using emptyImage for the empty state.
                    if (creationsFragment4.mediaList.size() > 0) {
                        creationsFragment4.emptyImage.setVisibility(8);
                        if (Build.VERSION.SDK_INT >= 29) {
                            Collections.reverse(creationsFragment4.mediaList);
                        }
                        creationsFragment4.recyclerView.setAdapter(creationsFragment4.adapter);
                    }
                    else if (creationsFragment4.emptyImage != null) {
                        creationsFragment4.emptyImage.setVisibility(0);
                    }
                }
                catch (Exception ex6) {
                    ex6.printStackTrace();
                }
                return;
            }
        }
    }
    
    /**
     * Writes the cropping activity's cropPath for kind 0; every other kind ignores the path.
     */
    public final void setResultPath(final String path) {
        if (this.kind != 0) {
            return;
        }
        ((CroppingActivity)this.target).cropPath = path;
    }
}
