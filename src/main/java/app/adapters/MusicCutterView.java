package app.adapters;

/**
 * Marker for the receiver of folder taps in the cutter's folder list (MusicListActivityForCutter);
 * ClickDispatcher casts it to the activity, so it declares no methods.
 */
public interface MusicCutterView {
}
