/*
 * Shows device music folders and songs, lets the user pick a track for cutting, and returns it to
 * the calling activity. onCreate starts a MusicLoadTask on BackgroundExecutor and hands it the
 * progress bar and folder-selection layout. The folder and song recyclers take turns being
 * visible, and onBackPressed switches from folders back to songs before leaving. Playback uses the
 * player read from the adapter. onPause, onStop, onDestroy and the final back press call
 * stopPlayback, so audio halts whenever the screen leaves view. returnSelectedSong packs the
 * song's content URI, path, name and duration into the result and finishes.
 */
package com.velradex.love.letter.maker.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.model.Music;

import base.BaseActivity;

import executor.BackgroundExecutor;

import app.music.MusicLibrary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.listeners.NameMeaningAdapter;
import app.listeners.ActivityClickListener;
import app.listeners.MusicLoadTask;

import app.adapters.MusicViewHolder;
import app.adapters.CutterHandler;
import app.adapters.EditorListAdapter;
import app.adapters.MusicCutterView;

public class MusicListActivityForCutter extends BaseActivity implements MusicCutterView, CutterHandler {

    /**
     * Only one of the folder and song recyclers is visible at a time; onBackPressed relies on this
     * field's visibility to decide what back does.
     */
    public RecyclerView folderListRecycler;
    public TextView folderTitle;
    public NameMeaningAdapter folderManager;
    public RecyclerView musicListRecycler;
    public EditorListAdapter adapter;

    public final ArrayList list = new ArrayList();

    public WeakReference contextRef;
    public WeakReference listenerRef;
    public MusicLibrary repository;
    public MusicLoadTask folderScanTask;
    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            stopPlayback();
            EditorListAdapter musicAdapter = this.adapter;
            if (musicAdapter != null) {
                musicAdapter.releaseReferences();
            }

            NameMeaningAdapter folderManager = this.folderManager;
            if (folderManager != null) {
                folderManager.activity = null;
            }

            MusicLoadTask folderScanTask = this.folderScanTask;
            if (folderScanTask != null) {
                folderScanTask.cancel();
                MusicLoadTask folderScanTask2 = this.folderScanTask;
                folderScanTask2.release();
            }

            WeakReference prevActivityRef = this.activityRef;
            if (prevActivityRef != null) {
                prevActivityRef.clear();
                this.activityRef = null;
            }

            WeakReference contextReference = this.contextRef;
            if (contextReference != null) {
                contextReference.clear();
                this.contextRef = null;
            }

            WeakReference listenerReference = this.listenerRef;
            if (listenerReference != null) {
                listenerReference.clear();
                this.listenerRef = null;
            }

            MusicLibrary musicRepository = this.repository;
            if (musicRepository != null) {
                this.repository = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPause() {
        // After playback stops, the selected song's play control is clicked so its item switches
        // out of the playing state. If that row is off screen, findViewHolderForAdapterPosition
        // returns null and nothing is clicked.
        super.onPause();

        try {
            stopPlayback();
            EditorListAdapter musicAdapter = this.adapter;
            if (musicAdapter != null) {
                RecyclerView songRecycler = this.musicListRecycler;
                if (songRecycler != null) {
                    // Click the play control of the selected song so its item state is reset
                    int activeMusicIndex = musicAdapter.selectedPosition;
                    RecyclerView songVisual = this.musicListRecycler;
                    MusicViewHolder cardDisplay = (MusicViewHolder) songVisual.findViewHolderForAdapterPosition(activeMusicIndex);
                    if (cardDisplay != null) {
                        View playBtn = cardDisplay.playCard;
                        playBtn.performClick();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Treats the adapter's items field as the MediaPlayer. It stops and resets the player only
     * while it is playing, which returns it to the idle state. An IllegalStateException from
     * isPlaying on a released player is caught inside, so callers continue.
     */
    public final void stopPlayback() {
        try {
            EditorListAdapter musicAdapter = this.adapter;

            if (musicAdapter != null) {
                try {
                    MediaPlayer player = (MediaPlayer) musicAdapter.items;

                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {

        try {
            int selectionVisibility = this.folderListRecycler.getVisibility();

            if (selectionVisibility == View.VISIBLE) {
                this.folderListRecycler.setVisibility(View.GONE);
                this.musicListRecycler.setVisibility(View.VISIBLE);

            } else {
                stopPlayback();
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_list);

        try {
            MaterialToolbar navigationMenu = (MaterialToolbar) findViewById(R.id.toolbar);
            this.activityRef = new WeakReference(this);
            this.contextRef = new WeakReference(this);
            this.listenerRef = new WeakReference(this);
            this.folderTitle = (TextView) findViewById(R.id.folder_name_text_view);
            ConstraintLayout folderPickerLayout = (ConstraintLayout) findViewById(R.id.folder_selection_layout);
            this.musicListRecycler = (RecyclerView) findViewById(R.id.songs_recycler_view);
            this.folderListRecycler = (RecyclerView) findViewById(R.id.folders_recycler_view);
            ProgressBar progressDisplay = (ProgressBar) findViewById(R.id.progress_bar);
            Drawable progressDrawable = progressDisplay.getIndeterminateDrawable();
            // The indeterminate spinner is tinted with the app icon colour.
            int colorResource = getResources().getColor(R.color.app_icons_color);
            DrawableCompat.setTint(progressDrawable, colorResource);
            // The task receives the progress bar and folder layout so it can update them while it
            // runs in the background.
            MusicLoadTask folderScanner = new MusicLoadTask(this, progressDisplay, folderPickerLayout);
            this.folderScanTask = folderScanner;
            BackgroundExecutor.execute(folderScanner);
            // Toolbar navigation is handled by ActivityClickListener with code 6.
            navigationMenu.setNavigationOnClickListener(new ActivityClickListener(6, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        try {
            stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void returnSelectedSong(Music song) {

        try {
            Intent result = new Intent();
            Uri provider = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            long audioId = song.id;
            Uri audioUri = ContentUris.withAppendedId(provider, audioId);
            String urlString = audioUri.toString();
            result.putExtra("editFile", urlString);
            String fileLocation = song.absolutePath;
            result.putExtra("absolutePath", fileLocation);
            String audioName = song.displayName;
            result.putExtra("song_name", audioName);
            result.putExtra("duration", song.duration);

            // -1 is Activity.RESULT_OK, which tells the caller a song was chosen.
            setResult(-1, result);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public WeakReference activityRef;
}
