/*
 * Holds the seven views of one meaning list row, set once in the constructor and exposed as final
 * fields for the adapter to fill.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of meaning_adapter_item, one letter of a name with its word: a is the root, b the
 * card_layout card, d the character_card_layout card, c the letter (character_text_view), e the
 * root again, f the word (quote_text_view) and g symbol_text_view.
 */
public final class n3_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public n3_2(RelativeLayout root, CardView cardLayout, CardView characterCardLayout, TextView characterTextView,
                RelativeLayout mainLayout, TextView quoteTextView, TextView symbolTextView) {
        this.a = root;
        this.b = cardLayout;
        // Field order differs from parameter order: d takes the character card and c the letter
        // text.
        this.d = characterCardLayout;
        this.c = characterTextView;
        this.e = mainLayout;
        this.f = quoteTextView;
        this.g = symbolTextView;
    }
}
