/*
 * Shows a list of items full-screen in a ViewPager inside a dialog, opening at a given position,
 * with isGif passed on to SharePagerAdapter. Callers pass the list, position and flag to the
 * three-argument constructor. When the system recreates the dialog it uses the default
 * constructor, and onCreateView restores the position and flag from the bundle and the list from
 * y_2.c().d, all written by onSaveInstanceState. A close button and a page-change listener are
 * attached once the pager has its adapter.
 */
package app.creations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.y_2;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;

import app.listeners.ActivityClickListener;
import app.listeners.PageChangeListener;

import app.adapters.SharePagerAdapter;

import bindings.ColorItemBinding;
import androidx.viewbinding.ViewBindings;

public class ExpandImageDialog extends DialogFragment {
    public static final int NO_ID = 0;
    /**
     * Set in onAttach when the context is an Activity, and passed to SharePagerAdapter.
     */
    public Activity activity;
    /**
     * Holds the caller's list itself, not a copy, until onDestroyView sets it to null.
     */
    public ArrayList gifList;
    public int viewPagerPosition;
    public boolean isGif;

    public ExpandImageDialog() {
        gifList = new ArrayList<>();
    }

    public ExpandImageDialog(ArrayList list, int position, boolean gif) {
        gifList = new ArrayList<>();
        try {
            // The caller's list is kept by reference and replaces the empty list made just before,
            // so later changes made by the caller show up in the pager's data.
            gifList = list;
            viewPagerPosition = position;
            isGif = gif;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            // Position and flag go into the bundle, while the list goes into the y_2 singleton;
            // onCreateView() reads both back.
            bundle.putInt("viewPagerPosition", viewPagerPosition);
            bundle.putBoolean("isGif", isGif);
            // The list is stored by reference, not copied, for onCreateView to read back.
            y_2.c().d = gifList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // i tracks the id being looked up, so the exception at the end names the first missing
        // view, checked in the order close button, pager, frame.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_expand_image, null, false);
        int i = R.id.bt_close;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.bt_close);
        if (imageButton != null) {
            i = R.id.imagePager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.imagePager);
            if (viewPager != null) {
                i = R.id.video_frame_layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.video_frame_layout);
                if (frameLayout != null) {
                    ColorItemBinding binding = new ColorItemBinding((LinearLayout) inflate, imageButton, viewPager, frameLayout, 18);
                    try {
                        // On restore, the saved items are appended to gifList, which is empty when
                        // the default constructor made this instance; a missing or empty saved
                        // list leaves it empty.
                        if (bundle != null) {
                            viewPagerPosition = bundle.getInt("viewPagerPosition");
                            ArrayList savedList = (ArrayList) y_2.c().d;
                            if (savedList != null) {
                                if (savedList.size() > 0) {
                                    gifList.addAll(savedList);
                                }
                            }
                            isGif = bundle.getBoolean("isGif");
                        }
                        // isGif is passed straight on as SharePagerAdapter's last argument and is
                        // the only difference between the two branches; the pager then opens on
                        // viewPagerPosition, which on restore is the page saved in the bundle.
                        if (isGif) {
                            ((ViewPager) binding.secondChild).setAdapter(new SharePagerAdapter(activity, gifList, true));
                        } else {
                            ((ViewPager) binding.secondChild).setAdapter(new SharePagerAdapter(activity, gifList, false));
                        }
                        ((ViewPager) binding.secondChild).setCurrentItem(viewPagerPosition);
                        ((ViewPager) binding.secondChild).addOnPageChangeListener(new PageChangeListener(2, this));
                        imageButton.setOnClickListener(new ActivityClickListener(11, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return binding.getRoot();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // Releases the list reference together with the view.
            gifList = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
