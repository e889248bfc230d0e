/*
 * Shows a loaded banner ad in the screen that asked for it: the Google Mobile Ads SDK calls
 * onAdLoaded on this AdListener once an ad has loaded. The mode picks the holder type that
 * callback is cast to, and so the activity type reached through that holder's activity field.
 * Every branch then runs the same steps on that activity's adContainer and adView. Nothing is
 * shown if the activity is finishing, restarting for a configuration change or already destroyed.
 * Both fields are final, so one instance serves one screen for its whole life.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveQuotesActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

public final class AdLoadedHandler extends AdListener {

    /**
     * Selects the branch in onAdLoaded and must agree with the runtime type of callback, for
     * example 2 with a BannerAdLoader whose activity is a LoveLetterActivity.
     */
    public final int mode;
    /**
     * Declared as Runnable but used here only through a cast to the holder type for mode; nothing
     * in this class calls run().
     */
    public final Runnable callback;

    @Override
    public final void onAdLoaded() {
        // Example: mode 4 leads to a SymbolBannerAdLoader and from it to a
        // LoveSymbolPhotosActivity, whose container receives the banner.
        int mode = this.mode;
        Runnable callback = this.callback;
        // Modes 0 to 5 map to fixed holders. Any other value, negative ones included, is cast to
        // RingtoneBannerAdLoader. A callback of the wrong type throws ClassCastException, and no try
        // block here catches it.
        switch(mode) {
            case 0:
                // The superclass hook runs before the cast, so it still runs when the cast throws.
                super.onAdLoaded();
                CreationsHolder holder = (CreationsHolder) callback;
                // An ad can finish loading after the user has left the screen, so the three checks
                // skip all view work on an activity that is going away.
                if (!holder.activity.isFinishing())
                {
                    CreationsActivity activity = holder.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        // Emptying the container first keeps a repeat load from adding the same
                        // adView twice, since ViewGroup.addView throws IllegalStateException for a
                        // child that already has a parent. An adView still held by some other
                        // parent would make addView throw all the same.
                        activity.adContainer.removeAllViews();
                        // The adView stays GONE while it is attached and turns VISIBLE only after
                        // the slide_bottom_in animation has been started on it.
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        // An offset of 0 makes the slide start at once and overrides any start
                        // offset set in the slide_bottom_in resource.
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                // Same steps as mode 0, for a GifsEditHolder and its GifsEditActivity.
                super.onAdLoaded();
                GifsEditHolder holder1 = (GifsEditHolder) callback;
                if (!holder1.activity.isFinishing())
                {
                    GifsEditActivity activity = holder1.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        activity.adContainer.removeAllViews();
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                // Same steps, for a BannerAdLoader and its LoveLetterActivity.
                super.onAdLoaded();
                BannerAdLoader holder2 = (BannerAdLoader) callback;
                if (!holder2.activity.isFinishing())
                {
                    LoveLetterActivity activity = holder2.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        activity.adContainer.removeAllViews();
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                // Same steps, for a QuotesBannerLoader and its LoveQuotesActivity.
                super.onAdLoaded();
                QuotesBannerLoader holder3 = (QuotesBannerLoader) callback;
                if (!holder3.activity.isFinishing())
                {
                    LoveQuotesActivity activity = holder3.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        activity.adContainer.removeAllViews();
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4:
                // Same steps, for a SymbolBannerAdLoader and its LoveSymbolPhotosActivity.
                super.onAdLoaded();
                SymbolBannerAdLoader holder4 = (SymbolBannerAdLoader) callback;
                if (!holder4.activity.isFinishing())
                {
                    LoveSymbolPhotosActivity activity = holder4.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        activity.adContainer.removeAllViews();
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 5:
                // Same steps, for a NameMeaningBannerTask and its NameMeaningActivity.
                super.onAdLoaded();
                NameMeaningBannerTask holder5 = (NameMeaningBannerTask) callback;
                if (!holder5.activity.isFinishing())
                {
                    NameMeaningActivity activity = holder5.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        activity.adContainer.removeAllViews();
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Same steps, for a RingtoneBannerAdLoader and its RingtoneEditActivity.
                super.onAdLoaded();
                RingtoneBannerAdLoader holder6 = (RingtoneBannerAdLoader) callback;
                if (!holder6.activity.isFinishing())
                {
                    RingtoneEditActivity activity = holder6.activity;
                    if (!activity.isChangingConfigurations() && !activity.isDestroyed())
                    {
                        activity.adContainer.removeAllViews();
                        activity.adView.setVisibility(View.GONE);
                        activity.adContainer.addView(activity.adView);
                        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.slide_bottom_in);
                        animation.setStartOffset(0L);
                        activity.adView.startAnimation(animation);
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * The constructor does not check that mode matches callback, so a mismatch shows up only
     * later, inside onAdLoaded. A null callback also passes the cast and then fails when its
     * activity field is read.
     */
    public AdLoadedHandler(int mode, Runnable callback) {
        this.mode = mode;
        this.callback = callback;
    }
}
