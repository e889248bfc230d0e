package app.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ads.ActionClickListener;
import rows.RowHolder;
import app.creations.CreationViewHolder;
import app.creations.CreationViewHolder2;
import app.creations.CreationViewHolder3;
import app.creations.CreationsFragment;
import app.creations.CreationsFragment2;
import app.creations.CreationsFragment3;
import app.creations.SelectionLongClickListener;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.media.Media;

/**
 * Adapter shared by five screens. The viewType fixed at construction picks both the owner type
 * that data is cast to and the row layout, so every switch below must use the same numbering.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    // Selects which screen this adapter serves and how the data object is read
    public int viewType;
    /**
     * Owner of the rows. Its runtime class must match viewType, or the casts below throw
     * ClassCastException.
     */
    public final Object data;

    /**
     * Each typed constructor pairs an owner with its code: 0 and 1 are font lists, 2 to 4 are
     * creation grids.
     */
    public ItemAdapter(GifsEditActivity  activity) { this(0, activity); }

    public ItemAdapter(LoveSymbolPhotosActivity  activity) {this(1, activity); }

    public ItemAdapter(CreationsFragment3  fragment) { this(2, fragment); }

    public ItemAdapter(CreationsFragment f) { this(4, f); }

    public ItemAdapter(CreationsFragment2  fragment) {this(3, fragment); }

    /**
     * No check ties v to the class of data. Any v other than 0 to 3 falls through to the
     * CreationsFragment branches.
     */
    public ItemAdapter(int v, Object data) {
        viewType = v;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Font screens count font names. Creation screens count their media lists, so the row
        // count follows those arrays and lists.
        int i = viewType;
        Object data = this.data;
        switch(i) {
            case 0:return ((GifsEditActivity)data).fontNames.length;
            case 1:return ((LoveSymbolPhotosActivity)data).fontNames.length;
            case 2:return ((CreationsFragment3)data).mediaList.size();
            case 3:return ((CreationsFragment2)data).creations.size();
            default:return ((CreationsFragment)data).mediaList.size();
        }
    }

    /**
     * Binding failures are printed and swallowed, so a bad row shows partly bound rather than
     * crashing the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = viewType;
        Object data = this.data;
        switch(i) {
            case 0: {
                FontViewHolder fontHolder = (FontViewHolder) holder;
                try {
                    // If the font asset cannot be loaded, binding stops here. That row then gets
                    // no click listener and no fresh radio icon.
                    fontHolder.fontText.setTypeface(Typeface.createFromAsset(((GifsEditActivity) data).getAssets(), "fonts/" + ((GifsEditActivity) data).fontNames[fontHolder.getAdapterPosition()]));
                }
                catch (Exception ex) {
                    Exception e = ex;
                    e.printStackTrace();
                    return;
                }
                
                try {
                    fontHolder.touchView.setOnClickListener(new ClickDispatcher(0, this, fontHolder));
                    int selectedFontIndex = ((GifsEditActivity) data).selectedFontIndex;
                    int pos = fontHolder.getAdapterPosition();
                    ImageView radioButton = fontHolder.selectedImageView;
                    try {
                        // Both branches set an icon, because a recycled holder would otherwise
                        // keep the icon from its previous row.
                        if (selectedFontIndex == pos) {
                            radioButton.setImageResource(R.drawable.ic_radiobutton1);
                            return;
                        }

                        radioButton.setImageResource(R.drawable.ic_radiobutton);
                        return;
                    }
                    catch (Exception e1) {
                        Exception e = e1;
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e1) {
                    Exception exception = e1;
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                FontViewHolder5 symbolHolder = (FontViewHolder5) holder;
                try {
                    symbolHolder.fontNameView.setTypeface(Typeface.createFromAsset(((LoveSymbolPhotosActivity) data).getAssets(), "fonts/" + ((LoveSymbolPhotosActivity) data).fontNames[symbolHolder.getAdapterPosition()]));
                }
                catch (Exception e2) {
                    Exception exception2 = e2;
                    exception2.printStackTrace();
                    return;
                }

                try {
                    symbolHolder.touchView.setOnClickListener(new ClickDispatcher(6, this, symbolHolder));
                    int selectedFontPosition = ((LoveSymbolPhotosActivity) data).selectedFontPosition;
                    int currentPosition = symbolHolder.getAdapterPosition();
                    ImageView selectIndicator = symbolHolder.selectedImageView;
                    try {
                        if (selectedFontPosition == currentPosition) {
                            selectIndicator.setImageResource(R.drawable.ic_radiobutton1);
                            return;
                        }

                        selectIndicator.setImageResource(R.drawable.ic_radiobutton);
                        return;
                    }
                    catch (Exception ex) {
                        Exception exception1 = ex;
                        exception1.printStackTrace();
                        return;
                    }
                }
                catch (Exception ex) {
                    Exception exception = ex;
                    exception.printStackTrace();
                    return;
                }
            }
            case 2: {
                CreationViewHolder3 creationViewHolder1 = (CreationViewHolder3) holder;

                try {
                    // The width is cast to int, which drops any fraction (e.g. 180.7 becomes 180).
                    // The height is worked out per item from its media URI, so rows can differ in
                    // height.
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) ((CreationsFragment3) data).itemWidth, CreationsFragment3.getThumbnailHeight((CreationsFragment3) data, Uri.parse(((Media) ((CreationsFragment3) data).mediaList.get(position)).uri)));
                    ((ConstraintLayout) creationViewHolder1.binding.f).setLayoutParams(layoutParams);
                    androidx.appcompat.widget.y_2 binding = creationViewHolder1.binding;
                    FragmentActivity activity = ((CreationsFragment3) data).requireActivity();
                    // The image is loaded from the media path parsed as a Uri, the same path used
                    // for the height above.
                    Glide.with(activity).load(Uri.parse(((Media) ((CreationsFragment3) data).mediaList.get(position)).uri)).into(((ImageView) binding.d));
                    ((CardView) binding.c).setOnClickListener(new ActionClickListener(this, position, creationViewHolder1, 4));
                    ((CardView) binding.c).setOnLongClickListener(new SelectionLongClickListener(this, position, creationViewHolder1, 2));

                    // The overlay is set to 0 (VISIBLE) or 8 (GONE) on every bind, so a reused
                    // holder never shows a stale selection. contains relies on the equals of the
                    // list elements.
                    if (((CreationsFragment3) data).selectedList.contains(((CreationsFragment3) data).mediaList.get(position))) {
                        ((FrameLayout) creationViewHolder1.binding.g).setVisibility(0);
                        return;
                    }

                    ((FrameLayout) creationViewHolder1.binding.g).setVisibility(8);
                }
                catch (Exception exception) {
                    Exception exception2 = exception;
                    exception2.printStackTrace();
                }
                return;
            }
            case 3: {
                CreationViewHolder2 creationViewHolder2 = (CreationViewHolder2) holder;

                try {
                    RowHolder binding = creationViewHolder2.holder;
                    ((ConstraintLayout) binding.container).setLayoutParams(((CreationsFragment2) data).imageSize);
                    Context context = ((CreationsFragment2) data).requireContext();
                    // Unlike grids 2 and 4, this grid sizes every row from the shared
                    // imageSize and does not measure each item.
                    Glide.with(context).asGif().load(Uri.parse(((Media) ((CreationsFragment2) data).creations.get(position)).uri)).centerCrop().into(((ImageView) binding.image));
                    ((CardView) binding.card).setOnClickListener(new ActionClickListener(this, position, creationViewHolder2, 3));
                    ((CardView) binding.card).setOnLongClickListener(new SelectionLongClickListener(this, position, creationViewHolder2, 1));
                    // Selection here is read from selectedItems, not selectedList. Each fragment
                    // keeps its own selection collection.
                    if (((CreationsFragment2) data).selectedItems.contains(((CreationsFragment2) data).creations.get(position))) {
                        ((FrameLayout) binding.overlay).setVisibility(0);
                        return;
                    }

                    ((FrameLayout) binding.overlay).setVisibility(8);
                }
                catch (Exception ex) {
                    Exception exception3 = ex;
                    exception3.printStackTrace();
                }
                return;
            }
            default: {
                CreationViewHolder creationViewHolder7 = (CreationViewHolder) holder;

                try {
                    // Same pattern as case 2, but the owner's mediaList supplies both the
                    // count and the items.
                    ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams((int) ((CreationsFragment) data).thumbnailWidth, CreationsFragment.calculateImageHeight((CreationsFragment) data, Uri.parse(((Media) ((CreationsFragment) data).mediaList.get(position)).uri)));
                    ((ConstraintLayout) creationViewHolder7.binding.f).setLayoutParams(layoutParams2);
                    androidx.appcompat.widget.y_2 binding2 = creationViewHolder7.binding;
                    FragmentActivity activity2 = ((CreationsFragment) data).requireActivity();
                    Glide.with(activity2).load(Uri.parse(((Media) ((CreationsFragment) data).mediaList.get(position)).uri)).into(((ImageView) binding2.d));
                    ((CardView) binding2.c).setOnClickListener(new ActionClickListener(this, position, creationViewHolder7, 2));
                    ((CardView) binding2.c).setOnLongClickListener(new SelectionLongClickListener(this, position, creationViewHolder7, 0));
                    // Visibility is reset on every bind for the same recycling reason as the other
                    // grids.
                    if (((CreationsFragment) data).selectedList.contains(((CreationsFragment) data).mediaList.get(position))) {
                        ((FrameLayout) creationViewHolder7.binding.g).setVisibility(0);
                        return;
                    }

                    ((FrameLayout) creationViewHolder7.binding.g).setVisibility(8);
                }
                catch (Exception e2) {
                    Exception ex = e2;
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * The v argument is ignored. Every holder comes from the adapter-wide viewType, so one adapter
     * never mixes row kinds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int v) {
        switch(viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView attaches the row itself.
                return new FontViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.font_item_layout, recyclerView, false));
            }
            case 1: {
                return new FontViewHolder5(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.font_item_layout, recyclerView, false));

            }
            case 2: {
                return new CreationViewHolder3(androidx.appcompat.widget.y_2.g(LayoutInflater.from(recyclerView.getContext()), recyclerView));
            }
            case 3: {
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.image_adapter_gif, recyclerView, false);
                // id always holds the view being looked up, so the exception below names the first
                // view that was missing.
                int id = R.id.card;
                CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
                if(card != null) {
                    id = R.id.gif;
                    ImageView gif = (ImageView) ViewBindings.findChildViewById(view, R.id.gif);
                    if(gif != null) {
                        // The root of image_adapter_gif must be a ConstraintLayout. It is passed
                        // twice, as the root and as the container.
                        ConstraintLayout constraintlayout = (ConstraintLayout)view;
                        id = R.id.tick_symbol;
                        FrameLayout tickSymbol = (FrameLayout) ViewBindings.findChildViewById(view, R.id.tick_symbol);
                        if(tickSymbol != null) {
                            return new CreationViewHolder2(new RowHolder(constraintlayout, card, gif, constraintlayout, tickSymbol, 5));
                        }
                    }
                }

                // Reached only when card, gif or tick_symbol is absent. getResourceName turns the
                // int id into a readable name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }

            default: {
                return new CreationViewHolder(androidx.appcompat.widget.y_2.g(LayoutInflater.from(recyclerView.getContext()),recyclerView));
            }
        }

    }

}
