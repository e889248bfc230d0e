/*
 * Background task that fills MusicListActivityForCutter's song list and then sets up its two
 * recycler views. doInBackground gets a MusicLibrary view model through a MusicFileFilter factory
 * for "All" and appends its songs to the activity's list. onPostExecute reads that list and the
 * repository's albums, so it depends on doInBackground having stored repository first.
 */
package app.listeners;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;

import app.adapters.CutterHandler;
import app.adapters.EditorListAdapter;
import app.adapters.MusicCutterView;
import app.music.MusicLibrary;
import androidx.lifecycle.ViewModelProvider;
import com.velradex.love.letter.maker.activities.MusicListActivityForCutter;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;
import factories.MusicFileFilter;
import app.tasks.BackgroundTask;

/**
 * Loads the music library in doInBackground(), then wires the song and album lists in
 * onPostExecute.
 */
public final class MusicLoadTask extends BackgroundTask {
    public final MusicListActivityForCutter activity;
    public final ConstraintLayout layout;
    public final ProgressBar progressBar;

    public MusicLoadTask(MusicListActivityForCutter musicListActivityForCutter, ProgressBar progressBar, ConstraintLayout constraintLayout) {
        this.activity = musicListActivityForCutter;
        this.progressBar = progressBar;
        this.layout = constraintLayout;
    }

    @Override
    public final Object doInBackground() {
        MusicListActivityForCutter musicListActivityForCutter = this.activity;
        try {
            // The owner comes from activityRef, so the MusicLibrary is held in that owner's store
            // and a repeated get returns the same instance.
            ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) musicListActivityForCutter.activityRef.get(), new MusicFileFilter(musicListActivityForCutter.getApplicationContext(), "All"));
            musicListActivityForCutter.repository = (MusicLibrary) provider.get(MusicLibrary.class);
            // Songs are appended to what list already holds, so running the task twice lists each
            // song twice.
            musicListActivityForCutter.list.addAll(musicListActivityForCutter.repository.songs);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // doInBackground always returns null, so this Boolean is null and is not read.
        Boolean bool2 = (Boolean) obj;
        MusicListActivityForCutter musicListActivityForCutter = this.activity;
        try {
            musicListActivityForCutter.getApplicationContext();
            musicListActivityForCutter.musicListRecycler.setLayoutManager(new LinearLayoutManagerWrapper());
            EditorListAdapter editorListAdapter = new EditorListAdapter(musicListActivityForCutter.list);
            musicListActivityForCutter.adapter = editorListAdapter;
            editorListAdapter.listener = (CutterHandler) musicListActivityForCutter.contextRef.get();
            musicListActivityForCutter.musicListRecycler.setNestedScrollingEnabled(false);
            // Up to 15 off-screen rows are kept cached, fixed size skips relayout on adapter
            // changes, and no item animator runs on updates.
            musicListActivityForCutter.musicListRecycler.setItemViewCacheSize(15);
            musicListActivityForCutter.musicListRecycler.setHasFixedSize(true);
            musicListActivityForCutter.musicListRecycler.setItemAnimator(null);
            musicListActivityForCutter.musicListRecycler.setAdapter(musicListActivityForCutter.adapter);
            musicListActivityForCutter.getApplicationContext();
            musicListActivityForCutter.folderListRecycler.setLayoutManager(new LinearLayoutManagerWrapper());
            // If repository was not set in doInBackground, reading albums throws here and the
            // catch prints it. The progress bar then stays visible because hiding it comes later.
            musicListActivityForCutter.folderManager = new NameMeaningAdapter(musicListActivityForCutter.repository.albums);
            musicListActivityForCutter.folderManager.activity = (MusicCutterView) musicListActivityForCutter.listenerRef.get();
            musicListActivityForCutter.folderListRecycler.setAdapter(musicListActivityForCutter.folderManager);
            this.progressBar.setVisibility(8);
            // The layout gets its click listener only after both lists are in place.
            this.layout.setOnClickListener(new ActivityClickListener(7, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
