/*
 * Drives one RecyclerView in one of five modes fixed by whichever constructor runs: color swatches
 * from an int[] (0), drawable resources (1), a list of Music rows with play state (2), filter
 * thumbnails (3) and a grid of image Uris (4). The viewType field picks the branch in
 * getItemCount, onCreateViewHolder and onBindViewHolder, and also decides what the untyped fields
 * source, items and listener hold, so every cast in those branches relies on the matching
 * constructor having run. Selection lives in selectedPosition and previousPosition: selectPosition
 * and clearSelection change them and notify the affected rows, and binding reads them to draw
 * highlights or the play icon. Each bind catches and prints its own exceptions.
 */
package app.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.model.Music;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.listeners.ClickDispatcher;
import app.bindings.ColorItemBinding;
import app.cropping.CropImageBuilder;
import app.filters.FilterItem;
import app.filters.FilterViewHolder;
import com.velradex.love.letter.maker.config.PictureSelectionConfig;
import app.callbacks.ImageListener;
import ads.ActionClickListener;
import androidx.core.content.ContextCompat;
import app.callbacks.ClickHandler;
import androidx.viewbinding.ViewBindings;
import gallery.picker.GalleryController;
import gallery.picker.GridViewHolder;

public final class EditorListAdapter extends RecyclerView.Adapter {
    /**
     * Set once per constructor: 0 from the int[] constructor, 1 from (Context, ArrayList), 2 from
     * (ArrayList), 3 from (Context) and 4 from the GalleryController constructor.
     */
    public final int viewType;
    /**
     * Row selected before the current one, or -1 for none; in mode 4 it holds a screen-derived
     * size instead.
     */
    public int previousPosition;
    /**
     * A Context in modes 0, 1, 3 and 4; in mode 2 it is the List of Music rows that getItemCount
     * and onBindViewHolder read.
     */
    public Object source;
    /**
     * Row data: an int[] of colors in mode 0, an ArrayList in modes 1, 3 and 4 (Integer drawable
     * ids, FilterItem objects, Uris), and a MediaPlayer in mode 2.
     */
    public Object items;
    /**
     * Highlighted or playing row, -1 for none; binding compares each row against it. Mode 4 stores
     * a screen-derived size here instead.
     */
    public int selectedPosition;
    /**
     * The GalleryController in mode 4, otherwise whatever setListener stores.
     */
    public Object listener;

    /**
     * Mode 0: row n starts selected, and previousPosition starts at 0 rather than -1.
     */
    public EditorListAdapter(final int n, final Context context, final int[] array) {
        super();
        this.viewType = 0;
        this.previousPosition = 0;
        this.source = context;
        this.items = array;
        this.selectedPosition = n;
    }

