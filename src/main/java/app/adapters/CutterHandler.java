package app.adapters;

/**
 * Marker for the receiver of song picks in the cutter's song list (MusicListActivityForCutter);
 * MusicClickListener casts it to the activity, so it declares no methods.
 */
public interface CutterHandler {
}
