/*
 * Draws the same circle and rounded rectangle as ShapeDrawer, but the rectangle's cross-axis
 * thickness comes from the SizedRangeValue's size instead of the indicator radius. It always
 * passes variant 2, so the inherited brush is a RectF that draw overwrites and reuses on every
 * call.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.AnimationValue;
import animation.SizedRangeValue;
import config.Indicator;
import config.Orientation;

public final class SizedShapeDrawer extends ShapeDrawer {
    public SizedShapeDrawer(Paint paint, Indicator indicator) {
        super(paint, indicator, 2);
    }

    @Override
    public final void draw(Canvas canvas, AnimationValue value, int x, int y) {
        // Values that are not a SizedRangeValue draw nothing.
        if (value instanceof SizedRangeValue) {
            SizedRangeValue rangeValue = (SizedRangeValue)value;
            int start = rangeValue.start;
            int end = rangeValue.end;
            // Integer division drops an odd pixel: size 9 gives halfSize 4, so the rectangle is 8
            // pixels thick.
            int halfSize = rangeValue.size / 2;
            int radius = ((Indicator)this.indicator).radius;
            int unselectedColor = ((Indicator)this.indicator).unselectedColor;
            int selectedColor = ((Indicator)this.indicator).selectedColor;
            Orientation orientation = ((Indicator)this.indicator).getOrientation();
            RectF rect = (RectF)this.brush;
            Orientation horizontal = Orientation.HORIZONTAL;
            if (orientation == horizontal) {
                rect.left = (float)start;
                rect.right = (float)end;
                rect.top = (float)(y - halfSize);
                rect.bottom = (float)(y + halfSize);
            } else {
                rect.left = (float)(x - halfSize);
                rect.right = (float)(x + halfSize);
                rect.top = (float)start;
                rect.bottom = (float)end;
            }

            ((Paint)this.paint).setColor(unselectedColor);
            // The circle still uses the indicator radius, not the size from the value.
            canvas.drawCircle((float)x, (float)y, (float)radius, (Paint)this.paint);
            ((Paint)this.paint).setColor(selectedColor);
            // The corner radius also stays the indicator radius, independent of halfSize.
            float cornerRadius = (float)radius;
            canvas.drawRoundRect((RectF)this.brush, cornerRadius, cornerRadius, (Paint)this.paint);
        }
    }
}
