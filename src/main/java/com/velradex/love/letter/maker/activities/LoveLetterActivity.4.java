package com.velradex.love.letter.maker.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.adapters.AnimationListener;
import app.adapters.ColorAdapter;
import app.adapters.EditorListAdapter;
import app.adapters.FrameEditAdapter;

import app.animation.AnimationCallback;
import app.animation.PreparedDispatcher;
import app.animation.TimerCallback;

import callbacks.ClickHandler;
import callbacks.TextActionCallback;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.TypeWriter;

import app.splitinstall.BitmapLoader;

import app.databinding.LoveLetterBinding;

import dialogs.DialogListener;

import e.n_2;

import app.animation2.BitmapRainView;
import app.animation2.BitmapSwarmView;
import app.animation2.BlossomView;
import app.animation2.FallingHeartsView;
import app.animation2.FallingView;
import app.animation2.ParticleView;
import app.animation2.ParticleView2;

import executor.BackgroundExecutor;

import imagesticker.ImageStickerView;

import app.listeners.ActivityTaskRunnable;
import app.listeners.DownloadTask2;
import app.listeners.LoveLetterActivityCallback;
import app.listeners.LoveLetterCallbacks;
import app.listeners.LoveLetterEditListener;

import model.FrameItem;

import network.NetworkUtils;

import operation.ActivityStickerCallback;

import sticker.CropState;
import sticker.LockableCanvasView;
import sticker.OverlayItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

