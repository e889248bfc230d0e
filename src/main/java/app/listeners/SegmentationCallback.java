/*
 * Receives the outcome of an HMS image segmentation task for the LoveLetterActivity held by its
 * parent. On success the foreground bitmap goes into canvasView, is kept as stickerBitmap and
 * shown again with zoom and matrix reset, and then the crop dialog opens. A null result, a null
 * foreground, a failure and a cancel all hide the loading bar, and all but the cancel also show a
 * try-again toast.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

// Listener for the image segmentation task: shows the cut-out foreground or reports a failure.
public final class SegmentationCallback implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final SegmentationCallback2 parent;

    public SegmentationCallback(SegmentationCallback2 ctx) {
        this.parent = ctx;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result skips straight to the last else branch, which shows the try_again string.
        MLImageSegmentation segmentation = (MLImageSegmentation) result;
        LoveLetterActivity ctx = parent.activity;
        if (segmentation != null) {
            Bitmap foregroundBitmap = segmentation.getForeground();
            if (foregroundBitmap != null) {
                ctx.canvasView.setImageBitmap(foregroundBitmap);
                // The bitmap is read back through the view's drawable, which must be a
                // BitmapDrawable for the cast to succeed.
                Bitmap createdBitmap = ((BitmapDrawable) ctx.canvasView.getDrawable()).getBitmap();
                if (createdBitmap != null) {
                    try {
                        ctx.stickerBitmap = createdBitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both calls scale to the bitmap's own width and height, so the size is
                    // unchanged. The value kept is the one made from createdBitmap.
                    ctx.stickerBitmap = Bitmap.createScaledBitmap(ctx.stickerBitmap, ctx.stickerBitmap.getWidth(), ctx.stickerBitmap.getHeight(), true);
                    ctx.stickerBitmap = Bitmap.createScaledBitmap(createdBitmap, createdBitmap.getWidth(), createdBitmap.getHeight(), true);
                    if (ctx.stickerBitmap != null) {
                        try {
                            ctx.canvasView.setImageBitmap(ctx.stickerBitmap);
                            AllImageView stickerView = ctx.canvasView;
                            try {
                                // Zoom and matrix are reset and FIT_CENTER is set, so the whole
                                // cut-out is shown rather than a crop of it.
                                stickerView.resetZoom();
                                stickerView.setImageMatrix(new Matrix());
                                stickerView.invalidate();
                                stickerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                stickerView.loading = false;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                // These run whenever the foreground was non-null, even if no bitmap came back from
                // the drawable.
                ctx.loadingBar.setVisibility(View.GONE);
                ctx.cropDialog.show();
            } else {
                try {
                    ctx.loadingBar.setVisibility(View.GONE);
                    // This branch shows a literal message rather than the try_again string used by
                    // the other failure paths.
                    Toast.makeText(ctx.getApplicationContext(), "please try again", Toast.LENGTH_SHORT).show();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } else {
            try {
                ctx.loadingBar.setVisibility(View.GONE);
                Toast.makeText(ctx.getApplicationContext(), ctx.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        LoveLetterActivity ctx = parent.activity;
        try {
            ctx.loadingBar.setVisibility(View.GONE);
            Toast.makeText(ctx.getApplicationContext(), ctx.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCanceled() {
        // Cancelling only hides the loading bar, shows no message and is not wrapped in a try
        // block.
        parent.activity.loadingBar.setVisibility(View.GONE);
    }
}
