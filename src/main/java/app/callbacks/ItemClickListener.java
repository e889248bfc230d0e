package app.callbacks;

/**
 * Type of the listener that LoopingMediaAdapter keeps (ShareActivity). No method is called
 * through it.
 */
public interface ItemClickListener {
}
