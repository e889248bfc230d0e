/*
 * Adapter with two modes fixed by the constructor used. Type 0 takes a NameMeaningActivity and a
 * list of strings, and each row shows the entry's first character and its full text with the
 * activity's shadow settings. Type 1 takes FolderItem objects and shows each name and count, with
 * a ClickDispatcher on the row. The update and apply methods restyle only rows that currently have
 * a bound holder and then call notifyItemChanged on each. They cast activity to
 * NameMeaningActivity, so they serve type 0 only.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n3_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MusicViewHolder2;
import items.FolderItem;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;

import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

/**
 * Adapter that shows either the letters of a name with their meanings (type 0)
 * or a list of folders (type 1).
 */
public final class NameMeaningAdapter extends RecyclerView.Adapter {

    /**
     * Set only by the type 0 constructor. In type 1 it stays null.
     */
    public Object activity;

    /**
     * Raw list holding Strings in type 0 and FolderItem objects in type 1. Type 0 code casts it to
     * ArrayList.
     */
    public List items;
    public final int type;

    public NameMeaningAdapter(NameMeaningActivity mLoveLetterActivity, ArrayList nameMeaningList) {
        this.type = 0;
        activity = mLoveLetterActivity;
        try {
            items = nameMeaningList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves activity null, so the styling methods below cannot be used on a folder adapter.
     */
    public NameMeaningAdapter(ArrayList folderList) {
        this.type = 1;
        items = folderList;
    }

    @Override
    public final int getItemViewType(int i) {
        switch (type) {
            case 0:
                return i;
            default:
                return 0;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                List list = this.items;
                return list.size();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.type) {
            case 0: {
                RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
                char initial;
                boolean isBlank;
                try {
                    // An empty string makes charAt throw. The exception is printed and the row
                    // keeps whatever its views showed before.
                    initial = ((String) ((ArrayList) this.items).get(i)).charAt(0);
                    // Only a leading space counts as blank. For example, " x" is blank, while a
                    // leading tab is not.
                    isBlank = String.valueOf(initial).equals(" ");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                n3_2 binding = rowViewHolder.binding;
                try {
                    // Blank entries hide the two cards and one text view but still get their text
                    // set below, so the row keeps its height.
                    if (isBlank) {
                        ((CardView) binding.b).setVisibility(View.INVISIBLE);
                        ((CardView) binding.d).setVisibility(View.INVISIBLE);
                        ((TextView) binding.g).setVisibility(View.INVISIBLE);
                    } else {
                        ((CardView) binding.b).setVisibility(View.VISIBLE);
                        ((CardView) binding.d).setVisibility(View.VISIBLE);
                        ((TextView) binding.g).setVisibility(View.VISIBLE);
                    }
                    ((TextView) binding.c).setText(String.valueOf(initial));
                    ((TextView) binding.f).setText(String.valueOf(((ArrayList) this.items).get(i)));
                    TextView quoteText = (TextView) binding.f;
                    NameMeaningActivity nameMeaningActivity = (NameMeaningActivity) this.activity;
                    // The shadow radius is fixed at 1.5, and textShadowSize serves as both the x
                    // and y offset.
                    quoteText.setShadowLayer(1.5f, nameMeaningActivity.textShadowSize,
                            nameMeaningActivity.textShadowSize, nameMeaningActivity.shadowColorValue);
                    ((TextView) binding.f).setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                MusicViewHolder2 mp  = (MusicViewHolder2) viewHolder;

                try {
                    FolderItem folder = (FolderItem) items.get(i);
                    mp.nameText.setText(folder.name);
                    mp.countText.setText(String.valueOf(folder.count));

                    // A new dispatcher is built on each bind, so the click always carries the
                    // folder at the bound position.
                    mp.rootLayout.setOnClickListener(new ClickDispatcher(9, this, folder));
                } catch (Exception err) {
                    err.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.type) {
            default:
                return new MusicViewHolder2(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_folders, recyclerView, false));
            case 0:
                View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.meaning_adapter_item, recyclerView, false);
                // i2 always holds the id of the view being looked up. If a lookup returns null,
                // the error names that view; for example, a layout missing character_text_view
                // reports that id.
                int i2 = R.id.card_layout;
                CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, R.id.card_layout);
                if (cardView != null) {
                    i2 = R.id.character_card_layout;
                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(itemView, R.id.character_card_layout);
                    if (cardView2 != null) {
                        i2 = R.id.character_text_view;
                        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.character_text_view);
                        if (textView != null) {
                            // The root is cast to RelativeLayout and passed twice to the binding,
                            // once as root and once in a child slot.
                            RelativeLayout relativeLayout = (RelativeLayout) itemView;
                            i2 = R.id.quote_text_view;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.quote_text_view);
                            if (textView2 != null) {
                                i2 = R.id.symbol_text_view;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.symbol_text_view);
                                if (textView3 != null) {
                                    n3_2 binding = new n3_2(relativeLayout, cardView, cardView2, textView, relativeLayout, textView2, textView3);
                                    return new RowViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                String resourceName = itemView.getResources().getResourceName(i2);
                // A missing view throws rather than returning null, because RecyclerView requires
                // a holder from this method.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Here f is the x offset and f2 the y offset. notifyItemChanged rebinds each row, and
     * onBindViewHolder then sets the shadow again from the activity's textShadowSize and
     * shadowColorValue. Those fields therefore decide the shadow that stays shown, including on
     * rows bound later.
     */
    public final void updateShadow(float f, float f2, int i) {
        for (int i2 = 0; i2 < ((ArrayList) this.items).size(); i2++) {
            RowViewHolder rowViewHolder = (RowViewHolder) ((NameMeaningActivity) this.activity).mainRecycler.findViewHolderForAdapterPosition(i2);
            if (rowViewHolder != null) {
                ((TextView) rowViewHolder.binding.f).setShadowLayer(1.5f, f, f2, i);
                notifyItemChanged(i2);
            }
        }
    }

    /**
     * Only rows with a holder at call time change. onBindViewHolder sets no text colour, so rows
     * bound later keep whatever colour their view already has.
     */
    public final void updateTextColor(        int i) {
        for (        int i2 = 0; i2 < ((ArrayList) this.items).size(); i2++) {
            RowViewHolder rowViewHolder = (RowViewHolder) ((NameMeaningActivity) this.activity).mainRecycler.findViewHolderForAdapterPosition(i2);
            if (rowViewHolder != null) {
                ((TextView) rowViewHolder.binding.f).setTextColor(i);
                notifyItemChanged(i2);
            }
        }
    }

    /**
     * As with colour, onBindViewHolder never sets a typeface. Rows without a bound holder at call
     * time keep their current font.
     */
    public final void updateTypeface(        Typeface typeface) {
        for (        int i = 0; i < ((ArrayList) this.items).size(); i++) {
            RowViewHolder rowViewHolder = (RowViewHolder) ((NameMeaningActivity) this.activity).mainRecycler.findViewHolderForAdapterPosition(i);
            if (rowViewHolder != null) {
                ((TextView) rowViewHolder.binding.f).setTypeface(typeface);
                notifyItemChanged(i);
            }
        }
    }

    public final void applyBold() {
        for (        int i = 0; i < ((ArrayList) this.items).size(); i++) {
            RowViewHolder rowViewHolder = (RowViewHolder) ((NameMeaningActivity) this.activity).mainRecycler.findViewHolderForAdapterPosition(i);
            if (rowViewHolder != null) {
                TextView textView = (TextView) rowViewHolder.binding.f;
                // setTypeface with a style replaces the style on the current family rather than
                // adding to it. So calling this after applyItalic gives bold, not bold italic.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                notifyItemChanged(i);
            }
        }
    }

    public final void applyBoldItalic() {
        for (int i = 0; i < ((ArrayList) this.items).size(); i++) {
            RowViewHolder rowViewHolder = (RowViewHolder) ((NameMeaningActivity) this.activity).mainRecycler.findViewHolderForAdapterPosition(i);
            if (rowViewHolder != null) {
                TextView textView = (TextView) rowViewHolder.binding.f;
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                notifyItemChanged(i);
            }
        }
    }

    public final void applyItalic() {
        for (int i = 0; i < ((ArrayList) this.items).size(); i++) {
            RowViewHolder rowViewHolder = (RowViewHolder) ((NameMeaningActivity) this.activity).mainRecycler.findViewHolderForAdapterPosition(i);
            if (rowViewHolder != null) {
                TextView textView = (TextView) rowViewHolder.binding.f;
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                notifyItemChanged(i);
            }
        }
    }
}
