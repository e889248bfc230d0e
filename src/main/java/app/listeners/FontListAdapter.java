/*
 * A RecyclerView adapter that lists font buttons for three editing screens. The final kind decides
 * the owner activity type, the font file array, the holder class and the dispatcher case given to
 * each button's click handler. The item count is the length of that array. Binding loads each
 * button's typeface from assets/fonts by file name and styles the button at selectedPosition as
 * selected. The owner must have the type that kind casts to, otherwise the casts throw.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import base.BaseActivity;
import app.databinding.ActivityStickerCallback;

public final class FontListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Starts at -1, a position that no row has.
     */
    public int previousPosition = -1;
    public final BaseActivity owner;
    /**
     * The row at this adapter position is drawn as selected. A change only shows on rows once they
     * are bound again.
     */
    public int selectedPosition;
    /**
     * 0 means the love letter screen, 1 the name meaning screen, and any other value the quotes
     * editing screen.
     */
    public final int kind;

    public FontListAdapter(BaseActivity owner, int selectedPosition, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getItemCount() {
        // The cast here runs with no try, so an owner of the wrong type throws ClassCastException
        // as soon as the list asks for its size.
        int kind = this.kind;
        BaseActivity owner = this.owner;
        switch (kind) {
            case 0:
                return ((LoveLetterActivity) owner).fontFiles.length;
            case 1:
                return ((NameMeaningActivity) owner).fontFileNames.length;
            default:
                return ((QuotesEditActivity) owner).fontFiles.length;
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        switch (kind) {
            case 0: {
                RelativeViewHolder relativeViewHolder = (RelativeViewHolder) holder;
                try {
                    // The typeface comes from the file name at the holder's current adapter
                    // position. If the asset is missing, it throws and the outer catch leaves the
                    // button without the font, the listener and the selection style.
                    ActivityStickerCallback binding = relativeViewHolder.binding;
                    ((MaterialButton) binding.button).setTypeface(Typeface.createFromAsset(((LoveLetterActivity) owner).getAssets(), "fonts/" + ((LoveLetterActivity) owner).fontFiles[relativeViewHolder.getAdapterPosition()]));
                    ((MaterialButton) binding.button).setOnClickListener(new ClickDispatcher(4, this, relativeViewHolder));
                    // Both branches set the background and the text colour, because a recycled
                    // holder would otherwise keep the previous row's selected look. With
                    // selectedPosition 2, only row 2 gets the selector background and white text.
                    int selected = selectedPosition;
                    int adapterPosition = relativeViewHolder.getAdapterPosition();
                    try {
                        if (selected == adapterPosition) {
                            ((MaterialButton) binding.button).setBackgroundResource(R.drawable.button_background_shape_selector);
                            ((MaterialButton) binding.button).setTextColor(((LoveLetterActivity) owner).getResources().getColor(R.color.white));
                        } else {
                            ((MaterialButton) binding.button).setBackgroundResource(R.drawable.button_background_shape);
                            ((MaterialButton) binding.button).setTextColor(((LoveLetterActivity) owner).getResources().getColor(R.color.LightGray));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                try {
                    // The same binding as kind 0, using the name meaning font names and dispatcher
                    // case 7.
                    ActivityStickerCallback binding3 = bindingViewHolder.binding;
                    ((MaterialButton) binding3.button).setTypeface(Typeface.createFromAsset(((NameMeaningActivity) owner).getAssets(), "fonts/" + ((NameMeaningActivity) owner).fontFileNames[bindingViewHolder.getAdapterPosition()]));
                    ((MaterialButton) binding3.button).setOnClickListener(new ClickDispatcher(7, this, bindingViewHolder));
                    int selected3 = selectedPosition;
                    int adapterPosition = bindingViewHolder.getAdapterPosition();
                    try {
                        if (selected3 == adapterPosition) {
                            ((MaterialButton) binding3.button).setBackgroundResource(R.drawable.button_background_shape_selector);
                            ((MaterialButton) binding3.button).setTextColor(((NameMeaningActivity) owner).getResources().getColor(R.color.white));
                        } else {
                            ((MaterialButton) binding3.button).setBackgroundResource(R.drawable.button_background_shape);
                            ((MaterialButton) binding3.button).setTextColor(((NameMeaningActivity) owner).getResources().getColor(R.color.LightGray));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                RelativeViewHolderAlt relativeViewHolderAlt = (RelativeViewHolderAlt) holder;
                try {
                    // The same binding for the quotes editing screen, using dispatcher case 8.
                    ActivityStickerCallback binding2 = relativeViewHolderAlt.binding;
                    ((MaterialButton) binding2.button).setTypeface(Typeface.createFromAsset(((QuotesEditActivity) owner).getAssets(), "fonts/" + ((QuotesEditActivity) owner).fontFiles[relativeViewHolderAlt.getAdapterPosition()]));
                    ((MaterialButton) binding2.button).setOnClickListener(new ClickDispatcher(8, this, relativeViewHolderAlt));
                    int selected2 = selectedPosition;
                    int adapterPosition = relativeViewHolderAlt.getAdapterPosition();
                    try {
                        if (selected2 == adapterPosition) {
                            ((MaterialButton) binding2.button).setBackgroundResource(R.drawable.button_background_shape_selector);
                            ((MaterialButton) binding2.button).setTextColor(((QuotesEditActivity) owner).getResources().getColor(R.color.white));
                        } else {
                            ((MaterialButton) binding2.button).setBackgroundResource(R.drawable.button_background_shape);
                            ((MaterialButton) binding2.button).setTextColor(((QuotesEditActivity) owner).getResources().getColor(R.color.LightGray));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }

    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // All three kinds inflate the same item binding and differ only in holder class. Because
        // kind is final, the class created here always matches the cast in onBindViewHolder.
        switch (kind) {
            case 0:
                return new RelativeViewHolder(ActivityStickerCallback.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
            case 1:
                return new BindingViewHolder(ActivityStickerCallback.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
            default:
                return new RelativeViewHolderAlt(ActivityStickerCallback.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
        }
    }
}
