/*
 * Serves as both an RxJava mapper and a consumer for one image view, with the mode fixed at
 * construction. In mode 0, apply() takes a slider Float and emits, wrapped in an Observable, a
 * color filter. The filter is built from that value plus the brightness, contrast, saturation and
 * hue stored on the view, and accept() then sets such a filter on the view. In any other mode,
 * apply() decodes an image Uri, rotates it upright, draws it off-screen through the view's
 * renderer and filter, and returns the resulting Bitmap. Both paths read the view's fields, and
 * the second also writes to the view's renderer.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import androidx.recyclerview.widget.i1_2;

import com.velradex.love.letter.maker.AllImageView;

import javax.microedition.khronos.opengles.GL10;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.crop.CropImageBuilder;
import app.gpu.BitmapRenderer;
import app.splitinstall.BitmapLoader;

/**
 * apply() with mode 0 turns a Float slider value into a color filter. Any other mode turns an
 * image Uri into a filtered bitmap. accept() applies a filter to the view.
 */
public final class FilterFunction implements Function, Consumer {
    /**
     * Selects the apply() path: 0 builds a color filter from a Float, and every other value
     * decodes and renders a Uri.
     */
    public final int mode;
    /**
     * View whose stored adjustments, context, renderer and filter apply() reads, and whose color
     * filter accept() sets.
     */
    public final AllImageView view;

