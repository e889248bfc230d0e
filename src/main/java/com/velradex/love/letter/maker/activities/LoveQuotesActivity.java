/*
 * Shows a fixed list of love quotes in a vertical RecyclerView. The isLetter extra chooses the
 * title and which editor opens for a picked quote. The adapter calls back through the
 * TextActionCallback methods to edit, share or copy a quote. Scroll state is saved under
 * "rPosition" and restored on recreation. A banner load is posted to the ad container, and
 * onDestroy clears the weak references and tears down the ad views.
 */
package com.velradex.love.letter.maker.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;

import app.callbacks.TextActionCallback;

import app.adapters.QuoteAdapter;

import base.BaseActivity;

import java.lang.ref.WeakReference;

import layouts.RowHolder;

import app.listeners.ActivityClickListener;
import app.listeners.QuotesBannerLoader;

import wrappers.WrappedAdapter;

public class LoveQuotesActivity extends BaseActivity implements TextActionCallback {
    public static final int DEFAULT_POSITION;

    /**
     * Read from the launching intent. It decides the title, the flag passed to the adapter, and
     * the editor that onEditText opens.
     */
    public boolean isLetter;
    /**
     * Layout manager state from a saved bundle. It is applied to the new layout manager before the
     * adapter is attached.
     */
    public Parcelable savedPosition;
    public RecyclerView recyclerView;
    /**
     * Both weak references point at this activity. During onCreate, get() still returns it, and
     * that is how the adapter receives its context and callback. onDestroy clears both.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<TextActionCallback> listenerRef;
    public FrameLayout adContainer;
    /**
     * Destroyed and set to null in onDestroy, after the container's views are removed.
     */
    public AdView adView;

