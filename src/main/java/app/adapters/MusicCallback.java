package app.adapters;

/**
 * Marker for the screen that owns a MusicAdapter (CustomMusicActivity); MusicClickListener2 casts
 * it to the activity, so it declares no methods.
 */
public interface MusicCallback {
}
