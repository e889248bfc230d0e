/*
 * Draws an indicator mark from a RangeValue: a circle of the indicator radius at (x, y) in the
 * unselected color, then a rounded rectangle in the selected color stretched from start to end
 * along the indicator's orientation. The brush chosen in the constructor is shared with
 * subclasses, and both colors are set on the paint from BaseDrawer just before each shape.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.AnimationValue;
import animation.RangeValue;
import config.Indicator;
import config.Orientation;
import drawer.BaseDrawer;

public class ShapeDrawer extends BaseDrawer {
    public final Object brush;

    // The variant decides what the shared brush holds: variant 2 a RectF, the others a stroke paint.
    public ShapeDrawer(Paint paint, Indicator indicator, int variant) {
        super(paint, indicator);
        if (variant == 1) {
            Paint strokePaint;
            (strokePaint = new Paint()).setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            this.brush = strokePaint;
        } else if (variant == 2) {
            this.brush = new RectF();
        } else {
            Paint strokePaint;
            (strokePaint = new Paint()).setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth((float)indicator.strokeWidth);
            this.brush = strokePaint;
        }
    }

    public void draw(Canvas canvas, AnimationValue value, int x, int y) {
        // Any other AnimationValue type draws nothing.
        if (value instanceof RangeValue) {
            RangeValue rangeValue = (RangeValue)value;
            int start = rangeValue.start;
            int end = rangeValue.end;
            int radius = ((Indicator)this.indicator).radius;
            int unselectedColor = ((Indicator)this.indicator).unselectedColor;
            int selectedColor = ((Indicator)this.indicator).selectedColor;
            Orientation orientation = ((Indicator)this.indicator).getOrientation();
            RectF rect = (RectF)this.brush;
            Orientation horizontal = Orientation.HORIZONTAL;
            // Horizontal: the rect spans start to end in x and 2*radius in y; e.g. start 10, end
            // 50, y 20, radius 6 gives left 10, top 14, right 50, bottom 26.
            if (orientation == horizontal) {
                rect.left = (float)start;
                rect.right = (float)end;
                rect.top = (float)(y - radius);
                rect.bottom = (float)(y + radius);
            } else {
                // Vertical swaps the axes: start and end set top and bottom, and the radius sets
                // the width around x.
                rect.left = (float)(x - radius);
                rect.right = (float)(x + radius);
                rect.top = (float)start;
                rect.bottom = (float)end;
            }

            ((Paint)this.paint).setColor(unselectedColor);
            canvas.drawCircle((float)x, (float)y, (float)radius, (Paint)this.paint);
            ((Paint)this.paint).setColor(selectedColor);
            float cornerRadius = (float)radius;
            // A corner radius equal to half the 2*radius thickness rounds the ends fully, so the
            // rectangle reads as a capsule over the circle.
            canvas.drawRoundRect((RectF)this.brush, cornerRadius, cornerRadius, (Paint)this.paint);
        }
    }
}
