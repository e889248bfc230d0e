/*
 * Abstract image view that gives subclasses three public matrices, passes touch events to the
 * image view unchanged, and stores the value passed to setEnabled in its own field instead of
 * handing it to the superclass.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class BaseTouchImageView extends AppCompatImageView
{
    public final Matrix baseMatrix = new Matrix();
    public final Matrix touchMatrix = new Matrix();
    public boolean enabled;
    public final Matrix savedMatrix = new Matrix();

    public BaseTouchImageView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        return super.onTouchEvent( event );
    }

    @Override
    public void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }
}
