/*
 * Routes events from the love-letter editor into LoveLetterActivity's fields and views, and the
 * constructor's mode fixes which branch each callback runs. As a color seek bar listener it saves
 * the chosen color and bar position on the activity. It then repaints the quote text, each letter
 * view or the overlay item. As an RxJava Function it loads and rotates the background bitmap,
 * clears a bitmap folder, or triggers asset loading. As a bottom menu listener it switches which
 * option panels are visible and which tab label is highlighted. Most branches catch and print
 * exceptions, so a failure leaves the screen partly updated instead of crashing.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import app.splitinstall.BitmapLoader;
import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import io.reactivex.rxjava3.functions.Function;
import java.io.File;
import java.util.ArrayList;

// Callbacks for LoveLetterActivity; `mode` selects which behaviour each callback runs.
public final class LoveLetterCallbacks implements Function, ColorSeekBar.OnColorChangeListener, EventListener {
	/**
	 * Fixed at construction, so one instance serves one role. onColorChanged uses modes 1, 2 and 6
	 * plus a default. apply uses modes 0 and 8 plus a default. onMenuAction uses modes 3 and 4
	 * plus a default.
	 */
	public final int mode;

	/**
	 * The editor whose fields and views every branch reads and writes.
	 */
	public final LoveLetterActivity activity;

	/**
	 * The first argument is a bar position and the second is a color. Both are stored on the
	 * activity before any view changes, so the saved values stay even when a view update throws.
	 * Mode 1 recolors text and mode 2 recolors text shadows. Mode 6 recolors the overlay item's
	 * text, and any other mode sets the overlay item's shadow.
	 */
	@Override
	public final void onColorChanged(int i, int i2) {
		int i3 = this.mode;
		LoveLetterActivity loveLetterActivity = this.activity;
		switch (i3) {
			case 1: {
				int i4 = LoveLetterActivity.DEFAULT_STATE;
				// Throws NullPointerException here, outside the try, if the activity is null.
				loveLetterActivity.getClass();
				try {
					loveLetterActivity.textColor = i2;
					loveLetterActivity.animationIndex = i;
					// The quote view is recolored first, then each letter view in letterViews. A
					// null or empty list skips the loop.
					loveLetterActivity.binding.quoteTextView.setTextColor(i2);
					ArrayList arrayList = loveLetterActivity.letterViews;
					if (arrayList != null) {
						try {
							if (arrayList.size() > 0) {
								for (int i5 = 0; i5 < arrayList.size(); i5++) {
									// Each letter is recolored in its own try, so one failing
									// element, such as one that is not a TextView, does not stop
									// the rest.
									try {
										((TextView) arrayList.get(i5)).setTextColor(i2);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
			return;
			case 2: {
				int i6 = LoveLetterActivity.DEFAULT_STATE;
				loveLetterActivity.getClass();
				try {
					loveLetterActivity.shadowColor = i2;
					loveLetterActivity.pageIndex2 = i;
					// Shadow radius is fixed at 1.5 and minScale is both the x and y offset. A
					// positive minScale therefore places the shadow down and to the right.
					loveLetterActivity.binding.quoteTextView.setShadowLayer(1.5f, loveLetterActivity.minScale, loveLetterActivity.minScale, i2);
					ArrayList arrayList2 = loveLetterActivity.letterViews;
					if (arrayList2 != null) {
						try {
							if (arrayList2.size() > 0) {
								for (int i7 = 0; i7 < arrayList2.size(); i7++) {
									// The loop reads shadowColor, which was just set to i2, so
									// every letter gets the same shadow color as the quote view.
									try {
										((TextView) arrayList2.get(i7)).setShadowLayer(1.5f, loveLetterActivity.minScale, loveLetterActivity.minScale, loveLetterActivity.shadowColor);
									} catch (Exception e4) {
										e4.printStackTrace();
									}
								}
							}
						} catch (Exception e5) {
							e5.printStackTrace();
						}
					}
				} catch (Exception e6) {
					e6.printStackTrace();
				}
			}
			return;
			case 6: {
				int i8 = LoveLetterActivity.DEFAULT_STATE;
				loveLetterActivity.getClass();
				try {
					loveLetterActivity.lastSelectedIndex = i2;
					loveLetterActivity.layerIndex = i;
					// fontCache's colorValue and colorIndex get the same values as
					// lastSelectedIndex and layerIndex, keeping the two in step.
					loveLetterActivity.fontCache.colorValue = i2;
					loveLetterActivity.fontCache.colorIndex = i;
					loveLetterActivity.overlayItem.setTextColor(i2);
					// optionPanel is invalidated so it redraws with the overlay item's new color.
					loveLetterActivity.optionPanel.invalidate();
				} catch (Exception e7) {
					e7.printStackTrace();
				}
			}
			return;
			default: {
				int i9 = LoveLetterActivity.DEFAULT_STATE;
				loveLetterActivity.getClass();
				try {
					loveLetterActivity.fontSizeIndex = i2;
					loveLetterActivity.colorIndex = i;
					loveLetterActivity.fontCache.sizeValue = i2;
					loveLetterActivity.fontCache.sizeIndex = i;
					// The shadow keeps fontCache's stored red, green and blue and takes i2 as its
					// last argument. The same i2 is also saved as fontSizeIndex and
					// fontCache.sizeValue.
					loveLetterActivity.overlayItem.setShadow(loveLetterActivity.fontCache.red, loveLetterActivity.fontCache.green, loveLetterActivity.fontCache.blue, i2);
					loveLetterActivity.optionPanel.invalidate();
				} catch (Exception e8) {
					e8.printStackTrace();
				}
			}
			return;
		}
	}

	/**
	 * Mode 0 returns the background bitmap. Mode 8 returns the input after clearing a folder. Any
	 * other mode runs loadAssets and returns an empty string. Only mode 8 reads the input object.
	 */
	@Override
	public final Object apply(Object obj) {
		int i = this.mode;
		LoveLetterActivity loveLetterActivity = this.activity;
		switch (i) {
			case 0: {
				int i2 = LoveLetterActivity.DEFAULT_STATE;
				loveLetterActivity.getClass();
				try {
					// The first load uses the current BitmapLoader.maxSize. On OutOfMemoryError a
					// second load is tried with maxSize set to 400.
					loveLetterActivity.backgroundBitmap = BitmapLoader.loadBitmap(loveLetterActivity.getApplicationContext(), loveLetterActivity.imageUri);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					BitmapLoader.maxSize = 400;
					try {
						loveLetterActivity.backgroundBitmap = BitmapLoader.loadBitmap(loveLetterActivity.getApplicationContext(), loveLetterActivity.imageUri);
					} catch (OutOfMemoryError e2) {
						// If the retry also runs out of memory, backgroundBitmap keeps whatever
						// value it held before this call.
						BitmapLoader.maxSize = 800;
						e2.printStackTrace();
					}
				}
				// maxSize is static and shared by all BitmapLoader callers, so it is set back to
				// 800 on every path. Without this, a successful retry at 400 would also shrink
				// later loads.
				BitmapLoader.maxSize = 800;
				// A null bitmap skips rotation and is returned as null.
				if (loveLetterActivity.backgroundBitmap != null) {
					int readRotation3 = BitmapLoader.readRotation(loveLetterActivity.getApplicationContext(), loveLetterActivity.imageUri);
					// Only 90, 180 and 270 rotate the image, and a reading of 0 or any other value
					// leaves it as loaded. For example, a reading of 90 on an 800x600 bitmap
					// produces a 600x800 one.
					if (readRotation3 == 270 || readRotation3 == 180 || readRotation3 == 90) {
						Matrix matrix = new Matrix();
						matrix.setRotate(readRotation3);
						try {
							// createBitmap with filtering on builds a new rotated bitmap, which
							// replaces the field.
							loveLetterActivity.backgroundBitmap = Bitmap.createBitmap(loveLetterActivity.backgroundBitmap, 0, 0, loveLetterActivity.backgroundBitmap.getWidth(), loveLetterActivity.backgroundBitmap.getHeight(), matrix, true);
						} catch (OutOfMemoryError e3) {
							e3.printStackTrace();
							try {
								// Fallback after OutOfMemoryError. The whole image is rotated at
								// half its size, so 1000x800 becomes 500x400.
								matrix.postScale(0.5f, 0.5f);
								loveLetterActivity.backgroundBitmap = Bitmap.createBitmap(loveLetterActivity.backgroundBitmap, 0, 0, loveLetterActivity.backgroundBitmap.getWidth(), loveLetterActivity.backgroundBitmap.getHeight(), matrix, true);
							} catch (OutOfMemoryError e4) {
								// If the half-size attempt also fails, the unrotated bitmap is
								// kept and returned.
								e4.printStackTrace();
							}
						} catch (Exception e6) {
							// Other exceptions from createBitmap also leave the unrotated bitmap
							// in place.
							e6.printStackTrace();
						}
					}
				}
				return loveLetterActivity.backgroundBitmap;
			}
			case 8: {
				int i3 = LoveLetterActivity.DEFAULT_STATE;
				loveLetterActivity.getClass();
				try {
					// The path is "Love App/bitmap_folder/" appended, after the platform
					// separator, to the string from e_2.o.
					File file = new File(com.bumptech.glide.e_2.o(loveLetterActivity.getApplicationContext()) + File.separator + "Love App/bitmap_folder/");
					// Deletion runs only when the folder exists. Failures are printed and the
					// input is still returned.
					if (file.exists()) {
						LoveLetterActivity.deleteDirectory(file);
					}
				} catch (Exception e7) {
					e7.printStackTrace();
				}
				// The cast sits outside the try, so a non-String input throws ClassCastException
				// while null passes through.
				return (String) obj;
			}
			default: {
				int i4 = LoveLetterActivity.DEFAULT_STATE;
				// There is no try here, so an exception from loadAssets reaches the caller of
				// apply.
				loveLetterActivity.loadAssets();
				return "";
			}
		}
	}

	/**
	 * Mode 3 hands the item to dispatchLetter. Mode 4 switches between the two panels by item
	 * id. Any other mode runs animatePanelState.
	 */
	@Override
	public final void onMenuAction(BottomMenuItem bottomMenuItem) {
		int i = this.mode;
		LoveLetterActivity loveLetterActivity = this.activity;
		switch (i) {
			case 3: {
				// Passes the activity and the item to the static dispatchLetter, with nothing
				// caught here.
				LoveLetterActivity.dispatchLetter(loveLetterActivity, bottomMenuItem);
			}
			return;
			case 4: {
				int i2 = LoveLetterActivity.DEFAULT_STATE;
				loveLetterActivity.getClass();
				try {
					try {
						// Id 8 opens the stickers panel and id 9 opens the edit options panel. Any
						// other id returns without changes.
						int i3 = bottomMenuItem.id;
						if (i3 != 8) {
							if (i3 != 9) {
								return;
							}
							try {
								// Highlights bgAnimationText in LightGray and dims
								// textAnimationText. The id 8 branch does the reverse.
								loveLetterActivity.binding.animationShadowView.setVisibility(View.INVISIBLE);
								loveLetterActivity.bottomNavTop.setBezierVisibility(true);
								loveLetterActivity.bottomNavTop.setSelectedIconColor(loveLetterActivity.getResources().getColor(R.color.selected_color1));
								loveLetterActivity.binding.bgAnimationText.setTextColor(loveLetterActivity.getResources().getColor(R.color.LightGray));
								loveLetterActivity.binding.textAnimationText.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).setVisibility(View.VISIBLE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).startAnimation(loveLetterActivity.blinkAnimation);
								// The stickers panel is hidden with exitAnimation only when it is
								// visible, so a repeated tap does not replay the exit animation.
								if (loveLetterActivity.binding.quoteOptions.stickersRecycleLayout.getVisibility() != View.VISIBLE) {
									return;
								}
								loveLetterActivity.binding.quoteOptions.stickersRecycleLayout.setVisibility(View.GONE);
								loveLetterActivity.binding.quoteOptions.stickersRecycleLayout.startAnimation(loveLetterActivity.exitAnimation);
								return;
							} catch (Exception e3) {
								e3.printStackTrace();
							}
						} else {
							try {
								// Mirrors the id 9 branch: the stickers panel is shown with
								// blinkAnimation and edit options are hidden if visible.
								loveLetterActivity.binding.animationShadowView.setVisibility(View.INVISIBLE);
								loveLetterActivity.bottomNavTop.setBezierVisibility(true);
								loveLetterActivity.bottomNavTop.setSelectedIconColor(loveLetterActivity.getResources().getColor(R.color.selected_color1));
								loveLetterActivity.binding.textAnimationText.setTextColor(loveLetterActivity.getResources().getColor(R.color.LightGray));
								loveLetterActivity.binding.bgAnimationText.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
								loveLetterActivity.binding.quoteOptions.stickersRecycleLayout.setVisibility(View.VISIBLE);
								loveLetterActivity.binding.quoteOptions.stickersRecycleLayout.startAnimation(loveLetterActivity.blinkAnimation);
								if (((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).getVisibility() != View.VISIBLE) {
									return;
								}
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).startAnimation(loveLetterActivity.exitAnimation);
								return;
							} catch (Exception e4) {
								e4.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			return;
			default: {
				animatePanelState(bottomMenuItem);
			}
			return;
		}
	}

	/**
	 * Binds this callback to one activity and one mode. Both fields are final, so neither changes
	 * later.
	 */
	public LoveLetterCallbacks(LoveLetterActivity loveLetterActivity, int i) {
		this.mode = i;
		this.activity = loveLetterActivity;
	}

	/**
	 * Handles background tab ids 21 to 24. Each id highlights its own label in LightGray, dims the
	 * other three, and shows or hides option panels. Ids 22 to 24 show panels with blinkAnimation
	 * and hide them with exitAnimation, each only when the visibility actually changes. Ids
	 * outside 21 to 24 do nothing.
	 */
	private void animatePanelState(BottomMenuItem bottomMenuItem) {
		int i = LoveLetterActivity.DEFAULT_STATE;
		LoveLetterActivity loveLetterActivity = this.activity;
		loveLetterActivity.getClass();
		try {
			try {
				switch (bottomMenuItem.getId()) {
					case 21: {
						try {
							// The replay button is reset to its play icon and tagged "play", and
							// all running animations stop before the gallery opens.
							loveLetterActivity.binding.replayButton.setVisibility(View.VISIBLE);
							loveLetterActivity.binding.replayButton.setImageResource(R.drawable.ic_play);
							loveLetterActivity.binding.replayButton.setTag("play");
							loveLetterActivity.stopAllAnimations();
							loveLetterActivity.binding.subBgShadowView.setVisibility(View.INVISIBLE);
							loveLetterActivity.bottomNavTop.setBezierVisibility(true);
							loveLetterActivity.bottomNavTop.setSelectedIconColor(loveLetterActivity.getResources().getColor(R.color.selected_color1));
							loveLetterActivity.binding.backgroundGalleryImageTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.LightGray));
							loveLetterActivity.binding.backgroundTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundColorTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundGradientTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							// Id 21 hides these panels without an exit animation, unlike ids 22 to
							// 24.
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).setVisibility(View.GONE);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
							}
							if (loveLetterActivity.binding.framesRecyclerView.getVisibility() == View.VISIBLE) {
								loveLetterActivity.binding.framesRecyclerView.setVisibility(View.GONE);
							}
							// isFontSelected is set before the gallery starts. Request code 1
							// identifies this result when the gallery returns to the activity.
							loveLetterActivity.isFontSelected = true;
							loveLetterActivity.startActivityForResult(new Intent(loveLetterActivity.getApplicationContext(), GalleryActivity.class), 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return;
					case 22: {
						try {
							loveLetterActivity.binding.subBgShadowView.setVisibility(View.INVISIBLE);
							loveLetterActivity.bottomNavTop.setBezierVisibility(true);
							loveLetterActivity.bottomNavTop.setSelectedIconColor(loveLetterActivity.getResources().getColor(R.color.selected_color1));
							loveLetterActivity.binding.backgroundGalleryImageTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.LightGray));
							loveLetterActivity.binding.backgroundColorTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundGradientTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							// Ids 22, 23 and 24 show captureLayout only when it is GONE, so an
							// INVISIBLE captureLayout stays hidden.
							if (loveLetterActivity.binding.quoteOptions.captureLayout.getVisibility() == View.GONE) {
								loveLetterActivity.binding.quoteOptions.captureLayout.setVisibility(View.VISIBLE);
							}
							// Id 22 shows the frames list and hides the close-sticker and root
							// option panels.
							if (loveLetterActivity.binding.framesRecyclerView.getVisibility() == View.GONE) {
								loveLetterActivity.binding.framesRecyclerView.setVisibility(View.VISIBLE);
								loveLetterActivity.binding.framesRecyclerView.startAnimation(loveLetterActivity.blinkAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).getVisibility() != View.VISIBLE) {
								return;
							}
							((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).setVisibility(View.GONE);
							((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).startAnimation(loveLetterActivity.exitAnimation);
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
					return;
					case 23: {
						try {
							loveLetterActivity.binding.subBgShadowView.setVisibility(View.INVISIBLE);
							loveLetterActivity.bottomNavTop.setBezierVisibility(true);
							loveLetterActivity.bottomNavTop.setSelectedIconColor(loveLetterActivity.getResources().getColor(R.color.selected_color1));
							loveLetterActivity.binding.backgroundGalleryImageTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundColorTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.LightGray));
							loveLetterActivity.binding.backgroundGradientTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							if (loveLetterActivity.binding.quoteOptions.captureLayout.getVisibility() == View.GONE) {
								loveLetterActivity.binding.quoteOptions.captureLayout.setVisibility(View.VISIBLE);
							}
							// Id 23 shows the root option panel and hides each other panel,
							// including the frames list.
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).getVisibility() == View.GONE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).setVisibility(View.VISIBLE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).startAnimation(loveLetterActivity.blinkAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.stickersRecycleLayout).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.stickersRecycleLayout).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.stickersRecycleLayout).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.titleTextViewAlt).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (loveLetterActivity.binding.framesRecyclerView.getVisibility() != View.VISIBLE) {
								return;
							}
							loveLetterActivity.binding.framesRecyclerView.setVisibility(View.GONE);
							loveLetterActivity.binding.framesRecyclerView.startAnimation(loveLetterActivity.exitAnimation);
						} catch (Exception e3) {
							e3.printStackTrace();
						}
					}
					return;
					case 24: {
						try {
							loveLetterActivity.binding.subBgShadowView.setVisibility(View.INVISIBLE);
							loveLetterActivity.bottomNavTop.setBezierVisibility(true);
							loveLetterActivity.bottomNavTop.setSelectedIconColor(loveLetterActivity.getResources().getColor(R.color.selected_color1));
							loveLetterActivity.binding.backgroundGalleryImageTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundColorTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.unselected_color));
							loveLetterActivity.binding.backgroundGradientTextView.setTextColor(loveLetterActivity.getResources().getColor(R.color.LightGray));
							if (loveLetterActivity.binding.quoteOptions.captureLayout.getVisibility() == View.GONE) {
								loveLetterActivity.binding.quoteOptions.captureLayout.setVisibility(View.VISIBLE);
							}
							// Id 24 shows closeStickerView and hides the same set id 23 hides,
							// with rootView taking closeStickerView's place.
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).getVisibility() == View.GONE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).setVisibility(View.VISIBLE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.closeStickerView).startAnimation(loveLetterActivity.blinkAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.stickersRecycleLayout).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.stickersRecycleLayout).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.stickersRecycleLayout).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.editOptionsLayout).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.titleTextViewAlt).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {
								((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).setVisibility(View.GONE);
								((LinearLayout) loveLetterActivity.binding.quoteOptions.rootView).startAnimation(loveLetterActivity.exitAnimation);
							}
							if (loveLetterActivity.binding.framesRecyclerView.getVisibility() != View.VISIBLE) {
								return;
							}
							loveLetterActivity.binding.framesRecyclerView.setVisibility(View.GONE);
							loveLetterActivity.binding.framesRecyclerView.startAnimation(loveLetterActivity.exitAnimation);
						} catch (Exception e4) {
							e4.printStackTrace();
						}
					}
					return;
					default: {
					}
				}
			} catch (Exception e5) {
				e5.printStackTrace();
			}
		} catch (Exception e6) {
			e6.printStackTrace();
		}
	}
}
