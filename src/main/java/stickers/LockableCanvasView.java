/*
 * Each sticker keeps its own matrix. addSticker and handleEvent place a new sticker and make it
 * current. onTouchEvent then moves that matrix and reports to the OverlayListener, in the order
 * down, moves, up. onDraw uses currentSticker and locked to decide which sticker gets a frame.
 * Every state change calls invalidate so that the frame follows it.
 */
package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import app.overlay.OverlayEvent;
import app.overlay.OverlayListener;

/**
 * A transparent View holding stickers: it draws them in order, frames the current one, and lets
 * a touch select, drag, tap or double-tap a sticker. While locked it ignores touches.
 */
public class LockableCanvasView extends View {
    /**
     * List order is paint order: the last sticker is drawn on top, and it is hit-tested first.
     */
    private final ArrayList<OverlayEvent> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A finger may drift up to this many pixels before the touch counts as a drag and not a tap.
     */
    private final int touchSlop;
    private OverlayListener listener;
    /**
     * Cleared on every down and set by the first real move. On up it decides between a change and
     * a tap.
     */
    private boolean locked, constrained, moved;
    private float lastX, lastY;
    /**
     * The sticker of the previous tap and the time of its up. Together they let the next up detect
     * a double tap.
     */
    private OverlayEvent lastTapped;
    private long lastTapTime;
    /**
     * Null when nothing is selected.
     */
    public OverlayEvent currentSticker;

    public LockableCanvasView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // The frame is drawn only while unlocked, so a redraw is needed to show or hide it.
        invalidate();
    }

    /** Constrained stickers cannot be dragged with their centre outside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OverlayListener listener) {
        this.listener = listener;
    }

    /** Adds sticker on top, now or once the view has its size. */
    public void addSticker(OverlayEvent sticker, String tag) {
        sticker.tag = tag;
        // Before layout the view measures 0x0. That would make handleEvent's scale 0, so the call
        // is posted for later. The lambda reads stickers.size() only when it runs, so stickers
        // added in between still stack in call order.
        if (isLaidOut()) {
            handleEvent(sticker, stickers.size());
        } else {
            post(() -> handleEvent(sticker, stickers.size()));
        }
    }

    /** Centres sticker (scaled down to fit), inserts it at position and makes it current. */
    public void handleEvent(OverlayEvent sticker, int position) {
        float scale = 1f;
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            // Example: a 1000x800 view and a 500x1000 sticker give min(2, 0.8) = 0.8. Stickers are
            // shrunk to fit but never enlarged, and a zero-sized sticker keeps scale 1.
            scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        }
        // setScale replaces the whole matrix, so any earlier move or scale on a reused sticker is
        // dropped.
        sticker.matrix.setScale(scale, scale);
        // Continuing the example: the sticker is 400x800 on screen, so it is shifted by
        // (1000-400)/2 = 300 and (800-800)/2 = 0.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        // An out-of-range position is clamped: -3 inserts at the bottom and 99 at the top.
        stickers.add(Math.max(0, Math.min(position, stickers.size())), sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onItemAdded();
            // The new sticker is the current one: the editors take its state as on a touch.
            listener.onItemChanged(sticker);
        }
    }

    public void select(OverlayEvent sticker) {
        if (stickers.contains(sticker)) {
            currentSticker = sticker;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (OverlayEvent sticker : stickers) {
            canvas.save();
            // From here on the sticker draws in its own coordinates, so the frame and its 2-pixel
            // stroke are scaled and moved with it.
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            if (sticker == currentSticker && !locked) {
                canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), framePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false leaves the gesture unconsumed, so this view gets none of its later
            // events.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                OverlayEvent hit = null;
                // Searches from the top down and stops at the first hit, so a covered sticker
                // cannot be picked through the one above it.
                for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        hit = stickers.get(i);
                    }
                }
                if (hit == null) {
                    if (currentSticker != null) {
                        currentSticker = null;
                        invalidate();
                        if (listener != null) {
                            listener.onDismissed();
                        }
                    }
                    // A touch on empty space is not consumed. onDismissed fires only if something
                    // was selected before.
                    return false;
                }
                currentSticker = hit;
                moved = false;
                lastX = x;
                lastY = y;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(hit);
                }
                // Returning true claims the gesture, so the moves and the up come here.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentSticker == null) {
                    return false;
                }
                float dx = x - lastX, dy = y - lastY;
                // lastX and lastY stay at the down point until the slop is crossed. Example: with
                // a slop of 8, a 3,4 drift (distance 5) is ignored, and a later 6,8 jump applies
                // the full 6,8 at once.
                if (!moved && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                if (constrained) {
                    float[] centre = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
                    currentSticker.matrix.mapPoints(centre);
                    // The move is clamped so the sticker's mapped centre stays inside the view.
                    // Example: in a 1000-wide view, a centre at 990 with dx 30 gives min(1000,
                    // 1020) - 990 = 10.
                    dx = Math.max(0, Math.min(getWidth(), centre[0] + dx)) - centre[0];
                    dy = Math.max(0, Math.min(getHeight(), centre[1] + dy)) - centre[1];
                }
                currentSticker.matrix.postTranslate(dx, dy);
                lastX = x;
                lastY = y;
                moved = true;
                invalidate();
                if (listener != null) {
                    listener.onItemMoved();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (currentSticker == null || listener == null) {
                    // With no listener the up is still consumed, but no tap is recorded, so double
                    // taps start counting only once a listener is set.
                    return currentSticker != null;
                }
                listener.onItemReleased();
                if (moved) {
                    listener.onItemChanged(currentSticker);
                } else if (currentSticker == lastTapped && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    // Cleared so that a third quick tap starts a new pair and does not count as
                    // another double tap.
                    lastTapped = null;
                    // Text stickers open the text editor. Every other sticker uses the general
                    // edit request.
                    if (currentSticker instanceof OverlayItem) {
                        listener.onTextEditRequested();
                    } else {
                        listener.onEditRequested();
                    }
                } else {
                    lastTapped = currentSticker;
                    lastTapTime = event.getEventTime();
                    listener.onItemEdit(currentSticker);
                }
                return true;
            }
            default:
                // Other actions, such as cancel, stay consumed while a sticker is selected.
                return currentSticker != null;
        }
    }
}