public class LoveLetterActivity extends n_2 implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
   public String letterText;
   public String fontFileName;
   public boolean animationsFinished;
   public boolean heartActive;
   public String borderSelectedPath;
   public boolean flowerActive;
   public WeakReference activityRef;
   public boolean isLocked;
   public int screenWidth;
   public boolean fastMode;
   public boolean isShadowOn;
   public boolean isFadeRunning;
   public boolean autoSaveTimer;
   public String backgroundUrl;
   public boolean bounceActive;
   public String stickerDir;
   public boolean antiClockwiseEnabled;
   public String borderUrl;
   public RelativeLayout contentLayout;
   public boolean bounceStarted2;
   public LockableCanvasView optionPanel;
   public boolean countdownDone;
   public ImageStickerView colorPicker;
   public boolean cloudActive;
   public BitmapSwarmView letterFrame0;
   public Timer refreshTimer;
   public BitmapSwarmView balloonEffect;
   public Timer hideTimer;
   public BitmapSwarmView letterFrame2;
   public boolean imageSelected;
   public WeakReference activityRef2;
   public BitmapSwarmView imageSaver;
   public boolean isPreviewing;
   public boolean fadeEnabled;
   public BitmapSwarmView arcView;
   public BitmapSwarmView letterFrame9;
   public boolean isFontSelected;
   public boolean editorOpen;
   public BitmapSwarmView letterFrame10;
   public BitmapSwarmView fontCallback;
   public boolean typingActive;
   public BitmapSwarmView cloudEffect;
   public BitmapSwarmView bubbleEffect;
   public Timer tickTimer;
   public ObjectAnimator animator;
   public boolean isRevealed;
   public BitmapSwarmView fontCallbackAlt;
   public String draftTitle;
   public BitmapRainView confettiEffect;
   public String secondaryText;
   public boolean fadeActive;
   public boolean spinActive;
   public ParticleView2 letterFrame5;
   public File audioFile;
   public boolean isFocused;
   public BlossomView gridEffect;
   public LoveLetterBinding binding;
   public MediaPlayer mediaPlayer;
   public boolean bounceEnabled;
   public FallingView letterFrame8;
   public boolean slideActive;
   public FallingHeartsView colorSettings;
   public FallingHeartsView letterFrame14;
   public ParticleView fallingEffect;
   public boolean glowEnabled;
   public EditorListAdapter borderAnimator;
   public boolean heartsActive;
   public ColorAdapter frameController;
   public int[] colorIds2;
   public boolean isBlurOn;
   public FrameEditAdapter textLayer;
   public boolean alphaEnabled;
   public FrameEditAdapter imageLayer;
   public FrameEditAdapter shapeLayer;
   public Animation blinkAnimation;
   public int gradientPosition = -1;
   public int colorSelectedPosition = -1;
   public int textSize = 21;
   public String fontStyle = "normal";
   public String textAlignment = "center";
   public int textColor = -1;
   public int animationIndex = 0;
   public boolean isBold = false;
   public boolean autoPlay = false;
   public boolean fontLoaded = true;
   public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
   public final n8.a_2 disposables = new n8.a_2(0);
   public final ArrayList letterViews = new ArrayList<>();
   public int lineIndex = 0;
   public int lineCount = -1;
   public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
   public final Handler borderHandler = new Handler(Looper.getMainLooper());
   public final Handler uiHandler = new Handler(Looper.getMainLooper());
   public int animationType = 0;
   public final int[] borderResIds = {R.drawable.love_border1, R.drawable.love_border2, R.drawable.love_border3};
   public final ArrayList greetingList = new ArrayList<>();
   public final ArrayList backgroundList = new ArrayList<>();
   public final ArrayList borderItems = new ArrayList<>();
   public final int[] greetingResIds = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3};
   public float rotationSpeed = 0.0F;
   public float alphaValue = 1.0F;
   public int lastSelectedIndex = -1;
   public final ArrayList balloonBitmaps2 = new ArrayList<>();
   public final ArrayList bubbleItems = new ArrayList<>();
   public final ArrayList colorItems = new ArrayList<>();
   public int colorIndex2 = 0;
   public int frameCount = 2;
   public final ActivityTaskRunnable onClickFlower = new ActivityTaskRunnable(this, 0);

   // A very long delay keeps the currently selected effect from advancing.
   public static void freezeCurrentAnimation(LoveLetterActivity activity) {
      BitmapSwarmView swarmView;
      FallingHeartsView heartsView;
      // animationType runs from 0 to 17. Types backed by other view classes return right after
      // their own setDelay, and any other value changes nothing.
      switch (activity.animationType) {
         case 0:
            swarmView = activity.letterFrame0;
            break;
         case 1:
            swarmView = activity.balloonEffect;
            break;
         case 2:
            swarmView = activity.letterFrame2;
            break;
         case 3:
            swarmView = activity.imageSaver;
            break;
         case 4:
            activity.confettiEffect.setDelay(10000000);
            return;
         case 5:
            activity.letterFrame5.setDelay(10000000);
            return;
         case 6:
            swarmView = activity.arcView;
            break;
         case 7:
            activity.gridEffect.setDelay(10000000);
            return;
         case 8:
            activity.letterFrame8.setDelay(10000000);
            return;
         case 9:
            swarmView = activity.letterFrame9;
            break;
         case 10:
            swarmView = activity.letterFrame10;
            break;
         case 11:
            heartsView = activity.colorSettings;
            heartsView.setDelay(10000000);
            return;
         case 12:
            swarmView = activity.fontCallback;
            break;
         case 13:
            swarmView = activity.cloudEffect;
            break;
         case 14:
            heartsView = activity.letterFrame14;
            heartsView.setDelay(10000000);
            return;
         case 15:
            swarmView = activity.bubbleEffect;
            break;
         case 16:
            activity.fallingEffect.setDelay(10000000);
            return;
         case 17:
            swarmView = activity.fontCallbackAlt;
            break;
         default:
            return;
      }
      // Only the BitmapSwarmView types reach this line. The chosen field must already hold a view,
      // since nothing here catches an exception.
      swarmView.setDelay(10000000);
   }

   public final void downloadFrames() {
      try {
         boolean online = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
         File folder = new File(this.borderUrl);
         // The folder is created even when offline. The mkdirs result is not checked.
         if (!folder.exists()) {
            folder.mkdirs();
         }
         if (online) {
            // Frames pass 1 as the last argument, backgrounds 0 and greetings 2.
            BackgroundExecutor.execute(new DownloadTask2(this, folder, 1));
         } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void downloadBackgrounds() {
      try {
         boolean online = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
         File folder = new File(this.backgroundUrl);
         if (!folder.exists()) {
            folder.mkdirs();
         }
         if (online) {
            BackgroundExecutor.execute(new DownloadTask2(this, folder, 0));
         } else {
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void addTextSticker(OverlayItem sticker, CropState state, String stickerTag) {
      try {
         sticker.state = state;
         sticker.text = state.text;
         sticker.setShadow(state.shadowRadius, state.shadowDx, state.shadowDy, state.shadowColor);
         sticker.setTextColor(state.textColor);
         // fontIndex indexes extraFontFiles. An out-of-range index or a missing asset throws, is
         // caught, and the sticker is not added.
         sticker.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/" + this.extraFontFiles[state.fontIndex]));
         this.optionPanel.setConstrained(true);
         this.optionPanel.setAlpha(state.alpha);
         // Resizing runs after colour, shadow and typeface are set, so it works with the final
         // text style.
         sticker.resizeText();
         this.optionPanel.setOnStickerOperationListener(new LoveLetterEditListener(this));
         this.optionPanel.addSticker(sticker, stickerTag);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void downloadGreetings() {
      try {
         boolean online = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
         File folder = new File(this.stickerDir);
         if (!folder.exists()) {
            folder.mkdirs();
         }
         if (online) {
            BackgroundExecutor.execute(new DownloadTask2(this, folder, 2));
         } else {
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void startPlayback() {
      try {
         this.isFadeRunning = false;
         // Stopping everything first also clears isLocked. Setting it afterwards marks the text
         // animation as running, so the next runPendingActions stops it.
         this.runPendingActions();
         this.isLocked = true;
         // 4 is View.INVISIBLE. Unlike GONE, it keeps the view laid out, so its line count can
         // still be read below.
         this.binding.quoteTextView.setVisibility(4);
         if (this.audioFile != null) {
            try {
               this.mediaPlayer = new MediaPlayer();
               // 3 is AudioManager.STREAM_MUSIC.
               this.mediaPlayer.setAudioStreamType(3);
               this.mediaPlayer.reset();
               this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
               this.mediaPlayer.prepareAsync();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         // getLayout() is null until the text view has been laid out. The resulting exception is
         // caught below, and playback then stops with the text hidden and isLocked already set.
         this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
         this.buildLineViews();
         if (!this.autoSaveTimer) {
            try {
               if (this.audioFile != null) {
                  // Prepared callbacks arrive through a Looper, so attaching the listener after
                  // prepareAsync still receives them when this runs on the main thread. The
                  // listener is attached only when autoSaveTimer is false.
                  this.mediaPlayer.setOnPreparedListener(new PreparedDispatcher(1, this));
               }
               this.onClickFlower.run();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void fetchCategories() {
      try {
         n8.a_2 disposables = this.disposables;
         u8.h_2 source = l8.b_2.b("");
         LoveLetterCallbacks mapper = new LoveLetterCallbacks(this, 9);
         l8.b_2 observable = new u8.j_2(source, mapper, 0).i(z8.e_2.b).e(m8.c_2.a());
         LoveLetterActivityCallback observer = new LoveLetterActivityCallback(this, 1);
         observable.g(observer);
         // The observer is added to disposables only after subscribing. An exception while
         // building the chain skips both steps.
         disposables.a(observer);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void stopAudioAndText() {
      try {
         this.binding.quoteTextView.setText("");
         // Clearing and then resetting the text leaves the full letter shown. Removing the typing
         // runnable afterwards stops further characters from being typed over it.
         this.binding.quoteTextView.setText(this.letterText);
         TypeWriter writer = this.binding.quoteTextView;
         try {
            writer.typingHandler.removeCallbacks(writer.typingRunnable);
         } catch (Exception e) {
            e.printStackTrace();
         }
         this.isShadowOn = false;
         // Only a playing player is stopped and released. A prepared or paused one keeps its
         // resources and stays in mediaPlayer.
         MediaPlayer player = this.mediaPlayer;
         if (player == null) {
            return;
         }
         if (!player.isPlaying()) {
            return;
         }
         try {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void clearStickerEdit() {
      try {
         // Leaving image-sticker edit and unlocking the text panel ends any edit in progress
         // before the overlay is hidden.
         ImageStickerView sticker = this.colorPicker;
         if (sticker != null) {
            sticker.setInEdit(false);
         }
         this.optionPanel.setLocked(false);
         this.optionPanel.activeSticker = null;
         this.hideOverlay();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Stops every running timer, effect and playback and clears their flags.
   public final void runPendingActions() {
      // 4 is View.INVISIBLE. The "pause" tag is kept in step with the pause icon set just above.
      this.binding.replayButton.setVisibility(4);
      this.binding.replayButton.setImageResource(R.drawable.ic_pause1);
      this.binding.replayButton.setTag("pause");
      Timer hideTimer = this.hideTimer;
      if (hideTimer != null) {
         // A cancelled Timer can never schedule again, so a restart needs a new Timer. The field
         // is not cleared, so later calls cancel it again, which has no further effect.
         hideTimer.cancel();
         this.hideTimer.purge();
         // rotationSpeed, and alphaValue below, return to their resting values only when the
         // matching timer existed.
         this.rotationSpeed = 0.0F;
      }
      Timer refreshTimer = this.refreshTimer;
      if (refreshTimer != null) {
         refreshTimer.cancel();
         this.refreshTimer.purge();
         this.alphaValue = 1.0F;
      }
      // Each flag is cleared right after its stop call, so a second call to this method stops
      // nothing.
      if (this.fastMode) {
         this.stopAudioAndText();
         this.fastMode = false;
      }
      if (this.isLocked) {
         this.stopTextAnimation();
         this.isLocked = false;
      }
      if (this.fadeActive) {
         this.stopFadeEffect();
         this.fadeActive = false;
      }
      if (this.isFocused) {
         this.stopBounceEffect();
         this.isFocused = false;
      }
      if (this.bounceEnabled) {
         this.stopFadeAnimation();
         this.bounceEnabled = false;
      }
      if (this.slideActive) {
         this.stopSlideAnimation();
         this.slideActive = false;
      }
      if (this.typingActive) {
         this.stopTypingAnimation();
         this.typingActive = false;
      }
      if (this.alphaEnabled) {
         this.stopAlphaAnimation();
         this.alphaEnabled = false;
      }
      if (this.heartActive) {
         this.stopHeartAnimation();
         this.heartActive = false;
      }
      if (this.isBlurOn) {
         this.stopBlurAnimation();
         this.isBlurOn = false;
      }
      if (this.flowerActive) {
         this.stopFlowerAnimation();
         this.flowerActive = false;
      }
      if (this.bounceActive) {
         this.stopShakeEffect();
         this.bounceActive = false;
      }
      if (this.antiClockwiseEnabled) {
         this.stopZoomEffect();
         this.antiClockwiseEnabled = false;
      }
      if (this.bounceStarted2) {
         this.stopFlipAnimation();
         this.bounceStarted2 = false;
      }
      if (this.countdownDone) {
         this.stopSlideEffect();
         this.countdownDone = false;
      }
      if (this.cloudActive) {
         this.stopCloudAnimation();
         this.cloudActive = false;
      }
      if (this.fadeEnabled) {
         this.stopCycleAnimation();
         this.fadeEnabled = false;
      }
      if (this.spinActive) {
         this.stopSpinEffect();
         this.spinActive = false;
      }
      if (this.glowEnabled) {
         this.stopGlowAnimation();
         this.glowEnabled = false;
      }
      if (this.heartsActive) {
         this.stopHeartsAnimation();
         this.heartsActive = false;
      }
   }

   @Override
   public final void onBackgroundColorPicked(int color) {
      try {
         // These four flags record the background source: a solid colour sets isBold, a greeting
         // image sets fontLoaded, and the other flags are cleared each time.
         this.isBold = true;
         this.autoPlay = false;
         this.imageSelected = false;
         this.fontLoaded = false;
         ColorAdapter colorAdapter = this.frameController;
         if (colorAdapter != null) {
            try {
               this.gradientPosition = colorAdapter.selectedIndex;
               // The gradient selection is reset only if one exists, but gradientPosition ends at
               // -1 either way.
               if (this.gradientPosition != -1) {
                  colorAdapter.reset();
               }
               this.gradientPosition = -1;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         this.colorSelectedPosition = this.borderAnimator.selectedPosition;
         // Clearing the bitmap lets the background colour show through.
         this.binding.backgroundImageView.setImageBitmap(null);
         this.binding.backgroundImageView.setBackgroundColor(color);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void addImageSticker(Bitmap bitmap) {
      try {
         ImageStickerView sticker = new ImageStickerView((Context) this.activityRef.get());
         if (bitmap != null) {
            sticker.setBitmap(bitmap);
         } else {
            sticker.setImageResource(0);
         }
         sticker.setOperationListener(new ActivityStickerCallback(this, sticker, 23));
         // -1 is MATCH_PARENT, so the sticker spans the whole content layout.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
         this.contentLayout.addView(sticker, params);
         this.contentLayout.invalidate();
         sticker.invalidate();
         try {
            // The text panel leaves editing, and the previous image sticker leaves edit mode,
            // before the new one becomes colorPicker. Only one sticker is therefore in edit at a
            // time.
            this.optionPanel.setLocked(false);
            this.optionPanel.activeSticker = null;
            ImageStickerView previous = this.colorPicker;
            if (previous != null) {
               previous.setInEdit(false);
            }
            this.colorPicker = sticker;
            sticker.setInEdit(true);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onItemSelected(int position, String status, String title, String type) {
      try {
         if (type.equals("BORDERS")) {
            int[] borders = this.borderResIds;
            // Positions below borderResIds.length (3 here) pick a built-in drawable; higher
            // positions index borderItems by the same absolute position, so position 3 reads
            // borderItems.get(3) and needs at least four entries in that list.
            if (position < borders.length) {
               this.frameCount = position;
               this.binding.borderImageView.setImageResource(borders[position]);
               return;
            }
            // Positions past the built-in borders refer to downloaded ones.
            ArrayList items = this.borderItems;
            String path;
            // A null status means the item is already on disk. "New" clears its label before use,
            // "Download" fetches the set, and any other status does nothing. Testing for null
            // first keeps status.equals from throwing.
            if (status == null) {
               FrameEditAdapter adapter = this.imageLayer;
               // Reselecting the highlighted item turns the highlight off before the item is
               // loaded.
               if (position == adapter.highlightIndex) {
                  try {
                     adapter.enabled = false;
                     adapter.highlightIndex = -1;
                     adapter.e(position);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
               path = ((FrameItem) items.get(position)).path.toString();
               // Only the border folder is checked here, not the chosen file; if decodeFile then
               // returns null, the current border stays in place.
               if (!new File(this.borderUrl).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else if (status.equals("New")) {
               FrameItem item = (FrameItem) items.get(position);
               item.label = null;
               this.imageLayer.replaceItem(position, item);
               path = ((FrameItem) items.get(position)).path.toString();
               if (!new File(path).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else {
               if (status.equals("Download")) {
                  // The position is recorded even when the device is offline and nothing is
                  // downloaded.
                  this.frameCount = position;
                  if (NetworkUtils.isOnline(this.getApplicationContext())) {
                     this.downloadFrames();
                     return;
                  }
                  Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
               }
               return;
            }
            this.borderSelectedPath = path;
            // frameCount is updated before decoding, so it changes even when decodeFile yields
            // null.
            this.frameCount = position;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
               return;
            }
            this.binding.borderImageView.setImageBitmap(bitmap);
            return;
         }

         if (type.equals("GREETINGS")) {
            // These are the same four flags as in onBackgroundColorPicked; here fontLoaded marks a
            // greeting image.
            this.isBold = false;
            this.autoPlay = false;
            this.imageSelected = false;
            this.fontLoaded = true;
            // Picking a greeting clears the selections held by borderAnimator and frameController
            // and sets both recorded positions to -1.
            EditorListAdapter listAdapter = this.borderAnimator;
            if (listAdapter != null) {
               try {
                  if (listAdapter.selectedPosition != -1) {
                     listAdapter.clearSelection();
                  }
                  this.colorSelectedPosition = -1;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            ColorAdapter colorAdapter = this.frameController;
            if (colorAdapter != null) {
               try {
                  this.gradientPosition = colorAdapter.selectedIndex;
                  if (this.gradientPosition != -1) {
                     colorAdapter.reset();
                  }
                  this.gradientPosition = -1;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            int[] greetings = this.greetingResIds;
            if (position < greetings.length) {
               this.colorIndex2 = position;
               this.binding.backgroundImageView.setImageResource(greetings[position]);
               return;
            }
            // Positions past the built-in greetings refer to downloaded ones.
            ArrayList items = this.greetingList;
            String path;
            // Unlike the border branch, the null-status path here checks the chosen file itself.
            if (status == null) {
               FrameEditAdapter adapter = this.textLayer;
               if (position == adapter.highlightIndex) {
                  try {
                     adapter.enabled = false;
                     adapter.highlightIndex = -1;
                     adapter.e(position);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
               path = ((FrameItem) items.get(position)).path.toString();
               if (!new File(path).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else if (status.equals("New")) {
               FrameItem item = (FrameItem) items.get(position);
               item.label = null;
               this.textLayer.replaceItem(position, item);
               path = ((FrameItem) items.get(position)).path.toString();
               if (!new File(path).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else {
               if (status.equals("Download")) {
                  this.colorIndex2 = position;
                  if (NetworkUtils.isOnline(this.getApplicationContext())) {
                     this.downloadBackgrounds();
                     return;
                  }
                  Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
               }
               return;
            }
            this.fontFileName = path;
            this.colorIndex2 = position;
            this.showImageFromPath(path);
            return;
         }

         // Any type other than BORDERS or GREETINGS is handled as a sticker. A null type throws
         // and is caught below.
         int[] stickers = this.stickerResIds;
         if (position < stickers.length) {
            // screenWidth holds the selected sticker position here and at each later assignment in
            // this branch.
            this.screenWidth = position;
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), stickers[position]);
            if (bitmap != null) {
               this.addImageSticker(bitmap);
            }
            return;
         }
         // Positions past the built-in stickers refer to downloaded ones.
         ArrayList items = this.backgroundList;
         String path;
         if (status == null) {
            FrameEditAdapter adapter = this.shapeLayer;
            if (position == adapter.highlightIndex) {
               try {
                  adapter.enabled = false;
                  adapter.highlightIndex = -1;
                  adapter.e(position);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            path = ((FrameItem) items.get(position)).path.toString();
            // As for borders, only the folder is checked, not the file at path.
            if (!new File(this.stickerDir).exists()) {
               Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
               return;
            }
         } else if (status.equals("New")) {
            FrameItem item = (FrameItem) items.get(position);
            item.label = null;
            this.shapeLayer.replaceItem(position, item);
            path = ((FrameItem) items.get(position)).path.toString();
            if (!new File(path).exists()) {
               Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
               return;
            }
         } else {
            if (status.equals("Download")) {
               this.screenWidth = position;
               if (NetworkUtils.isOnline(this.getApplicationContext())) {
                  this.downloadGreetings();
                  return;
               }
               Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
            }
            return;
         }
         this.screenWidth = position;
         Bitmap bitmap = BitmapFactory.decodeFile(path);
         if (bitmap == null) {
            return;
         }
         this.addImageSticker(bitmap);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
