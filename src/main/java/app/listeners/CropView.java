/*
 * Lets the user trace a dashed outline over the CroppingActivity's source bitmap by touch, keeping
 * each stroke as a RecordingPath in paths and moving undone strokes to undonePaths for redo. Each
 * touch-down starts a new stroke at the previous stroke's end point, so consecutive strokes join
 * into one outline, and move events extend it while adding points to the activity's touchPoints.
 * onDraw paints the bitmap, then every stroke, then a 200x200 circular magnifier that
 * updateMagnifier fills from an offscreen copy of the bitmap with its strokes. Touches, undo, redo
 * and reset set the alpha and clickability of the activity's undo, redo and reset buttons.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import app.animation.RecordingPath;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CroppingActivity;

import java.util.ArrayList;

public final class CropView extends View implements View.OnTouchListener {
    /**
     * Closed circle of radius 100 built in init, used by updateMagnifier to clip the magnifier
     * canvas.
     */
    public Path path;
    /**
     * 200x200 offscreen bitmap that updateMagnifier renders into; onDraw draws it centered on the
     * touch point whenever it is non-null.
     */
    public Bitmap alphaMaskBitmap;
    public Canvas maskCanvas;
    /**
     * Translation set in updateMagnifier so that the touch point lands at the magnifier's center
     * (100, 100).
     */
    public Matrix matrix;
    /**
     * Scaled zoom drawable, drawn by onDraw only when alphaMaskBitmap is null.
     */
    public Bitmap alphaMask;
    /**
     * True from touch-down until touch-up; while set, every onDraw rebuilds the magnifier
     * contents.
     */
    public boolean isTouching;
    public Paint mTxtPaint;
    /**
     * Set by undo and redo so the next onDraw rebuilds the magnifier once even though no finger is
     * down; onDraw clears it.
     */
    public boolean needsRefresh;
    /**
     * Magnifier position in view coordinates; -1000 places the magnifier outside the visible area.
     */
    public float touchX;
    public float touchY;
    public final CroppingActivity croppingActivity;
    /**
     * Drawing order. The last entry's lastX/lastY is where the next stroke starts, and where
     * undo/redo move the magnifier.
     */
    public final ArrayList paths = new ArrayList();
    /**
     * Strokes removed by undo, with the most recent at the end so redo restores them in reverse
     * order; cleared on each touch-down.
     */
    public final ArrayList undonePaths = new ArrayList();
    public RecordingPath currentPath = new RecordingPath();
    /**
     * Dashed stroke paint built in the constructor and shared by onDraw and getBitmapFOR_CIRCLE.
     */
    public Paint paint;

    public final void init() {
        try {
            Paint strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(-65536);
            strokePaint.setStrokeWidth(3.0f);
            // Starts a fresh point list in the activity, which onTouch fills on move events.
            croppingActivity.touchPoints = new ArrayList();
            path = new Path();
            // Relies on paint already existing, which is why the constructor creates it before
            // calling init.
            paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
            try {
                // On OutOfMemoryError the drawable is decoded again, downsampled, through
                // setBitmapOptions(2).
                this.alphaMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zoom), 200, 200, true);
            } catch (OutOfMemoryError e) {
                setBitmapOptions(2);
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // circle of radius 100 centered in the 200x200 magnifier bitmap
            double d = 100.0d;
            path.moveTo((float) ((Math.sin(Math.toRadians(0.0d)) * 100.0d) + d),
                    (float) ((Math.cos(Math.toRadians(0.0d)) * 100.0d) + d));
            // Runs 361 times (0 through 360 inclusive) so the last point meets the first; at i = 0
            // the point is (100 + 0, 100 + 100) = (100, 200), the bottom center.
            for (int i = 0; i <= 360; i++) {
                double d2 = (double) i;
                float x = (float) ((Math.sin(Math.toRadians(d2)) * 100.0d) + d);
                float y = (float) ((Math.cos(Math.toRadians(d2)) * 100.0d) + d);
                path.lineTo(x, y);
            }
            path.close();
            this.matrix = new Matrix();
            // ARGB_8888 keeps an alpha channel, so pixels outside the clipped circle stay
            // transparent when drawn over the view.
            this.alphaMaskBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            this.maskCanvas = new Canvas(this.alphaMaskBitmap);
            this.mTxtPaint = new Paint();
            this.mTxtPaint.setStyle(Paint.Style.STROKE);
            this.mTxtPaint.setStrokeWidth(3.0f);
            this.mTxtPaint.setColor(-65536);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void redo() {
        ArrayList arrayList;
        CroppingActivity croppingActivity;
        try {
            // Forces onDraw to refresh the magnifier at the restored stroke's end.
            this.needsRefresh = true;
            arrayList = this.undonePaths;
            int size = arrayList.size();
            if (size > 0) {
                // The magnifier only moves if the restored stroke recorded points; otherwise it
                // keeps its position.
                if (((RecordingPath) arrayList.get(size - 1)).points.size() > 0) {
                    this.touchX = ((RecordingPath) arrayList.get(size - 1)).lastX;
                    this.touchY = ((RecordingPath) arrayList.get(size - 1)).lastY;
                }
                // Removing from the end of undonePaths and appending to paths restores the most
                // recently undone stroke.
                this.paths.add(arrayList.remove(size - 1));
            } else {
                // Nothing to redo: the magnifier is moved off screen in both directions.
                this.touchX = -1000.0f;
                this.touchY = -1000.0f;
            }
            arrayList = this.undonePaths;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // redoButton is disabled once nothing is left to redo.
            if (arrayList.size() <= 0) {
                croppingActivity = this.croppingActivity;
                croppingActivity.redoButton.setAlpha(0.4f);
                croppingActivity.redoButton.setClickable(false);
            }
            // Undo and reset are enabled here whether or not a stroke was restored.
            croppingActivity = this.croppingActivity;
            croppingActivity.undoButton.setAlpha(1.0f);
            croppingActivity.undoButton.setClickable(true);
            croppingActivity.resetButton.setAlpha(1.0f);
            croppingActivity.resetButton.setClickable(true);
            invalidate();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void reset() {
        try {
            CroppingActivity croppingActivity = this.croppingActivity;
            // onTouch creates a new RecordingPath on up or move events when this is null.
            this.currentPath = null;
            // X of -1000 hides the magnifier; Y is set to 100.
            this.touchX = -1000.0f;
            this.touchY = 100.0f;
            // Emptying both lists leaves nothing to draw, undo or redo.
            this.paths.clear();
            this.undonePaths.clear();
            croppingActivity.touchPoints.clear();
            croppingActivity.resetButton.setAlpha(0.5f);
            croppingActivity.resetButton.setClickable(false);
            croppingActivity.undoButton.setAlpha(0.2f);
            croppingActivity.undoButton.setClickable(false);
            croppingActivity.resetButton.setAlpha(0.5f);
            croppingActivity.resetButton.setClickable(false);
            croppingActivity.redoButton.setAlpha(0.4f);
            croppingActivity.redoButton.setClickable(false);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void undo() {
        ArrayList arrayList;
        CroppingActivity croppingActivity;
        try {
            this.needsRefresh = true;
            arrayList = this.paths;
            int size = arrayList.size();
            if (size > 0) {
                // The newest stroke moves to the end of undonePaths so redo brings it back first.
                this.undonePaths.add(arrayList.remove(size - 1));
                size = arrayList.size();
                if (size > 0) {
                    // The magnifier jumps to the end point of the stroke that is now last.
                    this.touchX = ((RecordingPath) arrayList.get(size - 1)).lastX;
                    this.touchY = ((RecordingPath) arrayList.get(size - 1)).lastY;
                } else {
                    // Only X is moved off screen here; touchY keeps its last value.
                    this.touchX = -1000.0f;
                }
            } else {
                this.touchX = -1000.0f;
                this.touchY = 100.0f;
            }
            arrayList = this.paths;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            croppingActivity = this.croppingActivity;
            // With no strokes left, undo and reset are disabled, and redo is enabled if anything
            // was undone, which is the case after a successful removal.
            if (arrayList.size() <= 0) {
                croppingActivity.undoButton.setAlpha(0.2f);
                croppingActivity.undoButton.setClickable(false);
                croppingActivity.resetButton.setAlpha(0.2f);
                croppingActivity.resetButton.setClickable(false);
                if (this.undonePaths.size() > 0) {
                    croppingActivity.redoButton.setAlpha(1.0f);
                    croppingActivity.redoButton.setClickable(true);
                }
            } else {
                croppingActivity.redoButton.setAlpha(1.0f);
                croppingActivity.redoButton.setClickable(true);
                croppingActivity.resetButton.setAlpha(1.0f);
                croppingActivity.resetButton.setClickable(true);
            }
            invalidate();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap the size of sourceBitmap with every stroke drawn over it, or null when
     * both allocation attempts fail; as a side effect currentPath ends up pointing at the last
     * stroke in paths.
     */
    public Bitmap getBitmapFOR_CIRCLE() {
        Bitmap bitmap = null;
        Canvas canvas = null;
        CroppingActivity croppingActivity = this.croppingActivity;
        try {
            bitmap = Bitmap.createBitmap(croppingActivity.sourceBitmap.getWidth(), croppingActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e1) {
            // After an OutOfMemoryError, memory is reclaimed and allocation is retried as RGB_565,
            // which uses 2 bytes per pixel instead of 4.
            Runtime.getRuntime().gc();
            System.runFinalization();
            try {
                bitmap = Bitmap.createBitmap(croppingActivity.sourceBitmap.getWidth(), croppingActivity.sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
            e1.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // A null bitmap skips drawing, and the null is returned to updateMagnifier, which then
        // draws a plain fill.
        if (bitmap != null) {
            canvas = new Canvas(bitmap);
        }
        if (canvas != null) {
            canvas.save();
            canvas.drawBitmap(croppingActivity.sourceBitmap, 0.0f, 0.0f, null);
            ArrayList arrayList = this.paths;
            int size = arrayList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    this.currentPath = (RecordingPath) arrayList.get(i);
                    canvas.drawPath(this.currentPath, this.paint);
                }
            }
            canvas.restore();
        }
        return bitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int size;
        ArrayList arrayList;
        CroppingActivity croppingActivity = this.croppingActivity;
        super.onDraw(canvas);
        Bitmap bitmap;
        try {
            canvas.save();
            // A missing activity or bitmap field ends the draw here before anything is painted.
            bitmap = croppingActivity.sourceBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Paint paint = this.paint;
        try {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            } else {
                // Without a source bitmap the view is filled with a solid color so the strokes and
                // magnifier still have a background.
                canvas.drawColor(-16776961);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        arrayList = this.paths;
        try {
            size = arrayList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Like getBitmapFOR_CIRCLE, this loop leaves currentPath set to the last
                    // stroke.
                    this.currentPath = (RecordingPath) arrayList.get(i);
                    canvas.drawPath(this.currentPath, paint);
                }
            }
            // Reset is enabled on every draw, including draws with no strokes.
            croppingActivity.resetButton.setAlpha(1.0f);
            croppingActivity.resetButton.setClickable(true);
            // Outside a touch or an undo/redo, the magnifier shows whatever it last rendered.
            if (this.isTouching || this.needsRefresh) {
                updateMagnifier();
                this.needsRefresh = false;
            }

            // magnifier centered on the touch point
            Bitmap bitmap2 = this.alphaMaskBitmap;
            if (bitmap2 != null) {
                // Subtracting 100 centers the 200x200 bitmap on the touch point; with touchX 300
                // and offsetX 20 its left edge is at 220 and its center at 320.
                canvas.drawBitmap(bitmap2, (this.touchX + croppingActivity.offsetX) - 100.0f, (this.touchY + croppingActivity.offsetY) - 100.0f, null);
                return;
            }
            // Reached only when alphaMaskBitmap is null: draws a ring of radius 100, the zoom
            // image and a small center dot of radius 3.
            canvas.drawCircle(this.touchX + croppingActivity.offsetX, this.touchY + croppingActivity.offsetY, 100.0f, this.mTxtPaint);
            canvas.drawBitmap(this.alphaMask, (this.touchX + croppingActivity.offsetX) - 100.0f, (this.touchY + croppingActivity.offsetY) - 100.0f, null);
            canvas.drawCircle(this.touchX + croppingActivity.offsetX, this.touchY + croppingActivity.offsetY, 3.0f, this.mTxtPaint);
            canvas.restore();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Integer copy of the raw touch position, added to touchPoints on move events.
        Point point = new Point();
        point.x = (int) motionEvent.getX();
        point.y = (int) motionEvent.getY();
        this.touchX = motionEvent.getX();
        float y = motionEvent.getY();
        this.touchY = y;
        CroppingActivity croppingActivity = this.croppingActivity;
        // Only the magnifier position is clamped; the stroke points below use the raw event
        // coordinates. Y is clamped to maxTouchY - 3 only when X was within range, so x = 500 with
        // maxTouchX 400 gives touchX 400 and leaves touchY as reported.
        if (this.touchX >= croppingActivity.maxTouchX) {
            this.touchX = (float) croppingActivity.maxTouchX;
        } else if (y >= croppingActivity.maxTouchY) {
            this.touchY = (float) (croppingActivity.maxTouchY - 3);
        }
        try {
            switch (motionEvent.getAction()) {
                // ACTION_DOWN: begins a new stroke and discards the redo history.
                case 0:
                    croppingActivity.undoButton.setAlpha(1.0f);
                    croppingActivity.undoButton.setClickable(true);
                    this.isTouching = true;
                    this.currentPath = new RecordingPath();
                    this.undonePaths.clear();
                    if (this.paths.size() > 0) {
                        RecordingPath lastPath = (RecordingPath) this.paths.get(this.paths.size() - 1);
                        // Joining to the previous stroke's recorded end keeps the outline
                        // continuous across strokes.
                        this.currentPath.moveTo(lastPath.lastX, lastPath.lastY);
                        this.currentPath.lineTo(motionEvent.getX(), motionEvent.getY());
                    } else {
                        // The first stroke starts with a zero-length segment at the touch point.
                        this.currentPath.moveTo(motionEvent.getX(), motionEvent.getY());
                        this.currentPath.lineTo(motionEvent.getX(), motionEvent.getY());
                    }
                    this.paths.add(this.currentPath);
                    if (this.paths.size() > 0) {
                        croppingActivity.undoButton.setAlpha(1.0f);
                        croppingActivity.undoButton.setClickable(true);
                        croppingActivity.resetButton.setAlpha(1.0f);
                        croppingActivity.resetButton.setClickable(true);
                    } else {
                        croppingActivity.undoButton.setAlpha(0.2f);
                        croppingActivity.undoButton.setClickable(false);
                        croppingActivity.resetButton.setAlpha(0.2f);
                        croppingActivity.resetButton.setClickable(false);
                    }
                    // undonePaths was cleared above, so this always reaches the branch that
                    // disables redo.
                    if (this.undonePaths.size() > 0) {
                        croppingActivity.redoButton.setAlpha(1.0f);
                        croppingActivity.redoButton.setClickable(true);
                        break;
                    }
                    croppingActivity.redoButton.setAlpha(0.4f);
                    croppingActivity.redoButton.setClickable(false);
                    break;
                // ACTION_UP: stores the end point as whole numbers in lastX/lastY, where the next
                // stroke will start and where undo and redo move the magnifier.
                case 1:
                    this.isTouching = false;
                    if (this.currentPath == null) {
                        this.currentPath = new RecordingPath();
                    }
                    RecordingPath recordingPath22 = this.currentPath;
                    int x2 = (int) motionEvent.getX();
                    int y22 = (int) motionEvent.getY();
                    recordingPath22.lastX = x2;
                    recordingPath22.lastY = y22;
                    break;
                // ACTION_MOVE: extends the current stroke and records the point for the activity.
                case 2:
                    if (this.currentPath == null) {
                        this.currentPath = new RecordingPath();
                    }
                    this.currentPath.lineTo(motionEvent.getX(), motionEvent.getY());
                    croppingActivity.touchPoints.add(point);
                    break;
                default:
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Every event triggers a redraw, and returning true keeps the following move and up events
        // coming to this view.
        invalidate();
        return true;
    }

    public CropView(CroppingActivity croppingActivity, Context context) {
        super(context);
        // Assigned before init runs, because init writes touchPoints on the activity.
        this.croppingActivity = croppingActivity;
        try {
            setFocusable(true);
            setFocusableInTouchMode(true);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing the dashed strokes.
            this.paint = new Paint(1);
            Paint paint = this.paint;
            Paint.Style style = Paint.Style.STROKE;

            paint.setStyle(style);

            paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
            paint.setStrokeWidth(5.0f);
            paint.setColor(-1);
            setOnTouchListener(this);
            // Called last so the paint it modifies already exists.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the zoom drawable at 1/i of its size per side and scales it to 200x200; each
     * OutOfMemoryError retries with i + 2, giving sample sizes 2, 4, 6 and so on.
     */
    private void setBitmapOptions(int i) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = i;
            this.alphaMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zoom, options), 200, 200, true);
        } catch (OutOfMemoryError e) {
            setBitmapOptions(i + 2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // renders the area under the touch point into the circular magnifier bitmap
    public final void updateMagnifier() {
        try {
            this.maskCanvas.setBitmap(this.alphaMaskBitmap);
            // Touch (300, 250) gives a translation of (-200, -150), which maps source pixel (300,
            // 250) to the magnifier center (100, 100).
            this.matrix.setTranslate(-(this.touchX - 100.0f), -(this.touchY - 100.0f));
            // Clipping to the circle keeps both the fill and the bitmap inside the round
            // magnifier.
            this.maskCanvas.clipPath(this.path);
            // The solid fill first covers the circle, so areas beyond the source bitmap's edges
            // show this color instead of earlier contents.
            this.maskCanvas.drawColor(-12303292);
            Bitmap bitmapFOR_CIRCLE = getBitmapFOR_CIRCLE();
            if (bitmapFOR_CIRCLE != null) {
                this.maskCanvas.drawBitmap(bitmapFOR_CIRCLE, this.matrix, null);
            } else {
                this.maskCanvas.drawColor(-12303292);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