    /**
     * The return type depends on mode: an Observable of a ColorMatrixColorFilter for 0, and a
     * Bitmap or null otherwise. An argument of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        AllImageView imageView = this.view;
        switch (mode) {
            // Every branch of the if chain below returns, so this case never falls through to
            // default.
            case 0:
                // Rebuild the combined filter; the adjustment being edited takes the new value,
                // the others keep the values stored on the view
                Float adjust = (Float) obj;
                // adjustmentType picks which adjustment the Float replaces: 1 contrast, 2
                // saturation, 3 hue, and any other value, including 0, brightness. Each branch
                // chains four matrices with postConcat, which applies its argument after the
                // current matrix. So the edited adjustment always runs first, and the other three
                // follow in a branch-specific order.
                int adjustType = imageView.adjustmentType;
                if (adjustType == 1) {
                    float contrast = adjust.floatValue();
                    // The offset keeps mid-gray fixed, since output = c*x + 255*(0.5 - 0.5c) gives
                    // 127.5 for x = 127.5 at any c. With c = 2 the offset is -127.5 and 200 maps
                    // to 272.5, clamped to 255. With c = 1 the offset is 0 and the matrix is
                    // identity.
                    float f = (contrast * -0.5f) + 0.5f;
                    float translate = (float) (255.0f * f);
                    // Rows are R, G, B, A and the fifth column is an offset in 0–255 units; alpha
                    // passes through unchanged.
                    ColorMatrix cm = new ColorMatrix(new float[] {
                        contrast, 0.0f, 0.0f, 0.0f, translate,
                        0.0f, contrast, 0.0f, 0.0f, translate,
                        0.0f, 0.0f, contrast, 0.0f, translate,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    });
                    // Brightness is a plain additive offset on R, G and B taken from the view; for
                    // example, 40 lifts a channel of 100 to 140.
                    cm.postConcat(new ColorMatrix(new float[] {
                        1.0F, 0.0F, 0.0F, 0.0F, imageView.brightness, 
                        0.0F, 1.0F, 0.0F, 0.0F, imageView.brightness, 
                        0.0F, 0.0F, 1.0F, 0.0F, imageView.brightness, 
                        0.0F, 0.0F, 0.0F, 1.0F, 0.0F
                    }));
                    ColorMatrix saturationMatrix = new ColorMatrix();
                    // setSaturation(0) yields grayscale and 1 leaves colors as they are; here the
                    // value comes from the view, not the slider.
                    saturationMatrix.setSaturation(imageView.saturation);
                    cm.postConcat(saturationMatrix);

                    // Hue rotation
                    ColorMatrix hueMatrix = new ColorMatrix();
                    // Converts the value returned by normalizeHue from degrees to radians; for
                    // example, 90 becomes about 1.5708, giving cos ≈ 0 and sin = 1.
                    float rad = AllImageView.normalizeHue(imageView.hue) / 180.0f * 3.1415927f;
                    // At zero the matrix stays the identity set by the ColorMatrix constructor.
                    // The formulas give the same at cos = 1 and sin = 0 (mat[0] = 0.787 + 0.213 =
                    // 1, mat[1] = -0.715 + 0.715 = 0).
                    if (rad != 0.0f) {
                        float cosVal = (float) Math.cos(rad);
                        float sinVal = (float) Math.sin(rad);
                        float[] mat = new float[25];
                        // Each color entry mixes a constant, a cos term and a sin term. At 90
                        // degrees mat[0] = -0.213 + 0.213 = 0 and mat[2] = 0.928 + 0.072 = 1, so
                        // the red output takes the blue input.
                        mat[0] = (-0.213f * sinVal) + ((0.787f * cosVal) + 0.213f);
                        mat[1] = (-0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[2] = (0.928f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        // The alpha and offset columns of each color row stay zero, so the
                        // rotation adds no constant and ignores alpha.
                        mat[3] = 0.0f;
                        mat[4] = 0.0f;
                        mat[5] = (0.143f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[6] = (0.14f * sinVal) + ((0.28500003f * cosVal) + 0.715f);
                        mat[7] = (-0.283f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[8] = 0.0f;
                        mat[9] = 0.0f;
                        mat[10] = (-0.787f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[11] = (0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[12] = (0.072f * sinVal) + ((0.928f * cosVal) + 0.072f);
                        mat[13] = 0.0f;
                        mat[14] = 0.0f;
                        mat[15] = 0.0f;
                        mat[16] = 0.0f;
                        mat[17] = 0.0f;
                        mat[18] = 1.0f;
                        mat[19] = 0.0f;
                        mat[20] = 0.0f;
                        mat[21] = 0.0f;
                        mat[22] = 0.0f;
                        mat[23] = 0.0f;
                        mat[24] = 1.0f;
                        hueMatrix.set(mat);
                    }
                    // Appended last, so the hue rotation acts on the output of the contrast,
                    // brightness and saturation steps.
                    cm.postConcat(hueMatrix);
                    // Each call builds fresh matrices and writes nothing back to the view, so the
                    // slider value is not stored here.
                    return Observable.just(new ColorMatrixColorFilter(cm));
                } else if (adjustType == 2) {
                    // Here the Float replaces saturation and runs first, followed by the view's
                    // brightness, contrast and hue.
                    float saturation = adjust.floatValue();
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(saturation);
                    cm.postConcat(new ColorMatrix(new float[] {
                        1.0F, 0.0F, 0.0F, 0.0F, imageView.brightness, 
                        0.0F, 1.0F, 0.0F, 0.0F, imageView.brightness, 
                        0.0F, 0.0F, 1.0F, 0.0F, imageView.brightness, 
                        0.0F, 0.0F, 0.0F, 1.0F, 0.0F
                    }));
                    // Contrast comes from the view with the mid-gray-preserving offset; contrast
                    // 0.5 gives offset 63.75, so 0 maps to 63.75 and 255 to 191.25.
                    cm.postConcat(new ColorMatrix(new float[] {
                        imageView.contrast, 0.0F, 0.0F, 0.0F, (-0.5f * imageView.contrast + 0.5f) * 255f, 
                        0.0F, imageView.contrast, 0.0F, 0.0F, (-0.5f * imageView.contrast + 0.5f) * 255f, 
                        0.0F, 0.0F, imageView.contrast, 0.0F, (-0.5f * imageView.contrast + 0.5f) * 255f, 
                        0.0F, 0.0F, 0.0F, 1.0F, 0.0F
                    }));

                    // Hue rotation
                    ColorMatrix hueMatrix = new ColorMatrix();
                    // Hue is computed the same way in all four branches; only in the last branch
                    // does it come from the slider instead of the view.
                    float rad = AllImageView.normalizeHue(imageView.hue) / 180.0f * 3.1415927f;
                    if (rad != 0.0f) {
                        float cosVal = (float) Math.cos(rad);
                        float sinVal = (float) Math.sin(rad);
                        float[] mat = new float[25];
                        mat[0] = (-0.213f * sinVal) + ((0.787f * cosVal) + 0.213f);
                        mat[1] = (-0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[2] = (0.928f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[3] = 0.0f;
                        mat[4] = 0.0f;
                        mat[5] = (0.143f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[6] = (0.14f * sinVal) + ((0.28500003f * cosVal) + 0.715f);
                        mat[7] = (-0.283f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[8] = 0.0f;
                        mat[9] = 0.0f;
                        mat[10] = (-0.787f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[11] = (0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[12] = (0.072f * sinVal) + ((0.928f * cosVal) + 0.072f);
                        mat[13] = 0.0f;
                        mat[14] = 0.0f;
                        mat[15] = 0.0f;
                        mat[16] = 0.0f;
                        mat[17] = 0.0f;
                        mat[18] = 1.0f;
                        mat[19] = 0.0f;
                        mat[20] = 0.0f;
                        mat[21] = 0.0f;
                        mat[22] = 0.0f;
                        mat[23] = 0.0f;
                        mat[24] = 1.0f;
                        hueMatrix.set(mat);
                    }
                    cm.postConcat(hueMatrix);
                    return Observable.just(new ColorMatrixColorFilter(cm));
                } else if (adjustType != 3) {
                    // Any adjustmentType other than 1, 2 or 3 treats the Float as brightness,
                    // applied first, then the view's contrast, saturation and hue.
                    float brightness = adjust.floatValue();
                    ColorMatrix cm12 = new ColorMatrix();
            
                    cm12.set(new float[] {
                            1.0f, 0.0f, 0.0f, 0.0f, brightness,
                            0.0f, 1.0f, 0.0f, 0.0f, brightness,
                            0.0f, 0.0f, 1.0f, 0.0f, brightness,
                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
            
            
                    ColorMatrix cm13 = new ColorMatrix();
            
                    cm13.set(new float[] {
                    imageView.contrast, 0.0f, 0.0f, 0.0f, 255.0f * (-0.5f * imageView.contrast + 0.5f),
                            0.0f, imageView.contrast, 0.0f, 0.0f, 255.0f * (-0.5f * imageView.contrast + 0.5f),
                            0.0f, 0.0f, imageView.contrast, 0.0f, 255.0f * (-0.5f * imageView.contrast + 0.5f),
                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    });
                    // Because brightness precedes contrast here, the contrast scales the
                    // brightness offset. With brightness 20 and contrast 2, a channel of 100
                    // becomes (100 + 20) * 2 - 127.5 = 112.5.
                    cm12.postConcat(cm13);
            
                    ColorMatrix cm14 = new ColorMatrix();
                    // Saturation and hue in this branch still come from the view's stored values.
                    cm14.setSaturation(imageView.saturation);
                    cm12.postConcat(cm14);
            
                    // Hue rotation
                    ColorMatrix cm15 = new ColorMatrix();
                    float rad = AllImageView.normalizeHue(imageView.hue) / 180.0f * 3.1415927f;
                    if (rad != 0.0f) {
                        float cosVal = (float) Math.cos(rad);
                        float sinVal = (float) Math.sin(rad);
                        float[] mat = new float[25];
                        mat[0] = (-0.213f * sinVal) + ((0.787f * cosVal) + 0.213f);
                        mat[1] = (-0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[2] = (0.928f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[3] = 0.0f;
                        mat[4] = 0.0f;
                        mat[5] = (0.143f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[6] = (0.14f * sinVal) + ((0.28500003f * cosVal) + 0.715f);
                        mat[7] = (-0.283f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[8] = 0.0f;
                        mat[9] = 0.0f;
                        mat[10] = (-0.787f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[11] = (0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[12] = (0.072f * sinVal) + ((0.928f * cosVal) + 0.072f);
                        mat[13] = 0.0f;
                        mat[14] = 0.0f;
                        mat[15] = 0.0f;
                        mat[16] = 0.0f;
                        mat[17] = 0.0f;
                        mat[18] = 1.0f;
                        mat[19] = 0.0f;
                        mat[20] = 0.0f;
                        mat[21] = 0.0f;
                        mat[22] = 0.0f;
                        mat[23] = 0.0f;
                        mat[24] = 1.0f;
                        cm15.set(mat);
            
                    }
                    cm12.postConcat(cm15);
                    return Observable.just(new ColorMatrixColorFilter(cm12));
                } else  {
                    // For type 3 the Float is the hue; its rotation matrix is built first, and the
                    // view's brightness, contrast and saturation are appended after it.
                    float hue = adjust.floatValue();
            
                    // Hue rotation
                    ColorMatrix cm16 = new ColorMatrix();
                    // Unlike the other branches, the slider value itself, not imageView.hue, is
                    // normalized and converted here.
                    float rad = AllImageView.normalizeHue(hue) / 180.0f * 3.1415927f;
                    if (rad != 0.0f) {
                        float cosVal = (float) Math.cos(rad);
                        float sinVal = (float) Math.sin(rad);
                        float[] mat = new float[25];
                        mat[0] = (-0.213f * sinVal) + ((0.787f * cosVal) + 0.213f);
                        mat[1] = (-0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[2] = (0.928f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[3] = 0.0f;
                        mat[4] = 0.0f;
                        mat[5] = (0.143f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[6] = (0.14f * sinVal) + ((0.28500003f * cosVal) + 0.715f);
                        mat[7] = (-0.283f * sinVal) + ((-0.072f * cosVal) + 0.072f);
                        mat[8] = 0.0f;
                        mat[9] = 0.0f;
                        mat[10] = (-0.787f * sinVal) + ((-0.213f * cosVal) + 0.213f);
                        mat[11] = (0.715f * sinVal) + ((-0.715f * cosVal) + 0.715f);
                        mat[12] = (0.072f * sinVal) + ((0.928f * cosVal) + 0.072f);
                        mat[13] = 0.0f;
                        mat[14] = 0.0f;
                        mat[15] = 0.0f;
                        mat[16] = 0.0f;
                        mat[17] = 0.0f;
                        mat[18] = 1.0f;
                        mat[19] = 0.0f;
                        mat[20] = 0.0f;
                        mat[21] = 0.0f;
                        mat[22] = 0.0f;
                        mat[23] = 0.0f;
                        mat[24] = 1.0f;
                        cm16.set(mat);
            
                    }
                    // Brightness, contrast and saturation from the view follow the hue, in that
                    // order.
                    ColorMatrix cm17 = new ColorMatrix();
            
                    cm17.set(new float[] {
                            1.0f, 0.0f, 0.0f, 0.0f, imageView.brightness,
                            0.0f, 1.0f, 0.0f, 0.0f, imageView.brightness,
                            0.0f, 0.0f, 1.0f, 0.0f, imageView.brightness,
                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
            
                    cm16.postConcat(cm17);
            
                    ColorMatrix cm18 = new ColorMatrix();
                    cm18.set(new float[] {
                    imageView.contrast, 0.0f, 0.0f, 0.0f, 255.0f * (-0.5f * imageView.contrast + 0.5f),
                            0.0f, imageView.contrast, 0.0f, 0.0f, 255.0f * (-0.5f * imageView.contrast + 0.5f),
                            0.0f, 0.0f, imageView.contrast, 0.0f, 255.0f * (-0.5f * imageView.contrast + 0.5f),
                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    });
                    cm16.postConcat(cm18);
            
                    ColorMatrix cm19 = new ColorMatrix();
                    cm19.setSaturation(imageView.saturation);
                    cm16.postConcat(cm19);
                    return Observable.just(new ColorMatrixColorFilter(cm16));
                }
            default:
                // Any mode other than 0 lands here, and the argument must be a Uri.
                Uri exportedImageUri = (Uri) obj;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapLoader.decodeBitmap(imageView.context, exportedImageUri);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Retry once with a smaller maximum size
                    try {
                        // Only an OutOfMemoryError triggers this retry. It lowers the static
                        // BitmapLoader.maxImageSize, which is shared by all callers, to 400 for
                        // the second decode. Every exit of the retry, whether success, a second
                        // memory failure or another exception, resets it to 800. If both attempts
                        // fail, bitmap stays null.
                        BitmapLoader.maxImageSize = 400;
                        bitmap = BitmapLoader.decodeBitmap(imageView.context, exportedImageUri);
                        BitmapLoader.maxImageSize = 800;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        BitmapLoader.maxImageSize = 800;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        BitmapLoader.maxImageSize = 800;
                    }
                }
                // With a null bitmap the rotation and rendering steps are skipped and null is
                // returned at the end.
                if (bitmap != null) {
                    // The value is passed to setRotate, so it is used as degrees; only the three
                    // values checked next change anything.
                    int orientation = BitmapLoader.getRotation(imageView.context, exportedImageUri);
                    // Only 90, 180 and 270 cause a rotation; 0 or any other value leaves the
                    // bitmap as decoded.
                    if (orientation == 270 || orientation == 180 || orientation == 90) {
                        Matrix mtx = new Matrix();
                        mtx.setRotate(orientation);
                        try {
                            // Rotating a 4000x3000 bitmap by 90 gives 3000x4000; filter=true asks
                            // for smoothed resampling.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
                        } catch (OutOfMemoryError e4) {
                            e4.printStackTrace();
                            try {
                                // On memory failure the retry also halves the size, so a 4000x3000
                                // image rotated by 90 becomes 1500x2000. A second failure sets
                                // bitmap to null, which skips rendering and returns null. Any
                                // other exception keeps the unrotated bitmap.
                                mtx.postScale(0.5f, 0.5f);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
                            } catch (OutOfMemoryError e5) {
                                e5.printStackTrace();
                                bitmap = null;
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                }
                if (bitmap != null) {
                    try {
                        // Render the bitmap through the current filter off-screen
                        i1_2 pixelBuffer = new i1_2(bitmap.getWidth(), bitmap.getHeight());
                        // The buffer is built with the rotated bitmap's width and height. It
                        // receives the view's own renderer, so setting the filter and bitmap below
                        // changes the renderer the view itself uses.
                        pixelBuffer.l(imageView.imageRenderer);
                        BitmapRenderer bitmapRenderer = imageView.imageRenderer;
                        // The filter and bitmap are assigned before the frame is drawn below.
                        bitmapRenderer.filter = imageView.imageFilter;
                        bitmapRenderer.setImageBitmap(bitmap);
                        try {
                            // The buffer's field i is drawn with field h only when non-null. A
                            // failure in the draw is logged, and the code still goes on to read
                            // back from and release the buffer.
                            GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) pixelBuffer.i;
                            if (renderer != null) {
                                renderer.onDrawFrame((GL10) pixelBuffer.h);
                            }
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                        // bitmap now holds the value returned by c(). If anything before this line
                        // throws, the outer catch leaves bitmap as the decoded, rotated image, and
                        // that is returned instead.
                        bitmap = pixelBuffer.c();
                        pixelBuffer.j();
                        // Drops the renderer's crop builder reference and sets textureId to -1,
                        // leaving the view's renderer in that state once an export reaches this
                        // point.
                        BitmapRenderer rendererToRelease = imageView.imageRenderer;
                        try {
                            CropImageBuilder cropImageBuilder = rendererToRelease.cropImageBuilder;
                            if (cropImageBuilder != null) {
                                try {
                                    if (cropImageBuilder.shaderProgram != null) {
                                        cropImageBuilder.shaderProgram = null;
                                    }
                                } catch (Exception e8) {
                                    e8.printStackTrace();
                                }
                                rendererToRelease.cropImageBuilder = null;
                            }
                            rendererToRelease.textureId = -1;
                            // Returns the rendered bitmap; if this cleanup throws, the same bitmap
                            // is returned by the final line instead.
                            return bitmap;
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                }
                // Reached when decoding or rotation left bitmap null, or when rendering or cleanup
                // threw; in each case the latest bitmap value is returned.
                return bitmap;
        }
    }

    /**
     * Argument order is view first, then mode.
     */
    public FilterFunction(AllImageView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        // Expects a filter as emitted by mode 0; a Bitmap from the other mode would fail this
        // cast.
        this.view.setColorFilter((ColorMatrixColorFilter) obj);
    }
}
