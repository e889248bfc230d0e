package app.adapters;

/**
 * Marker for the receiver of AnimationAdapter selections; ItemClickListener casts it to the
 * activity, so it declares no methods.
 */
public interface AnimationListener {
}
