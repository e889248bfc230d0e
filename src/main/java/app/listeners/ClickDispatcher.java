/*
 * Routes click events from many screens through one OnClickListener, and the integer kind chooses
 * which branch runs. Each branch casts the stored owner and arg to the types it expects and, where
 * it has a view holder, reads that holder's adapter position. It then writes the new choice into
 * state shared by the adapter and its activity, fragment or controller. Most font branches keep
 * one order: save the old index, store the new one, load a typeface from the assets "fonts/"
 * folder, refresh the old and new rows, then apply the face. The casts run before each branch's
 * try block, so a mismatched pair throws out of onClick. Failures inside the try print a stack
 * trace and return, and any state already written stays changed.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velradex.love.letter.maker.CustomScrollView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.activities.MusicListActivityForCutter;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import app.inject.FontApplyRunnable;
import app.creations.VideoPreviewFragment;
import app.creations.AudioPlayerControls;
import app.databinding.DrawerLayoutBinding;
import items.FolderItem;
import gallery.picker.AlbumAdapter;
import gallery.picker.AlbumViewHolder;
import gallery.picker.BucketItem;
import gallery.picker.GalleryController;
import gallery.picker.GridViewHolder;
import gallery.picker.SelectedAdapter;
import gallery.picker.SelectedViewHolder;
import app.adapters.EditorListAdapter;
import app.adapters.LinearViewHolder;
import app.adapters.MusicCutterView;
import app.adapters.MusicViewHolder;

import java.util.List;

/**
 * One instance ties a fixed kind to its owner and arg. Because one class serves every list, the
 * objects passed in must match the types that kind casts to, or the click fails with a
 * ClassCastException before reaching any try block.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Read only by onClick to pick a branch. The values 0 to 13 each have their own case. Any
     * other value, negative included, falls to the default branch, which removes a selected uri.
     */
    public final int kind;

    /**
     * The object whose state the branch changes: an adapter, launcher or fragment, depending on
     * kind.
     */
    public final Object owner;

    /**
     * Mostly the clicked view holder, whose position is read at click time. For kind 1 it is a
     * drawer binding, for kind 9 a folder item and for kind 11 player controls.
     */
    public final Object arg;

    /**
     * Stores the values as given, with no checks. A mismatch between i and the object types shows
     * up only when a click arrives.
     */
    public ClickDispatcher(int i, Object owner, Object arg) {

        this.kind = i;

        this.owner = owner;

        this.arg = arg;
    }

    /**
     * The view argument is never read. Positions come from getAdapterPosition() when the click
     * happens, not from when the holder was bound.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = kind;
        Object item = arg;
        Object source = owner;
        // kind selects which list's item click is handled
        switch (i) {
            case 0:
                ItemAdapter adapter = (ItemAdapter) source;
                FontViewHolder4 holder = (FontViewHolder4) item;

                try {
                    GifsEditActivity activity = (GifsEditActivity) adapter.data;

                    // The index is stored before the asset is opened. If createFromAsset throws,
                    // the index has moved, the list is not refreshed and the text keeps its old
                    // face.
                    activity.selectedFontIndex = holder.getAdapterPosition();

                    Typeface createFromAsset = Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontNames[activity.selectedFontIndex]);

                    // No previous index is kept in this branch, so every visible row is rebound
                    // rather than only the old and new ones.
                    adapter.notifyDataSetChanged();

                    TextView textView = (TextView) activity.binding.textView;

                    textView.setTypeface(createFromAsset);
                    // The same typeface goes to a FontApplyRunnable along with code 5 and this
                    // adapter, and it runs on the main thread 100 ms after the click.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new FontApplyRunnable(5, adapter, createFromAsset), 100);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 1:
                Launcher launcher = (Launcher) source;
                DrawerLayoutBinding drawerLayoutBinding = (DrawerLayoutBinding) item;
                boolean launcherFlag = Launcher.isOpen;
                launcher.getClass();
                // Scrolling on the navigation view is turned off first, and only then does the
                // drawer open on launcher.scrollView. If the cast or that call throws, the catch
                // returns and the drawer stays closed.
                try {
                    ((CustomScrollView) drawerLayoutBinding.mainOptions.subBgNavigation).setEnableScrolling(false);
                    launcher.drawerLayout.openDrawer(launcher.scrollView);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                FontAdapter adapter2 = (FontAdapter) source;
                FontViewHolder holder2 = (FontViewHolder) item;
                try {
                    LoveFramesEditActivity baseActivity = (LoveFramesEditActivity) adapter2.activity;
                    // The old index goes into counter before it is overwritten, so both the new
                    // and the previous row can be passed to notifyItemChanged(). A counter of -1 means there was
                    // no earlier pick, and that call is skipped.
                    adapter2.counter = baseActivity.fontIndex;
                    baseActivity.fontIndex = holder2.getAdapterPosition();
                    // fontIndex is already changed by this point. If the asset cannot be
                    // opened, the index stays changed while the text keeps its old typeface. For
                    // example, fonts[2] = "a.ttf" loads "fonts/a.ttf".
                    Typeface createFromAsset2 = Typeface.createFromAsset(baseActivity.getAssets(), "fonts/" + baseActivity.fonts[baseActivity.fontIndex]);
                    // Tapping the row that is already selected makes counter equal fontIndex, so
                    // that row gets notifyItemChanged() twice.
                    adapter2.notifyItemChanged(baseActivity.fontIndex);
                    if (adapter2.counter != -1) {
                        adapter2.notifyItemChanged(adapter2.counter);
                    }
                    baseActivity.binding.previewTextView.setTypeface(createFromAsset2);
                   // The preview text already has the new face. Code 7 carries the face and
                   // adapter2 into the delayed runnable.
                   new Handler(Looper.getMainLooper())
                            .postDelayed(new FontApplyRunnable(7, adapter2, createFromAsset2), 100);

                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }

            case 3:
                FontAdapter adapter3 = (FontAdapter) source;
                FontViewHolder3 holder3 = (FontViewHolder3) item;
                try {
                    LoveImagesActivity loveImagesActivity = (LoveImagesActivity) adapter3.activity;
                    // Repeats kind 2 for the images screen: the old index is saved before the new
                    // one replaces it, so both rows can be refreshed below.
                    adapter3.counter = loveImagesActivity.fontIndex;
                    loveImagesActivity.fontIndex = holder3.getAdapterPosition();
                    // Names come from fontFiles. The face is loaded before any refresh, so a
                    // missing file leaves fontIndex moved with no row redrawn.
                    Typeface createFromAsset3 = Typeface.createFromAsset(loveImagesActivity.getAssets(), "fonts/" + loveImagesActivity.fontFiles[loveImagesActivity.fontIndex]);
                    adapter3.notifyItemChanged(loveImagesActivity.fontIndex);
                    if (adapter3.counter != -1) {
                        adapter3.notifyItemChanged(adapter3.counter);
                    }
                    loveImagesActivity.binding.previewTextView.setTypeface(createFromAsset3);
                      new Handler(Looper.getMainLooper())
                            .postDelayed(new FontApplyRunnable(8, adapter3, createFromAsset3), 100);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }

            case 4:
                FontListAdapter adapter4 = (FontListAdapter) source;
                RelativeViewHolder holder4 = (RelativeViewHolder) item;

                try {
                    LoveLetterActivity loveLetterActivity = (LoveLetterActivity) adapter4.owner;
                    // previousPosition must be read before selectedPosition is replaced. Otherwise
                    // both notifyItemChanged() calls would get the same index.
                    adapter4.previousPosition = adapter4.selectedPosition;
                    // Example: with row 3 selected, tapping row 5 sets previousPosition to 3 and
                    // selectedPosition to 5, so rows 5 and then 3 are redrawn.
                    adapter4.selectedPosition = holder4.getAdapterPosition();
                    // The activity's fontIndex is kept equal to the adapter's selection, but the
                    // file name below is read through selectedPosition.
                    loveLetterActivity.fontIndex = adapter4.selectedPosition;
                    Typeface createFromAsset4 = Typeface.createFromAsset(loveLetterActivity.getAssets(), "fonts/" + loveLetterActivity.fontFiles[adapter4.selectedPosition]);
                    // Unlike kinds 2, 3 and 5, the face reaches the text before the rows refresh,
                    // and no delayed runnable is posted.
                    loveLetterActivity.binding.quoteTextView.setTypeface(createFromAsset4);
                    adapter4.notifyItemChanged(adapter4.selectedPosition);
                    if (adapter4.previousPosition != -1) {
                        adapter4.notifyItemChanged(adapter4.previousPosition);
                    }
                    // This runs only after the typeface and both notifyItemChanged() calls succeed. An exception
                    // earlier in this branch skips it.
                    LoveLetterActivity.applyFontToTexts(loveLetterActivity);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }

            case 5:
                FontAdapter adapter5 = (FontAdapter) source;
                FontViewHolder2 holder5 = (FontViewHolder2) item;
                try {
                    LoveLetterActivity baseActivity2 = (LoveLetterActivity) adapter5.activity;
                    // This screen keeps a second index, activeStickerCount, with its own file list,
                    // separate from fontIndex in kind 4.
                    adapter5.counter = baseActivity2.activeStickerCount;
                    baseActivity2.activeStickerCount = holder5.getAdapterPosition();
                    // Names come from letterFontFiles, indexed by the new activeStickerCount.
                    // Position 2 loads "fonts/" + letterFontFiles[2].
                    Typeface createFromAsset5 = Typeface.createFromAsset(baseActivity2.getAssets(), "fonts/" + baseActivity2.letterFontFiles[baseActivity2.activeStickerCount]);
                    adapter5.notifyItemChanged(baseActivity2.activeStickerCount);
                    if (adapter5.counter != -1) {
                        adapter5.notifyItemChanged(adapter5.counter);
                    }
                    baseActivity2.binding.previewTextView.setTypeface(createFromAsset5);
                    // Code 9 tags this screen's delayed runnable, and adapter5 is passed along
                    // with the face.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new FontApplyRunnable(9, adapter5, createFromAsset5), 100);
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }


            case 6:
                 ItemAdapter adapter6 = (ItemAdapter) source;
                FontViewHolder5 holder6 = (FontViewHolder5) item;
                try {
                    LoveSymbolPhotosActivity loveSymbolPhotosActivity = (LoveSymbolPhotosActivity) adapter6.data;
                    // Like kind 0, no previous position is kept. The new one is stored, the asset
                    // is opened and then every row is rebound with notifyDataSetChanged().
                    loveSymbolPhotosActivity.selectedFontPosition = holder6.getAdapterPosition();
                    Typeface createFromAsset6 = Typeface.createFromAsset(loveSymbolPhotosActivity.getAssets(), "fonts/" + loveSymbolPhotosActivity.fontNames[loveSymbolPhotosActivity.selectedFontPosition]);
                    adapter6.notifyDataSetChanged();

                    loveSymbolPhotosActivity.binding.textView.setTypeface(createFromAsset6);
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new FontApplyRunnable(10, adapter6, createFromAsset6), 100);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }

            case 7:
                FontListAdapter adapter7 = (FontListAdapter) source;
                BindingViewHolder holder7 = (BindingViewHolder) item;
                try {
                    NameMeaningActivity nameMeaningActivity = (NameMeaningActivity) adapter7.owner;
                    // The same old-then-new capture as kind 4, with the new selection copied into
                    // the activity's fontPosition.
                    adapter7.previousPosition = adapter7.selectedPosition;
                    adapter7.selectedPosition = holder7.getAdapterPosition();
                    nameMeaningActivity.fontPosition = adapter7.selectedPosition;
                    Typeface createFromAsset7 = Typeface.createFromAsset(nameMeaningActivity.getAssets(), "fonts/" + nameMeaningActivity.fontFileNames[adapter7.selectedPosition]);
                    // The face goes to the activity's fontStyleAdapter through updateTypeface()
                    // instead of onto a text view. It is applied before the rows refresh, and no
                    // runnable is posted.
                    nameMeaningActivity.fontStyleAdapter.updateTypeface(createFromAsset7);
                    adapter7.notifyItemChanged(adapter7.selectedPosition);
                    if (adapter7.previousPosition != -1) {
                        adapter7.notifyItemChanged(adapter7.previousPosition);
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }

            case 8:
                FontListAdapter adapter8 = (FontListAdapter) source;
                RelativeViewHolderAlt holder8 = (RelativeViewHolderAlt) item;
                try {
                    QuotesEditActivity quotesEditActivity = (QuotesEditActivity) adapter8.owner;
                    // The same capture order as kinds 4 and 7, so the previous row can still be
                    // found after selectedPosition changes.
                    adapter8.previousPosition = adapter8.selectedPosition;
                    adapter8.selectedPosition = holder8.getAdapterPosition();
                    quotesEditActivity.fontPosition = adapter8.selectedPosition;
                    Typeface createFromAsset8 = Typeface.createFromAsset(quotesEditActivity.getAssets(), "fonts/" + quotesEditActivity.fontFiles[adapter8.selectedPosition]);
                    // The quote text gets the face before the rows refresh. Unlike kind 4,
                    // applyFontToTexts is not called afterwards, and no runnable is posted.
                    quotesEditActivity.binding.quoteTextView.setTypeface(createFromAsset8);
                    adapter8.notifyItemChanged(adapter8.selectedPosition);
                    if (adapter8.previousPosition != -1) {
                        adapter8.notifyItemChanged(adapter8.previousPosition);
                    }
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }

            case 9:
                NameMeaningAdapter adapter9 = (NameMeaningAdapter) source;
                FolderItem folderItem = (FolderItem) item;
                Object callback = adapter9.activity;
                // A null activity makes the folder tap do nothing at all.
                if (callback != null) {
                    try {
                        MusicListActivityForCutter musicListActivityForCutter = (MusicListActivityForCutter) ((MusicCutterView) callback);
                        // This read sits outside the inner try. If it throws, the outer catch
                        // returns and skips the view switch below.
                        int i2 = musicListActivityForCutter.adapter.selectedPosition;
                        try {
                            // If a holder is on screen at the selected position, its play button is
                            // clicked before the list is swapped. A null holder skips that click.
                            MusicViewHolder musicViewHolder = (MusicViewHolder) musicListActivityForCutter.musicListRecycler.findViewHolderForAdapterPosition(i2);
                            if (musicViewHolder != null) {
                                musicViewHolder.playCard.performClick();
                            }
                            // The adapter's source list is emptied and refilled in place with the
                            // folder's songs, and then every row is rebound.
                            List list = folderItem.songs;
                            EditorListAdapter adapter10 = musicListActivityForCutter.adapter;

                            ((List) adapter10.source).clear();
                            ((List) adapter10.source).addAll(list);
                            adapter10.notifyDataSetChanged();
                        } catch (Exception e10) {
                            // A failure while stopping playback or swapping the list is caught
                            // here, and the view switch below still runs.
                            e10.printStackTrace();
                        }
                        // Hides the folder list (8 is View.GONE), shows the song list (0 is
                        // View.VISIBLE) and sets the title to the folder's name.
                        musicListActivityForCutter.folderListRecycler.setVisibility(8);
                        musicListActivityForCutter.musicListRecycler.setVisibility(0);
                        musicListActivityForCutter.folderTitle.setText(folderItem.name);
                        return;
                    } catch (Exception e11) {
                        e11.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }

            case 10:
                EditorListAdapter adapter11 = (EditorListAdapter) source;
                LinearViewHolder holder9 = (LinearViewHolder) item;
                adapter11.getClass();
                try {
                    // A null listener means the tap is ignored and the branch returns at once.
                    if (adapter11.listener != null) {
                        int c = holder9.getAdapterPosition();
                        MaskImageActivity maskImageActivity = (MaskImageActivity) adapter11.listener;
                        maskImageActivity.getClass();
                        try {
                            // The position is passed on without any check, and a failure inside
                            // selectMask() is caught by this inner handler.
                            maskImageActivity.selectMask(c);
                            return;
                        } catch (Exception e12) {
                            e12.printStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e13) {
                    e13.printStackTrace();
                    return;
                }

            case 11:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) source;
                AudioPlayerControls videoBuilder = (AudioPlayerControls) item;
                videoPreviewFragment.getClass();
                try {
                    // While the video plays, a tap pauses it and sets the ic_pause image on the
                    // button.
                    if (videoPreviewFragment.videoView.isPlaying()) {
                        videoPreviewFragment.videoView.pause();
                        videoPreviewFragment.playButton.setImageResource(R.drawable.ic_pause);
                        return;
                    } else {
                        // Otherwise the button is hidden and set to ic_play, and playback restarts
                        // from 0 ms instead of resuming. After a pause, the next tap plays from
                        // the start.
                        videoPreviewFragment.playButton.setVisibility(8);
                        videoPreviewFragment.playButton.setImageResource(R.drawable.ic_play);
                        videoPreviewFragment.videoView.seekTo(0);
                        videoPreviewFragment.videoView.start();
                        videoBuilder.getClass();
                        return;
                    }
                } catch (Exception e14) {
                    e14.printStackTrace();
                    return;
                }

            case 12:
                AlbumAdapter adapter12 = (AlbumAdapter) source;
                AlbumViewHolder holder10 = (AlbumViewHolder) item;
                GalleryController controller = adapter12.parent;
                try {
                    // In album mode, the tapped bucket's id is opened before the selection moves.
                    // The bucket is looked up by the same holder.getAdapterPosition() value.
                    if (controller.loading) {
                        // The bucket is fetched by the tapped position. If albums.get() throws,
                        // the catch also skips the selection change below.
                        controller.loadBucketImages(((BucketItem) controller.albums.get(holder10.getAdapterPosition())).bucketId);
                    }
                    // The previous position is captured before selectedPosition changes, so notifyItemChanged() is
                    // called for both the old and the new entry.
                    controller.pendingFolderIndex = controller.selectedFolderIndex;
                    // Example: moving from album 2 to album 4 sets pendingFolderIndex to 2 and
                    // selectedFolderIndex to 4, and rows 4 and 2 are redrawn.
                    controller.selectedFolderIndex = holder10.getAdapterPosition();
                    adapter12.notifyItemChanged(controller.selectedFolderIndex);
                    // There is no -1 check here as in the font lists, so both calls always run. A
                    // repeat tap on the same album notifies one row twice.
                    adapter12.notifyItemChanged(controller.pendingFolderIndex);
                    return;
                } catch (Exception e15) {
                    e15.printStackTrace();
                    return;
                }

            case 13:
                EditorListAdapter adapter13 = (EditorListAdapter) source;
                GridViewHolder holder11 = (GridViewHolder) item;
                adapter13.getClass();
                try {
                    // The uri is looked up before the listener check, so a bad index
                    // throws even when no listener is set.
                    Uri uri = (Uri) ((GalleryController) adapter13.listener).bucketUris.get(holder11.getAdapterPosition());
                    // The gallery listener is what receives the result. Without it, the uri has
                    // been read but goes nowhere.
                    if (((GalleryController) adapter13.listener).listener != null) {
                        String uriString = uri.toString();
                        Activity galleryActivity = (GalleryActivity) ((GalleryController) adapter13.listener).listener;
                        // Hand the picked image back to the caller
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("image_uri", uriString);
                            // -1 is Activity.RESULT_OK. The uri travels as a string under the
                            // "image_uri" extra, and finish() closes the gallery so the caller
                            // receives it.
                            galleryActivity.setResult(-1, intent);
                            galleryActivity.finish();
                        } catch (Exception e) {
                            // A failure in building the result or finishing is caught here, and
                            // the branch still returns normally.
                            e.printStackTrace();
                        }
                        return;
                    }
                    // With no listener, the tap does nothing.
                    return;
                } catch (Exception e16) {
                    e16.printStackTrace();
                    return;
                }

            default:
                SelectedAdapter adapter14 = (SelectedAdapter) source;
                SelectedViewHolder holder12 = (SelectedViewHolder) item;
                adapter14.getClass();
                // The position is read outside the try, when the click happens.
                int c2 = holder12.getAdapterPosition();
                try {
                    // Removes the uri at that position before the adapter is told about it.
                    adapter14.selectedUris.remove(c2);
                    adapter14.notifyItemRemoved(c2);
                    // Example: with five uris, tapping position 1 removes it, announces row 1 as
                    // removed, then marks rows from 1 onward as changed with a count of 4, the new
                    // list size.
                    adapter14.notifyItemRangeChanged(c2, adapter14.selectedUris.size());
                    return;
                } catch (Exception e17) {
                    e17.printStackTrace();
                    return;
                }


        }
    }
}
