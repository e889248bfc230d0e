package com.velradex.love.letter.maker.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import com.velradex.love.letter.maker.Markerview.WaveformView;
import com.velradex.love.letter.maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import app.animation.PlaybackCompleteListener;
import app.audio.SoundFile;
import app.imageloading.TaskThread;
import app.listeners.DeferredTaskRunnable;
import app.listeners.ExitDialogListener;
import app.listeners.MultiCallback;
import app.listeners.RingtoneBannerAdLoader;
import app.listeners.RingtoneClickListener;
import app.listeners.RingtoneCutListener;
import app.listeners.RingtoneRunnable;
import app.listeners.UiUpdateRunnable;
import app.listeners.WaveformTouchListener;
import base.BaseActivity;

/**
 * Cuts a section of the song in extra "editFile" (a path, file: or content: Uri). Start and end are
 * set by dragging the markers over the waveform or with the MM:SS fields and their +/- buttons; the
 * play button previews the section, save writes it and returns its path as "internalStoragePath".
 * Positions are waveform pixels at the current zoom level. Once the song is read, DeferredTaskRunnable
 * (1) keeps the time fields on the markers and UiUpdateRunnable (default kind) sets the waveform up.
 */
public class RingtoneEditActivity extends BaseActivity implements WaveformView.WaveformListener, View.OnTouchListener {
    public static final int DEFAULT_POSITION = 0;
    public static final int initMarker = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int STATIC_MARKER = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference<Context> contextRef;
    public File file;
    public SoundFile soundFile;
    // loading goes on while set; cleared when the screen goes away
    public boolean enabled;
    public WaveformView waveformView;
    public View startMarker, endMarker, leftPanel, topPanel, rightPanel, bottomPanel, fadePanel;
    public EditText startTimeText, endTimeText;
    public Animation slideLeftAnimation, slideRightAnimation, fadeAnimation, backAnimation;
    public Dialog progressDialog;
    public int startPosition, endPosition, maxPos, offset, offsetGoal, flingVelocity;
    public boolean startVisible = true, endVisible = true, touchDragging, isPlaying;
    public MediaPlayer player;
    public int playStartMillis, playEndMillis;
    // positions last written into the time fields by the poll of DeferredTaskRunnable case 1
    public int lastStartPosition = -1, lastEndPosition = -1;
    // RingtoneBannerAdLoader sizes adContainer and loads adView into it
    public FrameLayout adContainer;
    public AdView adView;
    private float touchStartX;
    private int touchInitialPosition;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_edit);
        contextRef = new WeakReference<>(this);
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.start_marker);
        endMarker = findViewById(R.id.end_marker);
        startMarker.setOnTouchListener(this);
        endMarker.setOnTouchListener(this);
        startTimeText = findViewById(R.id.start_time);
        endTimeText = findViewById(R.id.end_time);
        loadingView = findViewById(R.id.loading_progress);
        leftPanel = findViewById(R.id.start_plus);
        topPanel = findViewById(R.id.start_minus);
        rightPanel = findViewById(R.id.end_plus);
        bottomPanel = findViewById(R.id.end_minus);
        fadePanel = findViewById(R.id.save_button);
        slideLeftAnimation = new TranslateAnimation(0, -12, 0, 0);
        slideRightAnimation = new TranslateAnimation(0, 12, 0, 0);
        fadeAnimation = new AlphaAnimation(1f, 0.4f);
        backAnimation = new AlphaAnimation(1f, 0.4f);
        for (Animation animation : new Animation[]{slideLeftAnimation, slideRightAnimation, fadeAnimation, backAnimation}) {
            animation.setDuration(120);
        }
        fadeAnimation.setAnimationListener(new RingtoneCutListener(this, 5));
        // back asks before leaving, as the back key does
        backAnimation.setAnimationListener(new RingtoneCutListener(this, 4));
        View back = findViewById(R.id.back_button);
        back.setOnClickListener(v -> back.startAnimation(backAnimation));
        View[] buttons = {leftPanel, topPanel, rightPanel, bottomPanel, findViewById(R.id.play_button), fadePanel};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(new RingtoneClickListener(this, i + 1));
        }
        adContainer = findViewById(R.id.ad_container);
        adContainer.post(new RingtoneBannerAdLoader(this));
        int[] waveformButtons = {R.id.zoom_in, R.id.skip_forward, R.id.skip_back, R.id.zoom_out};
        for (int i = 0; i < waveformButtons.length; i++) {
            findViewById(waveformButtons[i]).setOnTouchListener(new WaveformTouchListener(this, i));
        }
        loadFromFile(getIntent().getStringExtra("editFile"));
    }

    /** Seconds at a waveform position with two decimals, e.g. "75.40". */
    public String formatTime(int position) {
        return String.format(Locale.US, "%.2f", waveformView.pixelsToSeconds(position));
    }

    public void showKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Copies a content: song to the cache on a worker thread, then TaskThread reads it and posts
     * finishOpeningSoundFile, or the error that closes the screen.
     */
    private void loadFromFile(String editFile) {
        enabled = true;
        new Thread(() -> {
            try {
                file = editFile.startsWith("content:") ? copyToCache(Uri.parse(editFile))
                        : new File(editFile.startsWith("file:") ? Uri.parse(editFile).getPath() : editFile);
                new TaskThread(this, new MultiCallback(3, this)).start();
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(() -> loadError(e.toString()));
            }
        }).start();
    }

    private File copyToCache(Uri uri) throws IOException {
        String name = "song";
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                if (displayName != null) {
                    displayName = new File(displayName).getName();
                    if (!displayName.isEmpty() && !displayName.equals(".") && !displayName.equals("..")) {
                        name = displayName;
                    }
                }
            }
        }
        File copy = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    public void loadError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    /** The whole song is selected at first. */
    public void finishOpeningSoundFile() {
        waveformView.setSoundFile(soundFile);
        maxPos = waveformView.maxPositions[waveformView.zoomLevel];
        startPosition = 0;
        endPosition = maxPos;
        loadingView.setVisibility(View.GONE);
        handler.post(new DeferredTaskRunnable(1, this));
        handler.post(new UiUpdateRunnable(this, waveformView.zoomLevel, 17));
    }

    /** Writes the section from start to end next to the app's files and returns its path. */
    public void saveRingtone() {
        try {
            int startFrame = waveformView.secondsToFrames(waveformView.pixelsToSeconds(startPosition));
            int endFrame = waveformView.secondsToFrames(waveformView.pixelsToSeconds(endPosition));
            File folder = new File(getFilesDir(), "cut_audio");
            folder.mkdirs();
            File out = new File(folder, "cut_" + System.currentTimeMillis() + "." + soundFile.extension);
            soundFile.writeFile(out, startFrame, endFrame - startFrame);
            setResult(RESULT_OK, new Intent().putExtra("internalStoragePath", out.getAbsolutePath()));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.ringtone_save_error, Toast.LENGTH_SHORT).show();
        } finally {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /** Plays the section from position (pixels) to the end marker. */
    public void seekTo(int position) throws IOException {
        if (player == null) {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.setOnCompletionListener(new PlaybackCompleteListener(1, this));
        }
        playStartMillis = waveformView.pixelsToMillisecs(position);
        playEndMillis = waveformView.pixelsToMillisecs(endPosition);
        player.seekTo(playStartMillis);
        player.start();
        isPlaying = true;
        updateDisplay();
    }

    public void onPlaybackCompleted() {
        isPlaying = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        waveformView.setPlayback(-1);
        waveformView.invalidate();
    }

    /** After a typed cut (RingtoneCutListener) both fields show their marker's time as MM:SS, the focused one too. */
    public void updateTimeLabels() {
        if (soundFile == null) {
            return;
        }
        startTimeText.setText(DateUtils.formatElapsedTime((long) waveformView.pixelsToSeconds(startPosition)));
        endTimeText.setText(DateUtils.formatElapsedTime((long) waveformView.pixelsToSeconds(endPosition)));
    }

    /** Follows playback, moves the view by the fling or a step towards offsetGoal, then redraws. */
    public synchronized void updateDisplay() {
        if (soundFile == null) {
            return;
        }
        if (isPlaying) {
            int now = player.getCurrentPosition();
            waveformView.setPlayback(waveformView.millisecsToPixels(now));
            if (now >= playEndMillis) {
                onPlaybackCompleted();
            }
        }
        int limit = Math.max(0, maxPos - waveformView.getMeasuredWidth() / 2);
        offsetGoal = Math.max(0, Math.min(offsetGoal, limit));
        if (!touchDragging) {
            if (flingVelocity != 0) {
                offset += flingVelocity / 30;
                flingVelocity = Math.abs(flingVelocity) > 80 ? flingVelocity - Integer.signum(flingVelocity) * 80 : 0;
                offsetGoal = offset = Math.max(0, Math.min(offset, limit));
            } else {
                int delta = offsetGoal - offset;
                offset += Math.abs(delta) > 10 ? delta / 10 : delta;
            }
        }
        updateMarkers();
    }

    public void refreshDisplay() {
        updateDisplay();
    }

    /** Hands the positions to the waveform and places each marker over its position. */
    public void updateMarkers() {
        waveformView.setParameters(startPosition, endPosition, offset);
        waveformView.invalidate();
        startVisible = placeMarker(startMarker, startPosition, startVisible, 1);
        endVisible = placeMarker(endMarker, endPosition, endVisible, 2);
    }

    // A marker scrolled off the left edge is hidden; one coming back is shown on the next loop turn.
    private boolean placeMarker(View marker, int position, boolean visible, int revealAction) {
        int x = position - offset - marker.getWidth() / 2;
        if (x + marker.getWidth() < 0) {
            marker.setAlpha(0f);
            return false;
        }
        if (!visible) {
            handler.post(new RingtoneRunnable(this, revealAction));
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) marker.getLayoutParams();
        params.leftMargin = x;
        marker.setLayoutParams(params);
        return visible;
    }

    /** Scrolls so the marker is centred. */
    public void onMarkerFocus(View marker) {
        offsetGoal = (marker == startMarker ? startPosition : endPosition) - waveformView.getMeasuredWidth() / 2;
        handler.postDelayed(new RingtoneRunnable(this, 0), 100);
    }

    public void focusMarker(View marker) {
        marker.requestFocus();
        onMarkerFocus(marker);
    }

    /**
     * Dragging a marker moves its position; start stays at or before end, both within the song.
     * The marker takes the focus, so the time fields follow it.
     */
    @Override
    public boolean onTouch(View marker, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                marker.requestFocus();
                touchDragging = true;
                touchStartX = event.getRawX();
                touchInitialPosition = marker == startMarker ? startPosition : endPosition;
                break;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.max(0, Math.min(maxPos, touchInitialPosition + (int) (event.getRawX() - touchStartX)));
                if (marker == startMarker) {
                    startPosition = Math.min(moved, endPosition);
                } else {
                    endPosition = Math.max(moved, startPosition);
                }
                updateDisplay();
                break;
            case MotionEvent.ACTION_UP:
                touchDragging = false;
                onMarkerFocus(marker);
                break;
        }
        return true;
    }

    @Override
    public void waveformTouchStart(float x) {
        touchDragging = true;
        touchStartX = x;
        touchInitialPosition = offset;
        flingVelocity = 0;
    }

    @Override
    public void waveformTouchMove(float x) {
        offset = Math.max(0, Math.min(touchInitialPosition + (int) (touchStartX - x), maxPos - waveformView.getMeasuredWidth() / 2));
        updateDisplay();
    }

    @Override
    public void waveformTouchEnd() {
        touchDragging = false;
        offsetGoal = offset;
        updateDisplay();
    }

    // Each redraw asks for the next step while the view is moving or playing.
    @Override
    public void waveformDraw() {
        if (offsetGoal != offset || isPlaying || flingVelocity != 0) {
            handler.post(new RingtoneRunnable(this, 0));
        }
    }

    // The zoom buttons (WaveformTouchListener 0 and 3) and a pinch zoom through these two.
    @Override
    public void waveformZoomIn() {
        waveformView.zoomIn();
        readZoom();
    }

    @Override
    public void waveformZoomOut() {
        waveformView.zoomOut();
        readZoom();
    }

    // Positions, maxPos and both offsets are read back from the view after the zoom.
    // updateMarkers and updateDisplay then run on the new values.
    private void readZoom() {
        startPosition = waveformView.getStart();
        endPosition = waveformView.getEnd();
        // maxPos is indexed by the zoomLevel the zoom just set.
        maxPos = waveformView.maxPositions[waveformView.zoomLevel];
        offsetGoal = offset = waveformView.getOffset();
        updateMarkers();
        updateDisplay();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(R.string.ringtone_exit_message)
                .setPositiveButton(R.string.ringtone_exit_yes, new ExitDialogListener(this))
                .setNegativeButton(R.string.ringtone_exit_no, null).show();
    }

    @Override
    protected void onDestroy() {
        enabled = false;
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