    /**
     * Passed to the adapter unchanged in both modes, so letter mode and quote mode list the same
     * texts.
     */
    public final String[] quotes = {"Love is not just a feeling, it is a very important phase of your life.",
            "Loving someone gives a great feeling and when you get the same love in return then you are lucky.",
            "You can be a person for everyone but for me you are my world.",
            "You are the last thought in my mind before I went to sleep and the first thought when I wake up each morning.",
            "Life is the first gift, love is the second, and understanding is the third.",
            "Love is not only between man and woman, love can be happen to anyone at any time.",
            "My love for you is past the mind, beyond my heart, and into my soul.",
            "Love is very stubborn, that's all you want, no matter what the outcome will be.",
            "Continue to share your heart with people even if it has been broken.",
            "To be fully seen by somebody, and then be loved anyhow - this is a human offering that can border on miraculous.",
            "Everyone is saying, you don't need to express your love, but sometimes it is mandatory to express it by words or actions.",
            "Love with you is just like dreams come true.", "I am water, change it to whatever color you want.",
            "I love you more than everyone in the whole universe.",
            "Love has nothing to do with what you are expect to get \u2014 only with what you are expecting to give \u2014 which is everything.",
            "If there is love then the relationship is not a burden.", "I know my love is real so it will never end.",
            "If you can feel love, then you will definitely see it.",
            "Love is such a miracle that you can fall in love with a person even at first sight.",
            "The real happiness in the world to love and to be loved by others.",
            "Love isn't something natural. Rather it requires discipline, concentration, patience, faith, and the overcoming of narcissism. It isn't a feeling, it is a practice.",
            "Where there is love there is life.", "Love makes your soul crawl out from its hiding place.",
            "Life is the flower for which love is the honey.",
            "Being deeply loved by someone gives you strength, while loving someone deeply gives you courage.",
            "You may hold my hand for a while, but you hold my heart forever.",
            "I will love you until the stars go out, and the tides no longer turn.",
            "Every time I see you, I fall in love all over again.", "If I know what love is, it is because of you.",
            "Love is like the wind, you can\u2019t see it but you can feel it.",
            "A life lived in love will never be dull.", "Love is the ultimate expression of the will to live.",
            "Love does not begin and end the way whereas love is a battle, love is a war, love is a growing up.",
            "Love never dies a natural death. It dies because we don\u2019t know how to replenish its source.",
            "Love does not require any place. It happens accidentally, in a heartbeat, in a single flashing, throbbing moment.",
            "Love is a thing that is full of cares and fears.",
            "Love is the magician that pulls out any one from their own hat.",
            "Love is the word that which frees us of all the weight and pain of life.",
            "Love doesn't make the world go round. Love is what makes the ride worthwhile.",
            "Love is like ghosts, which everyone talks about and few have seen.",
            "Love is something which cannot be measured, calculated not even poets.",
            "Love does not dominate where as it cultivates always.",
            "Love is composed of a single soul inhabiting two bodies.",
            "Love is something which can be understand without the words.",
            "Love isn\u2019t something you find. Love is something that finds you.",
            "Gifts are temporary and often forgotten; love is forever and always remembered.",
            "Love is a game that two can play and both win.",
            "Love is the value of joy where you must have someone to divide it with.",
            "Love stories will never have the end.",
            "Love cures people \u2013 both the ones who give it and the ones who receive it.",
            "Love is the only sane and satisfactory answer to the problem of human existence.",
            "Love starts as a feeling, but to continue as a choice. And you can find myself  by choosing you.",
            "Love involves a peculiar unfathomable combination of understanding and misunderstanding.",
            "Love is like a two-way street that which is constantly under construction.",
            "Love which you take is equal to the love you make for someone.",
            "Love is not Maximum emotion where love is maximum commitment.",
            "Love is that Condition in which that happiness of other person is essential to your own.",
            "Love is the only destiny we do not find the meaning of life by ourselves alone, we find it with another."};

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            RowHolder binding = RowHolder.inflate(getLayoutInflater());
            // Both layout variants of the binding expose the same root view.
            ConstraintLayout root;
            switch (binding.variant) {
                case 4:
                    root = (ConstraintLayout) binding.root;
                    break;
                default:
                    root = (ConstraintLayout) binding.root;
                    break;
            }
            setContentView(root);
            contextRef = new WeakReference<>(this);
            listenerRef = new WeakReference<>(this);
            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ActivityClickListener(3, this));
            if (bundle != null) {
                // The key must match the one onSaveInstanceState writes. A missing key leaves
                // savedPosition null, so nothing is restored.
                this.savedPosition = bundle.getParcelable("rPosition");
            }
            // Defaults to false when the extra is absent, as when Launcher mode 4 starts this
            // screen.
            this.isLetter = getIntent().getBooleanExtra("isLetter", false);
            if (this.isLetter) {
                ((TextView) binding.titleText).setText(getString(R.string.love_letter));
            } else {
                ((TextView) binding.titleText).setText(getString(R.string.love_quotes_title));
            }
            this.recyclerView = (RecyclerView) binding.recyclerView;
            Context mApplicationContext = this.getApplicationContext();
            LinearLayoutManager mLayoutManager = new LinearLayoutManagerWrapper(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(mLayoutManager);
            // A null item animator turns off the default change and move animations for rows.
            this.recyclerView.setItemAnimator(null);
            // Restoring before the adapter is set works because LinearLayoutManager keeps the
            // state pending and applies it on the next layout.
            if (this.savedPosition != null) {
                mLayoutManager.onRestoreInstanceState(savedPosition);
            }
            QuoteAdapter quoteAdapter;
            // The two branches differ only in the final flag passed to the adapter.
            if (isLetter) {
                quoteAdapter = new QuoteAdapter(contextRef.get(), this.quotes, listenerRef.get(), true);
            } else {
                quoteAdapter = new QuoteAdapter(contextRef.get(), this.quotes, listenerRef.get(), false);
            }
            // The quote adapter is wrapped before being attached. The RecyclerView sees only the
            // wrapper.
            WrappedAdapter mAdapter = new WrappedAdapter(quoteAdapter);
            this.recyclerView.setAdapter(mAdapter);
            this.adContainer = (FrameLayout) binding.adContainer;
            // Posting defers the banner loader until this onCreate has returned and the container
            // is attached to the window.
            this.adContainer.post(new QuotesBannerLoader(this));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onEditText(CharSequence sequence) {
        try {
            Intent intent;
            if (isLetter) {
                intent = new Intent(this.getApplicationContext(), LoveLetterActivity.class);
            } else {
                intent = new Intent(this.getApplicationContext(), QuotesEditActivity.class);
            }
            intent.putExtra("quote", sequence);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShareText(CharSequence sequence) {
        try {
            // A plain-text ACTION_SEND shown through a chooser. If no app can take it, the
            // exception is caught and printed.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            intent.putExtra(Intent.EXTRA_TEXT, sequence);
            startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCopyText(CharSequence sequence) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", sequence);
            // A null clipboard service skips the copy, but the toast is still shown.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(this.getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The weak references are cleared first, then the ad container is emptied, then the
            // AdView is destroyed.
            if (contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }
            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {

            // If onCreate failed before recyclerView was assigned, this access throws and the
            // catch absorbs it, so no position is saved.
            if (recyclerView.getLayoutManager() != null) {
                outState.putParcelable("rPosition", recyclerView.getLayoutManager().onSaveInstanceState());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
