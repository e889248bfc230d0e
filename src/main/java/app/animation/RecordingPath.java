/*
 * Path that, besides drawing, appends each moveTo and lineTo point to points in call order, with
 * coordinates cast to int, so 2.7 becomes 2; close adds no point.
 */
package app.animation;

import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public final class RecordingPath extends Path
{
    public int lastY;
    public int lastX;
    public final ArrayList<Point> points = new ArrayList<>();

    @Override
    public final void close() {
        super.close();
    }

    @Override
    public final void lineTo(float x, float y) {
        super.lineTo(x, y);
        points.add(new Point((int) x, (int) y));
    }

    @Override
    public final void moveTo(float x, float y) {
        super.moveTo(x, y);
        points.add(new Point((int) x, (int) y));
    }
}
