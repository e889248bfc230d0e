/*
 * Shows a native ad inside a row. The constructor inflates one detached ad layout per holder and
 * builds its size, and bind takes the NativeAd stored in the row's FrameItem, fills the ad view
 * through the application-wide ads manager, and moves the ad layout into popupHolder in place of
 * anything shown there.
 */
package app.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.love.letter.maker.R;

import dialogs.DialogListener;
import app.frame.model.FrameItem;

public final class NativeAdViewHolder extends BaseViewHolder {
    public NativeAdView nativeAdView;
    public NativeAd nativeAd;
    public View adContainer;
    public FrameLayout popupHolder;
    public TextView adText;
    public Context context;
    public final FrameLayout.LayoutParams layoutParams;

    public NativeAdViewHolder(Context context, View view, DialogListener listener) {
        super(view, listener);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Full width and 300dp tall, with a 4dp left margin and 2dp on the other sides; bind
        // applies it to popupHolder.
        this.layoutParams = new FrameLayout.LayoutParams(-1, BaseViewHolder.dpToPx(300.0F, this.context));
        int margin = BaseViewHolder.dpToPx(2.0F, this.context);
        this.layoutParams.setMargins(BaseViewHolder.dpToPx(4.0F, this.context), margin, margin, margin);
        this.popupHolder = (FrameLayout)view.findViewById(R.id.popup_holder);
        this.adText = (TextView)view.findViewById(R.id.adText);
        // Inflated without a parent so it can be attached later; the same instance is reused on
        // every bind.
        this.adContainer = inflater.inflate(R.layout.ad_unified, (ViewGroup)null, false);
        this.nativeAdView = (NativeAdView)this.adContainer.findViewById(R.id.ad);
    }

    @Override
    public final void bind(Object data, int index, int position, boolean state, int firstValue, int secondValue) {
        FrameItem frameItem = (FrameItem)data;

        try {
            // The ad travels in the image field; a value that is not a NativeAd makes the cast
            // throw, and the outer catch swallows it.
            data = frameItem.image;
            NativeAd ad = (NativeAd)data;
            this.nativeAd = ad;
            // With a null ad nothing is changed, so popupHolder keeps whatever an earlier bind put
            // there.
            if (this.nativeAd != null) {
                try {
                    com.velradex.love.letter.maker.myapplication.LoveLetterApplication.instance.adsManager.populateNativeAdView(this.nativeAd, this.nativeAdView);
                    this.adText.setVisibility(View.GONE);
                    this.popupHolder.removeAllViews();
                    // A View can have only one parent, so the reused layout is detached from its
                    // previous holder first; addView would otherwise throw.
                    if (this.adContainer.getParent() != null) {
                        ((ViewGroup)this.adContainer.getParent()).removeView(this.adContainer);
                    }

                    this.popupHolder.addView(this.adContainer);
                    this.popupHolder.setLayoutParams(this.layoutParams);
                    this.popupHolder.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
