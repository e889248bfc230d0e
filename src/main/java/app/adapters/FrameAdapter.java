/*
 * Grid adapter for frames that mixes frame tiles, a native ad and a loading button, taking the
 * view type for each position from the DialogListener passed as the data object.
 * onCreateViewHolder builds the matching holder and remembers the latest ad and button holders, so
 * release() can destroy the ad view and drop those references along with the context. Frame
 * holders receive the folder, column count, spacing and the fixed category "FRAMES".
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.adapter.FrameViewHolder;
import app.frame.adapter.LoadingViewHolder;
import app.frame.adapter.NativeAdViewHolder;
import dialogs.DialogListener;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.love.letter.maker.R;

public final class FrameAdapter extends BaseItemAdapter {
    public final String folder;
    /**
     * Latest holder created for its view type; replaced on each creation and cleared by release.
     */
    public LoadingViewHolder buttonHolder;
    public NativeAdViewHolder adHolder;
    public final String category;
    public final int spacing;
    public final int columns;
    /**
     * A second context reference that release can set to null; every holder is created with this
     * one.
     */
    public Context context2;

    /**
     * The NativeAdView is destroyed before the holder reference is dropped; with no ad holder,
     * release goes straight to clearing the button holder and the context.
     */
    public final void release() {
        try {
            NativeAdViewHolder nativeAdViewHolder = this.adHolder;
            if (nativeAdViewHolder != null) {
                if (nativeAdViewHolder.nativeAd != null) {
                    nativeAdViewHolder.nativeAd = null;
                }
                NativeAdView adView = nativeAdViewHolder.nativeAdView;
                if (adView != null) {
                    adView.destroy();
                    nativeAdViewHolder.nativeAdView = null;
                }
                nativeAdViewHolder.context = null;
                this.adHolder = null;
            }
            this.buttonHolder = null;
            this.context2 = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FrameAdapter(Context context, DialogListener frameManager, String frameFolder, int maxColumns, int spacingValue) {
        // frameManager becomes the base class's data and is what getItemViewType asks for each
        // position's type.
        super(context, frameManager);
        this.context2 = context;
        this.folder = frameFolder;
        this.category = "FRAMES";
        this.columns = maxColumns;
        this.spacing = spacingValue;
    }

    @Override
    public final int getItemViewType(int i) {
        DialogListener data = (DialogListener) this.data;
        // Without a DialogListener, every position is treated as a frame tile (2126).
        if (data != null) {
            return data.getViewType(i);
        }
        return 2126;
    }

    // 2126: frame item, 2226: native ad, 2526: loading button
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DialogListener data = (DialogListener) this.data;
        if (viewType == 2126) {
            return new FrameViewHolder(this.context2, BaseItemAdapter.inflateView(parent, R.layout.recycler_frame_item_layout), data, this.folder, this.columns, this.spacing, this.category);
        }
        if (viewType == 2226) {
            View inflateView = BaseItemAdapter.inflateView(parent, R.layout.unified_native_ad_loading_layout);
            NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(this.context2, inflateView, data);
            this.adHolder = nativeAdViewHolder;
            return nativeAdViewHolder;
        }
        if (viewType == 2526) {
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(this.context2, BaseItemAdapter.inflateView(parent, R.layout.button_loading_layout), data, 1);
            this.buttonHolder = loadingViewHolder;
            return loadingViewHolder;
        }
        // Any other view type fails with a message made of the localized prefix followed by the
        // type number.
        throw new IllegalArgumentException(this.context2.getString(R.string.unexpected_view) + viewType);
    }
}
