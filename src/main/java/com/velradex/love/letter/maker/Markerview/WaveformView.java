/*
 * Turns a sound file's per-frame gains into bar heights and draws one vertical bar per screen
 * column, picking the frame under each column from the scroll offset and the zoom's pixels per
 * frame. The owning screen pushes start, end, offset and playback in pixels through setParameters
 * and setPlayback. setZoomLevel rescales those same pixels so they keep their time, and the owner
 * reads them back through the getters. Touches go to the scale and gesture detectors first, then
 * as raw x values to the attached listener, and each draw calls waveformDraw so the listener can
 * schedule the next step.
 */
package com.velradex.love.letter.maker.Markerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.audio.SoundFile;
import app.gesture.ViewGestureListener;
import app.gesture.ViewScaleListener;

/**
 * Draws the song's frame gains as vertical lines, the selection between start and end in another
 * colour, and the playback position. Positions are pixels at the current zoom level; zoom level z
 * shows 2^z / 8 pixels per frame.
 */
public class WaveformView extends View {

    /** Receives the drags and pinches on the waveform and each redraw. */
    public interface WaveformListener {
        void waveformTouchStart(float x);
        void waveformTouchMove(float x);
        void waveformTouchEnd();
        void waveformDraw();
        void waveformZoomIn();
        void waveformZoomOut();
    }

    /**
     * Levels 0 to 5 give 1/8 up to 4 pixels per frame.
     */
    private static final int ZOOM_LEVELS = 6;

    /**
     * Stored untyped and cast to WaveformListener in onTouchEvent and onDraw; while null, touches
     * go to View's own handling and draws call no one back.
     */
    public Object listener;
    public float initialScaleSpan;
    public int zoomLevel;
    // width in pixels of the whole song at each zoom level
    public int[] maxPositions = new int[ZOOM_LEVELS];
    private SoundFile soundFile;
    /**
     * One entry per frame, each in 0.1..1; onDraw multiplies it by half the view height.
     */
    private float[] heights;
    /**
     * A playback of -1 draws no playback line while offset is 0 or more.
     */
    private int start, end, offset, playback = -1;
    private final Paint line = new Paint(), selected = new Paint(), play = new Paint();
    // a fling hands its velocity to the listener (mode 0); a pinch zooms through it
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.rgb(0x9e, 0x9e, 0xb8));
        selected.setColor(Color.rgb(0xe9, 0x1e, 0x63));
        play.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
        scaleDetector = new ScaleGestureDetector(context, new ViewScaleListener(this, 0));
    }

    /** Gains scaled to 0..1 between the quietest and loudest frame; zoomed in as far as the screen holds the song. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        int[] gains = soundFile.getFrameGains();
        int min = Integer.MAX_VALUE, max = 0;
        for (int g : gains) {
            min = Math.min(min, g);
            max = Math.max(max, g);
        }
        heights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            // The 0.9f product is a float before the divide, so nothing truncates; e.g. gains
            // 2..12 give gain 7 the height 0.1 + 0.9 * 5 / 10 = 0.55, and the quietest frame still
            // shows a 0.1 bar.
            heights[i] = max == min ? 1f : 0.1f + 0.9f * (gains[i] - min) / (max - min);
        }
        zoomLevel = 0;
        // Widths grow with z, so the last level that fits the display width wins: 2000 frames give
        // 250, 500, 1000, 2000… and level 2 on a 1080-pixel screen. If none fits, level 0 stays.
        // Every level's width is filled either way.
        for (int z = 0; z < ZOOM_LEVELS; z++) {
            maxPositions[z] = (int) (gains.length * pixelsPerFrame(z));
            if (maxPositions[z] <= getResources().getDisplayMetrics().widthPixels) {
                zoomLevel = z;
            }
        }
    }

    private static double pixelsPerFrame(int level) {
        // Level 3 is exactly 1 pixel per frame; each level up doubles it.
        return (1 << level) / 8.0;
    }

    private double framesPerSecond() {
        return (double) soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds * framesPerSecond() + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // E.g. 2 s at 44100 / 1152 ≈ 38.28 frames per second and level 3 gives 76.56 + 0.5, which
        // becomes 77 pixels.
        return (int) (seconds * framesPerSecond() * pixelsPerFrame(zoomLevel) + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / (framesPerSecond() * pixelsPerFrame(zoomLevel));
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public int millisecsToPixels(int millis) {
        return secondsToPixels(millis / 1000.0);
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public void setPlayback(int position) {
        playback = position;
    }

    public int getStart() { return start; }
    public int getEnd() { return end; }
    public int getOffset() { return offset; }

    public void attachListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void zoomIn() {
        if (zoomLevel < ZOOM_LEVELS - 1) {
            setZoomLevel(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (zoomLevel > 0) {
            setZoomLevel(zoomLevel - 1);
        }
    }

    /** Rescales start, end and playback so they keep their times, and keeps the view's centre time. */
    public void setZoomLevel(int level) {
        // Always a power of two: level 2 to 3 gives 2.0, and 3 to 2 gives 0.5.
        double scale = pixelsPerFrame(level) / pixelsPerFrame(zoomLevel);
        int half = getMeasuredWidth() / 2;
        // The casts truncate: start 5 zoomed out becomes 2, and zoomed back in becomes 4.
        start = (int) (start * scale);
        end = (int) (end * scale);
        // The -1 marker is kept as is instead of being scaled to -2.
        playback = playback < 0 ? playback : (int) (playback * scale);
        // The time at the view's centre stays put: offset 100 and half 200 at scale 2 give 600 -
        // 200 = 400. Zooming out from offset 0 would give -100, which is clamped to 0.
        offset = Math.max(0, (int) ((offset + half) * scale) - half);
        zoomLevel = level;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WaveformListener l = (WaveformListener) listener;
        if (l == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event, even those the gesture detector then consumes.
        scaleDetector.onTouchEvent(event);
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // The action is not masked, so second-finger down and up codes match no case. Moves during
        // a pinch still reach waveformTouchMove.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                l.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                l.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                l.waveformTouchEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null) {
            return;
        }
        int height = getMeasuredHeight(), centre = height / 2;
        double ppf = pixelsPerFrame(zoomLevel);
        for (int x = 0; x < getMeasuredWidth(); x++) {
            // E.g. at 0.5 pixels per frame, offset 100 and column 20 show frame 240. Below one
            // pixel per frame some frames get no column; above it, one frame fills several
            // columns.
            int frame = (int) ((offset + x) / ppf);
            // Columns past the last frame are left blank.
            if (frame >= heights.length) {
                break;
            }
            float h = heights[frame] * centre;
            // The selection is half-open: the pixel at start is selected and the one at end is
            // not.
            canvas.drawLine(x, centre - h, x, centre + h, offset + x >= start && offset + x < end ? selected : line);
        }
        if (playback >= offset) {
            canvas.drawLine(playback - offset, 0, playback - offset, height, play);
        }
        // Called after drawing so the listener can post the next scroll or playback step.
        if (listener != null) {
            ((WaveformListener) listener).waveformDraw();
        }
    }
}
