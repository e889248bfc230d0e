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
import tasks.BackgroundTask;

/**
 * Loads the music library in apply(), then wires the song and album lists in onPostExecute.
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
    public final Object apply() {
        MusicListActivityForCutter musicListActivityForCutter = this.activity;
        try {
            ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) musicListActivityForCutter.activityRef.get(), new MusicFileFilter(musicListActivityForCutter.getApplicationContext(), "All"));
            musicListActivityForCutter.subscription = (MusicLibrary) provider.get(MusicLibrary.class);
            // addAll appends, so running this task twice puts duplicate songs in the list.
            musicListActivityForCutter.songs.addAll(musicListActivityForCutter.subscription.tracks);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool2 = (Boolean) obj;
        MusicListActivityForCutter musicListActivityForCutter = this.activity;
        try {
            musicListActivityForCutter.getApplicationContext();
            musicListActivityForCutter.songsRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper());
            EditorListAdapter editorListAdapter = new EditorListAdapter(musicListActivityForCutter.songs);
            musicListActivityForCutter.adapter = editorListAdapter;
            editorListAdapter.listener = (CutterHandler) musicListActivityForCutter.contextRef.get();
            musicListActivityForCutter.songsRecyclerView.setNestedScrollingEnabled(false);
            // Caches 15 off-screen rows. Fixed size and no item animator mean rows are not
            // re-measured or animated when the list changes.
            musicListActivityForCutter.songsRecyclerView.setItemViewCacheSize(15);
            musicListActivityForCutter.songsRecyclerView.setHasFixedSize(true);
            musicListActivityForCutter.songsRecyclerView.setItemAnimator(null);
            musicListActivityForCutter.songsRecyclerView.setAdapter(musicListActivityForCutter.adapter);
            musicListActivityForCutter.getApplicationContext();
            musicListActivityForCutter.foldersRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper());
            // If subscription is null here, this line throws. The catch then skips hiding the
            // progress bar and attaching the click listener.
            musicListActivityForCutter.selectionController = new NameMeaningAdapter(musicListActivityForCutter.subscription.albums);
            musicListActivityForCutter.selectionController.activity = (MusicCutterView) musicListActivityForCutter.listenerRef.get();
            musicListActivityForCutter.foldersRecyclerView.setAdapter(musicListActivityForCutter.selectionController);
            // The progress bar is hidden only after both adapters are attached. The layout gets
            // click action 7 last.
            this.progressBar.setVisibility(8);
            this.layout.setOnClickListener(new CutterClickAction(7, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