    @Override
    public final int getItemCount() {
        // The count comes from wherever each mode keeps its rows: the array length in mode 0, the
        // source list in mode 2, the items list in every other mode.
        switch (this.viewType) {
            case 0: {
                return ((int[]) this.items).length;
            }
            case 4: {
                return ((ArrayList) this.items).size();
            }
            case 1: {
                return ((ArrayList) this.items).size();
            }
            case 2: {
                return ((List) this.source).size();
            }
            default: {
                return ((List) this.items).size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // Each branch casts holder to the type its onCreateViewHolder branch built; a caught
        // exception is printed and the row keeps whatever it showed before.
        switch (this.viewType) {
            case 0: {
                final LayoutViewHolder layoutViewHolder = (LayoutViewHolder) holder;
                final ColorItemBinding binding = layoutViewHolder.binding;
                try {
                    final ImageView selectedIcon = (ImageView) binding.selectedIcon;
                    // Only the row equal to selectedPosition shows the icon; 0 and 8 are
                    // View.VISIBLE and View.GONE.
                    selectedIcon.setVisibility(this.selectedPosition == i ? 0 : 8);
                    ((ImageView) binding.colorView).setBackgroundColor(((int[]) this.items)[i]);
                    ((ImageView) binding.colorView).setOnClickListener(new ItemClickListener(this, i, 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                final LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
                final CropImageBuilder binding = linearViewHolder.binding;
                // Each entry of items is an Integer drawable id; the click dispatcher receives the
                // holder rather than a fixed index.
                try {
                    ((ImageView) binding.imageView).setImageResource((Integer) ((ArrayList) this.items).get(i));
                    ((ImageView) binding.imageView).setOnClickListener(new ClickDispatcher(10, this, linearViewHolder));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 2: {
                final MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
                final TextView songName = musicViewHolder.songName;
                Music music;
                int selected;
                int current;
                try {
                    // The row is read by the holder's adapter position rather than by the bound
                    // index i.
                    music = (Music) ((List) this.source).get(musicViewHolder.getAdapterPosition());
                    songName.setText(music.displayName);
                    musicViewHolder.size.setText(music.size);
                    final TextView duration = musicViewHolder.duration;
                    final Locale locale = Locale.getDefault();
                    final Object[] array = new Object[1];
                    final long length = music.duration;
                    final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                    // Splits milliseconds into whole minutes and leftover seconds, e.g. 185000 ms
                    // gives 3 minutes and 185 - 180 = 5 seconds, shown as 03:05; 125 minutes
                    // prints as 125 because %02d only pads.
                    final long minutes = milliseconds.toMinutes(length);
                    array[0] = String.format(Locale.getDefault(), "%02d:%02d", Long.valueOf(minutes),
                            Long.valueOf(milliseconds.toSeconds(length) - TimeUnit.MINUTES.toSeconds(minutes)));
                    // The %s wrapper passes the already formatted text through unchanged.
                    duration.setText(String.format(locale, "%s", array));
                    // Album art comes from music.albumArt, with music_icon_bg shown until Glide
                    // delivers it.
                    final RequestBuilder<Drawable> request = Glide.with(songName.getContext()).load(music.albumArt);
                    // The center-crop options are built once on first bind and kept in a static
                    // field inside Glide, so every later row reuses the same instance.
                    request.apply(RequestOptions.centerCropTransform()).placeholder(R.drawable.music_icon_bg)
                            .into(musicViewHolder.albumArt);
                    // Both positions are read inside the try, so a failure above returns before
                    // the play-state block runs.
                    selected = this.selectedPosition;
                    current = musicViewHolder.getAdapterPosition();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                final View vuMeter = musicViewHolder.vuMeter;
                final View playCard = musicViewHolder.playCard;
                final ImageView playImage = musicViewHolder.playImage;
                try {
                    // Both branches set icon, description, tag and meter, so a recycled row never
                    // keeps the state of the song it showed before.
                    if (selected == current) {
                        playImage.setImageResource(R.drawable.pausebutton);
                        playCard.setContentDescription(playImage.getContext().getResources().getString(R.string.pause_song));
                        playImage.setTag("playing");
                        vuMeter.setVisibility(0);
                    } else {
                        playImage.setImageResource(R.drawable.play_button);
                        playCard.setContentDescription(playImage.getContext().getResources().getString(R.string.play_song));
                        playImage.setTag("paused");
                        vuMeter.setVisibility(8);
                    }
                    // The play card and the rest of the row get separate listeners, told apart by
                    // the last argument (0 and 1), and both receive this row's Music.
                    playCard.setOnClickListener(new MusicClickListener(this, musicViewHolder, music, 0));
                    musicViewHolder.selectionLayout.setOnClickListener(new MusicClickListener(this, musicViewHolder, music, 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 3: {
                FilterViewHolder filterViewHolder;
                FilterItem filterItem;
                int selected;
                try {
                    filterViewHolder = (FilterViewHolder) holder;
                    filterItem = (FilterItem) ((List) this.items).get(i);
                    final RequestManager loader = Glide.with((Context) this.source);
                    final int resourceId = filterItem.resourceId;
                    // A zero id is rejected before Glide sees it; the catch below prints it and
                    // returns, so the row keeps its previous thumbnail, color and click listener.
                    if (resourceId == 0) {
                        throw new IllegalArgumentException("Resource ID must not be zero.");
                    }
                    final RequestBuilder<Drawable> imageRequest = loader.load(resourceId);
                    final ImageListener imageListener = new ImageListener();
                    // ImageListener is applied to the thumbnail as a Glide transformation.
                    imageRequest.transform(imageListener).into(filterViewHolder.thumbnail);
                    selected = this.selectedPosition;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                final View itemLayout = filterViewHolder.itemLayout;
                try {
                    // Both colors resolve through the stored Context, so this mode needs source to
                    // still be set.
                    itemLayout.setBackgroundColor(i == selected
                            ? ContextCompat.getColor((Context) this.source, R.color.filter_selected_color)
                            : ContextCompat.getColor((Context) this.source, R.color.filter_unselected_color));
                    // The listener receives the bound index i together with its FilterItem.
                    itemLayout.setOnClickListener(new ActionClickListener(this, i, filterItem, 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                final GridViewHolder gridViewHolder = (GridViewHolder) holder;
                try {
                    // The Context comes from the GalleryController in listener, which
                    // releaseReferences nulls in this mode.
                    final Context context = ((GalleryController) this.listener).context;
                    final Uri uri = (Uri) ((ArrayList) this.items).get(gridViewHolder.getAdapterPosition());
                    final ImageView imageView = gridViewHolder.thumbnail;
                    // Image loading goes through the shared loader held by PictureSelectionConfig,
                    // not through Glide directly.
                    PictureSelectionConfig.imageLoader.loadImage(context, uri, imageView);
                    gridViewHolder.gridCard.setOnClickListener(new ClickDispatcher(13, this, gridViewHolder));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        // The layout is chosen by mode, not by n, so the value getItemViewType returns only
        // separates RecyclerView's recycling pools.
        switch (this.viewType) {
            case 0: {
                final ColorItemBinding binding = ColorItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
                return new LayoutViewHolder(binding);
            }
            case 1: {
                final View inflate = LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.frames_adapter_item, recyclerView, false);
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.frame_image_view);
                // A missing frame_image_view fails fast at inflation and names the id in the
                // message, instead of failing later in onBindViewHolder().
                if (imageView == null) {
                    final String resourceName = inflate.getResources().getResourceName(R.id.frame_image_view);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                final LinearLayout layout = (LinearLayout) inflate;
                // The root LinearLayout is passed twice to CropImageBuilder, which serves as this
                // holder's binding.
                return new LinearViewHolder(new CropImageBuilder(layout, imageView, layout, 26, 0));
            }
            case 2: {
                final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_songs_cut, recyclerView, false);
                return new MusicViewHolder(inflate);
            }
            case 3: {
                final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_filter, recyclerView, false);
                return new FilterViewHolder(inflate);
            }
            default: {
                // Mode 4 inflates with the stored Context rather than the parent's, and
                // GridViewHolder also receives this adapter.
                final View inflate = LayoutInflater.from((Context) this.source)
                        .inflate(R.layout.grid_collage_row_multiphoto_item, recyclerView, false);
                return new GridViewHolder(this, inflate);
            }
        }
    }

    /**
     * Appends a filter and announces one inserted row at its index. indexOf finds the first equal
     * element, so adding an item already in the list reports the earlier copy's position while the
     * new copy sits at the end.
     */
    public final synchronized void addItem(final FilterItem filterItem) {
        try {
            ((List) this.items).add(filterItem);
            // flush has an empty body, so refresh only takes this adapter's lock, which addItem
            // already holds because it is synchronized.
            this.refresh();
            final int index = ((List) this.items).indexOf(filterItem);
            this.notifyItemRangeInserted(index, 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops the Context in mode 0 and the listener in every other mode.
     */
    public final void releaseReferences() {
        switch (this.viewType) {
            case 0: {
                this.source = null;
                return;
            }
            default: {
                this.listener = null;
                return;
            }
        }
    }

    /**
     * Mode 3 starts with an empty list that addItem fills, with the first row selected.
     */
    public EditorListAdapter(final Context source) {
        super();
        this.viewType = 3;
        this.source = source;
        this.items = new ArrayList();
        this.selectedPosition = 0;
        this.previousPosition = 0;
    }

    /**
     * Mode 1 keeps the caller's list itself rather than a copy, with the first row selected and
     * previousPosition at -1.
     */
    public EditorListAdapter(final Context source, final ArrayList items) {
        super();
        this.viewType = 1;
        this.previousPosition = -1;
        try {
            this.source = source;
            this.items = items;
            this.selectedPosition = 0;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mode 2 keeps the song list in source and starts with no row selected.
     */
    public EditorListAdapter(final ArrayList source) {
        super();
        this.viewType = 2;
        this.selectedPosition = -1;
        this.previousPosition = -1;
        this.source = source;
        this.items = new MediaPlayer();
    }

    /**
     * Mode 4 copies c into a fresh list, so adding to or removing from c later leaves the adapter
     * unchanged, and reuses both position fields for screen-derived sizes.
     */
    public EditorListAdapter(final GalleryController listener, final Context source, final ArrayList c) {
        super();
        this.viewType = 4;
        this.listener = listener;
        final ArrayList list = new ArrayList();
        this.items = list;
        try {
            this.source = source;
            list.addAll(c);
            final DisplayMetrics displayMetrics = ((Context) this.source).getResources().getDisplayMetrics();
            final int widthPixels = displayMetrics.widthPixels;
            final int heightPixels = displayMetrics.heightPixels;
            // Example: a 1080 x 2400 px screen gives 385 here (1080 / 2.8 = 385.7, truncated) and
            // 480 below (2400 / 5).
            this.selectedPosition = (int) (widthPixels / 2.8);
            this.previousPosition = heightPixels / 5;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final int getItemViewType(final int n) {
        // Mode 1 gives every position its own view type, so a holder is only recycled at the same
        // position; every other mode shares type 0.
        switch (this.viewType) {
            default: {
                return 0;
            }
            case 1: {
                return n;
            }
        }
    }

    public final boolean selectPosition(final int n) {
        // Reselecting the current row changes nothing, notifies nothing and returns false.
        if (this.selectedPosition == n) {
            return false;
        }
        // Example: with row 2 selected, selectPosition(5) sets previousPosition to 2 and
        // selectedPosition to 5, then rebinds rows 2 and 5.
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = n;
        final int previousPosition = this.previousPosition;
        final int selectedPosition = this.selectedPosition;
        // Both the old and the new position are passed to notifyItemChanged(). The old one may be -1 when nothing
        // was selected before.
        this.notifyItemChanged(previousPosition);
        this.notifyItemChanged(selectedPosition);
        return true;
    }

    public final void setListener(final ClickHandler listener) {
        this.listener = listener;
    }

    public final void refresh() {
        this.flush();
    }

    public final synchronized void flush() {
    }

    /**
     * Afterwards no row counts as selected, so the next bind draws every row unselected.
     */
    public final void clearSelection() {
        try {
            // The current selection is passed to notifyItemChanged() before it is reset. If nothing is selected,
            // -1 is passed.
            this.notifyItemChanged(this.selectedPosition);
            this.selectedPosition = -1;
            this.previousPosition = -1;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
