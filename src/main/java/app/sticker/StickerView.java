/*
 * Draws one bitmap sticker through its own matrix and turns touches into delete, drag, pinch-scale
 * and corner rotate-and-scale gestures. setBitmap runs first: it copies the bitmap, calls
 * initBounds to size the icons and set the scale limits, and centres the sticker. Each onDraw maps
 * the four bitmap corners through the matrix and rebuilds the hit rectangles that onTouchEvent
 * reads on the next touch. A down or second-finger event picks one of the isTranslating, isScaling
 * or isRotating modes, later move events apply that mode to the matrix, and up or cancel clears
 * all three. Every consumed touch asks the host activity chosen by the listener's type to make
 * this sticker the selected one.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import utils.NetworkUtils;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;

import callbacks.ActivityStickerCallback;

import java.util.ArrayList;

import app.databinding.TextOptionsBinding;

import app.listeners.DeferredTaskRunnable;

import androidx.core.content.ContextCompat;

public final class StickerView extends AppCompatImageView
{
    public final Context context;
    /**
     * Pivot for pinch and corner gestures. updateCenter sets it once when a gesture starts, and it
     * stays fixed while that gesture lasts.
     */
    public final PointF center = new PointF();
    /**
     * Icon sizes in pixels, read by initBounds from rasterised icons. onDraw uses half of each to
     * centre a hit rectangle on a corner.
     */
    public int cancelWidth;
    public int cancelHeight;
    public int resizeWidth;
    public int resizeHeight;
    public int flipWidth;
    public int flipHeight;
    public int cancelIconWidth;
    public int cancelIconHeight;
    /**
     * Hit rectangle on the mapped top-left corner, sized from flipWidth and flipHeight. A down
     * inside it calls onDelete, and the cancel icon is drawn into it.
     */
    public Rect cancelRect;
    /**
     * Hit rectangle on the mapped bottom-right corner. isInResizeArea tests it grown by 20 px on
     * each side.
     */
    public Rect resizeRect;
    /**
     * Hit rectangle on the mapped bottom-left corner. Pinch scaling uses the distance between its
     * left edge and resizeRect's left edge as the sticker's current on-screen width.
     */
    public Rect flipRect;
    /**
     * Hit rectangle on the mapped top-right corner. A down inside it only redraws and selects the
     * sticker.
     */
    public Rect rotateRect;
    public Bitmap cancelBitmap;
    public Bitmap resizeBitmap;
    public StickerListener listener;
    /**
     * Finger-to-centre distance at the last accepted corner-drag step. It is the denominator of
     * the next step's scale ratio.
     */
    public float lastDistance;
    public int ids;
    public boolean isTranslating;
    /**
     * Finger spacing when the second pointer went down. It is not updated during the pinch, so
     * each move compares against this starting value.
     */
    public float initialDistance;
    public boolean unusedFlag;
    public Bitmap bitmap;
    /**
     * Half the unscaled bitmap diagonal. A corner drag divides the finger-to-centre distance by it
     * to estimate the current scale.
     */
    public double halfDiagonal;
    public float lastX;
    public float lastY;
    public float lastAngle;
    public Paint borderPaint;
    public boolean isScaling = false;
    public boolean isRotating = false;
    public final Matrix matrix = new Matrix();
    /**
     * While true, onDraw adds the border and the cancel and resize icons.
     */
    public boolean isInEdit = true;
    /**
     * Scale limits; initBounds replaces both defaults from the bitmap and screen sizes.
     */
    public float minScale = 0.5F;
    public float maxScale = 1.0F;
    public int screenWidth;
    /**
     * Unscaled bitmap width, set in setBitmap. Pinch scaling divides the on-screen width by it.
     */
    public float baseWidth = 0.0F;
    /**
     * Animation frames that getNext cycles through. frameCount holds the list's size.
     */
    public ArrayList bitmaps = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int unusedIndex = 0;
    public int currentIndex = 0;
    public int frameCount;
    /**
     * Posted to the main-thread handler 50 ms after a frame list is set.
     */
    public final DeferredTaskRunnable frameRunnable = new DeferredTaskRunnable(13,this);

    public StickerView( Context context )
    {
        super( context, null );
        this.context = context;

        // Replaces the list made by the field initializer.
        bitmaps = new ArrayList();
        cancelRect = new Rect();
        resizeRect = new Rect();

        flipRect = new Rect();

        rotateRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setColor( ContextCompat.getColor(getContext(), R.color.sticker_select) );
        borderPaint.setAntiAlias( true );
        borderPaint.setDither( true );
        borderPaint.setStyle( Paint.Style.STROKE );
        borderPaint.setStrokeWidth( 2.0F );

        // Only the width is read; setBitmap uses it for both axes when placing the sticker.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    /**
     * Rasterises a drawable resource at its intrinsic size into a new ARGB_8888 bitmap. Returns
     * null when the drawable cannot be loaded.
     */
    public static Bitmap createBitmapFromResource( Context context, int drawableRes )
    {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null)
        {
            // mutate gives this drawable its own state rather than one shared with other drawables
            // loaded from the same resource.
            drawable = NetworkUtils.wrapDrawable(drawable).mutate();
        }

        Bitmap bitmapFromResource = null;
        if ( drawable != null )
        {
            // An intrinsic size of -1, as drawables without a fixed size report, makes
            // createBitmap throw.
            bitmapFromResource = Bitmap.createBitmap((int)(drawable.getIntrinsicWidth()), (int)(drawable.getIntrinsicHeight()), android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = null;
            if (bitmapFromResource != null)
            {
                canvas = new Canvas(bitmapFromResource);
            }

            if ( canvas != null )
            {
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw( canvas );
            }
        }

        return bitmapFromResource;
    }

    /**
     * Tests only the first pointer. The rectangle's edges count as inside.
     */
    public static boolean isTouchInRect( MotionEvent motionEvent, Rect rect )
    {
        if ( motionEvent.getX( 0 ) >= rect.left && motionEvent.getX( 0 ) <= rect.right &&
                motionEvent.getY( 0 ) >= rect.top && motionEvent.getY( 0 ) <= rect.bottom )
        {
            return true;
        }

        return false;
    }

    /**
     * Distance from the first pointer to center, so center must be set before this is used.
     */
    public final float calculateDistance( MotionEvent motionEvent )
    {
        float x = motionEvent.getX( 0 );
        PointF pointF = center;
        return ( float ) Math.hypot( x - pointF.x, motionEvent.getY( 0 ) - pointF.y );
    }

    /**
     * Sets scale limits and reads icon sizes. The limits scale the bitmap's longer side down to an
     * eighth of the screen width or up to the full screen width, but never push min above 1 or max
     * below 1.
     */
    public final void initBounds()
    {
        // Example with screenWidth 1080, giving 135. A 540x300 bitmap gets minScale 135/540 = 0.25
        // and maxScale 1080/540 = 2.0. A 100 px wide bitmap gets 1.0 and 10.8. A 2000 px wide one
        // gets 0.0675 and 1.0.
        int screenWidth8 = (int)(screenWidth/8);
        if (bitmap.getWidth()>=bitmap.getHeight())
        {
            minScale = this.bitmap.getWidth() < screenWidth8 ? 1.0f : 1.0f * screenWidth8 / this.bitmap.getWidth();
            maxScale = this.bitmap.getWidth() <= this.screenWidth ? this.screenWidth * 1.0f / this.bitmap.getWidth():1.0f;
        }
        else
        {
            minScale = this.bitmap.getHeight() < screenWidth8 ? 1.0f : 1.0f * screenWidth8 / this.bitmap.getHeight();
            maxScale = this.bitmap.getHeight() <= this.screenWidth ? this.screenWidth * 1.0f / this.bitmap.getHeight():1.0f;
        }

        // Only cancelBitmap and resizeBitmap are kept for drawing; the other two decodes are read
        // for their sizes alone. An icon that fails to rasterise leaves null here, and reading its
        // size below throws.
        Bitmap iconCancel = StickerView.createBitmapFromResource( context, R.mipmap.ic_cancel );
        cancelBitmap = StickerView.createBitmapFromResource( context, R.mipmap.ic_cancel );
        Bitmap iconFlip = StickerView.createBitmapFromResource(context, R.mipmap.ic_flip);
        resizeBitmap = StickerView.createBitmapFromResource( context, R.mipmap.ic_resize );
        cancelWidth = (int) (1.0f * this.cancelBitmap.getWidth());
        cancelHeight = (int) (1.0f * this.cancelBitmap.getHeight());
        resizeWidth = (int) (1.0f * this.resizeBitmap.getWidth());
        resizeHeight = (int) (1.0f * this.resizeBitmap.getHeight());

        flipWidth = (int) (1.0f * iconFlip.getWidth());
        flipHeight = (int) (1.0f * iconFlip.getHeight());

        cancelIconWidth = (int) (1.0f * iconCancel.getWidth());
        cancelIconHeight = (int) (1.0f * iconCancel.getHeight());
    }

    /**
     * Widens resizeRect by 20 px on each side so the corner handle is easier to hit. For example,
     * a rect spanning x 100..140 accepts touches from 80 to 160.
     */
    public final boolean isInResizeArea( MotionEvent motionEvent )
    {
        int left = resizeRect.left - 20;
        int top = resizeRect.top - 20;
        int right = resizeRect.right + 20;
        int bottom = resizeRect.bottom + 20;
        if ( motionEvent.getX( 0 ) >= left && motionEvent.getX( 0 ) <= right &&
                motionEvent.getY( 0 ) >= top && motionEvent.getY( 0 ) <= bottom )
        {
            return true;
        }

        return false;
    }

    public int getIds()
    {
        return ids;
    }

    /**
     * Returns this class's own matrix, so every read and post call here changes the same object
     * that onDraw draws with.
     */
    @Override
    public Matrix getImageMatrix()
    {
        return matrix;
    }

    /**
     * Returns the current frame, then advances. The index wraps to 0 once it reaches frameCount,
     * so 3 frames give 0, 1, 2, 0. An empty list makes get throw.
     */
    public Bitmap getNext()
    {
        if (currentIndex>=frameCount)
        {
            currentIndex = 0;
        }

        ArrayList<Bitmap> alBitmap = bitmaps;
        int index = currentIndex++;
        return alBitmap.get( index );
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from the sticker's mapped top-left corner to
     * the first finger.
     */
    public final float getAngle( MotionEvent motionEvent )
    {
        float[] f = new float[9];
        Matrix matrix = getImageMatrix();
        matrix.getValues( f );

        // Mapping (0,0) through the matrix leaves only the translation entries, so these give the
        // top-left corner's screen position.
        float mapPoint2 = (f[0] * 0.0f) + (f[1] * 0.0f) + f[2];
        float mapPoint3 = (f[3] * 0.0f) + (f[4] * 0.0f) + f[5];

        float f3 = motionEvent.getX( 0 ) - mapPoint2;
        float f2 = motionEvent.getY( 0 ) - mapPoint3;

        return ( float ) Math.toDegrees( Math.atan2( f2, f3 ) );
    }

    /**
     * Returns 0 unless exactly two pointers are down.
     */
    public final float getFingerSpacing( MotionEvent motionEvent )
    {
        if ( motionEvent.getPointerCount() == 2 )
        {
            float x = motionEvent.getX( 0 ) - motionEvent.getX( 1 );
            float y = motionEvent.getY( 0 ) - motionEvent.getY( 1 );
            return ( float ) Math.sqrt( ( x * x ) + ( y * y ) );
        }

        return 0;
    }

    @Override
    public final void onDraw( Canvas canvas )
    {
        if ( bitmap != null )
        {
            try
            {
                float f2;
                float f3;
                float f4;
                float f5;
                float f6;
                float f7;
                float f8;
                float f9;
                float[] f = new float[9];
                Matrix matrix = getImageMatrix();
                matrix.getValues( f );

                // Maps the corners (0,0), (w,0), (0,h) and (w,h) through the affine part of the
                // matrix. f2/f3 is top-left, f4/f5 top-right, f6/f7 bottom-left and f8/f9
                // bottom-right. Example: with scale 2, translate (10,20) and a 100x50 bitmap, the
                // top-right corner is (210,20).
                f2 = (f[0] * 0.0f) + (f[1] * 0.0f) + f[2];
                f3 = 0.0f * f[3] + f[4] * 0.0f + f[5];
                f4 = (f[0] * bitmap.getWidth()) + (f[1] * 0.0f) + f[2];
                f5 = f[3] * bitmap.getWidth() + f[4] * 0.0f + f[5];
                f6 = (f[0] * 0.0f) + (bitmap.getHeight() * f[1]) + f[2];
                f7 = (f[3] * 0.0f) + ( f[4] * bitmap.getHeight() ) + f[5];
                f8 = (f[0] * bitmap.getWidth()) + (bitmap.getHeight() * f[1]) + f[2];
                f9 = (f[3] * bitmap.getWidth()) + (f[4] * bitmap.getHeight()) + f[5];

                canvas.save();

                canvas.drawBitmap( bitmap, matrix, null );
                // The rectangles are rebuilt on every draw, so hit tests always use corner
                // positions from the most recently drawn frame.
                rotateRect.left = ( int )( f4 - (  cancelWidth >> 1 ) );
                rotateRect.right = ( int )( cancelWidth / 2 + f4 );
                rotateRect.top = ( int )( f5 - ( cancelHeight >> 1 ) );
                rotateRect.bottom = ( int )( f5 + ( cancelHeight >> 1 ) );
                resizeRect.left = ( int )( f8 - ( resizeWidth >> 1 ) );
                resizeRect.right = ( int )( f8 + ( resizeWidth >> 1 ) );
                resizeRect.top = ( int )( f9 - ( resizeHeight >> 1 ) );
                resizeRect.bottom = ( int )( f9 + ( resizeHeight >> 1 ) );
                // The cancel rectangle is sized from the flip icon, and the flip rectangle from
                // the second cancel-icon size.
                cancelRect.left = ( int )( f2 - ( flipWidth >> 1 ) );
                cancelRect.right = ( int )( f2 + ( flipWidth >> 1 ) );
                cancelRect.top = ( int )( f3 - ( flipHeight >> 1 ) );
                cancelRect.bottom = ( int )( f3 + ( flipHeight >> 1 ) );

                flipRect.left = ( int )( f6 - ( cancelIconWidth >> 1 ) );
                flipRect.right = ( int )( f6 + ( cancelIconWidth >> 1 ) );
                flipRect.top = ( int )( f7 - ( cancelIconHeight >> 1 ) );
                flipRect.bottom = ( int )( f7 + ( cancelIconHeight >> 1 ) );

                if ( isInEdit )
                {
                    // Edges in order: top, right, bottom, left.
                    canvas.drawLine( f2, f3, f4, f5, borderPaint );
                    canvas.drawLine( f4, f5, f8, f9, borderPaint );
                    canvas.drawLine( f6, f7, f8, f9, borderPaint );
                    canvas.drawLine( f6, f7, f2, f3, borderPaint );

                    if ( cancelBitmap != null )
                    {
                        // A null source rectangle stretches the whole icon into the hit rectangle.
                        canvas.drawBitmap( cancelBitmap, null, cancelRect, null );
                    }

                    if ( resizeBitmap != null )
                    {
                        canvas.drawBitmap( resizeBitmap, null, resizeRect, null );
                    }
                }

                canvas.restore();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes a resource with BitmapFactory subsampling, where inSampleSize 2 keeps every second
     * pixel on each axis (a quarter of the memory). Exceptions other than OutOfMemoryError return
     * null.
     */
    public final Bitmap decodeBitmapSampled( int drawableRes, int inSampleSize )
    {
        Bitmap decodedBitmap;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            decodedBitmap = BitmapFactory.decodeResource( getResources(), drawableRes, options );
        }
        catch ( OutOfMemoryError error )
        {
            // Retry with a coarser sample size
            decodedBitmap = decodeBitmapSampled( drawableRes, inSampleSize + 2 );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            decodedBitmap = null;
        }

        return decodedBitmap;
    }

    @Override
    public final boolean onTouchEvent( MotionEvent motionEvent )
    {
        // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 5 second
        // pointer down. Down is compared against the raw action and the rest against the masked
        // action.
        int action = motionEvent.getAction();
        Matrix matrix = getImageMatrix();
        boolean flag = false;
        // Every non-down event is consumed. A down is consumed only when it hits the cancel,
        // resize or top-right area or the sticker's body.
        if ( action != 0 )
        {
            int action2 = motionEvent.getActionMasked();
            if ( action2 != 1 )
            {
                if ( action2 != 2 )
                {
                    if ( action2 != 3 )
                    {
                        if ( action2 == 5 )
                        {
                            // A second finger starts pinch scaling only when the fingers are more
                            // than 20 px apart. Either way, drag and corner mode end.
                            if ( getFingerSpacing( motionEvent ) > 20.0f )
                            {
                                initialDistance = getFingerSpacing( motionEvent );
                                isScaling = true;
                                updateCenter( motionEvent );
                            }
                            else
                            {
                                isScaling = false;
                            }

                            isTranslating = false;
                            isRotating = false;
                        }
                    }
                    else
                    {
                        isRotating = false;
                        isTranslating = false;
                        isScaling = false;
                    }
                }
                else
                {
                    // Each move first turns off edit mode on the host's currently selected
                    // sticker. The selection block at the end turns it back on for this sticker.
                    StickerListener stickerListener = listener;
                    if ( stickerListener != null )
                    {
                        ActivityStickerCallback callback = (ActivityStickerCallback)stickerListener;
                        // The callback type selects the host activity
                        switch ( callback.type )
                        {
                            // Types 22 and 23 pick two specific hosts; any other value falls to
                            // the default host. A host of the wrong class throws here, and the
                            // catch prints it.
                            case 22:
                                try
                                {
                                    GifsEditActivity activity = (GifsEditActivity) callback.host;
                                    if ( activity.selectedSticker != null )
                                    {
                                        activity.selectedSticker.setInEdit( false );
                                    }
                                }
                                catch ( Exception e )
                                {
                                    e.printStackTrace();
                                }
                                break;
                            case 23:
                                try
                                {
                                    LoveLetterActivity activity = (LoveLetterActivity) callback.host;
                                    if ( activity.selectedSticker != null )
                                    {
                                        activity.selectedSticker.setInEdit( false );
                                    }
                                }
                                catch ( Exception e )
                                {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                try
                                {
                                    LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) callback.host;
                                    if ( activity.selectedSticker != null )
                                    {
                                        activity.selectedSticker.setInEdit( false );
                                    }
                                }
                                catch ( Exception e )
                                {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    if ( isScaling )
                    {
                        float f2 = getFingerSpacing( motionEvent );
                        // Damped factor, 1 + 0.09 × (spacing / initialDistance − 1). With initial
                        // 200 and current 300 it is 1.045 per move event, compounding over events.
                        // Spacing below 20 or a single finger gives 1.
                        float f3 = f2 != 0.0f && !( f2 < 20.0f ) ? ( ( ( 0.09f * ( ( f2 / initialDistance ) - 1.0f ) ) + 1.0f ) ) : 1.0f;
                        // Projected scale: horizontal gap between the bottom corners times the
                        // factor, divided by the unscaled width. Example: a 300 px gap, baseWidth
                        // 200 and factor 1.045 give 1.5675. The gap equals the width only while
                        // the sticker is unrotated.
                        float f4 = ( ( ( Math.abs( flipRect.left - resizeRect.left ) ) * f3 ) / baseWidth );
                        // Stops shrinking at minScale and growing at maxScale, but still lets the
                        // sticker move back toward the range.
                        if ( ( f4 <= minScale && f3 < 1.0f ) || ( f4 >= maxScale && f3 > 1.0f ) )
                        {
                            f3 = 1.0f;
                        }
                        else
                        {
                            // Keeps lastDistance current in case the gesture moves on to a corner
                            // drag.
                            lastDistance = calculateDistance( motionEvent );
                        }
                        matrix.postScale( f3, f3, center.x, center.y );
                        invalidate();
                    }
                    else if ( isRotating )
                    {
                        // The angle change, measured from the top-left corner, is doubled and
                        // applied about center. Moving from 30° to 35° rotates the sticker by 10°.
                        float f6 = ( ( getAngle( motionEvent ) - lastAngle) * 2.0f);
                        matrix.postRotate( f6, center.x, center.y );
                        lastAngle = getAngle( motionEvent );
                        // Scale step is the distance ratio to the previous step. 150 px now
                        // against 120 px before gives 1.25.
                        float f8 = calculateDistance( motionEvent ) / lastDistance;
                        float scale = 1.0f;
                        // Distance over halfDiagonal stands in for the current scale. Past a limit
                        // and still heading outward, the step scale stays 1. If the finger has
                        // also left the widened resize area, corner mode ends.
                        if ( ( ( calculateDistance( motionEvent ) / halfDiagonal ) <= minScale && f8 < 1.0f )
                                || ( ( calculateDistance( motionEvent ) / halfDiagonal ) >= maxScale && f8 > 1.0f ) )
                        {
                            if ( !isInResizeArea( motionEvent ) )
                            {
                                isRotating = false;
                            }
                        }
                        else
                        {
                            scale = f8;
                            lastDistance = calculateDistance( motionEvent );
                        }

                        matrix.postScale( scale, scale, center.x, center.y );
                        invalidate();
                    }
                    else if ( isTranslating )
                    {
                        // Moves by the change since the last event, then stores the new point as
                        // the next reference.
                        float f10 = motionEvent.getX( 0 );
                        float f11 = motionEvent.getY( 0 );
                        matrix.postTranslate( f10 - lastX, f11 - lastY );
                        lastX = f10;
                        lastY = f11;
                        invalidate();
                    }
                }
            }
            else
            {
                isRotating = false;
                isTranslating = false;
                isScaling = false;
            }

            flag = true;
        }
        else if ( isTouchInRect( motionEvent, cancelRect ) )
        {
            StickerListener stickerListener = listener;
            if ( stickerListener != null )
            {
                ((ActivityStickerCallback)stickerListener).onDelete();
            }
            flag = true;
        }
        else if ( isInResizeArea( motionEvent ) )
        {
            // Starts corner mode. center must be updated before lastDistance, because the distance
            // is measured to the new center.
            isRotating = true;
            lastAngle = getAngle( motionEvent );
            updateCenter( motionEvent );
            lastDistance = calculateDistance( motionEvent );
            flag = true;
        }
        else
        {
            if ( isTouchInRect( motionEvent, rotateRect ) )
            {
                invalidate();
                flag = true;
            }
            else
            {
                if ( bitmap != null )
                {
                    float[] f = new float[9];
                    getImageMatrix().getValues( f );

                    float f4 = ( 0.0f * f[0] ) + ( 0.0f * f[1] ) + f[2];
                    float f5 = ( 0.0f * f[3] ) + (  0.0f * f[4] ) + f[5];
                    float f6 = ( bitmap.getWidth() * f[0] ) + ( 0.0f * f[1] ) + f[2];
                    float f7 = ( bitmap.getWidth() * f[3] ) + ( 0.0f * f[4] ) + f[5];
                    float f8 = ( 0.0f * f[0] ) + ( bitmap.getHeight() * f[1] ) + f[2];
                    float f9 = ( 0.0f * f[3] ) + ( bitmap.getHeight() * f[4] ) + f[5];
                    float f10 = ( bitmap.getWidth() * f[0] ) + ( bitmap.getHeight() * f[1] ) + f[2];
                    float f11 = ( bitmap.getWidth() * f[3] ) + ( bitmap.getHeight() * f[4] ) + f[5];
                    // Corners in perimeter order (top-left, top-right, bottom-right, bottom-left),
                    // so each neighbouring pair is an edge.
                    float[] f41 = { f4, f6, f10, f8 };
                    float[] f51 = { f5, f7, f11, f9 };
                    float x = motionEvent.getX( 0 );
                    float y = motionEvent.getY( 0 );
                    // The touch is inside the sticker when the four triangles it forms with the
                    // corners (Heron's formula) add up to the sticker's area
                    double hypot = Math.hypot( f41[0] - f41[1], f51[0] - f51[1] );
                    double hypot2 = Math.hypot( f41[1] - f41[2], f51[1] - f51[2] );
                    double hypot3 = Math.hypot( f41[3] - f41[2], f51[3] - f51[2] );
                    double hypot4 = Math.hypot( f41[0] - f41[3], f51[0] - f51[3] );
                    double hypot5 = Math.hypot( x - f41[0], y - f51[0] );
                    double hypot6 = Math.hypot( x - f41[1], y - f51[1] );
                    double hypot7 = Math.hypot( x - f41[2], y - f51[2] );
                    double hypot8 = Math.hypot( x - f41[3], y - f51[3] );
                    // Each d is a semi-perimeter, and each sqrt is one triangle's area: an edge
                    // plus the touch point.
                    double d2 = ( hypot + hypot5 + hypot6 ) / 2.0d;
                    double sqrt = Math.sqrt( ( d2 - hypot6 ) * ( ( d2 - hypot5 ) * ( ( d2 - hypot ) * d2 ) ) );

                    double d3 = ( hypot2 + hypot6 + hypot7 ) / 2.0d;
                    double sqrt2 = sqrt + Math.sqrt( ( d3 - hypot7 ) * ( ( d3 - hypot6 ) * ( ( d3 - hypot2 ) * d3 ) ) );

                    double d4 = ( hypot3 + hypot7 + hypot8 ) / 2.0d;
                    double sqrt3 = sqrt2 + Math.sqrt( ( d4 - hypot8 ) * ( ( d4 - hypot7 ) * ( ( d4 - hypot3 ) * d4 ) ) );
                    double d5 = ( hypot4 + hypot8 + hypot5 ) / 2.0d;
                    // hypot × hypot2, top edge times right edge, is the rectangle's area, since
                    // scale, rotation and translation keep right angles. Example: a 100x50 sticker
                    // touched at its centre gives four triangles of 1250 each, summing to 5000,
                    // which matches. A point outside gives a larger sum. The tolerance is half a
                    // square pixel.
                    flag = Math.abs( ( hypot * hypot2 ) - ( sqrt3 + Math.sqrt( ( d5 - hypot5 ) * ( ( d5 - hypot8 ) * ( ( d5 - hypot4 ) * d5 ) ) ) ) ) < 0.5d;
                }

                if ( flag )
                {
                    // Starts a drag from the touch point.
                    isTranslating = true;
                    lastX = motionEvent.getX( 0 );
                    lastY = motionEvent.getY( 0 );

                    // The parent must be a RelativeLayout. Removing and re-adding puts this view
                    // last among its siblings, so it draws on top of them.
                    RelativeLayout v = ( RelativeLayout ) getParent();
                    try
                    {
                        v.removeView(this);
                        v.addView(this);
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Hands selection to this sticker. It clears the host's other selections, moves edit mode
        // from the previous sticker to this one, and hides a visible text panel (visibility 0 is
        // VISIBLE). A null selectedSticker throws, and the catch skips the rest of the block.
        if (flag)
        {
            final StickerListener stickerListener = listener;
            if (stickerListener != null)
            {
                ActivityStickerCallback callback = (ActivityStickerCallback)stickerListener;
                switch ( callback.type )
                {
                    case 22:
                        try
                        {
                            GifsEditActivity activity = (GifsEditActivity) callback.host;
                            // Unlocks the lockable view and clears its current sticker and the
                            // overlay's before selection moves here.
                            activity.lockableView.setLocked( false );
                            activity.lockableView.currentSticker = null;
                            activity.overlayView.currentSticker = null;
                            activity.overlayView.invalidate();
                            activity.selectedSticker.setInEdit( false );
                            activity.selectedSticker = this;
                            activity.selectedSticker.setInEdit( true );
                            if ( ((TextOptionsBinding) activity.binding.textOptions).textOptions.getVisibility() == 0 )
                            {
                                activity.hideTextOptions();
                            }
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace();
                        }
                        break;
                    case 23:
                        try
                        {
                            LoveLetterActivity activity = (LoveLetterActivity) callback.host;
                            activity.clearSelection();
                            activity.selectedSticker.setInEdit( false );
                            activity.selectedSticker = this;
                            activity.selectedSticker.setInEdit( true );
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        try
                        {
                            LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) callback.host;
                            activity.deselectStickers();
                            activity.selectedSticker.setInEdit( false );
                            activity.selectedSticker = this;
                            activity.selectedSticker.setInEdit( true );
                            if ( activity.binding.textOptionsLayout.getVisibility() == 0 )
                            {
                                activity.hideTextTools();
                            }
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        return flag;
    }

    /**
     * Resets the matrix and keeps a mutable ARGB_8888 copy; on OutOfMemoryError it keeps a
     * half-size scaled copy instead. The start scale is the midpoint of the limits, applied about
     * the bitmap centre. The translation then puts that centre at (screenWidth/2, screenWidth/2).
     */
    public void setBitmap( Bitmap bitmap )
    {
        Matrix matrix = getImageMatrix();
        try
        {
            matrix.reset();
            try
            {
                this.bitmap = bitmap.copy( Bitmap.Config.ARGB_8888, true );
            }
            catch ( OutOfMemoryError error )
            {
                this.bitmap = Bitmap.createScaledBitmap( bitmap, ( bitmap.getWidth() / 2 ), ( bitmap.getHeight() / 2 ), true );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }

            if ( this.bitmap != null )
            {
                // For example, a 540x300 bitmap gives hypot 617.7 and halfDiagonal 308.9.
                halfDiagonal = ( double ) Math.hypot(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2.0d;
                initBounds();
                int width = this.bitmap.getWidth();
                int height = this.bitmap.getHeight();

                baseWidth = width;
                // With limits 0.25 and 2.0 the start scale is 1.125. On a 1080 px screen, the
                // 540x300 bitmap's centre then lands at (540, 540).
                float f2 = ((minScale + maxScale) / 2.0f);
                matrix.postScale( f2, f2, (width / 2), (height / 2) );
                matrix.postTranslate((( screenWidth >> 1 ) - ( width >> 1 )), (( screenWidth >> 1 ) - ( height >> 1 )) );
                invalidate();
            }
            else
            {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText( this.context, "Something went wrong ,Please try again", 0 ).show();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    public void setIds( int ids )
    {
        this.ids = ids;
    }

    @Override
    public void setImageResource( int drawableRes )
    {
        try
        {
            // Decodes at full resolution. An OutOfMemoryError is only printed and leaves the
            // sticker unchanged.
            setBitmap( BitmapFactory.decodeResource(getResources(), drawableRes ) );
        }
        catch (OutOfMemoryError error)
        {
            error.printStackTrace();
        }
    }

    /**
     * Decodes each frame at full size, falling back to subsampling by 2 on OutOfMemoryError. That
     * fallback can add null when it fails with another exception. Each call posts frameRunnable
     * once more.
     */
    public void setImageResourceType( int[] drawableResList )
    {
        bitmaps.clear();
        for (int drawableRes: drawableResList)
        {
            Bitmap bitmap;
            try
            {
                bitmap = BitmapFactory.decodeResource( context.getResources(), drawableRes );
            }
            catch ( OutOfMemoryError error )
            {
                bitmap = decodeBitmapSampled( drawableRes, 2 );
                error.printStackTrace();
            }
            bitmaps.add( bitmap );
        }

        frameCount = bitmaps.size();
        handler.postDelayed( frameRunnable, 50L);
    }

    /**
     * The old list is emptied before being replaced. The caller's list is then used directly, so
     * its later changes show up here, while frameCount keeps the size read now.
     */
    public void setImageResourceType_bitmaps( ArrayList<Bitmap> arrDrawableRes )
    {
        bitmaps.clear();
        bitmaps =  arrDrawableRes;
        frameCount = bitmaps.size();
        handler.postDelayed(frameRunnable, 50L);
    }

    /**
     * Switches the border and icons on or off, and redraws.
     */
    public void setInEdit( boolean z )
    {
        isInEdit = z;
        invalidate();
    }

    public void setOperationListener( StickerListener stickerListener )
    {
        listener = stickerListener;
    }

    /**
     * Midpoint between the first finger and the mapped top-left corner. A finger at (300,400) with
     * the corner at (100,200) gives (200,300).
     */
    public final void updateCenter( MotionEvent motionEvent )
    {
        float[] f = new float[9];
        getImageMatrix().getValues( f );

        float f2 = ( 0.0f * f[0] ) + ( 0.0f * f[1] ) + f[2];
        float f3 = ( 0.0f * f[3] ) + ( 0.0f * f[4] ) + f[5];
        center.set((motionEvent.getX( 0 ) + f2) / 2.0f, (motionEvent.getY( 0 ) + f3) / 2.0f);
    }
}
