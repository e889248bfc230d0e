/*
 * Shows a list of font names as RecyclerView rows, each drawn in its own typeface, for one of
 * three host activities chosen by mode. Every callback switches on mode to choose which activity
 * array to read, which holder class to create and which selection index to compare against. The
 * holder built in onCreateViewHolder must match the cast in onBindViewHolder, so both switches use
 * the same mode mapping. A tap on a row goes to ClickDispatcher with a mode-specific code, the
 * adapter and the holder, and the selected row shows a filled radio icon.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

public final class FontAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Host activity whose font array and selected index the adapter reads. Each callback casts it
     * to the concrete activity type that matches mode.
     */
    public final BaseActivity activity;
    public int counter;
    /**
     * 0 means LoveFramesEditActivity and its fonts, 1 means LoveImagesActivity and fontFiles, and
     * any other value means LoveLetterActivity and letterFontFiles. A host of any other type fails
     * the casts with ClassCastException.
     */
    public int mode;

    /**
     * Fixes mode 0, so this adapter reads fonts and fontIndex from the frames editor.
     */
    public FontAdapter(LoveFramesEditActivity activity) {
        this(activity, 0);
    }

    /**
     * Fixes mode 1, so this adapter reads fontFiles and fontIndex from the images screen.
     */
    public FontAdapter(LoveImagesActivity activity) {
        this(activity, 1);
    }

    /**
     * There is no typed constructor for LoveLetterActivity, so that host comes in here with a mode
     * other than 0 or 1, for example 2.
     */
    public FontAdapter(BaseActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count is the length of the mode's font array, so 12 names give 12 rows. A null
        // array throws NullPointerException instead of giving zero.
        switch (this.mode) {
            case 0:
                return ((LoveFramesEditActivity) this.activity).fonts.length;
            case 1:
                return ((LoveImagesActivity) this.activity).fontFiles.length;
            default:
                return ((LoveLetterActivity) this.activity).letterFontFiles.length;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // All three modes inflate font_item_layout without attaching it to parent. Only the holder
        // class differs, and it decides which child views the bind step can reach.
        switch (this.mode) {
            case 0:
                return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_layout, parent, false));
            case 1:
                return new FontViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_layout, parent, false));
            default:
                return new FontViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_layout, parent, false));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        // Each branch indexes its array with getAdapterPosition() rather than the i argument and
        // builds a typeface from assets/fonts/<name>. It catches every failure, so a bad row is
        // logged and left as it was.
        switch (this.mode) {
            case 0:
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                try {
                    // Typeface.createFromAsset throws when the asset can't be read. An unknown
                    // file name therefore skips the listener and the icon below for this row,
                    // through the outer catch.
                    fontViewHolder.fontNameView.setTypeface(Typeface.createFromAsset(((LoveFramesEditActivity) this.activity).getAssets(), "fonts/" + ((LoveFramesEditActivity) this.activity).fonts[fontViewHolder.getAdapterPosition()]));
                    // Code 2 is passed to ClickDispatcher together with this adapter and the
                    // holder. The listener is set again on every bind, so it always refers to the
                    // holder now showing the row.
                    fontViewHolder.fontTouchView.setOnClickListener(new ClickDispatcher(2, this, fontViewHolder));
                    // This try is nested, so if setting the icon throws, the typeface and click
                    // listener set above stay in place.
                    try {
                        // Only the row whose getAdapterPosition() equals fontIndex gets the filled radio icon.
                        // Every other row is set back to the empty icon, which matters because
                        // holders are reused.
                        if (((LoveFramesEditActivity) this.activity).fontIndex == fontViewHolder.getAdapterPosition()) {
                            fontViewHolder.selectedImageView.setImageResource(R.drawable.ic_radiobutton1);
                        } else {
                            fontViewHolder.selectedImageView.setImageResource(R.drawable.ic_radiobutton);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;
            case 1:
                FontViewHolder3 fontViewHolder3 = (FontViewHolder3) holder;
                try {
                    fontViewHolder3.fontNameView.setTypeface(Typeface.createFromAsset(((LoveImagesActivity) this.activity).getAssets(), "fonts/" + ((LoveImagesActivity) this.activity).fontFiles[fontViewHolder3.getAdapterPosition()]));
                    // Mode 1 passes code 3 and uses the touchView field that FontViewHolder3
                    // provides.
                    fontViewHolder3.touchView.setOnClickListener(new ClickDispatcher(3, this, fontViewHolder3));
                    try {
                        // Uses the same radio rule as mode 0, compared against
                        // LoveImagesActivity.fontIndex.
                        if (((LoveImagesActivity) this.activity).fontIndex == fontViewHolder3.getAdapterPosition()) {
                            fontViewHolder3.selectedImageView.setImageResource(R.drawable.ic_radiobutton1);
                        } else {
                            fontViewHolder3.selectedImageView.setImageResource(R.drawable.ic_radiobutton);
                        }
                    } catch (Exception exception3) {
                        exception3.printStackTrace();
                    }
                } catch (Exception exception4) {
                    exception4.printStackTrace();
                }
                break;
            default:
                FontViewHolder2 fontViewHolder2 = (FontViewHolder2) holder;
                try {
                    // FontViewHolder2 names its text view fontText, and the font name comes from
                    // letterFontFiles.
                    fontViewHolder2.fontText.setTypeface(Typeface.createFromAsset(((LoveLetterActivity) this.activity).getAssets(), "fonts/" + ((LoveLetterActivity) this.activity).letterFontFiles[fontViewHolder2.getAdapterPosition()]));
                    // Clicks from the letter screen carry code 5.
                    fontViewHolder2.touchView.setOnClickListener(new ClickDispatcher(5, this, fontViewHolder2));
                    try {
                        // Here the marked row is the one whose position equals activeStickerCount.
                        // With activeStickerCount 3, only the fourth row shows ic_radiobutton1.
                        if (((LoveLetterActivity) this.activity).activeStickerCount == fontViewHolder2.getAdapterPosition()) {
                            fontViewHolder2.selectedImage.setImageResource(R.drawable.ic_radiobutton1);
                        } else {
                            fontViewHolder2.selectedImage.setImageResource(R.drawable.ic_radiobutton);
                        }
                    } catch (Exception exception5) {
                        exception5.printStackTrace();
                    }
                } catch (Exception exception6) {
                    exception6.printStackTrace();
                }
                break;
        }
    }
}
