/*
 * Listener contract receiving a float scale and a reset notification.
 */
package app.seekbar;

public interface ValueListener {
  void setScale(float scale);
  void onReset();
}
