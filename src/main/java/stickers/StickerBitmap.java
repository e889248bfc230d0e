package stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.overlay.OverlayEvent;

/** An image sticker: the bitmap drawn at its own size. */
public class StickerBitmap extends OverlayEvent {
    public final Bitmap bitmap;

    public StickerBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
