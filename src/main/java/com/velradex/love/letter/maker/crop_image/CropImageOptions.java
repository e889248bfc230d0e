/*
 * Carries the guideline mode and an optional fixed ratio; the ratio defaults to 1:1, and
 * CropOverlayView raises values below 1 to 1.
 */
package com.velradex.love.letter.maker.crop_image;

import java.io.Serializable;

import crop.GuidelineMode;

/** Settings of one square-crop run, passed to CropImageActivity inside its intent. */
public class CropImageOptions implements Serializable {
    public GuidelineMode guidelines;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
}
