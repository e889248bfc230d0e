/*
 * Lets ViewModelProvider create a MusicLibrary bound to a given context and folder name.
 */
package factories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.music.MusicLibrary;

/** Builds the MusicLibrary view model for one folder ("All" = every song) of the device. */
public final class MusicFileFilter implements ViewModelProvider.Factory {
    private final Context context;
    private final String album;

    public MusicFileFilter(Context context, String album) {
        this.context = context;
        this.album = album;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted: every request yields a MusicLibrary. Asking for any other
        // class fails with ClassCastException where the result is used.
        return (T) new MusicLibrary(context, album);
    }
}
